/*
 * Static checks on the running Android SDK level: flags for API 9 and up and for API 11 and up,
 * plus two range tests.
 */
package engine.util.build;

import android.os.Build;

public final class AndroidVersion
{
  public static final boolean isGingerbreadOrLater;
  public static final boolean isHoneycombOrLater;

  static
  {
    int sdkVersion = Build.VERSION.SDK_INT;
    int sdkVersionCopy = Build.VERSION.SDK_INT;
    isGingerbreadOrLater = Build.VERSION.SDK_INT >= 9;
    isHoneycombOrLater = Build.VERSION.SDK_INT >= 11;
    int sdkVersionLast = Build.VERSION.SDK_INT;
  }

  /**
   * The argument is ignored; the result is true only when the running SDK is below 9.
   */
  public static boolean isFroyoOrEarlier(int version)
  {
    boolean f=false;
    if (Build.VERSION.SDK_INT < 9)
      f=true;
    return f;
  }

  /**
   * Both arguments are ignored; the result is true only for SDK 11 to 13 inclusive, so 12 gives
   * true and 14 gives false.
   */
  public static boolean isHoneycombRange(int minVersion, int maxVersion)
  {
    boolean f=false;

    if (Build.VERSION.SDK_INT >= 11) {
      if (Build.VERSION.SDK_INT > 13)
        f=false;
      else
        f=true;
    }
    return f;
  }
}

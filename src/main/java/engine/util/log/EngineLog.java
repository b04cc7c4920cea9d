/*
 * Static helpers that write to the Android log under TAG when LOGLEVEL allows it: warnings need
 * WARNING or a later level, errors need ERROR or a later level. The default VERBOSE passes both.
 */
package engine.util.log;

import android.util.Log;

public final class EngineLog
{
  private static String TAG = "AndEngine";
  private static LogLevel LOGLEVEL = LogLevel.VERBOSE;

  public static void warning(String message)
  {
    String TAG=EngineLog.TAG;
    if (LOGLEVEL.isAtLeast(LogLevel.WARNING))
      Log.w(TAG, message);
  }

  private static void logError(String tag, String message, Throwable throwable)
  {
    // The else belongs to the inner if, so when errors are allowed a null throwable logs the
    // message alone; otherwise nothing is written.
    if (LOGLEVEL.isAtLeast(LogLevel.ERROR))
      if (throwable == null)
        Log.e(tag, message);
    else
      Log.e(tag, message, throwable);
  }

  public static void error(String message, Throwable throwable)
  {
    logError(TAG, message, throwable);
  }
  public static void error(Throwable throwable)
  {
    // The tag text is passed as the message, so the log line carries TAG twice beside the
    // throwable.
    error(TAG, throwable);
  }

  public static void errorMessage(String message)
  {
    logError(TAG, message, null);
  }
}

/*
 * Bit-trick helpers for powers of two.
 */
package engine.util.math;

import java.util.Random;

public final class MathUtils
{
  static
  {
    new Random(System.nanoTime());
  }

  public static final boolean isPowerOfTwo(int value)
  {
    // value-1 & value clears the lowest set bit, so the result is zero only with a single bit set:
    // 8 gives 8&7=0, while 12 gives 12&11=8.
    return (value != 0) && ((-1 + value & value) == 0);
  }

  public static final int nextPowerOfTwo(int value)
  {
    int i;
    if (value == 0)
      i = 1;
    else
    {
      // The decrement maps exact powers to themselves: 16 becomes 15, smears to 15 and returns 16,
      // while 17 becomes 16, smears to 31 and returns 32.
      value--;
      // smear the highest set bit into all lower bits
      for (int j = 1; j < 32; j <<= 1)
        value |= value >> j;

      i = value + 1;
    }
    return i;
  }
}

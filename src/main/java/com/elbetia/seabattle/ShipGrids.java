/*
 * Holds two 10 by 10 integer grids that the listeners read: shipIndexGrid for the first board and
 * shipGroupGrid for the second. It also has static helpers that format lists and sparse arrays,
 * close a Closeable while logging errors, and turn timings into running totals.
 */
package com.elbetia.seabattle;

import android.util.SparseArray;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import engine.util.log.EngineLog;

public class ShipGrids {
	/**
	 * Java fills both grids with 0, and the listeners treat any value of 0 or more as a ship, so
	 * an empty cell needs a negative value.
	 */
	public int[][] shipIndexGrid = new int[10][10];
	public int[][] shipGroupGrid = new int[10][10];

	public static String listToString(List<?> list) {
		if (list.size() == 0) {
			return "[]";
		} else {
			StringBuilder buffer = new StringBuilder();
			buffer.append('[');
			for (int i = 0, size = list.size(); i < size; ++i) {
				// A null element throws NullPointerException here. Example: a list of a and b
				// gives "[a, b]".
				buffer.append(list.get(i).toString());
				if (i < size - 1) {
					buffer.append(", ");
				}
			}
			return buffer.append(']').toString();
		}
	}

	public static String sparseArrayToString(final SparseArray sparseArray) {
		StringBuilder buffer = new StringBuilder();
		buffer.append('{');
		for (int i = 0, size = sparseArray.size(); i < size; ++i) {
			// Example: keys 1 and 4 give "{1=x, 4=y}"; an empty array gives "{}".
			buffer.append(sparseArray.keyAt(i)).append('=').append(sparseArray.valueAt(i));
			if (i < size - 1) {
				buffer.append(", ");
			}
		}
		return buffer.append('}').toString();
	}

	public static void closeQuietly(final Closeable closeable) {
		// A null argument is ignored, and an IOException is logged rather than rethrown.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				EngineLog.error("Error closing Closable", e);
			}
		}
	}

	/**
	 * Fills <code>result</code> with the running totals of <code>frameTimings</code>, each value multiplied by 1,000,000.
	 * <code>result</code> must be at least as long as <code>frameTimings</code>.
	 */
	public static void toCumulativeMicros(final long[] frameTimings, final long frameCount, final long[] result) {
		// Example: {2, 3} gives {2000000, 5000000}. An empty frameTimings throws
		// ArrayIndexOutOfBoundsException here.
		result[0] = frameTimings[0] * 1000000;
		for (int i = 1, count = frameTimings.length; i < count; ++i) {
			result[i] = result[i - 1] + frameTimings[i] * 1000000;
		}
	}
}

/*
 * Pins the behaviour of the engine's utilities (transformation order, polygon and rectangle hit
 * tests, power-of-two math, log levels and EngineLog calls, Android version flags) and of
 * ShipGrids' static helpers. Each test uses small hand-built inputs whose expected values can be
 * worked out by hand. Log output is read back from Robolectric's ShadowLog under the "AndEngine"
 * tag.
 */
package com.elbetia.seabattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.util.SparseArray;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import engine.util.build.AndroidVersion;
import engine.util.collision.PolygonHitTester;
import engine.util.collision.RectangleHitTester;
import engine.util.log.EngineLog;
import engine.util.log.LogLevel;
import engine.util.math.MathUtils;
import engine.util.matrix.Transformation;
import lib.engine.entity.shape.Shape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rules of the engine's utilities and of ShipGrids' static helpers. */
@RunWith(RobolectricTestRunner.class)
public class EngineUtilTest {
	/**
	 * Maps one point through the transformation in place and returns the pair.
	 */
	private static float[] map(Transformation transformation, float x, float y) {
		float[] point = { x, y };
		transformation.transformPoints(point);
		return point;
	}

	@Test
	public void concatOrderDecidesWhichTransformPointsMeetFirst() {
		Transformation pre = new Transformation();
		pre.translate(10, 0);
		Transformation scale = new Transformation();
		scale.scale(2, 3);
		// After preConcat the translation acts before the scale: (1,1) moves to (11,1), then
		// scales to (22,3).
		pre.preConcat(scale);
		assertEquals(22.0f, map(pre, 1, 1)[0], 0);
		assertEquals(3.0f, map(pre, 1, 1)[1], 0);

		Transformation post = new Transformation();
		post.translate(10, 0);
		// After postConcat the scale acts first: (1,1) scales to (2,3), then moves to (12,3).
		post.postConcat(scale);
		assertEquals(12.0f, map(post, 1, 1)[0], 0);

		Transformation rotate = new Transformation();
		// The translation is applied before the rotation, so the origin moves to (1,0) and turns
		// to (0,1).
		rotate.translate(1, 0);
		rotate.rotate(90);
		assertEquals(0.0f, map(rotate, 0, 0)[0], 1e-6);
		assertEquals(1.0f, map(rotate, 0, 0)[1], 1e-6);

		// transformPoints works on x,y pairs, so a trailing odd value stays untouched.
		float[] odd = { 1, 1, 7 };
		pre.transformPoints(odd);
		assertEquals(7.0f, odd[2], 0);
	}

	@Test
	public void polygonHitTestCountsCrossingsAndItsEdgesAreHalfOpen() {
		float[] square = { 0, 0, 10, 0, 10, 10, 0, 10 };
		// Points on the square's edges are split: (5,0) on the bottom edge is outside, (5,10) on
		// the top edge is inside. A vertex count of 0 always answers false.
		assertTrue(PolygonHitTester.isPointInPolygon(square, 4, 5, 5));
		assertFalse(PolygonHitTester.isPointInPolygon(square, 4, 15, 5));
		assertFalse(PolygonHitTester.isPointInPolygon(square, 4, 5, 0));
		assertTrue(PolygonHitTester.isPointInPolygon(square, 4, 5, 10));
		assertFalse(PolygonHitTester.isPointInPolygon(square, 0, 5, 5));
		// The fifth vertex dents the top to (5,5), so (5,8) falls in the notch and lies outside,
		// while (2,8) lies inside.
		float[] notched = { 0, 0, 10, 0, 10, 10, 5, 5, 0, 10 };
		assertFalse(PolygonHitTester.isPointInPolygon(notched, 5, 5, 8));
		assertTrue(PolygonHitTester.isPointInPolygon(notched, 5, 2, 8));
	}

	@Test
	public void rectangleHitTestFollowsTheShapesPositionScaleAndTurn() {
		// A 40x20 shape at (100,50): (139,69) is just inside its far corner, and (141,60) is past
		// its right edge.
		Shape shape = new Shape(100, 50, 40, 20);
		assertTrue(RectangleHitTester.contains(shape, 139, 69));
		assertFalse(RectangleHitTester.contains(shape, 141, 60));
		shape.setScale(2);
		// At scale 2 the shape reaches (85,45), which is left of and above its unscaled corner.
		assertTrue(RectangleHitTester.contains(shape, 85, 45));
		shape.setScale(1);
		shape.setFlipped(true);
		// Flipping changes the covered area: (110,85), below the unflipped box, is now inside, and
		// (130,55), inside before, is now outside.
		assertTrue(RectangleHitTester.contains(shape, 110, 85));
		assertFalse(RectangleHitTester.contains(shape, 130, 55));
	}

	@Test
	public void powersOfTwoAtTheirEdges() {
		assertFalse(MathUtils.isPowerOfTwo(0));
		assertTrue(MathUtils.isPowerOfTwo(1));
		assertFalse(MathUtils.isPowerOfTwo(6));
		assertTrue(MathUtils.isPowerOfTwo(1 << 30));
		// nextPowerOfTwo returns a power of two unchanged and rounds anything else up (5 to 8,
		// 1025 to 2048). It gives 1 for 0.
		assertEquals(1, MathUtils.nextPowerOfTwo(0));
		assertEquals(1, MathUtils.nextPowerOfTwo(1));
		assertEquals(8, MathUtils.nextPowerOfTwo(5));
		assertEquals(8, MathUtils.nextPowerOfTwo(8));
		assertEquals(2048, MathUtils.nextPowerOfTwo(1025));
	}

	@Test
	public void logLevelsAreOrderedAndEachCallLogsAtItsLevel() {
		// isAtLeast passes a level that is the same as or more verbose than its argument.
		assertTrue(LogLevel.VERBOSE.isAtLeast(LogLevel.WARNING));
		assertTrue(LogLevel.WARNING.isAtLeast(LogLevel.WARNING));
		assertFalse(LogLevel.ERROR.isAtLeast(LogLevel.WARNING));
		assertFalse(LogLevel.NONE.isAtLeast(LogLevel.ERROR));

		// Clearing first leaves the four calls as the only AndEngine logs. error(Throwable) logs
		// the tag as its message, and errorMessage carries no throwable.
		ShadowLog.clear();
		IOException failure = new IOException("disk");
		EngineLog.warning("low");
		EngineLog.error("broken", failure);
		EngineLog.error(failure);
		EngineLog.errorMessage("plain");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AndEngine");
		assertEquals(4, logs.size());
		assertEquals(Log.WARN, logs.get(0).type);
		assertEquals(Log.ERROR, logs.get(1).type);
		assertSame(failure, logs.get(1).throwable);
		assertEquals("AndEngine", logs.get(2).msg);
		assertEquals(null, logs.get(3).throwable);
	}

	@Test
	public void androidVersionFlagsFollowTheSdk() {
		// Both flags come from the running SDK, and under Robolectric it is past both.
		assertTrue(AndroidVersion.isGingerbreadOrLater);
		assertTrue(AndroidVersion.isHoneycombOrLater);
		assertFalse(AndroidVersion.isFroyoOrEarlier(0));
		assertFalse(AndroidVersion.isHoneycombRange(11, 13));
	}

	@Test
	public void shipGridsHelpersFormatSumAndClose() {
		List<String> list = new ArrayList<>();
		// Lists print in brackets and sparse arrays in braces, both with comma-space separators.
		// Sparse arrays print in key order, whatever the insertion order.
		assertEquals("[]", ShipGrids.listToString(list));
		list.add("x");
		list.add("y");
		assertEquals("[x, y]", ShipGrids.listToString(list));
		SparseArray<String> sparse = new SparseArray<>();
		assertEquals("{}", ShipGrids.sparseArrayToString(sparse));
		sparse.put(7, "y");
		sparse.put(3, "x");
		assertEquals("{3=x, 7=y}", ShipGrids.sparseArrayToString(sparse));
		long[] totals = new long[3];
		// The first three values sum to 2+3+0 = 5, which is stored times a million in the last
		// slot.
		ShipGrids.toCumulativeMicros(new long[] { 2, 3, 0 }, 3, totals);
		assertEquals(5000000L, totals[2]);

		// A null argument returns without throwing. A close() that throws IOException is logged,
		// not rethrown.
		ShipGrids.closeQuietly(null);
		ShadowLog.clear();
		ShipGrids.closeQuietly((Closeable) () -> {
			throw new IOException("stuck");
		});
		assertEquals("Error closing Closable", ShadowLog.getLogsForTag("AndEngine").get(0).msg);
	}
}

/*
 * Tests a point against a shape's rectangle after the shape's own transformation. Corners are
 * written into one static buffer, mapped through the Transformation and passed to the polygon
 * test. Each call rewrites that shared buffer.
 */
package engine.util.collision;

import lib.engine.entity.shape.Shape;
import engine.util.matrix.Transformation;

public final class RectangleHitTester
{
  private static final float[] cornerBuffer = new float[8];

  private static final float[] scratchBufferB = new float[8];
  private static final float[] scratchBufferC = new float[8];

  // writes the four corners of the shape and maps them through its transformation
  private static void fillCorners(Shape shape, float[] corners)
  {
    float width = shape.getWidth();
    float height = shape.getHeight();
    Transformation transformation = shape.getTransformation();

    // A 100x50 shape gives corners 0,0 then 100,0 then 100,50 then 0,50, in winding order around
    // the rectangle.
    float right = 0.0F + width;
    float bottom = 0.0F + height;
    corners[0] = 0.0F;
    corners[1] = 0.0F;
    corners[2] = right;
    corners[3] = 0.0F;
    corners[4] = right;
    corners[5] = bottom;
    corners[6] = 0.0F;
    corners[7] = bottom;

    transformation.transformPoints(corners);
  }

  public static boolean contains(Shape shape, float x, float y)
  {
    fillCorners(shape, cornerBuffer);

    // Only the first four x,y pairs of the buffer are read.
    return PolygonHitTester.isPointInPolygon(cornerBuffer, 4, x, y);
  }
}

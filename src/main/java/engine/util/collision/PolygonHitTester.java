/*
 * Point-in-polygon test over a flat x,y vertex array, plus holders for a Filter and a Bounds, each
 * with its own active check.
 */
package engine.util.collision;

import lib.engine.core.data.Bounds;
import lib.engine.core.data.Filter;

public class PolygonHitTester
{
  private Filter filter = new Filter();
  private Bounds bounds = new Bounds();

  // even-odd ray casting test; vertices are stored as x,y pairs
  public static boolean isPointInPolygon(float[] vertices, int vertexCount, float x, float y)
  {
    // k starts at the last vertex, so the first edge joins the last vertex to the first.
    int k = vertexCount - 1;
    boolean inside = false;
    int j = 0;
    while (j < vertexCount)
    {
      float x1 = vertices[(j * 2 + 0)]; float y1 = vertices[(j * 2 + 1)]; float x2 = vertices[(k * 2 + 0)]; float y2 = vertices[(k * 2 + 1)];
      // An edge counts only if it straddles y, closed at one end so a shared vertex counts once.
      // The y values then differ, so the division below is never by zero.
      if ((((y1 < y) && (y2 >= y)) || ((y2 < y) && (y1 >= y))) && ((x1 <= x) || (x2 <= x))) {
        // For the edge from 0,0 to 0,10 and the point 5,5, the crossing x is 0, which is below 5,
        // so inside flips.
        inside = ((y - y1) / (y2 - y1) * (x2 - x1) + x1 < x) ^ inside;
      }
      k = j;
      j++;
    }
    return inside;
  }

  public Filter getFilter()
  {
    return this.filter;
  }

  public Bounds getBounds()
  {
    return this.bounds;
  }

  public boolean isFilterActive()
  {
    return this.filter.isActive();
  }

  public boolean isBoundsActive()
  {
    return this.bounds.isActive();
  }
}

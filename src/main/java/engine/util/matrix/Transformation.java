/*
 * Mutable 2D affine transform held in six floats, mapping a point as x' = x*scaleX + y*skewX +
 * translateX and y' = x*skewY + y*scaleY + translateY. rotate, scale and translate each apply
 * their step after the current mapping. preConcat applies the other transform after this one, and
 * postConcat applies it before this one. transformPoints rewrites an x,y array in place with the
 * result.
 */
package engine.util.matrix;

public final class Transformation
{
  /**
   * scaleX and skewY are the x and y coefficients of the input x.
   */
  private float scaleX = 1.0F;
  private float skewY = 0.0F;

  /**
   * skewX and scaleY are the x and y coefficients of the input y.
   */
  private float skewX = 0.0F;
  private float scaleY = 1.0F;

  private float translateX = 0.0F;
  private float translateY = 0.0F;


  /**
   * Restores the identity mapping.
   */
  public final void reset()
  {
    this.scaleX = 1.0F; this.scaleY = 1.0F; this.skewY = 0.0F; this.skewX = 0.0F;
    this.translateX = 0.0F; this.translateY = 0.0F;
  }

  public final void rotate(float degrees)
  {
    // 0.017453292 = PI / 180
    float radians = 0.017453292F * degrees;
    float sin = (float)Math.sin(radians);
    float cos = (float)Math.cos(radians);
    float oldScaleX = this.scaleX;
    float oldSkewY = this.skewY;
    float oldSkewX = this.skewX;
    float oldScaleY = this.scaleY;
    float oldTranslateX = this.translateX;
    float oldTranslateY = this.translateY;
    // Old values are copied first because each new field needs several old ones.
    this.scaleX = (oldScaleX * cos - oldSkewY * sin);
    this.skewY = (oldScaleX * sin + oldSkewY * cos);
    this.skewX = (oldSkewX * cos - oldScaleY * sin);
    this.scaleY = (oldSkewX * sin + oldScaleY * cos);
    // Translation is rotated too, because the rotation acts on the already transformed point.
    this.translateX = (oldTranslateX * cos - oldTranslateY * sin);
    this.translateY = (oldTranslateY * cos + sin * oldTranslateX);
  }

  public final void translate(float dx, float dy)
  {
    // Translation is added without scaling, so it shifts the final output.
    this.translateX += dx;
    this.translateY += dy;
  }

  public final void set(Transformation other)
  {
    // All six fields are copied from other.
    this.scaleX = other.scaleX; this.scaleY = other.scaleY; this.skewY = other.skewY; this.skewX = other.skewX;
    this.translateX = other.translateX; this.translateY = other.translateY;
  }

  // points are stored as x,y pairs and transformed in place
  public final void transformPoints(float[] points)
  {
    int j = 0;
    int i = 0;
    // k counts x,y pairs; with an odd length the last element is left untouched.
    int k = points.length >> 1;
    while (--k >= 0)
    {
      int m = i + 1;
      float x = points[i];
      i = m + 1;
      float y = points[m];
      m = j + 1;
      // Each x and y is read before its slot is written, so the in-place update is correct. After
      // translate(10,5) on the identity, 1,2 becomes 11,7.
      points[j] = (x * this.scaleX + y * this.skewX + this.translateX);
      j = m + 1;
      points[m] = (x * this.skewY + y * this.scaleY + this.translateY);
    }
  }

  public final void scale(float sx, float sy)
  {
    // Scaling multiplies each output row, translation included, so it acts after the current
    // mapping.
    this.scaleX *= sx;
    this.skewY *= sy;
    this.skewX *= sx;
    this.scaleY *= sy;
    this.translateX *= sx;
    this.translateY *= sy;
  }

  public final void preConcat(Transformation other)
  {
    float otherScaleX = other.scaleX;
    float otherSkewY = other.skewY;
    float otherSkewX = other.skewX;
    float otherScaleY = other.scaleY;
    float otherTranslateX = other.translateX;
    float otherTranslateY = other.translateY;
    float oldScaleX = this.scaleX;
    float oldSkewY = this.skewY;
    float oldSkewX = this.skewX;
    float oldScaleY = this.scaleY;
    float oldTranslateX = this.translateX;
    float oldTranslateY = this.translateY;
    // The result maps a point through this transform first and then through other.
    this.scaleX = (oldScaleX * otherScaleX + oldSkewY * otherSkewX);
    this.skewY = (oldScaleX * otherSkewY + oldSkewY * otherScaleY);
    this.skewX = (oldSkewX * otherScaleX + oldScaleY * otherSkewX);
    this.scaleY = (oldSkewX * otherSkewY + oldScaleY * otherScaleY);
    this.translateX = (oldTranslateX * otherScaleX + oldTranslateY * otherSkewX + otherTranslateX);
    this.translateY = (oldTranslateX * otherSkewY + oldTranslateY * otherScaleY + otherTranslateY);
  }

  public final void postConcat(Transformation other)
  {
    float otherScaleX = other.scaleX;
    float otherSkewY = other.skewY;
    float otherSkewX = other.skewX;
    float otherScaleY = other.scaleY;
    float otherTranslateX = other.translateX;
    float otherTranslateY = other.translateY;
    float oldScaleX = this.scaleX;
    float oldSkewY = this.skewY;
    float oldSkewX = this.skewX;
    float oldScaleY = this.scaleY;
    float oldTranslateX = this.translateX;
    float oldTranslateY = this.translateY;
    // The result maps a point through other first and then through this transform.
    this.scaleX = (otherScaleX * oldScaleX + otherSkewY * oldSkewX);
    this.skewY = (otherScaleX * oldSkewY + otherSkewY * oldScaleY);
    this.skewX = (otherSkewX * oldScaleX + otherScaleY * oldSkewX);
    this.scaleY = (otherSkewX * oldSkewY + otherScaleY * oldScaleY);
    this.translateX = (otherTranslateX * oldScaleX + otherTranslateY * oldSkewX + oldTranslateX);
    this.translateY = (otherTranslateX * oldSkewY + otherTranslateY * oldScaleY + oldTranslateY);
  }

  @Override
  public final String toString()
  {
    // Prints the mapping as a 3x3 matrix in rows, with a fixed last row of 0, 0, 1.
    return "Transformation{[" + this.scaleX + ", " + this.skewX + ", " + this.translateX + "]" + "[" + this.skewY + ", " + this.scaleY + ", " + this.translateY + "]" + "[0.0, 0.0, 1.0]}";
  }
}

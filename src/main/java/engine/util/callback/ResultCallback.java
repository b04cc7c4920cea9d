/*
 * Single-method callback that receives a result as an untyped Object.
 */
package engine.util.callback;

public interface ResultCallback
{
  public void onResult(Object result);
}

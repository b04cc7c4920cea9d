/*
 * Unchecked engine exception with an optional message.
 */
package engine.util.exception;

public final class EngineException extends EngineRuntimeException
{
  public EngineException()
  {
  }

  public EngineException(String message)
  {
    super(message);
  }
}

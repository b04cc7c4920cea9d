/*
 * Base unchecked exception for engine errors, built with no arguments, with a message, or with a
 * message and a cause.
 */
package engine.util.exception;

public class EngineRuntimeException extends RuntimeException
{
  public EngineRuntimeException()
  {
  }

  public EngineRuntimeException(String message)
  {
    super(message);
  }

  public EngineRuntimeException(String message, Throwable cause)
  {
    super(message, cause);
  }
}

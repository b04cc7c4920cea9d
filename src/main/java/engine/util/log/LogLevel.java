/*
 * Ordered log levels, where isAtLeast compares declaration order: VERBOSE.isAtLeast(WARNING) is
 * true and NONE.isAtLeast(ERROR) is false.
 */
package engine.util.log;

public enum LogLevel
{
  NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE;

  public final boolean isAtLeast(LogLevel other)
  {
      Comparable self = this;
    @SuppressWarnings("unchecked")
	int i = self.compareTo(other);
	return i >= 0;
  }
}

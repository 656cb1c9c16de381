/*
 * Lists four log environments, each with a code from 0 to 3, stored as a byte and widened to int
 * by getValue.
 */
package unnamed;

public enum LogEnvironment
  implements ValueProvider
{
  LOG_ENVIRONMENT_UNKNOWN(0),
  LOG_ENVIRONMENT_AUTOPUSH(1),
  LOG_ENVIRONMENT_STAGING(2),
  LOG_ENVIRONMENT_PROD(3);
  
  public final byte value;
  
  private LogEnvironment(int value)
  {
    this.value = ((byte)value);
  }
  
  @Override
  public final int getValue()
  {
    return this.value;
  }
}

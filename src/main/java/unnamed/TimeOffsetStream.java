/*
 * Passes every call to the wrapped source and shifts time by offsetUs in both directions, so
 * callers see the delegate's samples offset in time.
 */
package unnamed;

/**
 * A {@link SampleSource} wrapper for providing timeUs offsets.
 */
public final class TimeOffsetStream implements SampleSource {

  public final SampleSource delegate;
  public final long offsetUs;

  public TimeOffsetStream(SampleSource delegate, long offsetUs) {
    this.delegate = delegate;
    this.offsetUs = offsetUs;
  }

  @Override
  public final boolean isReady() {
    return delegate.isReady();
  }

  @Override
  public final void throwIfError() {
    delegate.throwIfError();
  }

  @Override
  public final int skip(long positionUs) {
    // A caller position is moved back into the delegate's time. For example, skip(2500) with an
    // offset of 500 asks the delegate for 2000.
    return delegate.skip(positionUs - offsetUs);
  }

  @Override
  public final int readData(TypedHolder2 formatHolder, SampleBuffer buffer, int readFlags) {
    int result = delegate.readData(formatHolder, buffer, readFlags);
    // Only a result of -4 has its buffer timestamp shifted. For example, a timeUs of 1000 with an
    // offset of 500 becomes 1500.
    if (result == -4) {
      buffer.timeUs += offsetUs;
    }
    return result;
  }
}

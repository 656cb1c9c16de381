/*
 * Resumption state for a collect call: invokeSuspend records the resumed value, sets the top bit
 * of label, and calls collector.collect again with null and this object.
 */
package unnamed;

public final class SuspendContinuation27
  extends Continuation2
{
  public int label;
  public Object result;
  public final KindedCollector collector;
  
  public SuspendContinuation27(KindedCollector soapFaultCollector, Resumable paramContinuation)
  {
    super(paramContinuation);
    this.collector = soapFaultCollector;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject)
  {
    this.result = paramObject;
    this.label |= 0x80000000;
    return this.collector.collect(null, this);
  }
}

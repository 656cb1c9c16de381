/*
 * Resume frame for the receiver's handleTimeSet, with fields for a context and for start and end
 * times. invokeSuspend keeps the result, marks the label and calls handleTimeSet again with null
 * arguments and this frame.
 */
package unnamed;

import android.content.Context;

import jp.co.weltalin.android.weather.app.TimeChangedReceiver;

public final class TimeChangedContinuation extends Continuation2 {
   public Context context;
   public long startTime;
   public long endTime;
   public Object result;
   public int label;
   public final TimeChangedReceiver owner;

   public TimeChangedContinuation(TimeChangedReceiver owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.handleTimeSet(null, null, this);
   }
}

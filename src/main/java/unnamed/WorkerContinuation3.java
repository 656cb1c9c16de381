/*
 * Keeps the state of WidgetAndQuickToolWorker.doWork across suspensions, including a step, an
 * iterator, a pending list and two flags. On resumption it stores the result, sets the sign bit of
 * label, and calls doWork again with itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.app.background.WidgetAndQuickToolWorker;

public final class WorkerContinuation3 extends ww1 {
	public int label;
	public final WidgetAndQuickToolWorker worker;

	public Object result;
	public boolean started;
	public boolean finished;
	public Step step;
	public Iterator iterator;
	public List pending;

	public WorkerContinuation3(WidgetAndQuickToolWorker worker, ww1 continuation) {
		super(continuation);
		this.worker = worker;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.worker.doWork(this);
	}
}

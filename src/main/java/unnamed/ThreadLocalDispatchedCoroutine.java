/*
 * Coroutine that restores the thread context values its start replaced. When the caller's context
 * has no dispatcher interceptor, the constructor captures those values into a per-thread slot
 * through saveThreadLocal. clearThreadLocal restores and empties that slot after completion and
 * before each resume. afterResume then swaps in the continuation's own context around resumeWith
 * and restores the old values afterwards, unless this coroutine still holds saved state.
 */
package unnamed;

public final class ThreadLocalDispatchedCoroutine extends ScopedCoroutine {

	private volatile boolean threadLocalIsSet;

	public final ThreadLocal<AnalyticsParam> threadLocalState = new ThreadLocal<AnalyticsParam>();

	@Override
	public final void afterCompletion() {
		this.clearThreadLocal();
	}

	public final void clearThreadLocal() {
		// Returns at once unless saveThreadLocal has run, so no ThreadLocal lookup happens before
		// then.
		if (!this.threadLocalIsSet) {
			return;
		}
		final AnalyticsParam param = this.threadLocalState.get();
		if (param != null) {
			ThreadContexts.restoreContext((CoroutineContext) param.first, param.second);
		}
		this.threadLocalState.remove();
	}

	/**
	 * Always empties the slot. It returns false only when the flag is set and the slot was already
	 * empty, and true otherwise.
	 */
	public final boolean isThreadLocalCleared() {
		final boolean ok;
		if (this.threadLocalIsSet) {
			if (this.threadLocalState.get() == null) {
				ok = true;
				this.threadLocalState.remove();
				return !ok;
			}
		}
		ok = false;
		this.threadLocalState.remove();
		return !ok;
	}

	@Override
	public final void afterResume(final Object result) {
		this.clearThreadLocal();
		final Object state = lt0.y(result);
		final Continuation cont = this.continuation;
		final CoroutineContext context = cont.getContext();
		ThreadLocalDispatchedCoroutine self = null;
		final Object oldValue = ThreadContexts.updateContext(context, null);
		if (oldValue != ThreadContexts.NO_ELEMENTS) {
			self = eb5.B(cont, context, oldValue);
		}
		try {
			cont.resumeWith(state);
		} catch (Throwable ex) {
			// On failure the context is restored under the same condition as on success, and the
			// exception is then rethrown.
			if (self == null || self.isThreadLocalCleared()) {
				ThreadContexts.restoreContext(context, oldValue);
			}
			throw ex;
		}
		if (self != null && !self.isThreadLocalCleared()) {
			return;
		}
		ThreadContexts.restoreContext(context, oldValue);
	}

	public final void saveThreadLocal(final CoroutineContext context, final Object value) {
		this.threadLocalIsSet = true;
		this.threadLocalState.set(new AnalyticsParam(context, value));
	}

	public ThreadLocalDispatchedCoroutine(final Continuation cont, CoroutineContext context) {
		// UndispatchedMarker is added only when it is absent, so an existing marker is kept.
		super(cont, context.get(UndispatchedMarker.INSTANCE) == null ? context.plus(UndispatchedMarker.INSTANCE) : context);
		if (!(cont.getContext().get(NullSupport.interceptorKey) instanceof CoroutineDispatcher)) {
			// The context is updated and at once restored only to capture the replaced value,
			// which is then saved for the later restore.
			final Object oldValue = ThreadContexts.updateContext(context, null);
			ThreadContexts.restoreContext(context, oldValue);
			saveThreadLocal(context, oldValue);
		}
	}
}

/*
 * A two-argument suspend lambda that is applied to a preferences object. create copies the lambda
 * with the same mode and set and stores the incoming preferences in value. invoke calls create and
 * then runs invokeSuspend on the copy, so value is always set before invokeSuspend reads it. Mode
 * 0 returns the preferences produced by invokeSuspend, while mode 1 discards that result and
 * returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Mode 0 collects stored scopes absent from excluded, rewrites SCOPES_KEY without them
 * and removes each collected scope's provider key. Mode 1 stores excluded under
 * LAUNCH_DATES_KEY.
 */
public final class RemoveScopesAction extends SuspendLambdaBase implements SuspendFunction2 {
	public final Set excluded;
    public final byte mode;
    public Object value;

    public RemoveScopesAction(Set excluded, Continuation continuation, byte mode) {
        // The 2 passed to the base class is the lambda's arity: preferences plus continuation.
        super(2, continuation);
        this.mode = mode;
		this.excluded = excluded;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte mode = this.mode;
		Set set = this.excluded;
		switch (mode) {
			case 0:
				RemoveScopesAction removeScopesAction = new RemoveScopesAction(set, continuation, (byte) 0);
				// invokeSuspend reads its preferences from this field.
				removeScopesAction.value = obj;
				return removeScopesAction;

			default:
				RemoveScopesAction removeScopesAction2 = new RemoveScopesAction(set, continuation, (byte) 1);
				removeScopesAction2.value = obj;
				return removeScopesAction2;
		}
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        EventEmitter mutablePreferences = (EventEmitter) obj;
        Continuation continuation2 = (Continuation) continuation;
        switch (mode) {
            case 0:
                RemoveScopesAction removeScopesAction = (RemoveScopesAction) create(mutablePreferences, continuation2);
                return removeScopesAction.invokeSuspend(unit);

			default:
                RemoveScopesAction removeScopesAction2 = (RemoveScopesAction) create(mutablePreferences, continuation2);
                removeScopesAction2.invokeSuspend(unit);
                return unit;
		}
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte mode = this.mode;
		Set excluded = this.excluded;
		switch (mode) {
			case 0:
				// throwOnFailure rethrows if the resume value carries a failure, before any
				// preference is touched.
				AdUtils.throwOnFailure(obj);
				EventEmitter emitter = (EventEmitter) this.value;
				Set set = (Set) emitter.get(LazyValue2.SCOPES_KEY);
				// When no scope set is stored, the emitter is returned unchanged.
				if (set != null) {
					Iterable storedScopes = set;
					ArrayList arrayList = new ArrayList();
					for (Object scope : storedScopes) {
						// Example: stored {a, b, c} and excluded {b} collects [a, c]. The stored
						// set is rewritten as {b}, and the provider keys for a and c are removed.
						if (!excluded.contains((String) scope)) {
							arrayList.add(scope);
						}
					}
					// An edit is made only when at least one scope was collected; otherwise the
					// original emitter is returned.
					if (!arrayList.isEmpty()) {
						EventEmitter mutablePreferences = emitter.edit();
						// Copying into a LinkedHashSet keeps the stored iteration order for the
						// scopes that remain.
						Set remainingScopes = new LinkedHashSet(set);
						remainingScopes.removeAll(arrayList);
						mutablePreferences.set(LazyValue2.SCOPES_KEY, remainingScopes);
						Iterator it = arrayList.iterator();
						while (it.hasNext()) {
							mutablePreferences.remove(ScopeKeyFactory.createProviderKey((String) it.next()));
						}
						return mutablePreferences.build();
					}
				}
				return emitter;

			default:
				EventEmitter emitter2 = (EventEmitter) this.value;
				AdUtils.throwOnFailure(obj);
				// The whole set is stored under LAUNCH_DATES_KEY exactly as given, on the emitter
				// itself rather than an edited copy.
				emitter2.set(LaunchHistoryStore.LAUNCH_DATES_KEY, excluded);
				return Unit.INSTANCE;
		}
    }
}

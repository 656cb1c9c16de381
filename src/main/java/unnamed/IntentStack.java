/*
 * Builds an ordered list of activity intents and launches them together. addParentActivities finds
 * an activity's parent intent, inserts that parent's chain of ancestors through addParentChain,
 * and then appends the parent itself. startAll launches the whole list as a new task, so the last
 * intent ends up on top.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStack implements Iterable {
    public final ArrayList intents = new ArrayList<>();

    public final Context context;

    public IntentStack(Context context) {
        this.context = context;
    }

    public static IntentStack create(BaseComponentActivity activity) {
        return new IntentStack(activity);

    }

    @Override
    public final Iterator iterator() {
        return this.intents.iterator();
    }

    public final void addParentActivities(BaseComponentActivity activity) {
        Intent intent = FlowBuilder.parentIntent(activity);
        if (intent == null) {
            intent = FlowBuilder.parentIntent(activity);
        }

        if (intent != null) {
            ComponentName componentName = intent.getComponent();

            // An intent with no explicit component is resolved through the PackageManager, so the
            // ancestor walk has a component to start from.
            if (componentName == null) {
                PackageManager packageManager = this.context.getPackageManager();
                componentName = intent.resolveActivity(packageManager);
            }

            this.addParentChain(componentName);

            this.intents.add(intent);
        }
    }

    /**
     * Inserts each ancestor at the index the list had on entry, so farther ancestors land before
     * nearer ones: from [A], parents P1 then P2 give [A, P2, P1]. The walk stops when
     * parentIntentFor returns null, and a NameNotFoundException goes to
     * ThrowHelpers.throwIllegalArgumentCause.
     */
    public final void addParentChain(ComponentName componentName) {
        Context ctx = this.context;
        ArrayList arrayList = this.intents;
        int size = arrayList.size();

        try {
            for (Intent intent = FlowBuilder.parentIntentFor(ctx, componentName); intent != null; intent = FlowBuilder.parentIntentFor(ctx, intent.getComponent())) {
                arrayList.add(size, intent);
            }

        } catch (PackageManager.NameNotFoundException cause) {
            ThrowHelpers.throwIllegalArgumentCause(cause);
        }
    }

    public final void startAll() {
        if (!this.intents.isEmpty()) {
            Object[] array = this.intents.toArray(new Intent[0]);

            // Only a copy of the first intent gets NEW_TASK, CLEAR_TASK and TASK_ON_HOME, so the
            // stored intent is left untouched while the launch replaces any existing task.
            array[0] = new Intent((Intent) array[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            Context ctx = this.context;
            ctx.startActivities((Intent[]) array, null);

            return;
        }

        // An empty list goes to ThrowHelper.fail instead of starting anything.
        ThrowHelper.fail("No intents added to TaskStackBuilder; cannot startActivities");

        return;
    }
}

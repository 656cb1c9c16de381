/*
 * A composable content lambda whose kind byte selects one of four bodies over the same list. Kind
 * 0 emits one node per list entry and invokes that entry inside it. Kind 1 wraps a kind-2 instance
 * in a theme, and kind 2 hands the list to NavigationHost. The int constructor produces kind 3,
 * which calls NavigationHost without checking whether it may skip.
 */
package unnamed;

import java.util.List;

import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity;

public final class ContentLambda6 implements SuspendFunction2 {

    public final byte kind;

    public final List contents;

    /**
     * The int argument is ignored: this constructor always yields kind 3, the default branch.
     */
    public ContentLambda6(List contents, int kind) {
        this.kind = 3;
        this.contents = contents;
    }

    /**
     * Used by kind 1 to create the kind-2 content it wraps.
     */
    public ContentLambda6(List contents, byte kind) {
        this.kind = kind;
        this.contents = contents;
    }

    @Override
    public final Object invoke(Object composer, Object intFlags) {

        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        List contents = this.contents;
        Composer composer1 = (Composer) composer;
        Integer integer = (Integer) intFlags;
        switch (kind) {
            case 0:
                // Passes the low bit and whether the low two bits differ from 2: flags 3 give 1
                // and true, flags 2 give 0 and false; a false result skips to the group end.
                if (composer1.shouldExecute(integer.intValue() & 1, (integer.intValue() & 3) != 2)) {
                    int length = contents.size();
                    for (int i = 0; i < length; i++) {
                        // Every entry must be a SuspendFunction2 or the cast throws.
                        SuspendFunction2 content = (SuspendFunction2) contents.get(i);
                        // The key is taken from the composer's current compound key hash, once per
                        // entry, before the node is started.
                        int j = Long.hashCode(composer1.compoundKeyHash);
                        CompositionLocals.Companion.getClass();
                        NodeFactory nodeFactory = DatabaseProvider2.FLEXIBLE_ARRAY;
                        // Start, create-or-reuse, update, invoke, end must stay in this order so
                        // each entry's content lands inside its own node; createNode is used only
                        // while inserting, otherwise the existing node is reused.
                        composer1.startReusableNode();
                        if (composer1.inserting) {
                            composer1.createNode(nodeFactory);
                        } else {
                            composer1.useNode();
                        }
                        AppUtils3.updateIfChanged(DatabaseProvider2.STAR_PROJECTION, composer1, j);
                        content.invoke(composer1, 0);
                        composer1.end(true);
                    }
                } else {
                    composer1.skipToGroupEnd();
                }

                return unit;
            case 1:
                int flag = MenuRootActivity.NO_FLAG;
                if (composer1.shouldExecute(integer.intValue() & 1, (integer.intValue() & 3) != 2)) {
                    ContentLambda6 content = new ContentLambda6(contents, (byte) 2);
                    // The new kind-2 lambda is passed through rememberCoroutineState with the
                    // fixed key -249017375 and the resulting content is given to WeatherTheme with
                    // flags 48.
                    ToastUtil.WeatherTheme(false, ComposableLambdas.rememberCoroutineState(-249017375, content, composer1), composer1, 48);
                } else {
                    composer1.skipToGroupEnd();
                }

                return unit;
            case 2:
                int menuFlag = MenuRootActivity.NO_FLAG;
                if (composer1.shouldExecute(integer.intValue() & 1, (integer.intValue() & 3) != 2)) {
                    SharedUiUtils.NavigationHost(contents, composer1, 0);
                } else {
                    composer1.skipToGroupEnd();
                }

                return unit;
            default:
                // Kind 3 does not consult the incoming flags; it always passes
                // updateChangedFlags(1) to NavigationHost.
                integer.intValue();
                int int1 = Boxing.updateChangedFlags(1);
                SharedUiUtils.NavigationHost(contents, composer1, int1);
                return unit;
        }
    }
}

/*
 * A two-argument composable lambda that renders one of three UI pieces, chosen by kind. Kind 0
 * draws the video ad status card, kind 1 the progress section, and kind 2 a section of text with a
 * list of items. The four generic fields hold captured values whose real types depend on kind, and
 * each branch casts them back before its call. The first constructor always yields kind 2, and the
 * second takes kind from its caller. Each call returns Unit.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class DispatchFunction22 implements SuspendFunction2 {
    /**
     * Selects the branch in invoke; any value other than 0 and 1 goes to the section renderer and
     * its casts.
     */
    public final byte kind;

    public final Object data;

    public final Serializable state;

    public final Object secondary;

    public final Object target;

    public final Function0 callback;

    /**
     * The trailing int is accepted but not stored.
     */
    public DispatchFunction22(String text, ArrayList newItems, Enum feedbackDetailRequestItem, Block block, Function0 function0, int i) {
        this.kind = 2;
        this.data = text;
        this.state = newItems;
        this.secondary = feedbackDetailRequestItem;
        this.target = block;
        this.callback = function0;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object secondary = this.secondary;
        Serializable state = this.state;
        Object data = this.data;
        switch (kind) {
            case 0:
                VideoAdData videoAdData = (VideoAdData) data;
                VideoAdDisplayState displayState = (VideoAdDisplayState) state;
                Function0 function0 = (Function0) secondary;
                CoroutineScopeRef coroutineScopeRef = (CoroutineScopeRef) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ComposeUiHelpers.renderStatusCard(videoAdData, displayState, this.callback, function0, coroutineScopeRef, composer, BundleValidator.validate(1));
                return unit;
            case 1:
                VideoAdData videoAdData2 = (VideoAdData) data;
                VideoAdDisplayState displayState2 = (VideoAdDisplayState) state;
                Function0 function02 = (Function0) secondary;
                CoroutineScopeRef coroutineScopeRef2 = (CoroutineScopeRef) target;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The same captured values as kind 0 feed the progress section, with callback
                // again ahead of the secondary function.
                ComposeUtils2.ProgressSection(videoAdData2, displayState2, this.callback, function02, coroutineScopeRef2, composer2, BundleValidator.validate(1));
                return unit;
            default:
                String text = (String) data;
                ArrayList items = (ArrayList) state;
                Enum option = (Enum) secondary;
                Block block = (Block) target;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ComposeUiHelpers.renderSection(text, items, option, block, this.callback, composer3, BundleValidator.validate(1));
                return unit;
        }
    }

    /**
     * The first Function0 goes to callback and the second to secondary, matching the argument
     * order in the kind 0 and 1 branches; int i is not stored.
     */
    public DispatchFunction22(VideoAdData videoAdData, VideoAdDisplayState displayState, Function0 function0, Function0 function02, CoroutineScopeRef coroutineScopeRef, int i, byte kind) {
        this.kind = kind;
        this.data = videoAdData;
        this.state = displayState;
        this.callback = function0;
        this.secondary = function02;
        this.target = coroutineScopeRef;
    }
}

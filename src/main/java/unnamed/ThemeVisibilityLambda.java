/*
 * A two-argument suspend block that serves two behaviours selected by kind, each fed a Boolean
 * visibility flag for a ThemeController. Kind 0 shows or hides the sheet progress bar. Any other
 * kind prefills the view model's search query with the first result's text when the flag is true
 * and the search text is empty. invoke builds a fresh copy through create and runs it at once with
 * a Unit result, so it never suspends.
 */
package unnamed;

import android.widget.ProgressBar;

import java.util.List;

public final class ThemeVisibilityLambda extends SuspendLambdaBase implements TwoArgFunction {
    public boolean visible;
    public final byte kind;
    public final ThemeController owner;

    public ThemeVisibilityLambda(ThemeController themeController, CoroutineContinuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = themeController;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnitValue unit = UnitValue.INSTANCE;
        Boolean visible = (Boolean) p1;
        CoroutineContinuation continuation = (CoroutineContinuation) p2;
        switch (this.kind) {
            case 0:
                ((ThemeVisibilityLambda) create(visible, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((ThemeVisibilityLambda) create(visible, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        switch (this.kind) {
            case 0:
                ThemeVisibilityLambda themeVisibilityLambda = new ThemeVisibilityLambda(this.owner, continuation, (byte) 0);
                themeVisibilityLambda.visible = ((Boolean) obj).booleanValue();
                return themeVisibilityLambda;
            default:
                ThemeVisibilityLambda themeVisibilityLambda2 = new ThemeVisibilityLambda(this.owner, continuation, (byte) 1);
                themeVisibilityLambda2.visible = ((Boolean) obj).booleanValue();
                return themeVisibilityLambda2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // Rethrows when the resume value carries a failure, before any UI work.
                AdUtils.throwOnFailure(result);
                UnitValue unit = UnitValue.INSTANCE;
                RadarSheetViews radarSheetViews = this.owner.sheetViews;
                if (radarSheetViews != null) {
                    ((ProgressBar) radarSheetViews.progressBar).setVisibility(this.visible ? 0 : 8);
                }
                return unit;
            default:
                AdUtils.throwOnFailure(result);
                UnitValue unit2 = UnitValue.INSTANCE;
                // Only an empty query is prefilled, so text already typed is kept; a null result
                // list, an empty list or a null first text all leave it unchanged.
                if (this.visible && ((String) this.owner.getViewModel().searchText.getValue()).length() <= 0) {
                    List results = (List) FlowValues.peek(this.owner.getViewModel().results);
                    if (results != null) {
                        SearchResultItem firstItem = (SearchResultItem) ListHelpers.firstOrNull(results);
                        if (firstItem != null) {
                            String it = firstItem.text;
                            if (it != null) {
                                RadarViewModel.setSearchQuery(this.owner.getViewModel(), it);
                            }
                        }
                    }
                }
                return unit2;
        }
    }
}

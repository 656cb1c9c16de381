/*
 * Click listener whose behavior depends on kind. Kinds 0 and 1 scroll a RainSheetViews pager to
 * the stored position, and any other kind toggles which ForecastCards card shows its details. The
 * owner is cast to the type the kind expects, so kind and owner must be paired correctly at
 * construction or onClick fails with a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 expect a RainSheetViews owner, and any other value
     * expects a ForecastCards owner.
     */
    public final byte kind;
    public final int position;
    public final Object owner;


    public ClickDispatcher(Object owner, int position, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RainSheetViews self = (RainSheetViews) owner;
                int which = position;
                self.pager.smoothScrollTo(which, 250L, true);
                break;
            case 1:
                RainSheetViews views = (RainSheetViews) owner;
                int index = position;
                views.pager.smoothScrollTo(index, 250L, true);
                break;
            default:
                ForecastCards forecastCards = (ForecastCards) owner;
                int selected = this.position;
                WeatherDetailViewModel logger = forecastCards.logger;
                // A missing logger fails the click before anything is tracked or any card changes.
                if (logger == null) {
                    Checks.throwUninitializedProperty("logger");
                    throw null;
                }

                Analytics analytics = ((WeatherDetailViewModel) logger.holder.value).analytics;
                // The clicked position is reported to analytics under
                // WeatherDetailViewModel.frmListKey before any card changes.
                ColorMath.trackSelection(selected, 1, WeatherDetailViewModel.frmListKey, analytics);
                ViewParent ep = ((CardView) forecastCards.binding.root).getParent();
                ViewGroup group = null;
                if (ep instanceof ViewGroup) {
                    group = (ViewGroup) ep;
                }

                // The delayed transition starts on the card root's parent before the visibility
                // changes; when that parent is not a ViewGroup, the changes apply without it.
                if (group != null) {
                    Transitions.beginDelayed(group, new AutoTransitionSpec());
                }

                int size = forecastCards.cards.size();
                // The range check guards the hide step because selectedIndex is -1 when no card is
                // open. Visibility 8 is View.GONE and 0 is View.VISIBLE.
                if (0 <= forecastCards.selectedIndex && forecastCards.selectedIndex < size) {
                    ((ForecastCardHolder) forecastCards.cards.get(forecastCards.selectedIndex)).details.setVisibility(8);
                }


                // Accordion toggle: with card 2 open, clicking 2 hides it and stores -1, while
                // clicking 3 hides 2, shows 3 and stores 3.
                if (forecastCards.selectedIndex != selected) {
                    forecastCards.selectedIndex = selected;
                    ((ForecastCardHolder) forecastCards.cards.get(selected)).details.setVisibility(0);
                } else {
                    forecastCards.selectedIndex = -1;
                }
                break;
        }
    }
}

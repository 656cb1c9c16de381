/*
 * Routes a view click to a callback held by an adapter or controller, passing the bound position
 * and item. The kind byte fixed at construction selects the casts applied to target and item and
 * which field of the target is invoked. A kind paired with the wrong target or item type only
 * fails, with a ClassCastException, when the click happens.
 */
package unnamed;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final int index;
    public final Object item;

    public DelegatingClickListener(Object target, int index, Object item, byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.kind;
        Object obj = this.item;
        int i = this.index;
        Object obj2 = this.target;
        switch (b) {
            // Kinds 0 and 1 both treat the item as an Area but call different callbacks: the
            // adapter's source for kind 0 and its listener for kind 1.
            case 0:
                ListItemAdapter adapterAdapter = (ListItemAdapter) obj2;
                Area model = (Area) obj;
                ((AreaSearchLambda) adapterAdapter.source).invoke(i, model);
                return;
            case 1:
                ListItemAdapter adapterAdapter2 = (ListItemAdapter) obj2;
                Area model2 = (Area) obj;
                ((AreaSearchLambda) adapterAdapter2.listener).invoke(i, model2);
                return;
            // Kinds 2 and 3 use the same two adapter fields, here cast to DispatchLambda; kind 3
            // passes a SectionItem instead of an Area.
            case 2:
                ListItemAdapter adapterAdapter3 = (ListItemAdapter) obj2;
                Area model3 = (Area) obj;
                ((DispatchLambda) adapterAdapter3.source).invoke(i, model3);
                return;
            case 3:
                ListItemAdapter adapterAdapter4 = (ListItemAdapter) obj2;
                SectionItem sectionItem = (SectionItem) obj;
                ((DispatchLambda) adapterAdapter4.listener).invoke(i, sectionItem);
                return;
            // Kinds 4 and 5 both call the menu adapter's listener and differ only in the item type
            // handed over.
            case 4:
                MenuAdapter menuAdapterAdapter = (MenuAdapter) obj2;
                ClimeResponse climeResponse = (ClimeResponse) obj;
                ((DispatchLambda) menuAdapterAdapter.listener).invoke(i, climeResponse);
                return;
            case 5:
                MenuAdapter menuAdapterAdapter2 = (MenuAdapter) obj2;
                ClimeItem climeItem = (ClimeItem) obj;
                ((DispatchLambda) menuAdapterAdapter2.listener).invoke(i, climeItem);
                return;
            // Every kind not matched above ends up here. The target must be a
            // RadarFeedbackController, and only the theme category's value is passed along with
            // the position, not the category itself.
            default:
                RadarFeedbackController radarFeedbackController = (RadarFeedbackController) obj2;
                ThemeCategory themeCategory = (ThemeCategory) obj;
                ((ReportActionInvoker) radarFeedbackController.context).invoke(i, themeCategory.value);
                return;
        }
    }
}

/*
 * Routes a tap on a radar-layer row to one of the adapter's two handlers, chosen by the mode byte
 * fixed at construction. Mode 0 sends the row's view, the item's kind and its id to the click
 * handler; any other mode sends the view, kind and the report id from the item's post state to the
 * long-click handler.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener3 implements View.OnClickListener {
    public final byte mode;
    public final RadarLayerAdapter handler;
    public final RadarLayerViewHolder item;
    public final KeyedItem args;

    public ActionClickListener3(RadarLayerAdapter radarLayerAdapter, RadarLayerViewHolder viewHolder, KeyedItem keyedItem, byte b) {
        this.mode = b;
        this.handler = radarLayerAdapter;
        this.item = viewHolder;
        this.args = keyedItem;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        KeyedItem keyedItem = this.args;
        BaseViewHolder baseViewHolder = this.item;
        RadarLayerAdapter radarLayerAdapter = this.handler;
        switch (b) {
            case 0:
                View c = baseViewHolder.getView();
                radarLayerAdapter.clickHandler.invoke(c, keyedItem.kind, keyedItem.id);
                return;
            default:
                View c2 = baseViewHolder.getView();
                // The post state is cast to PostedReportId, so an item with any other post state
                // throws ClassCastException here.
                radarLayerAdapter.longClickHandler.invoke(c2, keyedItem.kind, ((PostedReportId) keyedItem.postState).reportId);
                return;
        }
    }
}

/*
 * Click handler for one weather alert row. A fixed action code picks which of the holder's
 * callbacks the tap goes to, and the row's adapter position and alert fields are passed along.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ActionClickListener5 implements View.OnClickListener {
    public final byte $action;
    public final WeatherAlertViewHolder host;
    public final WeatherAlert item;

    public ActionClickListener5(final WeatherAlert item, final WeatherAlertViewHolder host) {
        // The two-argument constructor always uses action 3, the availability check.
        this.$action = (byte)3;
        this.item = item;
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        switch ($action) {
            // Any code outside 0 to 3 ends up here. It fires onToggle, rebinds the row with
            // update(item, true) and closes the swipe layout.
            default: {
                host.onToggle.invoke(host.getBindingAdapterPosition(), item.id, item.link);
                host.update(item, true);
                host.binding.swipeLayout.close();
                return;
            }
            case 3: {
                // An unavailable alert fires no callback and shows a toast instead.
                if (item.available) {
                    host.onAvailableClick.invoke();
                    return;
                }
                final Context context = host.context;
                ColorMath.showToast(context, 2131887303, context, 1);
                return;
            }
            case 2: {
                host.onDetail.invoke(host.getBindingAdapterPosition(), item.id, item.label);
                return;
            }
            case 1: {
                host.onOpen.invoke(host.getBindingAdapterPosition(), item.id);
                return;
            }
            case 0: {
                host.onSelect.invoke(host.getBindingAdapterPosition(), item.id);
                return;
            }
        }
    }

    public ActionClickListener5(final WeatherAlertViewHolder host, final WeatherAlert item, final byte $action) {
        this.$action = $action;
        this.host = host;
        this.item = item;
    }
}

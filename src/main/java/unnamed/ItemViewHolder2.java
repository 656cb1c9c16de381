/*
 * List row that shows a text and an optional icon loaded from a URL. s binds one data item and t
 * lets go of any image load that is still pending.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemViewHolder2 extends BaseViewHolder {

    public final ItemLayoutBinding binding;
    public Deferred3 pendingRequest;

    public ItemViewHolder2(ItemLayoutBinding binding) {
        // The root view handed to the base holder is binding.b, and the cast requires it to be a
        // ConstraintLayout.
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }

    @Override
    public final void s(WindReportViewData data) {
        data.getClass();
        ItemLayoutBinding binding = this.binding;
        ((TextView) binding.c).setText(data.l);
        String url = data.m;
        int length = url.length();
        ImageView icon = (ImageView) binding.d;
        // With a non-empty URL, an image request aimed at the icon is queued and its handle is
        // kept for t.
        if (length > 0) {
            ImageRequester requester = ImageLoaders.a(icon.getContext());
            RequestBuilder builder = new RequestBuilder(icon.getContext());
            builder.c = url;
            ImageKeys.d(builder, icon);
            builder.e = new RequestHandler(this, (byte) 13);
            this.pendingRequest = requester.enqueue(builder.a());
            return;
        }
        // An empty URL clears the icon and hides it, and 8 is View.GONE.
        icon.setImageDrawable(null);
        icon.setVisibility(8);
    }

    @Override
    public final void t() {
        Deferred3 pendingRequest = this.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.a();
        }
        this.pendingRequest = null;
    }
}

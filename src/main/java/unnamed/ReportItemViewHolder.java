/*
 * Binds one report item to a row built from an ActivityBrowserBinding. bind sets a click listener,
 * logs a view event, loads an optional icon image, writes the announce time in two formats and
 * styles the row by forecast status. The pending image request is kept in imageJob so that
 * onRecycled can dispose of it when the row is reused.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ReportItemViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    /**
     * Set only when bind starts an icon load; onRecycled disposes of it and clears it.
     */
    public Deferred3 imageJob;
    public final ActivityBrowserBinding binding;
    public final Context context;

    public ReportItemViewHolder(ActivityBrowserBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        ConstraintLayout layout = (ConstraintLayout) binding.root;
        this.context = layout.getContext();
    }

    @Override
    public final void onRecycled() {
        // Disposing of the job before clearing it stops a load started for an earlier item from
        // finishing into a reused row.
        Deferred3 currentJob = this.imageJob;
        if (currentJob != null) {
            currentJob.dispose();
        }
        this.imageJob = null;
    }

    public final void bind(final ReportItem reportItem, final WeatherDetailViewModel viewModel, ClickHandler clickHandler) {
        viewModel.getClass();
        clickHandler.getClass();
        ForecastSummary forecast = reportItem.summary;
        final ActivityBrowserBinding binding = this.binding;
        final View itemView = (View) binding.background;
        final TextView title = (TextView) binding.titleText;
        final ImageView icon = (ImageView) binding.statusIcon;
        final TextView message = (TextView) binding.announceText;
        final TextView status = (TextView) binding.statusText;

        ((ConstraintLayout) binding.root).setOnClickListener(new ClickListener(clickHandler, viewModel, (byte) 0));
        // Every bind logs the report-item event, so rebinding a recycled row logs it again.
        viewModel.analytics.track(viewModel.screenTracker.pageKey, WeatherDetailViewModel.REPORT_ITEM_LOG);

        String iconUrl = forecast.iconUrl;
        AnnounceTime formattedTime = forecast.announcedAt;
        String text;
        int length = iconUrl.length();
        ImageView iconView = (ImageView) binding.image;

        // An empty icon URL hides the image with GONE (8) and starts no request. Otherwise the
        // view is made VISIBLE (0), the request targets that view, and the enqueued job replaces
        // imageJob.
        if (length == 0) {
            iconView.setVisibility(8);
        } else {
            iconView.setVisibility(0);
            final ImageRequester imageRequester = ImageLoaders.getLoader(iconView.getContext());
            Context requestContext = iconView.getContext();
            RequestBuilder imageRequest = new RequestBuilder(requestContext);
            imageRequest.data = iconUrl;
            final ImageView targetView = iconView;
            ImageLoader.into(imageRequest, targetView);
            ImageRequest builtRequest = imageRequest.build();
            Deferred3 newJob = imageRequester.enqueue(builtRequest);
            this.imageJob = newJob;
        }

        // The same time is formatted twice: a short pattern for the visible text and a longer one
        // for the content description.
        text = DateUtil.format(formattedTime, "M/d H:mm発表");
        message.setText(text);
        text = DateUtil.format(formattedTime, "M月d日 H時m分発表");
        message.setContentDescription(text);

        Context context = this.context;
        // Status ordinals 0 and 1 tint with a colour resolved from a theme attribute, and ordinal
        // 2 uses a fixed colour resource. Each case also sets its own status text, title and
        // background. Any other ordinal leaves the row's earlier styling in place.
        switch (forecast.status.ordinal()) {
            case 0:
                context.getClass();
                int color = ActivityFinder.resolveColor(context, 2130968875);
                icon.setImageTintList(ColorStateList.valueOf(color));
                status.setText(2131886276);
                status.setTextColor(color);
                title.setText(2131886273);
                message.setTextColor(color);
                itemView.setBackgroundResource(2131231314);
                break;
            case 1:
                context.getClass();
                int defaultColor = ActivityFinder.resolveColor(context, 2130968875);
                icon.setImageTintList(ColorStateList.valueOf(defaultColor));
                status.setText(2131886277);
                status.setTextColor(defaultColor);
                title.setText(2131886274);
                message.setTextColor(defaultColor);
                itemView.setBackgroundResource(2131231315);
                break;
            case 2:
                int warningColor = context.getColor(2131100845);
                icon.setImageTintList(ColorStateList.valueOf(warningColor));
                status.setText(2131886275);
                status.setTextColor(warningColor);
                title.setText(2131886272);
                message.setTextColor(warningColor);
                itemView.setBackgroundResource(2131231313);
                break;
        }
    }
}

/*
 * Binds one item to a row showing an optional remote icon, a formatted announcement time and
 * detail text, then sets a click listener and logs an analytics event. bindItem keeps the icon
 * request's job in pendingJob, and cancelPending cancels that job and clears the field.
 */
package unnamed;

public final class WeatherTimeViewHolder extends BaseHolder {
    public static final int DEFAULT_INDEX = 0;

    public Deferred3 pendingJob;
    public final WeatherTimeBinding binding;

    public WeatherTimeViewHolder(WeatherTimeBinding binding) {
        super(binding.root);

        this.binding = binding;
    }

    /**
     * Safe to call when no request was started, because a null job is skipped.
     */
    @Override
    public final void cancelPending() {
        Deferred3 deferred = pendingJob;
        if (deferred != null) {
            deferred.cancel();
        }
        pendingJob = null;
    }

    public final void bindItem(WeatherTimeItem item, WeatherDetailViewModel wtvm, WeatherTimeCallbacks callback) {
        wtvm.getClass();
        callback.getClass();

        TyphoonCenter center = item.center;
        String weatherDetail = center.label;
        EmptyStateHolder displayTime = center.time;

        // An empty label hides the icon (8 is View.GONE) and starts no request; otherwise the
        // label is the image URL and the icon is shown (0 is View.VISIBLE).
        if (weatherDetail.length() > 0) {
            ImageLoader imageLoader = ImageLoaders.getImageLoader(binding.iconView.getContext());
            RequestBuilder request = new RequestBuilder(binding.iconView.getContext());

            request.url = weatherDetail;

            ImageKeys.load(request, binding.iconView);

            pendingJob = imageLoader.enqueue(request.build());
            binding.iconView.setVisibility(0);
        } else {
            binding.iconView.setVisibility(8);
        }

        // 日付表示を追加
        binding.timeView.setText(DateUtil.format(displayTime, "M/d H:mm発表"));
        // The content description spells the same time with 月/日/時/分 units, for screen readers.
        binding.timeView.setContentDescription(DateUtil.format(displayTime, "M月d日 H時m分発表"));
        binding.textView.setText(center.detail);

        binding.root.setOnClickListener(new WeatherTimeClickListener(callback, wtvm, (byte) 1));
        // Logs on every bind, so binding the same item again logs the event again.
        wtvm.analytics.logEvent(wtvm.screenTracker.currentScreen, WeatherDetailViewModel.typhoonInfoKey);
    }
}

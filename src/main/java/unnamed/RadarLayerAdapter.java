/*
 * Adapter for a list of layer choices. submitLayers turns the chosen layer's choices into
 * SwitchData rows, each with an icon drawable and a state of Selectable, Selected or Disabled, and
 * passes the list to this.d.b. k then binds each row's label, icon, click listener and look from
 * its state. Icons are cached per choice in drawableCache, which is cleared when a different layer
 * id is submitted or when n is called. layerStyles maps layer ids to a LayerSelection and starts
 * as q53.a.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarLayerAdapter extends o66 {
        public final RadarActivity activity;
        public final ThemeSelectionTracker clickHandler;
        public final ThemeSelectionTracker longClickHandler;
        public final LayoutInflater inflater;
        public final ThumbnailLoader2 iconFactory;
        /**
         * Looked up by layer id in submitLayers; a missing entry makes every choice Selectable.
         */
        public Map layerStyles;
        /**
         * The last layer passed to submitLayers; its id decides whether the drawable cache
         * survives the next call.
         */
        public ThemeCategory selectedLayer;
        /**
         * Keyed by MainChoice objects, so whether a drawable is reused depends on MainChoice
         * equality.
         */
        public final LinkedHashMap drawableCache;

        public RadarLayerAdapter(RadarActivity activity, ThemeSelectionTracker clickHandler, ThemeSelectionTracker longClickHandler) {
                super(new LambdaItemCallback(new DiffLambda((byte) 8), new DiffLambda((byte) 9)));
                this.activity = activity;
                this.clickHandler = clickHandler;
                this.longClickHandler = longClickHandler;
                this.inflater = LayoutInflater.from(activity);
                this.iconFactory = new ThumbnailLoader2(activity);
                this.layerStyles = q53.a;
                this.drawableCache = new LinkedHashMap<>();
        }

        @Override
        public final void k(ct9 holder, int position) {
                LayerViewHolder viewHolder = (LayerViewHolder) holder;
                SwitchData item = (SwitchData) this.t(position);
                ItemBinding binding = viewHolder.getBinding();
                ((TextView) binding.label).setText(item.getLabel());
                ((ImageView) binding.icon).setImageDrawable(item.getIcon());
                LayerState style = item.getState();
                // Every branch sets the listener, elevation, foreground and background, so a
                // recycled view carries nothing over from the row it showed before.
                boolean selectable = style.equals(Selectable.INSTANCE);
                Context context = this.activity;
                if (selectable) {
                        binding.getRoot().setOnClickListener(new LayerClickListener(this, viewHolder, item, (byte) 0));
                        // The raised elevation is 2dp converted to pixels; for example, density
                        // 3.0 gives 6 pixels.
                        binding.getRoot().setElevation(context.getResources().getDisplayMetrics().density * 2.0F);
                        binding.getRoot().setForeground(context.getDrawable(2131231544));
                        binding.getRoot().setBackgroundResource(2131231542);
                        return;
                }

                if (style instanceof Selected) {
                        // Listener variant 1 serves a selected row and variant 0 a selectable one;
                        // both receive the adapter, the holder and the item.
                        binding.getRoot().setOnClickListener(new LayerClickListener(this, viewHolder, item, (byte) 1));
                        binding.getRoot().setElevation(0.0F);
                        binding.getRoot().setForeground(context.getDrawable(2131231545));
                        binding.getRoot().setBackgroundResource(2131231543);
                        return;
                }

                if (style.equals(Disabled.INSTANCE)) {
                        // setOnClickListener marks a view clickable even when given null, so
                        // setClickable(false) has to come after it.
                        binding.getRoot().setOnClickListener(null);
                        binding.getRoot().setClickable(false);
                        binding.getRoot().setElevation(0.0F);
                        binding.getRoot().setForeground(null);
                        binding.getRoot().setBackgroundResource(2131231542);
                        return;
                }

                ThrowHelper.throwUnsupportedOperation();
        }

        @Override
        public final ct9 m(ViewGroup parent, int viewType) {
                return new LayerViewHolder(ItemBinding.inflate(this.inflater, parent));
        }

        @Override
        public final void n(RecyclerView recyclerView) {
                // Empties the drawable cache, so the next submitLayers rebuilds every icon.
                this.drawableCache.clear();
        }

        public final void submitLayers(ThemeCategory layer) {
                String layerId = layer.id;
                ThemeCategory previous = this.selectedLayer;
                // Layers are compared by id, so a new ThemeCategory with the same id keeps the
                // cache; with no previous layer the comparison is against a null id.
                boolean sameLayer = fb5.d(previous != null ? previous.id : null, layerId);
                LinkedHashMap drawableCache = this.drawableCache;
                if (!sameLayer) {
                        drawableCache.clear();
                }

                this.selectedLayer = layer;
                LayerSelection selection = (LayerSelection) this.layerStyles.get(layerId);
                ArrayList choices = layer.choices;
                ArrayList items = new ArrayList<>(vg1.f(choices, 10));
                for (MainChoice choice : (ArrayList<MainChoice>) choices) {
                        String categoryId = layer.id;
                        String choiceId = choice.id;
                        String displayName = choice.displayName;
                        int iconId = choice.iconId;
                        // Icons are built only on a cache miss and then stored, so resubmitting
                        // the same layer reuses the same Drawable objects.
                        Object cached = drawableCache.get(choice);
                        if (cached == null) {
                                ThumbnailLoader2 iconFactory = this.iconFactory;
                                boolean iconOnly = choice.iconOnly;
                                int icon = choice.iconId;
                                // Icon-only choices use the plain icon; all others stack the icon,
                                // a fixed drawable and the choice's badge into a LayerDrawable.
                                if (iconOnly) {
                                        cached = iconFactory.loadIcon(icon);
                                } else {
                                        LayerDrawable layered = ThumbnailLoader2.layered(iconFactory.loadIcon(icon), iconFactory.loadDrawable(2131231523), iconFactory.loadBadge(choice.badge));
                                        int size = iconFactory.iconSize;
                                        int numberOfLayers = layered.getNumberOfLayers();
                                        // Every layer is set to iconSize by iconSize, so the
                                        // stacked parts share one square bound.
                                        for (int index = 0; index < numberOfLayers; index++) {
                                                layered.setLayerSize(index, size, size);
                                        }
                                        cached = layered;
                                }
                                drawableCache.put(choice, cached);
                        }

                        Drawable drawable = (Drawable) cached;
                        // The matched choice becomes Selected with the selection's value, every
                        // other choice is Disabled when a selection exists, and all are Selectable
                        // when none does; for example, with a selection for B, choice A is
                        // Disabled, B is Selected and C is Disabled.
                        LayerState style = fb5.d(selection != null ? selection.getChoiceId() : null, choice.id)
                                        ? new Selected(selection.getValue())
                                        : selection != null ? Disabled.INSTANCE : Selectable.INSTANCE;
                        items.add(new SwitchData(categoryId, choiceId, displayName, iconId, drawable, style));
                }

                this.d.b(items, null);
        }
}

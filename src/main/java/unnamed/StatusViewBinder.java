/*
 * View holder shared by three row layouts, with the constructor setting kind: ItemViewBinding
 * gives 0, TaggedDelegate gives 1 and LayoutBinding gives 2. Kinds 0 and 2 build a
 * MultiRoleWrapper from the root's context and use its StoreVisitLogger delegate to colour rows by
 * Level2, while kind 1 keeps the a44 helper it was given. onBind switches on kind and does nothing
 * when the item's type does not fit. Otherwise it styles a LevelItem label, sets a click listener
 * for an ActionItem, or fills an AnnouncedStatus card with a title and announcement time.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

public final class StatusViewBinder extends BaseViewHolder3 {
    public static final int TYPE_DEFAULT = 0;
    public static final int STATE_DEFAULT = 0;
    public static final int MODE_DEFAULT = 0;
    /**
     * Fixed by the constructor; it decides how onBind casts binding and helper.
     */
    public final byte kind;
    public final Object binding;
    public final Object helper;

    public StatusViewBinder(TaggedDelegate taggedDelegate, a44 a44Var) {
        super((ConstraintLayout) taggedDelegate.root);
        this.kind = (byte) 1;
        this.binding = taggedDelegate;
        this.helper = a44Var;
    }

    public StatusViewBinder(LayoutBinding layoutBinding) {
        super(layoutBinding.root);
        this.kind = (byte) 2;
        View root = layoutBinding.root;
        this.binding = layoutBinding;
        // requireNonNull throws if the root view has no context.
        this.helper = new MultiRoleWrapper(Objects.requireNonNull(root.getContext()), (byte) 7);
    }

    public StatusViewBinder(ItemViewBinding itemViewBinding) {
        super(itemViewBinding.root);
        this.kind = (byte) 0;
        View root = itemViewBinding.root;
        this.binding = itemViewBinding;
        this.helper = new MultiRoleWrapper(Objects.requireNonNull(root.getContext()), (byte) 7);
    }

    @Override
    public final void onBind(ListItem item) {
        GradientDrawable gradientDrawable;
        switch (this.kind) {
            case 0:
                if (item instanceof LevelItem) {
                    MultiRoleWrapper multiRoleWrapper = (MultiRoleWrapper) this.helper;
                    TextView textView = ((ItemViewBinding) this.binding).labelText;
                    Level2 level2 = ((LevelItem) item).level;
                    StoreVisitLogger storeVisitLogger = (StoreVisitLogger) multiRoleWrapper.delegate;
                    int iconResId = storeVisitLogger.getIconResId(level2);
                    // bx1.p loads the drawable by resource id. Only a GradientDrawable can be
                    // tinted here, so any other type becomes null.
                    Drawable drawableCompat = bx1.p(storeVisitLogger.context, 2131231478);
                    if (drawableCompat instanceof GradientDrawable) {
                        gradientDrawable = (GradientDrawable) drawableCompat;
                    } else {
                        gradientDrawable = null;
                    }
                    if (gradientDrawable != null) {
                        // mutate() comes before setColor so the tint changes only this drawable,
                        // not others that share its state.
                        gradientDrawable.mutate();
                        gradientDrawable.setColor(ColorStateList.valueOf(iconResId));
                    }
                    // Only a tinted gradient background is applied; anything else clears it
                    textView.setBackground(gradientDrawable);
                    // The text colour comes from getBackgroundResId and the background tint from
                    // getIconResId; both values are used as colour ints.
                    textView.setTextColor(storeVisitLogger.getBackgroundResId(level2));
                    textView.setText(StoreVisitLogger.getTitleResId(level2));
                    return;
                }
                return;
            case 1:
                if (item instanceof ActionItem) {
                    ((ConstraintLayout) ((TaggedDelegate) this.binding).root).setOnClickListener(new ClickListener(this, (byte) 24));
                    return;
                }
                return;
            default:
                LayoutBinding layoutBinding = (LayoutBinding) this.binding;
                if (item instanceof AnnouncedStatus) {
                    MultiRoleWrapper multiRoleWrapper2 = (MultiRoleWrapper) this.helper;
                    TextView textView2 = layoutBinding.titleText;
                    TextView textView3 = layoutBinding.dateText;
                    View root = layoutBinding.root;
                    AnnouncedStatus announcedStatus = (AnnouncedStatus) item;
                    Level2 level22 = announcedStatus.level;
                    EmptyStateHolder emptyStateHolder = announcedStatus.announcedAt;
                    StoreVisitLogger storeVisitLogger2 = (StoreVisitLogger) multiRoleWrapper2.delegate;
                    int iconResId2 = storeVisitLogger2.getIconResId(level22);
                    Drawable drawableCompat2 = bx1.p(storeVisitLogger2.context, 2131231476);
                    if (drawableCompat2 instanceof GradientDrawable) {
                        gradientDrawable = (GradientDrawable) drawableCompat2;
                    } else {
                        gradientDrawable = null;
                    }
                    if (gradientDrawable != null) {
                        gradientDrawable.mutate();
                        gradientDrawable.setColor(ColorStateList.valueOf(iconResId2));
                    }
                    // Here the tinted drawable is set on the whole root, not on a single label.
                    root.setBackground(gradientDrawable);
                    int backgroundResId = storeVisitLogger2.getBackgroundResId(level22);
                    // The title and date always share one colour.
                    textView2.setTextColor(backgroundResId);
                    textView3.setTextColor(backgroundResId);
                    // The title is chosen by Level2 ordinal, 0 to 4. Any other ordinal calls
                    // ErrorHandler.unexpectedValue and returns before the date is set.
                    switch (level22.ordinal()) {
                        case 0:
                            textView2.setText(2131887144);
                            break;
                        case 1:
                            textView2.setText(2131887142);
                            break;
                        case 2:
                            textView2.setText(2131887141);
                            break;
                        case 3:
                            textView2.setText(2131887145);
                            break;
                        case 4:
                            textView2.setText(2131887143);
                            break;
                        default:
                            ErrorHandler.unexpectedValue();
                            return;
                    }
                    // An announcedAt equal to the empty date shows the dashed placeholder.
                    // Otherwise the single-letter M, d and H fields print without leading zeros,
                    // so month 3 and hour 9 show as 3 and 9, while mm keeps 07.
                    String format = emptyStateHolder.equals(DateUtil.emptyDate(EmptyStateHolder.Companion)) ? "----/--/-- --:--発表" : DateUtil.format(emptyStateHolder, "yyyy/M/d H:mm発表");
                    textView3.setText(format);
                    return;
                }
                return;
        }
    }
}

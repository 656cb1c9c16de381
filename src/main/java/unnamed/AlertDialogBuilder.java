/*
 * Serves three unrelated jobs that share the two fields themeResId and params. As a dialog
 * builder, the setters fill an AlertParams held in params, create copies them onto the controller
 * of a new AlertDialog2, and show also displays it. As a helper for a moved RecyclerView item, it
 * computes edge auto-scroll steps, maps direction flag bits between relative and absolute form,
 * and raises or resets the item view. As a reader, readVarLong decodes length-prefixed integers
 * through a ByteReader held in params. Each method casts params to the type it needs, so a builder
 * made by a different constructor fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

public final class AlertDialogBuilder {
    /**
     * Shared by every instance; the byte argument selects the curve each one applies.
     * interpolateScrollDistance runs this one on the elapsed-time ratio and the distance one on
     * the out-of-bounds ratio.
     */
    public static final ScrollInterpolator durationInterpolator = new ScrollInterpolator((byte) 0);
    public static final ScrollInterpolator distanceInterpolator = new ScrollInterpolator((byte) 1);
    /**
     * Used in three ways: as the dialog theme for create, as a cached maximum scroll step in
     * pixels where -1 means not yet loaded, and as a running count of the bytes consumed by
     * readVarLong.
     */
    public int themeResId;
    // Holds AlertParams, a Date or a ByteReader depending on the constructor used
    public Object params;

    public int getThemeResId() {
        return this.themeResId;
    }

    /**
     * Returns the pixels to scroll for one frame when a view sits viewSizeOutOfBounds pixels past
     * the edge. The overshoot ratio, capped at 1, scales the maximum step through the distance
     * curve. The time ratio, which grows from 0 to 1 over the first 2000 ms, scales that result
     * again. For example, viewSize 200 and an overshoot of -50 give ratio 0.25 and direction -1,
     * and 500 ms gives a time ratio of 0.25.
     */
    public int interpolateScrollDistance(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, long msSinceStartScroll) {
        int maxScroll = this.themeResId;
        // Loads the maximum step from a dimension resource on first use and caches it in
        // themeResId, so later calls skip the lookup.
        if (maxScroll == -1) {
            maxScroll = recyclerView.getResources().getDimensionPixelSize(2131165346);
            this.themeResId = maxScroll;
        }
        int absOutOfBounds = Math.abs(viewSizeOutOfBounds);
        int direction = (int) Math.signum(viewSizeOutOfBounds);
        float outOfBoundsRatio = Math.min(1.0f, absOutOfBounds * 1.0f / viewSize);
        int cappedScroll = (int) (distanceInterpolator.getInterpolation(outOfBoundsRatio) * (float) (direction * maxScroll));
        float timeRatio = msSinceStartScroll <= 2000L ? (float) msSinceStartScroll / 2000.0f : 1.0f;
        int value = (int) (durationInterpolator.getInterpolation(timeRatio) * (float) cappedScroll);
        // A product that truncates to 0 becomes one pixel toward the sign of viewSizeOutOfBounds,
        // so scrolling does not stall while the time ratio is still near zero.
        if (value == 0) {
            return viewSizeOutOfBounds > 0 ? 1 : -1;
        }
        return value;
    }

    /**
     * Moves the bits in mask 0x303030 (0x10 and 0x20 in each of the three low bytes) down to the
     * bit pair two places lower and keeps all other bits. Flags with none of those bits are
     * returned unchanged. With layoutDirection 0, 0x10 becomes 0x04 and 0x20 becomes 0x08. With
     * any other value the pair is swapped, so 0x10 becomes 0x08 and 0x20 becomes 0x04.
     */
    public static int convertToRelativeDirection(int flags, int layoutDirection) {
        int masked = flags & 0x303030;
        if (masked == 0) {
            return flags;
        }
        int result = flags & ~masked;
        if (layoutDirection == 0) {
            result |= masked >> 2;
        } else {
            // Shifting by one sends 0x10 to 0x08, which is outside the mask and is kept as is. It
            // sends 0x20 to 0x10, which is still inside the mask, and the next line moves that bit
            // down again to 0x04.
            int shifted = masked >> 1;
            result |= shifted & ~0x303030;
            result |= (shifted & 0x303030) >> 2;
        }
        return result;
    }

    /**
     * Reverses convertToRelativeDirection for the mask 0xC0C0C in each of the three bytes. With
     * layoutDirection 0, 0x04 becomes 0x10 and 0x08 becomes 0x20. Otherwise 0x04 becomes 0x20 and
     * 0x08 becomes 0x10.
     */
    public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
        int masked = flags & 0xC0C0C;
        if (masked == 0) {
            return flags;
        }
        int result = flags & ~masked;
        if (layoutDirection == 0) {
            result |= masked << 2;
        } else {
            // Shifting by one sends 0x08 to 0x10, which is outside the mask and is kept. It sends
            // 0x04 to 0x08, which is still inside the mask, and the next line moves that bit up to
            // 0x20.
            int shifted = masked << 1;
            result |= shifted & ~0xC0C0C;
            result |= (shifted & 0xC0C0C) << 2;
        }
        return result;
    }

    /**
     * Applies dX and dY as translation on every call, but changes elevation only while the item is
     * active and has not been raised yet.
     */
    public static void applyItemViewState(RecyclerView recyclerView, BaseViewHolder baseViewHolder, float dX, float dY, boolean isCurrentlyActive) {
        View view = baseViewHolder.itemView;
        // The view tag doubles as a marker. Once it holds the saved elevation, later active calls
        // skip this block, so the original value is never overwritten by the raised one.
        if (isCurrentlyActive && view.getTag(2131297556) == null) {
            // Lift the item above all its siblings and remember its own elevation
            Float originalElevation = view.getElevation();
            int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int i = 0; i < childCount; ++i) {
                View child = recyclerView.getChildAt(i);
                if (child != view) {
                    float elevation = child.getElevation();
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            // The item's own elevation is left out of the maximum, so the raised value depends
            // only on its siblings.
            view.setElevation(maxElevation + 1.0f);
            view.setTag(2131297556, originalElevation);
        }
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    /**
     * Undoes applyItemViewState. The saved elevation is restored only if the tag holds a Float.
     * The tag is then cleared so the next activation saves afresh, and translation returns to
     * zero. The background is set to a colour resolved from a theme attribute of the list's
     * context.
     */
    public void clearItemView(RecyclerView recyclerView, BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.itemView;
        Object tag = view.getTag(2131297556);
        if (tag instanceof Float) {
            view.setElevation((Float) tag);
        }
        view.setTag(2131297556, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        Context context = recyclerView.getContext();
        view.setBackgroundColor(DarkModeChecker.resolveColor(context, 2130968840));
    }

    /**
     * Valid only for a builder made with the Date constructor; for any other non-null params the
     * cast throws.
     */
    public Date getDate() {
        return (Date)this.params;
    }

    /**
     * Resolves the default dialog theme for the context and passes it to the two-argument
     * constructor. That constructor resolves it once more and keeps the passed value as
     * themeResId.
     */
    public AlertDialogBuilder(Context context) {
        this(context, AlertDialog2.resolveDialogTheme(context, 0));
    }

    public AlertDialogBuilder(Context context, int n) {
        // Every setter reads and writes this AlertParams, and nothing reaches a dialog until
        // create copies it over.
        this.params = new AlertParams(new ContextThemeWrapper(context, AlertDialog2.resolveDialogTheme(context, n)));
        this.themeResId = n;
    }

    /**
     * Builds a new AlertDialog2 from the collected parameters without showing it. Each call makes
     * a separate dialog, so one builder can create several.
     */
    public AlertDialog2 create() {
        AlertParams alertParams = (AlertParams)this.params;
        AlertDialog2 alertDialog2 = new AlertDialog2(alertParams.context, this.themeResId);
        AlertDialogController alertDialogController = alertDialog2.controller;
        View customView = alertParams.customView;
        // A custom title panel takes the place of the title and of both icon forms, which are then
        // ignored.
        if (customView != null) {
            alertDialogController.customPanel = customView;
        } else {
            CharSequence title = alertParams.title;
            if (title != null) {
                alertDialogController.title = title;
                TextView titleView = alertDialogController.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
                alertDialogController.window.setTitle(title);
            }
            Drawable icon = alertParams.icon;
            if (icon != null) {
                alertDialogController.icon = icon;
                alertDialogController.iconId = 0;
                ImageView iconView = alertDialogController.iconView;
                if (iconView != null) {
                    iconView.setVisibility(0);
                    alertDialogController.iconView.setImageDrawable(icon);
                }
            }
            // Applied after the drawable, so a non-zero icon resource id wins and clears any
            // drawable set just above.
            int iconId = alertParams.iconId;
            if (iconId != 0) {
                alertDialogController.icon = null;
                alertDialogController.iconId = iconId;
                ImageView iconView = alertDialogController.iconView;
                if (iconView != null) {
                    if (iconId != 0) {
                        iconView.setVisibility(0);
                        alertDialogController.iconView.setImageResource(alertDialogController.iconId);
                    } else {
                        iconView.setVisibility(8);
                    }
                }
            }
        }
        CharSequence message = alertParams.message;
        if (message != null) {
            alertDialogController.message = message;
            TextView messageView = alertDialogController.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveButtonText = alertParams.positiveButtonText;
        // The ids -1, -2 and -3 are the positive, negative and neutral button constants of
        // DialogInterface. Each button is added only when its text was set.
        if (positiveButtonText != null) {
            alertDialogController.setButton(-1, positiveButtonText, alertParams.positiveButtonListener);
        }
        CharSequence negativeButtonText = alertParams.negativeButtonText;
        if (negativeButtonText != null) {
            alertDialogController.setButton(-2, negativeButtonText, alertParams.negativeButtonListener);
        }
        CharSequence neutralButtonText = alertParams.neutralButtonText;
        if (neutralButtonText != null) {
            alertDialogController.setButton(-3, neutralButtonText, alertParams.neutralButtonListener);
        }
        // A list view is built only when an adapter was set through setAdapter, and item clicks
        // are wired only if a click listener was also given.
        if (alertParams.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView)alertParams.inflater.inflate(alertDialogController.listLayout, null);
            // Single-choice lists take the controller's buttonPanelLayout for their rows; other
            // lists take its listItemLayout.
            int layout = alertParams.isSingleChoice ? alertDialogController.buttonPanelLayout : alertDialogController.listItemLayout;
            ListAdapter adapter = alertParams.adapter;
            alertDialogController.listAdapter = adapter == null ? new ChoiceListAdapter(alertParams.context, layout, android.R.id.text1, null) : adapter;
            alertDialogController.checkedItem = alertParams.checkedItem;
            if (alertParams.onClickListener != null) {
                listView.setOnItemClickListener(new AlertItemClickListener(alertParams, alertDialogController));
            }
            if (alertParams.isSingleChoice) {
                // Mode 1 is the single-choice mode of ListView, which goes with the checkedItem
                // copied above.
                listView.setChoiceMode(1);
            }
            alertDialogController.listView = listView;
        }
        View view = alertParams.view;
        // A content view set by setView becomes the controller's custom view, and shown is reset
        // to false.
        if (view != null) {
            alertDialogController.customView = view;
            alertDialogController.shown = false;
        }
        // Every dialog starts cancelable, including by a touch outside, with no cancel or dismiss
        // listener. A key listener is attached only when one was set.
        alertDialog2.setCancelable(true);
        alertDialog2.setCanceledOnTouchOutside(true);
        alertDialog2.setOnCancelListener(null);
        alertDialog2.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = alertParams.onKeyListener;
        if (onKeyListener != null) {
            alertDialog2.setOnKeyListener(onKeyListener);
        }
        return alertDialog2;
    }

    /**
     * Like every setter here, this only records values in AlertParams and throws
     * ClassCastException if params holds another type.
     */
    public void setAdapter(BaseAdapter baseAdapter, DialogInterface.OnClickListener onClickListener) {
        AlertParams alertParams = (AlertParams)this.params;
        alertParams.adapter = baseAdapter;
        alertParams.onClickListener = onClickListener;
    }

    /**
     * The string resource is resolved now through the themed context, so a missing id fails here
     * rather than in create.
     */
    public void setMessage(int n) {
        AlertParams alertParams = (AlertParams)this.params;
        alertParams.message = alertParams.context.getText(n);
    }

    public void setMessage(String message) {
        ((AlertParams)this.params).message = message;
    }

    public void setNegativeButton(int n, DialogInterface.OnClickListener onClickListener) {
        AlertParams alertParams = (AlertParams)this.params;
        alertParams.negativeButtonText = alertParams.context.getText(n);
        alertParams.negativeButtonListener = onClickListener;
    }

    /**
     * Adds a neutral button whose label is a fixed string resource, so callers supply only the
     * listener.
     */
    public void setDismissButton(NeutralButtonListener listener) {
        AlertParams alertParams = (AlertParams)this.params;
        alertParams.neutralButtonText = alertParams.context.getText(2131886445);
        alertParams.neutralButtonListener = listener;
    }

    public void setPositiveButton(int n, DialogInterface.OnClickListener onClickListener) {
        AlertParams alertParams = (AlertParams)this.params;
        alertParams.positiveButtonText = alertParams.context.getText(n);
        alertParams.positiveButtonListener = onClickListener;
    }

    public void setTitle(int n) {
        AlertParams alertParams = (AlertParams)this.params;
        alertParams.title = alertParams.context.getText(n);
    }

    public void setTitle(String title) {
        ((AlertParams)this.params).title = title;
    }

    public void setView(ViewGroup viewGroup) {
        ((AlertParams)this.params).view = viewGroup;
    }

    /**
     * Creates and shows a fresh dialog on each call and returns it so the caller can dismiss it
     * later.
     */
    public AlertDialog2 show() {
        AlertDialog2 alertDialog2 = this.create();
        alertDialog2.show();
        return alertDialog2;
    }

    /**
     * Used when params must be something other than AlertParams, such as the ByteReader that
     * readVarLong casts to; n goes straight into themeResId.
     */
    public AlertDialogBuilder(int n, Object params) {
        this.params = params;
        this.themeResId = n;
    }

    public AlertDialogBuilder(int n, Date date) {
        this.themeResId = n;
        this.params = date;
    }

    /**
     * Leaves params null and themeResId 0, so any method that reads a field through params throws
     * NullPointerException until params is set.
     */
    public AlertDialogBuilder() {
    }

    /**
     * Decodes one unsigned integer whose length comes from the leading zero bits of its first
     * byte. k leading zeros mean k more bytes follow; the marker bit is dropped and the rest is
     * read big-endian. For example, first byte 0x41 has one leading zero, so the value starts at
     * 0x01, a next byte of 0x23 yields 0x0123 (291), and themeResId grows by 2. A first byte of 0
     * has no marker bit and returns Long.MIN_VALUE without reading further.
     */
    public long readVarLong(ByteInput input) {
        ByteReader byteReader = (ByteReader)this.params;
        byte[] data = byteReader.data;
        int i = 0;
        input.readFully(data, 0, 1, false);
        int first = byteReader.data[0] & 0xFF;
        if (first == 0) {
            return Long.MIN_VALUE;
        }
        // The position of the leading one bit gives the number of extra bytes
        int mask = 128;
        int extraBytes = 0;
        // The loop ends because first is non-zero here. At most 7 extra bytes follow, so the
        // buffer needs room for 8.
        while ((first & mask) == 0) {
            mask >>= 1;
            ++extraBytes;
        }
        long value = first & ~mask;
        input.readFully(byteReader.data, 1, extraBytes, false);
        // i is raised before each read, so bytes 1 through extraBytes are folded in, and each one
        // shifts the earlier value left by eight bits.
        while (i < extraBytes) {
            ++i;
            value = (byteReader.data[i] & 0xFF) + (value << 8);
        }
        // Adds the whole encoded length, marker byte included, to the running count.
        this.themeResId = extraBytes + 1 + this.themeResId;
        return value;
    }
}

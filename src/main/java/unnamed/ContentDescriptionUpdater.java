/*
 * On each update, passes an icon button's current content description to
 * ViewCompatHelper.setTooltipText. Kind 0 targets the layout's iconView, and any other kind
 * targets endIconView.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ContentDescriptionUpdater implements UpdateListener {

    public final byte kind;

    public final IconLayout layout;

    public ContentDescriptionUpdater(IconLayout iconLayout, byte b) {
        this.kind = b;
        this.layout = iconLayout;
    }

    @Override
    public final void onUpdate() {
        switch (this.kind) {
            case 0:
                CheckableImageButton iconView = this.layout.iconView;
                ViewCompatHelper.setTooltipText(iconView, iconView.getContentDescription());
                return;
            default:
                CheckableImageButton endIconView = this.layout.endIconView;
                ViewCompatHelper.setTooltipText(endIconView, endIconView.getContentDescription());
                return;
        }
    }
}

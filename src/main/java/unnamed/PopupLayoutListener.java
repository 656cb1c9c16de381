/*
 * Global-layout callback that keeps one popup in step with its anchor. The kind byte picks the
 * type target is cast to: 0 a spinner, 1 a spinner popup window, 2 a cascading popup, and any
 * other value a simple popup. Kind 0 removes itself after its first run. The other kinds run on
 * every layout pass and either show the popup again against the anchor's new position or dismiss
 * it.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   /**
    * Must match the runtime type of target, because each branch casts without checking.
    */
   public final byte kind;
   public final Object target;

   public PopupLayoutListener(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onGlobalLayout() {
      Object target = this.target;
      switch (this.kind) {
         case 0: {
            SpinnerView spinner = (SpinnerView)target;
            if (!spinner.getInternalPopup().isShowing()) {
               // The spinner's popup is shown only if it is not already showing, using the
               // spinner's text direction and alignment.
               spinner.popup.show(spinner.getTextDirection(), spinner.getTextAlignment());
            }

            ViewTreeObserver observer = spinner.getViewTreeObserver();
            if (observer != null) {
               // The listener is removed here, so this branch acts on the first layout pass only.
               observer.removeOnGlobalLayoutListener(this);
            }
            break;
         }
         case 1: {
            SpinnerPopupWindow popupWindow = (SpinnerPopupWindow)target;
            View anchor = popupWindow.anchor;
            // getGlobalVisibleRect fills tempRect and returns false when no part of the anchor is
            // visible; the popup is then dismissed along with the detached case.
            if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(popupWindow.tempRect)) {
               popupWindow.updateLayout();
               popupWindow.show();
            } else {
               popupWindow.dismiss();
            }
            break;
         }
         case 2: {
            CascadingPopup cascadingPopup = (CascadingPopup)target;
            ArrayList itemList = cascadingPopup.items;
            // Does nothing once the popup is closed, has no items, or its first item's owner is
            // dismissed.
            if (cascadingPopup.isShowing() && itemList.size() > 0 && !((CascadingPopupItem)itemList.get(0)).owner.dismissed) {
               View anchorView = cascadingPopup.anchorView;
               if (anchorView != null && anchorView.isShown()) {
                  Iterator itemIterator = itemList.iterator();

                  // Every item's owner is shown again so that the whole cascade follows the
                  // anchor.
                  while(itemIterator.hasNext()) {
                     ((CascadingPopupItem)itemIterator.next()).owner.show();
                  }
               } else {
                  cascadingPopup.dismiss();
               }
            }
            break;
         }
         default: {
            SimplePopup simplePopup = (SimplePopup)target;
            PopupOwner popupOwner = simplePopup.popupOwner;
            // A dismissed owner or a popup that is not showing is left alone; a missing or hidden
            // anchor closes it.
            if (simplePopup.isShowing() && !popupOwner.dismissed) {
               View anchorView = simplePopup.anchorView;
               if (anchorView != null && anchorView.isShown()) {
                  popupOwner.show();
               } else {
                  simplePopup.dismiss();
               }
            }
         }
      }

   }
}

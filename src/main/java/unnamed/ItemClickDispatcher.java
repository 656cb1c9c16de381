/*
 * Item listener whose mode byte picks one of two targets. With mode 0, target is a
 * SpinnerPopupWindow: the clicked row becomes the anchor's selection, the click is re-sent to the
 * anchor, and the popup closes. With any other mode, target is a DropdownTextView: the chosen item
 * becomes its text, its own item listener is called with the popup list as parent, and the popup
 * closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final byte mode;
    public final Object target;

    public ItemClickDispatcher(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 0:
                SpinnerPopupWindow spinnerPopupWindow = (SpinnerPopupWindow) obj;
                AdapterView adapterView2 = spinnerPopupWindow.anchor;
                adapterView2.setSelection(i);
                // performItemClick runs only when the anchor has a listener. It passes the id that
                // the popup's adapter reports for that position.
                if (adapterView2.getOnItemClickListener() != null) {
                    adapterView2.performItemClick(view, i, spinnerPopupWindow.adapter.getItemId(i));
                }
                spinnerPopupWindow.dismiss();
                return;
            default:
                DropdownTextView dropdownTextView = (DropdownTextView) obj;
                PopupOwner popupOwner = dropdownTextView.listPopup;
                // A negative position means no row was given. The text then comes from the popup
                // list's selected item while the popup is showing, or from null otherwise.
                dropdownTextView.setText(DropdownTextView.convertSelection(dropdownTextView, i < 0 ? !popupOwner.popupWindow.isShowing() ? null : popupOwner.listView.getSelectedItem() : dropdownTextView.getAdapter().getItem(i)), false);
                AdapterView.OnItemClickListener onItemClickListener = dropdownTextView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // Fall back to the popup's current selection when no item was given
                    if (view == null || i < 0) {
                        // When the popup is hidden, the listener gets a null view, position -1 and
                        // id Long.MIN_VALUE. For example, with the popup showing and row 3
                        // selected, i = -1 becomes 3 and j becomes that row's id.
                        if (!popupOwner.popupWindow.isShowing()) {
                            view = null;
                        } else {
                            view = popupOwner.listView.getSelectedView();
                        }
                        if (!popupOwner.popupWindow.isShowing()) {
                            i = -1;
                        } else {
                            i = popupOwner.listView.getSelectedItemPosition();
                        }
                        if (!popupOwner.popupWindow.isShowing()) {
                            j = Long.MIN_VALUE;
                        } else {
                            j = popupOwner.listView.getSelectedItemId();
                        }
                    }
                    onItemClickListener.onItemClick(popupOwner.listView, view, i, j);
                }
                popupOwner.dismiss();
                return;
        }
    }
}

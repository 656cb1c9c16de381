/*
 * Keeps the state of one alert dialog: title, message, icon, custom views, list adapter and three
 * buttons, each with its text and an optional click Message. The constructor ties a DialogHandler
 * to the dialog through a weak reference, copies layout resource ids and a showTitle flag out of a
 * styled attribute array, then requests feature 1 through the dialog's delegate. setButton fills
 * the button fields, while the static helpers hasEditableText and resolvePanel touch none of this
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public final class AlertDialogController {

  public final Context context;
  public final AlertDialog2 dialog;
  public final Window window;
  public CharSequence title;
  public CharSequence message;
  public AlertController$RecycleListView listView;
  public View customView;
  public boolean shown = false;
  public Button buttonPositive;
  public CharSequence positiveButtonText;
  public Message positiveButtonMessage;
  public Button buttonNegative;
  public CharSequence negativeButtonText;
  public Message negativeButtonMessage;
  public Button buttonNeutral;
  public CharSequence neutralButtonText;
  public Message neutralButtonMessage;
  public NestedScrollView scrollView;
  public int iconId = 0;
  public Drawable icon;
  public ImageView iconView;
  public TextView titleView;
  public TextView messageView;
  public View customTitleView;
  public ListAdapter adapter;
  public int checkedItem = -1;
  
  public final ButtonHandler buttonHandler = new ButtonHandler(this, (byte) 1);
  public final DialogHandler dialogHandler;
  public final int dialogLayout;
  public final int listLayout;
  public final int buttonPanelLayout;
  public final int listItemLayout;
  public final boolean showTitle;
  
  public AlertDialogController(Context context, AlertDialog2 dialog, Window window) {
    this.context = context;
    this.dialog = dialog;
    this.window = window;
    DialogHandler handler = new DialogHandler();
    // The handler holds the dialog only weakly, so queued button messages don't keep the dialog
    // from being garbage collected.
    handler.dialogRef = new WeakReference(dialog);
    this.dialogHandler = handler;
    TypedArray a = context.obtainStyledAttributes(null, AlertDialogAttrs.ATTRS, 2130968623, 0);

    this.dialogLayout = a.getResourceId(0, 0);
    a.getResourceId(2, 0);
    this.listLayout = a.getResourceId(4, 0);
    a.getResourceId(5, 0);
    this.buttonPanelLayout = a.getResourceId(7, 0);
    this.listItemLayout = a.getResourceId(3, 0);
    this.showTitle = a.getBoolean(6, true);
    a.getDimensionPixelSize(1, 0);
    // The TypedArray must be recycled after the last read; the values kept are already in final
    // fields.
    a.recycle();

    dialog.getDelegate().requestFeature(1);
  }
  
  /**
   * whichButton -1, -2 and -3 pick the positive, negative and neutral slots. A non-null listener
   * becomes a Message from dialogHandler built from whichButton and the listener. A null listener
   * stores null, which clears any click Message set earlier for that slot. Other values go to
   * ThrowHelper.reportError.
   */
  public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
    Message msg = null;
    if (listener != null) {
      msg = this.dialogHandler.obtainMessage(whichButton, listener);
    }
    switch (whichButton) {
    case -1:
      this.positiveButtonText = text;
      this.positiveButtonMessage = msg;
      break;
    case -2: 
      this.negativeButtonText = text;
      this.negativeButtonMessage = msg;
      break;
    case -3: 
      this.neutralButtonText = text;
      this.neutralButtonMessage = msg;
      break;
    default: 
      ThrowHelper.reportError("Button does not exist");
    }
  }
  
  /**
   * Depth-first search for a view whose onCheckIsTextEditor is true, starting with v itself. A
   * ViewGroup's children are visited from the last index down, e.g. 2, 1, then 0 for three
   * children, each one recursively, stopping at the first match.
   */
  public static boolean hasEditableText(View v) {
    if (v.onCheckIsTextEditor()) {
      return true;
    }
    if (!(v instanceof ViewGroup)) {
      return false;
    }
    ViewGroup vg = (ViewGroup)v;
    for (int i = vg.getChildCount(); i > 0; i = i) {
      // The decrement sits here because the header's update does nothing; starting from the child
      // count, the first index read is count - 1.
      i--;
      if (hasEditableText(vg.getChildAt(i))) {
        return true;
      }
    }
    return false;
  }
  
  // Picks the custom panel when present (removing the default one), inflating stubs as needed.
  public static ViewGroup resolvePanel(View customPanel, View defaultPanel) {
    // With no custom panel the default is used, and a ViewStub is inflated so a real view comes
    // back. If both are null the result is null, and a non-ViewGroup view throws
    // ClassCastException.
    if (customPanel == null) {
      return (ViewGroup) (defaultPanel instanceof ViewStub ? ((ViewStub) defaultPanel).inflate() : defaultPanel);
    }
    // The unused default panel is detached so it doesn't stay in the layout beside the custom one.
    if (defaultPanel != null) {
      ViewParent parent = defaultPanel.getParent();
      if (parent instanceof ViewGroup) {
        ((ViewGroup) parent).removeView(defaultPanel);
      }
    }
    return (ViewGroup) (customPanel instanceof ViewStub ? ((ViewStub) customPanel).inflate() : customPanel);
  }
}

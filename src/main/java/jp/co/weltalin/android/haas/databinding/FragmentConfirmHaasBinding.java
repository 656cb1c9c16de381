/*
 * Binds the fragment_confirm_haas layout. inflate builds the tree and passes its root to bind,
 * which looks up seven children by id: six TextViews and one ListView. Only when every lookup
 * succeeds does it build an instance holding the root and those views. The first missing child
 * stops binding with an exception naming its id.
 */
package jp.co.weltalin.android.haas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.android.haas.R;

public final class FragmentConfirmHaasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterButton;

  @NonNull
  public final TextView guidText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView presetButton;

  @NonNull
  public final TextView recentSaveLogText;

  @NonNull
  public final TextView recentSendLogText;

  @NonNull
  public final TextView textView;

  /**
   * Private; bind is the only path to an instance, and it supplies views it has already found, in
   * the same order as the fields.
   */
  private FragmentConfirmHaasBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterButton, @NonNull TextView guidText, @NonNull ListView listView,
      @NonNull TextView presetButton, @NonNull TextView recentSaveLogText,
      @NonNull TextView recentSendLogText, @NonNull TextView textView) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.guidText = guidText;
    this.listView = listView;
    this.presetButton = presetButton;
    this.recentSaveLogText = recentSaveLogText;
    this.recentSendLogText = recentSendLogText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given, cast from View.
    return rootView;
  }

  @NonNull
  public static FragmentConfirmHaasBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmHaasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.fragment_confirm_haas, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmHaasBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.filterButton;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.guidText;
      TextView guidText = ViewBindings.findChildViewById(rootView, id);
      if (guidText == null) {
        break missingId;
      }

      id = R.id.listView;
      // Assigned as a ListView, so the child with this id must be a ListView, or the assignment
      // fails with a ClassCastException.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.presetButton;
      TextView presetButton = ViewBindings.findChildViewById(rootView, id);
      if (presetButton == null) {
        break missingId;
      }

      id = R.id.recentSaveLogText;
      TextView recentSaveLogText = ViewBindings.findChildViewById(rootView, id);
      if (recentSaveLogText == null) {
        break missingId;
      }

      id = R.id.recentSendLogText;
      TextView recentSendLogText = ViewBindings.findChildViewById(rootView, id);
      if (recentSendLogText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentConfirmHaasBinding((ConstraintLayout) rootView, filterButton, guidText,
          listView, presetButton, recentSaveLogText, recentSendLogText, textView);
    }
    // id still holds the child that failed. For example, it is R.id.presetButton when the first
    // three lookups succeeded, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

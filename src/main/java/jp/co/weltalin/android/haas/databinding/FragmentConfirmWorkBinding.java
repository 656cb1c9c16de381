/*
 * Binds the fragment_confirm_work layout to thirteen TextView fields under a LinearLayout root.
 * inflate creates the view tree and hands its root to bind. bind looks the children up by id one
 * after another and constructs an instance only once all thirteen are found. The first lookup that
 * returns null ends binding with a NullPointerException naming that id, so no instance ever holds
 * a null view.
 */
package jp.co.weltalin.android.haas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.android.haas.R;

public final class FragmentConfirmWorkBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView field is final and is set once by the constructor, from a view that bind
   * found.
   */
  @NonNull
  public final TextView launchTriggerHaasLocationText;

  @NonNull
  public final TextView launchTriggerPointText;

  @NonNull
  public final TextView launchTriggerSvLocationText;

  @NonNull
  public final TextView legacySendHaasLocationText;

  @NonNull
  public final TextView saveHaasLocationText;

  @NonNull
  public final TextView savePointText;

  @NonNull
  public final TextView saveSvLocationText;

  @NonNull
  public final TextView sendHaasLocationText;

  @NonNull
  public final TextView sendLastLocationText;

  @NonNull
  public final TextView sendPointText;

  @NonNull
  public final TextView sensorEventText;

  @NonNull
  public final TextView setScheduleText;

  @NonNull
  public final TextView userBasicInfoText;

  /**
   * Private; only bind calls it, passing the views in field order. Keep the arguments in that
   * order: all share the type TextView, so a swap would still compile.
   */
  private FragmentConfirmWorkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView launchTriggerHaasLocationText, @NonNull TextView launchTriggerPointText,
      @NonNull TextView launchTriggerSvLocationText, @NonNull TextView legacySendHaasLocationText,
      @NonNull TextView saveHaasLocationText, @NonNull TextView savePointText,
      @NonNull TextView saveSvLocationText, @NonNull TextView sendHaasLocationText,
      @NonNull TextView sendLastLocationText, @NonNull TextView sendPointText,
      @NonNull TextView sensorEventText, @NonNull TextView setScheduleText,
      @NonNull TextView userBasicInfoText) {
    this.rootView = rootView;
    this.launchTriggerHaasLocationText = launchTriggerHaasLocationText;
    this.launchTriggerPointText = launchTriggerPointText;
    this.launchTriggerSvLocationText = launchTriggerSvLocationText;
    this.legacySendHaasLocationText = legacySendHaasLocationText;
    this.saveHaasLocationText = saveHaasLocationText;
    this.savePointText = savePointText;
    this.saveSvLocationText = saveSvLocationText;
    this.sendHaasLocationText = sendHaasLocationText;
    this.sendLastLocationText = sendLastLocationText;
    this.sendPointText = sendPointText;
    this.sensorEventText = sensorEventText;
    this.setScheduleText = setScheduleText;
    this.userBasicInfoText = userBasicInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentConfirmWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment keeps inflate's return value as the layout root. With true it
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_confirm_work, parent, false);
    if (attachToParent) {
      // Attaching by hand dereferences parent, so a true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmWorkBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten each time, so it always names the child
      // currently being checked.
      id = R.id.launchTriggerHaasLocationText;
      // A view under one of these ids that is not a TextView makes the assignment throw
      // ClassCastException instead of reaching the missing-id path.
      TextView launchTriggerHaasLocationText = ViewBindings.findChildViewById(rootView, id);
      if (launchTriggerHaasLocationText == null) {
        break missingId;
      }

      id = R.id.launchTriggerPointText;
      TextView launchTriggerPointText = ViewBindings.findChildViewById(rootView, id);
      if (launchTriggerPointText == null) {
        break missingId;
      }

      id = R.id.launchTriggerSvLocationText;
      TextView launchTriggerSvLocationText = ViewBindings.findChildViewById(rootView, id);
      if (launchTriggerSvLocationText == null) {
        break missingId;
      }

      id = R.id.legacySendHaasLocationText;
      TextView legacySendHaasLocationText = ViewBindings.findChildViewById(rootView, id);
      if (legacySendHaasLocationText == null) {
        break missingId;
      }

      id = R.id.saveHaasLocationText;
      TextView saveHaasLocationText = ViewBindings.findChildViewById(rootView, id);
      if (saveHaasLocationText == null) {
        break missingId;
      }

      id = R.id.savePointText;
      TextView savePointText = ViewBindings.findChildViewById(rootView, id);
      if (savePointText == null) {
        break missingId;
      }

      id = R.id.saveSvLocationText;
      TextView saveSvLocationText = ViewBindings.findChildViewById(rootView, id);
      if (saveSvLocationText == null) {
        break missingId;
      }

      id = R.id.sendHaasLocationText;
      TextView sendHaasLocationText = ViewBindings.findChildViewById(rootView, id);
      if (sendHaasLocationText == null) {
        break missingId;
      }

      id = R.id.sendLastLocationText;
      TextView sendLastLocationText = ViewBindings.findChildViewById(rootView, id);
      if (sendLastLocationText == null) {
        break missingId;
      }

      id = R.id.sendPointText;
      TextView sendPointText = ViewBindings.findChildViewById(rootView, id);
      if (sendPointText == null) {
        break missingId;
      }

      id = R.id.sensorEventText;
      TextView sensorEventText = ViewBindings.findChildViewById(rootView, id);
      if (sensorEventText == null) {
        break missingId;
      }

      id = R.id.setScheduleText;
      TextView setScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (setScheduleText == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all thirteen children exist.
      id = R.id.userBasicInfoText;
      TextView userBasicInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userBasicInfoText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentConfirmWorkBinding((LinearLayout) rootView, launchTriggerHaasLocationText,
          launchTriggerPointText, launchTriggerSvLocationText, legacySendHaasLocationText,
          saveHaasLocationText, savePointText, saveSvLocationText, sendHaasLocationText,
          sendLastLocationText, sendPointText, sensorEventText, setScheduleText, userBasicInfoText);
    }
    // Example: if sendPointText is the first missing child, id equals R.id.sendPointText here. The
    // message then ends with that id's full resource name, in the form package:id/sendPointText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_ult_check layout to typed fields. inflate creates the tree and hands its root
 * to bind. bind looks up one Button and three TextViews by id and builds an instance only when all
 * four exist. A missing child ends in an exception that names it.
 */
package jp.co.weltalin.android.haas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.weltalin.android.haas.R;

public final class ActivityUltCheckBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button doEventBeacon;

  public final TextView eicookie;

  public final TextView loggerType;

  public final TextView userAgent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityUltCheckBinding(ConstraintLayout rootView, Button doEventBeacon,
      TextView eicookie, TextView loggerType, TextView userAgent) {
    this.rootView = rootView;
    this.doEventBeacon = doEventBeacon;
    this.eicookie = eicookie;
    this.loggerType = loggerType;
    this.userAgent = userAgent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityUltCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUltCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. The optional attach is
    // done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ult_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUltCheckBinding bind(View rootView) {
    // Looks up each required child; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.doEventBeacon;
      Button doEventBeacon = ViewBindings.findChildViewById(rootView, id);
      if (doEventBeacon == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so after a break it holds the first missing child. If
      // eicookie is missing, the message names eicookie even if loggerType is missing too.
      id = R.id.eicookie;
      TextView eicookie = ViewBindings.findChildViewById(rootView, id);
      if (eicookie == null) {
        break missingId;
      }

      id = R.id.loggerType;
      TextView loggerType = ViewBindings.findChildViewById(rootView, id);
      if (loggerType == null) {
        break missingId;
      }

      id = R.id.userAgent;
      TextView userAgent = ViewBindings.findChildViewById(rootView, id);
      if (userAgent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityUltCheckBinding((ConstraintLayout) rootView, doEventBeacon, eicookie,
          loggerType, userAgent);
    }
    // Ends with a NullPointerException whose message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

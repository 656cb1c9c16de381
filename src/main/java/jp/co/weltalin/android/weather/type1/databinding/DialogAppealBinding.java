package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/dialog_appeal, written as the build tools would generate it. */
public final class DialogAppealBinding {
  private final ConstraintLayout rootView;
  public final ImageView image;
  public final TextView message;
  public final TextView messageSub;

  private DialogAppealBinding(ConstraintLayout rootView, ImageView image, TextView message, TextView messageSub) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.messageSub = messageSub;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogAppealBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_appeal, null, false));
  }

  public static DialogAppealBinding bind(View rootView) {
    return new DialogAppealBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.image),
        rootView.findViewById(R.id.message), rootView.findViewById(R.id.message_sub));
  }
}

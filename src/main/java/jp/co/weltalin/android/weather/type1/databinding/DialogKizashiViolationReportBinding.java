package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/dialog_kizashi_violation_report, written as the build tools would generate it. */
public final class DialogKizashiViolationReportBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.RadioButton reason1;
  public final android.widget.RadioButton reason2;
  public final android.widget.RadioButton reason3;
  public final android.widget.RadioButton reason4;
  public final android.widget.RadioButton reason5;
  public final android.widget.RadioButton reason6;
  public final android.widget.RadioButton reason99;
  public final android.widget.EditText detail;

  private DialogKizashiViolationReportBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.reason1 = rootView.findViewById(R.id.reason1);
    this.reason2 = rootView.findViewById(R.id.reason2);
    this.reason3 = rootView.findViewById(R.id.reason3);
    this.reason4 = rootView.findViewById(R.id.reason4);
    this.reason5 = rootView.findViewById(R.id.reason5);
    this.reason6 = rootView.findViewById(R.id.reason6);
    this.reason99 = rootView.findViewById(R.id.reason99);
    this.detail = rootView.findViewById(R.id.detail);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static DialogKizashiViolationReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogKizashiViolationReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_kizashi_violation_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKizashiViolationReportBinding bind(View rootView) {
    return new DialogKizashiViolationReportBinding((android.widget.LinearLayout) rootView);
  }
}

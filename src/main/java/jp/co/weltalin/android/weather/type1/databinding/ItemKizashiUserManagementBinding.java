package jp.co.weltalin.android.weather.type1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/item_kizashi_user_management, written as the build tools would generate it. */
public final class ItemKizashiUserManagementBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView userManagementBlockStatus;
  public final android.widget.Button clearBlockUser;

  private ItemKizashiUserManagementBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    this.userManagementBlockStatus = rootView.findViewById(R.id.user_management_block_status);
    this.clearBlockUser = rootView.findViewById(R.id.clear_block_user);
  }

  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ItemKizashiUserManagementBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemKizashiUserManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kizashi_user_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemKizashiUserManagementBinding bind(View rootView) {
    return new ItemKizashiUserManagementBinding((android.widget.LinearLayout) rootView);
  }
}

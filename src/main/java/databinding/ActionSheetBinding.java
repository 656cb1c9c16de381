package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import jp.co.weltalin.android.weather.type1.R;

/** View binding of layout/action_sheet, written as the build tools would generate it. */
public final class ActionSheetBinding {
  public final LinearLayout actionSheet;
  public final TextView headerTitle;
  public final View loadingView;
  public final View errorView;
  public final TextView errorMessage;
  public final Button retryButton;
  public final RecyclerView recyclerView;

  private ActionSheetBinding(LinearLayout actionSheet, TextView headerTitle, View loadingView, View errorView,
      TextView errorMessage, Button retryButton, RecyclerView recyclerView) {
    this.actionSheet = actionSheet;
    this.headerTitle = headerTitle;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.errorMessage = errorMessage;
    this.retryButton = retryButton;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return actionSheet;
  }

  public static ActionSheetBinding bind(View rootView) {
    return new ActionSheetBinding((LinearLayout) rootView, rootView.findViewById(R.id.header_title),
        rootView.findViewById(R.id.loading_view), rootView.findViewById(R.id.error_view),
        rootView.findViewById(R.id.error_message), rootView.findViewById(R.id.retry_button),
        rootView.findViewById(R.id.recycler_view));
  }
}

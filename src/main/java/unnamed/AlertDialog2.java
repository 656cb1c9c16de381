/*
 * Builds and runs an alert dialog whose content is kept in an AlertDialogController made in the
 * constructor. Callers fill the controller with texts, buttons, icon, list or custom view before
 * the dialog is created. onCreate then sets the controller's layout, finds each panel, and shows,
 * hides or moves views to match that state. Key events are offered to the controller's scroll view
 * first, and setTitle keeps the controller, any existing title view and the window title in step.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

public class AlertDialog2 extends ThemedDialog implements DialogInterface {
   /**
    * Holds every piece of dialog content plus the views that onCreate looks up, and is built with
    * this dialog's context and window.
    */
   public final AlertDialogController controller;

   public AlertDialog2(ContextThemeWrapper context, int themeResId) {
      // The theme must be resolved inside the super call, because super has to be the first
      // statement and needs the final theme id.
      super(context, resolveDialogTheme(context, themeResId));
      // getContext() and getWindow() are read only after super returns, so the controller gets
      // what the superclass set up.
      this.controller = new AlertDialogController(this.getContext(), this, this.getWindow());
   }

   /**
    * Returns resId unchanged when its top byte is nonzero. Otherwise, for example when resId is 0,
    * it looks up a theme attribute and returns the resource that attribute points to.
    */
   public static int resolveDialogTheme(Context context, int resId) {
      // a value carrying a package id is already a theme resource
      if ((resId >>> 24 & 255) >= 1) {
         return resId;
      } else {
         TypedValue outValue = new TypedValue();
         // Passing true follows references, so outValue.resourceId holds the final resource and
         // not an intermediate attribute.
         context.getTheme().resolveAttribute(2130968624, outValue, true);
         return outValue.resourceId;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AlertDialogController controller = this.controller;
      // The layout has to be set before any findViewById below, because every lookup searches the
      // window's content.
      int layoutResId = controller.dialogLayout;
      controller.dialog.setContentView(layoutResId);
      Context context = controller.context;
      Window window = controller.window;
      // parentPanel supplies the default top, content and button panels; the same ids are searched
      // for again inside customPanel further down.
      View parentPanel = window.findViewById(2131297798);
      View defaultTopPanel = parentPanel.findViewById(2131298105);
      View defaultContentPanel = parentPanel.findViewById(2131296695);
      View defaultButtonPanel = parentPanel.findViewById(2131296536);
      ViewGroup customPanel = (ViewGroup)parentPanel.findViewById(2131296712);
      View customView = controller.customView;
      if (controller.customView == null) {
         customView = null;
      }

      boolean hasCustomView;
      if (customView != null) {
         hasCustomView = true;
      } else {
         hasCustomView = false;
      }

      // Window flag bits 131072 are set unless there is a custom view in which hasEditableText
      // finds editable text.
      if (!hasCustomView || !AlertDialogController.hasEditableText(customView)) {
         window.setFlags(131072, 131072);
      }

      if (hasCustomView) {
         FrameLayout custom = (FrameLayout)window.findViewById(2131296711);
         custom.addView(customView, new ViewGroup.LayoutParams(-1, -1));
         // When controller.shown is true, the padding around the custom view's frame is cleared.
         if (controller.shown) {
            custom.setPadding(0, 0, 0, 0);
         }

         if (controller.listView != null) {
            ((WeightedLayoutParams)customPanel.getLayoutParams()).weight = 0.0F;
         }
      } else {
         // Without a custom view the custom panel gets visibility 8, and hasCustomPanel reads that
         // later.
         customPanel.setVisibility(8);
      }

      View topPanel = customPanel.findViewById(2131298105);
      View contentPanel = customPanel.findViewById(2131296695);
      View buttonPanel = customPanel.findViewById(2131296536);
      // Each panel found inside customPanel is paired with its default from parentPanel, and
      // resolveViewGroup's result serves as that panel for the rest of the method.
      ViewGroup topPanel1 = AlertDialogController.resolveViewGroup(topPanel, defaultTopPanel);
      ViewGroup contentPanel1 = AlertDialogController.resolveViewGroup(contentPanel, defaultContentPanel);
      ViewGroup buttonPanel1 = AlertDialogController.resolveViewGroup(buttonPanel, defaultButtonPanel);
      controller.scrollView = (NestedScrollView)window.findViewById(2131297909);
      // The scroll view is made non-focusable and has nested scrolling turned off; onKeyDown and
      // onKeyUp pass key events to it instead.
      controller.scrollView.setFocusable(false);
      controller.scrollView.setNestedScrollingEnabled(false);
      controller.messageView = (TextView)contentPanel1.findViewById(16908299);
      TextView messageView = controller.messageView;
      if (messageView != null) {
         if (controller.message != null) {
            messageView.setText(controller.message);
         } else {
            // With no message, the message view is hidden and detached from the scroll view.
            messageView.setVisibility(8);
            controller.scrollView.removeView(controller.messageView);
            if (controller.listView != null) {
               // A list takes the scroll view's place at the same child index, so it keeps the
               // scroll view's position among its siblings. Without a list, the whole content
               // panel is hidden instead.
               ViewGroup scrollParent = (ViewGroup)controller.scrollView.getParent();
               int childIndex = scrollParent.indexOfChild(controller.scrollView);
               scrollParent.removeViewAt(childIndex);
               scrollParent.addView(controller.listView, childIndex, new ViewGroup.LayoutParams(-1, -1));
            } else {
               contentPanel1.setVisibility(8);
            }
         }
      }

      controller.positiveButton = (Button)buttonPanel1.findViewById(16908313);
      // All three buttons share the controller's one click handler.
      ButtonClickHandler buttonListener = controller.buttonHandler;
      controller.positiveButton.setOnClickListener(buttonListener);
      // whichButtons collects one bit per visible button: positive 1, negative 2, neutral 4. For
      // example, positive and neutral text give 1 | 4 = 5.
      int whichButtons;
      boolean hasText;
      // Null or empty text hides the button, so only buttons that have text appear.
      if (TextUtils.isEmpty(controller.positiveButtonText)) {
         controller.positiveButton.setVisibility(8);
         whichButtons = 0;
      } else {
         controller.positiveButton.setText(controller.positiveButtonText);
         controller.positiveButton.setVisibility(0);
         whichButtons = 1;
      }

      controller.negativeButton = (Button)buttonPanel1.findViewById(16908314);
      controller.negativeButton.setOnClickListener(buttonListener);
      // hasText is true when the negative text is empty, and in that case the button is hidden;
      // the neutral button below follows the same rule.
      hasText = TextUtils.isEmpty(controller.negativeButtonText);
      if (hasText) {
         controller.negativeButton.setVisibility(8);
      } else {
         controller.negativeButton.setText(controller.negativeButtonText);
         controller.negativeButton.setVisibility(0);
         whichButtons |= 2;
      }

      controller.neutralButton = (Button)buttonPanel1.findViewById(16908315);
      controller.neutralButton.setOnClickListener(buttonListener);
      hasText = TextUtils.isEmpty(controller.neutralButtonText);
      if (hasText) {
         controller.neutralButton.setVisibility(8);
      } else {
         controller.neutralButton.setText(controller.neutralButtonText);
         controller.neutralButton.setVisibility(0);
         whichButtons |= 4;
      }

      TypedValue out = new TypedValue();
      // A nonzero value of this theme attribute turns centering on. whichButtons must be exactly
      // 1, 2 or 4, so a mask such as 3 or 5 leaves the layout params as they are.
      context.getTheme().resolveAttribute(2130968622, out, true);
      if (out.data != 0) {
         // a single visible button is centered
         if (whichButtons == 1) {
            View positive = controller.positiveButton;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)positive.getLayoutParams();
            params.gravity = 1;
            params.weight = 0.5F;
            positive.setLayoutParams(params);
         } else if (whichButtons == 2) {
            View negative = controller.negativeButton;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)negative.getLayoutParams();
            params.gravity = 1;
            params.weight = 0.5F;
            negative.setLayoutParams(params);
         } else if (whichButtons == 4) {
            View neutral = controller.neutralButton;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)neutral.getLayoutParams();
            params.gravity = 1;
            params.weight = 0.5F;
            neutral.setLayoutParams(params);
         }
      }

      // With no button text at all the button panel is hidden, and hasButtonPanel reads that
      // below.
      if (whichButtons == 0) {
         buttonPanel1.setVisibility(8);
      }

      // A title panel supplied by the controller replaces the standard title: it becomes the first
      // child of the top panel, and the spacer is hidden.
      if (controller.customPanel != null) {
         ViewGroup.LayoutParams customLp = new ViewGroup.LayoutParams(-1, -2);
         topPanel1.addView(controller.customPanel, 0, customLp);
         View topSpacer = window.findViewById(2131298092);
         topSpacer.setVisibility(8);
      } else {
         controller.iconView = (ImageView)window.findViewById(16908294);
         // The standard title appears only when the title is non-empty and showTitle is set.
         // Otherwise the spacer, the icon and the whole top panel are hidden.
         if (!TextUtils.isEmpty(controller.title) && controller.showTitle) {
            controller.titleView = (TextView)window.findViewById(2131296411);
            controller.titleView.setText(controller.title);
            // iconId wins over the icon drawable. With neither, the title view copies the icon
            // view's padding and then the icon is hidden.
            if (controller.iconId != 0) {
               controller.iconView.setImageResource(controller.iconId);
            } else if (controller.icon != null) {
               controller.iconView.setImageDrawable(controller.icon);
            } else {
               controller.titleView.setPadding(controller.iconView.getPaddingLeft(), controller.iconView.getPaddingTop(), controller.iconView.getPaddingRight(), controller.iconView.getPaddingBottom());
               controller.iconView.setVisibility(8);
            }
         } else {
            View topSpacer2 = window.findViewById(2131298092);
            topSpacer2.setVisibility(8);
            controller.iconView.setVisibility(8);
            topPanel1.setVisibility(8);
         }
      }

      // These flags read visibilities set above, so they must come after every panel, button and
      // title step.
      boolean hasCustomPanel = customPanel.getVisibility() != 8;
      boolean hasTopPanel = topPanel1 != null && topPanel1.getVisibility() != 8;
      boolean hasButtonPanel = buttonPanel1.getVisibility() != 8;
      // Without buttons, a spacer in the content panel is shown instead, if the layout has one.
      if (!hasButtonPanel) {
         View buttonSpacer = contentPanel1.findViewById(2131298046);
         if (buttonSpacer != null) {
            buttonSpacer.setVisibility(0);
         }
      }

      if (hasTopPanel) {
         if (controller.scrollView != null) {
            controller.scrollView.setClipToPadding(true);
         }

         // The divider under the title is shown only when a message or a list sits below it; with
         // no title, a content spacer is shown instead.
         View topDivider = null;
         if (controller.message != null || controller.listView != null) {
            topDivider = topPanel1.findViewById(2131298090);
         }

         if (topDivider != null) {
            topDivider.setVisibility(0);
         }
      } else {
         View contentSpacer = contentPanel1.findViewById(2131298047);
         if (contentSpacer != null) {
            contentSpacer.setVisibility(0);
         }
      }

      AlertController$RecycleListView listView = controller.listView;
      // When a panel is missing next to the list, that side's padding is replaced: the top takes
      // listView.a when there is no top panel, and the bottom takes listView.b when there are no
      // buttons. Sides that have a panel keep their current padding.
      if (listView != null && (hasButtonPanel == false || hasTopPanel == false)) {
         listView.setPadding(listView.getPaddingLeft(), hasTopPanel ? listView.getPaddingTop() : listView.a, listView.getPaddingRight(), hasButtonPanel ? listView.getPaddingBottom() : listView.b);
      }

      // Scroll indicators are set up only when the custom panel is hidden. They go on the list if
      // there is one, otherwise on the scroll view.
      if (!hasCustomPanel) {
         View scrollTarget = controller.listView;
         if (scrollTarget == null) {
            scrollTarget = controller.scrollView;
         }

         if (scrollTarget != null) {
            // Bit 1 is set for a top panel and bit 2 for buttons, under mask 3. Both panels give
            // 3, buttons alone give 2, and neither gives 0.
            int indicators = (hasButtonPanel ? 2 : 0) | (hasTopPanel ? 1 : 0);
            View topIndicator = window.findViewById(2131297908);
            View bottomIndicator = window.findViewById(2131297907);
            WeakHashMap viewMap = ViewStateRegistry.views;
            scrollTarget.setScrollIndicators(indicators, 3);
            // The separate indicator views, where present, are taken out of the content panel
            // after the target's indicators are set.
            if (topIndicator != null) {
               contentPanel1.removeView(topIndicator);
            }

            if (bottomIndicator != null) {
               contentPanel1.removeView(bottomIndicator);
            }
         }
      }

      listView = controller.listView;
      if (listView != null) {
         ListAdapter adapter = controller.listAdapter;
         // The adapter is attached only when both a list and an adapter exist.
         if (adapter != null) {
            listView.setAdapter(adapter);
            int checkedItem = controller.checkedItem;
            // A checkedItem of -1 or lower means nothing is preselected; a value of 2, for
            // example, checks item 2 and selects it.
            if (checkedItem > -1) {
               listView.setItemChecked(checkedItem, true);
               listView.setSelection(checkedItem);
            }
         }
      }

   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // The event is consumed when the scroll view exists and its i method returns true for it.
      // Otherwise the superclass handles it, and that includes the time before onCreate has found
      // the scroll view.
      return this.controller.scrollView != null && this.controller.scrollView.i(event) ? true : super.onKeyDown(keyCode, event);
   }

   @Override
   public final boolean onKeyUp(int keyCode, KeyEvent event) {
      // Key-up events follow the same routing as key-down.
      return this.controller.scrollView != null && this.controller.scrollView.i(event) ? true : super.onKeyUp(keyCode, event);
   }

   @Override
   public final void setTitle(CharSequence title) {
      super.setTitle(title);
      AlertDialogController controller = this.controller;
      // The title is stored in the controller so that a later onCreate shows it. The title view
      // exists only after onCreate, hence the null check.
      controller.title = title;
      TextView titleView = controller.titleView;
      if (titleView != null) {
         titleView.setText(title);
      }

      controller.window.setTitle(title);
   }
}

/*
 * Static wrappers that forward single calls to newer Android platform APIs for notification
 * channels, icons, location, accessibility, display cutouts, windows, content capture and input
 * editors. The class has no fields, so each method stands alone: callers pass in the platform
 * object and get the platform result back or nothing.
 */
package unnamed;

import android.app.NotificationChannel;
import android.graphics.Insets;
import android.graphics.drawable.Icon;
import android.location.LocationManager;
import android.net.Uri;
import android.os.CancellationSignal;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import java.util.concurrent.Executor;

public abstract class AndroidApiCompat {
  public static Icon createAdaptiveBitmapIcon(Uri uri) {
    return Icon.createWithAdaptiveBitmapContentUri(uri);
  }

  public static void readConversationId(NotificationChannel channel) {
    channel.getConversationId();
  }

  /**
   * Asks the provider for one current location fix. The platform callback runs on the given
   * executor and the lambda hands its location straight to the consumer, while the cancellation
   * signal can stop the request before it reports.
   */
  public static void requestCurrentLocation(
      LocationManager locationManager,
      String provider,
      CancellationSignal cancellationSignal,
      Executor executor,
      LocationConsumer consumer) {
    locationManager.getCurrentLocation(
        provider,
        cancellationSignal,
        executor,
        location -> consumer.accept(location));
  }

  public static void readParentChannelId(NotificationChannel channel) {
    channel.getParentChannelId();
  }

  public static CharSequence getStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
    return accessibilityNodeInfo.getStateDescription();
  }

  public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
    return displayCutout.getWaterfallInsets();
  }

  public static void readImportantConversation(NotificationChannel channel) {
    channel.isImportantConversation();
  }

  /**
   * Clears {@link View#SYSTEM_UI_FLAG_LAYOUT_STABLE} on the decor view when {@code
   * decorFitsWindow} is true and sets it otherwise, then calls {@link
   * Window#setDecorFitsSystemWindows(boolean)}.
   *
   * @param window The window to call {@link Window#setDecorFitsSystemWindows(boolean)} on.
   * @param decorFitsWindow The value to provide to {@link
   *     Window#setDecorFitsSystemWindows(boolean)}.
   */
  public static void setDecorFitsWindow(Window window, boolean decorFitsWindow) {
    View decorView = window.getDecorView();
    int currentVisibility = decorView.getSystemUiVisibility();
    if (decorFitsWindow) {
      // Clearing with & ~flag drops only the layout-stable bit and keeps every other visibility
      // flag; for example 0x102 & ~0x100 gives 0x002.
      currentVisibility = currentVisibility & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    } else {
      currentVisibility = currentVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    }
    decorView.setSystemUiVisibility(currentVisibility);
    window.setDecorFitsSystemWindows(decorFitsWindow);
  }

  public static void setImportantForContentCapture(View view) {
    // Opts this view into content capture with the YES importance constant instead of leaving the
    // choice to the platform's automatic default.
    view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
  }

  public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence surroundingText) {
    // A start offset of 0 declares that the given text begins at the very start of the editor's
    // content.
    editorInfo.setInitialSurroundingSubText(surroundingText, /* subTextStart= */ 0);
  }

  public static void setStateDescription(
      AccessibilityNodeInfo accessibilityNodeInfo, CharSequence stateDescription) {
    accessibilityNodeInfo.setStateDescription(stateDescription);
  }
}

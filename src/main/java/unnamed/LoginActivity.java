/*
 * Base screen for a login flow. It shows loading through a ProgressHandler, sends analytics events
 * labelled by login type, and closes itself in finishLogin. The handler's activity reference is
 * set on create and resume and cleared on destroy. Messages are held in pendingMessages while
 * paused, and onResume delivers them in order. Subclasses supply the login type and loading text,
 * and can react through the empty auth and session hooks.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Toast;

import java.util.Objects;
import java.util.Vector;
import java.util.WeakHashMap;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;
import jp.co.weltalin.yconnect.sso.YJLoginException;

public abstract class LoginActivity extends BaseComponentActivity {
   public static final int DEFAULT_STATUS = 0;
   public ProgressHandler handler;
   public LoginAnalytics analytics;
   /**
    * When false, onCreate sends no start event; finishLogin does not check this flag.
    */
   public boolean trackingEnabled = true;
   /**
    * Analytics label taken from getLoginType in onCreate; while it is null, no start or result
    * analytics events are sent.
    */
   public String loginType = null;

   public void onAuthChanged(boolean loginProcessStarted) {
   }

   public void onSessionChanged(String accountName, boolean loginProcessStarted) {
   }

   public final void showLoading() {
      // Message code 1 carries the loading text; finishLogin sends code 2.
      this.handler.sendMessage(this.handler.obtainMessage(1, this.getLoadingMessage()));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      IndexedFunction barCheck = new IndexedFunction((byte)29);
      EdgeToEdgeHelper.enable(this, new BarStyle(0, 0, barCheck), 2);
      super.onCreate(savedInstanceState);
      this.setContentView(2131492902);
      View rootView = this.findViewById(2131296442);
      MultiCallback insetsCallback = new MultiCallback((byte)13);
      WeakHashMap viewMap = ViewStateRegistry.views;
      WindowInsetsHelper.setInsetsListener(rootView, insetsCallback);
      // The handler must exist and point at this activity before showLoading posts its first
      // message.
      this.handler = new ProgressHandler();
      this.handler.activity = this;
      this.showLoading();
      this.analytics = new LoginAnalytics(this, YJLoginManager.getInstance().f());
      SSOLoginTypeDetail detail = this.getLoginType();
      String type;
      // Ordinals 0 and 5 share the zero_tap label. Ordinals 4, 6 and anything above 7 map to null,
      // which turns off this screen's analytics events.
      switch (detail.ordinal()) {
         case 0:
         case 5:
            type = "zero_tap";
            break;
         case 1:
            type = "one_tap";
            break;
         case 2:
            type = "promotion";
            break;
         case 3:
            type = "deeplink";
            break;
         case 7:
            type = "another_account";
            break;
         default:
            type = null;
            break;
      }

      this.loginType = type;
      if (this.trackingEnabled) {
         AuthEventTracker tracker = AuthEventTracker.INSTANCE;
         if (this.loginType != null) {
            LoginAnalytics loginAnalytics = this.analytics;
            loginAnalytics.sendEvent("login", this.loginType, "start", (String)null);
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The handler stops referring to the activity once it is destroyed.
      this.handler.activity = null;
   }

   @Override
   public final void onPause() {
      super.onPause();
      // From here until onResume, the handler's deferMessages flag is set.
      this.handler.deferMessages = true;
   }

   @Override
   public void onResume() {
      super.onResume();
      ProgressHandler progressHandler = this.handler;
      progressHandler.activity = this;
      Vector pending = progressHandler.pendingMessages;
      progressHandler.deferMessages = false;
      // deliver the messages queued while paused
      while (!pending.isEmpty()) {
         Message message = (Message)pending.elementAt(0);
         pending.removeElementAt(0);
         progressHandler.handleMessageNow(message);
      }

   }

   public final void finishLogin(boolean loginSuccess, boolean notifyHelper, boolean showMessageBox, String errorMessage) {
      Handler progressHandler = this.handler;
      // Code 2 is sent first, before reporting, the toast and finish.
      progressHandler.sendMessage(progressHandler.obtainMessage(2));
      // With notifyHelper set, the tracker gets the result every time, while the analytics event
      // also needs a non-null login type.
      if (notifyHelper) {
         String result = "failure";
         if (loginSuccess) {
            result = "success";
         }

         AuthEventTracker tracker = AuthEventTracker.INSTANCE;
         AuthEventTracker.onLoginResult(loginSuccess, this.getLoginType(), errorMessage);
         if (this.loginType != null) {
            LoginAnalytics loginAnalytics = this.analytics;
            loginAnalytics.sendEvent("login", this.loginType, result, (String)null);
         }
      }

      // The toast needs showMessageBox, a true result from the manager's i check and a stored
      // account. It shows that account's email followed by a fixed notice.
      if (showMessageBox && YJLoginManager.getInstance().i()) {
         Context context = this.getApplicationContext();
         AccountSecretStore secretStore = AccountSecretStore.getInstance();
         SessionAccount account = (SessionAccount)new jp.co.weltalin.yconnect.infrastructure.nativesession.a(Objects.requireNonNull(context.getApplicationContext()), secretStore).d().a();
         if (account != null) {
            String email = account.session.user.email;
            Toast.makeText(this.getApplicationContext(), email + "でログインしました", 1).show();
         }
      }

      // Cookies are flushed before the activity closes.
      CookieManager.getInstance().flush();
      this.finish();
   }

   public SSOLoginTypeDetail getLoginType() {
      // Default login type, meant to be overridden; its ordinal picks the analytics label in
      // onCreate.
      return SSOLoginTypeDetail.DELETE_ID;
   }

   public String getLoadingMessage() {
      return "読み込み中...";
   }

   public void onLoginError(YJLoginException e) {
      // Any login error finishes as a failure, with result reporting on and no toast.
      this.finishLogin(false, true, false, (String)null);
   }
}

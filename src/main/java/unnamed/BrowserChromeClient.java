/*
 * WebChromeClient whose behaviour is chosen by the kind byte fixed at construction, with the host
 * object cast to a different type for each kind. Kind 1 serves a BrowserActivity reached through
 * the host's owner and ignores events from any other web view. Kind 0 turns progress into handler
 * messages and swallows console messages. Other kinds forward progress to a listener. Every
 * callback without a matching case falls through to WebChromeClient's default.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;

public final class BrowserChromeClient extends WebChromeClient {
   // 0: reports progress to a loading handler, 1: drives the browser screen, otherwise: forwards progress to a listener
   public final byte kind;
   public final Object host;

   /**
    * The kind 1 branches cast the host to AudioSession, so the callback given here must be an
    * AudioSession at run time, or those callbacks throw ClassCastException.
    */
   public BrowserChromeClient(WebViewCallback callback) {
      super();
      this.kind = 1;
      this.host = callback;
   }

   /**
    * The host must match what the chosen kind casts it to: LoadingView for kind 0 progress,
    * AudioSession for kind 1, and ProgressListener for the progress of any other kind.
    */
   public BrowserChromeClient(Object host, byte kind) {
      super();
      this.kind = kind;
      this.host = host;
   }

   @Override
   public Bitmap getDefaultVideoPoster() {
      switch(this.kind) {
      case 1:
         return (Bitmap)BitmapHolder.lazyBitmap.getValue();
      default:
         return super.getDefaultVideoPoster();
      }
   }

   @Override
   public void onCloseWindow(WebView view) {
      switch(this.kind) {
      case 1:
         AudioSession session = (AudioSession)this.host;
         // Only closing the activity's own web view finishes the activity. Other windows are
         // ignored, and the default handler is not called.
         if(view == ((BrowserActivity)session.owner).webView) {
            ((BrowserActivity)session.owner).finish();
         }
         return;
      default:
         super.onCloseWindow(view);
         return;
      }
   }

   @Override
   public boolean onConsoleMessage(ConsoleMessage message) {
      switch(this.kind) {
      case 0:
         // Kind 0 reads the text, line and source but keeps none of them. Returning true tells the
         // WebView the message was handled.
         message.message();
         message.lineNumber();
         message.sourceId();
         return true;
      default:
         return super.onConsoleMessage(message);
      }
   }

   @Override
   public void onGeolocationPermissionsHidePrompt() {
      switch(this.kind) {
      case 1:
         AudioSession session = (AudioSession)this.host;
         // This method has no view argument, so the check compares the session's own view with the
         // activity's web view.
         if((BrowserWebView)session.view == ((BrowserActivity)session.owner).webView) {
            ViewModelOwnerActivity owner = (BrowserActivity)session.owner;
            TypeRef type = ClassRefs.resolver.typeOf(ViewModelHolder.class);
            ModelStore store = owner.getStore();
            ModelFactory factory = owner.getFactory();
            ModelExtras extras = owner.getExtras();
            ModelProvider provider = new ModelProvider(store, factory, extras);
            String name = type.qualifiedName();
            if(name != null) {
               // The key is the default-key prefix plus the class's qualified name, so this finds
               // the same holder a default ViewModelProvider lookup would. Any pending request is
               // then released.
               ViewModelHolder holder = (ViewModelHolder)provider.get(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
               holder.release(holder.pending);
            } else {
               ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            }
         }
         return;
      default:
         super.onGeolocationPermissionsHidePrompt();
         return;
      }
   }

   @Override
   public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      switch(this.kind) {
      case 1:
         AudioSession session = (AudioSession)this.host;
         if((BrowserWebView)session.view == ((BrowserActivity)session.owner).webView) {
            BrowserActivity activity = (BrowserActivity)session.owner;
            LaunchHandle lazyState = activity.lazyState;
            TypeRef type = ClassRefs.resolver.typeOf(ViewModelHolder.class);
            ModelStore store = activity.getStore();
            ModelFactory factory = activity.getFactory();
            ModelExtras extras = activity.getExtras();
            ModelProvider provider = new ModelProvider(store, factory, extras);
            String name = type.qualifiedName();
            if(name != null) {
               ViewModelHolder holder = (ViewModelHolder)provider.get(type, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
               // The previous pending request is released before the new one is stored, so the
               // holder keeps at most one pending prompt.
               holder.release(holder.pending);
               SslErrorState request = new SslErrorState(origin, callback, (byte)2);
               holder.pending = request;
               ResultAction resultAction = new ResultAction(holder, request, (byte)22);
               LifecycleActivity lifecycleOwner = activity;
               LaunchAction launchAction = new LaunchAction(holder, request, lifecycleOwner, lazyState, (byte)2);
               // The result and launch actions share the holder and the request, and the coroutine
               // runs in the activity's lifecycle scope.
               CoroutineLauncher.launch(LifecycleScopes.scopeOf(lifecycleOwner.lifecycle), null, null, new SuspendStateMachine2(lifecycleOwner, resultAction, launchAction, null, (byte)18), 3);
            } else {
               ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            }
         }
         return;
      default:
         super.onGeolocationPermissionsShowPrompt(origin, callback);
         return;
      }
   }

   @Override
   public void onHideCustomView() {
      switch(this.kind) {
      case 1:
         AudioSession session = (AudioSession)this.host;
         if((BrowserWebView)session.view == ((BrowserActivity)session.owner).webView) {
            RadarAppHelper controller = ((BrowserActivity)session.owner).fullScreenVideoController;
            // If the controller field is still null, this reports it by name as uninitialized
            // instead of continuing.
            if(controller == null) {
               Checks.throwUninitialized("fullScreenVideoController");
               throw null;
            }

            controller.exitCustomView();
         }
         return;
      default:
         super.onHideCustomView();
         return;
      }
   }

   @Override
   public final void onProgressChanged(WebView view, int progress) {
      switch(this.kind) {
      case 0:
         Handler handler = ((LoadingView)this.host).handler;
         // A message goes out on every change: 2 for 100 and 1 otherwise. For example, progress
         // 30, 80, 100 posts 1, 1, 2.
         if(progress == 100) {
            handler.sendMessage(handler.obtainMessage(2));
         } else {
            handler.sendMessage(handler.obtainMessage(1));
         }
         return;
      case 1:
         AudioSession session = (AudioSession)this.host;
         if(view == ((BrowserActivity)session.owner).webView) {
            ActivityBrowserBinding binding = ((BrowserActivity)session.owner).binding;
            if(binding == null) {
               Checks.throwUninitialized("binding");
               throw null;
            }

            ((ProgressBar)binding.progressBar).setProgress(progress, true);
            // Once progress passes 60 (at 61 but not at 60), the swipe-refresh spinner stops. The
            // binding is re-read and checked again first.
            if(progress > 60) {
               binding = ((BrowserActivity)session.owner).binding;
               if(binding == null) {
                  Checks.throwUninitialized("binding");
                  throw null;
               }

               ((SwipeRefreshLayout)binding.swipeRefresh).setRefreshing(false);
            }
         }
         return;
      default:
         super.onProgressChanged(view, progress);
         ((ProgressListener)this.host).invoke(progress);
         return;
      }
   }

   @Override
   public void onReceivedTitle(WebView view, String title) {
      switch(this.kind) {
      case 1:
         AudioSession session = (AudioSession)this.host;
         if(view == ((BrowserActivity)session.owner).webView) {
            TitleBar titleBar = ((BrowserActivity)session.owner).getTitleBar();
            if(titleBar != null) {
               // The title is passed with the " - " separator to StringHelpers.beforeSeparator
               // before display. Without a title bar, nothing is updated.
               titleBar.setTitleText(StringHelpers.beforeSeparator(title, " - "));
            }
         }
         return;
      default:
         super.onReceivedTitle(view, title);
         return;
      }
   }

   @Override
   public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
      switch(this.kind) {
      case 1:
         AudioSession session = (AudioSession)this.host;
         if((BrowserWebView)session.view == ((BrowserActivity)session.owner).webView) {
            RadarAppHelper controller = ((BrowserActivity)session.owner).fullScreenVideoController;
            if(controller == null) {
               Checks.throwUninitialized("fullScreenVideoController");
               throw null;
            }

            // The custom view becomes the only child of the controller's container, which is then
            // shown (0 is View.VISIBLE).
            ViewGroup container = (ViewGroup)controller.first;
            container.removeAllViews();
            container.addView(view);
            container.setVisibility(0);
            // The callback is kept in the controller, and the insets controller and back-press
            // handler are switched as well.
            controller.second = callback;
            ((InsetsControllerHolder)controller.third).controller.hide(1);
            ((BackPressHandler)controller.fourth).setActive(true);
         }
         return;
      default:
         super.onShowCustomView(view, callback);
         return;
      }
   }
}

/*
 * Dialog that forwards content, title, menu and lifecycle work to a lazily created
 * DialogDelegateImpl, which builds and owns the window's sub-decor. The theme id is resolved
 * before the base constructor runs, then stored on the delegate, and key events are routed through
 * a KeyDispatcher back to the base dialog's own dispatch.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class ThemedDialog extends BaseDialog implements DelegateCallback {
    public DialogDelegateImpl delegate;
    /**
     * Key events go through this wrapper, which calls superDispatchKeyEvent on this dialog.
     */
    public final KeyDispatcher callbackWrapper = new KeyDispatcher(this);

    public ThemedDialog(Context context, int themeId) {
        // The theme is resolved in a static helper because nothing may run before the super call;
        // the constructor then repeats the lookup to give the same id to the delegate.
        super(context, ThemedDialog.resolveResourceId(context, themeId));
        DialogDelegate delegate = this.getDelegate();
        // A zero theme id is replaced by the resource id found for a theme attribute of the
        // context.
        if (themeId == 0) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(0x7f0401e4, value, true);
            themeId = value.resourceId;
        }
        ((DialogDelegateImpl) delegate).themeResId = themeId;
        // onCreate on the delegate runs here, at construction, and again from the dialog's own
        // onCreate.
        delegate.onCreate();
    }

    private static int resolveResourceId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(0x7f0401e4, value, true);
            themeId = value.resourceId;
        }
        return themeId;
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        this.initViewTreeOwners();
        DialogDelegateImpl delegate = (DialogDelegateImpl) this.getDelegate();
        // Builds the sub-decor if needed so the content container exists before the view is added.
        delegate.ensureSubDecor();
        ((ViewGroup) delegate.subDecor.findViewById(android.R.id.content)).addView(view, params);
        // Hands the window's current callback to bypassOnContentChanged after the view is added.
        delegate.windowCallback.bypassOnContentChanged(delegate.window.getCallback());
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The delegate is destroyed only after the base dialog has dismissed.
        this.getDelegate().onDestroy();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = this.getWindow().getDecorView();
        KeyDispatcher callbackWrapper = this.callbackWrapper;
        if (callbackWrapper == null) {
            return false;
        }
        // No handling of its own: the event goes straight to the base dialog through the wrapper.
        return callbackWrapper.dialog.superDispatchKeyEvent(event);
    }

    public final DialogDelegate getDelegate() {
        DialogDelegateImpl delegate = this.delegate;
        // The delegate is created on first call with this dialog as both its host and its
        // callback, and reused afterwards.
        if (delegate == null) {
            LocaleSerialExecutor serialExecutor = DialogDelegate.serialExecutor;
            Context context = this.getContext();
            Window window = this.getWindow();
            DialogDelegateImpl delegate2 = new DialogDelegateImpl(context, window, this, this);
            this.delegate = delegate2;
            delegate = delegate2;
        }
        return delegate;
    }

    @Override
    public final View findViewById(int id) {
        DialogDelegateImpl delegate = (DialogDelegateImpl) this.getDelegate();
        // Ensures the sub-decor exists so views it adds can be found.
        delegate.ensureSubDecor();
        return delegate.window.findViewById(id);
    }

    /**
     * Lets the KeyDispatcher reach the base class dispatch, which the overridden dispatchKeyEvent
     * would otherwise hide.
     */
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void invalidateOptionsMenu() {
        this.getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DialogDelegateImpl delegate = (DialogDelegateImpl) this.getDelegate();
        LayoutInflater layoutInflater = LayoutInflater.from(delegate.context);
        // The delegate becomes the inflater's factory only if none is set, since LayoutInflater
        // refuses a second factory.
        if (layoutInflater.getFactory() == null) {
            layoutInflater.setFactory2(delegate);
        } else {
            layoutInflater.getFactory2();
        }
        // The base onCreate runs after the factory is installed and before the delegate's
        // onCreate.
        super.onCreate(savedInstanceState);
        this.getDelegate().onCreate();
    }

    @Override
    public final void onStop() {
        super.onStop();
        DialogDelegateImpl delegate = (DialogDelegateImpl) this.getDelegate();
        // The action bar is set up if needed, then its show and hide animation is turned off once
        // the dialog stops.
        delegate.initActionBar();
        DialogActionBar supportActionBar = delegate.actionBar;
        if (supportActionBar != null) {
            supportActionBar.setShowHideAnimationEnabled(false);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant prepares the view tree owners before handing the content to
        // the delegate.
        this.initViewTreeOwners();
        this.getDelegate().setContentView(layoutResID);
    }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        DialogDelegate delegate = this.getDelegate();
        Context context = this.getContext();
        // The title id is resolved to text here since the delegate takes a string.
        delegate.setTitle(context.getString(titleId));
    }

    @Override
    public void setContentView(View view) {
        this.initViewTreeOwners();
        this.getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.initViewTreeOwners();
        this.getDelegate().setContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.getDelegate().setTitle(title);
    }
}

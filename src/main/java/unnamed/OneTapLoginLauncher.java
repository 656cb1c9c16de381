/*
 * Action that calls YJLoginManager.a.b() and then launches OneTapLoginScreenActivity through the
 * injected launcher, building the explicit intent from the supplied context's application context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.OneTapLoginScreenActivity;

public final class OneTapLoginLauncher
  implements Action
{
  public final Supplier contextProvider;
  public final IntentLauncher launcher;
  
  public OneTapLoginLauncher(Supplier paramSupplier, IntentLauncher paramLauncher)
  {
    this.contextProvider = paramSupplier;
    this.launcher = paramLauncher;
  }
  
  @Override
  public final void run()
  {
    YJLoginManager.a.b();
    // The context is fetched on each run, not at construction.
    Context localContext = (Context)this.contextProvider.invoke();
    Intent localIntent = new Intent(localContext.getApplicationContext(), OneTapLoginScreenActivity.class);
    this.launcher.launch(localIntent);
  }
}

/*
 * Supplier that builds a new ViewFactoryHolder from its captured context, callback, scope, params,
 * flags and view each time it is invoked, and returns that holder's layout node. The view must
 * also implement ViewHolderOwner, because invoke casts it to that type.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LayoutNodeFactory implements Supplier {
   public final View view;
   public final Context context;
   public final Function1 callback;
   public final ViewScope scope;
   public final ViewParams params;
   public final int flags;

   public LayoutNodeFactory(Context context, Function1 callback, ViewScope scope, ViewParams params, int flags, View view) {
      this.context = context;
      this.callback = callback;
      this.scope = scope;
      this.params = params;
      this.flags = flags;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      View view = this.view;
      ViewHolderOwner owner = (ViewHolderOwner)view;
      return (new ViewFactoryHolder(this.context, this.callback, this.scope, this.params, this.flags, owner)).getLayoutNode();
   }
}

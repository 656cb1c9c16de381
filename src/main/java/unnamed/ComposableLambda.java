/*
 * Two-argument lambda that calls one of two composable functions with arguments it captured when
 * it was built, and always returns Unit. Each constructor sets kind and fills the three generic
 * capture slots in its own order. invoke casts those slots back by kind, sets bit 0 of the
 * captured flags and passes the result through updateChangedFlags. It then calls
 * SelectableGroupItems for kind 0, or render for any other kind. The composer comes from the first
 * argument on every call.
 */
package unnamed;

public final class ComposableLambda extends Lambda implements Function2 {
   public final byte kind;
   public final LoaderOptions scope;
   public final Function1 callback;
   public final Modifier2 dispatcher;
   public final Object captured1;
   public final Object captured2;
   public final Object captured3;
   public final ComposableLambda5 holderWrapper;
   public final int flags;

   /**
    * Kind 0 layout: captured3 is the alignment and captured1 and captured2 are the two Function1
    * callbacks. The kind 0 branch of invoke casts them back in exactly this order.
    */
   public ComposableLambda(LoaderOptions scope, Modifier2 dispatcher, Function1 callback, BiasAlignment alignment, Function1 first, Function1 second, ComposableLambda5 holderWrapper, int flags) {
      super(2);
      this.kind = 0;
      this.scope = scope;
      this.dispatcher = dispatcher;
      this.callback = callback;
      this.captured3 = alignment;
      this.captured1 = first;
      this.captured2 = second;
      this.holderWrapper = holderWrapper;
      this.flags = flags;
   }

   /**
    * Kind 1 layout: captured1 is the style, captured2 the item state and captured3 the content
    * lambda. The default branch of invoke relies on this order, so the slots must not be swapped.
    */
   public ComposableLambda(LoaderOptions scope, Function1 callback, Modifier2 dispatcher, ItemStyle style, ItemState itemState, Function2 content, ComposableLambda5 holderWrapper, int flags) {
      super(2);
      this.kind = 1;
      this.scope = scope;
      this.callback = callback;
      this.dispatcher = dispatcher;
      this.captured1 = style;
      this.captured2 = itemState;
      this.captured3 = content;
      this.holderWrapper = holderWrapper;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      int flags = this.flags;
      Object third = this.captured3;
      Object second = this.captured2;
      Object first = this.captured1;
      switch (kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            BiasAlignment alignment = (BiasAlignment)third;
            Function1 firstCallback = (Function1)first;
            Function1 secondCallback = (Function1)second;
            // Bit 0 is forced on before the update; for example, captured flags of 6 become 7 and
            // are then passed to updateChangedFlags.
            int changed = Boxing.updateChangedFlags(flags | 1);
            AppUtils.SelectableGroupItems(this.scope, this.dispatcher, this.callback, alignment, firstCallback, secondCallback, this.holderWrapper, composer, changed);
            break;
         }
         // Any kind other than 0 lands here; the second constructor sets kind to 1.
         default: {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            ItemStyle style = (ItemStyle)first;
            ItemState itemState = (ItemState)second;
            Function2 content = (Function2)third;
            int changed = Boxing.updateChangedFlags(flags | 1);
            ModifierFactory.render(this.scope, this.callback, this.dispatcher, style, itemState, content, this.holderWrapper, composer, changed);
         }
      }

      return unit;
   }
}

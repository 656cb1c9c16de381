/*
 * Rotates a banner made of an image view and a label through the items of a WeugcUiState, one item
 * at a time. start shows the current item and, once the container has a layout, calls
 * slideOutAfterDelay. In simpleMode that method posts advanceRunnable on the main-thread handler
 * after 5800 ms. Otherwise it animates both views out and hands a listener built with this
 * carousel to the image view's animator. advance moves index forward and animates the next item
 * in. running gates advance and slideOutAfterDelay, so stop clears it, resets the views and
 * removes the pending runnable.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

public final class BannerCarousel {
   public final ActionDispatcher2 onItemClick;
   public final DispatchingFunction onImageUrl;
   public final Context context;
   public final ImageView imageView;
   public final TextView textView;
   public final FrameLayout container;
   public final List animatedViews;
   public final float slideDistance;
   public WeugcUiState content;
   public final Handler handler;
   public final MultiTaskRunnable advanceRunnable;
   public boolean running;
   /**
    * Position in content.items of the item on screen; advance wraps it with modulo and
    * showCurrentItem reads it.
    */
   public int index;
   public boolean simpleMode;

   public BannerCarousel(ChoiceBinding binding, ActionDispatcher2 onItemClick, DispatchingFunction onImageUrl) {
      this.onItemClick = onItemClick;
      this.onImageUrl = onImageUrl;
      View root = binding.root;
      Context rootContext = root.getContext();
      rootContext.getClass();
      this.context = rootContext;
      this.imageView = binding.imageView;
      this.textView = binding.textView;
      this.container = binding.container;
      List views = vg1.B(new View[]{binding.imageView, binding.textView});
      this.animatedViews = views;
      Context ownContext = this.context;
      this.slideDistance = ownContext.getResources().getDimension(2131166439);
      this.content = WeugcUiState.DEFAULT;
      this.handler = new Handler(Looper.getMainLooper());
      this.advanceRunnable = new MultiTaskRunnable(this, (byte)18);
   }

   public final void advance() {
      if (this.running) {
         // Skipping the step for an empty list avoids a modulo by zero; with three items, index 2
         // becomes (2 + 1) % 3 = 0.
         if (!this.content.items.isEmpty()) {
            this.index = (this.index + 1) % this.content.items.size();
         }

         this.showCurrentItem();
         if (this.simpleMode) {
            this.slideOutAfterDelay();
         } else {
            // Each view starts fully transparent and shifted right by slideDistance, then returns
            // to 0 and full opacity over 400 ms with no delay.
            Iterator iterator = this.animatedViews.iterator();

            while(iterator.hasNext()) {
               View view = (View)iterator.next();
               view.setAlpha(0.0F);
               view.setTranslationX(this.slideDistance);
               view.animate().setStartDelay(0L).setDuration(400L).translationX(0.0F).alpha(1.0F).start();
            }

            // Only the image view's animator gets the end listener, so one callback is tied to
            // each cycle even though both views animate.
            ViewPropertyAnimator animator = this.imageView.animate();
            AnimationEndListener2 listener = new AnimationEndListener2(this, (byte)0);
            animator.setListener(listener);
         }
      }
   }

   public final void slideOutAfterDelay() {
      if (this.running) {
         if (this.simpleMode) {
            Handler handler = this.handler;
            MultiTaskRunnable runnable = this.advanceRunnable;
            // Removing the runnable first keeps at most one advance queued when this is called
            // repeatedly.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 5800L);
         } else {
            Iterator iterator = this.animatedViews.iterator();

            while(iterator.hasNext()) {
               View view = (View)iterator.next();
               view.setAlpha(1.0F);
               view.setTranslationX(0.0F);
               // Each view is reset, held for 5000 ms, then slides left by slideDistance and fades
               // out over 400 ms; with the 400 ms entry in advance, a cycle spans 400 + 5000 + 400
               // = 5800 ms, the delay simpleMode posts.
               view.animate().setStartDelay(5000L).setDuration(400L).translationX(-this.slideDistance).alpha(0.0F).start();
            }

            ViewPropertyAnimator animator = this.imageView.animate();
            AnimationEndListener2 listener = new AnimationEndListener2(this, (byte)1);
            animator.setListener(listener);
         }
      }
   }

   public final void showCurrentItem() {
      // A null lookup returns early, leaving the label and both callbacks untouched.
      ChoiceOption option = (ChoiceOption)ug1.q0(this.content.items, this.index);
      if (option == null) {
         return;
      }

      // Primary items call onItemClick with no argument, and others pass the content's imageUrl to
      // onImageUrl; this runs every time an item is shown, not on a tap.
      if (option.primary) {
         this.onItemClick.invoke();
      } else {
         String imageUrl = this.content.imageUrl;
         this.onImageUrl.invoke(imageUrl);
      }

      TextView label = this.textView;
      String text = option.text;
      label.setText(text);
   }

   public final void start() {
      // With zero or one item there is nothing to rotate, so running stays false and no cycle is
      // scheduled.
      if (this.content.items.size() <= 1) {
         return;
      }

      this.running = true;

      Iterator iterator = this.animatedViews.iterator();
      while(iterator.hasNext()) {
         ((View)iterator.next()).animate().cancel();
      }

      this.showCurrentItem();
      View layout = this.container;
      // If the container has not been laid out or has a layout pending, the first slide-out waits
      // for a layout change callback built with this carousel instead of starting now.
      if (layout.isLaidOut() && !layout.isLayoutRequested()) {
         this.slideOutAfterDelay();
      } else {
         LayoutChangeCallback callback = new LayoutChangeCallback(this, (byte)4);
         layout.addOnLayoutChangeListener(callback);
      }
   }

   public final void stop() {
      this.running = false;

      // Views return to full opacity and no offset, so the banner stays visible and still after
      // stopping.
      for(View view : (List<View>)this.animatedViews) {
         view.setAlpha(1.0F);
         view.setTranslationX(0.0F);
         view.animate().cancel();
      }

      // This ends the simple-mode timer; with running false, a callback already in flight does
      // nothing in advance or slideOutAfterDelay.
      this.handler.removeCallbacks(this.advanceRunnable);
   }
}

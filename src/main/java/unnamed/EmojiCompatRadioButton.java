/*
 * A RadioButton whose tinting and emoji text handling are delegated to four helper objects:
 * button-drawable tint, background tint, compound-drawable tints and emoji filtering. The
 * constructor creates each helper and loads its attributes with the same default style attribute,
 * so all helpers read the same styled defaults. The platform setter overrides call the super
 * method first and then let the matching helper reapply its tint, so a new drawable never stays
 * untinted. Overrides null-check the final helper fields because they can run while the superclass
 * is still being constructed, before this constructor assigns those fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class EmojiCompatRadioButton extends RadioButton implements SupportButtonTintable {

   public final BackgroundTintHelper backgroundHelper;
   public final TextViewHelper compoundDrawableHelper;
   public final CompoundButtonTintHelper compoundButtonHelper;
   /**
    * Not final and created lazily, because setAllCaps and setFilters need it and can be called
    * before this constructor's body has run.
    */
   public EmojiTextHelper emojiHelper;

   public EmojiCompatRadioButton(Context context, AttributeSet attrs) {
      // 2130969885 is the default style attribute
      super(context, attrs, 2130969885);

      ThemeChecker.checkTheme(this, getContext());

      // Each helper is built and its attributes are loaded right away, before any later setter
      // override can rely on it.
      compoundButtonHelper = new CompoundButtonTintHelper(this);
      compoundButtonHelper.loadAttributes(attrs, 2130969885);

      backgroundHelper = new BackgroundTintHelper(this);
      backgroundHelper.loadFromAttributes(attrs, 2130969885);

      compoundDrawableHelper = new TextViewHelper(this);
      compoundDrawableHelper.loadFromAttributes(attrs, 2130969885);

      // Goes through the lazy getter, so an emoji helper already created during superclass
      // construction is reused rather than replaced.
      getEmojiTextViewHelper().loadFromAttributes(attrs, 2130969885);
   }

   /**
    * Creates the emoji helper on first use and returns the same instance afterwards.
    */
   private EmojiTextHelper getEmojiTextViewHelper() {
      if (emojiHelper == null) {
         emojiHelper = new EmojiTextHelper(this);
      }
      return emojiHelper;
   }

   /**
    * Reapplies background and compound-drawable tints on each state change, so state-dependent
    * tint lists pick the colour for the current pressed or checked state.
    */
   @Override
   public final void drawableStateChanged() {
      super.drawableStateChanged();
      if (backgroundHelper != null) {
         backgroundHelper.applySupportBackgroundTint();
      }
      if (compoundDrawableHelper != null) {
         compoundDrawableHelper.applyCompoundDrawablesTints();
      }
   }

   /**
    * Returns null while the background helper is not yet assigned.
    */
   public ColorStateList getSupportBackgroundTintList() {
      return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintList() : null;
   }

   public PorterDuff.Mode getSupportBackgroundTintMode() {
      return this.backgroundHelper != null ? this.backgroundHelper.getSupportBackgroundTintMode() : null;
   }

   @Override
   public ColorStateList getSupportButtonTintList() {
      // Reads the helper's stored tint directly; null if no tint was set or the helper is absent.
      return compoundButtonHelper != null ? compoundButtonHelper.buttonTintList : null;
   }

   public PorterDuff.Mode getSupportButtonTintMode() {
      return compoundButtonHelper != null ? compoundButtonHelper.buttonTintMode : null;
   }

   public ColorStateList getSupportCompoundDrawablesTintList() {
      return this.compoundDrawableHelper.getCompoundDrawableTintList();
   }

   public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
      return this.compoundDrawableHelper.getCompoundDrawableTintMode();
   }

   @Override
   public void setAllCaps(boolean allCaps) {
      super.setAllCaps(allCaps);
      getEmojiTextViewHelper().setAllCaps(allCaps);
   }

   @Override
   public void setBackgroundDrawable(Drawable background) {
      super.setBackgroundDrawable(background);
      if (backgroundHelper != null) {
         backgroundHelper.onSetBackgroundDrawable();
      }
   }

   @Override
   public void setBackgroundResource(int resId) {
      super.setBackgroundResource(resId);
      if (backgroundHelper != null) {
         backgroundHelper.onSetBackgroundResource(resId);
      }
   }

   /**
    * Resolves the resource id to a Drawable and routes it through the Drawable overload, so both
    * overloads share one tinting path.
    */
   @Override
   public void setButtonDrawable(int resId) {
      setButtonDrawable(OmSdkHelper.getDrawableCompat(getContext(), resId));
   }

   /**
    * The isInitialized flag alternates between calls: when false it is set to true before
    * applyButtonTint runs, so a nested setButtonDrawable made during tinting only clears the flag
    * and does not tint again. When true at entry, the call clears it and skips tinting.
    */
   @Override
   public void setButtonDrawable(Drawable buttonDrawable) {
      super.setButtonDrawable(buttonDrawable);
      if (compoundButtonHelper != null) {
         if (compoundButtonHelper.isInitialized) {
            compoundButtonHelper.isInitialized = false;
         } else {
            compoundButtonHelper.isInitialized = true;
            compoundButtonHelper.applyButtonTint();
         }
      }
   }

   /**
    * New compound drawables arrive untinted, so the stored compound tint is applied again after
    * the platform sets them.
    */
   @Override
   public final void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
      super.setCompoundDrawables(left, top, right, bottom);
      if (compoundDrawableHelper != null) {
         compoundDrawableHelper.applyCompoundDrawablesTints();
      }
   }

   @Override
   public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
      super.setCompoundDrawablesRelative(start, top, end, bottom);
      if (compoundDrawableHelper != null) {
         compoundDrawableHelper.applyCompoundDrawablesTints();
      }
   }

   /**
    * Turns emoji processing on or off through the lazily created emoji helper.
    */
   public void setEmojiCompatEnabled(boolean enabled) {
      getEmojiTextViewHelper().setEnabled(enabled);
   }

   @Override
   public void setFilters(InputFilter[] filters) {
      // The emoji helper receives the caller's filters and returns the array actually installed,
      // which may differ from the input.
      super.setFilters(getEmojiTextViewHelper().getFilters(filters));
   }

   public void setSupportBackgroundTintList(ColorStateList tintList) {
      if (backgroundHelper != null) {
         backgroundHelper.setSupportBackgroundTintList(tintList);
      }
   }

   public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
      if (backgroundHelper != null) {
         backgroundHelper.setSupportBackgroundTintMode(tintMode);
      }
   }

   /**
    * Marks the tint as explicitly set before applying it, so the helper knows a caller-supplied
    * list is in force.
    */
   @Override
   public void setSupportButtonTintList(ColorStateList tintList) {
      if (compoundButtonHelper != null) {
         compoundButtonHelper.buttonTintList = tintList;
         compoundButtonHelper.hasButtonTint = true;
         compoundButtonHelper.applyButtonTint();
      }
   }

   @Override
   public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
      if (compoundButtonHelper != null) {
         compoundButtonHelper.buttonTintMode = tintMode;
         compoundButtonHelper.hasButtonTintMode = true;
         compoundButtonHelper.applyButtonTint();
      }
   }

   /**
    * Stores the tint and applies it at once so the current compound drawables update without
    * waiting for a state change.
    */
   public void setSupportCompoundDrawablesTintList(ColorStateList tint) {
      TextViewHelper compoundDrawableTintHelper = this.compoundDrawableHelper;
      compoundDrawableTintHelper.setCompoundDrawableTintList(tint);
      compoundDrawableTintHelper.applyCompoundDrawablesTints();
   }

   public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode) {
      TextViewHelper compoundDrawableTintHelper = this.compoundDrawableHelper;
      compoundDrawableTintHelper.setCompoundDrawableTintMode(tintMode);
      compoundDrawableTintHelper.applyCompoundDrawablesTints();
   }
}

/*
 * Drives a full-window voice input overlay laid over an activity. The constructor inflates the
 * layout, looks up its views, wires click and key listeners, and inflates one row per hint and
 * result item plus the hint views, without attaching any of them. show adds the root to the
 * activity's WindowManager, pauses the navigator, styles everything from config and then calls
 * listeningState.onShow(). reset, showResults and populateItems switch the visible controls
 * between listening, result and suggestion layouts, all using animateIn for the slide-and-fade
 * entry.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

import jp.co.weltalin.android.voice.ui.internal.view.BeatingView;
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;

public final class VoiceInputOverlay
{
	public final Activity activity;
	/**
	 * Shared default listeners, in place until other code replaces idleState, listeningState or
	 * resultState.
	 */
	public static final LoginUrlHelper DEFAULT_IDLE = new LoginUrlHelper((byte) 21, false);
	public static final VideoAdHelper DEFAULT_LISTENING = new VideoAdHelper((byte) 21);
	public static final VideoAdHelper DEFAULT_RESULT = new VideoAdHelper((byte) 22);
	public final VoiceUiConfig config;
	public final ViewGroup rootView;
	public IdleListener idleState;
	public Callbacks listeningState;
	public ResultListener resultState;
	public final SlideHelper slideHelper;
	public final TextView titleView;
	public final TextView footerText;
	public final View footer;
	public final BeatingView beatingView;
	public final ImageView speakerIcon;
	public final ImageView retryIcon;
	public final ImageView cancelIcon;
	public final ImageView closeIcon;
	public final ImageView micIcon;
	public final HorizontalScrollView horizontalScroll;
	public final ScrollView scrollView;
	public final LinearLayout itemsContainer;
	public final LinearLayout hintsContainer;
	/**
	 * itemViews holds SearchViewHolder rows and hintViews ItemViewHolder rows; hintTexts and
	 * resultTexts are the string pools populateItems picks from.
	 */
	public final ArrayList itemViews;
	public final ArrayList hintViews;
	public final ArrayList hintTexts;
	public final ArrayList resultTexts;
	/**
	 * Distance below its resting position at which animateIn starts each view.
	 */
	public final float slideOffset;
	public final Random random;
	public final SharedHolder navigator;
	public final WindowManager windowManager;
	public final RevealAnimationLayout revealLayout;
	/**
	 * -1 until show saves the activity's requested orientation.
	 */
	public int originalOrientation;
	public CheckboxPopupView popup;

	public VoiceInputOverlay(g04 activity, VoiceUiConfig config)
	{
		// The getClass() calls act as null checks: a null activity or config throws
		// NullPointerException here.
		activity.getClass();
		config.getClass();
		this.activity = activity;
		this.config = config;
		this.itemViews = new ArrayList();
		this.hintViews = new ArrayList();
		this.originalOrientation = -1;
		this.hintTexts = new ArrayList();
		this.resultTexts = new ArrayList();
		this.random = new Random();
		this.idleState = VoiceInputOverlay.DEFAULT_IDLE;
		this.listeningState = VoiceInputOverlay.DEFAULT_LISTENING;
		this.resultState = VoiceInputOverlay.DEFAULT_RESULT;
		int itemCount;
		Window window = activity.getWindow();
		View decorView = window.getDecorView();
		decorView.getClass();
		ViewGroup decorGroup = (ViewGroup) decorView;
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		layoutInflater.getClass();
		// The decor view is passed only for layout params with attachToRoot false; show attaches
		// the root later through the WindowManager.
		View inflate = layoutInflater.inflate(2131494226, decorGroup, false);
		inflate.getClass();
		this.rootView = (ViewGroup) inflate;

		// None of these lookups is null-checked here; only horizontalScroll and scrollView are
		// tested for null, in populateItems.
		View findViewById = this.rootView.findViewById(2131298242);
		this.revealLayout = (RevealAnimationLayout) findViewById;
		findViewById = (TextView) this.rootView.findViewById(2131298241);
		this.titleView = (TextView) findViewById;
		findViewById = (BeatingView) this.rootView.findViewById(2131298224);
		this.beatingView = (BeatingView) findViewById;
		findViewById = (HorizontalScrollView) this.rootView.findViewById(2131298250);
		this.horizontalScroll = (HorizontalScrollView) findViewById;
		findViewById = (ScrollView) this.rootView.findViewById(2131298236);
		this.scrollView = (ScrollView) findViewById;
		findViewById = (LinearLayout) this.rootView.findViewById(2131298248);
		this.itemsContainer = (LinearLayout) findViewById;
		findViewById = (LinearLayout) this.rootView.findViewById(2131298231);
		this.hintsContainer = (LinearLayout) findViewById;
		findViewById = this.rootView.findViewById(2131298246);
		this.footer = findViewById;
		findViewById = (ImageView) this.rootView.findViewById(2131298247);
		this.micIcon = (ImageView) findViewById;
		findViewById = (ImageView) this.rootView.findViewById(2131298238);
		this.speakerIcon = (ImageView) findViewById;
		findViewById = (ImageView) this.rootView.findViewById(2131298226);
		this.retryIcon = (ImageView) findViewById;
		findViewById = (ImageView) this.rootView.findViewById(2131298244);
		this.cancelIcon = (ImageView) findViewById;
		findViewById = (TextView) this.rootView.findViewById(2131298240);
		this.footerText = (TextView) findViewById;
		findViewById = (ImageView) this.rootView.findViewById(2131298225);
		this.closeIcon = (ImageView) findViewById;

		// Each control gets its own OverlayClickListener, told apart by the byte argument 0 to 5.
		this.closeIcon.setOnClickListener(new OverlayClickListener(this, (byte) 0));
		this.beatingView.setOnClickListener(new OverlayClickListener(this, (byte) 1));
		this.footer.setOnClickListener(new OverlayClickListener(this, (byte) 2));
		this.retryIcon.setOnClickListener(new OverlayClickListener(this, (byte) 3));
		this.cancelIcon.setOnClickListener(new OverlayClickListener(this, (byte) 4));
		this.speakerIcon.setOnClickListener(new OverlayClickListener(this, (byte) 5));

		LayoutInflater layoutInflater2 = activity.getLayoutInflater();
		layoutInflater2.getClass();
		// One row per hint item plus result item, e.g. 3 and 2 give 5 rows; populateItems never
		// fills more rows than this.
		itemCount = config.hintItemCount + config.resultItemCount;

		for (int i = 0; i < itemCount; i++)
		{
			// Rows take layout params from itemsContainer but are not attached; populateItems adds
			// them on each call.
			View itemView = layoutInflater2.inflate(2131494224, this.itemsContainer, false);
			SearchViewHolder viewHolder = new SearchViewHolder(Objects.requireNonNull(itemView));
			itemView.setOnClickListener(new ClickActionListener(this, viewHolder, (byte) 17));
			this.itemViews.add(viewHolder);
		}
		LayoutInflater layoutInflater3 = this.activity.getLayoutInflater();
		layoutInflater3.getClass();

		// Hint views are counted separately, by hintViewCount.
		itemCount = this.config.hintViewCount;

		for (int i = 0; i < itemCount; i++)
		{
			View hintView = layoutInflater3.inflate(2131494221, this.hintsContainer, false);
			this.hintViews.add(new ItemViewHolder(Objects.requireNonNull(hintView)));
		}
		// Kept as a float for translations; populateItems reads the same resource again as a whole
		// pixel size for the last row's bottom margin.
		this.slideOffset = this.activity.getResources().getDimension(2131166344);
		windowManager = this.activity.getWindowManager();
		this.slideHelper = new SlideHelper(this.activity);
		// The root must hold focus so the OnKeyListener set below receives key events while the
		// overlay is up.
		this.rootView.setFocusableInTouchMode(true);
		this.rootView.requestFocus();
		this.rootView.setOnKeyListener(new BackKeyListener(this, (byte) 2));

		ViewGroup root = this.rootView;
		FrameCallback cb = new FrameCallback(this, (byte) 3);
		root.getClass();
		SharedHolder holder = new SharedHolder();

		// From API 33 the holder wraps the root and callback in a MultiRoleHolder, earlier a
		// MenuNavigator; show casts either value to Pausable, so both must implement it.
		if (Build.VERSION.SDK_INT >= 33)
			holder.value = new MultiRoleHolder((View) root, cb);
		else
			holder.value = new MenuNavigator((byte) 7);
		this.navigator = holder;
	}

	public final void show()
	{
		VoiceUiConfig config2;
		WindowManager.LayoutParams params;
		SharedHolder holder;
		ViewGroup rootView2 = this.rootView;
		// A root that already has a parent is showing, so a second call neither adds it again nor
		// restyles it.
		if (rootView2.getParent() != null)
			return;

		params = new WindowManager.LayoutParams();
		config2 = this.config;
		// The config's params are copied into a fresh object, so the WindowManager never receives
		// the config's own instance.
		params.copyFrom(config2.windowParams);

		this.windowManager.addView(rootView2, params);

		holder = this.navigator;
		((Pausable) holder.value).pause();
		// The activity's current orientation request is saved before it is overridden.
		this.originalOrientation = this.activity.getRequestedOrientation();
		this.activity.setRequestedOrientation(14);
		this.beatingView.setConfig(config2);
		rootView2.setBackgroundColor(config2.backgroundColor);

		Drawable drawable = this.micIcon.getDrawable();
		// mutate() before setTint keeps the tint from spreading to other views that share the same
		// drawable state.
		drawable.getClass();
		drawable.mutate().setTint(config2.micIconColor);
		drawable = this.closeIcon.getDrawable();
		drawable.getClass();
		drawable.mutate().setTint(config2.iconColor);
		drawable = this.retryIcon.getDrawable();
		drawable.getClass();
		drawable.mutate().setTint(config2.iconColor);
		drawable = this.cancelIcon.getDrawable();
		drawable.getClass();
		drawable.mutate().setTint(config2.iconColor);
		drawable = this.speakerIcon.getDrawable();
		drawable.getClass();
		drawable.mutate().setTint(config2.iconColor);
		TextView titleView2 = this.titleView;
		titleView2.setHintTextColor(config2.hintTextColor);
		titleView2.setTextColor(config2.textColor);
		titleView2.setTextSize(1, config2.textSize);
		titleView2.setGravity(config2.textGravity);
		this.footerText.setTextColor(config2.footerTextColor);
		Drawable background = this.footer.getBackground();
		// The footer and every item background must be GradientDrawables, or these casts throw
		// ClassCastException.
		background.getClass();
		((GradientDrawable) background).setColor(config2.footerBackgroundColor);
		Iterator iterator = this.itemViews.iterator();

		while (iterator.hasNext())
		{
			SearchViewHolder viewHolder = (SearchViewHolder) iterator.next();
			Drawable itemBackground = viewHolder.itemView.getBackground();
			itemBackground.getClass();
			((GradientDrawable) itemBackground).setColor(config2.itemBackgroundColor);
			viewHolder.textView.setTextColor(config2.itemTextColor);
			viewHolder.iconView.setColorFilter(config2.itemIconColor);
		}

		// Runs last, after the root is attached and styled.
		this.listeningState.onShow();
	}

	public final void hideItems()
	{
		// INVISIBLE rather than GONE keeps the rows' space in the layout, so hiding them does not
		// shift other views.
		this.retryIcon.setVisibility(4);
		Iterator<SearchViewHolder> iterator = ((ArrayList<SearchViewHolder>) this.itemViews).iterator();

		while (iterator.hasNext())
		{
			SearchViewHolder holder = iterator.next();
			holder.itemView.setVisibility(4);
		}
	}

	public final void removePopup()
	{
		CheckboxPopupView popup = this.popup;
		if (popup != null)
		{
			// The checkbox state is copied into config.popupSettings before the popup is removed,
			// so it outlives the view; with no popup nothing happens and onPopupClosed is not
			// called.
			boolean checked = popup.checkBox.isChecked();

			VoiceUiConfig config2 = this.config;
			config2.popupSettings.checkboxChecked = checked;
			this.rootView.removeView(popup);
			this.popup = null;
			resultState.onPopupClosed();
		}
	}

	public final boolean hasUserInput()
	{
		// True when the title's hint is no longer the suggestion hint or the title has text; e.g.
		// suggestion hint shown with empty text gives false. The hint comes from
		// config.suggestionHint, or from suggestionHintResId when that string is null.
		CharSequence hint = this.titleView.getHint();
		this.config.getClass();
		String expectedHint = this.config.suggestionHint;
		if (expectedHint == null)
		{
			int messageId = this.config.suggestionHintResId;
			expectedHint = this.activity.getString(messageId);
			expectedHint.getClass();
		}
		return !TextUtils.equals(hint, expectedHint) || !TextUtils.isEmpty(this.titleView.getText());
	}

	public final void reset()
	{
		VoiceUiConfig config = this.config;
		config.getClass();
		TextView titleView2 = this.titleView;
		titleView2.getClass();
		// Restores the listening hint and an empty title for a fresh listening round.
		VoiceUiConfig.applyHint(titleView2, this.config.listeningHintResId, this.config.listeningHint);
		this.titleView.setText("");
		BeatingView beatingView2 = this.beatingView;

		AnimatorSet set = beatingView2.animatorSet;
		// A running animator set is cancelled before its references are dropped, so nothing keeps
		// animating the view after the reset.
		if (set != null)
		{
			if (set.isRunning())
			{
				beatingView2.animatorSet.cancel();
			}
		}
		beatingView2.animatorSet = null;
		beatingView2.fillAnimator = null;
		beatingView2.arcAnimator = null;
		beatingView2.circleAnimator = null;
		beatingView2.stopAnimations();
		beatingView2.secondImage.setVisibility(8);
		// Back to the first image with the second hidden.
		beatingView2.firstImage.setVisibility(0);
		beatingView2.setVisibility(0);
		footer.setVisibility(4);
		speakerIcon.setVisibility(4);
		// Retry is shown only when configured; otherwise its current visibility is left unchanged.
		boolean showRetry = config.showRetryButton;
		if (showRetry)
		{
			this.retryIcon.setVisibility(0);
		}
		cancelIcon.setVisibility(4);
		footerText.setVisibility(4);
		// All result rows and hint views are hidden, keeping their space.
		for (SearchViewHolder viewHolder : (ArrayList<SearchViewHolder>) itemViews)
		{
			viewHolder.itemView.setVisibility(4);
		}
		for (ItemViewHolder viewHolder : (ArrayList<ItemViewHolder>) hintViews)
		{
			viewHolder.rootView.setVisibility(4);
		}
	}

	public final void setMessage(String message)
	{
		TextView titleView2 = this.titleView;
		// A view Animation still attached to the title is cleared, and translation and alpha go
		// back to rest, so new text is not left offset or faded.
		if (titleView2.getAnimation() != null)
		{
			titleView2.clearAnimation();
			titleView2.setTranslationY(0.0f);
			titleView2.setAlpha(1.0f);
		}
		titleView2.setText((CharSequence) message);
	}

	public final void showResults()
	{
		// Retry and all rows are hidden, then the hint views, before the empty title fades in and
		// the footer appears.
		this.hideItems();
		for (ItemViewHolder viewHolder : (ArrayList<ItemViewHolder>) hintViews)
		{
			viewHolder.rootView.setVisibility(4);
		}
		TextView titleView2 = this.titleView;
		titleView2.setText("");
		this.animateIn(titleView2, 0L);
		this.showFooter();
		boolean animateMic = this.config.animateMic;

		if (animateMic)
		{
			SlideHelper slideHelper2 = this.slideHelper;
			slideHelper2.getClass();
			View imageView = this.micIcon;
			imageView.getClass();
			// Cancelling and zeroing first makes every call slide the mic from 0 to slideDistance
			// over 200 ms, even if an earlier slide was still running.
			imageView.animate().cancel();
			imageView.setTranslationX(0.0f);
			imageView.animate().translationX(slideHelper2.slideDistance).setDuration(200L).setInterpolator(new SlideInterpolator()).start();
		}
	}

	public final void populateItems()
	{
		// Both scroll containers are rewound and hidden; either may be absent from the layout,
		// hence the null checks.
		HorizontalScrollView horizontalScroll2 = this.horizontalScroll;
		if (horizontalScroll2 != null)
		{
			horizontalScroll2.scrollTo(0, 0);
		}
		if (horizontalScroll2 != null)
		{
			horizontalScroll2.setVisibility(8);
		}
		ScrollView scrollView2 = this.scrollView;
		if (scrollView2 != null)
		{
			scrollView2.scrollTo(0, 0);
		}
		if (scrollView2 != null)
		{
			scrollView2.setVisibility(8);
		}
		boolean hasInput;
		VoiceUiConfig config2;
		TextView titleView2;
		LinearLayout itemsContainer2;
		LinearLayout hintsContainer2;
		ArrayList arrayList;
		SearchViewHolder lastHolder;
		int itemCount;
		long delay;
		TextView textView;

		hasInput = this.hasUserInput();
		config2 = this.config;
		// With user input present, the suggestion hint is put back and the empty title animated
		// in.
		if (hasInput)
		{
			config2.getClass();
			titleView2 = this.titleView;
			titleView2.getClass();
			VoiceUiConfig.applyHint(titleView2, this.config.suggestionHintResId, this.config.suggestionHint);
			titleView2.setText("");
			this.animateIn(titleView2, 0L);
		}
		itemsContainer2 = this.itemsContainer;
		// Both containers are emptied first because addView throws for a row that still has a
		// parent, which lets rows be re-added on every call; hintsContainer stays GONE.
		itemsContainer2.removeAllViews();
		itemsContainer2.setVisibility(8);
		hintsContainer2 = this.hintsContainer;
		hintsContainer2.removeAllViews();
		hintsContainer2.setVisibility(8);
		if (horizontalScroll2 != null)
		{
			horizontalScroll2.setVisibility(0);
		}
		itemsContainer2.setVisibility(0);
		arrayList = this.itemViews;
		Iterator<SearchViewHolder> iterator2 = ((ArrayList<SearchViewHolder>) arrayList).iterator();
		while (iterator2.hasNext())
		{
			SearchViewHolder viewHolder = iterator2.next();
			itemsContainer2.addView(viewHolder.itemView);
		}
		if (!arrayList.isEmpty())
		{
			// Only the last row gets the extra bottom margin, and only if its layout params
			// support margins.
			lastHolder = (SearchViewHolder) arrayList.get(arrayList.size() - 1);
		}
		else
		{
			lastHolder = null;
		}
		if (lastHolder != null)
		{
			View itemView = lastHolder.itemView;
			int dimension = this.activity.getResources().getDimensionPixelSize(2131166344);
			ViewGroup.LayoutParams lp = itemView.getLayoutParams();
			ViewGroup.MarginLayoutParams marginParams = null;
			if (lp instanceof ViewGroup.MarginLayoutParams)
			{
				marginParams = (ViewGroup.MarginLayoutParams) lp;
			}
			if (marginParams != null)
			{
				marginParams.bottomMargin = dimension;
				itemView.setLayoutParams(marginParams);
			}
		}
		// Row counts are capped by the texts on hand: itemCount and size both equal
		// min(hintItemCount, hintTexts.size()), extra is min(resultItemCount, resultTexts.size()).
		// E.g. 3 hint slots with 5 texts and 2 result slots with 1 text give 3 hint rows, 1 result
		// row and k = 4.
		itemCount = config2.hintItemCount;
		ArrayList hintTexts = this.hintTexts;
		int size = hintTexts.size();
		if (itemCount > size)
		{
			itemCount = hintTexts.size();
		}
		size = config2.hintItemCount;
		ArrayList hintTexts2 = this.hintTexts;
		int otherSize = hintTexts2.size();
		if (size > otherSize)
		{
			size = hintTexts2.size();
		}
		int extra = config2.resultItemCount;
		ArrayList resultTexts = this.resultTexts;
		int otherSize2 = resultTexts.size();
		if (extra > otherSize2)
		{
			extra = resultTexts.size();
		}
		int k = size + extra;
		// Copies let picked texts be removed without touching the pools. Each pick removes a
		// random entry until one is left, which is then read instead of removed, so the list never
		// empties and, with picks capped at its size, no entry is used twice.
		ArrayList leftHint = new ArrayList(this.hintTexts);
		ArrayList resultTexts2 = new ArrayList(this.resultTexts);
		for (int i = 0; i < k; i++)
		{
			SearchViewHolder itemView = (SearchViewHolder) this.itemViews.get(i);
			Random rng = this.random;
			// Rows below itemCount become hint rows and the rest result rows, each kind with its
			// own icon.
			if (i < itemCount)
			{
				itemView.iconView.setImageResource(2131231207);
				textView = itemView.textView;
				String text = null;
				if (leftHint.size() == 1)
				{
					text = (String) leftHint.get(0);
				}
				else
				{
					text = (String) leftHint.remove(rng.nextInt(leftHint.size()));
				}
				textView.setText((CharSequence) text);
			}
			else
			{
				itemView.iconView.setImageResource(2131231200);
				textView = itemView.textView;
				String text2 = null;
				if (resultTexts2.size() == 1)
				{
					text2 = (String) resultTexts2.get(0);
				}
				else
				{
					text2 = (String) resultTexts2.remove(rng.nextInt(resultTexts2.size()));
				}
				textView.setText((CharSequence) text2);
			}
		}

		// Entry is staggered: row j starts after (j + 1) × 100 ms, so the first at 100 ms and the
		// fourth at 400 ms.
		delay = 0L;
		for (int j = 0; j < k; j++)
		{
			SearchViewHolder itemViewHolder = (SearchViewHolder) this.itemViews.get(j);
			itemViewHolder.itemView.setVisibility(0);
			delay += 100L;
			this.animateIn(itemViewHolder.itemView, delay);
		}
	}

	public final void showFooter()
	{
		beatingView.setVisibility(4);
		footer.setVisibility(0);
		VoiceUiConfig config2 = this.config;
		boolean showSpeaker = config2.showSpeakerButton;
		if (showSpeaker)
		{
			speakerIcon.setVisibility(0);
		}
		boolean showCancel = config2.showCancelButton;
		if (showCancel)
		{
			// The cancel button replaces retry when enabled; otherwise retry shows only if
			// configured.
			retryIcon.setVisibility(4);
			cancelIcon.setVisibility(0);
		}
		else if (config2.showRetryButton)
		{
			retryIcon.setVisibility(0);
		}
		View footerText2 = footerText;
		footerText2.setVisibility(0);
		// Footer text fades in from fully transparent over 300 ms.
		footerText2.setAlpha(0.0f);
		footerText2.animate().alpha(1.0f).setDuration(300L).start();
	}

	public final void animateIn(View view, long delay)
	{
		// Start values are set before animating, so each call restarts from slideOffset below with
		// alpha 0 and reaches rest 300 ms after the delay.
		view.setTranslationY(slideOffset);
		view.setAlpha(0.0f);
		view.animate().alpha(1.0f).translationY(0.0f).setDuration(300L).setStartDelay(delay).start();
	}

	public final void scheduleAnimation()
	{
		VoiceUiConfig config2 = this.config;
		boolean animateMic = config2.animateMic;
		if (animateMic)
		{
			// Posted to the beating view's queue, so it runs after the current work; nothing is
			// posted when animateMic is off.
			OverlayRunnable runnable = new OverlayRunnable(this, (byte) 1);

			beatingView.post(runnable);
		}
	}
}

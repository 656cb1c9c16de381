/*
 * Turns scroll callbacks from the pager's RecyclerView into page events for a PageChangeCallback:
 * scrolled (page, fraction, pixels), selected (page index) and stateChanged (state number).
 * onScrollStateChanged and onScrolled drive one shared state machine kept in scrollState,
 * pendingState, the flags and the two page fields. Both read the current position through
 * captureScrollValues into the single ScrollValues object. A drag begins with beginDrag, state 2
 * marks settling, and once the visible page lies exactly on its edge the handler reports state 0
 * and resetState returns to idle.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class PageScrollHandler extends ScrollListener {
    public boolean isUserInitiated;
    public final PagerRecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public PageChangeCallback pageCallback;
    /**
     * Tracking state: 0 idle, 1 after beginDrag(false), 4 after beginDrag(true). Values 2 and 3
     * are also tested in onScrollStateChanged and dispatchStateChanged.
     */
    public int scrollState;
    public final ScrollValues scrollValues;
    /**
     * Last state passed to stateChanged. dispatchStateChanged compares against it so that a state
     * is not reported twice in a row.
     */
    public byte pendingState;
    /**
     * Armed when settling starts after real movement. The next onScrolled consumes it once to
     * choose targetPage.
     */
    public boolean isDragging;
    /**
     * True once any onScrolled has arrived since the last reset. It separates a drag that moved
     * the content from one that did not.
     */
    public boolean isScrolling;
    public boolean hasPendingSettle;
    /**
     * -1 means unknown. lastSelectedPage is the page a drag started from; targetPage is the page
     * the scroll heads to.
     */
    public int lastSelectedPage;
    public final ViewPager2 viewPager;
    public int targetPage; 


    public PageScrollHandler(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        this.recyclerView = viewPager.j;
        // The RecyclerView's layout manager must be a LinearLayoutManager, or this cast throws.
        this.layoutManager = (LinearLayoutManager) recyclerView
            .getLayoutManager();
        this.scrollValues = new ScrollValues();
        // Starts idle, with every page field set to the -1 sentinel.
        this.resetState();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newScrollState) {
        // A RecyclerView drag (1) starts a tracked drag through beginDrag(false), unless a drag is
        // already tracked and state 1 was already dispatched. All other transitions continue
        // below.
        if((this.scrollState == 1
                && this.pendingState == 1)
                    || newScrollState != 1) {
            // A tracked drag released into settling reports state 2 and arms isDragging, but only
            // if content actually moved. A drag that never scrolled stays silent here.
            if((this.scrollState == 1
                    || this.scrollState == 4)
                        && newScrollState == 2) {
                if(this.isScrolling) {
                    this.dispatchStateChanged(2);
                    this.isDragging = true;
                }
                return;
            }
        } else {
            this.beginDrag(false);
            return;
        }
        ScrollValues scrollValues = this.scrollValues;
        // A tracked drag went straight to idle without settling.
        if((this.scrollState == 1
                || this.scrollState == 4)
                    && newScrollState == 0) {
            this.captureScrollValues();
            // Nothing scrolled, so the current page is reported with zero offset and the handler
            // goes idle.
            if(!this.isScrolling) {
                if(scrollValues.position != -1) {
                    PageChangeCallback pageCallback = this.pageCallback;
                    if(pageCallback != null) {
                        pageCallback.scrolled(scrollValues.position, 0f, 0);
                    }
                }
                this.dispatchStateChanged(0);
                this.resetState();
            } else if(scrollValues.offsetPx == 0) {
                if(this.lastSelectedPage != scrollValues.position) {
                   this.dispatchSelected(scrollValues.position);
                }
                this.dispatchStateChanged(0);
                this.resetState();
            }
        }
        // Idle after state 2 with hasPendingSettle set. The gesture finishes only when
        // page-aligned, selecting the page (0 for -1) if it differs from targetPage.
        if(this.scrollState == 2
                && newScrollState == 0
                    && this.hasPendingSettle) {
            this.captureScrollValues();
            if(scrollValues.offsetPx == 0) {
                if(this.targetPage != scrollValues.position) {
                    this.dispatchSelected(scrollValues.position == -1 ? 0 :
                        scrollValues.position);
                }
                this.dispatchStateChanged(0);
                this.resetState();
            }
        }
    }

    @Override
    public final void onScrolled(final RecyclerView rv, final int dx, final int dy) {
        this.isScrolling = true;
        this.captureScrollValues();
        if (this.isDragging) {
            this.isDragging = false;
            // The target stays at position when the page is aligned or the scroll runs backward,
            // and is position + 1 otherwise. Backward means dy < 0, or dy == 0 with dx < 0 in LTR,
            // or dx >= 0 in RTL. Example: position 3, offsetPx 120, dx 40, dy 0 in LTR gives a
            // target of 4.
            this.targetPage = ((dy <= 0
                    && (dy != 0 || (dx < 0)
                        != (this.viewPager.g.b.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)))
                            || this.scrollValues.offsetPx == 0) ? this.scrollValues.position
                    : this.scrollValues.position + 1;
            if (this.lastSelectedPage != this.targetPage) {
                this.dispatchSelected(this.targetPage);
            }
        } else if (this.scrollState == 0) {
            this.dispatchSelected((this.scrollValues.position == -1) ? 0 :
                this.scrollValues.position);
        }
        
        // -1 is reported as page 0, so the callback never receives a negative page.
        final int page = this.scrollValues.position == -1 ? 0 : this.scrollValues.position;
        final float offset = this.scrollValues.offset;
        final int offsetPx = this.scrollValues.offsetPx;
        
        if(this.pageCallback != null) {
            this.pageCallback.scrolled(page, offset,
                offsetPx);
        }
        // The scroll has reached its target (or had none), rests on an edge, and the last
        // dispatched state is not 1. The gesture is over.
        if((this.scrollValues.position == this.targetPage || this.targetPage == -1)
                && this.scrollValues.offsetPx == 0
                    && this.pendingState != 1) {
            this.dispatchStateChanged(0);
            this.resetState();
        }
    }

    /**
     * Fills scrollValues from the view at the position S0 returns. offsetPx is how far that view's
     * start lies behind the padding edge, counting RecyclerItemParams insets and margins. offset
     * is that distance divided by the view's size including the same insets. A position of -1, or
     * no view from q, yields -1, 0 and 0.
     */
    public final void captureScrollValues() {
        final LinearLayoutManager linearLayoutManager =
            this.layoutManager;
        final int firstVisibleItemPosition = linearLayoutManager.S0();
        final ScrollValues scrollValues = this.scrollValues;
        scrollValues.position = firstVisibleItemPosition;
        if (firstVisibleItemPosition == -1) {
            scrollValues.position = -1;
            scrollValues.offset = 0.0f;
            scrollValues.offsetPx = 0;
            return;
        }
        final View viewByPosition =
            linearLayoutManager.q(firstVisibleItemPosition);
        if (viewByPosition == null) {
            scrollValues.position = -1;
            scrollValues.offset = 0.0f;
            scrollValues.offsetPx = 0;
            return;
        }
        final RecyclerItemParams layoutParams =
            (RecyclerItemParams)viewByPosition.getLayoutParams();
        int left = layoutParams.insets.left;
        int right = layoutParams.insets.right;
        int top = layoutParams.insets.top;
        int bottom = layoutParams.insets.bottom;
        final ViewGroup.LayoutParams viewGroupLayoutParams =
            viewByPosition.getLayoutParams();
        if (viewGroupLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams)viewGroupLayoutParams;
            left += marginLayoutParams.leftMargin;
            right += marginLayoutParams.rightMargin;
            top += marginLayoutParams.topMargin;
            bottom += marginLayoutParams.bottomMargin;
        }
        int size = viewByPosition.getHeight() + top + bottom;
        final int width = viewByPosition.getWidth() + left + right;
        int start;
        // When p is 0, the left edge and width are used, and the sign flips for layout direction 1
        // (RTL). Otherwise the top edge and height are used. Example: left -150 with no insets,
        // margins or padding and width 600 gives offsetPx 150 and offset 0.25.
        if (linearLayoutManager.p == 0) {
            start = viewByPosition.getLeft() - left -
                this.recyclerView.getPaddingLeft();
            if (this.viewPager.g.b
                    .getLayoutDirection() == 1) {
                start = -start;
            }
            size = width;
        } else {
            start = viewByPosition.getTop() - top -
                this.recyclerView.getPaddingTop();
        }
        final int offsetPx = -start;
        scrollValues.offsetPx = offsetPx;
        // A negative offset means the view starts after the edge. It is reported through
        // ThrowHelper.illegalState, with the layout-transition message when TransitionDetector
        // finds transitions.
        if (offsetPx < 0) {
            if (new TransitionDetector(linearLayoutManager).hasTransitions()) {
                ThrowHelper.illegalState("Page(s) contain a ViewGroup with a LayoutTransition (or animateLayoutChanges=\"true\"), which interferes with the scrolling animation. Make sure to call getLayoutTransition().setAnimateParentHierarchy(false) on all ViewGroups with a LayoutTransition before an animation is started.");
                return;
            }
            final Locale us = Locale.US;
            ThrowHelper.illegalState(Strings.append(scrollValues.offsetPx,
                "Page can only be offset by a positive amount, not by "));
            return;
        }
        // A zero size gives offset 0 instead of dividing by zero.
        scrollValues.offset = size != 0 ? (float) offsetPx / size : 0.0f;
    }
    
    public final void dispatchSelected(int pos) {
        PageChangeCallback pageCallback = this.pageCallback;
        if (pageCallback != null) {
            pageCallback.selected(pos);
        }
    }

    public final void dispatchStateChanged(final int n) {
        // Skips n when it repeats the last dispatched state, or while scrollState is 3 and the
        // last dispatched state is 0. Otherwise n is recorded before the callback runs.
        if ((this.scrollState == 3 && this.pendingState == 0) || this.pendingState == n) {
            return;
        }
        this.pendingState = (byte)n;
        if(this.pageCallback != null){
            this.pageCallback.stateChanged(n);
        }
    }
    
    /**
     * Returns to idle and marks position, lastSelectedPage and targetPage unknown with -1. Runs
     * from the constructor and after each finished gesture.
     */
    public final void resetState() {
        this.scrollState = 0;
        this.pendingState = 0;
        this.scrollValues.position = -1;
        this.scrollValues.offset = 0.0F;
        this.scrollValues.offsetPx = 0;
        this.lastSelectedPage = -1;
        this.targetPage = -1;
        this.isDragging = false;
        this.isScrolling = false;
        this.isUserInitiated = false;
        this.hasPendingSettle = false;
    }
    
    /**
     * A pending targetPage becomes the page the drag starts from. If none is pending and none is
     * known, the page comes from S0. State 1 is then reported unless it was the last one
     * dispatched.
     */
    public final void beginDrag(final boolean isUserInitiated) {
        this.isUserInitiated = isUserInitiated;
        this.scrollState = isUserInitiated ? 4 : 1;
        if(this.targetPage != -1) {
            this.lastSelectedPage = this.targetPage;
            this.targetPage = -1;
        } else if(this.lastSelectedPage == -1) {
            this.lastSelectedPage = this.layoutManager.S0();
        }
        this.dispatchStateChanged(1);
    }
}

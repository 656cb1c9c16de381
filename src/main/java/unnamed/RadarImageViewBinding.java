/*
 * Binds the views of one radar image layout to typed fields. inflate builds the layout without
 * attaching it, looks up each required child by resource ID in a fixed order, and stops at the
 * first missing one, reporting it by resource name. When all are found, it passes them by position
 * to the first constructor. The second constructor takes other view types for the same fields,
 * which is why many fields are declared as View or ViewGroup. getRoot returns the root
 * ConstraintLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorView;
import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerView;
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.ActionSheetRecyclerView;

public final class RadarImageViewBinding {
    /**
     * Declared as View because inflate supplies an ImageView and the second constructor a
     * FrameLayout.
     */
    public final View mediaView;
    public final View divider;
    public final Space spacer;
    /**
     * Holds the root ConstraintLayout in both constructors; inflate casts the inflated view to it.
     */
    public final ConstraintLayout root;
    public final TextView addressText;
    public final TextView shareText;
    public final TextView timeText;
    /**
     * Holds a TextView from inflate or a LinearLayout from the second constructor.
     */
    public final View imageList;
    public final TextView remarkText;
    /**
     * Holds a TextView from inflate or an ImageEditorView from the second constructor.
     */
    public final View editorView;
    /**
     * Holds a TextView from inflate or an ImageViewerView from the second constructor.
     */
    public final View viewerView;
    /**
     * Holds a plain View from inflate or a Space from the second constructor.
     */
    public final View gapView;
    public final View fab;
    /**
     * Holds an ActionSheetRecyclerView from inflate or a ConstraintLayout from the second
     * constructor; ViewGroup covers both.
     */
    public final ViewGroup listContainer;
    public final TextView commentText;
    public final View bottomDivider;
    /**
     * Holds a TextView from inflate or a Space from the second constructor.
     */
    public final View footerView;
    public final TextView pointHintText;
    public final TextView pointText;
    /**
     * Holds a TextView from inflate or a Space from the second constructor.
     */
    public final View trailingView;
    public final View imageShareButton;

    /**
     * Parameter order follows the argument order inflate uses, not the field order. Many
     * parameters are TextView, so swapping two of them compiles but puts views into the wrong
     * fields.
     */
    public RadarImageViewBinding(ConstraintLayout rootView, View divider, View fab, ImageView mediaView, TextView addressText, View bottomDivider, TextView shareText, View imageShareButton, TextView timeText, TextView remarkText, Space spacer, View gapView, TextView commentText, TextView pointHintText, TextView pointText, TextView footerView, TextView trailingView, ActionSheetRecyclerView listContainer, TextView imageList, TextView editorView, TextView viewerView) {
        this.root = rootView;
        this.divider = divider;
        this.fab = fab;
        this.mediaView = mediaView;
        this.addressText = addressText;
        this.bottomDivider = bottomDivider;
        this.shareText = shareText;
        this.imageShareButton = imageShareButton;
        this.timeText = timeText;
        this.remarkText = remarkText;
        this.spacer = spacer;
        this.gapView = gapView;
        this.commentText = commentText;
        this.pointHintText = pointHintText;
        this.pointText = pointText;
        this.footerView = footerView;
        this.trailingView = trailingView;
        this.listContainer = listContainer;
        this.imageList = imageList;
        this.editorView = editorView;
        this.viewerView = viewerView;
    }

    public static RadarImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add getRoot() to a parent itself.
        View inflate = inflater.inflate(2131494262, parent, false);
        // i is set to each ID just before its lookup, so when a lookup returns null, i still names
        // that view for the error message.
        int i = 2131296343;
        View bub1 = CoreUtils.findChildViewById(inflate, 2131296343);

        // The nested checks run in a fixed order; the first null ends the chain and falls through
        // to the error after it.
        if (bub1 != null) {
            i = 2131296390;
            View bub2 = CoreUtils.findChildViewById(inflate, 2131296390);

            if (bub2 != null) {
                i = 2131296391;
                // Each cast fixes the expected type; a child of an incompatible type throws
                // ClassCastException instead of the missing-view error.
                ImageView bub3 = (ImageView)CoreUtils.findChildViewById(inflate, 2131296391);

                if (bub3 != null) {
                    i = 2131296392;
                    TextView bub4 = (TextView)CoreUtils.findChildViewById(inflate, 2131296392);

                    if (bub4 != null) {
                        i = 2131296511;
                        View bub5 = CoreUtils.findChildViewById(inflate, 2131296511);

                        if (bub5 != null) {
                            i = 2131296863;
                            TextView bub6 = (TextView)CoreUtils.findChildViewById(inflate, 2131296863);

                            if (bub6 != null) {
                                i = 2131296864;
                                View bub7 = CoreUtils.findChildViewById(inflate, 2131296864);

                                if (bub7 != null) {
                                    i = 2131296865;
                                    TextView bub8 = (TextView)CoreUtils.findChildViewById(inflate, 2131296865);

                                    if (bub8 != null) {
                                        i = 2131297473;
                                        TextView bub9 = (TextView)CoreUtils.findChildViewById(inflate, 2131297473);

                                        if (bub9 != null) {
                                            i = 2131297545;
                                            Space bub10 = (Space)CoreUtils.findChildViewById(inflate, 2131297545);

                                            if (bub10 != null) {
                                                i = 2131297549;
                                                View bub11 = CoreUtils.findChildViewById(inflate, 2131297549);

                                                if (bub11 != null) {
                                                    i = 2131297550;
                                                    TextView bub12 = (TextView)CoreUtils.findChildViewById(inflate, 2131297550);

                                                    if (bub12 != null) {
                                                        i = 2131297551;

                                                        // This Space and the Barrier below are only checked
                                                        // for presence and are not stored in the binding.
                                                        if ((Space)CoreUtils.findChildViewById(inflate, 2131297551) != null) {
                                                            i = 2131297561;

                                                            if ((Barrier)CoreUtils.findChildViewById(inflate, 2131297561) != null) {
                                                                i = 2131297665;
                                                                TextView bub15 = (TextView)CoreUtils.findChildViewById(inflate, 2131297665);

                                                                if (bub15 != null) {
                                                                    i = 2131297666;
                                                                    TextView bub16 = (TextView)CoreUtils.findChildViewById(inflate, 2131297666);

                                                                    if (bub16 != null) {
                                                                        i = 2131297751;
                                                                        TextView bub17 = (TextView)CoreUtils.findChildViewById(inflate, 2131297751);

                                                                        if (bub17 != null) {
                                                                            i = 2131297788;
                                                                            TextView bub18 = (TextView)CoreUtils.findChildViewById(inflate, 2131297788);

                                                                            if (bub18 != null) {
                                                                                i = 2131297841;
                                                                                // The list container must be the custom recycler
                                                                                // type, because the first constructor takes exactly
                                                                                // that class.
                                                                                ActionSheetRecyclerView bub19 = (ActionSheetRecyclerView)CoreUtils.findChildViewById(inflate, 2131297841);

                                                                                if (bub19 != null) {
                                                                                    i = 2131297903;
                                                                                    TextView bub20 = (TextView)CoreUtils.findChildViewById(inflate, 2131297903);

                                                                                    if (bub20 != null) {
                                                                                        i = 2131297904;
                                                                                        TextView bub21 = (TextView)CoreUtils.findChildViewById(inflate, 2131297904);

                                                                                        if (bub21 != null) {
                                                                                            i = 2131298494;
                                                                                            TextView bub22 = (TextView)CoreUtils.findChildViewById(inflate, 2131298494);

                                                                                            if (bub22 != null) {
                                                                                                // Arguments map to fields by constructor position:
                                                                                                // bub1 becomes divider, bub2 fab, bub3 mediaView,
                                                                                                // and bub20 to bub22 imageList, editorView and
                                                                                                // viewerView.
                                                                                                return new RadarImageViewBinding((ConstraintLayout)inflate, bub1, bub2, bub3, bub4, bub5, bub6, bub7, bub8, bub9, bub10, bub11, bub12, bub15, bub16, bub17, bub18, bub19, bub20, bub21, bub22);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns i into the resource's name.
        // The return null follows the throwing helper and is reached only if that helper returns
        // normally.
        ExceptionHelper.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Returns the root passed to whichever constructor built this binding.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Takes the same fields with other view types, for example a FrameLayout mediaView, a Space
     * gapView and a LinearLayout imageList, and assigns each parameter to the field of the same
     * name.
     */
    public RadarImageViewBinding(FrameLayout mediaView, View divider, Space spacer, ConstraintLayout root, TextView addressText, TextView shareText, TextView timeText, LinearLayout imageList, TextView remarkText, ImageEditorView editorView, ImageViewerView viewerView, Space gapView, View fab, ConstraintLayout listContainer, TextView commentText, View bottomDivider, Space footerView, TextView pointHintText, TextView pointText, Space trailingView, View imageShareButton) {
        this.mediaView = mediaView;
        this.divider = divider;
        this.spacer = spacer;
        this.root = root;
        this.addressText = addressText;
        this.shareText = shareText;
        this.timeText = timeText;
        this.imageList = imageList;
        this.remarkText = remarkText;
        this.editorView = editorView;
        this.viewerView = viewerView;
        this.gapView = gapView;
        this.fab = fab;
        this.listContainer = listContainer;
        this.commentText = commentText;
        this.bottomDivider = bottomDivider;
        this.footerView = footerView;
        this.pointHintText = pointHintText;
        this.pointText = pointText;
        this.trailingView = trailingView;
        this.imageShareButton = imageShareButton;
    }
}

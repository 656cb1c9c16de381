/*
 * Binds one PostItem into an alert card, covering the date, title, comment, photo, reaction count,
 * action buttons and bookmark icon, then reports which controls ended up visible through
 * toggleListener. bind acts only on PostItem; other AlertListItem types leave the views unchanged.
 * The layout depends on three flags: restricted posts show no action buttons, the user's own posts
 * show ownActionButton, and other posts show actionButton with actionGroup. Reaction state is
 * shared across holders through ReactionCache.counts, which both bind and updateCount read.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import java.util.LinkedHashMap;

public final class WeatherAlertViewHolder extends BindableViewHolder {

    public final AlertItemBinding binding;
    public final HexaFunction toggleListener;

    public final ActionHandler favoriteHandler;
    public final SuspendHandler detailHandler;
    public final SuspendHandler deleteHandler;
    public final ActionHandler editHandler;
    public final LoadCallback loadCallback;
    public final SimpleHandler cancelHandler;
    public final SuspendHandler shareHandler;
    public final Context context;
    public static final int viewType = 0;

    public WeatherAlertViewHolder(AlertItemBinding binding, ToggleCallback cardToggle,
                                  ItemCallback pressHandler, SuspendCallback detailHandler,
                                  SuspendCallback removeHandler, ItemCallback counterUpdate, ImageLoadCallback favoriteHandler,
                                  CancelCallback deleteHandler,
                                  SuspendCallback editHandler) {
        super(binding.root);
        View view = binding.root;
        this.binding = binding;
        // Constructor parameters are stored under differently named fields; e.g. pressHandler goes
        // to favoriteHandler, counterUpdate to editHandler and editHandler to shareHandler.
        this.toggleListener = cardToggle;
        this.favoriteHandler = pressHandler;
        this.detailHandler = detailHandler;
        this.deleteHandler = removeHandler;
        this.editHandler = counterUpdate;
        this.loadCallback = favoriteHandler;
        this.cancelHandler = deleteHandler;
        this.shareHandler = editHandler;
        Context context = view.getContext();
        this.context = context;
    }

    @Override
    public final void bind(AlertListItem alertItem, boolean isBookmarked) {
        AlertItemBinding binding = this.binding;
        View detailButton = binding.detailButton;
        LottieAnimationView reactionAnimation = binding.reactionAnimation;
        View footer = binding.footer;
        View reactionButton = binding.reactionButton;
        ImageView bookmarkIcon = binding.bookmarkIcon;
        View divider = binding.divider;
        Group actionGroup = binding.actionGroup;
        View menuButton = binding.menuButton;
        View actionButton = binding.actionButton;
        TextView commentText = binding.commentText;
        View ownActionButton = binding.ownActionButton;
        ImageView photoImage = binding.photoImage;
        if(!(alertItem instanceof PostItem)) {
            return;
        }

        TextView dateText = binding.dateText;
        PostItem item = (PostItem) alertItem;
        boolean restricted = item.isRestricted;
        String subtitle = item.subtitle;
        String comment = item.comment;
        boolean ownPost = item.isOwnPost;
        String imageUrl = item.imageUrl;
        // The pattern letters give month, day, weekday and 24-hour time of postedAt.
        dateText.setText(DateUtil.format(item.postedAt, "M\u6708d\u65e5(E) H:mm"));
        int length = subtitle.length();
        String title = item.title;
        // The subtitle is appended after " - " only when it is non-empty; e.g. title "A" with
        // subtitle "B" gives "A - B", and an empty subtitle gives just "A".
        String heading = length != 0 ? StringHelpers.concat(title, " - ", subtitle) : title;
        binding.titleText.setText(heading);
        binding.icon.setImageDrawable(item.icon);
        // Visibility values follow the View constants: 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE.
        binding.ownBadge.setVisibility(ownPost ? 0 : 8);
        footer.setVisibility(0);
        // An empty comment shows placeholder text only on the user's own post; for other posts the
        // text is cleared, and the visibility check below then hides the view.
        if(comment.length() == 0) {
            if(ownPost) {
                commentText.setText(2131887187);
                commentText.setTextAppearance(2131952402);
            }
            else {
                commentText.setText(null);
            }
        }
        else {
            commentText.setTextAppearance(2131952334);
            commentText.setText(comment);
        }

        CharSequence text = commentText.getText();
        commentText.setVisibility(text != null && text.length() != 0 ? 0 : 8);
        // The drawable is cleared before loading so that the previous item's photo does not stay
        // in place while the new one loads.
        photoImage.setImageDrawable(null);
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoImage.setVisibility(imageUrl.length() > 0 ? 0 : 8);
        // A non-empty imageUrl is parsed to a Uri and enqueued on the image loader with four equal
        // corner radii taken from a dimension resource, and ControllerHolder is set as the request
        // listener.
        if(imageUrl.length() > 0) {
            Uri uri = DistanceResult.parseUri(imageUrl);
            ImageRequestQueue imageLoader = ImageLoaders.get(photoImage.getContext());
            PhotoRequestBuilder request = new PhotoRequestBuilder(photoImage.getContext());
            request.data = uri;
            ImageKeys.intoView(request, photoImage);
            float radius = this.context.getResources().getDimension(2131166575);
            TransformationHelper.setTransformation(request, new RoundedCornersTransform(radius, radius, radius, radius));
            request.listener = new ControllerHolder(this, ((byte)3));
            imageLoader.enqueue(request.build());
        }

        photoImage.setOnClickListener(new AlertItemClickListener(this, alertItem, (byte) 0));
        // Nothing to show below the header: hide every action.
        if(comment.length() == 0 && imageUrl.length() == 0 && !ownPost) {
            actionButton.setVisibility(8);
            ownActionButton.setVisibility(8);
            actionGroup.setVisibility(8);
            divider.setVisibility(8);
            menuButton.setVisibility(8);
            footer.setVisibility(8);
            reactionAnimation.setVisibility(8);
            reactionButton.setVisibility(8);
            bookmarkIcon.setVisibility(8);
            // Returning here also skips the click wiring and the toggleListener report below.
            return;
        }

        // hiddenVisibility is GONE on every path, so a card that is not bookmarkable removes the
        // bookmark icon instead of leaving empty space.
        int hiddenVisibility = 8;
        boolean showsMenu = item.showsMenu;
        if(restricted) {
            actionButton.setVisibility(8);
            ownActionButton.setVisibility(8);
            actionGroup.setVisibility(8);
            divider.setVisibility(showsMenu ? 0 : 8);
            menuButton.setVisibility(showsMenu ? 0 : 8);
        }
        else if(ownPost) {
            actionButton.setVisibility(8);
            ownActionButton.setVisibility(0);
            actionGroup.setVisibility(8);
            // The divider shows only when the own post has a comment or a photo; an own post with
            // neither reaches this branch because ownPost bypasses the early exit above.
            divider.setVisibility((comment.length() > 0 || imageUrl.length() > 0 ? 1 : 0) != 0 ? 0 : 8);
            hiddenVisibility = 8;
            menuButton.setVisibility(8);
        }
        else {
            actionButton.setVisibility(0);
            ownActionButton.setVisibility(8);
            actionGroup.setVisibility(0);
            divider.setVisibility(0);
            menuButton.setVisibility(8);
        }

        // Each bind attaches new listeners that refer to the current item, so clicks act on the
        // item now shown rather than on one bound earlier to this holder.
        WidgetHelper.setClickListener(actionButton, new ActionClickListener5(this, item, (byte) 0));
        WidgetHelper.setClickListener(ownActionButton, new ActionClickListener5(this, item, (byte) 1));
        WidgetHelper.setClickListener(detailButton, new ActionClickListener5(this, item, (byte) 2));
        WidgetHelper.setClickListener(menuButton, new HolderClickListener(this, (byte) 0));
        TextView reactionCountText = binding.reactionCountText;
        reactionAnimation.a();
        // The reaction animation is reset to progress 0 so that the card starts in the unreacted
        // state; the cached-reaction path below moves it to 1.
        reactionAnimation.setProgress(0.0f);
        int count = item.reactionCount;
        reactionCountText.setText(String.valueOf(count));
        // A zero count hides the number while the reaction button itself stays visible.
        reactionCountText.setVisibility(count != 0 ? 0 : 8);
        reactionButton.setVisibility(0);
        reactionAnimation.setVisibility(0);
        if(restricted) {
            reactionButton.setOnClickListener(new ActionClickListener5(item, this));
        }
        else {
            int invisible = 4;
            if(ownPost) {
                int hasContent;
                if(comment.length() > 0 || imageUrl.length() > 0) {
                    hasContent = 1;
                }
                else {
                    hasContent = 0;
                }

                // An own post with no comment and no photo makes the reaction views INVISIBLE
                // rather than GONE, so they keep their space and the layout does not shift.
                reactionButton.setVisibility(hasContent == 0 ? 4 : 0);
                reactionAnimation.setVisibility(hasContent != 0 ? 0 : invisible);
                WidgetHelper.setClickListener(reactionButton, new HolderClickListener(this, (byte) 1));
            }
            else {
                LinkedHashMap counts = ReactionCache.counts;
                String id = item.id;
                // An id found in ReactionCache.counts marks the post as already reacted to: the
                // count is refreshed, the animation jumps to its end, and updateCount sets the
                // reaction listener instead of this branch.
                if(ReactionCache.counts.containsKey(id)) {
                    this.updateCount(item, false);
                    reactionAnimation.setProgress(1.0f);
                }
                else {
                    reactionButton.setOnClickListener(new ActionClickListener5(this, item, (byte) 4));
                }
            }
        }

        bookmarkIcon.setVisibility(item.isBookmarkable ? 0 : hiddenVisibility);
        bookmarkIcon.setImageResource(isBookmarked ? 2131231552 : 2131231553);
        WidgetHelper.setClickListener(bookmarkIcon, new AlertItemClickListener(this, alertItem, (byte) 1));
        // Once all visibility is settled, the holder's position and five visibility flags go to
        // toggleListener in the order reaction, action, detail, own action, photo.
        Integer position = this.currentPosition();
        Boolean reactionVisible = reactionButton.getVisibility() == 0;
        Boolean actionVisible = actionButton.getVisibility() == 0;
        Boolean detailVisible = detailButton.getVisibility() == 0;
        Boolean ownActionVisible = ownActionButton.getVisibility() == 0;
        Boolean photoVisible = photoImage.getVisibility() == 0;
        this.toggleListener.invoke(position, reactionVisible, actionVisible, detailVisible, ownActionVisible, photoVisible);
    }

    @Override
    public final void onViewRecycled() {
        // On recycle, cancels the listener that OmSdkHelper attaches to photoImage, the one view
        // bind loads into asynchronously.
        OmSdkHelper.getOrCreateAttachListener(this.binding.photoImage).cancel();
    }

    /**
     * Shows item.reactionCount plus one when the user's reaction should be counted. With increment
     * it always adds one; otherwise it adds one only when the cached value equals reactionCount,
     * treating a missing cache entry as -1. E.g. reactionCount 5 with a cached 5 shows 6, and with
     * a cached 6 shows 5. The count is then always shown, and the reaction button gets the
     * holder's kind-2 listener.
     */
    public final void updateCount(PostItem item, boolean increment) {
        AlertItemBinding binding = this.binding;
        TextView reactionCountText = binding.reactionCountText;
        int count = item.reactionCount;
        if(!increment) {
            LinkedHashMap counts = ReactionCache.counts;
            String id = item.id;
            Integer cached = (Integer) ReactionCache.counts.get(id);
            if((cached != null ? cached.intValue() : -1) == count) {
                count++;
            }
        }
        else {
            count++;
        }

        reactionCountText.setText(String.valueOf(count));
        reactionCountText.setVisibility(0);
        binding.reactionButton.setOnClickListener(new HolderClickListener(this, (byte) 2));
    }
}

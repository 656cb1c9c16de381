/*
 * Adapter for a list of user-posted radar report cards. Callers set items, selectedKey,
 * labelsByKey, iconsByKey and showHeader, then call submitItems. submitItems turns each raw item
 * into a RadarUgcItem with resolved area names, an icon and selection flags, and passes the list
 * to submitList. onCreateViewHolder inflates the card layout, looks up each required child, and
 * wraps them in a binding together with the callbacks given to the constructor. onBindViewHolder
 * fills each card in one of three modes: no selection, a post owned by the selected key, or any
 * other post.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.weugc.CardScrollView;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarUgcAdapter extends EventLogger {
    public final BlockActionHandler onItemClick;
    public final ReportActionInvoker onLeftAction;
    public final ReportActionInvoker onRightAction;
    public final BlockActionHandler onLongPress;
    public final ShowUserIdErrorDialogAction onDeleteClick;
    public final ShareActionHandler onShareClick;
    public final LruMap thumbnailLoader;
    /**
     * These inputs are read when submitItems runs, so a changed value takes effect with the next
     * submitItems call.
     */
    public boolean showHeader;
    public List items;
    public Map iconsByKey;
    public final LayoutInflater inflater;
    public Map labelsByKey;
    /**
     * An empty key means no selection and makes every row selectionEmpty. A non-empty key marks
     * rows whose ownerKey equals it as selected.
     */
    public String selectedKey;

    public RadarUgcAdapter(RadarActivity radarActivity, BlockActionHandler onItemClick, ReportActionInvoker onLeftAction, ReportActionInvoker onRightAction, BlockActionHandler onLongPress, ShareActionHandler onShareClick, ShowUserIdErrorDialogAction onDeleteClick) {
        super(new MarkerFile(new ItemKeyFactory((byte)23), new ItemKeyFactory((byte)24)));
        this.onItemClick = onItemClick;
        this.onLeftAction = onLeftAction;
        this.onRightAction = onRightAction;
        this.onLongPress = onLongPress;
        this.onShareClick = onShareClick;
        this.onDeleteClick = onDeleteClick;
        this.thumbnailLoader = new LruMap(radarActivity);
        final LayoutInflater layoutInflater = radarActivity.getLayoutInflater();
        this.inflater = layoutInflater;
        this.selectedKey = "";
        // Empty maps and an empty list let submitItems run before anything is set.
        this.iconsByKey = Arrangement.instance;
        this.labelsByKey = Arrangement.instance;
        this.items = DefaultValues.instance;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        final RadarUgcViewHolder radarUgcViewHolder = (RadarUgcViewHolder)baseViewHolder;
        // getClass() fails fast with a NullPointerException if the row is null.
        final Object item = this.getItem(position);
        item.getClass();
        final RadarUgcItem radarUgcItem = (RadarUgcItem)item;
        final int likeCount = radarUgcItem.likeCount;
        final boolean selectionEmpty = radarUgcItem.selectionEmpty;
        final String text = radarUgcItem.text;
        final boolean selected = radarUgcItem.selected;
        final String imageUrl = radarUgcItem.imageUrl;
        final RadarUgcViewBinding binding = radarUgcViewHolder.binding;
        final TextView dateView = binding.dateView;
        final View footerView = binding.footerView;
        final Group groupView = binding.groupView;
        final View likeView = binding.likeView;
        final View replyView = binding.replyView;
        final View deleteView = binding.deleteView;
        final TextView labelView = binding.labelView;
        final ImageView avatarView = binding.avatarView;
        // The date uses a pattern with month, day, weekday (E) and hour:minute fields.
        final String format = TimeFormatter.format(radarUgcItem.postedAt, "M\u6708d\u65e5(E) H:mm");
        dateView.setText((CharSequence)format);
        final String subAreaName = radarUgcItem.subAreaName;
        String join = radarUgcItem.areaName;
        // The sub-area name is joined after the area name with " - " only when it is non-empty;
        // otherwise the title is the area name alone.
        if (subAreaName.length() != 0) {
            join = EnumUtils.join(join, " - ", subAreaName);
        }
        binding.titleView.setText((CharSequence)join);
        binding.iconView.setImageDrawable(radarUgcItem.icon);
        final ImageView tagView = binding.tagView;
        int visibility;
        // Visibility values follow the View constants: 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE.
        // The tag shows only on the selected owner's posts.
        if (selected) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        tagView.setVisibility(visibility);
        // A post with no text shows a placeholder string resource chosen by selected, in a
        // different text appearance from real text.
        if (text.length() == 0) {
            int textRes;
            if (selected) {
                textRes = 2131887187;
            }
            else {
                textRes = 2131887183;
            }
            labelView.setText(textRes);
            labelView.setTextAppearance(2131952402);
        }
        else {
            labelView.setTextAppearance(2131952334);
            labelView.setText((CharSequence)text);
        }
        // Clearing the drawable first keeps a recycled card from showing the previous row's image
        // while the new one loads, or when the row has none.
        avatarView.setImageDrawable((Drawable)null);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final boolean hasImage = imageUrl.length() > 0;
        avatarView.setVisibility(hasImage ? 0 : 8);
        // The image is requested through the loader for the view's context, with a transform built
        // from one dimension resource repeated four times and a listener tied to this holder.
        if (hasImage) {
            final Uri uri = UriUtils.parseUri(imageUrl);
            final ImageRequester from = ImageLoaders.from(avatarView.getContext());
            final ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(avatarView.getContext());
            imageRequestBuilder.uri = uri;
            ImageRequests.into(imageRequestBuilder, avatarView);
            final float dimension = radarUgcViewHolder.context.getResources().getDimension(2131166575);
            ImageTransforms.applyImageTransforms(imageRequestBuilder, new y8a(dimension, dimension, dimension, dimension));
            imageRequestBuilder.listener = new RequestState(radarUgcViewHolder, (byte)4);
            from.enqueue(imageRequestBuilder.build());
        }
        avatarView.setOnClickListener((View.OnClickListener)new ItemClickListener(radarUgcViewHolder, radarUgcItem, (byte)0));
        final boolean showHeader = radarUgcItem.showHeader;
        // There are three display modes. With no selection, only the footer and reply view can
        // show, and only when showHeader is set. For the selected owner's post, only the delete
        // view shows, and the footer appears only if there is text or an image. For other posts,
        // the like view, group and footer show.
        if (selectionEmpty) {
            likeView.setVisibility(8);
            deleteView.setVisibility(8);
            groupView.setVisibility(8);
            footerView.setVisibility(showHeader ? 0 : 8);
            replyView.setVisibility(showHeader ? 0 : 8);
        }
        else if (selected) {
            likeView.setVisibility(8);
            deleteView.setVisibility(0);
            groupView.setVisibility(8);
            footerView.setVisibility(text.length() > 0 || imageUrl.length() > 0 ? 0 : 8);
            replyView.setVisibility(8);
        }
        else {
            likeView.setVisibility(0);
            deleteView.setVisibility(8);
            groupView.setVisibility(0);
            footerView.setVisibility(0);
            replyView.setVisibility(8);
        }
        // Each listener is built with the current row, so a recycled holder acts on the item it
        // now shows.
        ClickHelpers.viewAndUnbindIfNeeded(deleteView, (View.OnClickListener)new ItemClickListener(radarUgcViewHolder, radarUgcItem, (byte)3));
        ClickHelpers.viewAndUnbindIfNeeded(likeView, (View.OnClickListener)new ItemClickListener(radarUgcViewHolder, radarUgcItem, (byte)4));
        ClickHelpers.viewAndUnbindIfNeeded(binding.shareView, (View.OnClickListener)new ItemClickListener(radarUgcViewHolder, radarUgcItem, (byte)5));
        ClickHelpers.viewAndUnbindIfNeeded(replyView, (View.OnClickListener)new ActionClickListener6(radarUgcViewHolder, (byte)1));
        final LottieAnimationView lottieView = binding.lottieView;
        final TextView countView = binding.countView;
        final View likeContainer = binding.likeContainer;
        // The like animation is reset to its first frame, and the container and animation are made
        // visible on every bind. A recycled card therefore keeps neither the liked frame nor the
        // invisible state set for an empty own post.
        lottieView.a();
        lottieView.setProgress(0.0f);
        countView.setText((CharSequence)String.valueOf(likeCount));
        int countVisibility;
        // A zero like count hides the number instead of showing 0.
        if (likeCount != 0) {
            countVisibility = 0;
        }
        else {
            countVisibility = 8;
        }
        countView.setVisibility(countVisibility);
        likeContainer.setVisibility(0);
        lottieView.setVisibility(0);
        // With no selection, the like container gets a listener built from the item and holder,
        // and binding ends here.
        if (selectionEmpty) {
            likeContainer.setOnClickListener((View.OnClickListener)new ItemClickListener(radarUgcItem, radarUgcViewHolder));
            return;
        }
        if (selected) {
            final boolean hasContent = text.length() > 0 || imageUrl.length() > 0;
            // Hidden but still taking up space when the own post has no content
            likeContainer.setVisibility(hasContent ? 0 : 4);
            lottieView.setVisibility(hasContent ? 0 : 4);
            ClickHelpers.viewAndUnbindIfNeeded(likeContainer, (View.OnClickListener)new ActionClickListener6(radarUgcViewHolder, (byte)0));
            return;
        }
        // Rows whose id is already in ReactionCache.reactions are shown as reacted: bindState runs
        // with false and the animation jumps to its last frame. This branch sets no new like
        // listener.
        if (ReactionCache.reactions.containsKey(radarUgcItem.id)) {
            radarUgcViewHolder.bindState(radarUgcItem, false);
            lottieView.setProgress(1.0f);
            return;
        }
        // Only rows not yet found in the reaction cache get the like listener from this step.
        likeContainer.setOnClickListener((View.OnClickListener)new ItemClickListener(radarUgcViewHolder, radarUgcItem, (byte)2));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup viewGroup, int n) {
        // The layout is inflated against the parent for its layout params but not attached, as a
        // RecyclerView adapter requires.
        final View inflate = this.inflater.inflate(2131494308, viewGroup, false);
        // n always holds the ID being looked up, so when a lookup returns null, the error log
        // names that first missing view.
        n = 2131296661;
        final ImageView imageView = (ImageView)ex0.p(inflate, 2131296661);
        if (imageView != null) {
            n = 2131296679;
            final TextView textView = (TextView)ex0.p(inflate, 2131296679);
            if (textView != null) {
                n = 2131296680;
                // Some children, such as this one, are only checked for presence and are not kept
                // in the binding.
                if ((CardScrollView)ex0.p(inflate, 2131296680) != null) {
                    n = 2131296720;
                    final TextView textView2 = (TextView)ex0.p(inflate, 2131296720);
                    if (textView2 != null) {
                        n = 2131296775;
                        final TextView textView3 = (TextView)ex0.p(inflate, 2131296775);
                        if (textView3 != null) {
                            n = 2131296867;
                            final ImageView imageView2 = (ImageView)ex0.p(inflate, 2131296867);
                            if (imageView2 != null) {
                                n = 2131297463;
                                final LinearLayout linearLayout = (LinearLayout)ex0.p(inflate, 2131297463);
                                if (linearLayout != null) {
                                    n = 2131297464;
                                    final TextView textView4 = (TextView)ex0.p(inflate, 2131297464);
                                    if (textView4 != null) {
                                        n = 2131297465;
                                        final LottieAnimationView lottieAnimationView = (LottieAnimationView)ex0.p(inflate, 2131297465);
                                        if (lottieAnimationView != null) {
                                            n = 2131297466;
                                            if ((TextView)ex0.p(inflate, 2131297466) != null) {
                                                n = 2131297495;
                                                if ((Space)ex0.p(inflate, 2131297495) != null) {
                                                    n = 2131297510;
                                                    final ImageView imageView3 = (ImageView)ex0.p(inflate, 2131297510);
                                                    if (imageView3 != null) {
                                                        n = 2131297672;
                                                        final ImageView imageView4 = (ImageView)ex0.p(inflate, 2131297672);
                                                        if (imageView4 != null) {
                                                            n = 2131297673;
                                                            final Group group = (Group)ex0.p(inflate, 2131297673);
                                                            if (group != null) {
                                                                n = 2131297721;
                                                                final ImageView imageView5 = (ImageView)ex0.p(inflate, 2131297721);
                                                                if (imageView5 != null) {
                                                                    n = 2131297783;
                                                                    if ((Space)ex0.p(inflate, 2131297783) != null) {
                                                                        n = 2131297934;
                                                                        if (ex0.p(inflate, 2131297934) != null) {
                                                                            n = 2131297935;
                                                                            final View child = ex0.p(inflate, 2131297935);
                                                                            if (child != null) {
                                                                                n = 2131298088;
                                                                                final TextView textView5 = (TextView)ex0.p(inflate, 2131298088);
                                                                                if (textView5 != null) {
                                                                                    n = 2131298221;
                                                                                    final TextView textView6 = (TextView)ex0.p(inflate, 2131298221);
                                                                                    if (textView6 != null) {
                                                                                        // The layout root must be a CardView, or this cast
                                                                                        // fails.
                                                                                        final CardView cardView = (CardView)inflate;
                                                                                        final RadarUgcViewHolder radarUgcViewHolder = new RadarUgcViewHolder(new RadarUgcViewBinding(cardView, imageView, textView, textView2, textView3, imageView2, linearLayout, textView4, lottieAnimationView, imageView3, imageView4, group, imageView5, child, textView5, textView6), this.onItemClick, this.onLeftAction, this.onRightAction, this.onLongPress, this.onShareClick, this.onDeleteClick);
                                                                                        return radarUgcViewHolder;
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
        // Reached only when a lookup fails; the error is logged and null is returned instead of a
        // holder.
        ErrorLogger.logError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
        return null;
    }

    @Override
    public final void onViewRecycled(final BaseViewHolder baseViewHolder) {
        final RadarUgcViewHolder radarUgcViewHolder = (RadarUgcViewHolder)baseViewHolder;
        radarUgcViewHolder.getClass();
        // Recycling acts on the attach listener of the avatar image view, the view that receives
        // image requests in onBindViewHolder.
        TypeUtils.getOrCreateAttachListener(radarUgcViewHolder.binding.avatarView).a();
    }

    /**
     * A linear scan of differ.currentList, not of items. It returns the index of the first row for
     * which fb5.d(item.id, id) holds, or -1 when none does.
     */
    public final int indexOfItem(final String id) {
        id.getClass();
        final List currentList = this.differ.currentList;
        currentList.getClass();
        int n = 0;
        for (final RadarUgcItem item : (List<RadarUgcItem>)currentList) {
            if (fb5.d(item.id, id)) {
                return n;
            }
            ++n;
        }
        return -1;
    }

    public final void submitItems(final CompletionCallback onCommitted) {
        final Iterable entries = this.items;
        final String selectedKey = this.selectedKey;
        final Map labelsByKey = this.labelsByKey;
        final Map iconsByKey = this.iconsByKey;
        entries.getClass();
        selectedKey.getClass();
        labelsByKey.getClass();
        iconsByKey.getClass();
        final ArrayList<RadarUgcItem> result = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries, 10));
        for (final MarkerItem item : (Iterable<MarkerItem>)entries) {
            final String id = item.id;
            final String subAreaKey = item.subAreaKey;
            final String areaKey = item.areaKey;
            final String ownerKey = item.ownerKey;
            // Missing labels become empty strings, so an unknown subAreaKey leaves subAreaName
            // empty and the bound title shows only the area name.
            String areaName = (String)labelsByKey.get(areaKey);
            String subAreaName = "";
            if (areaName == null) {
                areaName = "";
            }
            final String label = (String)labelsByKey.get(subAreaKey);
            if (label != null) {
                subAreaName = label;
            }
            final String text = item.text;
            final String imageUrl = item.imageUrl;
            final AnnounceTime postedAt = item.postedAt;
            final int likeCount = item.likeCount;
            final boolean showHeader = this.showHeader;
            // Both flags come from one selectedKey. For example, with selectedKey "u1", a row
            // owned by "u1" is selected and the others are not. An empty key sets selectionEmpty
            // on every row, and onBindViewHolder checks selectionEmpty before selected.
            final boolean selectionEmpty = selectedKey.length() == 0;
            final boolean selected = selectedKey.equals(item.ownerKey);
            // The icon for the sub-area key is tried first, then the one for the area key; the
            // drawable stays null if neither is mapped.
            Drawable drawable = (Drawable)iconsByKey.get(subAreaKey);
            if (drawable == null) {
                drawable = (Drawable)iconsByKey.get(areaKey);
            }
            result.add(new RadarUgcItem(id, ownerKey, areaName, subAreaName, text, imageUrl, postedAt, likeCount, selectionEmpty, showHeader, selected, drawable));
        }
        this.submitList(result, new ItemsCallback(onCommitted, (byte)5));
    }
}

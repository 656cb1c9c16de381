/*
 * List adapter for a radar report timeline. updateItems turns the current WeugcReports and base
 * time into a flat list of FrameItem rows mixed with NowMarker, DateSeparator, TimeSeparator and
 * EndMarker rows, or a single EmptyItem, and submits it. getItemViewType maps each row class to a
 * view type from 0 to 5. onCreateViewHolder inflates and validates the matching layout, and
 * onBindViewHolder binds each row, marking the frame whose id equals selectedId. The constructor
 * callbacks are passed only to frame view holders. titles, icons, highlighted and lastSelectedId
 * are read inside updateItems, so changes to them show only after the next call.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class RadarItemAdapter extends BaseListAdapter {
  public final ItemClickListener onItemClick;

  public final BlockActionHandler onSwipe;

  public final ReportActionInvoker onPlay;

  public final ReportActionInvoker onPause;

  public final BlockActionHandler onRewind;

  public final SeekListener onSeek;

  public final ShowUserIdErrorDialogAction onSpeedChange;

  public final ReportActionInvoker onLoop;

  public final LayoutInflater layoutInflater;

  /**
   * Source of the rows; while null, updateItems submits an empty list.
   */
  public WeugcReports timeline;

  /**
   * Supplies the zone used to convert the timeline end. While null, a non-empty timeline shows
   * only an EmptyItem.
   */
  public ThemeCategory baseTime;

  /**
   * Compared with each report's name, not its id. While empty, every frame is built with
   * noSelection set.
   */
  public String lastSelectedId;

  /**
   * Copied into every FrameItem built by updateItems.
   */
  public boolean highlighted;

  /**
   * Region and city keys mapped to display titles; a missing key gives an empty title.
   */
  public Map titles;

  /**
   * Drawables keyed by city, with the region key as fallback.
   */
  public Map icons;

  public final ThumbnailLoader2 imageLoader;

  /**
   * Matched against FrameItem.id at bind time, whereas lastSelectedId is fixed into the rows when
   * the list is built.
   */
  public String selectedId;

  public RadarItemAdapter(
      RadarActivity activity,
      ItemClickListener itemClickListener,
      BlockActionHandler blockActionHandler,
      ReportActionInvoker reportActionInvoker,
      ReportActionInvoker reportActionInvoker2,
      BlockActionHandler blockActionHandler2,
      SeekListener seekListener,
      ShowUserIdErrorDialogAction showUserIdErrorDialogAction,
      ReportActionInvoker reportActionInvoker3) {
    super(new AdCallback(new ItemKeyFactory((byte) 25), new ItemKeyFactory((byte) 26)));
    onItemClick = itemClickListener;
    onSwipe = blockActionHandler;
    onPlay = reportActionInvoker;
    onPause = reportActionInvoker2;
    onRewind = blockActionHandler2;
    onSeek = seekListener;
    onSpeedChange = showUserIdErrorDialogAction;
    onLoop = reportActionInvoker3;
    LayoutInflater layoutInflater = activity.getLayoutInflater();
    this.layoutInflater = layoutInflater;
    lastSelectedId = "";
    imageLoader = new ThumbnailLoader2(activity);
    // Both maps start as the shared empty map, so every lookup misses until callers replace them.
    EmptyMap emptyMap = EmptyMap.INSTANCE;
    titles = emptyMap;
    icons = emptyMap;
    selectedId = "";
  }

  /**
   * View types 0 to 5 must stay in step with the cases in onCreateViewHolder. Any other row class
   * goes to ErrorHandler.unreachable.
   */
  @Override
  public final int getItemViewType(int position) {
    RadarItem radarItem = (RadarItem) getItem(position);
    if (radarItem instanceof FrameItem) {
      return 0;
    }
    if (radarItem instanceof TimeSeparator) {
      return 1;
    }
    if (radarItem instanceof DateSeparator) {
      return 2;
    }
    if (radarItem instanceof NowMarker) {
      return 3;
    }
    if (radarItem instanceof EndMarker) {
      return 4;
    }
    if (radarItem instanceof EmptyItem) {
      return 5;
    }
    ErrorHandler.unreachable();
    return 0;
  }

  @Override
  public final void onBindViewHolder(BaseViewHolder holder, int position) {
    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
    RadarItem radarItem = (RadarItem) getItem(position);
    // Only FrameItem rows can be selected. Other rows compare null with selectedId, so they bind
    // unselected while selectedId is non-null.
    FrameItem frameItem = radarItem instanceof FrameItem ? (FrameItem) radarItem : null;
    itemViewHolder.bind(radarItem, Intrinsics.areEqual(frameItem != null ? frameItem.id : null, selectedId));
  }

  @Override
  public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = layoutInflater;
    switch (viewType) {
      case 0: {
        // Each required child is looked up in turn, and nesting means binding goes ahead only when
        // every lookup succeeds. A few children are only checked for presence and are not passed
        // to FrameItemBinding.
        View view = inflater.inflate(2131494316, parent, false);
        // id of the first child view that turns out to be missing
        int missingId = 2131296661;
        ImageView leadingImage = (ImageView) ViewBindingUtil.findChildViewById(view, 2131296661);
        if (leadingImage != null) {
          missingId = 2131296679;
          TextView firstText = (TextView) ViewBindingUtil.findChildViewById(view, 2131296679);
          if (firstText != null) {
            missingId = 2131296720;
            TextView secondText = (TextView) ViewBindingUtil.findChildViewById(view, 2131296720);
            if (secondText != null) {
              missingId = 2131296775;
              TextView thirdText = (TextView) ViewBindingUtil.findChildViewById(view, 2131296775);
              if (thirdText != null) {
                missingId = 2131296867;
                ImageView secondImage = (ImageView) ViewBindingUtil.findChildViewById(view, 2131296867);
                if (secondImage != null) {
                  missingId = 2131297463;
                  LinearLayout container = (LinearLayout) ViewBindingUtil.findChildViewById(view, 2131297463);
                  if (container != null) {
                    missingId = 2131297464;
                    TextView fourthText = (TextView) ViewBindingUtil.findChildViewById(view, 2131297464);
                    if (fourthText != null) {
                      missingId = 2131297465;
                      LottieAnimationView animation =
                          (LottieAnimationView) ViewBindingUtil.findChildViewById(view, 2131297465);
                      if (animation != null) {
                        missingId = 2131297466;
                        if ((TextView) ViewBindingUtil.findChildViewById(view, 2131297466) != null) {
                          missingId = 2131297495;
                          if ((Space) ViewBindingUtil.findChildViewById(view, 2131297495) != null) {
                            missingId = 2131297510;
                            ImageView thirdImage = (ImageView) ViewBindingUtil.findChildViewById(view, 2131297510);
                            if (thirdImage != null) {
                              missingId = 2131297672;
                              ImageView fourthImage = (ImageView) ViewBindingUtil.findChildViewById(view, 2131297672);
                              if (fourthImage != null) {
                                missingId = 2131297673;
                                Group group = (Group) ViewBindingUtil.findChildViewById(view, 2131297673);
                                if (group != null) {
                                  missingId = 2131297721;
                                  ImageView fifthImage = (ImageView) ViewBindingUtil.findChildViewById(view, 2131297721);
                                  if (fifthImage != null) {
                                    missingId = 2131297783;
                                    Space space = (Space) ViewBindingUtil.findChildViewById(view, 2131297783);
                                    if (space != null) {
                                      missingId = 2131297930;
                                      ImageView sixthImage =
                                          (ImageView) ViewBindingUtil.findChildViewById(view, 2131297930);
                                      if (sixthImage != null) {
                                        missingId = 2131297934;
                                        if (ViewBindingUtil.findChildViewById(view, 2131297934) != null) {
                                          missingId = 2131297935;
                                          View plainView = ViewBindingUtil.findChildViewById(view, 2131297935);
                                          if (plainView != null) {
                                            missingId = 2131298088;
                                            TextView fifthText =
                                                (TextView) ViewBindingUtil.findChildViewById(view, 2131298088);
                                            if (fifthText != null) {
                                              missingId = 2131298221;
                                              TextView sixthText =
                                                  (TextView) ViewBindingUtil.findChildViewById(view, 2131298221);
                                              if (sixthText != null) {
                                                // The inflated root itself must be a
                                                // ConstraintLayout for this cast to succeed.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                FrameItemBinding binding = new FrameItemBinding(root, leadingImage,
                                                    firstText, secondText, thirdText, secondImage, container,
                                                    fourthText, animation, thirdImage, fourthImage, group,
                                                    fifthImage, space, sixthImage, plainView, fifthText, sixthText);
                                                // Frame rows are the only holders given the click,
                                                // swipe, playback, seek, speed and loop callbacks.
                                                return new WeatherAlertViewHolder(
                                                    binding, onItemClick,
                                                    onSwipe,
                                                    onPlay,
                                                    onPause,
                                                    onRewind,
                                                    onSeek,
                                                    onSpeedChange,
                                                    onLoop);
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
        // Reached when any nested lookup fails. The message names the resource held in missingId,
        // which is the id of the lookup that failed.
        ThrowHelpers.throwIllegalStateException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
      }
      // Types 1 and 2 use different layouts but the same text child id. Type 1 also passes a byte
      // tag to TimeLabelUpdater.
      case 1: {
        View view = inflater.inflate(2131494317, parent, false);
        TextView textView = (TextView) ViewBindingUtil.findChildViewById(view, 2131298042);
        if (textView != null) {
          ConstraintLayout layout = (ConstraintLayout) view;
          return new TimeLabelUpdater(new LayoutViewHolder(layout, textView), (byte) 0);
        }
        ThrowHelpers.throwIllegalStateException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(2131298042)));
        return null;
      }
      case 2: {
        View view = inflater.inflate(2131494312, parent, false);
        TextView textView = (TextView) ViewBindingUtil.findChildViewById(view, 2131298042);
        if (textView != null) {
          ConstraintLayout layout = (ConstraintLayout) view;
          return new TimeLabelUpdater(new LayoutViewHolder(layout, textView));
        }
        ThrowHelpers.throwIllegalStateException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(2131298042)));
        return null;
      }
      // Types 3 and 4 only check that the text child exists; their holder keeps just the root
      // layout.
      case 3: {
        View view = inflater.inflate(2131494315, parent, false);
        if ((TextView) ViewBindingUtil.findChildViewById(view, 2131298042) != null) {
          ConstraintLayout layout = (ConstraintLayout) view;
          return new ConstraintViewHolder(Objects.requireNonNull(layout));
        }
        ThrowHelpers.throwIllegalStateException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(2131298042)));
        return null;
      }
      case 4: {
        View view = inflater.inflate(2131494314, parent, false);
        if ((TextView) ViewBindingUtil.findChildViewById(view, 2131298042) != null) {
          ConstraintLayout layout = (ConstraintLayout) view;
          return new ConstraintViewHolder(Objects.requireNonNull(layout));
        }
        ThrowHelpers.throwIllegalStateException(
            "Missing required view with ID: ".concat(view.getResources().getResourceName(2131298042)));
        return null;
      }
      // EmptyItem rows and any unexpected type both get the empty holder.
      case 5:
        return ViewHolderFactory.createEmptyViewHolder(inflater, parent);
      default:
        return ViewHolderFactory.createEmptyViewHolder(inflater, parent);
    }
  }

  @Override
  public final void onViewRecycled(BaseViewHolder holder) {
    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
    // Delegates to the holder so it can reset itself before its view is reused for another row.
    itemViewHolder.recycle();
  }

  /**
   * Returns the position of the FrameItem with the given id in the currently shown list, or -1 for
   * an empty id or no match. Marker and separator rows are counted, so the result is an adapter
   * position.
   */
  public final int indexOfId(String str) {
    if (str.length() == 0) {
      return -1;
    }
    List currentList = differ.currentList;
    int index = 0;
    for (RadarItem radarItem : (List<RadarItem>) currentList) {
      if ((radarItem instanceof FrameItem) && Intrinsics.areEqual(((FrameItem) radarItem).id, str)) {
        return index;
      }
      index++;
    }
    return -1;
  }

  /**
   * Rebuilds the rows from timeline and baseTime and submits them with the callback wrapped in a
   * CompletionCallback. A null timeline gives no rows. An empty report list or a null baseTime
   * gives one EmptyItem.
   */
  public final void updateItems(ValueProvider callback) {
    List items;
    WeugcReports weugcReports = timeline;
    if (weugcReports == null) {
      items = EmptyList.INSTANCE;
    } else {
      List list = weugcReports.reports;
      if (list.isEmpty()) {
        items = CollectionUtils2.singletonListOf(EmptyItem.INSTANCE);
      } else {
        ThemeCategory themeCategory = baseTime;
        if (themeCategory == null) {
          items = CollectionUtils2.singletonListOf(EmptyItem.INSTANCE);
        } else {
          // nowMillis is the current time, used for the today checks and TimeSeparator distances.
          // instant is the timeline end in the base zone, and it decides NowMarker placement and
          // isFuture.
          EmptyStateHolder nowMillis = DateUtil.toNowMillis(EmptyStateHolder.Companion);
          ArrayList arrayList = new ArrayList();
          EmptyStateHolder instant = DateUtil.toInstant(weugcReports.to, themeCategory.zone);
          // A NowMarker leads the list when the first report is at or before instant. Later
          // markers are placed between neighbouring reports in the loop below.
          if (((MarkerItem) CollectionUtils.first(list)).time.compareTo(instant) <= 0) {
            arrayList.add(NowMarker.INSTANCE);
          }
          Iterator it = list.iterator();
          int index = 0;
          while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // The counter can only be negative after int overflow.
            if (index < 0) {
              CollectionUtils2.throwIndexOverflow();
              throw null;
            }
            MarkerItem markerItem = (MarkerItem) next;
            String id = markerItem.id;
            EmptyStateHolder nowMillis2 = markerItem.time;
            String cityKey = markerItem.cityKey;
            String regionKey = markerItem.regionKey;
            String name = markerItem.name;
            // Titles that are not found become empty strings, so FrameItem never receives null
            // titles.
            String regionTitle = (String) titles.get(regionKey);
            if (regionTitle == null) {
              regionTitle = "";
            }
            String cityTitle = (String) titles.get(cityKey);
            if (cityTitle == null) {
              cityTitle = "";
            }
            String subtitle = markerItem.subtitle;
            String icon = markerItem.icon;
            int count = markerItem.count;
            boolean isHighlighted = highlighted;
            // Selection uses the report name; with an empty lastSelectedId no frame matches and
            // all are flagged noSelection.
            boolean noSelection = lastSelectedId.length() == 0;
            boolean isSelected = Intrinsics.areEqual(lastSelectedId, markerItem.name);
            boolean isFuture = nowMillis2.compareTo(instant) > 0;
            // The city icon wins over the region icon, and the drawable may still be null when
            // neither key is found.
            Drawable drawable = (Drawable) icons.get(cityKey);
            if (drawable == null) {
              drawable = (Drawable) icons.get(regionKey);
            }
            arrayList.add(new FrameItem(id, name, regionTitle, cityTitle, subtitle, icon, nowMillis2, count,
                isHighlighted, noSelection, isSelected, isFuture, drawable));
            // The last report is followed only by EndMarker, never by a separator or a NowMarker.
            if (index == list.size() - 1) {
              arrayList.add(EndMarker.INSTANCE);
            } else {
              MarkerItem markerItem2 = (MarkerItem) list.get(nextIndex);
              // Example: a report after instant followed by one at or before instant gets a
              // NowMarker between them.
              if (nowMillis2.compareTo(instant) > 0 && markerItem2.time.compareTo(instant) <= 0) {
                arrayList.add(NowMarker.INSTANCE);
              }
              DayForecast localDate = nowMillis2.toDay();
              EmptyStateHolder nowMillis3 = markerItem2.time;
              // When neighbouring reports fall on different days, a DateSeparator for the next
              // report's day is added. Otherwise the TimeSeparator check runs only when both
              // reports are on today's date.
              if (!localDate.equals(nowMillis3.toDay())) {
                arrayList.add(new DateSeparator(nowMillis3.toDay()));
              } else if (nowMillis3.toDay().equals(nowMillis.toDay())) {
                // Durations from now to the current and to the next report, compared below against
                // the TimelineEntry thresholds.
                long fromNow = DateUtil.durationBetween(nowMillis, nowMillis2);
                long fromNow2 = DateUtil.durationBetween(nowMillis, nowMillis3);
                EntryArray entryArray = TimelineEntry.ENTRIES;
                ListIterator it2 = entryArray.listIterator(entryArray.getSize());
                Object found;
                // last entry whose time does not exceed the next item's distance from now
                while (true) {
                  if (!it2.hasPrevious()) {
                    found = null;
                    break;
                  }
                  Object previous = it2.previous();
                  if (DurationUtil.compare(fromNow2, ((TimelineEntry) previous).timeMillis) >= 0) {
                    found = previous;
                    break;
                  }
                }
                TimelineEntry timelineEntry = (TimelineEntry) found;
                // A TimeSeparator is added only when the next report has reached a threshold that
                // the current one has not. Example: with threshold T, fromNow below T and fromNow2
                // at or above T puts the label between them.
                if (timelineEntry != null && DurationUtil.compare(fromNow, timelineEntry.timeMillis) < 0) {
                  arrayList.add(new TimeSeparator(timelineEntry));
                }
              }
            }
            index = nextIndex;
          }
          items = arrayList;
        }
      }
    }
    // An empty result from the early branches is still submitted, which clears any rows shown
    // before.
    submitList(items, new CompletionCallback(callback, (byte) 6));
  }
}

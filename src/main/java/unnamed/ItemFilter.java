/*
 * Merges fresh report entries with recently cached marker items and removes blocked ones. Cached
 * items older than MAX_AGE (two minutes) are dropped and response entries without a location are
 * skipped. A cached item whose id also appears among the fetched entries gives way to the fetched
 * version. The result pairs the visible items with the response's parsed start and end times.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public abstract class ItemFilter {
    public static final long MAX_AGE;

    static {
        DeepLinkRouter b = DurationUtil.instance;
        MAX_AGE = KotlinSupport.durationOf(2, TimeUnitKind.MINUTES);
    }

    public static final WeugcReports buildVisibleItems(ReportsResponse source, ArrayList items, Set blockedUrls, Set blockedIds, Set blockedTypes) {
        // Calling getClass() on a null source throws a NullPointerException here, before any work
        // is done.
        source.getClass();
        Timestamp cutoff = DateUtil.minus(DateUtil.now(Timestamp.Companion), MAX_AGE);
        // cached items younger than MAX_AGE
        ArrayList recentItems = new ArrayList<>();
        for (Object item : items) {
            // The comparison is strict, so an item stamped exactly at the cutoff is discarded.
            if (((MarkerItem) item).time.compareTo(cutoff) > 0) {
                recentItems.add(item);
            }
        }
        // entries of the response that carry a location
        ArrayList fetchedItems = new ArrayList<>();
        for (ReportEntry entry : (Iterable<ReportEntry>) source.items) {
            ResultLatLon resultLatLon = entry.location;
            Object markerItem = null;
            if (resultLatLon != null) {
                String str = entry.body;
                // Missing body, url and caption become empty strings. The body is trimmed before
                // it is both stored and converted to display text.
                if (str == null) {
                    str = "";
                }
                String body = StringUtils.trimmed(str).toString();
                ResultNotes resultNotes = entry.notes;
                String url = null;
                if (resultNotes != null) {
                    url = resultNotes.url;
                }
                if (url == null) {
                    url = "";
                }
                String caption = entry.caption;
                if (caption == null) {
                    caption = "";
                }
                String displayText = SharedUtils.toDisplayText(body);
                Coordinates coordinates = new Coordinates(resultLatLon.latitude, resultLatLon.longitude);
                Timestamp time = DateUtil.parseDate(Timestamp.Companion, entry.time);
                markerItem = new MarkerItem(entry.id, entry.owner.value, entry.category.value, entry.kind.value, url, body, caption, displayText, coordinates, time, entry.count);
            }
            if (markerItem != null) {
                fetchedItems.add(markerItem);
            }
        }
        // cached items that the response does not replace
        ArrayList remainingItems = new ArrayList<>();
        outer:
        for (Object item : recentItems) {
            MarkerItem cached = (MarkerItem) item;
            for (MarkerItem fetched : (ArrayList<MarkerItem>) fetchedItems) {
                // On the first id match the cached item is skipped through the labelled continue,
                // so it never reaches remainingItems.
                if (KotlinSupport.areEqual(cached.id, fetched.id)) {
                    continue outer;
                }
            }
            remainingItems.add(item);
        }
        ArrayList merged = CollectionUtils2.plus(remainingItems, fetchedItems);
        ArrayList visibleItems = new ArrayList<>();
        for (Object item : merged) {
            MarkerItem markerItem = (MarkerItem) item;
            String id = markerItem.id;
            // The item id is checked against both blockedUrls and blockedTypes, and the owner id
            // against blockedIds. A hit in any one set hides the item.
            if (blockedUrls.contains(id) || blockedIds.contains(markerItem.ownerId) || blockedTypes.contains(id)) {
                continue;
            }
            visibleItems.add(item);
        }
        return new WeugcReports(DateUtil.parseDate(Timestamp.Companion, source.startTime), DateUtil.parseDate(Timestamp.Companion, source.endTime), visibleItems);
    }
}

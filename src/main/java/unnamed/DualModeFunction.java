/*
 * Implements a three-argument function bound to a receiver object, where the kind byte chooses
 * between two unrelated operations. Kind 0 reads one entry of an alert list and uses the
 * receiver's application Context to build a display string made of a time line and a description
 * line. Any other kind narrows a reports value to the entries whose ids fall inside an area
 * coordinate. Both branches accept a Continuation argument but never use it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class DualModeFunction extends RuntimeFunctionBase implements Function3 {
    public final byte kind;

    public DualModeFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // unnamed.Function3
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0: {
                AlertList alertList = (AlertList) first;
                int intValue = ((Number) second).intValue();
                Continuation continuation = (Continuation) third;
                AndroidViewModelBase viewModel = (AlertListViewModel) this.receiver;
                // Stays empty when the list is null or when the list has no item at intValue, so
                // those cases return an empty string, not null.
                String result = "";
                if (alertList == null) {
                    viewModel.getClass();
                } else {
                    Context context = viewModel.application;
                    context.getClass();
                    AlertItem item = alertList.get(intValue);
                    if (item != null) {
                        AlertList empty = AlertList.EMPTY;
                        AlertValue value = item.getValue();
                        // The description template combines the list's label with either a
                        // formatted number, when the value is a NumericAlertValue, or a fixed text
                        // for any other value.
                        String string = context.getString(2131886975,
                                value instanceof NumericAlertValue
                                        ? context.getString(2131886981, Integer.valueOf(((NumericAlertValue) value).getValue()))
                                        : context.getString(2131886982),
                                alertList.getLabel());
                        string.getClass();
                        String pattern = context.getString(2131886976);
                        pattern.getClass();
                        // positive, negative and zero offsets use different templates
                        int i = intValue > 0 ? 2131886978 : intValue < 0 ? 2131886979 : 2131886977;
                        String[] strArr = new String[2];
                        // The chosen template receives the item's time, formatted with the pattern
                        // string fetched just above.
                        String timeText = strArr[0] = context.getString(i, TimeFormatter.format(item.getTime(), pattern));
                        strArr[1] = string;
                        timeText.getClass();
                        // Joins the time line and the description, in that order, into one string
                        // using the joiner's default options.
                        result = CollectionUtils.joinToString(CollectionUtils2.listOf(strArr), null, null, null, null, 63);
                    }
                }
                return result;
            }
            default: {
                WeugcReports weugcReports = (WeugcReports) first;
                AreaCoordinate areaCoordinate = (AreaCoordinate) second;
                Continuation continuation = (Continuation) third;
                ((FilterHolder) this.receiver).getClass();
                areaCoordinate.getClass();
                // A null reports value gives null. A default value is returned as the shared
                // DEFAULT instance, with no filtering.
                if (weugcReports == null) {
                    return null;
                }
                WeugcReports result;
                if (weugcReports.isDefault()) {
                    result = WeugcReports.DEFAULT;
                } else {
                    // Builds a new value with the same from and to times and keeps only reports
                    // whose id the area contains, in their original order. An empty filtered list
                    // is still wrapped in a new value and is not replaced by DEFAULT.
                    AnnounceTime announceTime = weugcReports.from;
                    AnnounceTime announceTime2 = weugcReports.to;
                    Iterable iterable = weugcReports.reports;
                    ArrayList filtered = new ArrayList<>();
                    for (Object report : iterable) {
                        if (areaCoordinate.contains(((ItemWithId) report).id)) {
                            filtered.add(report);
                        }
                    }
                    result = new WeugcReports(announceTime, announceTime2, filtered);
                }
                return result;
            }
        }
    }
}

/*
 * Pairs one string with a byte selector and applies that string to the object passed to invoke,
 * with one branch per selector value. Most branches bind the string as the only parameter of a SQL
 * statement on a Database, write it into a PreferenceEditor, Intent or map, or compare it with a
 * field of the argument. A few branches style a fill layer, register an emitter, map work rows or
 * join strings. The caller must pass the object type that matches the kind it constructed with.
 * The result type also changes with the kind.
 */
package unnamed;

import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DatabaseAction implements UnaryFunction {
    /**
     * Selects the branch in invoke. Values 0 through 28 each have their own case, and any other
     * byte, negative ones included, falls through to the default worktag delete.
     */
    public final byte kind;
    /**
     * The only operand of every branch, used as an id, key, name, URL, prefix or layer name
     * depending on kind.
     */
    public final String value;

    // The store argument is not used; this form always runs case 5.
    public DatabaseAction(EmitterStore emitterStore, String value) {
        this.kind = 5;
        this.value = value;
    }

    /**
     * The kind is stored exactly as given, so any byte is accepted and a value with no case
     * behaves as the default branch.
     */
    public DatabaseAction(String str, byte kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch first casts obj to the type it needs, so a mismatched argument throws
        // ClassCastException before any side effect. Comparisons return Boolean and writes return
        // Unit. Case 5 returns null, cases 21 and 26 return lists, case 22 returns a String, case
        // 25 returns a Long or null, and case 28 returns an Integer.
        switch (this.kind) {
            case 0:
                EpicenterBalloon id = (EpicenterBalloon) obj;
                // The match uses String.equals on the argument's id, so a null id throws
                // NullPointerException; case 1 checks a task id the same way.
                return Boolean.valueOf(id.id.equals(this.value));
            case 1:
                TaskHolder task = (TaskHolder) obj;
                return Boolean.valueOf(task.id.equals(this.value));
            case 2:
                PreferenceEditor setValue = (PreferenceEditor) obj;
                KProperty[] kPropertyArr = PreferenceHelper.properties;
                PreferenceKey valueKey = PreferenceKeys.valueKey;
                KProperty property = PreferenceHelper.properties[2];
                // Stores the string under PreferenceKeys.valueKey and returns Unit.
                setValue.put(valueKey, this.value);
                return Unit.INSTANCE;
            case 3:
                Database isCycle = (Database) obj;
                String id2 = this.value;
                // Yields true only when a row comes back and its first column, read as a long and
                // narrowed to int, is nonzero. No row gives false.
                Cursor2 statement = isCycle.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                // The statement is closed in finally, so it is released even when binding or
                // stepping throws. Every SQL branch below repeats this pattern.
                try {
                    statement.bindString(1, id2);
                    return Boolean.valueOf(statement.step() && ((int) statement.getLong(0)) != 0);
                } finally {
                    statement.close();
                }
            case 4:
                HttpHeader hasKey = (HttpHeader) obj;
                // Compares the header's name with the string through Intrinsics.areEqual.
                return Boolean.valueOf(Intrinsics.areEqual(hasKey.name, this.value));
            case 5:
                EventEmitter setEmitterIfNotExist = (EventEmitter) obj;
                // The value is offered to the emitter under EmitterStore.key through putIfAbsent.
                // The emitter is then registered with the same value whatever that call did.
                setEmitterIfNotExist.putIfAbsent(EmitterStore.key, this.value);
                EmitterStore.register(setEmitterIfNotExist, this.value);
                return null;
            case 6:
                PreferenceEditor setValue2 = (PreferenceEditor) obj;
                // Writes the name and then mode 5. Case 8 writes mode 0 before the name, and case
                // 19 writes only the name.
                PreferenceHelper.setName(setValue2, this.value);
                PreferenceHelper.setMode(setValue2, 5);
                return Unit.INSTANCE;
            case 7:
                PreferenceMap put = (PreferenceMap) obj;
                ViewStateMapper zeroValue = AppUtils.ZERO_VALUE;
                List singletonListOf = CollectionUtils2.listOf(this.value);
                // The string goes into the map's entries as a one-element list under
                // AppUtils.ZERO_VALUE.
                put.entries.put(zeroValue, singletonListOf);
                return Unit.INSTANCE;
            case 8:
                PreferenceEditor setValue3 = (PreferenceEditor) obj;
                PreferenceHelper.setMode(setValue3, 0);
                PreferenceHelper.setName(setValue3, this.value);
                return Unit.INSTANCE;
            case 9:
                Database deleteJisCode = (Database) obj;
                String jisCode = this.value;
                Cursor2 statement2 = deleteJisCode.prepare("DELETE FROM jis_geo_coordinate WHERE jis_code = ?");
                try {
                    statement2.bindString(1, jisCode);
                    // A single step executes the delete, and no changed-row count is read, unlike
                    // in case 28.
                    statement2.step();
                    return Unit.INSTANCE;
                } finally {
                    statement2.close();
                }
            case 10:
                Map.Entry all = (Map.Entry) obj;
                // Only the entry's value is compared; the key plays no part.
                return Boolean.valueOf(Intrinsics.areEqual(all.getValue(), this.value));
            case 11:
                FillLayer defaultStyle = (FillLayer) obj;
                // The layer takes the string as its source layer and a filter built by JsonWriter2
                // from "<", "DN" and 6. Cases 17 and 20 repeat this styling with 13 in place of 6,
                // other color lambdas, and opacity 0.5 in place of 0.55.
                defaultStyle.setSourceLayer(this.value);
                JsonWriter2 filter = new JsonWriter2("<");
                filter.addString("DN");
                filter.addLong(6L);
                defaultStyle.setFilter(filter.build());
                defaultStyle.setFillColor(SizedDragShadowBuilderKt.buildExpression(new FillColorLambdas((byte) 24)));
                defaultStyle.setFillAntialias();
                defaultStyle.setFillOpacity(0.55d);
                defaultStyle.setVisibilityProperty(Visibility.VISIBLE);
                return Unit.INSTANCE;
            case 12:
                Intent type = (Intent) obj;
                // Cases 12 and 15 both store the string as EXTRA_WEB_URL. Cases 13 and 14 store it
                // as EXTRA_SCHEME and EXTRA_EVENT_CODE.
                type.putExtra("EXTRA_WEB_URL", this.value);
                return Unit.INSTANCE;
            case 13:
                Intent start = (Intent) obj;
                start.putExtra("EXTRA_SCHEME", this.value);
                return Unit.INSTANCE;
            case 14:
                Intent start2 = (Intent) obj;
                start2.putExtra("EXTRA_EVENT_CODE", this.value);
                return Unit.INSTANCE;
            case 15:
                Intent start3 = (Intent) obj;
                start3.putExtra("EXTRA_WEB_URL", this.value);
                return Unit.INSTANCE;
            case 16:
                Database deleteArea = (Database) obj;
                String areaId = this.value;
                Cursor2 statement3 = deleteArea.prepare("DELETE FROM widget WHERE area_id = ?");
                try {
                    statement3.bindString(1, areaId);
                    statement3.step();
                    return Unit.INSTANCE;
                } finally {
                    statement3.close();
                }
            case 17:
                FillLayer defaultStyle2 = (FillLayer) obj;
                defaultStyle2.setSourceLayer(this.value);
                JsonWriter2 filter2 = new JsonWriter2("<");
                filter2.addString("DN");
                filter2.addLong(13L);
                defaultStyle2.setFilter(filter2.build());
                defaultStyle2.setFillColor(SizedDragShadowBuilderKt.buildExpression(new PointColorLambdas((byte) 4)));
                defaultStyle2.setFillAntialias();
                defaultStyle2.setFillOpacity(0.5d);
                defaultStyle2.setVisibilityProperty(Visibility.VISIBLE);
                return Unit.INSTANCE;
            case 18:
                Database removeKeyword = (Database) obj;
                String key = this.value;
                Cursor2 statement4 = removeKeyword.prepare("DELETE FROM search_history WHERE id = ?");
                try {
                    statement4.bindString(1, key);
                    statement4.step();
                    return Unit.INSTANCE;
                } finally {
                    statement4.close();
                }
            case 19:
                PreferenceEditor setValue4 = (PreferenceEditor) obj;
                PreferenceHelper.setName(setValue4, this.value);
                return Unit.INSTANCE;
            case 20:
                FillLayer defaultStyle3 = (FillLayer) obj;
                defaultStyle3.setSourceLayer(this.value);
                JsonWriter2 filter3 = new JsonWriter2("<");
                filter3.addString("DN");
                filter3.addLong(13L);
                defaultStyle3.setFilter(filter3.build());
                defaultStyle3.setFillColor(SizedDragShadowBuilderKt.buildExpression(new PathColorLambdas((byte) 1)));
                defaultStyle3.setFillAntialias();
                defaultStyle3.setFillOpacity(0.5d);
                defaultStyle3.setVisibilityProperty(Visibility.VISIBLE);
                return Unit.INSTANCE;
            case 21:
                WorkDatabase getFinishedWorkWithTags = (WorkDatabase) obj;
                SerializationErrors mapper = WorkSpecModel.infoMapper;
                WorkSpecDao dao = getFinishedWorkWithTags.E();
                String id3 = this.value;
                // The getClass calls here act only as null checks: a null DAO or mapper throws
                // NullPointerException at this point.
                dao.getClass();
                // Runs the query through DatabaseUtils.performBlocking with both boolean flags
                // true, handing the id and the DAO to a TaskDispatcher5 of kind 28.
                List pojos = (List) DatabaseUtils.performBlocking(dao.database, true, true, new TaskDispatcher5(id3, dao, (byte) 28));
                mapper.getClass();
                ArrayList arrayList = null;
                // A null result is returned as null. Otherwise each WorkInfoPojo is converted
                // through toWorkSpec, in order, into a new list with capacity from
                // collectionSizeOrDefault(pojos, 10).
                if (pojos != null) {
                    ArrayList arrayList2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(pojos, 10));
                    for (WorkInfoPojo workInfoPojo : (List<WorkInfoPojo>) pojos) {
                        arrayList2.add(workInfoPojo.toWorkSpec());
                    }
                    arrayList = arrayList2;
                }
                return arrayList;
            case 22:
                String acc = (String) obj;
                // Worked example with value "ab": a non-blank acc of "x" becomes "abx", and a
                // blank acc of "" becomes "ab". A blank acc of three spaces stays unchanged,
                // because it is not shorter than "ab".
                if (!StringUtils.isBlank(acc)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.value);
                    sb.append(acc);
                    acc = sb.toString();
                } else if (acc.length() < this.value.length()) {
                    acc = this.value;
                }
                return acc;
            case 23:
                Database removeWorkSpec = (Database) obj;
                String workSpecId = this.value;
                Cursor2 statement5 = removeWorkSpec.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
                try {
                    statement5.bindString(1, workSpecId);
                    statement5.step();
                    return Unit.INSTANCE;
                } finally {
                    statement5.close();
                }
            case 24:
                Database deleteLocalUgcPostItem = (Database) obj;
                String reportId = this.value;
                Cursor2 statement6 = deleteLocalUgcPostItem.prepare("DELETE FROM weugc_post WHERE reportId = ?");
                try {
                    statement6.bindString(1, reportId);
                    statement6.step();
                    return Unit.INSTANCE;
                } finally {
                    statement6.close();
                }
            case 25:
                Database getLastRefreshTime = (Database) obj;
                String threadId = this.value;
                Cursor2 statement7 = getLastRefreshTime.prepare("SELECT postTime FROM weugc_post WHERE themeId = ?");
                try {
                    statement7.bindString(1, threadId);
                    // Only the first returned row is read. No row, or a NULL postTime, gives null;
                    // when several posts share the themeId, the row the query returns first wins.
                    return (statement7.step() && !statement7.isNull(0)) ? Long.valueOf(statement7.getLong(0)) : null;
                } finally {
                    statement7.close();
                }
            case 26:
                Database getNamesForWorkSpecIdInternal = (Database) obj;
                String workSpecId2 = this.value;
                Cursor2 statement8 = getNamesForWorkSpecIdInternal.prepare("SELECT name FROM workname WHERE work_spec_id=?");
                try {
                    statement8.bindString(1, workSpecId2);
                    ArrayList arrayList3 = new ArrayList();
                    // Collects the name column of every returned row in order, and returns an
                    // empty list when none match.
                    while (statement8.step()) {
                        arrayList3.add(statement8.getString(0));
                    }
                    return arrayList3;
                } finally {
                    statement8.close();
                }
            case 27:
                Database removeWorkspec = (Database) obj;
                String id4 = this.value;
                Cursor2 statement9 = removeWorkspec.prepare("DELETE FROM workspec WHERE id=?");
                try {
                    statement9.bindString(1, id4);
                    statement9.step();
                    return Unit.INSTANCE;
                } finally {
                    statement9.close();
                }
            case 28:
                Database updateStopReason = (Database) obj;
                String id5 = this.value;
                // Every row with the id gets state 5. Its stop_reason becomes 1 if its state was 1
                // before the update and -256 otherwise, since SQL evaluates the CASE against the
                // old state.
                Cursor2 statement10 = updateStopReason.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                try {
                    statement10.bindString(1, id5);
                    statement10.step();
                    // The result is the Integer from WeatherTimeFactory.changedRowCount, read on
                    // the same database right after the step and before the close.
                    return Integer.valueOf(WeatherTimeFactory.changedRowCount(updateStopReason));
                } finally {
                    statement10.close();
                }
            default:
                // Handles any kind without an explicit case, deleting every worktag row whose
                // work_spec_id equals the string.
                Database removeTags = (Database) obj;
                String workSpecId3 = this.value;
                Cursor2 statement11 = removeTags.prepare("DELETE FROM worktag WHERE work_spec_id=?");
                try {
                    statement11.bindString(1, workSpecId3);
                    statement11.step();
                    return Unit.INSTANCE;
                } finally {
                    statement11.close();
                }
        }
    }
}

/*
 * Ranks candidate items and assigns them run modes under two rules, the primary and the secondary.
 * The rule constructor stores both rules and records where each one sits in the list. assign
 * normalizes and filters the candidates, asks each rule for an Assignment, and pools every item
 * any rule chose. It then tries subsets of that pool in order of growing size. The subset kept is
 * the one whose per-item modes satisfy the most rule expectations, with ties going to fewer active
 * items and then to fewer background items. toModes and matches score each subset; the other
 * constructors give the three fields unrelated meanings.
 */
package unnamed;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.app.ReleaseApplication;

public final class ForecastRanker {
    /**
     * What payload holds depends on the constructor: the rule list, null or an AppError, a
     * 256-slot array, or null.
     */
    public Serializable payload;
    public final int first;
    public final int second;

    /**
     * The primary rule is added at 0 and the secondary at 1, so the searches below give first = 0
     * and second = 1; an index stays -1 only if its rule type is absent.
     */
    public ForecastRanker(PrimaryRule primaryRule, SecondaryRule secondaryRule) {
        this.payload = new ArrayList<>();
        ((ArrayList) this.payload).add(primaryRule);
        ((ArrayList) this.payload).add(secondaryRule);
        Iterator iterator = ((ArrayList) this.payload).iterator();
        int index = 0;
        int primaryIndex = 0;
        int secondaryIndex;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset on every pass so that second stays -1 unless the loop below finds a
            // SecondaryRule.
            secondaryIndex = -1;
            if (!hasNext) {
                primaryIndex = -1;
                break;
            }
            if ((AssignmentRule) iterator.next() instanceof PrimaryRule) {
                break;
            }
            primaryIndex++;
        }
        this.first = primaryIndex;
        for (AssignmentRule rule : (ArrayList<AssignmentRule>) this.payload) {
            if (rule instanceof SecondaryRule) {
                secondaryIndex = index;
                break;
            }
            index++;
        }
        this.second = secondaryIndex;
    }

    /**
     * Returns one mode per candidate, in the same order as list, for a single rule's Assignment.
     */
    public static ArrayList toModes(List list, Assignment assignment) {
        ArrayList modes = new ArrayList<>(ParcelUtils.sizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        boolean backgroundTaken = false;
        boolean secondaryTaken = false;
        while (iterator.hasNext()) {
            Candidate item = (Candidate) iterator.next();
            boolean primary = ((ArrayList) assignment.getPrimaryItems()).contains(item);
            RunMode mode = RunMode.BACKGROUND;
            RunMode none = RunMode.NONE;
            if (primary) {
                // only the first primary item runs in the background
                if (!backgroundTaken) {
                    backgroundTaken = true;
                } else {
                    mode = none;
                }
            } else if (((ArrayList) assignment.getSecondaryItems()).contains(item)) {
                // A secondary item gets BACKGROUND only when the assignment has no primary items,
                // and then only for the first such item. For example, with primaries [A] and
                // secondaries [B], B gets NONE.
                if (((ArrayList) assignment.getPrimaryItems()).isEmpty() && !secondaryTaken) {
                    secondaryTaken = true;
                } else {
                    mode = none;
                }
            } else if (((ArrayList) assignment.getForegroundItems()).contains(item) && ((ArrayList) assignment.getPrimaryItems()).isEmpty()
                    && ((ArrayList) assignment.getSecondaryItems()).isEmpty()) {
                mode = RunMode.FOREGROUND;
            } else {
                mode = none;
            }
            modes.add(mode);
        }
        return modes;
    }

    /**
     * Summarizes the modes as (number of FOREGROUND, any BACKGROUND) and compares the result with
     * expected. For example, [BACKGROUND, NONE] gives (0, true).
     */
    public static boolean matches(FeatureRequest expected, ArrayList modes) {
        boolean hasBackground = false;
        if (!modes.isEmpty()) {
            for (RunMode mode : (ArrayList<RunMode>) modes) {
                if (mode == RunMode.BACKGROUND) {
                    hasBackground = true;
                    break;
                }
            }
        }
        int foregroundCount = 0;
        if (!modes.isEmpty()) {
            for (RunMode mode : (ArrayList<RunMode>) modes) {
                // The count is checked for wrapping below zero, which would throw.
                if (mode == RunMode.FOREGROUND && ++foregroundCount < 0) {
                    ParcelUtils.throwCountOverflow();
                    throw null;
                }
            }
        }
        return Intrinsics.areEqual(expected, new FeatureRequest(foregroundCount, hasBackground));
    }

    /**
     * Works only on an instance built by the rule constructor, because payload is cast to the rule
     * list and first and second are used as indexes into the assignments.
     */
    public List assign(List list) {
        list.getClass();
        ArrayList normalized = new ArrayList<>(ParcelUtils.sizeOrDefault(list, 10));
        for (Candidate item : (List<Candidate>) list) {
            // Items below revision 2 get both setting modes normalized: 1 stays 1 and any other
            // value becomes 3, so 0 and 2 both become 3.
            if (item.getRevision() < 2L) {
                boolean active = item.isActive();
                boolean active1 = item.isActive();
                SettingsPayload settings = item.getSettings();
                int secondaryMode = item.getSettings().secondaryMode == 1 ? 1 : 3;
                item = Candidate.copy(item, active1, active, SettingsPayload.copy(settings, item.getSettings().primaryMode == 1 ? 1 : 3, secondaryMode));
            }
            normalized.add(item);
        }
        ArrayList rules = (ArrayList) this.payload;
        ArrayList enabled = new ArrayList<>();
        // The filters chain in order: enabled, then not hidden, then having a primary or a
        // secondary mode.
        for (Object o : normalized) {
            if (((Candidate) o).isEnabled()) {
                enabled.add(o);
            }
        }
        ArrayList visible = new ArrayList<>();
        for (Object o : enabled) {
            if (!((Candidate) o).isHidden()) {
                visible.add(o);
            }
        }
        ArrayList withMode = new ArrayList<>();
        for (Object o : visible) {
            Candidate item = (Candidate) o;
            if (!item.hasPrimaryMode() && !item.hasSecondaryMode()) {
                continue;
            }
            withMode.add(o);
        }
        ArrayList preferred = new ArrayList<>();
        for (Object o : withMode) {
            if (((Candidate) o).isPreferred()) {
                preferred.add(o);
            }
        }
        ArrayList others = new ArrayList<>();
        for (Object o : withMode) {
            if (!((Candidate) o).isPreferred()) {
                others.add(o);
            }
        }
        ArrayList preferredPrimary = new ArrayList<>();
        for (Object o : preferred) {
            if (((Candidate) o).hasPrimaryMode()) {
                preferredPrimary.add(o);
            }
        }
        // Items that have a primary mode are excluded here, so no preferred item lands in both
        // preferredPrimary and preferredSecondary.
        ArrayList preferredSecondary = new ArrayList<>();
        for (Object o : preferred) {
            Candidate item = (Candidate) o;
            if (!item.hasPrimaryMode() && item.hasSecondaryMode()) {
                preferredSecondary.add(o);
            }
        }
        ArrayList assignments = new ArrayList<>(ParcelUtils.sizeOrDefault(rules, 10));
        // Each rule sees only the candidates it accepts, in four views: all visible,
        // preferred-primary, preferred-secondary and non-preferred.
        for (AssignmentRule rule : (ArrayList<AssignmentRule>) rules) {
            ArrayList accepted = new ArrayList<>();
            for (Object o : visible) {
                if (rule.accepts((Candidate) o)) {
                    accepted.add(o);
                }
            }
            ArrayList acceptedPrimary = new ArrayList<>();
            for (Object o : preferredPrimary) {
                if (rule.accepts((Candidate) o)) {
                    acceptedPrimary.add(o);
                }
            }
            ArrayList acceptedSecondary = new ArrayList<>();
            for (Object o : preferredSecondary) {
                if (rule.accepts((Candidate) o)) {
                    acceptedSecondary.add(o);
                }
            }
            ArrayList acceptedOthers = new ArrayList<>();
            for (Object o : others) {
                if (rule.accepts((Candidate) o)) {
                    acceptedOthers.add(o);
                }
            }
            assignments.add(rule.assign(accepted, acceptedPrimary, acceptedSecondary, acceptedOthers));
        }
        ArrayList combined = new ArrayList<>(ParcelUtils.sizeOrDefault(assignments, 10));
        for (Assignment assignment : (ArrayList<Assignment>) assignments) {
            combined.add(CollectionUtils2.plus(CollectionUtils2.plus(assignment.getPrimaryItems(), assignment.getSecondaryItems()), assignment.getForegroundItems()));
        }
        // Passing through a set removes items chosen by more than one rule or listed more than
        // once.
        List pool = CollectionUtils2.toMutableList(CollectionUtils2.toList(CollectionUtils2.toSet(ParcelUtils.flatten(combined))));
        // Shuffling before the sort means that items the comparator ranks equal may end up in a
        // different order on each call.
        Collections.shuffle(pool);
        List ordered = CollectionUtils2.sortedWith(pool, new HourlyComparator((byte) 23));
        ArrayList expectations = new ArrayList<>(ParcelUtils.sizeOrDefault(assignments, 10));
        for (Assignment assignment : (ArrayList<Assignment>) assignments) {
            boolean hasChoices;
            // An assignment with any primary or secondary items expects a background item and no
            // foreground. Otherwise it expects exactly its foreground list, so two foreground
            // items give (2, false).
            if (((ArrayList) assignment.getSecondaryItems()).isEmpty() && ((ArrayList) assignment.getPrimaryItems()).isEmpty()) {
                hasChoices = false;
            } else {
                hasChoices = true;
            }
            int count = hasChoices ? 0 : ((ArrayList) assignment.getForegroundItems()).size();
            expectations.add(new FeatureRequest(count, hasChoices));
        }
        int ruleCount = rules.size();
        int maxSize = ordered.size();
        List best = EmptyList.INSTANCE;
        // try subsets of growing size and keep the one that satisfies the most rules
        if (maxSize >= 0) {
            // Starting at MAX_VALUE means the first scored combination always wins the size
            // tie-break.
            int bestSize = Integer.MAX_VALUE;
            int bestBackground = Integer.MAX_VALUE;
            int size = 0;
            int bestMatches = 0;
            while (true) {
                // Produces every combination of exactly size elements drawn from ordered.
                SequenceIterator combinations = SequenceBuilders.iterator((SequenceBlock) CombinationSequences.ofSize(ordered, size).generator);
                while (combinations.hasNext()) {
                    List combination = (List) combinations.next();
                    int firstIndex = this.first;
                    ArrayList firstModes = toModes(combination, (Assignment) assignments.get(firstIndex));
                    int secondIndex = this.second;
                    ArrayList secondModes = toModes(combination, (Assignment) assignments.get(secondIndex));
                    ArrayList results = new ArrayList<>(ParcelUtils.sizeOrDefault(combination, 10));
                    Iterator iterator = combination.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object o = iterator.next();
                        int next = index + 1;
                        if (index < 0) {
                            ParcelUtils.throwIndexOverflow();
                            throw null;
                        }
                        Candidate item = (Candidate) o;
                        RunMode firstMode = (RunMode) firstModes.get(index);
                        RunMode secondMode = (RunMode) secondModes.get(index);
                        List modes = ParcelUtils.listOf(new RunMode[]{firstMode, secondMode});
                        RunMode mode;
                        // For each item, BACKGROUND from either rule beats FOREGROUND, and
                        // FOREGROUND beats NONE.
                        if (modes.contains(RunMode.BACKGROUND)) {
                            mode = RunMode.BACKGROUND;
                        } else if (modes.contains(RunMode.FOREGROUND)) {
                            mode = RunMode.FOREGROUND;
                        } else {
                            mode = RunMode.NONE;
                        }
                        // The primary setting becomes 1 when the first rule gives this item any
                        // mode and 3 otherwise; the secondary setting follows the second rule the
                        // same way.
                        results.add(new ItemAssignment(item.getId(), SettingsPayload.copy(item.getSettings(), firstMode == RunMode.NONE ? 3 : 1, secondMode == RunMode.NONE ? 3 : 1), mode));
                        index = next;
                    }
                    ArrayList active = new ArrayList<>();
                    for (Object o : results) {
                        if (((ItemAssignment) o).getMode() == RunMode.NONE) {
                            continue;
                        }
                        active.add(o);
                    }
                    // Only the first and second assignments are scored, so matchCount ranges from
                    // 0 to 2.
                    List checks = ParcelUtils.listOf(new Boolean[]{matches((FeatureRequest) expectations.get(firstIndex), firstModes), matches((FeatureRequest) expectations.get(secondIndex), secondModes)});
                    int matchCount;
                    if (checks.isEmpty()) {
                        matchCount = 0;
                    } else {
                        Iterator checkIterator = checks.iterator();
                        matchCount = 0;
                        while (checkIterator.hasNext()) {
                            if ((Boolean) checkIterator.next() && ++matchCount < 0) {
                                ParcelUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    int activeSize = active.size();
                    int backgroundCount;
                    if (active.isEmpty()) {
                        backgroundCount = 0;
                    } else {
                        backgroundCount = 0;
                        for (ItemAssignment assignment : (ArrayList<ItemAssignment>) active) {
                            if (assignment.getMode() == RunMode.BACKGROUND && ++backgroundCount < 0) {
                                ParcelUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // More matches always win. On equal matches a smaller active list wins, and on
                    // an equal size fewer background items win. For example, two combinations with
                    // 2 matches and 2 active items but 2 and 1 background items leave the second
                    // as best.
                    if (matchCount <= bestMatches) {
                        if (matchCount != bestMatches) {
                            continue;
                        }
                        if (activeSize >= bestSize) {
                            if (activeSize == bestSize && backgroundCount < bestBackground) {
                                best = active;
                                bestBackground = backgroundCount;
                            }
                            continue;
                        }
                        bestSize = activeSize;
                    } else {
                        bestSize = activeSize;
                        bestMatches = matchCount;
                    }
                    best = active;
                    bestBackground = backgroundCount;
                }
                // The search stops once the match count equals the number of rules, or after the
                // largest size, the whole pool, has been tried.
                if (bestMatches == ruleCount || size == maxSize) {
                    break;
                }
                size++;
            }
        }
        for (ItemAssignment assignment : (List<ItemAssignment>) best) {}
        return best;
    }

    /**
     * first holds the platform SDK level and second holds the app's versionCode. If the package
     * lookup throws, second becomes -1 and payload holds an AppError with code 2 that wraps the
     * cause.
     */
    public ForecastRanker(ReleaseApplication application) {
        this.payload = null;
        this.first = Build.VERSION.SDK_INT;
        int versionCode;
        try {
            versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            versionCode = -1;
            this.payload = new AppError(2,
                    "Context\u304b\u3089\u30d1\u30c3\u30b1\u30fc\u30b8\u306e\u60c5\u5831\u304c\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093",
                    e);
        }
        this.second = versionCode;
    }

    public ForecastRanker() {
        this.payload = new ForecastRanker[256];
        this.first = 0;
        this.second = 0;
    }

    /**
     * second takes the low three bits of flags, with 0 mapped to 8. For example, flags 13 gives 5
     * and flags 8 gives 8.
     */
    public ForecastRanker(int first, int flags) {
        this.payload = null;
        this.first = first;
        int low = flags & 7;
        this.second = low == 0 ? 8 : low;
    }
}

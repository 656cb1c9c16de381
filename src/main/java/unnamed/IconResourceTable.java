package unnamed;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Weather icon resource tables, keyed by weather code.
 *
 * <p>Each table maps a weather code to a drawable resource ID. The resolve
 * methods look a code up in a base table, optionally preferring an override
 * table, and fall back to a fixed resource ID when no mapping exists.
 */
public final class IconResourceTable {

    // ========== Primary Icons Table ==========

    /**
     * Primary weather condition icon mappings.
     */
    public static final Map primaryIcons = MapsKt.mapOf(TuplesKt.to(10, 2131231566), TuplesKt.to(20, 2131231638), TuplesKt.to(21, 2131231656), TuplesKt.to(30, 2131231696), TuplesKt.to(31, 2131231706), TuplesKt.to(34, 2131231718), TuplesKt.to(41, 2131231738), TuplesKt.to(43, 2131231748), TuplesKt.to(51, 2131231762), TuplesKt.to(52, 2131231764), TuplesKt.to(53, 2131231766), TuplesKt.to(54, 2131231768), TuplesKt.to(56, 2131231772), TuplesKt.to(61, 2131231776), TuplesKt.to(63, 2131231778), TuplesKt.to(64, 2131231780), TuplesKt.to(66, 2131231784), TuplesKt.to(81, 2131231792), TuplesKt.to(83, 2131231794), TuplesKt.to(84, 2131231796), TuplesKt.to(86, 2131231800), TuplesKt.to(99, 2131231802));

    /**
     * Alternative primary weather icons table (Alt set).
     */
    public static final Map primaryIconsAlt = MapsKt.mapOf(TuplesKt.to(10, 2131231592), TuplesKt.to(20, 2131231654), TuplesKt.to(21, 2131231668), TuplesKt.to(30, 2131231705), TuplesKt.to(31, 2131231715), TuplesKt.to(34, 2131231727), TuplesKt.to(41, 2131231747), TuplesKt.to(43, 2131231749), TuplesKt.to(51, 2131231763), TuplesKt.to(52, 2131231765), TuplesKt.to(53, 2131231767), TuplesKt.to(54, 2131231769), TuplesKt.to(56, 2131231773), TuplesKt.to(61, 2131231777), TuplesKt.to(63, 2131231779), TuplesKt.to(64, 2131231781), TuplesKt.to(66, 2131231785), TuplesKt.to(81, 2131231793), TuplesKt.to(83, 2131231795), TuplesKt.to(84, 2131231797), TuplesKt.to(86, 2131231801), TuplesKt.to(99, 2131231805));

    // ========== Compact Icons Tables ==========

    /**
     * Compact weather icon mappings, preferred over {@link #primaryIconsAlt}.
     */
    public static final Map compactIcons = MapsKt.mapOf(TuplesKt.to(10, 2131231593), TuplesKt.to(20, 2131231655), TuplesKt.to(21, 2131231669));

    /**
     * Alternative compact icons table, preferred over {@link #primaryIcons}.
     */
    public static final Map compactIconsAlt = MapsKt.mapOf(TuplesKt.to(10, 2131231591), TuplesKt.to(20, 2131231653), TuplesKt.to(21, 2131231667));

    // ========== Extended Icons Tables ==========

    /**
     * Extended weather condition icon mappings.
     */
    public static final Map extendedIcons = MapsKt.mapOf(TuplesKt.to(100, 2131231567), TuplesKt.to(101, 2131231571), TuplesKt.to(102, 2131231575), TuplesKt.to(103, 2131231579), TuplesKt.to(104, 2131231583), TuplesKt.to(105, 2131231587), TuplesKt.to(111, 2131231594), TuplesKt.to(114, 2131231598), TuplesKt.to(117, 2131231602), TuplesKt.to(119, 2131231606), TuplesKt.to(140, 2131231610), TuplesKt.to(149, 2131231614), TuplesKt.to(150, 2131231618), TuplesKt.to(156, 2131231622), TuplesKt.to(158, 2131231626), TuplesKt.to(166, 2131231630), TuplesKt.to(168, 2131231634), TuplesKt.to(200, 2131231639), TuplesKt.to(201, 2131231641), TuplesKt.to(202, 2131231645), TuplesKt.to(203, 2131231647), TuplesKt.to(204, 2131231649), TuplesKt.to(205, 2131231651), TuplesKt.to(211, 2131231657), TuplesKt.to(214, 2131231661), TuplesKt.to(217, 2131231663), TuplesKt.to(219, 2131231665), TuplesKt.to(240, 2131231670), TuplesKt.to(249, 2131231672), TuplesKt.to(250, 2131231674), TuplesKt.to(255, 2131231676), TuplesKt.to(256, 2131231678), TuplesKt.to(257, 2131231682), TuplesKt.to(258, 2131231684), TuplesKt.to(266, 2131231688), TuplesKt.to(268, 2131231692), TuplesKt.to(300, 2131231697), TuplesKt.to(301, 2131231699), TuplesKt.to(302, 2131231703), TuplesKt.to(311, 2131231707), TuplesKt.to(313, 2131231711), TuplesKt.to(315, 2131231713), TuplesKt.to(330, 2131231716), TuplesKt.to(341, 2131231719), TuplesKt.to(343, 2131231723), TuplesKt.to(345, 2131231725), TuplesKt.to(350, 2131231728), TuplesKt.to(400, 2131231730), TuplesKt.to(401, 2131231732), TuplesKt.to(402, 2131231736), TuplesKt.to(411, 2131231739), TuplesKt.to(413, 2131231743), TuplesKt.to(414, 2131231745), TuplesKt.to(441, 2131231750), TuplesKt.to(443, 2131231754), TuplesKt.to(444, 2131231756), TuplesKt.to(450, 2131231758), TuplesKt.to(500, 2131231760), TuplesKt.to(550, 2131231770), TuplesKt.to(600, 2131231774), TuplesKt.to(650, 2131231782), TuplesKt.to(700, 2131231786), TuplesKt.to(750, 2131231788), TuplesKt.to(800, 2131231790), TuplesKt.to(850, 2131231798), TuplesKt.to(999, 2131231803));

    /**
     * Alternative extended icons table (Alt set), preferred over {@link #extendedIcons}.
     */
    public static final Map extendedIconsAlt = MapsKt.mapOf(TuplesKt.to(100, 2131231570), TuplesKt.to(101, 2131231574), TuplesKt.to(102, 2131231578), TuplesKt.to(103, 2131231582), TuplesKt.to(104, 2131231586), TuplesKt.to(105, 2131231590), TuplesKt.to(111, 2131231597), TuplesKt.to(114, 2131231601), TuplesKt.to(117, 2131231605), TuplesKt.to(119, 2131231609), TuplesKt.to(140, 2131231613), TuplesKt.to(149, 2131231617), TuplesKt.to(150, 2131231621), TuplesKt.to(156, 2131231625), TuplesKt.to(158, 2131231629), TuplesKt.to(166, 2131231633), TuplesKt.to(168, 2131231637), TuplesKt.to(201, 2131231644), TuplesKt.to(211, 2131231660), TuplesKt.to(256, 2131231681), TuplesKt.to(258, 2131231687), TuplesKt.to(266, 2131231691), TuplesKt.to(268, 2131231695), TuplesKt.to(301, 2131231702), TuplesKt.to(311, 2131231710), TuplesKt.to(341, 2131231722), TuplesKt.to(401, 2131231735), TuplesKt.to(411, 2131231742), TuplesKt.to(441, 2131231753));

    // ========== Extended Wide Icons Tables ==========

    /**
     * Wide format extended icons.
     */
    public static final Map extendedIconsWide = MapsKt.mapOf(TuplesKt.to(100, 2131231568), TuplesKt.to(101, 2131231572), TuplesKt.to(102, 2131231576), TuplesKt.to(103, 2131231580), TuplesKt.to(104, 2131231584), TuplesKt.to(105, 2131231588), TuplesKt.to(111, 2131231595), TuplesKt.to(114, 2131231599), TuplesKt.to(117, 2131231603), TuplesKt.to(119, 2131231607), TuplesKt.to(140, 2131231611), TuplesKt.to(149, 2131231615), TuplesKt.to(150, 2131231619), TuplesKt.to(156, 2131231623), TuplesKt.to(158, 2131231627), TuplesKt.to(166, 2131231631), TuplesKt.to(168, 2131231635), TuplesKt.to(200, 2131231640), TuplesKt.to(201, 2131231642), TuplesKt.to(202, 2131231646), TuplesKt.to(203, 2131231648), TuplesKt.to(204, 2131231650), TuplesKt.to(205, 2131231652), TuplesKt.to(211, 2131231658), TuplesKt.to(214, 2131231662), TuplesKt.to(217, 2131231664), TuplesKt.to(219, 2131231666), TuplesKt.to(240, 2131231671), TuplesKt.to(249, 2131231673), TuplesKt.to(250, 2131231675), TuplesKt.to(255, 2131231677), TuplesKt.to(256, 2131231679), TuplesKt.to(257, 2131231683), TuplesKt.to(258, 2131231685), TuplesKt.to(266, 2131231689), TuplesKt.to(268, 2131231693), TuplesKt.to(300, 2131231698), TuplesKt.to(301, 2131231700), TuplesKt.to(302, 2131231704), TuplesKt.to(311, 2131231708), TuplesKt.to(313, 2131231712), TuplesKt.to(315, 2131231714), TuplesKt.to(330, 2131231717), TuplesKt.to(341, 2131231720), TuplesKt.to(343, 2131231724), TuplesKt.to(345, 2131231726), TuplesKt.to(350, 2131231729), TuplesKt.to(400, 2131231731), TuplesKt.to(401, 2131231733), TuplesKt.to(402, 2131231737), TuplesKt.to(411, 2131231740), TuplesKt.to(413, 2131231744), TuplesKt.to(414, 2131231746), TuplesKt.to(441, 2131231751), TuplesKt.to(443, 2131231755), TuplesKt.to(444, 2131231757), TuplesKt.to(450, 2131231759), TuplesKt.to(500, 2131231761), TuplesKt.to(550, 2131231771), TuplesKt.to(600, 2131231775), TuplesKt.to(650, 2131231783), TuplesKt.to(700, 2131231787), TuplesKt.to(750, 2131231789), TuplesKt.to(800, 2131231791), TuplesKt.to(850, 2131231799), TuplesKt.to(999, 2131231804));

    /**
     * Alternative wide format extended icons, preferred over {@link #extendedIconsWide}.
     */
    public static final Map extendedIconsWideAlt = MapsKt.mapOf(TuplesKt.to(100, 2131231569), TuplesKt.to(101, 2131231573), TuplesKt.to(102, 2131231577), TuplesKt.to(103, 2131231581), TuplesKt.to(104, 2131231585), TuplesKt.to(105, 2131231589), TuplesKt.to(111, 2131231596), TuplesKt.to(114, 2131231600), TuplesKt.to(117, 2131231604), TuplesKt.to(119, 2131231608), TuplesKt.to(140, 2131231612), TuplesKt.to(149, 2131231616), TuplesKt.to(150, 2131231620), TuplesKt.to(156, 2131231624), TuplesKt.to(158, 2131231628), TuplesKt.to(166, 2131231632), TuplesKt.to(168, 2131231636), TuplesKt.to(201, 2131231643), TuplesKt.to(211, 2131231659), TuplesKt.to(256, 2131231680), TuplesKt.to(258, 2131231686), TuplesKt.to(266, 2131231690), TuplesKt.to(268, 2131231694), TuplesKt.to(301, 2131231701), TuplesKt.to(311, 2131231709), TuplesKt.to(341, 2131231721), TuplesKt.to(401, 2131231734), TuplesKt.to(411, 2131231741), TuplesKt.to(441, 2131231752));

    // ========== Extended Colored Icons Tables ==========

    /**
     * Extended colored weather icons table.
     */
    public static final Map extendedColorIcons = MapsKt.mapOf(TuplesKt.to(100, 2131231818), TuplesKt.to(101, 2131231820), TuplesKt.to(102, 2131231822), TuplesKt.to(103, 2131231822), TuplesKt.to(104, 2131231824), TuplesKt.to(105, 2131231824), TuplesKt.to(111, 2131231826), TuplesKt.to(114, 2131231828), TuplesKt.to(117, 2131231830), TuplesKt.to(119, 2131231828), TuplesKt.to(140, 2131231822), TuplesKt.to(149, 2131231830), TuplesKt.to(150, 2131231824), TuplesKt.to(156, 2131231832), TuplesKt.to(158, 2131231832), TuplesKt.to(166, 2131231834), TuplesKt.to(168, 2131231834), TuplesKt.to(200, 2131231836), TuplesKt.to(201, 2131231837), TuplesKt.to(202, 2131231839), TuplesKt.to(203, 2131231839), TuplesKt.to(204, 2131231840), TuplesKt.to(205, 2131231840), TuplesKt.to(211, 2131231841), TuplesKt.to(214, 2131231843), TuplesKt.to(217, 2131231844), TuplesKt.to(219, 2131231843), TuplesKt.to(240, 2131231839), TuplesKt.to(249, 2131231844), TuplesKt.to(250, 2131231840), TuplesKt.to(255, 2131231845), TuplesKt.to(256, 2131231846), TuplesKt.to(257, 2131231845), TuplesKt.to(258, 2131231846), TuplesKt.to(266, 2131231848), TuplesKt.to(268, 2131231848), TuplesKt.to(300, 2131231850), TuplesKt.to(301, 2131231851), TuplesKt.to(302, 2131231853), TuplesKt.to(311, 2131231854), TuplesKt.to(313, 2131231856), TuplesKt.to(315, 2131231857), TuplesKt.to(330, 2131231858), TuplesKt.to(341, 2131231854), TuplesKt.to(343, 2131231856), TuplesKt.to(345, 2131231857), TuplesKt.to(350, 2131231850), TuplesKt.to(400, 2131231859), TuplesKt.to(401, 2131231860), TuplesKt.to(402, 2131231862), TuplesKt.to(411, 2131231863), TuplesKt.to(413, 2131231865), TuplesKt.to(414, 2131231866), TuplesKt.to(441, 2131231863), TuplesKt.to(443, 2131231865), TuplesKt.to(444, 2131231866), TuplesKt.to(450, 2131231859), TuplesKt.to(500, 2131231867), TuplesKt.to(550, 2131231867), TuplesKt.to(600, 2131231868), TuplesKt.to(650, 2131231868), TuplesKt.to(700, 2131231869), TuplesKt.to(750, 2131231869), TuplesKt.to(800, 2131231870), TuplesKt.to(850, 2131231870));

    /**
     * Alternative extended colored icons table (Alt set).
     */
    public static final Map extendedColorIconsAlt = MapsKt.mapOf(TuplesKt.to(100, 2131231819), TuplesKt.to(101, 2131231821), TuplesKt.to(102, 2131231823), TuplesKt.to(103, 2131231823), TuplesKt.to(104, 2131231825), TuplesKt.to(105, 2131231825), TuplesKt.to(111, 2131231827), TuplesKt.to(114, 2131231829), TuplesKt.to(117, 2131231831), TuplesKt.to(119, 2131231829), TuplesKt.to(140, 2131231823), TuplesKt.to(149, 2131231831), TuplesKt.to(150, 2131231825), TuplesKt.to(156, 2131231833), TuplesKt.to(158, 2131231833), TuplesKt.to(166, 2131231835), TuplesKt.to(168, 2131231835), TuplesKt.to(201, 2131231838), TuplesKt.to(211, 2131231842), TuplesKt.to(256, 2131231847), TuplesKt.to(258, 2131231847), TuplesKt.to(266, 2131231849), TuplesKt.to(268, 2131231849), TuplesKt.to(301, 2131231852), TuplesKt.to(311, 2131231855), TuplesKt.to(341, 2131231855), TuplesKt.to(401, 2131231861), TuplesKt.to(411, 2131231864), TuplesKt.to(441, 2131231864));

    // ========== Fallback Icons Array ==========

    /**
     * Additional icon resource IDs (11 entries).
     */
    public static final Integer[] fallbackIcons = {Integer.valueOf(2131231806), Integer.valueOf(2131231807), Integer.valueOf(2131231809), Integer.valueOf(2131231810), Integer.valueOf(2131231811), Integer.valueOf(2131231812), Integer.valueOf(2131231813), Integer.valueOf(2131231814), Integer.valueOf(2131231815), Integer.valueOf(2131231816), Integer.valueOf(2131231808)};

    /**
     * Resolves the wide extended weather icon resource ID.
     *
     * <p>With alternative icons, the alternative wide table is checked before
     * the regular wide table.
     *
     * @param weatherCode The weather condition code
     * @param useAltIcons Whether to use alternative icons
     * @return Resource ID for the icon, or fallback ID if not found
     */
    public static int resolveExtendedIcon(int weatherCode, boolean useAltIcons) {
        // This method reads only the wide tables, never extendedIcons or extendedIconsAlt. The
        // alternative wide table covers 29 codes, all of which also appear in extendedIconsWide.
        Map extendedTable = extendedIconsWide;
        if (useAltIcons) {
            // The alternative table must be checked first. extendedIconsWide contains every key of
            // extendedIconsWideAlt, so reversing the order would never return an alternative icon.
            // For example, code 201 gives 2131231643 with alternative icons and 2131231642
            // without.
            Integer altIcon = (Integer) extendedIconsWideAlt.get(weatherCode);
            if (altIcon != null) return altIcon;
            // Codes missing from the alternative set still get the regular wide icon, not the
            // fixed fallback. For example, code 200 gives 2131231640.
            Integer regularIcon = (Integer) extendedTable.get(weatherCode);
            if (regularIcon != null) return regularIcon;
        } else {
            // Without alternative icons, extendedIconsWideAlt is never read.
            Integer regularIcon = (Integer) extendedTable.get(weatherCode);
            if (regularIcon != null) return regularIcon;
        }
        // 2131231804 is the extendedIconsWide entry for code 999, so any unmapped code, including
        // a negative one, resolves the same way as 999.
        return 2131231804;
    }

    /**
     * Resolves the extended weather icon resource ID with a fixed fallback.
     *
     * @param weatherCode The weather condition code
     * @param flags Bitmask; when bit 2 is set, alternative icons are not used
     * @param useAltIcons Whether to use alternative icons
     * @return Resource ID for the icon
     */
    public static int resolveIconOrDefault(int weatherCode, int flags, boolean useAltIcons) {
        // Only the bit with value 2 is tested. Flags 2 or 3 turn alternative icons off, while
        // flags 0 or 1 leave the choice to useAltIcons. Whatever its name says, a true value here
        // only disables the override table.
        boolean useAltColorIcons = (flags & 2) != 0;
        // 2131231803 is the extendedIcons entry for code 999, so a code missing from both tables
        // resolves the same way as 999.
        return resolveIcon(weatherCode, 2131231803, useAltColorIcons ? false : useAltIcons);
    }

    /**
     * Resolves the primary weather icon resource ID.
     *
     * <p>The compact flag selects which pair of tables is used; with alternative
     * icons, the compact table of that pair is checked first.
     *
     * @param weatherCode The weather condition code
     * @param useAltIcons Whether to use alternative icons
     * @param useCompactIcons Whether to use compact icons
     * @return Resource ID for the icon, or fallback ID if not found
     */
    public static int resolvePrimaryIcon(int weatherCode, boolean useAltIcons, boolean useCompactIcons) {
        // The compact flag picks a whole pair of tables, not just the override. True pairs
        // compactIcons with primaryIconsAlt, and false pairs compactIconsAlt with primaryIcons.
        // Here "table" holds the override that is read first, and "altTable" holds the base
        // lookup.
        Map table = useCompactIcons ? compactIcons : compactIconsAlt;
        Map altTable = useCompactIcons ? primaryIconsAlt : primaryIcons;
        // Each fallback equals the entry its base table holds for code 99: 2131231805 in
        // primaryIconsAlt and 2131231802 in primaryIcons. An unmapped code therefore gets the same
        // icon as code 99 of the chosen pair.
        int fallback = useCompactIcons ? 2131231805 : 2131231802;
        if (useAltIcons) {
            // The compact tables hold only codes 10, 20 and 21, so every other code falls through
            // to the base table. For example, with compact and alternative icons set, code 20
            // gives 2131231655 and code 30 gives 2131231705 from primaryIconsAlt. With compact
            // cleared and alternative icons set, code 20 gives 2131231653.
            Integer tableIcon = (Integer) table.get(weatherCode);
            if (tableIcon != null) return tableIcon;
            // The override must be read before the base. Every key in either compact table is also
            // present in both primary tables, so checking the base first would never return a
            // compact entry.
            Integer altTableIcon = (Integer) altTable.get(weatherCode);
            if (altTableIcon != null) return altTableIcon;
        } else {
            // Without alternative icons the compact table is never consulted. So code 20 gives
            // 2131231654 with compact set and 2131231638 with it cleared.
            Integer altTableIcon = (Integer) altTable.get(weatherCode);
            if (altTableIcon != null) return altTableIcon;
        }
        return fallback;
    }

    /**
     * Resolves the extended weather icon resource ID.
     *
     * <p>With color icons, {@link #extendedIconsAlt} is checked before
     * {@link #extendedIcons}. Returns the fallback if no mapping is found.
     *
     * @param weatherCode The weather condition code
     * @param fallbackId  Fallback resource ID if not found
     * @param useColorIcons Whether to prefer the alternative table
     * @return Resource ID for the icon
     */
    public static int resolveIcon(int weatherCode, int fallbackId, boolean useColorIcons) {
        // This is the same two-step lookup as the wide variant: extendedIconsAlt first, then
        // extendedIcons, then the caller's fallback. The keys of extendedIconsAlt are a subset of
        // those in extendedIcons, so this order is what lets the override win.
        Map tableMap = extendedIcons;
        if (useColorIcons) {
            // For example, code 201 yields 2131231644 with color icons and 2131231641 without.
            // Code 200, which is absent from the override, yields 2131231639 either way.
            Integer altIcon = (Integer) extendedIconsAlt.get(weatherCode);
            if (altIcon != null) return altIcon;
            Integer regularIcon = (Integer) tableMap.get(weatherCode);
            if (regularIcon != null) return regularIcon;
        } else {
            // With color icons off, extendedIconsAlt is never read, even for codes it maps.
            Integer regularIcon = (Integer) tableMap.get(weatherCode);
            if (regularIcon != null) return regularIcon;
        }
        // This line is reached only when neither table maps the code. The caller's fallbackId is
        // returned unchanged.
        return fallbackId;
    }
}

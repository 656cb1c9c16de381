package unnamed;

import java.util.Map;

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
    public static final Map primaryIcons = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(10, 2131231566), ActivityLifecycleOwnerUtils.pairOf(20, 2131231638), ActivityLifecycleOwnerUtils.pairOf(21, 2131231656), ActivityLifecycleOwnerUtils.pairOf(30, 2131231696), ActivityLifecycleOwnerUtils.pairOf(31, 2131231706), ActivityLifecycleOwnerUtils.pairOf(34, 2131231718), ActivityLifecycleOwnerUtils.pairOf(41, 2131231738), ActivityLifecycleOwnerUtils.pairOf(43, 2131231748), ActivityLifecycleOwnerUtils.pairOf(51, 2131231762), ActivityLifecycleOwnerUtils.pairOf(52, 2131231764), ActivityLifecycleOwnerUtils.pairOf(53, 2131231766), ActivityLifecycleOwnerUtils.pairOf(54, 2131231768), ActivityLifecycleOwnerUtils.pairOf(56, 2131231772), ActivityLifecycleOwnerUtils.pairOf(61, 2131231776), ActivityLifecycleOwnerUtils.pairOf(63, 2131231778), ActivityLifecycleOwnerUtils.pairOf(64, 2131231780), ActivityLifecycleOwnerUtils.pairOf(66, 2131231784), ActivityLifecycleOwnerUtils.pairOf(81, 2131231792), ActivityLifecycleOwnerUtils.pairOf(83, 2131231794), ActivityLifecycleOwnerUtils.pairOf(84, 2131231796), ActivityLifecycleOwnerUtils.pairOf(86, 2131231800), ActivityLifecycleOwnerUtils.pairOf(99, 2131231802));

    /**
     * Alternative primary weather icons table (Alt set).
     */
    public static final Map primaryIconsAlt = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(10, 2131231592), ActivityLifecycleOwnerUtils.pairOf(20, 2131231654), ActivityLifecycleOwnerUtils.pairOf(21, 2131231668), ActivityLifecycleOwnerUtils.pairOf(30, 2131231705), ActivityLifecycleOwnerUtils.pairOf(31, 2131231715), ActivityLifecycleOwnerUtils.pairOf(34, 2131231727), ActivityLifecycleOwnerUtils.pairOf(41, 2131231747), ActivityLifecycleOwnerUtils.pairOf(43, 2131231749), ActivityLifecycleOwnerUtils.pairOf(51, 2131231763), ActivityLifecycleOwnerUtils.pairOf(52, 2131231765), ActivityLifecycleOwnerUtils.pairOf(53, 2131231767), ActivityLifecycleOwnerUtils.pairOf(54, 2131231769), ActivityLifecycleOwnerUtils.pairOf(56, 2131231773), ActivityLifecycleOwnerUtils.pairOf(61, 2131231777), ActivityLifecycleOwnerUtils.pairOf(63, 2131231779), ActivityLifecycleOwnerUtils.pairOf(64, 2131231781), ActivityLifecycleOwnerUtils.pairOf(66, 2131231785), ActivityLifecycleOwnerUtils.pairOf(81, 2131231793), ActivityLifecycleOwnerUtils.pairOf(83, 2131231795), ActivityLifecycleOwnerUtils.pairOf(84, 2131231797), ActivityLifecycleOwnerUtils.pairOf(86, 2131231801), ActivityLifecycleOwnerUtils.pairOf(99, 2131231805));

    // ========== Compact Icons Tables ==========

    /**
     * Compact weather icon mappings, preferred over {@link #primaryIconsAlt}.
     */
    public static final Map compactIcons = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(10, 2131231593), ActivityLifecycleOwnerUtils.pairOf(20, 2131231655), ActivityLifecycleOwnerUtils.pairOf(21, 2131231669));

    /**
     * Alternative compact icons table, preferred over {@link #primaryIcons}.
     */
    public static final Map compactIconsAlt = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(10, 2131231591), ActivityLifecycleOwnerUtils.pairOf(20, 2131231653), ActivityLifecycleOwnerUtils.pairOf(21, 2131231667));

    // ========== Extended Icons Tables ==========

    /**
     * Extended weather condition icon mappings.
     */
    public static final Map extendedIcons = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(100, 2131231567), ActivityLifecycleOwnerUtils.pairOf(101, 2131231571), ActivityLifecycleOwnerUtils.pairOf(102, 2131231575), ActivityLifecycleOwnerUtils.pairOf(103, 2131231579), ActivityLifecycleOwnerUtils.pairOf(104, 2131231583), ActivityLifecycleOwnerUtils.pairOf(105, 2131231587), ActivityLifecycleOwnerUtils.pairOf(111, 2131231594), ActivityLifecycleOwnerUtils.pairOf(114, 2131231598), ActivityLifecycleOwnerUtils.pairOf(117, 2131231602), ActivityLifecycleOwnerUtils.pairOf(119, 2131231606), ActivityLifecycleOwnerUtils.pairOf(140, 2131231610), ActivityLifecycleOwnerUtils.pairOf(149, 2131231614), ActivityLifecycleOwnerUtils.pairOf(150, 2131231618), ActivityLifecycleOwnerUtils.pairOf(156, 2131231622), ActivityLifecycleOwnerUtils.pairOf(158, 2131231626), ActivityLifecycleOwnerUtils.pairOf(166, 2131231630), ActivityLifecycleOwnerUtils.pairOf(168, 2131231634), ActivityLifecycleOwnerUtils.pairOf(200, 2131231639), ActivityLifecycleOwnerUtils.pairOf(201, 2131231641), ActivityLifecycleOwnerUtils.pairOf(202, 2131231645), ActivityLifecycleOwnerUtils.pairOf(203, 2131231647), ActivityLifecycleOwnerUtils.pairOf(204, 2131231649), ActivityLifecycleOwnerUtils.pairOf(205, 2131231651), ActivityLifecycleOwnerUtils.pairOf(211, 2131231657), ActivityLifecycleOwnerUtils.pairOf(214, 2131231661), ActivityLifecycleOwnerUtils.pairOf(217, 2131231663), ActivityLifecycleOwnerUtils.pairOf(219, 2131231665), ActivityLifecycleOwnerUtils.pairOf(240, 2131231670), ActivityLifecycleOwnerUtils.pairOf(249, 2131231672), ActivityLifecycleOwnerUtils.pairOf(250, 2131231674), ActivityLifecycleOwnerUtils.pairOf(255, 2131231676), ActivityLifecycleOwnerUtils.pairOf(256, 2131231678), ActivityLifecycleOwnerUtils.pairOf(257, 2131231682), ActivityLifecycleOwnerUtils.pairOf(258, 2131231684), ActivityLifecycleOwnerUtils.pairOf(266, 2131231688), ActivityLifecycleOwnerUtils.pairOf(268, 2131231692), ActivityLifecycleOwnerUtils.pairOf(300, 2131231697), ActivityLifecycleOwnerUtils.pairOf(301, 2131231699), ActivityLifecycleOwnerUtils.pairOf(302, 2131231703), ActivityLifecycleOwnerUtils.pairOf(311, 2131231707), ActivityLifecycleOwnerUtils.pairOf(313, 2131231711), ActivityLifecycleOwnerUtils.pairOf(315, 2131231713), ActivityLifecycleOwnerUtils.pairOf(330, 2131231716), ActivityLifecycleOwnerUtils.pairOf(341, 2131231719), ActivityLifecycleOwnerUtils.pairOf(343, 2131231723), ActivityLifecycleOwnerUtils.pairOf(345, 2131231725), ActivityLifecycleOwnerUtils.pairOf(350, 2131231728), ActivityLifecycleOwnerUtils.pairOf(400, 2131231730), ActivityLifecycleOwnerUtils.pairOf(401, 2131231732), ActivityLifecycleOwnerUtils.pairOf(402, 2131231736), ActivityLifecycleOwnerUtils.pairOf(411, 2131231739), ActivityLifecycleOwnerUtils.pairOf(413, 2131231743), ActivityLifecycleOwnerUtils.pairOf(414, 2131231745), ActivityLifecycleOwnerUtils.pairOf(441, 2131231750), ActivityLifecycleOwnerUtils.pairOf(443, 2131231754), ActivityLifecycleOwnerUtils.pairOf(444, 2131231756), ActivityLifecycleOwnerUtils.pairOf(450, 2131231758), ActivityLifecycleOwnerUtils.pairOf(500, 2131231760), ActivityLifecycleOwnerUtils.pairOf(550, 2131231770), ActivityLifecycleOwnerUtils.pairOf(600, 2131231774), ActivityLifecycleOwnerUtils.pairOf(650, 2131231782), ActivityLifecycleOwnerUtils.pairOf(700, 2131231786), ActivityLifecycleOwnerUtils.pairOf(750, 2131231788), ActivityLifecycleOwnerUtils.pairOf(800, 2131231790), ActivityLifecycleOwnerUtils.pairOf(850, 2131231798), ActivityLifecycleOwnerUtils.pairOf(999, 2131231803));

    /**
     * Alternative extended icons table (Alt set), preferred over {@link #extendedIcons}.
     */
    public static final Map extendedIconsAlt = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(100, 2131231570), ActivityLifecycleOwnerUtils.pairOf(101, 2131231574), ActivityLifecycleOwnerUtils.pairOf(102, 2131231578), ActivityLifecycleOwnerUtils.pairOf(103, 2131231582), ActivityLifecycleOwnerUtils.pairOf(104, 2131231586), ActivityLifecycleOwnerUtils.pairOf(105, 2131231590), ActivityLifecycleOwnerUtils.pairOf(111, 2131231597), ActivityLifecycleOwnerUtils.pairOf(114, 2131231601), ActivityLifecycleOwnerUtils.pairOf(117, 2131231605), ActivityLifecycleOwnerUtils.pairOf(119, 2131231609), ActivityLifecycleOwnerUtils.pairOf(140, 2131231613), ActivityLifecycleOwnerUtils.pairOf(149, 2131231617), ActivityLifecycleOwnerUtils.pairOf(150, 2131231621), ActivityLifecycleOwnerUtils.pairOf(156, 2131231625), ActivityLifecycleOwnerUtils.pairOf(158, 2131231629), ActivityLifecycleOwnerUtils.pairOf(166, 2131231633), ActivityLifecycleOwnerUtils.pairOf(168, 2131231637), ActivityLifecycleOwnerUtils.pairOf(201, 2131231644), ActivityLifecycleOwnerUtils.pairOf(211, 2131231660), ActivityLifecycleOwnerUtils.pairOf(256, 2131231681), ActivityLifecycleOwnerUtils.pairOf(258, 2131231687), ActivityLifecycleOwnerUtils.pairOf(266, 2131231691), ActivityLifecycleOwnerUtils.pairOf(268, 2131231695), ActivityLifecycleOwnerUtils.pairOf(301, 2131231702), ActivityLifecycleOwnerUtils.pairOf(311, 2131231710), ActivityLifecycleOwnerUtils.pairOf(341, 2131231722), ActivityLifecycleOwnerUtils.pairOf(401, 2131231735), ActivityLifecycleOwnerUtils.pairOf(411, 2131231742), ActivityLifecycleOwnerUtils.pairOf(441, 2131231753));

    // ========== Extended Wide Icons Tables ==========

    /**
     * Wide format extended icons.
     */
    public static final Map extendedIconsWide = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(100, 2131231568), ActivityLifecycleOwnerUtils.pairOf(101, 2131231572), ActivityLifecycleOwnerUtils.pairOf(102, 2131231576), ActivityLifecycleOwnerUtils.pairOf(103, 2131231580), ActivityLifecycleOwnerUtils.pairOf(104, 2131231584), ActivityLifecycleOwnerUtils.pairOf(105, 2131231588), ActivityLifecycleOwnerUtils.pairOf(111, 2131231595), ActivityLifecycleOwnerUtils.pairOf(114, 2131231599), ActivityLifecycleOwnerUtils.pairOf(117, 2131231603), ActivityLifecycleOwnerUtils.pairOf(119, 2131231607), ActivityLifecycleOwnerUtils.pairOf(140, 2131231611), ActivityLifecycleOwnerUtils.pairOf(149, 2131231615), ActivityLifecycleOwnerUtils.pairOf(150, 2131231619), ActivityLifecycleOwnerUtils.pairOf(156, 2131231623), ActivityLifecycleOwnerUtils.pairOf(158, 2131231627), ActivityLifecycleOwnerUtils.pairOf(166, 2131231631), ActivityLifecycleOwnerUtils.pairOf(168, 2131231635), ActivityLifecycleOwnerUtils.pairOf(200, 2131231640), ActivityLifecycleOwnerUtils.pairOf(201, 2131231642), ActivityLifecycleOwnerUtils.pairOf(202, 2131231646), ActivityLifecycleOwnerUtils.pairOf(203, 2131231648), ActivityLifecycleOwnerUtils.pairOf(204, 2131231650), ActivityLifecycleOwnerUtils.pairOf(205, 2131231652), ActivityLifecycleOwnerUtils.pairOf(211, 2131231658), ActivityLifecycleOwnerUtils.pairOf(214, 2131231662), ActivityLifecycleOwnerUtils.pairOf(217, 2131231664), ActivityLifecycleOwnerUtils.pairOf(219, 2131231666), ActivityLifecycleOwnerUtils.pairOf(240, 2131231671), ActivityLifecycleOwnerUtils.pairOf(249, 2131231673), ActivityLifecycleOwnerUtils.pairOf(250, 2131231675), ActivityLifecycleOwnerUtils.pairOf(255, 2131231677), ActivityLifecycleOwnerUtils.pairOf(256, 2131231679), ActivityLifecycleOwnerUtils.pairOf(257, 2131231683), ActivityLifecycleOwnerUtils.pairOf(258, 2131231685), ActivityLifecycleOwnerUtils.pairOf(266, 2131231689), ActivityLifecycleOwnerUtils.pairOf(268, 2131231693), ActivityLifecycleOwnerUtils.pairOf(300, 2131231698), ActivityLifecycleOwnerUtils.pairOf(301, 2131231700), ActivityLifecycleOwnerUtils.pairOf(302, 2131231704), ActivityLifecycleOwnerUtils.pairOf(311, 2131231708), ActivityLifecycleOwnerUtils.pairOf(313, 2131231712), ActivityLifecycleOwnerUtils.pairOf(315, 2131231714), ActivityLifecycleOwnerUtils.pairOf(330, 2131231717), ActivityLifecycleOwnerUtils.pairOf(341, 2131231720), ActivityLifecycleOwnerUtils.pairOf(343, 2131231724), ActivityLifecycleOwnerUtils.pairOf(345, 2131231726), ActivityLifecycleOwnerUtils.pairOf(350, 2131231729), ActivityLifecycleOwnerUtils.pairOf(400, 2131231731), ActivityLifecycleOwnerUtils.pairOf(401, 2131231733), ActivityLifecycleOwnerUtils.pairOf(402, 2131231737), ActivityLifecycleOwnerUtils.pairOf(411, 2131231740), ActivityLifecycleOwnerUtils.pairOf(413, 2131231744), ActivityLifecycleOwnerUtils.pairOf(414, 2131231746), ActivityLifecycleOwnerUtils.pairOf(441, 2131231751), ActivityLifecycleOwnerUtils.pairOf(443, 2131231755), ActivityLifecycleOwnerUtils.pairOf(444, 2131231757), ActivityLifecycleOwnerUtils.pairOf(450, 2131231759), ActivityLifecycleOwnerUtils.pairOf(500, 2131231761), ActivityLifecycleOwnerUtils.pairOf(550, 2131231771), ActivityLifecycleOwnerUtils.pairOf(600, 2131231775), ActivityLifecycleOwnerUtils.pairOf(650, 2131231783), ActivityLifecycleOwnerUtils.pairOf(700, 2131231787), ActivityLifecycleOwnerUtils.pairOf(750, 2131231789), ActivityLifecycleOwnerUtils.pairOf(800, 2131231791), ActivityLifecycleOwnerUtils.pairOf(850, 2131231799), ActivityLifecycleOwnerUtils.pairOf(999, 2131231804));

    /**
     * Alternative wide format extended icons, preferred over {@link #extendedIconsWide}.
     */
    public static final Map extendedIconsWideAlt = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(100, 2131231569), ActivityLifecycleOwnerUtils.pairOf(101, 2131231573), ActivityLifecycleOwnerUtils.pairOf(102, 2131231577), ActivityLifecycleOwnerUtils.pairOf(103, 2131231581), ActivityLifecycleOwnerUtils.pairOf(104, 2131231585), ActivityLifecycleOwnerUtils.pairOf(105, 2131231589), ActivityLifecycleOwnerUtils.pairOf(111, 2131231596), ActivityLifecycleOwnerUtils.pairOf(114, 2131231600), ActivityLifecycleOwnerUtils.pairOf(117, 2131231604), ActivityLifecycleOwnerUtils.pairOf(119, 2131231608), ActivityLifecycleOwnerUtils.pairOf(140, 2131231612), ActivityLifecycleOwnerUtils.pairOf(149, 2131231616), ActivityLifecycleOwnerUtils.pairOf(150, 2131231620), ActivityLifecycleOwnerUtils.pairOf(156, 2131231624), ActivityLifecycleOwnerUtils.pairOf(158, 2131231628), ActivityLifecycleOwnerUtils.pairOf(166, 2131231632), ActivityLifecycleOwnerUtils.pairOf(168, 2131231636), ActivityLifecycleOwnerUtils.pairOf(201, 2131231643), ActivityLifecycleOwnerUtils.pairOf(211, 2131231659), ActivityLifecycleOwnerUtils.pairOf(256, 2131231680), ActivityLifecycleOwnerUtils.pairOf(258, 2131231686), ActivityLifecycleOwnerUtils.pairOf(266, 2131231690), ActivityLifecycleOwnerUtils.pairOf(268, 2131231694), ActivityLifecycleOwnerUtils.pairOf(301, 2131231701), ActivityLifecycleOwnerUtils.pairOf(311, 2131231709), ActivityLifecycleOwnerUtils.pairOf(341, 2131231721), ActivityLifecycleOwnerUtils.pairOf(401, 2131231734), ActivityLifecycleOwnerUtils.pairOf(411, 2131231741), ActivityLifecycleOwnerUtils.pairOf(441, 2131231752));

    // ========== Extended Colored Icons Tables ==========

    /**
     * Extended colored weather icons table.
     */
    public static final Map extendedColorIcons = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(100, 2131231818), ActivityLifecycleOwnerUtils.pairOf(101, 2131231820), ActivityLifecycleOwnerUtils.pairOf(102, 2131231822), ActivityLifecycleOwnerUtils.pairOf(103, 2131231822), ActivityLifecycleOwnerUtils.pairOf(104, 2131231824), ActivityLifecycleOwnerUtils.pairOf(105, 2131231824), ActivityLifecycleOwnerUtils.pairOf(111, 2131231826), ActivityLifecycleOwnerUtils.pairOf(114, 2131231828), ActivityLifecycleOwnerUtils.pairOf(117, 2131231830), ActivityLifecycleOwnerUtils.pairOf(119, 2131231828), ActivityLifecycleOwnerUtils.pairOf(140, 2131231822), ActivityLifecycleOwnerUtils.pairOf(149, 2131231830), ActivityLifecycleOwnerUtils.pairOf(150, 2131231824), ActivityLifecycleOwnerUtils.pairOf(156, 2131231832), ActivityLifecycleOwnerUtils.pairOf(158, 2131231832), ActivityLifecycleOwnerUtils.pairOf(166, 2131231834), ActivityLifecycleOwnerUtils.pairOf(168, 2131231834), ActivityLifecycleOwnerUtils.pairOf(200, 2131231836), ActivityLifecycleOwnerUtils.pairOf(201, 2131231837), ActivityLifecycleOwnerUtils.pairOf(202, 2131231839), ActivityLifecycleOwnerUtils.pairOf(203, 2131231839), ActivityLifecycleOwnerUtils.pairOf(204, 2131231840), ActivityLifecycleOwnerUtils.pairOf(205, 2131231840), ActivityLifecycleOwnerUtils.pairOf(211, 2131231841), ActivityLifecycleOwnerUtils.pairOf(214, 2131231843), ActivityLifecycleOwnerUtils.pairOf(217, 2131231844), ActivityLifecycleOwnerUtils.pairOf(219, 2131231843), ActivityLifecycleOwnerUtils.pairOf(240, 2131231839), ActivityLifecycleOwnerUtils.pairOf(249, 2131231844), ActivityLifecycleOwnerUtils.pairOf(250, 2131231840), ActivityLifecycleOwnerUtils.pairOf(255, 2131231845), ActivityLifecycleOwnerUtils.pairOf(256, 2131231846), ActivityLifecycleOwnerUtils.pairOf(257, 2131231845), ActivityLifecycleOwnerUtils.pairOf(258, 2131231846), ActivityLifecycleOwnerUtils.pairOf(266, 2131231848), ActivityLifecycleOwnerUtils.pairOf(268, 2131231848), ActivityLifecycleOwnerUtils.pairOf(300, 2131231850), ActivityLifecycleOwnerUtils.pairOf(301, 2131231851), ActivityLifecycleOwnerUtils.pairOf(302, 2131231853), ActivityLifecycleOwnerUtils.pairOf(311, 2131231854), ActivityLifecycleOwnerUtils.pairOf(313, 2131231856), ActivityLifecycleOwnerUtils.pairOf(315, 2131231857), ActivityLifecycleOwnerUtils.pairOf(330, 2131231858), ActivityLifecycleOwnerUtils.pairOf(341, 2131231854), ActivityLifecycleOwnerUtils.pairOf(343, 2131231856), ActivityLifecycleOwnerUtils.pairOf(345, 2131231857), ActivityLifecycleOwnerUtils.pairOf(350, 2131231850), ActivityLifecycleOwnerUtils.pairOf(400, 2131231859), ActivityLifecycleOwnerUtils.pairOf(401, 2131231860), ActivityLifecycleOwnerUtils.pairOf(402, 2131231862), ActivityLifecycleOwnerUtils.pairOf(411, 2131231863), ActivityLifecycleOwnerUtils.pairOf(413, 2131231865), ActivityLifecycleOwnerUtils.pairOf(414, 2131231866), ActivityLifecycleOwnerUtils.pairOf(441, 2131231863), ActivityLifecycleOwnerUtils.pairOf(443, 2131231865), ActivityLifecycleOwnerUtils.pairOf(444, 2131231866), ActivityLifecycleOwnerUtils.pairOf(450, 2131231859), ActivityLifecycleOwnerUtils.pairOf(500, 2131231867), ActivityLifecycleOwnerUtils.pairOf(550, 2131231867), ActivityLifecycleOwnerUtils.pairOf(600, 2131231868), ActivityLifecycleOwnerUtils.pairOf(650, 2131231868), ActivityLifecycleOwnerUtils.pairOf(700, 2131231869), ActivityLifecycleOwnerUtils.pairOf(750, 2131231869), ActivityLifecycleOwnerUtils.pairOf(800, 2131231870), ActivityLifecycleOwnerUtils.pairOf(850, 2131231870));

    /**
     * Alternative extended colored icons table (Alt set).
     */
    public static final Map extendedColorIconsAlt = BundleMapUtils.linkedMapOrEmpty(ActivityLifecycleOwnerUtils.pairOf(100, 2131231819), ActivityLifecycleOwnerUtils.pairOf(101, 2131231821), ActivityLifecycleOwnerUtils.pairOf(102, 2131231823), ActivityLifecycleOwnerUtils.pairOf(103, 2131231823), ActivityLifecycleOwnerUtils.pairOf(104, 2131231825), ActivityLifecycleOwnerUtils.pairOf(105, 2131231825), ActivityLifecycleOwnerUtils.pairOf(111, 2131231827), ActivityLifecycleOwnerUtils.pairOf(114, 2131231829), ActivityLifecycleOwnerUtils.pairOf(117, 2131231831), ActivityLifecycleOwnerUtils.pairOf(119, 2131231829), ActivityLifecycleOwnerUtils.pairOf(140, 2131231823), ActivityLifecycleOwnerUtils.pairOf(149, 2131231831), ActivityLifecycleOwnerUtils.pairOf(150, 2131231825), ActivityLifecycleOwnerUtils.pairOf(156, 2131231833), ActivityLifecycleOwnerUtils.pairOf(158, 2131231833), ActivityLifecycleOwnerUtils.pairOf(166, 2131231835), ActivityLifecycleOwnerUtils.pairOf(168, 2131231835), ActivityLifecycleOwnerUtils.pairOf(201, 2131231838), ActivityLifecycleOwnerUtils.pairOf(211, 2131231842), ActivityLifecycleOwnerUtils.pairOf(256, 2131231847), ActivityLifecycleOwnerUtils.pairOf(258, 2131231847), ActivityLifecycleOwnerUtils.pairOf(266, 2131231849), ActivityLifecycleOwnerUtils.pairOf(268, 2131231849), ActivityLifecycleOwnerUtils.pairOf(301, 2131231852), ActivityLifecycleOwnerUtils.pairOf(311, 2131231855), ActivityLifecycleOwnerUtils.pairOf(341, 2131231855), ActivityLifecycleOwnerUtils.pairOf(401, 2131231861), ActivityLifecycleOwnerUtils.pairOf(411, 2131231864), ActivityLifecycleOwnerUtils.pairOf(441, 2131231864));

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

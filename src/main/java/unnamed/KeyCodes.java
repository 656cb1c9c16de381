/*
 * Holds key identifiers as long values. A static initializer passes integer codes to
 * KeyCodeBits.toLongHighBits, either one at a time or five at a time through
 * SharedHelpers.makeKeys. It keeps the results for back, previous and next, the four directions
 * and center, tab, space, enter, escape, page up and down, and numpad enter in named fields.
 * areEqual compares two of these longs directly.
 */
package unnamed;

public abstract class KeyCodes {
    /**
     * stable is a plain 0, not a value produced by the encoder.
     */
    public static final int stable;
    public static final long keyBack;
    public static final long keyNavigatePrevious;
    public static final long keyNavigateNext;
    public static final long keyDirectionUp;
    public static final long keyDirectionDown;
    public static final long keyDirectionLeft;
    public static final long keyDirectionRight;
    public static final long keyDirectionCenter;
    public static final long keyTab;
    public static final long keySpacebar;
    public static final long keyEnter;
    public static final long keyEscape;
    public static final long keyPageUp;
    public static final long keyPageDown;
    public static final long keyNumpadEnter;

    static {
        stable = 0;
        SharedHelpers.makeKeys(0, 1, 2, 3, 3);
        // Each named field takes the encoded form of one code, so keyBack comes from 4. It should
        // be compared with other values built by toLongHighBits, not with the raw int.
        keyBack = KeyCodeBits.toLongHighBits(4);
        KeyCodeBits.toLongHighBits(259);
        keyNavigatePrevious = KeyCodeBits.toLongHighBits(260);
        keyNavigateNext = KeyCodeBits.toLongHighBits(261);
        SharedHelpers.makeKeys(262, 263, 280, 281, 282);
        KeyCodeBits.toLongHighBits(283);
        KeyCodeBits.toLongHighBits(5);
        KeyCodeBits.toLongHighBits(6);
        // The four directions use consecutive codes 19 to 22, and center uses 23.
        keyDirectionUp = KeyCodeBits.toLongHighBits(19);
        keyDirectionDown = KeyCodeBits.toLongHighBits(20);
        keyDirectionLeft = KeyCodeBits.toLongHighBits(21);
        keyDirectionRight = KeyCodeBits.toLongHighBits(22);
        keyDirectionCenter = KeyCodeBits.toLongHighBits(23);
        SharedHelpers.makeKeys(268, 269, 270, 271, 24);
        SharedHelpers.makeKeys(25, 26, 27, 28, 7);
        SharedHelpers.makeKeys(8, 9, 10, 11, 12);
        SharedHelpers.makeKeys(13, 14, 15, 16, 81);
        SharedHelpers.makeKeys(69, 17, 70, 18, 29);
        SharedHelpers.makeKeys(30, 31, 32, 33, 34);
        SharedHelpers.makeKeys(35, 36, 37, 38, 39);
        SharedHelpers.makeKeys(40, 41, 42, 43, 44);
        SharedHelpers.makeKeys(45, 46, 47, 48, 49);
        SharedHelpers.makeKeys(50, 51, 52, 53, 54);
        SharedHelpers.makeKeys(55, 56, 57, 58, 59);
        KeyCodeBits.toLongHighBits(60);
        // Tab and space come from 61 and 62, and enter below comes from 66.
        keyTab = KeyCodeBits.toLongHighBits(61);
        keySpacebar = KeyCodeBits.toLongHighBits(62);
        KeyCodeBits.toLongHighBits(63);
        KeyCodeBits.toLongHighBits(64);
        KeyCodeBits.toLongHighBits(65);
        keyEnter = KeyCodeBits.toLongHighBits(66);
        KeyCodeBits.toLongHighBits(67);
        KeyCodeBits.toLongHighBits(112);
        // Escape is encoded from 111, right after 112 goes through the same encoder.
        keyEscape = KeyCodeBits.toLongHighBits(111);
        SharedHelpers.makeKeys(113, 114, 115, 116, 117);
        SharedHelpers.makeKeys(118, 119, 120, 121, 122);
        SharedHelpers.makeKeys(123, 124, 277, 278, 279);
        SharedHelpers.makeKeys(68, 71, 72, 76, 73);
        SharedHelpers.makeKeys(74, 75, 77, 78, 79);
        KeyCodeBits.toLongHighBits(80);
        KeyCodeBits.toLongHighBits(82);
        KeyCodeBits.toLongHighBits(83);
        KeyCodeBits.toLongHighBits(84);
        // Page up and page down use 92 and 93.
        keyPageUp = KeyCodeBits.toLongHighBits(92);
        keyPageDown = KeyCodeBits.toLongHighBits(93);
        SharedHelpers.makeKeys(94, 95, 96, 97, 98);
        SharedHelpers.makeKeys(99, 100, 101, 102, 103);
        SharedHelpers.makeKeys(104, 105, 106, 107, 108);
        SharedHelpers.makeKeys(109, 110, 188, 189, 190);
        SharedHelpers.makeKeys(191, 192, 193, 194, 195);
        SharedHelpers.makeKeys(196, 197, 198, 199, 200);
        SharedHelpers.makeKeys(201, 202, 203, 125, 131);
        SharedHelpers.makeKeys(132, 133, 134, 135, 136);
        SharedHelpers.makeKeys(137, 138, 139, 140, 141);
        SharedHelpers.makeKeys(142, 143, 144, 145, 146);
        SharedHelpers.makeKeys(147, 148, 149, 150, 151);
        SharedHelpers.makeKeys(152, 153, 154, 155, 156);
        KeyCodeBits.toLongHighBits(157);
        KeyCodeBits.toLongHighBits(158);
        KeyCodeBits.toLongHighBits(159);
        // Numpad enter is encoded from 160.
        keyNumpadEnter = KeyCodeBits.toLongHighBits(160);
        SharedHelpers.makeKeys(161, 162, 163, 126, 127);
        SharedHelpers.makeKeys(85, 86, 130, 87, 88);
        SharedHelpers.makeKeys(89, 90, 128, 222, 129);
        SharedHelpers.makeKeys(226, 272, 273, 274, 275);
        SharedHelpers.makeKeys(91, 164, 165, 166, 167);
        SharedHelpers.makeKeys(168, 169, 170, 171, 172);
        SharedHelpers.makeKeys(173, 174, 175, 176, 177);
        SharedHelpers.makeKeys(178, 179, 180, 181, 182);
        SharedHelpers.makeKeys(183, 184, 185, 186, 187);
        SharedHelpers.makeKeys(204, 205, 206, 207, 208);
        SharedHelpers.makeKeys(209, 210, 211, 212, 213);
        SharedHelpers.makeKeys(214, 215, 216, 217, 218);
        SharedHelpers.makeKeys(219, 220, 221, 223, 224);
        SharedHelpers.makeKeys(276, 225, 229, 230, 231);
        SharedHelpers.makeKeys(232, 233, 234, 235, 236);
        SharedHelpers.makeKeys(237, 238, 239, 240, 241);
        SharedHelpers.makeKeys(242, 243, 244, 245, 246);
        SharedHelpers.makeKeys(247, 248, 249, 250, 251);
        SharedHelpers.makeKeys(252, 253, 254, 255, 256);
        SharedHelpers.makeKeys(257, 258, 264, 265, 266);
        SharedHelpers.makeKeys(267, 284, 285, 286, 287);
        // Negative codes from -1000000001 down to -1000000010 go through the same encoders as the
        // positive ones.
        SharedHelpers.makeKeys(288, -1000000001, -1000000002, -1000000003, -1000000004);
        SharedHelpers.makeKeys(-1000000005, -1000000006, -1000000007, -1000000008, -1000000009);
        KeyCodeBits.toLongHighBits(-1000000010);
    }

    /**
     * Uses plain == on the longs, with no decoding, so both arguments must come from the same
     * encoding to match.
     */
    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }
}

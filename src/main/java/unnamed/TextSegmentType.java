/*
 * Three kinds of text segment; their declaration order gives them ordinals 0, 1 and 2.
 */
package unnamed;

public enum TextSegmentType {

    NORMAL,

    NUMBER,

    SENTENCE;

    private TextSegmentType() {
    }

}

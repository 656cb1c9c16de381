/*
 * Two job states, each carrying its lowercase text label.
 */
package unnamed;

public enum JobState2 {
    Running("running"),
    Preparing("preparing"),
    ;

    public final String label;

    private JobState2(String text) {
        this.label = text;
    }
}

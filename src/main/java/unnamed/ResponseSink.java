/*
 * Both listener callbacks funnel into submit. An item is first wrapped in a PlaceholderDirective
 * and then in mo0, while a record is passed on as it is.
 */
package unnamed;

public interface ResponseSink extends OnRecordListener, ItemCallback {
    void submit(StateValue value);

    @Override
    default void onItem(PlaceholderStyle item) {
        this.submit(new mo0(new PlaceholderDirective(item)));
    }

    @Override
    default void onRecord(mo0 formatStructure) {
        this.submit(formatStructure);
    }
}

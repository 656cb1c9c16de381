/*
 * Writes a window update for one stream through the connection's writer and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateAction implements Supplier {
    public final Connection connection;
    public final int streamId;
    public final long increment;

    @Override
    public final Object invoke() {
        Connection connection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;
        try {
            connection.writer.windowUpdate(streamId, increment);
        } catch (IOException e) {
            ErrorType errorType = ErrorType.PROTOCOL_ERROR;
            connection.close(errorType, errorType, e);
        }
        return UnitValue.INSTANCE;
    }

    public WindowUpdateAction(Connection connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }
}

/*
 * Builds a log message lazily: the text about the processing result for a list of log IDs is
 * assembled only when invoke runs. The kind byte picks the format, and only kind 0 tolerates a
 * result that is not a FailedResult.
 */
package unnamed;

import java.util.List;

public final class LogResultMessageProvider implements Producer {
    public final byte kind;
    public final List logIds;
    public final ProcessingResult result; // a FailedResult whenever kind is not 0


    public LogResultMessageProvider(List<? extends Object> logIds, ProcessingResult result, byte kind)
    {
        super();
        this.kind = kind;
        this.logIds = logIds;
        this.result = result;
    }

    @Override
    public final Object invoke()
    {
        switch (this.kind) {
            case 0: {
                // A NonRetryableResult adds a cause line. Any other result ends with the trailing
                // newline and an empty suffix.
                String message = this.result instanceof NonRetryableResult
                    ? "\ncaused by " +
                        ((NonRetryableResult) this.result).getError()
                    : "";
                return "LogRepository: Processing result for logs with IDs: " +
                    this.logIds + " is " + this.result + "\n" + message;
            }
            default: {
                // This cast fails for a non-failed result, so a nonzero kind must come with a
                // FailedResult.
                Throwable error = ((FailedResult) this.result).getError();
                return "LogRepository: Processing result for logs with IDs: " +
                    this.logIds + " is " + this.result + "\n caused by " + error;
            }
        }
    }
}

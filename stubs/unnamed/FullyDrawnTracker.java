/* Stand-in (compile only) for androidx.activity's FullyDrawnReporter: its executor and the report to make. */
package unnamed;

import java.util.concurrent.Executor;

public final class FullyDrawnTracker {
    public final Executor executor;
    public final Factory report;

    public FullyDrawnTracker(Executor executor, Factory report) {
        this.executor = executor;
        this.report = report;
    }
}

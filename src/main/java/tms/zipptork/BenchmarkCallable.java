/*
 * Calls TmsBenchmarkBridge.runBenchmark with null and returns its result as the Callable's value.
 */
package tms.zipptork;

import java.util.concurrent.Callable;

public final class BenchmarkCallable implements Callable {

    @Override
    public final Object call() {
        return TmsBenchmarkBridge.runBenchmark(null);
    }
}

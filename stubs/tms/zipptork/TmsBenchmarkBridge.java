/* Stand-in for the Rust core's benchmark entry point (JNI): records each call; the stand-in has no benchmark, so no result. */
package tms.zipptork;

public final class TmsBenchmarkBridge {
    public static Object runBenchmark(String options) {
        Rust.calls.add("runBenchmark " + options);
        return null;
    }
}

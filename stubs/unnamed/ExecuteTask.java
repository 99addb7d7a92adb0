/* Stand-in for Camera2CameraControlImpl's session-config update; the update is applied at once, so it completes the sink. */
package unnamed;

public final class ExecuteTask implements Runnable {
    public final ListenerOwner owner;
    public final ResultSink sink;
    public final byte kind;

    public ExecuteTask(ListenerOwner owner, ResultSink sink, byte kind) {
        this.owner = owner;
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void run() {
        sink.set(null);
    }
}

/* Stand-in for Play services' cancellation relay: when the token's task settles, the bridged task fails as cancelled. */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletionRelay implements Runnable {
    public final TaskBridge bridge;

    public CompletionRelay(TaskBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.setException(new CancellationException());
    }
}

/* The camera provider's future: each listener runs on its executor once the provider is ready. */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class ProviderFuture extends CompletableFuture<Object> {
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((provider, error) -> listener.run(), executor);
    }
}

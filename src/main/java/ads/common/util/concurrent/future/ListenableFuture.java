package ads.common.util.concurrent.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that accepts listeners, each run on a given executor.
 *
 * @param <V> the result type
 */
public interface ListenableFuture<V> extends Future<V> {
    /**
     * Registers a listener to be run on the given executor.
     *
     * @param listener the listener to run
     * @param executor the executor that runs the listener
     */
    void addListener(Runnable listener, Executor executor);
}

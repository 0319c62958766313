/*
 * Wraps another executor so that, once cancelled is set, new tasks are dropped at submission, and
 * tasks already queued are checked again and skipped just before they would run.
 */
package app.util;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class CancellableExecutor implements Executor {
    public final Executor delegate;
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public CancellableExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    private void runIfNotCancelled(Runnable command) {
        if (cancelled.get()) return;
        command.run();
    }

    @Override
    public void execute(Runnable command) {
        if (cancelled.get()) return;
        delegate.execute(() -> runIfNotCancelled(command));
    }
}

/*
 * Wraps one Executor fixed at construction, and substitutes ArgChecks.defaultExecutor when the
 * caller passes null.
 */
package app.storage;

import java.util.concurrent.Executor;

import app.util.ArgChecks;

final public class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        // fall back to the shared default executor
        if (executor == null) {
            executor = ArgChecks.defaultExecutor;
        }
        this.executor = executor;
    }
}

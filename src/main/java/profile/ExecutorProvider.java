/*
 * Holds a kind code that changes a few behaviours. newExecutor builds a cached thread pool: its
 * threads are named grpc-default-executor-N for kind 14 and grpc-okhttp-N for any other kind. c
 * returns a fresh pool, f shuts down a pool it is given, and toString returns a fixed label for
 * kinds 8 and 14. The class also carries static index checks and two helpers that wrap a value or
 * an exception in a SearchTask. The no-argument and Object constructors set the kind to 9 and 10.
 */
package profile;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider {
    // Selects which of the shared behaviours this instance provides
    public int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Returns 443 whatever the kind.
     */
    public final int b() {
        return 443;
    }

    /**
     * Both branches build a new pool, so each call returns a separate executor, which f can later
     * shut down.
     */
    public Object c() {
        switch (this.kind) {
            case 14:
                return newExecutor();
            default:
                return newExecutor();
        }
    }

    /**
     * obj must be an ExecutorService, or the cast throws ClassCastException. Every branch calls
     * shutdown, which lets queued and running tasks finish but refuses new ones.
     */
    public void f(Object obj) {
        switch (this.kind) {
            case 14: {
                Executor executor = (Executor) obj;
                switch (this.kind) {
                    case 14:
                        ((ExecutorService) executor).shutdown();
                        break;
                    default:
                        ((ExecutorService) executor).shutdown();
                        break;
                }
                break;
            }
            default: {
                Executor executor = (Executor) obj;
                switch (this.kind) {
                    case 14:
                        ((ExecutorService) executor).shutdown();
                        break;
                    default:
                        ((ExecutorService) executor).shutdown();
                        break;
                }
                break;
            }
        }
    }

    /**
     * Element indices run from 0 to size - 1. For example, index 3 with size 3 throws, and so does
     * any index when size is 0.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * A position may equal size, so index 3 with size 3 passes, while 4 or -1 throws.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public ExecutorProvider() {
        this(9);
    }

    /**
     * The argument is ignored; only the kind 10 is kept.
     */
    public ExecutorProvider(Object ignored) {
        this(10);
    }

    public final ExecutorService newExecutor() {
        switch (this.kind) {
            case 14:
                return Executors.newCachedThreadPool(namedThreads("grpc-default-executor-%d"));
            default:
                return Executors.newCachedThreadPool(namedThreads("grpc-okhttp-%d"));
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.kind) {
            case 8:
                return "service config is unused";
            case 14:
                return "grpc-default-executor";
            default:
                return super.toString();
        }
    }

    // Threads named by the pattern with a running number, e.g. grpc-okhttp-0.
    private static java.util.concurrent.ThreadFactory namedThreads(String pattern) {
        // Each factory has its own counter, so every pool numbers its threads from 0.
        java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();
        return runnable -> new Thread(runnable, String.format(pattern, count.getAndIncrement()));
    }

    // A search task that fails with obj (an Exception).
    public static final app.task.SearchTask wrapValue(Object obj) {
        // If obj is not an Exception, the cast throws ClassCastException before any task is built.
        return new app.task.SearchTask(com.shopify.promises.Promise.Companion.ofError((Exception) obj));
    }

    /**
     * A search task that succeeds with obj.
     */
    public static final app.task.SearchTask wrapValueAlt(Object obj) {
        return new app.task.SearchTask(com.shopify.promises.Promise.Companion.ofSuccess(obj));
    }
}

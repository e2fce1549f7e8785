package profile;

import app.attributes.MessageBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uc.a1_2;
import uc.o1_2;
import uc.u1_2;

import wc.f4_2;
import wc.i3_2;
import wc.i5_2;
import wc.k0_2;
import wc.l0_2;
import wc.q1_2;

/**
 * Implements several unrelated interfaces in one class; each method branches on kind, and any kind
 * without its own case takes the default branch.
 */
public final class ExecutorProvider implements u1_2, k0_2,
        l0_2, i5_2, i3_2, de.b_2, de.t_2, je.z_2 {
    // Selects which of the shared behaviours this instance provides
    public int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final int a(f4_2 buffer, int length, Object destination, int offset) throws IOException {
        // Kind 11 reads a single unsigned byte and ignores length and offset. Kind 12 fills the
        // array and returns the next free position, so offset 4 with length 10 returns 14. Any
        // other kind writes to the stream and returns 0.
        switch (this.kind) {
            case 11:
                Void ignored = (Void) destination;
                return buffer.readUnsignedByte();
            case 12:
                buffer.X((byte[]) destination, offset, length);
                return offset + length;
            default:
                buffer.E((OutputStream) destination, length);
                return 0;
        }
    }

    @Override
    public final int b() {
        return 443;
    }

    @Override
    public Object c() {
        // Both branches build a new pool, so every call returns a distinct executor; whoever takes
        // it is expected to hand it back to f to stop it.
        switch (this.kind) {
            case 14:
                return newExecutor();
            default:
                return newExecutor();
        }
    }

    @Override
    public boolean d(Object obj) {
        switch (this.kind) {
            case 9:
                return ((a1_2) obj).b();
            default:
                return ((o1_2) obj).n();
        }
    }

    @Override
    public int e(Object obj) {
        switch (this.kind) {
            case 9:
                return ((a1_2) obj).c();
            default:
                return ((o1_2) obj).o();
        }
    }

    @Override
    public void f(Object obj) {
        // Every kind casts to ExecutorService, so passing an Executor that is not one throws
        // ClassCastException; shutdown lets already submitted tasks finish.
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
     * Valid range is 0 to size - 1, so size 0 rejects every index.
     */
    public static final void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(MessageBuilder.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * Unlike checkElementIndex, index may equal size: size 3 accepts 0 through 3.
     */
    public static final void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(MessageBuilder.concat("index: ", index, ", size: ", size));
        }
    }

    /**
     * The no-argument form selects kind 9.
     */
    public ExecutorProvider() {
        this(9);
    }

    /**
     * The argument is not used; this form only selects kind 10.
     */
    public ExecutorProvider(Object ignored) {
        this(10);
    }

    /**
     * Kind 14 names pool threads with the default-executor pattern; every other kind uses the
     * okhttp pattern.
     */
    public final ExecutorService newExecutor() {
        switch (this.kind) {
            case 14:
                return Executors.newCachedThreadPool(q1_2.d("grpc-default-executor-%d"));
            default:
                return Executors.newCachedThreadPool(q1_2.d("grpc-okhttp-%d"));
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

    public static final search.SearchTask wrapValue(Object obj) {
        return new search.SearchTask(new search.ValueWrapper(new search.ValueHolder(obj)));
    }

    /**
     * Differs from wrapValue only in the holder class wrapped around the value.
     */
    public static final search.SearchTask wrapValueAlt(Object obj) {
        return new search.SearchTask(new search.ValueWrapper(new search.AltValueHolder(obj)));
    }
}

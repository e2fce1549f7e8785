/*
 * Declares a Closeable sink whose write operations take integer identifiers, codes, byte payloads,
 * settings objects or item lists and may throw IOException, with flush available before closing.
 */
package zc;

import androidx.recyclerview.widget.b0_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import oe.e_2;

public interface b_2 extends Closeable {
    void I(int id, a_2 code) throws IOException;

    void K(int id, long amount) throws IOException;

    void L(int id, int length, e_2 source, boolean last) throws IOException;

    void M(int first, int second, boolean flag) throws IOException;

    /**
     * O is the only member that returns a value, and it throws no IOException.
     */
    int O();

    void flush() throws IOException;

    void j(b0_2 config) throws IOException;

    void l(b0_2 config) throws IOException;

    void s(a_2 code, byte[] data) throws IOException;

    void w() throws IOException;

    void z(boolean flag, int id, List items) throws IOException;
}

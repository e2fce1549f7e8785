/*
 * Implements removal by index for subclasses that are always cast to g_2. The code uses g_2's
 * fields as a backing array b, a head index a and a count c, over a buffer that wraps past its
 * end. Removing at either end clears one slot and adjusts a or c without moving any elements.
 * Removing in the middle shifts whichever side is shorter by one slot, clears the slot that side
 * leaves behind, and lowers c.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;
import java.util.NoSuchElementException;

import app.collections.g_2;
import app.collections.h_2;

import profile.n_2;

import app.maps.k_2;

public abstract class ArrayDequeListBase extends AbstractList implements List, qd.b_2 {
    public final Object remove(int i7) {
        Object obj;
        // Every subclass must be a g_2; any other subclass fails here with ClassCastException
        // before any other check runs.
        g_2 deque = (g_2) this;
        n_2.g(i7, deque.c);
        int i10 = 1;
        // This branch takes the element from physical slot j(k_2.s + a) and clears that slot so
        // the array drops its reference. Here a stays as it is and only c goes down.
        if (i7 == k_2.s(deque)) {
            if (!deque.isEmpty()) {
                int j10 = deque.j(k_2.s(deque) + deque.a);
                Object[] objArr = deque.b;
                obj = objArr[j10];
                objArr[j10] = null;
                deque.c -= i10;
            } else {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
        } else if (i7 == 0) {
            if (!deque.isEmpty()) {
                Object[] objArr2 = deque.b;
                int i12 = deque.a;
                obj = objArr2[i12];
                objArr2[i12] = null;
                deque.a = deque.i(i12);
                deque.c -= i10;
            } else {
                throw new NoSuchElementException("ArrayDeque is empty.");
            }
        } else {
            // j11 is the physical slot of logical index i7, counted from the head a.
            int j11 = deque.j(deque.a + i7);
            Object[] objArr3 = deque.b;
            obj = objArr3[j11];
            // Shift whichever side of the removed element is shorter
            if (i7 < deque.c >> 1) {
                int i13 = deque.a;
                // When j11 >= a, the stretch from the head to the removed slot does not wrap, so
                // one copy moves it. Otherwise the stretch crosses the array end and is moved in
                // two pieces, with the last slot carried into slot 0 between them.
                if (j11 >= i13) {
                    h_2.t0(objArr3, i13 + 1, objArr3, i13, j11);
                } else {
                    h_2.t0(objArr3, 1, objArr3, 0, j11);
                    Object[] objArr4 = deque.b;
                    objArr4[0] = objArr4[objArr4.length - 1];
                    int i14 = deque.a;
                    h_2.t0(objArr4, i14 + 1, objArr4, i14, objArr4.length - 1);
                }
                Object[] objArr5 = deque.b;
                int i15 = deque.a;
                // After the shift, the old head slot holds a stale duplicate, so it is cleared and
                // a advances by one slot.
                objArr5[i15] = null;
                deque.a = deque.i(i15);
            } else {
                int i16 = deque.a;
                // The back path moves the elements after the removed slot one step toward it, up
                // to slot j12. When j11 > j12 that stretch wraps, so it is copied in two pieces,
                // with slot 0 carried into the last array slot.
                int j12 = deque.j(k_2.s(deque) + i16);
                Object[] objArr6 = deque.b;
                int i17 = j11 + 1;
                if (j11 <= j12) {
                    h_2.t0(objArr6, j11, objArr6, i17, j12 + 1);
                } else {
                    h_2.t0(objArr6, j11, objArr6, i17, objArr6.length);
                    Object[] objArr7 = deque.b;
                    objArr7[objArr7.length - 1] = objArr7[0];
                    h_2.t0(objArr7, 0, objArr7, 1, j12 + 1);
                }
                // Slot j12 now repeats its neighbour and is cleared; a is not touched on this
                // path.
                deque.b[j12] = null;
            }
            // Both middle paths lower the count here, exactly once.
            deque.c -= i10;
        }
        return obj;
    }

    /**
     * Reads the subclass count c directly, so size always matches the value that remove
     * decrements.
     */
    public final int size() {
        return ((g_2) this).c;
    }
}

/*
 * Wraps a reflective Type so instances compare, hash and print by the stored b.
 */
package ta;

import java.lang.reflect.Type;
import java.util.Objects;

import app.parcel4.i_2;

public final class a_2 {
	public final Type b;
	public final Class a;
	public final int c;

	public a_2(Type type) {
		Objects.requireNonNull(type);
		b = i_2.b(type);
		a = i_2.l(b);
		// Computed once from the final b and returned by every hashCode call.
		c = b.hashCode();
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof a_2 && i_2.h(b, ((a_2) o).b);
	}

	@Override
	public final int hashCode() {
		return c;
	}

	@Override
	public final String toString() {
		return i_2.t(b);
	}
}

/*
 * Adapts a PinManagerCounter, held as a two-argument Kotlin function, to BiConsumer so Map.forEach
 * can drive it; accept forwards both arguments to invoke.
 */
package app.listeners;

import java.util.function.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
	public final kotlin.jvm.functions.Function2 function;

	public BiConsumerAdapter(PinManagerCounter function) {
		this.function = function;
	}

	@Override
	public final void accept(Object t, Object u) {
		kotlin.jvm.functions.Function2 tmp0 = this.function;

		w5.k_2.j(tmp0, "$tmp0");
		tmp0.invoke(t, u);
	}
}

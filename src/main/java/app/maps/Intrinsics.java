/*
 * Static pass-throughs to kotlin.jvm.internal.Intrinsics for Java callers. Each method only
 * forwards its arguments, so what happens on null or failure is up to the Kotlin runtime. The
 * private constructor leaves the static members as the only way in.
 */
package app.maps;

import java.util.List;

/** Kotlin's Intrinsics under another name (with w5.k_2's dialogs); each member hands on to kotlin.jvm.internal.Intrinsics. */
public class Intrinsics extends w5.k_2 {
    private Intrinsics() {}

    /**
     * Null-safe equality: two nulls are equal, a single null is not, and otherwise
     * first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(object);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullParameter */
    public static void checkParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** throwUninitializedPropertyAccessException */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** listOf(elements) */
    public static List asList(Object... elements) {
        // The list is backed by the varargs array, so it has one entry per argument and is empty
        // when called with none.
        return kotlin.collections.ArraysKt.asList(elements);
    }
}

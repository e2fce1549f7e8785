package app.flow;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Play services' Preconditions and Kotlin's lateinit check under one name; each member hands on
 * to the real one.
 */
public final class NullChecks {
    private NullChecks() {}

    /** Preconditions.checkNotEmpty: throws IllegalArgumentException for a null or empty string. */
    public static String checkNotEmpty(String string) {
        return Preconditions.checkNotEmpty(string);
    }

    /** Preconditions.checkNotNull with a message. */
    public static <T> T checkPresent(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** Preconditions.checkState: throws IllegalStateException when the expression is false. */
    public static void check(boolean expression, Object errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }

    /** Kotlin's throwUninitializedPropertyAccessException. */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}

package w5;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The machine name under which the code calls Kotlin's Intrinsics checks and a few collection helpers (each hands on
 * to the Kotlin one), and the app's two confirmation dialogs. app.maps.k_2 and app.maps.Intrinsics are this class
 * under other names.
 */
public class k_2 {
    protected k_2() {}

    /** Intrinsics.areEqual */
    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** binarySearch over a sorted list: the index, or -(insertion point)-1 */
    public static int e(List list, Comparable element) {
        return CollectionsKt.binarySearch(list, element, 0, list.size());
    }

    /** Intrinsics.checkNotNull */
    public static void g(Object object) {
        Intrinsics.checkNotNull(object);
    }

    /** Intrinsics.checkNotNullExpressionValue */
    public static void i(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.checkNotNullParameter */
    public static void j(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.checkParameterIsNotNull, the older form of checkNotNullParameter */
    public static void k(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException */
    public static void P(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** listOf(element) */
    public static List C(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(elements) */
    public static List D(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    /** the message of Kotlin's NullPointerException for a null non-null parameter */
    public static String n(String paramName) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName;
    }

    /** drops the frames of classNameToDrop and above from the throwable's stack trace, as Kotlin's checks do */
    public static Throwable H(String classNameToDrop, Throwable throwable) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int index = 0; index < stack.length; index++)
            if (classNameToDrop.equals(stack[index].getClassName())) last = index;
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }

    /** Asks "message" with the buttons confirmLabel and "Cancel", which run onConfirm or onCancel. */
    public static void J(Context context, String message, Function0 onConfirm, Function0 onCancel, String confirmLabel) {
        J(context, message, onConfirm, onCancel, confirmLabel, "Cancel");
    }

    /** bit 32 of mask: the cancel button keeps its default label */
    public static void J(Context context, String message, Function0 onConfirm, Function0 onCancel, String confirmLabel, int mask) {
        J(context, message, onConfirm, onCancel, confirmLabel, "Cancel");
    }

    public static void J(Context context, String message, Function0 onConfirm, Function0 onCancel, String confirmLabel, String cancelLabel) {
        new AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(confirmLabel, (dialog, which) -> onConfirm.invoke())
            .setNegativeButton(cancelLabel, (dialog, which) -> {
                onCancel.invoke();
                dialog.dismiss();
            })
            .create()
            .show();
    }

    /** Asks "message" with Yes and No; Yes runs onConfirm. */
    public static void L(Context context, String message, Function0 onConfirm) {
        new AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Yes", (dialog, which) -> onConfirm.invoke())
            .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
            .create()
            .show();
    }
}

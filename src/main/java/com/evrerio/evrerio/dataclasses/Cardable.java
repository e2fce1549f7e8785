/*
 * Gives card-style display items four text getters and a callback-based image getter, all with
 * defaults. Implementers override only the values they have. Every text default returns an empty
 * string, and the callback default reports null. DefaultImpls holds the default bodies that the
 * interface methods delegate to.
 */
package com.evrerio.evrerio.dataclasses;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Cardable {
    public default String GetTitle() { return DefaultImpls.GetTitle(this); }

    public default String GetSubtitle() { return DefaultImpls.GetSubtitle(this); }

    public default void GetImage(Function1<? super String, Unit> completion) { DefaultImpls.GetImage(this, completion); }

    public default String GetImage() { return DefaultImpls.GetImage(this); }

    public default String GetThirdTitle() { return DefaultImpls.GetThirdTitle(this); }

    public static final class DefaultImpls {
        public static String GetTitle(Cardable cardable) {
            return "";
        }

        public static String GetSubtitle(Cardable cardable) {
            return "";
        }

        /**
         * Calls completion synchronously, on the caller's thread, with null before returning.
         */
        public static void GetImage(Cardable cardable, Function1 completion) {
            completion.invoke(null);
        }

        public static String GetImage(Cardable cardable) {
            return "";
        }

        public static String GetThirdTitle(Cardable cardable) {
            return "";
        }
    }
}

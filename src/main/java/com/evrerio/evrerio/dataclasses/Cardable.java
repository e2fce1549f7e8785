package com.evrerio.evrerio.dataclasses;

import kotlin.jvm.functions.Function1;

public interface Cardable {
    public String GetTitle();

    public String GetSubtitle();

    public void GetImage(Function1 completion);

    public String GetImage();

    public String GetThirdTitle();

    /**
     * Fallbacks: every string is empty and the image callback gets null.
     */
    public static final class DefaultImpls {
        public static String GetTitle(Cardable cardable) {
            return "";
        }

        public static String GetSubtitle(Cardable cardable) {
            return "";
        }

        /**
         * Invokes the completion once, synchronously, with null.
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

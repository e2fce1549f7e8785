/*
 * Computes and checks a weighted mod-10 check digit over strings of decimal digits, and holds
 * shared width tables for barcode patterns. isValid splits off the last character and compares it
 * with what checkDigit derives from the rest. PATTERNS_ALL is filled in the companion's init, so
 * it is complete before any caller reads it.
 */
package barcode

import kotlin.jvm.internal.u_2
import scanning.FormatException
import scanning.ReaderException

abstract class LuhnChecker : u_2() {

    companion object {
        /** These represent relative widths of parts of the barcode pattern.  */
        @JvmField
        val SPACING_3 = intArrayOf(1, 1, 1)

        @JvmField
        val SPACING_5 = intArrayOf(1, 1, 1, 1, 1)

        @JvmField
        val SPACING_6 = intArrayOf(1, 1, 1, 1, 1, 1)

        /**
         * Relative widths of the four elements that encode each digit, from left to right.
         */
        @JvmField
        val PATTERNS = arrayOf(
            intArrayOf(3, 2, 1, 1), // 0
            intArrayOf(2, 2, 2, 1), // 1
            intArrayOf(2, 1, 2, 2), // 2
            intArrayOf(1, 4, 1, 1), // 3
            intArrayOf(1, 1, 3, 2), // 4
            intArrayOf(1, 2, 3, 1), // 5
            intArrayOf(1, 1, 1, 4), // 6
            intArrayOf(1, 3, 1, 2), // 7
            intArrayOf(1, 2, 1, 3), // 8
            intArrayOf(3, 1, 1, 2)  // 9
        )

        /** The patterns above, followed by each of them reversed.  */
        @JvmField
        val PATTERNS_ALL = arrayOfNulls<IntArray>(PATTERNS.size * 2)

        /**
         * Entries 0–9 are the same array objects as PATTERNS. Entries 10–19 are new reversed
         * copies; for example, entry 13 holds {1, 1, 4, 1}, which is digit 3's {1, 4, 1, 1}
         * reversed.
         */
        init {
            System.arraycopy(PATTERNS, 0, PATTERNS_ALL, 0, PATTERNS.size)
            for (i in PATTERNS.indices) {
                val pattern = PATTERNS[i]
                val reversed = IntArray(pattern.size)
                for (j in pattern.indices) {
                    reversed[j] = pattern[pattern.size - j - 1]
                }
                PATTERNS_ALL[i + PATTERNS.size] = reversed
            }
        }


        /**
         * Returns false on empty input. For example, "123" is valid because checkDigit("12") is 3.
         * A non-digit last character gives -1, so the result is false.
         */
        @JvmStatic
        fun isValid(s: CharSequence): Boolean = !s.isEmpty() && Character.digit(
            s.last(),
            10
        ) == checkDigit(s.subSequence(0, s.lastIndex))

        /**
         * For example, with "12", index 1 weighs 3 and index 0 weighs 1. The sum is 2·3 + 1 = 7,
         * and (1000 − 7) % 10 = 3. Empty input gives 0.
         */
        @JvmStatic
        fun checkDigit(s: CharSequence): Int {

            // Digits at the last position and every second one before it weigh 3, the others 1
            var sum =
                s.withIndex().filter { (it.index + s.length) % 2 == 1 }
                    .map {
                        val digit = it.value.code - '0'.code
                        // Any character outside '0'..'9' throws FormatException: a new one when
                        // ReaderException.stackTraceEnabled is set, otherwise the shared INSTANCE.
                        if (digit !in 0..9) throw if (ReaderException.stackTraceEnabled) FormatException() else FormatException.INSTANCE
                        digit }
                    .sum() * 3 +
                        s.withIndex().filter { (it.index + s.length) % 2 == 0 }
                            .map {
                                val digit = it.value.code - '0'.code
                                if (digit !in 0..9) throw if (ReaderException.stackTraceEnabled) FormatException() else FormatException.INSTANCE
                                digit }
                            .sum()
            sum = (1000 - sum) % 10
            return sum
        }

    }
}

/*
 * Static helpers that map small integer codes to names and build strings for callers. Every name
 * lookup except stepTitle returns the literal text "null" for an unknown code, while stepTitle
 * throws instead.
 */
package app.listeners;

import java.util.Arrays;

public abstract class ConstantNames {
	public static String stepTitle(int step) {
		switch (step) {
			case 1: return "Welcome";
			case 2: return "Select Pins";
			case 3: return "Notifications";
			case 4: return "Add Home";
		}
		// Java throws a NullPointerException for throw null, so any step outside 1 to 4, such as 0
		// or 5, ends here.
		throw null;
	}

	/**
	 * Integer arithmetic wraps on overflow; for example "a" hashes to 97, so hashCombine("a", 3,
	 * 31) gives (97 + 3) * 31 = 3100.
	 */
	public static int hashCombine(String _this, int result, int prime) {
		return ((_this.hashCode() + result) * prime);
	}

	public static String concatLong(String string, long num) {
		return new StringBuilder(string).append(num).toString();
	}

	public static String concat(String s0, String s1) {
		return new StringBuilder(s0).append(s1).toString();
	}

	public static String concat3(String s0, String s1, String s2) {
		return new StringBuilder(s0).append(s1).append(s2).toString();
	}

	public static String appendWithChar(StringBuilder sb, String s, char c) {
		sb.append(s);
		sb.append(c);
		return sb.toString();
	}

	public static String formatArgs(Object[] args, int size, String format, String param) {
		// Arrays.copyOf keeps the first size arguments, padding with null when size exceeds
		// args.length, so format sees exactly size values.
		String obj = String.format(format, Arrays.copyOf(args, size));
		w5.k_2.i(obj, param);
		return obj;
	}

	public static void checkParameter(int result, String msg) {
		// Only a zero result fails: the exception is built, handed with the w5.k_2 class name to
		// w5.k_2.H, then thrown; any other value returns quietly.
		if (result == 0) {
			NullPointerException e = new NullPointerException(w5.k_2.n(msg));
			w5.k_2.H(w5.k_2.class.getName(), e);
			throw e;
		}
	}

	public static String transportName(int transport) {
		switch (transport) {
			case 1: return "TLS";
			case 2: return "PLAINTEXT";
		}
		// Codes are one-based; 0 and anything above the last case fall through to the string
		// "null", not a null reference.
		return "null";
	}

	public static String sectionName(int section) {
		switch (section) {
			case 1: return "HEADER";
			case 2: return "BODY";
		}
		return "null";
	}

	public static String jsonTokenName(int token) {
		switch (token) {
			case 1: return "BEGIN_ARRAY";
			case 2: return "END_ARRAY";
			case 3: return "BEGIN_OBJECT";
			case 4: return "END_OBJECT";
			case 5: return "NAME";
			case 6: return "STRING";
			case 7: return "NUMBER";
			case 8: return "BOOLEAN";
			case 9: return "NULL";
			case 10: return "END_DOCUMENT";
		}
		return "null";
	}

	public static String inflaterStateName(int state) {
		switch (state) {
			case 1: return "HEADER";
			case 2: return "HEADER_EXTRA_LEN";
			case 3: return "HEADER_EXTRA";
			case 4: return "HEADER_NAME";
			case 5: return "HEADER_COMMENT";
			case 6: return "HEADER_CRC";
			case 7: return "INITIALIZE_INFLATER";
			case 8: return "INFLATING";
			case 9: return "INFLATER_NEEDS_INPUT";
			case 10: return "TRAILER";
		}
		return "null";
	}

	public static String filterName(int filter) {
		switch (filter) {
			case 1: return "VISITED";
			case 2: return "WISHLISTED";
			case 3: return "COUNTRY";
			case 4: return "STATE";
			case 5: return "USERS";
			case 6: return "COORDINATES";
			case 7: return "POPULATION";
			case 8: return "DISTANCE";
			case 9: return "CURRENCY";
			case 10: return "AREA";
			case 11: return "ELEVATION";
			case 12: return "LANGUAGES";
		}
		return "null";
	}

	public static String directionName(int direction) {
		switch (direction) {
			case 1: return "INBOUND";
			case 2: return "OUTBOUND";
		}
		return "null";
	}
}

/*
 * Resolves the Shift_JIS charset once at class load. Charset.forName throws if the runtime lacks a
 * requested charset, which fails class initialization.
 */
package text.bits;

import java.nio.charset.Charset;

public abstract class Charsets
{
	public final static Charset SHIFT_JIS;
	static
	{
		final Charset defaultCharset=Charset.defaultCharset();

		SHIFT_JIS=Charset.forName("SJIS");
		Charset.forName("GB2312");
		final Charset eucJapanese=Charset.forName("EUC_JP");

		if(!SHIFT_JIS.equals(defaultCharset))eucJapanese.equals(defaultCharset);
	}
}

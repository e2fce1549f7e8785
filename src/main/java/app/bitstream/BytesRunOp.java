package app.bitstream;

import text.bits.BitArray;

/**
 * {Start Byte Index, Length} Writes the byte literals from start to start + length - 1 as one run.
 * The run length is written before the first byte and, for runs of at most 62 bytes, again before byte 31.
 */
public final class BytesRunOp extends Op
{
	/**
	 * Index of the first byte of the run in the args array passed to appendTo.
	 */
	public final int start;
	public final int length;
	
	public BytesRunOp(final Op last, final int start, final int length)
	{
		super(last);
		
		this.start = start;
		this.length = length;
	}
	
	public @Override final void appendTo(final BitArray out, final byte[] args)
	{
		// Each byte costs 8 bits. A header goes before byte 0 and, only when length is at most 62,
		// before byte 31. Example: length 40 writes 31,31, then 31 bytes, then 31,9, then 9 bytes.
		for (int i = 0; i < length; out.appendBits(args[start + i++], 8))
			if (i == 0 || (i == 31 && length <= 62))
			{
				out.appendBits(31, 5); //run marker
				
				if (length > 62)
					out.appendBits(length - 31, 16); //long runs carry a 16 bit length
				
				else if (i == 0)
					out.appendBits(Math.min(length, 31), 5);
				
				else
					out.appendBits(length - 31, 5);
			}
	}
	
	public @Override final String toString() { return '<' + Integer.toString(start) + "::" + Integer.toString(start + length - 1) + '>'; }
}

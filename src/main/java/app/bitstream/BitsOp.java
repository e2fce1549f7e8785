package app.bitstream;

import text.bits.BitArray;

/**
 * Command to write {@link #bitCount} bits out of {@link #value} to the output stream.
 */
public final class BitsOp extends Op
{
	public final short value;
	public final short bitCount;
	
	public BitsOp(final Op last, final int value, final int bits)
	{
		super(last);
		
		this.value = (short)value;
		this.bitCount = (short)bits;
	}
	
	public @Override final void appendTo(final BitArray out, final byte[] dstBuf) { out.appendBits(value, bitCount); }
	
	public @Override final String toString()
	{
		// Setting bit bitCount forces exactly bitCount digits below it, and the leading 1 is cut
		// off. Example: value 3 with 5 bits gives 100011, shown as 00011.
		final String s = Integer.toBinaryString((1 << bitCount) - 1 & value | (1 << bitCount) | (1 << bitCount));
		return '<' + s.substring(1) + '>';
	}
}

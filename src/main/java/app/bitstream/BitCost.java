package app.bitstream;

final public class BitCost
{
	public static final BitCost INITIAL = new BitCost(Op.EMPTY, 0, 0, 0);

	public final int mode;
	public final int bits;
	public final int code;
	public final Op op;
	public final int extraCost;
	
	public BitCost(final Op op, final int mode, final int code, final int bitCount)
	{
		this.op = op;
		this.mode = mode;
		this.code = code;
		// Header bits a run of code bytes costs in BytesRunOp: 10 up to 31 bytes, 20 up to 62, and
		// 21 beyond that (5-bit marker plus 16-bit length).
		bits = bitCount; extraCost = code > 62 ? 21 : code > 31 ? 20 : code > 0 ? 10 : 0;
	}
	
	public final BitCost extend(final int index)
	{
		//modes 4 and 2 latch to mode 0 before a byte is added to the run
		int m = mode;
		Op op = this.op;
		int bc = bits;
		
		if (m == 4 || m == 2)
		{
			// LATCHES entries pack the code in the low 16 bits and its bit count above them.
			final int w = Modes.LATCHES[m][0];
			m = 0;
			op = new BitsOp(op, 0xffff & w, w >> 16);
			bc += w >> 16;
		}
		
		//bits for the byte plus any run length prefix it brings; a run that reaches 2078 bytes is closed
		final int ic = code != 0 && code != 31 ? code == 62 ? 9 : 8 : 18;
		final BitCost next = new BitCost(op, m, code + 1, bc + ic);
		return code + 1 == 2078 ? next.padTo(index + 1) : next;
	}
	
	//closes the pending byte run that ends before index i
	public final BitCost padTo(final int i)
	{
		if (code == 0)
			return this;
		
		else
		{
			// The run covers the code bytes just before i, so it starts at i - code. No run is
			// left open.
			final BytesRunOp op = new BytesRunOp(this.op, i - code, code);
			return new BitCost(op, mode, 0, bits);
		}
	}
	
	//true if this state, after latching to the other state's mode, costs no more bits than the other one
	public final boolean fitsAfter(final BitCost prior) { return bits + (Modes.LATCHES[mode][prior.mode] >> 16) + (code < prior.code ? prior.extraCost - extraCost : (code > prior.code && prior.code > 0 ? Byte.SIZE + 2 : 0)) <= prior.bits; }
	
	public final BitCost withCode(final int m, final int code)
	{
		int newCost = bits;
		Op op = this.op;
		
		if (m != mode)
		{
			final int w = Modes.LATCHES[mode][m];
			op = new BitsOp(op, w & 0xffff, w >> 16);
			newCost += w >> 16;
		}
		
		// Mode 2 codes are 4 bits wide, all other modes 5.
		final int i = m == 2 ? 4 : 5;
		op = new BitsOp(op, code, i);
		// The run count drops to 0 with no BytesRunOp made, so a pending run must be closed with
		// padTo first.
		return new BitCost(op, m, 0, newCost + i);
	}
	
	public final BitCost withDistance(final int which, final int distance)
	{
		final int which2 = mode == 2 ? 4 : 5;
		// The mode is kept, unlike withCode.
		Op op = new BitsOp(this.op, Modes.SHIFTS[mode][which], which2);
		op = new BitsOp(op, distance, 5);
		return new BitCost(op, mode, 0, bits + which2 + 5);
	}
	
	public @Override final String toString() { return String.format("%s bits=%d bytes=%d", Modes.MODE_NAMES[mode], bits, code); }
}

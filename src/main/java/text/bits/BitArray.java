package text.bits;

import java.util.Arrays;

/**
 * Growable bit sequence packed into ints: bit i lives in words[i/32] at position i&31, so bit 0 is
 * the low bit of words[0].
 */
public final class BitArray implements Cloneable
{
	public static final int [] EMPTY_WORDS={};

	public int[] words=EMPTY_WORDS;
	public int size;//number of bits in use

	public BitArray()
	{
		size=0;
	}

	public BitArray(int[] words,int size)
	{
		this.words=words;
		this.size=size;
	}

	public void appendBit(boolean bit)
	{
		ensureCapacity(size+1);
		// Bits are only ever ORed in, which relies on unused words being zero. For example,
		// appending at size 33 sets bit 1 of words[1].
		if(bit)words[size/32]|=(1<<(size&0x1F));
		++size;
	}

	/**
	 * @param value {@code int} containing bits to append, with least-significant bit representing
	 *         the last bit to append
	 * @param numBits number of bits to append
	 */
	public void appendBits(int value,int numBits)
	{
		if(numBits<0||numBits>32)throw new IllegalArgumentException("Num bits must be between 0 and 32");
		final int nextSize=size;
		ensureCapacity(nextSize+numBits);
		// The highest of the numBits bits goes first. For example, value 0b101 with numBits 3
		// appends 1, 0, 1, and numBits 0 appends nothing.
		int numBitsLeft=numBits-1;
		int i=nextSize;
		for(;numBitsLeft>=0;++i,--numBitsLeft)if((value&(1<<numBitsLeft))!=0)
			words[i/32]|=(1<<(i&0x1F));
		size=i;
	}

	public void ensureCapacity(final int size)
	{
		if(size>words.length*32)
		{
			// Grows to about 4/3 of the request, rounded up to whole words. For example, 100 bits
			// gives ceil(133.3)=134, then (134+31)/32 = 5 words, or 160 bits.
			final int[] newBits=new int[((int)Math.ceil(size/0.75f)+31)/32];
			final int[] prev_words=words;
			System.arraycopy(prev_words,0,newBits,0,prev_words.length);
			words=newBits;
		}
	}

	@Override
	public Object clone() {
		return new BitArray(words.clone(),size);
	}

	/** Returns true if bit i is one. Bit 0 is the least-significant bit. */
	public boolean getBit(int i){return (words[i/32]&(1<<(i&0x1F)))!=0;}

	@Override
	public boolean equals(Object o){
		if(!(o instanceof BitArray))return false;
		BitArray bits2=((BitArray)o);
		return size==bits2.size&&Arrays.equals(words,bits2.words);
	}

	@Override
	public int hashCode()
	{
		return 31*size+Arrays.hashCode(words);
	}

	@Override
	public String toString()
	{
		// Room for one char per bit plus a space before every group of 8.
		StringBuilder result=new StringBuilder(size/8+size+1);
		for(int i=0;i<size;i++)
		{
			if((i&0x07)==0)result.append(' ');
			result.append(getBit(i)?'X':'.');
		}
		return result.toString();
	}
}

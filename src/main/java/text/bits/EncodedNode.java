package text.bits;

/**
 * Immutable chain node whose totalLength includes this char and every ancestor.
 */
public final class EncodedNode
{
	public final int code;
	public final EncodedNode parent;
	public final int totalLength;
	public final char ch;

	public EncodedNode(char ch,SqlTypeFactory dict,int code,EncodedNode parent,int split){
		//the split character is stored as the marker char 1000, which counts as length 1
		this.ch=(ch==split)?'\u03E8':ch;
		this.code=code;
		this.parent=parent;
		// A root is compared against code 0. For example, a root with code 0 and length 2 totals
		// 2, and a child with code 1 and length 1 totals 1+3+2=6.
		final int newfromparent=(parent==null)?0:parent.code;
		final int pretot=(this.ch=='\u03E8')?1:dict.encode(ch,code).length;
		//a code different from the parent's costs 3 more
		totalLength=(parent==null)?((newfromparent==code)?pretot:(pretot+3)):(pretot+((newfromparent==code)?0:3)+parent.totalLength);
	}
}

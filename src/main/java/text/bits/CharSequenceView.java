/*
 * Indexed character view in which each position also has a set flag and an integer value.
 */
package text.bits;

public interface CharSequenceView
{
	public boolean isSet(int i);
	public int valueAt(int i);
	public char charAt(int i);
	public int length();

	public CharSequence subSequence(int begin,int end);
}

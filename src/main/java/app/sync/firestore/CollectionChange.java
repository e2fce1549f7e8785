/*
 * Immutable record of one collection change: the event type plus the element before and after it.
 * Equality and hashing use all three fields, so two records with the same event and equal elements
 * match.
 */
package app.sync.firestore;

public final class CollectionChange
{
	public final ChangeType event;
	public final Comparable before;
	public final Comparable after;

	public CollectionChange(ChangeType event,Comparable before,Comparable after){
		this.event=event;
		this.before=before;
		this.after=after;
	}

	@Override
	public String toString()
	{
		return "CollectionChange(event="+event+", before="+before+", after="+after+")";
	}

	@Override
	public int hashCode()
	{
		int result=event.hashCode();
		// Null elements hash as 0, so a REMOVE record with a null after still hashes.
		result=result*31+(before==null?0:before.hashCode());
		result=result*31+(after==null?0:after.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object other)
	{
		if(this==other)return true;
		if(!(other instanceof CollectionChange))return false;

		CollectionChange change=(CollectionChange)other;
		if(event!=change.event)return false;
		if(!w5.k_2.b(before,change.before))return false;
		if(!w5.k_2.b(after,change.after))return false;
		return true;
	}
}

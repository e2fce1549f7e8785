/*
 * Keeps items sorted by compareTo, locating positions through findInsertionIndex. Changes are
 * reported two ways: per-item notifications through the inherited registry, and whole batches of
 * CollectionChange passed to the named functions in listeners2. The internal add, modify and
 * remove methods run while a batch is applied, and dispatchChanges is called afterwards with the
 * full batch.
 */
package app.sync.firestore;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class ObservableList<T extends Comparable<? super T>> extends ListenerRegistry<Object>
{
	public final Class<T> itemClass;
	public List<T> items;
	public final String tag;

	/**
	 * Holds the batch listeners keyed by name. The linked map calls them in registration order,
	 * and a repeated name replaces the earlier entry.
	 */
	public final java.util.LinkedHashMap<String,Function1> listeners2;

	public ObservableList(Class<T> itemClass,String TAG)
	{
		super();
		w5.k_2.j(TAG,"TAG");
		this.itemClass=itemClass;
		this.tag=TAG;
		this.listeners2=new java.util.LinkedHashMap<>();
		items=new ArrayList<>();
	}

	@Override
	public String getTag()
	{
		return tag;
	}

	@Override
	public final void sendCurrentState(Function3 l)
	{
		for(Object item:items)
			synchronized(items)
			{
				l.invoke(ChangeType.ADD,null,(Comparable)item);
			}
	}

	public void clear()
	{
		synchronized(listeners)
		{
			// Swaps in fresh empty collections rather than clearing the old ones, so anything
			// still holding the old map or list keeps its contents.
			listeners=new LinkedHashMap<>();
		}
		items=new ArrayList<>();
	}

	//index of v, or the index where it would be inserted to keep items sorted
	public final int findInsertionIndex(Comparable v)
	{
		w5.k_2.j(v,"v");
		synchronized(this)
		{
			final int searchIndex=w5.k_2.e(items,v);
			// A negative search result n maps to -(n+1); for example, -3 becomes index 2.
			if(searchIndex<0)return -(searchIndex+1);
			return searchIndex;
		}
	}

	public void dispatchChanges(ArrayList<CollectionChange> changes)
	{
		// The per-type counts only feed the log line; every listener receives the full unsplit
		// list.
		final List<Object> adds=new ArrayList<>();
		for(Object change:changes)
			if(((CollectionChange)change).event==ChangeType.ADD)
				adds.add(change);
		final int addsCount=adds.size();

		final List<Object> modifies=new ArrayList<>();
		for(Object change:changes)
			if(((CollectionChange)change).event==ChangeType.MODIFY)
				modifies.add(change);
		final int modCount=modifies.size();


		final List<Object> removes=new ArrayList<>();
		for(Object change:changes)
			if(((CollectionChange)change).event==ChangeType.REMOVE)
				removes.add(change);
		final int removesCount=removes.size();

		Log.i(getTag(),"All Changes: "+changes.size()+" changes "+addsCount+", "+modCount+", "+removesCount);

		for(Map.Entry<String,Function1> lis:listeners2.entrySet())
			try{
				Log.i(getTag(),"Notifying listener "+lis.getKey());
				lis.getValue().invoke(changes);
			}catch(Exception e){
				Log.e(getTag(),"Error notifying listener "+lis.getKey()+" "+e);
			}
	}

	public final void internalAdd(Comparable elem)
	{
		w5.k_2.j(elem,"elem");
		final int index=findInsertionIndex(elem);
		synchronized(items)
		{
			// An element that compares equal to the one already at its position counts as a
			// duplicate, and it is neither inserted nor announced.
			if(index>=items.size()||((Comparable)items.get(index)).compareTo(elem)!=0)
			{
				Log.d(getTag(),"Add "+elem);
				items.add(index,(T)elem);
				notifyAdded(elem);
			}else
				Log.w(getTag(),"InternalAdd: Element "+elem+" already exists, ignoring.");
		}
	}


	public final void internalModify(Comparable before,Comparable after)
	{
		w5.k_2.j(before,"before");
		w5.k_2.j(after,"after");
		synchronized(items)
		{
			final int index=findInsertionIndex(after);
			// An index past the end means after sorts last and has no equal in the list, so it is
			// appended and announced as added.
			if(index>=items.size())
			{
				Log.d(getTag(),"Add (mod) "+after);
				items.add(index,(T)after);
				notifyAdded(after);
			}
			// The slot is overwritten only when before and after compare equal, that is, when they
			// share a sort position.
			if(before.compareTo(after)==0)
			{
				Log.d(getTag(),"Modified: Passed the same object -- really modified ("+before+" -> "+after+")");
				items.set(index,(T)after);
				notifyModified(before,after);
			}else
			{
				Log.w(getTag(),"Modified: Passed dfferent object -- is insertion index wrong? "+before+" -> "+after);
			}
		}
	}

	public final void internalRemove(Comparable elem)
	{
		w5.k_2.j(elem,"elem");
		synchronized(items)
		{
			final int index=findInsertionIndex(elem);
			// Removal needs an equal element at the computed index; an element not in the list is
			// ignored without a message.
			if(index<items.size()&&((Comparable)items.get(index)).compareTo(elem)==0)
			{
				Log.d(getTag(),"Remove "+elem);
				items.remove(index);
				notifyListeners(ChangeType.REMOVE,elem,null);
			}
		}
	}

	//Registers the listener and sends it every current item as an ADD change
	public final void addListener(String name,Function1 listener)
	{
		w5.k_2.j(name,"name");
		Log.i(getTag(),"Registering all listener "+name);
		if(listeners2.keySet().contains(name))Log.w(getTag(),"Overwriting existing listener "+name+"!");
		listeners2.put(name,listener);
		final List<CollectionChange> ch=new ArrayList<>(items.size());
		for(Object change:items)
			ch.add(new CollectionChange(ChangeType.ADD,null,(Comparable)change));

		listener.invoke(ch);
	}

	@Override
	public void removeListener(String name)
	{
		// Drops the name from both the per-item registry and the batch listeners.
		super.removeListener(name);
		listeners2.remove(name);
	}
}

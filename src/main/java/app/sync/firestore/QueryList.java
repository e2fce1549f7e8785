/*
 * Mirrors a Firestore query into the sorted list from ObservableList. startListening attaches a
 * ListenerCallback whose snapshots drive the internal add, modify and remove steps, while writes
 * and deletes go straight to the collection reference. updateItem fetches one document on demand
 * and applies it the same way, and clear detaches the snapshot listener.
 */
package app.sync.firestore;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.Query;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import app.callbacks.CompletionCallback;
import app.listeners.TaskCompleteListener;
import app.sydenia.view.PinLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class QueryList<T extends Document> extends ObservableList<T>
{
	public final CollectionReference collectionRef;
	public Query query;
	public ListenerRegistration listenerRegistration;
	public final Function1 sanityFilter;

	//bits of mask select the default arguments
	public static void saveElement(QueryList qlist,Document elem,String id,Function1 callback,int mask){
		// Bit 2 defaults id to null, which makes the save create a new document; bit 4 drops the
		// callback.
		if((mask&2)!=0)id=null;
		if((mask&4)!=0)callback=null;
		qlist.saveElement(elem,id,callback);
	}

	//bits of mask select the default arguments
	public QueryList(Class<T> itemClass,CollectionReference collectionRefNonNull,Query qu,String TAG,boolean shouldStart,Function1 sanityFilter,int mask)
	{
		super(itemClass,TAG);
		// A CollectionReference is itself a Query, so bit 4 listens to the whole collection. Bit
		// 16 keeps the listener off, and bit 32 installs the default filter.
		if((mask&4)!=0)qu=collectionRefNonNull;
		if((mask&16)!=0)shouldStart=false;
		if((mask&32)!=0)sanityFilter=PinLambda.tokenTrue;
		w5.k_2.j(qu,"query");
		w5.k_2.j(sanityFilter,"sanityFilter");
		this.query=qu;

		this.collectionRef=(CollectionReference)collectionRefNonNull;
		this.sanityFilter=sanityFilter;

		if(shouldStart)startListening();
	}

	@Override
	public final void clear()
	{
		super.clear();

		synchronized(this)
		{
			// Removing the registration stops Firestore from delivering further snapshots to this
			// list.
			if(listenerRegistration!=null)
				listenerRegistration.remove();
			listenerRegistration=null;
		}

		synchronized(items)
		{
			for(Document u:(List<Document>)items)
			{
				items.remove(u);
				notifyListeners(ChangeType.REMOVE,u,null);
			}
		}
	}

	@Override
	public void dispatchChanges(ArrayList changes)
	{
		super.dispatchChanges(changes);
	}

	//Identity by default; subclasses may transform each element
	public T transform(T t){return t;}

	/**
	 * A linear scan that returns the first item with a matching id, or null if none matches. It
	 * finds the cached copy before a change is applied.
	 */
	public final T findById(String id)
	{
		w5.k_2.j(id,"id");
		final String idx=id;
		for(T t:this.items)
			if(w5.k_2.b(t.get_id(),idx))
				return t;
		return null;
	}

	public void saveElement(T t,String id,Function1 callback)
	{
		w5.k_2.j(t,"elem");
		final CollectionReference collection=this.collectionRef;

		Task task;
		TaskCompleteListener listener;
		// Without an id, add lets Firestore generate one; with an id, set overwrites that document
		// as a whole.
		if(id==null)
		{
			task=collection.add(t);
			listener=new TaskCompleteListener(callback,3);
		}else
		{
			task=collection.document(id).set(t);
			listener=new TaskCompleteListener(callback,4);
		}
		task.addOnCompleteListener(listener);
	}

	public final void startListening()
	{
		// Holds the lock on this, which clear also takes, so registering and detaching cannot
		// interleave.
		synchronized(this)
		{
			ListenerRegistration orNull;
			final Query y=query;
			final ListenerCallback l=new ListenerCallback(this,0);
			y.getClass();
			orNull=((Query)y).addSnapshotListener(l);

			listenerRegistration=orNull;
			active=true;
		}
	}

	/**
	 * Reads the document id again and puts it in the list in place of the cached one (or adds it),
	 * telling the batch listeners; callback, when given, gets the error or null.
	 */
	public final void updateItem(String id,Function1 callback)
	{
		w5.k_2.j(id,"id");
		collectionRef.document(id).get().addOnCompleteListener(task->{
			// A failed task or a missing document leaves the list untouched, but the callback
			// still runs.
			final DocumentSnapshot snapshot=task.isSuccessful()?(DocumentSnapshot)task.getResult():null;
			if(snapshot!=null&&snapshot.exists())
			{
				final T item=(T)snapshot.toObject(itemClass);
				item.set_id(id);
				final T before=findById(id);
				final T after=transform(item);
				final ArrayList<CollectionChange> changes=new ArrayList<>();
				// No cached copy means the document is new to this list, so it is added rather
				// than modified.
				if(before==null)
				{
					internalAdd(after);
					changes.add(new CollectionChange(ChangeType.ADD,null,item));
				}else
				{
					internalModify(before,after);
					changes.add(new CollectionChange(ChangeType.MODIFY,before,item));
				}
				dispatchChanges(changes);
			}
			if(callback!=null)callback.invoke(task.getException());
		});
	}

	public final void removeById(String i,Function1 callback)
	{
		w5.k_2.j(i,"id");
		Log.i(tag,"Removing by id "+i);
		// Deletes the remote document; nothing in this method changes the local list.
		collectionRef.document(i).delete().addOnCompleteListener(new CompletionCallback(2,this,callback));
	}
}

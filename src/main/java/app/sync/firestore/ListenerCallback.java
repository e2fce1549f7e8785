/*
 * Routes Firestore snapshot events to their owner. Kind 0 treats the target as a QueryList and the
 * snapshot as a collection snapshot; any other kind treats them as a SyncedDocument and a single
 * document snapshot. Collection events update the sorted local list one change at a time, which
 * fires per-item listeners, then pass the gathered changes to the batch listeners. An error from
 * Firestore is only logged.
 */
package app.sync.firestore;

import android.util.Log;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public final class ListenerCallback implements EventListener
{
	/**
	 * Selects the branch in onEvent and must match the runtime type of target, or the casts fail.
	 */
	public final int kind;
	public final ListenerRegistry target;

	public ListenerCallback(ListenerRegistry target,int kind){
		this.kind=kind;
		this.target=target;
	}

	@Override
	public final void onEvent(Object snapshot_,FirebaseFirestoreException error)
	{
		switch(kind)
		{
			//Collection snapshot: apply each change locally, then dispatch them as one batch
			case 0:
				final QueryList queryList=(QueryList)target;
				final QuerySnapshot snapshot=(QuerySnapshot)snapshot_;
				w5.k_2.j(queryList,"this$0");

				final String tag=queryList.tag;

				if(error!=null)
					Log.e(tag,"Error listening to collection!",error);
				else if(snapshot!=null)
				{
					//Keep a local reference to what has changed to dispatch to all listeners
					final ArrayList<CollectionChange> changes=new ArrayList<>();

					for(DocumentChange change:snapshot.getDocumentChanges())
						try
						{
							// Any failure while converting or applying one document is caught
							// below, so that document is logged and skipped while the rest of the
							// batch still applies.
							final Document item=(Document)change.getDocument().toObject(queryList.itemClass);

							w5.k_2.i(item,"it.document.toObject(classT)");

							item.set_id(change.getDocument().getId());

							final Document before=queryList.findById(item.get_id());
							final Document after=queryList.transform(item);
							// The filter sees the transformed item, and a false result drops the
							// change before the local list is touched.
							if(!((Boolean)queryList.sanityFilter.invoke(after)))continue;

							Log.i(tag,"ADD "+queryList.items.size());
							CollectionChange u;

							// Ordinals follow DocumentChange.Type order: ADDED, MODIFIED, REMOVED.
							// The change record carries the untransformed item as after, while the
							// list stores the transformed one.
							switch(change.getType().ordinal())
							{
								case 0 -> {
									queryList.internalAdd(after);
									u=new CollectionChange(ChangeType.ADD,before,item);
								}
								case 1 -> {
									if(before==null)Log.w(tag,"BEFORE IS NULL for after "+after);
									// With no cached copy, after stands in for before, so the two
									// compare equal.
									queryList.internalModify(before==null?after:before,after);
									u=new CollectionChange(ChangeType.MODIFY,before,item);
								}
								case 2 -> {
									queryList.internalRemove(after);
									u=new CollectionChange(ChangeType.REMOVE,before,null);
								}
								default -> {
									continue;
								}
							}
							changes.add(u);
						}catch(Exception dnp){
							Log.e(tag,"Error parsing document "+change.getDocument().getId()+"! "+change.getDocument().getData(),dnp);
						}
					// Runs whenever a snapshot arrived, even if every change was filtered out and
					// the list is empty.
					queryList.dispatchChanges(changes);
				}
				return;
			//Document snapshot: update cached value and notify listeners
			default:
				final SyncedDocument syncedDoc=(SyncedDocument)target;
				final DocumentSnapshot snapshot2=(DocumentSnapshot)snapshot_;
				w5.k_2.j(syncedDoc,"this$0");

				final String tag2=syncedDoc.tag;
				if(error!=null)
					Log.e(tag2,"Error listening to document.",error);
				else if(snapshot2==null)
					Log.w(tag2,"Null snapshot");
				else
				{
					// Without a model class, listeners get a null pair only as a signal that the
					// document changed.
					if(syncedDoc.modelClass==null)
					{
						syncedDoc.active=true;
						syncedDoc.notifyModified(null,null);
					}else
					{
						final Document previous=syncedDoc.document;
						syncedDoc.document=(Document)snapshot2.toObject(syncedDoc.modelClass);
						syncedDoc.active=true;
						syncedDoc.notifyModified(previous,syncedDoc.document!=null?syncedDoc.document:null);

					}
				}
		}
	}
}

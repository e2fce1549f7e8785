/*
 * Keeps one user's visit records in sync from Firestore, ordered by start date, and turns the
 * currently loaded list into CSV text. toCsv reads only what the list already holds and triggers
 * no fetch.
 */
package app.listeners;

import com.evrerio.evrerio.dataclasses.Visit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.sync.firestore.QueryList;

import com.google.firebase.firestore.FirebaseFirestore;

/* Synchronized list of Visit instances pertaining to a user. */
public final class VisitManager extends QueryList {
    public VisitManager(String userId) {
        super(Visit.class, FirebaseFirestore.getInstance().collection("visits").document(userId).collection("dates"), FirebaseFirestore.getInstance().collection("visits").document(userId).collection("dates").orderBy("startDate"), "VisitManager", true, null, 32);
    }

    // Returns a formatted results ready to be saved as CSV.
    public final String toCsv() throws IOException {
        // The header row is the visit class's column names joined by commas and ends with a
        // newline.
        String header = String.join(",", Visit.Companion.getCSVHeaders()) + "\n";
        Iterable rows = this.items;
        Collection collection = new ArrayList(this.items.size());
        Iterable rowSource = rows;
        Iterator it = rowSource.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Visit visit = (Visit) next;
            // Fields are joined with bare commas; no quoting or escaping is applied.
            collection.add(String.join(",", visit.toCSVArray()));
        }
        List rowList = (List) collection;
        // Rows are separated by newlines without a trailing one; with no visits the result is just
        // the header and its newline.
        return header + String.join("\n", rowList);
    }
}

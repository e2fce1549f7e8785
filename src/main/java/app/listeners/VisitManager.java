package app.listeners;

import com.evrerio.evrerio.dataclasses.Visit;

import app.collections.h_2;
import app.collections.i_2;
import app.collections.l_2;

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
        super(Visit.class, FirebaseFirestore.getInstance().a("visits").q(userId).b("dates"), FirebaseFirestore.getInstance().a("visits").q(userId).b("dates").e("startDate"), "VisitManager", true, null, 32);
    }

    // Returns a formatted results ready to be saved as CSV.
    public final String toCsv() throws IOException {
        // The header line always ends with a newline, so an empty list yields just the header and
        // "\n".
        String header = h_2.y0(Visit.Companion.getCSVHeaders(), null, null, 62) + "\n";
        Iterable rows = this.items;
        Collection collection = new ArrayList(i_2.a0(rows));
        Iterable rowSource = rows;
        Iterator it = rowSource.iterator();
        // Rows follow the order of items, one string per visit.
        while (it.hasNext()) {
            Object next = it.next();
            Visit visit = (Visit) next;
            collection.add(h_2.y0(visit.toCSVArray(), null, null, 62));
        }
        List rowList = (List) collection;
        // No newline is added after the last row.
        return header + l_2.l0(rowList, "\n", null, null, null, 62);
    }
}

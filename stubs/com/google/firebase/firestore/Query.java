// Stand-in for Firebase Firestore (not served here): a query over one collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final List<Object[]> filters;  // {field, operator, value}
    private final List<Object[]> orders;   // {field, Direction}
    private final long limit;
    private final Object[] start, end;

    protected Query(String path) {
        this(path, new ArrayList<>(), new ArrayList<>(), 0, null, null);
    }

    private Query(String path, List<Object[]> filters, List<Object[]> orders, long limit, Object[] start, Object[] end) {
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.start = start;
        this.end = end;
    }

    private Query filter(String field, String operator, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, operator, Mapper.encode(value)});
        return new Query(path, more, orders, limit, start, end);
    }

    public Query whereEqualTo(String field, Object value) {
        return filter(field, "==", value);
    }

    public Query whereArrayContains(String field, Object value) {
        return filter(field, "array-contains", value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return filter(field, ">=", value);
    }

    public Query whereLessThan(String field, Object value) {
        return filter(field, "<", value);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(FieldPath field, Direction direction) {
        return orderBy(field.dotted, direction);
    }

    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[]{field, direction});
        return new Query(path, filters, more, limit, start, end);
    }

    /**
     * A limit of 0 means no limit here, while Firestore rejects any limit that is not positive.
     */
    public Query limit(long limit) {
        return new Query(path, filters, orders, limit, start, end);
    }

    /** Starts at the documents whose orderBy values are not before the given ones. */
    public Query startAt(Object... fieldValues) {
        return new Query(path, filters, orders, limit, fieldValues, end);
    }

    /** Ends at the documents whose orderBy values are not after the given ones. */
    public Query endAt(Object... fieldValues) {
        return new Query(path, filters, orders, limit, start, fieldValues);
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.complete(new QuerySnapshot(run(), null), null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Map<String, Map<String, Object>>[] last = new Map[1];
        return FirebaseFirestore.watch(() -> {
            Map<String, Map<String, Object>> now = run();
            QuerySnapshot snapshot = new QuerySnapshot(now, last[0]);
            boolean first = last[0] == null;
            last[0] = now;
            if (first || !snapshot.getDocumentChanges().isEmpty()) listener.onEvent(snapshot, null);
        });
    }

    /** The matching documents (path → data) in query order. */
    Map<String, Map<String, Object>> run() {
        List<Object[]> order = new ArrayList<>(orders);
        // An inequality without an orderBy on its field sorts by that field first, as Firestore does.
        for (Object[] f : filters)
            if (!f[1].equals("==") && !f[1].equals("array-contains") && order.stream().noneMatch(o -> o[0].equals(f[0])))
                order.add(0, new Object[]{f[0], Direction.ASCENDING});
        List<Map.Entry<String, Map<String, Object>>> found = new ArrayList<>();
        synchronized (FirebaseFirestore.documents) {
            for (Map.Entry<String, Map<String, Object>> doc : FirebaseFirestore.documents.subMap(path + "/", path + "0").entrySet()) {
                if (doc.getKey().indexOf('/', path.length() + 1) >= 0) continue;  // inside a sub-collection
                if (matches(doc.getValue(), order)) found.add(Map.entry(doc.getKey(), Mapper.copy(doc.getValue())));
            }
        }
        Comparator<Map.Entry<String, Map<String, Object>>> byId = Map.Entry.comparingByKey();
        Comparator<Map.Entry<String, Map<String, Object>>> comparator = (a, b) -> 0;
        for (Object[] o : order) {
            Comparator<Map.Entry<String, Map<String, Object>>> c = (a, b) ->
                Mapper.compare(Mapper.field(a.getValue(), (String) o[0]), Mapper.field(b.getValue(), (String) o[0]));
            comparator = comparator.thenComparing(o[1] == Direction.DESCENDING ? c.reversed() : c);
        }
        boolean descending = !order.isEmpty() && order.get(order.size() - 1)[1] == Direction.DESCENDING;
        found.sort(comparator.thenComparing(descending ? byId.reversed() : byId));
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> doc : found) {
            if (start != null && cursor(doc.getValue(), order, start) < 0) continue;
            if (end != null && cursor(doc.getValue(), order, end) > 0) continue;
            if (limit > 0 && result.size() == limit) break;
            result.put(doc.getKey(), doc.getValue());
        }
        return result;
    }

    private boolean matches(Map<String, Object> data, List<Object[]> order) {
        for (Object[] o : order)
            if (!Mapper.has(data, (String) o[0])) return false;
        for (Object[] f : filters) {
            if (!Mapper.has(data, (String) f[0])) return false;
            Object value = Mapper.field(data, (String) f[0]);
            switch ((String) f[1]) {
                case "array-contains":
                    if (!(value instanceof List) || ((List<?>) value).stream().noneMatch(e -> Mapper.same(e, f[2]))) return false;
                    break;
                case "==":
                    if (!Mapper.same(value, f[2])) return false;
                    break;
                default:
                    if (Mapper.rank(value) != Mapper.rank(f[2])) return false;
                    int c = Mapper.compare(value, f[2]);
                    if (f[1].equals(">=") ? c < 0 : c >= 0) return false;
            }
        }
        return true;
    }

    // <0: the document is before the cursor values, >0: after, 0: at them (in query order)
    private static int cursor(Map<String, Object> data, List<Object[]> order, Object[] values) {
        // Cursor values beyond the query's orderBy fields are ignored here, while Firestore throws
        // when startAt or endAt get more values than there are orderBy fields.
        for (int i = 0; i < values.length && i < order.size(); i++) {
            int c = Mapper.compare(Mapper.field(data, (String) order.get(i)[0]), Mapper.encode(values[i]));
            if (order.get(i)[1] == Direction.DESCENDING) c = -c;
            if (c != 0) return c;
        }
        return 0;
    }
}

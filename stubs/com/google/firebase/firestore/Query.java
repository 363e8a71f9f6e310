// Stand-in for Cloud Firestore's Query (not served here): filters and orders the documents of one
// collection of the in-memory store; get() gives a real gms Task that is already complete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final String path;
    private final List<Object[]> filters;   // {field, "==" or "<", value}
    private final List<Object[]> orders;    // {field, Direction}

    Query(String path) {
        this(path, new ArrayList<Object[]>(), new ArrayList<Object[]>());
    }

    private Query(String path, List<Object[]> filters, List<Object[]> orders) {
        this.path = path;
        this.filters = filters;
        this.orders = orders;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, "==", FirebaseFirestore.copy(value)});
        return new Query(path, more, orders);
    }

    public Query whereLessThan(String field, Object value) {
        if (value == null) throw new IllegalArgumentException("Invalid Query. Null only supports comparisons via whereEqualTo() and whereNotEqualTo().");
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, "<", FirebaseFirestore.copy(value)});
        return new Query(path, more, orders);
    }

    /**
     * Nothing checks that a range-filtered field is ordered first, a query the Firestore SDK
     * rejects with IllegalArgumentException.
     */
    public Query orderBy(String field, Direction direction) {
        List<Object[]> more = new ArrayList<>(orders);
        more.add(new Object[]{field, direction});
        return new Query(path, filters, more);
    }

    public Task<QuerySnapshot> get() {
        final List<QueryDocumentSnapshot> found = new ArrayList<>();
        synchronized (FirebaseFirestore.store) {
            Map<String, Map<String, Object>> docs = FirebaseFirestore.store.get(path);
            if (docs != null) {
                for (Map.Entry<String, Map<String, Object>> doc : docs.entrySet()) {
                    if (matches(doc.getValue())) {
                        found.add(new QueryDocumentSnapshot(new DocumentReference(path, doc.getKey()),
                                DocumentReference.copyOf(doc.getValue())));
                    }
                }
            }
        }
        if (!orders.isEmpty()) {
            final boolean idDescending = orders.get(orders.size() - 1)[1] == Direction.DESCENDING;
            Collections.sort(found, new Comparator<QueryDocumentSnapshot>() {
                @Override
                public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                    for (Object[] order : orders) {
                        int c = compareValues(a.get((String) order[0]), b.get((String) order[0]));
                        if (c != 0) return order[1] == Direction.DESCENDING ? -c : c;
                    }
                    int c = a.getId().compareTo(b.getId());
                    return idDescending ? -c : c;
                }
            });
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    // As in Firestore: a document without a field that is filtered or ordered on is left out, and a
    // range filter only matches values of the same type.
    private boolean matches(Map<String, Object> data) {
        for (Object[] order : orders) {
            if (!FirebaseFirestore.hasField(data, (String) order[0])) return false;
        }
        for (Object[] filter : filters) {
            String field = (String) filter[0];
            if (!FirebaseFirestore.hasField(data, field)) return false;
            Object value = FirebaseFirestore.getField(data, field);
            if (typeOrder(value) != typeOrder(filter[2])) return false;
            int c = compareValues(value, filter[2]);
            if (filter[1].equals("==")) {
                if (c != 0 || (typeOrder(value) >= 5 && !value.equals(filter[2]))) return false;
            } else if (c >= 0) {
                return false;
            }
        }
        return true;
    }

    // Firestore's order of types: null, booleans, numbers, dates, strings, arrays, maps.
    private static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    private static int compareValues(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return ta < tb ? -1 : 1;
        switch (ta) {
            case 1: return ((Boolean) a).compareTo((Boolean) b);
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Date) a).compareTo((Date) b);
            case 4: return ((String) a).compareTo((String) b);
            // Lists and maps all compare equal here, so ordering on them keeps id order and a
            // range filter on them never matches; Firestore compares them by content.
            default: return 0;
        }
    }
}

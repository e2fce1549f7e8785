/*
 * Base for Firestore model objects, carrying an id and an index whose getters are marked @Exclude
 * so Firestore leaves them out when serializing. Instances are ordered by id using
 * String.compareTo, so "10" sorts before "9".
 */
package app.sync.firestore;

import com.google.firebase.firestore.Exclude;

import app.maps.k_2;

public abstract class Document implements Comparable<Document> {

    private String _id = "";

    private int _index = 0;

    @Exclude
    public String get_id() {
        return this._id;
    }

    @Exclude
    public int get_index() {
        return this._index;
    }

    public void set_id(String str) {
        k_2.j(str, "<set-?>");
        this._id = str;
    }

    public void set_index(int i) {
        this._index = i;
    }

    @Override // java.lang.Comparable
    public int compareTo(Document document) {
        k_2.j(document, "other");
        return get_id().compareTo(document.get_id());
    }
}

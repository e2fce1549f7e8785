/*
 * Lets another adapter read a java.util.Date, then converts the result to java.sql.Timestamp with
 * the same millisecond value. A null result from the delegate is returned as null.
 */
package sqltypes;

import app.json.adapters.IndexedFactory;
import com.google.gson.TypeAdapter;
import stream.JsonReader;

import java.sql.Timestamp;
import java.util.Date;

final public class SqlTimestampAdapter extends TypeAdapter {

    public static final IndexedFactory FACTORY = new IndexedFactory(5);

    public final TypeAdapter delegate;

    public SqlTimestampAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override public final Object read(JsonReader in) {
        Date date = (Date) delegate.read(in);
        return date != null ? new Timestamp(date.getTime()) : null;
    }
}

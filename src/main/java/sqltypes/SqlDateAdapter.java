/*
 * Reads a JSON string written as an abbreviated English month, a day and a four-digit year, and
 * returns it as java.sql.Date. A JSON null becomes a Java null. The single SimpleDateFormat keeps
 * mutable parse state, so each parse runs while holding the adapter's monitor.
 */
package sqltypes;

import app.attributes.MessageBuilder;

import app.json.adapters.IndexedFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.v_2;
import stream.JsonReader;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

final public class SqlDateAdapter extends TypeAdapter {

    public static final IndexedFactory FACTORY = new IndexedFactory(3);

    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);

    @Override public final Object read(JsonReader in) {
        // 9 is the null token
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }

        // Anything other than a null token is read as a string, so the text must match the pattern
        // exactly.
        String s = in.nextString();
        try {
            synchronized (this) {
                // Fields the pattern lacks default to zero, so the Date carries local midnight of
                // the parsed day.
                return new Date(format.parse(s).getTime());
            }
        } catch (ParseException e) {
            // Puts the rejected text and the reader's JSON path into the message and keeps the
            // ParseException as the cause.
            throw new v_2(MessageBuilder.of("Failed parsing '", s, "' as SQL Date; at path ").append(in.getPath(true)).toString(), e);
        }
    }
}

/*
 * Reads a JSON string in twelve-hour "hh:mm:ss a" form with US AM/PM markers and returns it as
 * java.sql.Time. A JSON null becomes a Java null. Parsing shares one SimpleDateFormat, so it runs
 * under the adapter's lock.
 */
package sqltypes;

import app.attributes.MessageBuilder;

import app.json.adapters.IndexedFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.v_2;
import stream.JsonReader;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final public class SqlTimeAdapter extends TypeAdapter {

    public static final IndexedFactory FACTORY = new IndexedFactory(4);

    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a", Locale.US);

    @Override public final Object read(JsonReader in) {
        // 9 is the null token
        if (in.peek() == 9) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            // Holding the lock stops concurrent reads from corrupting the shared format's internal
            // calendar.
            synchronized (this) {
                Date date = format.parse(s);
                // The pattern has no date part, so the parse falls on the epoch day. The Time then
                // carries the time of day shifted by the local zone offset.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // The message includes both the bad input and the JSON path, with the ParseException
            // attached as the cause.
            throw new v_2(MessageBuilder.of("Failed parsing '", s, "' as SQL Time; at path ").append(in.getPath(true)).toString(), e);
        }
    }
}

/*
 * Decides once, when the class loads, whether java.sql classes can be found on this runtime. If
 * they can, it publishes the SQL date, time and timestamp factories; if not, all three stay null.
 */
package sqltypes;

import app.json.adapters.IndexedFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {
    public static final boolean SQL_AVAILABLE;
    public static final IndexedFactory TIMESTAMP_FACTORY;
    public static IndexedFactory DATE_FACTORY;
    public static IndexedFactory TIME_FACTORY;
    static {
        // check that SQL type adapters are available
        boolean sqlTypesSupported;
        try {
            // Class.forName throws ClassNotFoundException when java.sql.Date cannot be loaded, and
            // that exception is the only check made.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException classNotFoundException) {
            sqlTypesSupported = false;
        }
        SQL_AVAILABLE = sqlTypesSupported;
        IndexedFactory tempTimestamp;

        if (SQL_AVAILABLE) {
            new SqlTypeFactory(Date.class, 0);

            new SqlTypeFactory(Timestamp.class, 1);

            DATE_FACTORY = SqlDateAdapter.FACTORY;

            TIME_FACTORY = SqlTimeAdapter.FACTORY;

            tempTimestamp = SqlTimestampAdapter.FACTORY;
        } else {
            tempTimestamp = null;
            // Every factory field is null when SQL support is missing, so callers have to test
            // SQL_AVAILABLE or null-check before registering them.
            DATE_FACTORY = TIME_FACTORY = tempTimestamp;
        }
        // Assigned once, after both branches, so the final field gets either the timestamp factory
        // or null.
        TIMESTAMP_FACTORY = tempTimestamp;
    }
}

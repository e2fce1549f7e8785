/*
 * Builds a fixed set of Gson type-adapter factories once, when the class loads. They cover JDK
 * value types (primitives and wrappers, strings and string builders, atomics, URL, URI, UUID,
 * Currency, Locale, Calendar, InetAddress, BitSet, Class) and JSON elements. Single classes go
 * through SingleTypeFactory and primitive/wrapper pairs through PairTypeFactory. A few adapters
 * are kept only as fields, with no factory. Every field is static final and is assigned once
 * during class initialization.
 */
package app.json.adapters;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.k_2;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public abstract class TypeAdapters {

    public TypeAdapters() {}

    /**
     * Always passes variant 0. The factories that use variant 1 are constructed directly in the
     * static block instead.
     */
    public static SingleTypeFactory newTypeFactory(Class<?> type, TypeAdapter<?> adapter){
        return new SingleTypeFactory(type, adapter, 0);
    }

    /**
     * Argument order matters only for toString. With variant 0, type2 is printed before type1.
     */
    public static PairTypeFactory newPairFactory(Class<?> type1, Class<?> type2, TypeAdapter<?> adapter){
        return new PairTypeFactory(type1, type2, adapter, 0);
    }

    /**
     * These two are field initializers, so they run before the static block below, in textual
     * order.
     */
    public static final SingleTypeFactory classFactory = newTypeFactory(Class.class, new k_2(11).nullSafe());

    public static final SingleTypeFactory bitSetFactory = newTypeFactory(BitSet.class, new k_2(21).nullSafe());

    /**
     * These are blank finals. Each must be assigned exactly once in the static block, or the class
     * does not compile.
     */
    public static final k_2 booleanAsStringAdapter;
    public static final PairTypeFactory booleanFactory;
    public static final PairTypeFactory byteFactory;
    public static final PairTypeFactory shortFactory;
    public static final PairTypeFactory intFactory;
    public static final SingleTypeFactory atomicIntegerFactory;
    public static final SingleTypeFactory atomicBooleanFactory;
    public static final SingleTypeFactory atomicIntegerArrayFactory;
    public static final k_2 numberAdapter;
    public static final PairTypeFactory characterFactory;
    public static final k_2 bigDecimalAdapter;
    public static final k_2 bigIntegerAdapter;
    public static final k_2 lazyNumberAdapter;
    public static final SingleTypeFactory stringFactory;
    public static final SingleTypeFactory stringBuilderFactory;
    public static final SingleTypeFactory stringBufferFactory;
    public static final SingleTypeFactory urlFactory;
    public static final SingleTypeFactory uriFactory;
    public static final SingleTypeFactory inetAddressFactory;
    public static final SingleTypeFactory uuidFactory;
    public static final SingleTypeFactory currencyFactory;
    public static final PairTypeFactory calendarFactory;
    public static final SingleTypeFactory localeFactory;
    public static final k_2 jsonElementAdapter;
    public static final SingleTypeFactory jsonElementFactory;
    public static final IndexedFactory indexedTypeFactory;

    static {
        // boolean.class (Boolean.TYPE) and Boolean.class are distinct Class objects. The pair
        // factory lets both a primitive field and a boxed field resolve to this one adapter.
        k_2 booleanAdapter = new k_2(22);
        // Stored as a field with no factory, so it is used only where callers pick it explicitly.
        booleanAsStringAdapter = new k_2(23);
        booleanFactory = newPairFactory(Boolean.TYPE, Boolean.class, booleanAdapter);

        k_2 byteAdapter = new k_2(24);
        byteFactory = newPairFactory(Byte.TYPE, Byte.class, byteAdapter);
        k_2 shortAdapter = new k_2(25);
        shortFactory = newPairFactory(Short.TYPE, Short.class, shortAdapter);
        k_2 integerAdapter = new k_2(26);
        intFactory = newPairFactory(Integer.TYPE, Integer.class, integerAdapter);

        // nullSafe() wraps the adapter so that a Java null is written as JSON null and a JSON null
        // reads back as null without reaching the wrapped adapter. Several adapters below, such as
        // the String, URL and UUID ones, are registered without this wrapper.
        atomicIntegerFactory = newTypeFactory(AtomicInteger.class, new k_2(27).nullSafe());
        atomicBooleanFactory = newTypeFactory(AtomicBoolean.class, new k_2(28).nullSafe());
        atomicIntegerArrayFactory = newTypeFactory(AtomicIntegerArray.class, new k_2(1).nullSafe());

        numberAdapter = new k_2(2);
        new k_2(3);
        new k_2(4);
        k_2 characterAdapter = new k_2(5);
        characterFactory = newPairFactory(Character.TYPE, Character.class, characterAdapter);

        k_2 stringAdapter = new k_2(6);
        // These number adapters are exposed as fields but are not bound to any class here.
        bigDecimalAdapter = new k_2(7);
        bigIntegerAdapter = new k_2(8);
        lazyNumberAdapter = new k_2(9);
        stringFactory = newTypeFactory(String.class, stringAdapter);

        stringBuilderFactory = newTypeFactory(StringBuilder.class, new k_2(10));
        stringBufferFactory = newTypeFactory(StringBuffer.class, new k_2(12));
        urlFactory = newTypeFactory(URL.class, new k_2(13));
        uriFactory = newTypeFactory(URI.class, new k_2(14));

        k_2 inetAddressAdapter = new k_2(15);
        // Built directly with variant 1, because newTypeFactory always passes 0.
        inetAddressFactory = new SingleTypeFactory(InetAddress.class, inetAddressAdapter, 1);

        uuidFactory = newTypeFactory(UUID.class, new k_2(16));
        currencyFactory = newTypeFactory(Currency.class, new k_2(17).nullSafe());

        k_2 calendarAdapter = new k_2(18);
        // Variant 1 only affects toString order. Matching is by exact class, so a Calendar
        // subclass other than GregorianCalendar does not match.
        calendarFactory = new PairTypeFactory(Calendar.class, GregorianCalendar.class, calendarAdapter, 1);

        localeFactory = newTypeFactory(Locale.class, new k_2(19));

        jsonElementAdapter = new k_2(20);
        jsonElementFactory = new SingleTypeFactory(JsonElement.class, jsonElementAdapter, 1);

        indexedTypeFactory = new IndexedFactory(2);
    }

}

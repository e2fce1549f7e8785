// Stand-in for Firebase Firestore (not served here): stored values, and the mapping of data classes to documents.
package com.google.firebase.firestore;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stored values are null, String, Boolean, Long, Double, Date, List and Map&lt;String, ?&gt;. A data class is written
 * through its public getters (getX/isX, less @Exclude) and public fields, under the names Firestore gives them
 * (getPlaceID → "placeID", isAdmin → "admin") or their @PropertyName. It is read back through a no-argument
 * constructor, then the setters, and the fields behind its getters (so a Kotlin val is filled too).
 */
final class Mapper {
    private Mapper() {}

    static Object encode(Object value) {
        // A Date is kept as a Date here, while Firestore stores it as a Timestamp, so a raw read
        // there gives back a Timestamp.
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Date) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        // A Character or an enum becomes its toString() text here, while Firestore's mapper
        // rejects Characters and writes an enum by its name(), which differs when toString is
        // overridden.
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Any key is turned into a String here, while Firestore rejects maps whose keys are
            // not Strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put(String.valueOf(e.getKey()), encode(e.getValue()));
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object e : (Collection<?>) value) list.add(encode(e));
            return list;
        }
        // Arrays become lists here, while Firestore's mapper refuses to serialize arrays and asks
        // for Lists.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) list.add(encode(Array.get(value, i)));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Method m : value.getClass().getMethods())
                if (isGetter(m)) map.put(name(m), encode(m.invoke(value)));
            for (Field f : value.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class)) map.put(name(f), encode(f.get(value)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object " + value, e);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> encodeMap(Object data) {
        Object encoded = encode(data);
        if (!(encoded instanceof Map)) throw new IllegalArgumentException("Not a document: " + data);
        return (Map<String, Object>) encoded;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        return (Map<String, Object>) encode(data);
    }

    /** The fields of update laid over data; nested maps are merged the same way. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> merge(Map<String, Object> data, Map<String, Object> update) {
        Map<String, Object> merged = copy(data);
        for (Map.Entry<String, Object> e : update.entrySet()) {
            Object old = merged.get(e.getKey());
            merged.put(e.getKey(), old instanceof Map && e.getValue() instanceof Map
                ? merge((Map<String, Object>) old, (Map<String, Object>) e.getValue()) : e.getValue());
        }
        return merged;
    }

    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> data, String dotted, Object value) {
        String[] parts = dotted.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = data.get(parts[i]);
            if (!(next instanceof Map)) data.put(parts[i], next = new LinkedHashMap<String, Object>());
            data = (Map<String, Object>) next;
        }
        data.put(parts[parts.length - 1], value);
    }

    static boolean has(Map<String, Object> data, String dotted) {
        Object at = data;
        for (String part : dotted.split("\\.")) {
            if (!(at instanceof Map) || !((Map<?, ?>) at).containsKey(part)) return false;
            at = ((Map<?, ?>) at).get(part);
        }
        return true;
    }

    static Object field(Map<String, Object> data, String dotted) {
        Object at = data;
        for (String part : dotted.split("\\.")) at = at instanceof Map ? ((Map<?, ?>) at).get(part) : null;
        return at;
    }

    // Firestore's order of types: null, booleans, numbers, dates, strings, lists, maps
    static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    static boolean same(Object a, Object b) {
        return rank(a) == rank(b) && compare(a, b) == 0;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        if (r != 0 || a == null) return r;
        if (a instanceof Number) {
            if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
            // Double.compare puts NaN after every number, while Firestore orders NaN before all
            // other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof List) {
            List<Object> x = (List<Object>) a, y = (List<Object>) b;
            for (int i = 0; i < x.size() && i < y.size(); i++) {
                int c = compare(x.get(i), y.get(i));
                if (c != 0) return c;
            }
            return Integer.compare(x.size(), y.size());
        }
        // Maps are ordered by their toString() text here, while Firestore orders maps key by key
        // and then by value.
        if (a instanceof Map) return a.equals(b) ? 0 : a.toString().compareTo(b.toString());
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static boolean isGetter(Method m) {
        String n = m.getName();
        return !Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0 && m.getDeclaringClass() != Object.class
            && (n.startsWith("get") && n.length() > 3 || n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class)
            && !m.isAnnotationPresent(Exclude.class);
    }

    private static String name(AccessibleObject member) {
        PropertyName annotation = member.getAnnotation(PropertyName.class);
        if (annotation != null) return annotation.value();
        if (member instanceof Field) return ((Field) member).getName();
        String n = ((Method) member).getName();
        char[] chars = n.substring(n.startsWith("is") ? 2 : 3).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    static <T> T decode(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            Map<String, Method> setters = new LinkedHashMap<>();
            Map<String, Field> fields = new LinkedHashMap<>();
            List<String> getters = new ArrayList<>();
            for (Method m : type.getMethods())
                if (isGetter(m)) getters.add(name(m).toLowerCase(Locale.US));
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods())
                    if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                        && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class) && !m.isBridge())
                        setters.putIfAbsent(name(m), m);
                for (Field f : c.getDeclaredFields())
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class)
                        && (Modifier.isPublic(f.getModifiers()) || getters.contains(name(f).toLowerCase(Locale.US))))
                        fields.putIfAbsent(name(f), f);
            }
            // Document keys with no matching setter or field are skipped silently, while
            // Firestore's mapper logs a warning for each one.
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Method setter = setters.get(e.getKey());
                if (setter != null) {
                    setter.setAccessible(true);
                    Object value = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (value != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(object, value);
                    continue;
                }
                Field field = fields.get(e.getKey());
                if (field != null) {
                    field.setAccessible(true);
                    Object value = convert(e.getValue(), field.getGenericType());
                    if (value != null || !field.getType().isPrimitive()) field.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (List.class.isAssignableFrom(raw) || Collection.class == raw) {
                List<Object> list = new ArrayList<>();
                for (Object e : (List<?>) value) list.add(convert(e, p.getActualTypeArguments()[0]));
                return list;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), convert(e.getValue(), p.getActualTypeArguments()[1]));
                return map;
            }
            return convert(value, raw);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class || c.isInstance(value)) {
            return value instanceof Map || value instanceof List ? encode(value) : value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            // A Double is truncated to an int or long here, and a long outside int range wraps,
            // while Firestore's mapper throws in both cases.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == short.class || c == Short.class) return n.shortValue();
        }
        if (c == boolean.class && value instanceof Boolean) return value;
        if (c.isEnum() && value instanceof String) return Enum.valueOf((Class<Enum>) c, (String) value);
        if (value instanceof Map) return decode((Map<String, Object>) value, c);
        throw new RuntimeException("Failed to convert value of type " + value.getClass().getName() + " to " + c.getName());
    }
}

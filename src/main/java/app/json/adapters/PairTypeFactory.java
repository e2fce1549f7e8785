/*
 * Maps exactly two raw classes to one shared type adapter, so that a primitive and its wrapper, or
 * a class and one subclass, reach the same serializer. Matching is the same for every variant. The
 * variant value only changes the order in which toString prints the two class names.
 */
package app.json.adapters;

import app.types.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class PairTypeFactory implements TypeAdapterFactory {

    public final int variant;
    public final Class<Object> firstType;
    public final Class<Object> secondType;
    public final TypeAdapter<?> adapter;

    /**
     * The unchecked casts only widen the stored class references for the identity checks in
     * create.
     */
    public PairTypeFactory(Class<?> firstType, Class<?> secondType, TypeAdapter<?> adapter, int variant) {
        this.variant = variant;
        this.firstType = (Class<Object>) firstType;
        this.secondType = (Class<Object>) secondType;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapter<T> nullAdapter = null;
        switch (variant){
            case 0: {
                Class<? super T> rawType = type.rawType;
                // Matching uses ==, not isAssignableFrom. For example, a factory for Integer.TYPE
                // and Integer.class matches a requested Integer but not Number or any other
                // subclass or supertype, and those requests get null.
                if (rawType == firstType || rawType == secondType) {
                    return (TypeAdapter<T>)adapter;
                }
                return nullAdapter;
            }
            default: {
                Class<? super T> rawType = type.rawType;
                if (rawType == firstType || rawType == secondType) {
                    return (TypeAdapter<T>)adapter;
                }
                return nullAdapter;
            }
        }

    }

    @Override
    public final String toString(){
        switch (variant) {
            case 0:
                // Variant 0 prints secondType before firstType. For example,
                // newPairFactory(boolean.class, Boolean.class, a) prints the boxed name first.
                return "Factory[type=" + secondType.getName() + "+" + firstType.getName() + ",adapter=" + adapter + "]";
            default:
                return "Factory[type=" + firstType.getName() + "+" + secondType.getName() + ",adapter=" + adapter + "]";
        }
    }
}

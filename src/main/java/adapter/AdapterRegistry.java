/*
 * Maps Java types to the TypeAdapter used to convert values of that type. The constructor fills
 * one concurrent map with shared adapters for Date and for primitive and boxed arrays. It then
 * builds one collection adapter and one map adapter, both holding this registry, and maps the four
 * json element classes to the collection adapter. The map adapter is not put in the map and is
 * reachable only through its field.
 */
package adapter;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Type;
import java.util.Date;

import json.JsonArray;
import json.JsonElement2;
import json.JsonObject;
import json.JsonPrimitive2;

/**
 * Adapter注册器
 * */
public class AdapterRegistry {
    /**
     * Keys are matched exactly, so int[] and Integer[] are separate entries. The initial capacity
     * of 100 is well above the entries added here. The concurrent map lets later lookups and puts
     * run from several threads without outside locking.
     */
    public final ConcurrentHashMap<Type, TypeAdapter<?>> adapters =
            new ConcurrentHashMap<>(100);

    public AdapterRegistry() {
        // date.
        adapters.put(Date.class, DateTypeAdapter.dateAdapter);

        // int
        adapters.put(int[].class, BaseTypeAdapter.intArrayAdapter);
        adapters.put(Integer[].class, BaseTypeAdapter.boxedIntArrayAdapter);
        // Short arrays reuse the int adapters, since no short-specific adapter is registered.
        adapters.put(short[].class, BaseTypeAdapter.intArrayAdapter);
        adapters.put(Short[].class, BaseTypeAdapter.boxedIntArrayAdapter);

        // long
        adapters.put(long[].class, BaseTypeAdapter.longArrayAdapter);
        adapters.put(Long[].class, BaseTypeAdapter.boxedLongArrayAdapter);

        // byte
        adapters.put(byte[].class, BaseTypeAdapter.byteArrayAdapter);
        adapters.put(Byte[].class, BaseTypeAdapter.boxedByteArrayAdapter);

        // char
        adapters.put(char[].class, BaseTypeAdapter.charArrayAdapter);
        adapters.put(Character[].class, BaseTypeAdapter.boxedCharArrayAdapter);

        // float
        adapters.put(float[].class, BaseTypeAdapter.floatArrayAdapter);
        adapters.put(Float[].class, BaseTypeAdapter.boxedFloatArrayAdapter);

        // double
        adapters.put(double[].class, BaseTypeAdapter.doubleArrayAdapter);
        adapters.put(Double[].class, BaseTypeAdapter.boxedDoubleArrayAdapter);

        // bool
        adapters.put(boolean[].class, BaseTypeAdapter.booleanArrayAdapter);
        adapters.put(Boolean[].class, BaseTypeAdapter.boxedBooleanArrayAdapter);

        // Both adapters receive this half-built registry. They read its collectionAdapter and
        // mapAdapter fields only when asked for an element or value adapter, and both fields are
        // set by then.
        collectionAdapter = new CollectionTypeAdapter<>(this);
        mapAdapter = new MapTypeAdapter(this);
        adapters.put(JsonElement2.class, collectionAdapter);
        adapters.put(JsonPrimitive2.class, collectionAdapter);
        adapters.put(JsonArray.class, collectionAdapter);
        adapters.put(JsonObject.class, collectionAdapter);
    }

    public TypeAdapter<JsonElement2> collectionAdapter;
    public TypeAdapter<JsonElement2> mapAdapter;
}

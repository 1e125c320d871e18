/*
 * Builds containers like the collection adapter, except that maps become a LinkedHashMap, which
 * keeps keys in insertion order. Arrays are still JsonArray. Element and map-value adapters
 * resolve to the registry's mapAdapter, so nested maps are plain Java maps too.
 */
package adapter;

import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonArray;
import json.JsonElement2;

public class MapTypeAdapter extends TypeAdapter<JsonElement2> {

    public MapTypeAdapter(AdapterRegistry adapters) {
        super(adapters);
    }

    @Override
    public void addElement(Object collection, Object value) {
        ((JsonArray) collection).add(value);
    }

    @Override
    public Object newCollection() {
        return new JsonArray();
    }

    @Override
    public Object newMap() {
        return new LinkedHashMap<>();
    }

    /**
     * The cast to the raw Map type is what needs the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void putEntry(Object map, String key, Object value) {
        ((Map) map).put(key, value);
    }

    /**
     * The type argument is ignored, and nesting always stays on mapAdapter.
     */
    @Override
    public TypeAdapter<JsonElement2> getElementAdapter(String typeArg) {
        return registry.mapAdapter;
    }

    @Override
    public TypeAdapter<JsonElement2> getMapValueAdapter(String typeArg) {
        return registry.mapAdapter;
    }
}

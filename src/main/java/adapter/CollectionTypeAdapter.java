/*
 * Builds json containers for the registry: sequences become JsonArray and maps become JsonObject.
 * Element and map-value adapters always resolve back to the registry's shared collectionAdapter,
 * so nested values are built the same way at every depth.
 */
package adapter;

import json.JsonArray;
import json.JsonElement2;
import json.JsonObject;

public class CollectionTypeAdapter<T> extends TypeAdapter<T> {

    public CollectionTypeAdapter(AdapterRegistry adapters) {
        super(adapters);
    }

    /**
     * Throws ClassCastException unless the container came from newCollection.
     */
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
        return new JsonObject();
    }

    @Override
    public void putEntry(Object map, String key, Object value) {
        ((JsonObject) map).put(key, value);
    }

    /**
     * The type argument is ignored, and every element uses the same adapter.
     */
    @Override
    public TypeAdapter<JsonElement2> getElementAdapter(String typeArg) {
        return registry.collectionAdapter;
    }

    @Override
    public TypeAdapter<JsonElement2> getMapValueAdapter(String typeArg) {
        return registry.collectionAdapter;
    }
}

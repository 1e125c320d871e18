/*
 * Describes a background-uniformity module under the DotFaceModule contract. The constructor
 * builds every value once, and the four getters hand those same objects back without further work.
 * The one dependency is a SlotKey that pairs a raw model resource with its `_sha1`-suffixed
 * companion and a string rebuilt from bytes. The one export is FeatureType.BACKGROUND_UNIFORMITY.
 * The deprecated static create() only calls the constructor, so both paths yield equivalent
 * modules.
 */
package com.bribetra.dot.face.backgrounduniformity;

import com.bribetra.dot.capture2.FeatureType;
import com.bribetra.dot.capture2.ModuleId;
import com.bribetra.dot.capture2.SlotKey;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

import kotlin.ReplaceWith;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

public final class DotFaceBackgroundUniformityModule implements DotFaceModule {
    public final ModuleId id = ModuleId.BACKGROUND_UNIFORMITY;
    public final List resources;
    public final List features;
    public final String tag;

    @kotlin.Deprecated(message = "Use constructor instead.", replaceWith = @ReplaceWith(expression = "DotFaceBackgroundUniformityModule()", imports = {}))
    @JvmStatic
    public static final DotFaceBackgroundUniformityModule create() {
        return new DotFaceBackgroundUniformityModule();
    }

    /**
     * Each byte is the parsed key plus a fixed offset, narrowed by the (byte) cast. Changing the
     * key shifts every byte, so the key and the offsets must be edited together or the decoded
     * text changes.
     */
    public DotFaceBackgroundUniformityModule() {
        // Strings are stored encoded and decoded at runtime.
        int key = Integer.parseInt("16");
        String decoded = StringsKt.decodeToString(new byte[]{
                (byte) (key + 86), (byte) (key + 81), (byte) (key + 83), (byte) (key + 85), (byte) (key + 29),
                (byte) (key + 81), (byte) (key + 100), (byte) (key + 100), (byte) (key + 98), (byte) (key + 89),
                (byte) (key + 82), (byte) (key + 101), (byte) (key + 100), (byte) (key + 85), (byte) (key + 29),
                (byte) (key + 82), (byte) (key + 81), (byte) (key + 83), (byte) (key + 91), (byte) (key + 87),
                (byte) (key + 98), (byte) (key + 95), (byte) (key + 101), (byte) (key + 94), (byte) (key + 84),
                (byte) (key + 29), (byte) (key + 101), (byte) (key + 94), (byte) (key + 89), (byte) (key + 86),
                (byte) (key + 95), (byte) (key + 98), (byte) (key + 93), (byte) (key + 89), (byte) (key + 100),
                (byte) (key + 105), (byte) (key + 30), (byte) (key + 99), (byte) (key + 95), (byte) (key + 92),
                (byte) (key + 102), (byte) (key + 85), (byte) (key + 98)});
        // Both resource ids resolve against this package's own R.raw, so the model and its
        // checksum entry stay paired in one slot.
        this.resources = CollectionsKt.listOf(new SlotKey(R.raw.face_attribute_background_uniformity, R.raw.face_attribute_background_uniformity_sha1, decoded));
        this.features = CollectionsKt.listOf(FeatureType.BACKGROUND_UNIFORMITY);
        // The tag uses its own negative key; only each key-plus-offset sum decides the byte.
        int tagKey = Integer.parseInt("-87");
        this.tag = StringsKt.decodeToString(new byte[]{
                (byte) (tagKey + 143), (byte) (tagKey + 133), (byte) (tagKey + 136),
                (byte) (tagKey + 141), (byte) (tagKey + 133), (byte) (tagKey + 136)});
    }

    @Override
    public final String getName() {
        return tag;
    }

    /**
     * Returns the field itself, so every caller shares the same list instance.
     */
    @Override
    public final List getDependencies() {
        return resources;
    }

    @Override
    public final List getExports() {
        return features;
    }

    @Override
    public final ModuleId getId() {
        return id;
    }
}

/*
 * Declares the balanced face-detection module under the DotFaceModule contract. Its constructor
 * assembles six SlotKeys, each pairing a raw model resource from this package's R.raw with its
 * `_sha1`-suffixed companion and a string decoded from a keyed byte array. It stores them in one
 * fixed-order list returned by getDependencies. Unlike the background-uniformity module, it
 * exports no feature: getExports returns an empty list. The id is the constant DETECTION_BALANCED,
 * the name is decoded like the slot strings, and no getter changes any state after construction.
 */
package com.bribetra.dot.face.detection.balanced;

import com.bribetra.dot.capture2.ModuleId;
import com.bribetra.dot.capture2.SlotKey;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

import kotlin.ReplaceWith;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.text.StringsKt;

public final class DotFaceDetectionBalancedModule implements DotFaceModule {
    public final ModuleId id = ModuleId.DETECTION_BALANCED;
    /**
     * Assigned once in the constructor and kept in the order the slots are listed there.
     */
    public final List resources;
    public final List features;
    public final String tag;

    @kotlin.Deprecated(message = "Use constructor instead.", replaceWith = @ReplaceWith(expression = "DotFaceDetectionBalancedModule()", imports = {}))
    @JvmStatic
    public static final DotFaceDetectionBalancedModule create() {
        return new DotFaceDetectionBalancedModule();
    }

    /**
     * Every slot below follows one pattern: a key parsed from a decimal literal, then bytes that
     * are that key plus a per-entry offset cast to byte, decoded with decodeToString. Keys differ
     * from slot to slot, so offsets from one array cannot be copied into another without changing
     * the text.
     */
    public DotFaceDetectionBalancedModule() {
        // Strings are stored encoded and decoded at runtime.
        int eyeStatusKey = Integer.parseInt("-56");
        SlotKey eyeStatus = new SlotKey(R.raw.face_attribute_eye_status, R.raw.face_attribute_eye_status_sha1, StringsKt.decodeToString(new byte[]{
                (byte) (eyeStatusKey + 158), (byte) (eyeStatusKey + 153), (byte) (eyeStatusKey + 155), (byte) (eyeStatusKey + 157),
                (byte) (eyeStatusKey + 101), (byte) (eyeStatusKey + 153), (byte) (eyeStatusKey + 172), (byte) (eyeStatusKey + 172),
                (byte) (eyeStatusKey + 170), (byte) (eyeStatusKey + 161), (byte) (eyeStatusKey + 154), (byte) (eyeStatusKey + 173),
                (byte) (eyeStatusKey + 172), (byte) (eyeStatusKey + 157), (byte) (eyeStatusKey + 101), (byte) (eyeStatusKey + 157),
                (byte) (eyeStatusKey + 177), (byte) (eyeStatusKey + 157), (byte) (eyeStatusKey + 101), (byte) (eyeStatusKey + 171),
                (byte) (eyeStatusKey + 172), (byte) (eyeStatusKey + 153), (byte) (eyeStatusKey + 172), (byte) (eyeStatusKey + 173),
                (byte) (eyeStatusKey + 171), (byte) (eyeStatusKey + 102), (byte) (eyeStatusKey + 171), (byte) (eyeStatusKey + 167),
                (byte) (eyeStatusKey + 164), (byte) (eyeStatusKey + 174), (byte) (eyeStatusKey + 157), (byte) (eyeStatusKey + 170)}));
        // This key is positive, so some offsets are negative; only the sum in each entry matters,
        // not the sign of either part.
        int glassesKey = Integer.parseInt("71");
        SlotKey glasses = new SlotKey(R.raw.face_attribute_glasses, R.raw.face_attribute_glasses_sha1, StringsKt.decodeToString(new byte[]{
                (byte) (glassesKey + 31), (byte) (glassesKey + 26), (byte) (glassesKey + 28), (byte) (glassesKey + 30),
                (byte) (glassesKey - 26), (byte) (glassesKey + 26), (byte) (glassesKey + 45), (byte) (glassesKey + 45),
                (byte) (glassesKey + 43), (byte) (glassesKey + 34), (byte) (glassesKey + 27), (byte) (glassesKey + 46),
                (byte) (glassesKey + 45), (byte) (glassesKey + 30), (byte) (glassesKey - 26), (byte) (glassesKey + 32),
                (byte) (glassesKey + 37), (byte) (glassesKey + 26), (byte) (glassesKey + 44), (byte) (glassesKey + 44),
                (byte) (glassesKey + 30), (byte) (glassesKey + 44), (byte) (glassesKey - 25), (byte) (glassesKey + 44),
                (byte) (glassesKey + 40), (byte) (glassesKey + 37), (byte) (glassesKey + 47), (byte) (glassesKey + 30),
                (byte) (glassesKey + 43)}));
        // Third slot, for the mouth-status model and its checksum resource. Its array uses the
        // same key-plus-offset rule with another positive key.
        int mouthStatusKey = Integer.parseInt("88");
        SlotKey mouthStatus = new SlotKey(R.raw.face_attribute_mouth_status, R.raw.face_attribute_mouth_status_sha1, StringsKt.decodeToString(new byte[]{
                (byte) (mouthStatusKey + 14), (byte) (mouthStatusKey + 9), (byte) (mouthStatusKey + 11), (byte) (mouthStatusKey + 13),
                (byte) (mouthStatusKey - 43), (byte) (mouthStatusKey + 9), (byte) (mouthStatusKey + 28), (byte) (mouthStatusKey + 28),
                (byte) (mouthStatusKey + 26), (byte) (mouthStatusKey + 17), (byte) (mouthStatusKey + 10), (byte) (mouthStatusKey + 29),
                (byte) (mouthStatusKey + 28), (byte) (mouthStatusKey + 13), (byte) (mouthStatusKey - 43), (byte) (mouthStatusKey + 21),
                (byte) (mouthStatusKey + 23), (byte) (mouthStatusKey + 29), (byte) (mouthStatusKey + 28), (byte) (mouthStatusKey + 16),
                (byte) (mouthStatusKey - 43), (byte) (mouthStatusKey + 27), (byte) (mouthStatusKey + 28), (byte) (mouthStatusKey + 9),
                (byte) (mouthStatusKey + 28), (byte) (mouthStatusKey + 29), (byte) (mouthStatusKey + 27), (byte) (mouthStatusKey - 42),
                (byte) (mouthStatusKey + 27), (byte) (mouthStatusKey + 23), (byte) (mouthStatusKey + 20), (byte) (mouthStatusKey + 30),
                (byte) (mouthStatusKey + 13), (byte) (mouthStatusKey + 26)}));
        // With this negative key, every offset is large enough that each sum stays positive before
        // the cast.
        int eyeValidationKey = Integer.parseInt("-35");
        SlotKey eyeValidation = new SlotKey(R.raw.face_detector_eye_validation, R.raw.face_detector_eye_validation_sha1, StringsKt.decodeToString(new byte[]{
                (byte) (eyeValidationKey + 137), (byte) (eyeValidationKey + 132), (byte) (eyeValidationKey + 134), (byte) (eyeValidationKey + 136),
                (byte) (eyeValidationKey + 80), (byte) (eyeValidationKey + 135), (byte) (eyeValidationKey + 136), (byte) (eyeValidationKey + 151),
                (byte) (eyeValidationKey + 136), (byte) (eyeValidationKey + 134), (byte) (eyeValidationKey + 151), (byte) (eyeValidationKey + 146),
                (byte) (eyeValidationKey + 149), (byte) (eyeValidationKey + 80), (byte) (eyeValidationKey + 136), (byte) (eyeValidationKey + 156),
                (byte) (eyeValidationKey + 136), (byte) (eyeValidationKey + 80), (byte) (eyeValidationKey + 153), (byte) (eyeValidationKey + 132),
                (byte) (eyeValidationKey + 143), (byte) (eyeValidationKey + 140), (byte) (eyeValidationKey + 135), (byte) (eyeValidationKey + 132),
                (byte) (eyeValidationKey + 151), (byte) (eyeValidationKey + 140), (byte) (eyeValidationKey + 146), (byte) (eyeValidationKey + 145),
                (byte) (eyeValidationKey + 81), (byte) (eyeValidationKey + 150), (byte) (eyeValidationKey + 146), (byte) (eyeValidationKey + 143),
                (byte) (eyeValidationKey + 153), (byte) (eyeValidationKey + 136), (byte) (eyeValidationKey + 149)}));
        // The accurate detector model and its checksum form the fifth slot, decoded with its own
        // negative key.
        int accurateKey = Integer.parseInt("-54");
        SlotKey accurate = new SlotKey(R.raw.face_detector_accurate, R.raw.face_detector_accurate_sha1, StringsKt.decodeToString(new byte[]{
                (byte) (accurateKey + 156), (byte) (accurateKey + 151), (byte) (accurateKey + 153), (byte) (accurateKey + 155),
                (byte) (accurateKey + 99), (byte) (accurateKey + 154), (byte) (accurateKey + 155), (byte) (accurateKey + 170),
                (byte) (accurateKey + 155), (byte) (accurateKey + 153), (byte) (accurateKey + 170), (byte) (accurateKey + 165),
                (byte) (accurateKey + 168), (byte) (accurateKey + 99), (byte) (accurateKey + 151), (byte) (accurateKey + 153),
                (byte) (accurateKey + 153), (byte) (accurateKey + 171), (byte) (accurateKey + 168), (byte) (accurateKey + 151),
                (byte) (accurateKey + 170), (byte) (accurateKey + 155), (byte) (accurateKey + 100), (byte) (accurateKey + 169),
                (byte) (accurateKey + 165), (byte) (accurateKey + 162), (byte) (accurateKey + 172), (byte) (accurateKey + 155),
                (byte) (accurateKey + 168)}));
        // The landmarks slot pairs the largest negative key with the largest offsets, so the two
        // cancel into ordinary byte values. Editing either side alone would push entries past the
        // byte range, where the cast wraps them.
        int landmarksKey = Integer.parseInt("-125");
        SlotKey landmarks = new SlotKey(R.raw.face_detector_landmarks_mob_0_25, R.raw.face_detector_landmarks_mob_0_25_sha1, StringsKt.decodeToString(new byte[]{
                (byte) (landmarksKey + 227), (byte) (landmarksKey + 222), (byte) (landmarksKey + 224), (byte) (landmarksKey + 226),
                (byte) (landmarksKey + 170), (byte) (landmarksKey + 225), (byte) (landmarksKey + 226), (byte) (landmarksKey + 241),
                (byte) (landmarksKey + 226), (byte) (landmarksKey + 224), (byte) (landmarksKey + 241), (byte) (landmarksKey + 236),
                (byte) (landmarksKey + 239), (byte) (landmarksKey + 170), (byte) (landmarksKey + 233), (byte) (landmarksKey + 222),
                (byte) (landmarksKey + 235), (byte) (landmarksKey + 225), (byte) (landmarksKey + 234), (byte) (landmarksKey + 222),
                (byte) (landmarksKey + 239), (byte) (landmarksKey + 232), (byte) (landmarksKey + 240), (byte) (landmarksKey + 170),
                (byte) (landmarksKey + 234), (byte) (landmarksKey + 236), (byte) (landmarksKey + 223), (byte) (landmarksKey + 170),
                (byte) (landmarksKey + 173), (byte) (landmarksKey + 171), (byte) (landmarksKey + 175), (byte) (landmarksKey + 178),
                (byte) (landmarksKey + 171), (byte) (landmarksKey + 240), (byte) (landmarksKey + 236), (byte) (landmarksKey + 233),
                (byte) (landmarksKey + 243), (byte) (landmarksKey + 226), (byte) (landmarksKey + 239)}));
        // listOf over an array keeps element order, so getDependencies reports eye status,
        // glasses, mouth status, eye validation, the accurate detector, then landmarks. Adding a
        // model means adding its R.raw pair and a SlotKey here.
        this.resources = CollectionsKt.listOf(new SlotKey[]{eyeStatus, glasses, mouthStatus, eyeValidation, accurate, landmarks});
        // An empty list, not null: this module supplies models only and declares no FeatureType.
        this.features = CollectionsKt.emptyList();
        // The six-byte tag follows the same decoding rule with its own key and becomes the value
        // getName returns.
        int tagKey = Integer.parseInt("-32");
        this.tag = StringsKt.decodeToString(new byte[]{
                (byte) (tagKey + 88), (byte) (tagKey + 78), (byte) (tagKey + 81),
                (byte) (tagKey + 86), (byte) (tagKey + 78), (byte) (tagKey + 81)});
    }

    @Override
    public final String getName() {
        return tag;
    }

    /**
     * Returns the six-element list built in the constructor, the same instance on every call.
     */
    @Override
    public final List getDependencies() {
        return resources;
    }

    /**
     * The empty list set in the constructor, so callers can iterate without a null check.
     */
    @Override
    public final List getExports() {
        return features;
    }

    /**
     * Set by the field initializer before the constructor body runs, and never reassigned.
     */
    @Override
    public final ModuleId getId() {
        return id;
    }
}

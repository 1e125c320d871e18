/*
 * Describes the passive-liveness face module to the capture framework. It declares one model
 * dependency, the FACE feature it exports, a name string and the PASSIVE_LIVENESS id. The
 * constructor builds every value once. Each getter then returns the same final field with no
 * further work, so repeated calls on one instance give identical lists and strings.
 */
package com.bribetra.dot.face.passiveliveness;

import com.bribetra.dot.capture2.FeatureType;
import com.bribetra.dot.capture2.ModuleId;
import com.bribetra.dot.capture2.SlotKey;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

import kotlin.ReplaceWith;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.text.d0_2;

public final class DotFacePassiveLivenessModule implements DotFaceModule {
  /**
   * Always holds exactly one SlotKey, returned as-is by getDependencies.
   */
  public final List<SlotKey> models;

  public final List<FeatureType> capabilities;

  /**
   * Built once in the constructor by d0_2.v and returned by getName.
   */
  public final String assetName;

  public final ModuleId moduleId = ModuleId.PASSIVE_LIVENESS;

  public DotFacePassiveLivenessModule() {
    // Both ids come from this package's R.raw, so the model resource and its _sha1 checksum
    // resource must be present together.
    int modelResource = R.raw.face_attribute_passive_liveness_nearby;
    int modelChecksumResource = R.raw.face_attribute_passive_liveness_nearby_sha1;
    // Each byte of the model name is this runtime-parsed shift plus a constant, narrowed by the
    // byte cast; altering the shift alters every byte passed to d0_2.v.
    int shift = Integer.parseInt("-101");
    String name = d0_2.v(new byte[]{(byte) (shift + 203), (byte) (shift + 198), (byte) (shift + 200),
        (byte) (shift + 202), (byte) (shift + 146), (byte) (shift + 198), (byte) (shift + 217), (byte) (shift + 217),
        (byte) (shift + 215), (byte) (shift + 206), (byte) (shift + 199), (byte) (shift + 218), (byte) (shift + 217),
        (byte) (shift + 202), (byte) (shift + 146), (byte) (shift + 213), (byte) (shift + 198), (byte) (shift + 216),
        (byte) (shift + 216), (byte) (shift + 206), (byte) (shift + 219), (byte) (shift + 202), (byte) (shift + 146),
        (byte) (shift + 209), (byte) (shift + 206), (byte) (shift + 219), (byte) (shift + 202), (byte) (shift + 211),
        (byte) (shift + 202), (byte) (shift + 216), (byte) (shift + 216), (byte) (shift + 146), (byte) (shift + 211),
        (byte) (shift + 202), (byte) (shift + 198), (byte) (shift + 215), (byte) (shift + 199), (byte) (shift + 222),
        (byte) (shift + 147), (byte) (shift + 216), (byte) (shift + 212), (byte) (shift + 209), (byte) (shift + 219),
        (byte) (shift + 202), (byte) (shift + 215)});
    // The model resource, its checksum resource and the built name travel together in one SlotKey,
    // so any consumer receives all three at once.
    models = CollectionsKt.listOf(new SlotKey(modelResource, modelChecksumResource, name));
    capabilities = CollectionsKt.listOf(FeatureType.FACE);
    // The asset name uses its own shift, independent of the one used for the model name above.
    int nameShift = Integer.parseInt("-4");
    assetName = d0_2.v(new byte[]{(byte) (nameShift + 60), (byte) (nameShift + 50), (byte) (nameShift + 53),
        (byte) (nameShift + 58), (byte) (nameShift + 50), (byte) (nameShift + 53)});
  }

  /**
   * Forwards to the no-argument constructor, so each call returns a fresh instance with its own
   * lists rather than a shared one.
   */
  @kotlin.Deprecated(message = "Use constructor instead.", replaceWith = @ReplaceWith(expression = "DotFacePassiveLivenessModule()", imports = {}))
  @JvmStatic
  public static final DotFacePassiveLivenessModule create() {
    return new DotFacePassiveLivenessModule();
  }

  @Override
  public String getName() {
    return assetName;
  }

  @Override
  public List<SlotKey> getDependencies() {
    return models;
  }

  @Override
  public List<FeatureType> getExports() {
    return capabilities;
  }

  @Override
  public ModuleId getId() {
    // Fixed for every instance; all instances report the same id.
    return moduleId;
  }
}

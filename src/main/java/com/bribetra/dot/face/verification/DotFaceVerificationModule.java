/*
 * Describes the face-verification module to the capture framework. It declares one model
 * dependency, exports FACE and reports a name string and the VERIFICATION id. The constructor
 * computes every value once. The getters only return those final fields, so nothing is recomputed
 * per call.
 */
package com.bribetra.dot.face.verification;

import com.bribetra.dot.capture2.FeatureType;
import com.bribetra.dot.capture2.ModuleId;
import com.bribetra.dot.capture2.SlotKey;
import com.bribetra.dot.face.modules.DotFaceModule;

import java.util.List;

import kotlin.ReplaceWith;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.text.d0_2;

public final class DotFaceVerificationModule implements DotFaceModule {
  /**
   * One-element list pairing the verification model with its checksum resource and a name built by
   * d0_2.v.
   */
  public final List<SlotKey> models;

  public final List<FeatureType> capabilities;

  public final String assetName;

  public final ModuleId moduleId = ModuleId.VERIFICATION;

  public DotFaceVerificationModule() {
    // Resource ids resolve through this package's R.raw, so the model and its _sha1 checksum
    // resource are looked up side by side.
    int modelResource = R.raw.face_verification_fast;
    int modelChecksumResource = R.raw.face_verification_fast_sha1;
    // Every name byte is this parsed shift plus a per-byte constant, cast to byte before decoding.
    int shift = Integer.parseInt("-56");
    String name = d0_2.v(new byte[]{(byte) (shift + 158), (byte) (shift + 153), (byte) (shift + 155),
        (byte) (shift + 157), (byte) (shift + 101), (byte) (shift + 174), (byte) (shift + 157), (byte) (shift + 170),
        (byte) (shift + 161), (byte) (shift + 158), (byte) (shift + 161), (byte) (shift + 155), (byte) (shift + 153),
        (byte) (shift + 172), (byte) (shift + 161), (byte) (shift + 167), (byte) (shift + 166), (byte) (shift + 101),
        (byte) (shift + 158), (byte) (shift + 153), (byte) (shift + 171), (byte) (shift + 172), (byte) (shift + 102),
        (byte) (shift + 171), (byte) (shift + 167), (byte) (shift + 164), (byte) (shift + 174), (byte) (shift + 157),
        (byte) (shift + 170)});
    models = CollectionsKt.listOf(new SlotKey(modelResource, modelChecksumResource, name));
    capabilities = CollectionsKt.listOf(FeatureType.FACE);
    // The asset name bytes use a separate shift from the model name bytes.
    int nameShift = Integer.parseInt("-106");
    assetName = d0_2.v(new byte[]{(byte) (nameShift + 162), (byte) (nameShift + 152), (byte) (nameShift + 155),
        (byte) (nameShift + 160), (byte) (nameShift + 152), (byte) (nameShift + 155)});
  }

  /**
   * Deprecated static path that simply calls the constructor; each call allocates a new module.
   */
  @kotlin.Deprecated(message = "Use constructor instead.", replaceWith = @ReplaceWith(expression = "DotFaceVerificationModule()", imports = {}))
  @JvmStatic
  public static final DotFaceVerificationModule create() {
    return new DotFaceVerificationModule();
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
    return moduleId;
  }
}

package com.bribetra.dot.face.passiveliveness;

public final class R {
  private R() {
  }

  public static final class raw {
    public static int face_attribute_passive_liveness_nearby = 2131886113;

    public static int face_attribute_passive_liveness_nearby_sha1 = 2131886114;

    private raw() {
    }
  }
}

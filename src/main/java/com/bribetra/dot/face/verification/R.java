package com.bribetra.dot.face.verification;

public final class R {
  private R() {
  }

  public static final class raw {
    public static int face_verification_fast = 2131886125;

    public static int face_verification_fast_sha1 = 2131886126;

    private raw() {
    }
  }
}

package com.syvonix.payment.wallet;

public final class R {

  private R() {
  }
}

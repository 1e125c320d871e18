/*
 * Holds the single static SecurityGateway, which Talsec.init assigns and createCryptogram reads.
 */
package com.zallador.talsec_security.security.api;

import android.annotation.SuppressLint;

import unnamed.SecurityGateway;

public abstract class TalsecBridge {

    @SuppressLint("StaticFieldLeak")
    public static SecurityGateway core;
}

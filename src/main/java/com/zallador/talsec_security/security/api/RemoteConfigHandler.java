package com.zallador.talsec_security.security.api;

import org.jetbrains.annotations.Nullable;

/**
 * Config handler interface.
 */
public interface RemoteConfigHandler {
    /**
     * Returns the config.
     *
     * @return Config.
     */
    @Nullable
    String fetchConfig() throws Exception;

    /**
     * Returns the signature of the config.
     *
     * @return Signature.
     */
    @Nullable
    String fetchSignature() throws Exception;

    /**
     * Returns the expiry.
     *
     * @return Expiry timestamp.
     */
    @Nullable
    Long getExpiry();
}

package com.syvonix.deeplink.template;

/**
 * Receives the target instance as a plain Object, not a typed parameter.
 */
public interface IExtra {

    /**
     * Load extra.
     *
     * @param instance target.
     */
    void loadExtra(Object instance);
}

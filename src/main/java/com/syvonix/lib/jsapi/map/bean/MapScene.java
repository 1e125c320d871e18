/*
 * Scene identifier strings that tell cash-in flows from cash-out flows.
 */
package com.syvonix.lib.jsapi.map.bean;

public class MapScene {

    public static final String SCENE_CASH_IN = "cash_in";

    public static final String SCENE_CASH_OUT = "cash_out";

}

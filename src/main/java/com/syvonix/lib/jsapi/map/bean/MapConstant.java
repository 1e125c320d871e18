/*
 * String keys for passing map data (latitude, longitude, scene, agent id, location info), and
 * values naming which kind of location update applies.
 */
package com.syvonix.lib.jsapi.map.bean;

public class MapConstant {
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lng";
    public static final String SCENE_ID = "sceneId";
    public static final String AGENT_ID = "mechantId";
    public static final String INTENT_LOCATION_INFO = "locationInfo";

    /**
     * The AGENT and RETAILER values below name the party whose location is updated.
     */
    public static final String UPDATE_LOCATION = "UPDATE";
    public static final String UPDATE_LOCATION_AGENT = "AGENT";
    public static final String UPDATE_LOCATION_RETAILER = "RETAILER";
}

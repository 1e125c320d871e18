package com.syvonix.lib.jsapi.map.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * An agent's marker: who and where. Equal when all three are equal, so a set of them drops repeats.
 * A plain Java bean with one no-argument constructor, so fastjson can read it from the gateway's answer.
 */
public class AgentSimpleInfo implements Serializable {
    public String merchantId;
    public double lat;
    public double lng;

    public AgentSimpleInfo() {
    }

    public AgentSimpleInfo(String merchantId, double lat, double lng) {
        this.merchantId = merchantId;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AgentSimpleInfo)) return false;
        AgentSimpleInfo other = (AgentSimpleInfo) o;
        return Objects.equals(merchantId, other.merchantId) && lat == other.lat && lng == other.lng;
    }

    @Override
    public int hashCode() {
        return Objects.hash(merchantId, lat, lng);
    }
}

// Stand-in for the native IFace engine's result of one evaluated condition (the engine library is not available).
package com.bribetra.iface;

public class ConditionsInfo {
    public final boolean isEvaluated;
    public final float value;
    public final float rangeMin;
    public final float rangeMax;

    public ConditionsInfo(boolean isEvaluated, float value, float rangeMin, float rangeMax) {
        this.isEvaluated = isEvaluated;
        this.value = value;
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
    }
}

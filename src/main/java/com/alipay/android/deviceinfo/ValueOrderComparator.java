package com.alipay.android.deviceinfo;

import java.util.Comparator;
import java.util.Map;

/**
 A comparator that orders keys by their integer values in a map, largest first.
 */
class ValueOrderComparator implements Comparator {

    /**
     A map used for ordering.
     */
    final Map map;

    /**
     Create a comparator.

     @param map A map.
     */
    public ValueOrderComparator(Map map) {
        this.map = map;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both keys must map to non-null Integers, or the cast or unboxing throws. Values 5 and 3
        // give -1, so 5 sorts first.
        if (((Integer) map.get(o1)).intValue() < ((Integer) map.get(o2)).intValue()) {
            return 1;
        } else if (((Integer) map.get(o1)).intValue() == ((Integer) map.get(o2)).intValue()) {
            return 0;
        } else {
            return -1;
        }
    }
}

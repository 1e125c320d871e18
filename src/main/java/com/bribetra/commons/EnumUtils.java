package com.bribetra.commons;

import java.util.EnumSet;
import java.util.Iterator;

public class EnumUtils {

    /**
     * Implemented by enums that can be matched against an int id.
     */
    public static interface IntComparable{

        boolean equalsInt(int value);
    }

    /** Find enum which has 'id' equal to parameter 'id' or throw exception.*/
    public static <T extends Enum<T> & IntComparable> T fromId(Class<T> clz, int id){
        return EnumUtils.findById(clz, id, false);
    }

    /** Find enum which has 'id' equal to parameter 'id'; if none, return null when 'nullable' is set, else throw exception.*/
    public static <T extends Enum<T> & IntComparable> T findById(Class<T> clz, int id, boolean nullable){
        // EnumSet iterates in declaration order, so when several constants match, the earliest one
        // wins.
        Iterator<T> iterator = EnumSet.allOf(clz).iterator();

        while(iterator.hasNext()){
            T t = iterator.next();
            if(t.equalsInt(id)){
                return t;
            }
        }

        if(nullable){
            return null;
        }

        throw new RuntimeException("Unsupported id for "+clz.toString()+" : "+id);
    }
}

/*
 * Builds a table when the class loads that maps each DataStore.Event.Type constant's ordinal to a
 * case number from 1 to 7. A switch over that enum can then branch on a small int instead of on
 * the enum itself.
 */
package com.bribetra.dot.support;

// Ordinal lookup table used by switch statements over DataStore.Event.Type.
public abstract class CaseMapping {
    public static final int[] $SwitchMap$com$bribetra$dot$support$DataStore$Event$Type;

    static {
        // The table is sized by values().length, so every ordinal has a slot. A slot not filled
        // below stays 0, which matches no case and falls to the switch's default.
        int[] typeMap = new int[DataStore.Event.Type.values().length];
        try {
            // Case numbers follow the listing order. Each assignment has its own try, so a
            // constant missing from Type at run time is skipped and the rest of the table still
            // gets built.
            typeMap[DataStore.Event.Type.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[DataStore.Event.Type.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[DataStore.Event.Type.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[DataStore.Event.Type.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[DataStore.Event.Type.FIFTH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[DataStore.Event.Type.SIXTH.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[DataStore.Event.Type.SEVENTH.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$bribetra$dot$support$DataStore$Event$Type = typeMap;
    }
}

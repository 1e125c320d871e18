/*
 * Fills three ordinal-to-case tables when the class loads, one each for Settings.Toggle,
 * Settings.Level and Settings.Option. Switch statements over those enums can then index by ordinal
 * and branch on a small int. Each table is sized by values().length, so constants not listed keep
 * 0 and fall to a switch's default. Each assignment sits in its own try, so a constant absent at
 * run time is skipped without stopping the rest.
 */
package com.bribetra.dot.support;

// Ordinal lookup tables used by switch statements over the Settings enums.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$bribetra$dot$support$Settings$Toggle;
    public static final int[] $SwitchMap$com$bribetra$dot$support$Settings$Level;
    public static final int[] $SwitchMap$com$bribetra$dot$support$Settings$Option;

    static {
        // Toggle gets case numbers 1 and 2 for FIRST and SECOND.
        int[] toggleMap = new int[Settings.Toggle.values().length];
        try {
            toggleMap[Settings.Toggle.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            toggleMap[Settings.Toggle.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$bribetra$dot$support$Settings$Toggle = toggleMap;
        // Level maps FIRST through FIFTH to 1 through 5 in order.
        int[] levelMap = new int[Settings.Level.values().length];
        try {
            levelMap[Settings.Level.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            levelMap[Settings.Level.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            levelMap[Settings.Level.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            levelMap[Settings.Level.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            levelMap[Settings.Level.FIFTH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$bribetra$dot$support$Settings$Level = levelMap;
        int[] optionMap = new int[Settings.Option.values().length];
        try {
            optionMap[Settings.Option.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            optionMap[Settings.Option.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            optionMap[Settings.Option.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            optionMap[Settings.Option.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            optionMap[Settings.Option.FIFTH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Case numbers follow the order of this listing, not the constant names. SEVENTH gets
            // 6, EIGHTH 7 and NINTH 8, while SIXTH, listed last, gets 9.
            optionMap[Settings.Option.SEVENTH.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            optionMap[Settings.Option.EIGHTH.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            optionMap[Settings.Option.NINTH.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            optionMap[Settings.Option.SIXTH.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        // Each table is stored in its field only after all its entries are set.
        $SwitchMap$com$bribetra$dot$support$Settings$Option = optionMap;
    }
}

/*
 * Mutable data holder for two group-name strings, suffixed _ar and _en, and a list of mini app id
 * strings.
 */
package com.syvonix.home.bean.data;

import java.util.ArrayList;

public class AmcsMiniAppGroupItem {
    private String groupName_ar;

    private String groupName_en;

    private ArrayList<String> miniappIds;

    public String getGroupName_ar() {
        return groupName_ar;
    }

    public String getGroupName_en() {
        return groupName_en;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setMiniappIds is called.
     */
    public ArrayList<String> getMiniappIds() {
        return miniappIds;
    }

    public void setGroupName_ar(String groupName_ar) {
        this.groupName_ar = groupName_ar;
    }

    public void setGroupName_en(String groupName_en) {
        this.groupName_en = groupName_en;
    }

    public void setMiniappIds(ArrayList<String> miniappIds) {
        this.miniappIds = miniappIds;
    }
}

/*
 * Per-category counts of new messages, which toMap turns into a tab-to-count map for the inbox
 * tabs. The ALL field is never read by toMap, which computes its own ALL total from the tabs it is
 * given.
 */
package com.syvonix.notification.bean.response;

import com.syvonix.notification.bean.NotificationTab;

import java.util.HashMap;
import java.util.List;

public class NotificationCategoryNewSize {
    public int ALL;
    public int FRAUD;
    public int OPERATION;
    public int MINI_APP;
    public int TRANSACTION;
    public int PROMOTION;
    public int MARKETING;
    public int OTP;

    @Override
    public String toString() {
        // Lists only the first five counters, one "NAME:count" per line.
        String str =
                        "ALL:" + ALL + "\n" +
                        "FRAUD:" + FRAUD + "\n" +
                        "OPERATION:" + OPERATION + "\n" +
                        "MINI_APP:" + MINI_APP + "\n" +
                        "TRANSACTION:" + TRANSACTION + "\n";
        return str;
    }

    /**
     * Adds each counter once for every matching tab name and ignores unknown names. Example: tabs
     * [PROMOTION, OTP] with PROMOTION 2, MARKETING 3 and OTP 1 sum to 3 here, then the MARKETING
     * step below lifts ALL to 6.
     */
    public HashMap<NotificationTab, Integer> toMap(List<String> allTabs) {
        int total = 0;
        for (String tab : allTabs) {
            if (NotificationTab.TRANSACTION.name().equals(tab)) {
                total += TRANSACTION;
            } else if (NotificationTab.MINI_APP.name().equals(tab)) {
                total += MINI_APP;
            } else if (NotificationTab.OPERATION.name().equals(tab)) {
                total += OPERATION;
            } else if (NotificationTab.FRAUD.name().equals(tab)) {
                total += FRAUD;
            } else if (NotificationTab.PROMOTION.name().equals(tab)) {
                total += PROMOTION;
            } else if (NotificationTab.MARKETING.name().equals(tab)) {
                total += MARKETING;
            } else if (NotificationTab.OTP.name().equals(tab)) {
                total += OTP;
            }
        }

        // 如果只有promotion没有marketing，需要把marketing的数量加上
        if (allTabs.contains(NotificationTab.PROMOTION.name())) {
            if (!allTabs.contains(NotificationTab.MARKETING.name())) {
                total += MARKETING;
            }
        }

        HashMap<NotificationTab, Integer> map = new HashMap<>();
        map.put(NotificationTab.ALL, total);
        map.put(NotificationTab.TRANSACTION, TRANSACTION);
        map.put(NotificationTab.MINI_APP, MINI_APP);
        map.put(NotificationTab.OPERATION, OPERATION);
        map.put(NotificationTab.FRAUD, FRAUD);
        // PROMOTION reports both counts combined, while MARKETING also keeps its own entry.
        map.put(NotificationTab.PROMOTION, PROMOTION + MARKETING);
        map.put(NotificationTab.OTP, OTP);
        map.put(NotificationTab.MARKETING, MARKETING);

        return map;
    }
}

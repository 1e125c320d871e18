// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: the keys of a config section that changed.
package com.iap.ac.config.lite.listener.sectionconfig;

import java.util.HashSet;
import java.util.Set;

public class ChangedDetails {
    public final Set<String> addedKeys = new HashSet<>();
    public final Set<String> modifiedKeys = new HashSet<>();
    public final Set<String> deletedKeys = new HashSet<>();
}

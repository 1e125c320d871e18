/*
 * Stores configuration strings in two levels: group name, then parameter name. Each group is its
 * own map, created on the first add and dropped when its last parameter is removed. The public
 * methods synchronize on the instance and share the groups map through getGroupMap, which has no
 * lock of its own and must only be called while holding that lock.
 */
package tech.tornefen.tds.sdk.service;

import com.emvco3ds.sdk.spec.InvalidInputException;

import java.util.HashMap;
import java.util.Map;

public class ConfigParameters implements com.emvco3ds.sdk.spec.ConfigParameters {

    private final Map<String, Map<String, String>> groups;

    public ConfigParameters() {
        groups = new HashMap<>();
    }

    private void checkGroupParamName(String groupName, String paramName) {
        if (groupName == null) {
            throw new InvalidInputException("Group can not be null");
        }
        if (paramName == null) {
            throw new InvalidInputException("Parameter name can not be null");
        }
    }

    /**
     * With create false, a missing group yields null instead of being added, so reads and removals
     * never create empty groups.
     */
    private Map<String, String> getGroupMap(String groupName, boolean create) {
        if (groups.containsKey(groupName)) {
            return groups.get(groupName);
        } else if (create) {
            Map<String, String> ret = new HashMap<>();
            groups.put(groupName, ret);
            return ret;
        }
        return null;
    }

    @Override
    public synchronized void addParam(String groupName, String paramName, String paramValue) throws InvalidInputException {
        checkGroupParamName(groupName, paramName);

        if (paramValue == null) {
            throw new InvalidInputException("Parameter value can not be null");
        }

        // Adding a name that already exists in the group replaces its value.
        getGroupMap(groupName, true).put(paramName, paramValue);
    }

    @Override
    public synchronized String getParamValue(String groupName, String paramName) throws InvalidInputException {
        checkGroupParamName(groupName, paramName);

        Map<String, String> ret = getGroupMap(groupName, false);
        if (ret != null) {
            // A missing group and a missing parameter both return null, so callers cannot tell
            // them apart.
            return ret.get(paramName);
        }

        return null;
    }

    @Override
    public synchronized String removeParam(String groupName, String paramName) throws InvalidInputException {
        checkGroupParamName(groupName, paramName);

        Map<String, String> ret = getGroupMap(groupName, false);
        if (ret != null) {
            String retval = ret.remove(paramName);
            // Removing the last parameter deletes the group; for example, group "common" holding
            // only sdkAppId disappears after removeParam("common", "sdkAppId").
            if (ret.size() == 0) {
                //remove group
                groups.remove(groupName);
            }
            return retval;
        }
        return null;
    }
}

/*
 * Describes one device data parameter: its code, the permissions it needs, how they are checked
 * and a Collector callback. collectData hands the whole instance to that Collector, which fills
 * the protected value field; getValue returns it, or null if no collector ran or none set it.
 */
package tech.tornefen.tds.sdk.devicedata;

/**
 * Описание параметра о девайсе, о емуляторе и пр сведения о девайсе
 */
public final class DeviceDataParam {

    public interface Collector {
        void collect(DeviceDataParam param);
    }

    private final String code;
    private final String[] requiredPermissions;
    /**
     * The three-argument constructor keeps this ALL default; only the four-argument one replaces
     * it.
     */
    private PermissionCheckMethod permissionCheckMethod = PermissionCheckMethod.ALL;
    private final Collector collector;

    // Данное поле хранит значение параметра, которое может изменятся в процесе его запроса.
    protected String value;

    public DeviceDataParam(String code, String[] requiredPermissions, Collector collector) {
        this.code = code;
        this.requiredPermissions = requiredPermissions;
        this.collector = collector;
    }

    public DeviceDataParam(String code, String[] requiredPermissions, PermissionCheckMethod permissionCheckMethod, Collector collector) {
        this.code = code;
        this.requiredPermissions = requiredPermissions;
        this.permissionCheckMethod = permissionCheckMethod;
        this.collector = collector;
    }

    public void collectData() {
        if (collector != null) {
            // The collector gets this object itself, so it writes results straight into value
            // instead of returning them.
            collector.collect(this);
        }
    }

    public String getCode() {
        return code;
    }

    public PermissionCheckMethod getPermissionCheckMethod() {
        return permissionCheckMethod;
    }

    public String[] getRequiredPermissions() {
        return requiredPermissions;
    }

    public String getValue() {
        return value;
    }

    public enum PermissionCheckMethod {
        ALL,
        ANY
    }
}

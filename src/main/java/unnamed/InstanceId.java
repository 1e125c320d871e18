/*
 * Returns one random UUID string per process, created on first use under double-checked locking so
 * every later call gets the same value.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.UUID;

public class InstanceId {

    public static volatile String instanceId = null;

    public static @NonNull String getInstanceId() {
        if (instanceId == null) {
            synchronized (InstanceId.class) {
                if (instanceId == null) {
                    instanceId = UUID.randomUUID().toString();
                }
            }
        }
        return instanceId;
    }
}

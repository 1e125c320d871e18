package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The emulator rules: files an emulator leaves on the device, each with the label reported when it is there. The
 * rule table is one of the SDK's hidden tables and is blank in this tree, so a scan finds nothing.
 */
public final class DeviceRuleSet {
    public static final String[][] RULES = {};

    @NonNull
    public List<Detection> scan() {
        List<Detection> found = new ArrayList<>();
        for (String[] rule : RULES) {
            if (new File(rule[1]).exists()) {
                found.add(new Detection(rule[0], rule[1]));
            }
        }
        return found;
    }

    public static final class Detection {
        @NonNull public final String label;
        @NonNull public final String path;

        public Detection(@NonNull String label, @NonNull String path) {
            this.label = label;
            this.path = path;
        }

        @NonNull
        public JSONObject toJson() throws JSONException {
            return new JSONObject().put("label", label).put("path", path);
        }
    }
}

/*
 * Packs collected device values into JSON with the short keys DV, DD, DPNA and SW, written in that
 * order. DV is a constant version string. The three collections are passed in once through the
 * constructor and cannot be replaced afterwards.
 */
package tech.tornefen.tds.sdk.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;
import java.util.Map;

import tech.tornefen.tds.sdk.json.DeviceDataSerializer;

@JsonPropertyOrder({"DV", "DD", "DPNA", "SW"})
public class DeviceInfo {
    private static final String LOG_TAG = "DeviceInfo";
    // Written under "DD" by DeviceDataSerializer. It is omitted when the map is null or empty.
    @JsonProperty(value = "DD")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonSerialize(using = DeviceDataSerializer.class)
    private final Map<String, String> data;

    // Written under "DPNA" and omitted when the map is null or empty.
    @JsonProperty(value = "DPNA")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final Map<String, String> notAvailableData;

    // Written under "SW" and omitted when the list is null or empty.
    @JsonProperty(value = "SW")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final List<String> securityWarnings;

    // Keeps the given map and list objects as they are, so later changes the caller makes to them
    // show up in serialized output.
    public DeviceInfo(final Map<String, String> data, final Map<String, String> notAvailableData, final List<String> securityWarnings) {
        this.data = data;
        this.notAvailableData = notAvailableData;
        this.securityWarnings = securityWarnings;
    }

    public Map<String, String> getData() {
        return data;
    }

    // No backing field: this getter alone produces the "DV" entry, always "1.6".
    @JsonProperty(value = "DV")
    public String getDataVersion() {
        return "1.6";
    }

    public Map<String, String> getNotAvailableData() {
        return notAvailableData;
    }

    public List<String> getSecurityWarnings() {
        return securityWarnings;
    }

}

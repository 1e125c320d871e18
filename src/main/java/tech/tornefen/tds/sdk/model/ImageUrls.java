package tech.tornefen.tds.sdk.model;

/**
 * Logo URLs of a CRes (issuerImage, psImage) for three screen densities.
 */
public class ImageUrls {
    private String medium;
    private String high;
    private String extraHigh;

    public String getMedium() {
        return medium;
    }

    public String getHigh() {
        return high;
    }

    public String getExtraHigh() {
        return extraHigh;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setExtraHigh(String extraHigh) {
        this.extraHigh = extraHigh;
    }
}

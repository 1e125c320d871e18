/*
 * Holds one process-wide icon string, created on the first getInstance call.
 * SdkProgressDialog.show reads it and, when it is non-null, decodes it as the dialog logo.
 */
package tech.tornefen.tds.sdk.ui;

public class IconSingleton {
    private static IconSingleton INSTANCE;
    private String icon = null;

    private IconSingleton() {
    }

    static public IconSingleton getInstance() {
        if (INSTANCE == null)
            INSTANCE = new IconSingleton();
        return INSTANCE;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

// Stand-in for the minified kotlin.text helper that turned hidden bytes into text at run time.
// It does NOT decode: it returns a stable token built from the bytes (their hex), never the text.
package kotlin.text;

public final class d0_2 {
    private d0_2() {
    }

    public static String v(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}

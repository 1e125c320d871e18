// Stand-in for the capture SDK's hidden-string helper kotlin.text.d0_2 (an R8-renamed class). Its v(byte[]) turned
// hidden bytes into text at run time; this stand-in has NO decoder: it returns a stable token made from the bytes
// (their hex), never the text.
package kotlin.text;

public final class d0_2 {
    private d0_2() {
    }

    public static String v(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}

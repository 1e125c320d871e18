/*
 * Holds one static helper that returns b minus x times y, plus a.
 */
package unnamed;

public final class ArithmeticUtils {

    public static int computeLinear(int x, int y, int b, int a) {
        return b - x * y + a;
    }
}

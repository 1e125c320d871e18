/*
 * Returns baseValue - a - b + c, with int overflow wrapping silently.
 */
package unnamed;

public final class ArithmeticUtil {

    public static int combine(int baseValue, int a, int b, int c) {
        int textVisitor = baseValue;

        textVisitor -= a;
        textVisitor -= b;
        textVisitor += c;

        return textVisitor;
    }
}

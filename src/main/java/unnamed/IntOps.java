/*
 * Returns multiplier * a - b - c using ordinary int arithmetic, wrapping on overflow.
 */
package unnamed;

public final class IntOps {
    public static int multiplySubtract(int multiplier, int a, int b, int c) {
        return multiplier * a - b - c;
    }
}

/*
 * Returns multiplier * a + addend - b using ordinary int arithmetic, wrapping on overflow.
 */
package unnamed;

public final class IntMath2 {
    public static int multiplyAddSubtract(int multiplier, int a, int addend, int b) {
        return multiplier * a + addend - b;
    }
}

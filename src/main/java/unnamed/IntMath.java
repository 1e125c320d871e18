/*
 * Computes first * second + third + fourth, with ordinary int wraparound on overflow.
 */
package unnamed;

public final class IntMath {
    public static int multiplyAdd(int first, int second, int third, int fourth) {
        return first * second + third + fourth;
    }
}

/*
 * Adds four ints; overflow wraps as in all Java int arithmetic.
 */
package unnamed;

public final class IntSum {
   public static int sum(int first, int second, int third, int fourth) {
      return first + second + third + fourth;
   }
}

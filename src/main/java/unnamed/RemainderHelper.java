package unnamed;

public final class RemainderHelper {
    public static int compute(int dividend, int divisor, int first, int second) {
        return dividend % divisor + first + second;
    }
}

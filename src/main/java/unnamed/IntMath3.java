package unnamed;

public final class IntMath3 {
    public static int combine(int first, int second, int third, int fourth) {
        return first + second + third - fourth;
    }
}

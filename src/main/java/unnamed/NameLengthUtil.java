/*
 * Subtracts the length of the class's getName() string from totalLength; the result can be
 * negative.
 */
package unnamed;

public final class NameLengthUtil {
    public static int remainingLength(Class<?> anyClass, int totalLength) {
        return totalLength - anyClass.getName().length();
    }
}

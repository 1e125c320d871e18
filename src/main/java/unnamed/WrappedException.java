package unnamed;

/** A config that can't be read or doesn't verify. */
public class WrappedException extends Exception {
    public WrappedException(String message) {
        super(message);
    }
}

/*
 * Exception type that passes an error code, message and cause straight to ErrorCodeException.
 */
package unnamed;

import androidx.annotation.Nullable;

public class CodedException extends ErrorCodeException {
    public static final int errorCode2 = -8884;

    public CodedException(int errorCode, @Nullable String message, @Nullable Throwable cause) {
        super(errorCode, message, cause);
    }
}

/*
 * Checked exception that carries an integer error code beside the usual message and optional
 * cause; ToggleFeature branches on that code.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ErrorCodeException extends Exception {
    public final int errorCode;

    public ErrorCodeException(int error, @Nullable String errorString) {
        super(errorString);
        this.errorCode = error;
    }

    public ErrorCodeException(int error, @Nullable String errorString, @Nullable Throwable cause) {
        super(errorString, cause);
        this.errorCode = error;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}

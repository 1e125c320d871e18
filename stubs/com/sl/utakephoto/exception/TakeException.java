// Stand-in for uTakePhoto's TakeException (com.sl.utakephoto, not on Maven Central).
package com.sl.utakephoto.exception;

public class TakeException extends Exception {
    public TakeException(String message) {
        super(message);
    }
}

package com.syvonix.logger;

/**
 * Default logger, in which only error-level calls reach android.util.Log.
 */
public class DefaultAndroidLogImpl implements IWalletLog {

    public int level = android.util.Log.VERBOSE;

    @Override
    public void setLogLevel(int level) {
        // Takes android.util.Log priorities. A value above ERROR also silences e and
        // errorWithThrowable.
        this.level = level;
    }

    public boolean isLoggable(int level) {
        // Passes when the call's level is at or above the threshold. The default VERBOSE lets
        // every level through.
        return level >= this.level;
    }

    // Debug output is not written; only the level is checked.
    @Override
    public void d(String tag, String msg) {
        isLoggable(android.util.Log.DEBUG);
    }

    // Info output is not written; only the level is checked.
    @Override
    public void i(String tag, String msg) {
        isLoggable(android.util.Log.INFO);
    }
    @Override
    public void e(String tag, String msg) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(tag, msg);
        }
    }

    @Override
    public void errorWithThrowable(String tag, Throwable throwable, String msg) {
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(tag, msg, throwable);
        }
    }
}

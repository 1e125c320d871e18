/*
 * Logging contract: a level setter, tagged debug, info and error output, and error output with a
 * throwable.
 */
package com.syvonix.logger;

public interface IWalletLog {
    void setLogLevel(int level) ;
    void d(String tag, String msg) ;
    void i(String tag, String msg) ;
    void e(String tag, String msg) ;
    void errorWithThrowable(String tag, Throwable throwable, String msg);
}

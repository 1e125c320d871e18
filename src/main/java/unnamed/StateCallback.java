/*
 * Callback contract with start and stop hooks and a readiness query.
 */
package unnamed;

public interface StateCallback {
    void start();

    void stop();

    boolean isReady();
}

/*
 * Callback interface with one method that receives a boolean named isInited.
 */
package unnamed;

public interface UpdateListener {
    void update(boolean isInited);
}

package unnamed;

import androidx.annotation.NonNull;

import java.security.Key;

/**
 * The interface for management of a secure key store.
 */
public interface SecureKeyStore {
    /**
     * Checks whether this key store contains a key.
     *
     * @return true if the key store contains a key, false otherwise.
     * @throws ErrorCodeException if there was an error on key store read.
     */
    boolean hasKey() throws ErrorCodeException;

    /**
     * Generates a key.
     *
     * @throws ErrorCodeException if there was an error on key store write.
     */
    void generateKey() throws ErrorCodeException;

    /**
     * Retrieves the key from the key store.
     *
     * @return the stored key
     * @throws ErrorCodeException if there was an error on key store read.
     */
    @NonNull
    Key getKey() throws ErrorCodeException;

    /**
     * Removes the key of the {@link SecureKeyStore} implementation.
     *
     * @throws ErrorCodeException if there was an error on key store.
     */
    void remove() throws ErrorCodeException;

    /**
     * Checks whether this key store can be used on this device.
     *
     * @return true if this key store can be used, false otherwise.
     * @throws ErrorCodeException if there was an error on key store read.
     */
    boolean isUsable() throws ErrorCodeException;
}

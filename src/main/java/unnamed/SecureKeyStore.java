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
     * @throws SecureException if there was an error on key store read.
     */
    boolean hasKey() throws SecureException;

    /**
     * Generates a key.
     *
     * @throws SecureException if there was an error on key store write.
     */
    void generateKey() throws SecureException;

    /**
     * Retrieves the key from the key store.
     *
     * @return the stored key
     * @throws SecureException if there was an error on key store read.
     */
    @NonNull
    Key getKey() throws SecureException;

    /**
     * Removes the key of the {@link SecureKeyStore} implementation.
     *
     * @throws SecureException if there was an error on key store.
     */
    void remove() throws SecureException;

    /**
     * Checks whether this key store can be used on this device.
     *
     * @return true if this key store can be used, false otherwise.
     * @throws SecureException if there was an error on key store read.
     */
    boolean isUsable() throws SecureException;
}

/*
 * Checks a file against an expected digest stored as a raw resource. If the file is missing it
 * returns false at once, without opening the resource. Otherwise it reads the expected bytes from
 * the resource and hashes the file in 32768-byte chunks with the MessageDigest reached through
 * DigestHolder2. It then compares the two byte arrays.
 */
package com.bribetra.dot.capture2;

import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ResourceDigestVerifier {
    public final Resources resources;
    public final DigestHolder2 digestHolder;

    public ResourceDigestVerifier(Resources r, DigestHolder2 dh) {
        this.resources = r;
        this.digestHolder = dh;
    }

    public final boolean verify(File file, int assetId) throws IOException {
        if (file.exists()) {
            // Expected length equals the algorithm's output length, for example 32 bytes for
            // SHA-256, so only that many bytes of the resource are taken.
            byte[] expected = new byte[this.digestHolder.digest.digest.getDigestLength()];
            InputStream assetStream = resources.openRawResource(assetId);
            try {
                assetStream.read(expected);
            } catch (Throwable t) {
                if (assetStream != null) {
                    try { assetStream.close(); } catch (Throwable suppressed) { t.addSuppressed(suppressed); }
                }
                throw t;
            }
            // Closed here on the success path, since the try block does not close it.
            assetStream.close();
            byte[] actual;
            try (InputStream fis = new FileInputStream(file)) {
                DigestHolder2 holder = this.digestHolder;
                // Each read can return fewer than 32768 bytes, so only the count read is fed to
                // update.
                byte[] buffer = new byte[32768];
                while (true) {
                    int read = fis.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    holder.digest.digest.update(buffer, 0, read);
                }
                // digest() finishes the hash and resets the shared MessageDigest, so the next
                // verify starts fresh; overlapping calls would mix their input in the one digest.
                actual = holder.digest.digest.digest();
            }
            // Arrays.equals checks length and every byte, so any difference returns false.
            return Arrays.equals(expected, actual);
        }
        return false;
    }
}

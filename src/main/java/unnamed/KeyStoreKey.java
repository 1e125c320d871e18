/*
 * Abstract base that manages one key entry in a java.security.KeyStore, addressed by the name held
 * in an AliasPair. Subclasses supply the entry, its protection, how a Key is pulled from an entry
 * and how a cipher is initialised. getKey runs hasKeyEntry, then getEntry and loadEntry, then
 * extractKey, then validateKey. generateKey builds the entry and its protection from one shared
 * Date and writes them through storeEntry. Checked KeyStore and cipher exceptions are wrapped into
 * ErrorCodeException with codes -7772, -7773, -7778 or -7779, and most messages come from running
 * decrypt on a byte array and decoding the result as UTF-8.
 */
package unnamed;

import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

public abstract class KeyStoreKey implements SecureKeyStore {
    /**
     * Set once at class load from the bytes that decrypt leaves in its array, decoded as UTF-8 and
     * interned.
     */
    public static final String EMPTY;

    static {
        final byte[] rs = new byte[]{};
        // decrypt rewrites its first argument in place, so rs is read only after the call; the
        // same pattern builds every message in this class.
        decrypt(rs, new byte[]{});
        EMPTY = new String(rs, StandardCharsets.UTF_8).intern();
    }

    @NonNull
    public final AliasPair alias;
    @NonNull
    public final KeyStore keyStore;

    public KeyStoreKey(@NonNull final AliasPair alias,
                       @NonNull final KeyStore keyStore) {
        super();

        this.alias = alias;

        // The provider check runs before keyStore is assigned, so every constructed instance holds
        // a KeyStore that passed isProviderValid; on failure construction ends with
        // IllegalArgumentException.
        if (this.isProviderValid(keyStore))
            this.keyStore = keyStore;
        else {
            final byte[] rs = new byte[]{};
            decrypt(rs, new byte[]{});
            throw new IllegalArgumentException(new String(rs, StandardCharsets.UTF_8).intern());
        }
    }

    // Decodes data in place with the given key, driven by a scrambled state machine.
    public static void decrypt(byte[] data, byte[] key) {
        // input and buffer alias data, and keyBytes aliases key, so both caller arrays are
        // modified. Key bytes are read at positions up to data.length - 1, so key must be at least
        // as long as data or an ArrayIndexOutOfBoundsException follows.
        byte[] input = data;
        byte[] keyBytes = null;
        int tail = 0;
        int offset = 0;
        int next = 0;
        int state = -894652659;
        byte[] buffer = null;
        while (true) {
            // Each pass mixes state into the switch selector. The method returns only through case
            // -625567707, and the default case sends control back with state 196573321.
            int masked = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int merged = shifted + masked - (shifted & masked);
            int mixed = (merged ^ 0x56e7650f) + (merged & 0x56e7650f) * 2;
            // state is reset here so that a case ending in break, not continue, reaches the
            // assignment of -518432968 after the switch.
            state = 1298988808;
            int flag = 1;
            switch (mixed - 1434379843 + (~mixed & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tail;
                        int notNegTail = ~negTail;
                        // The byte this writes is other + current, since 2*(a & ~b) - (a ^ b)
                        // equals a - b and b is the negated current byte, so the key array itself
                        // is updated.
                        int index = (length | negTail) - (0x23ed3929 & notNegTail & length) + ((0x23ed3929 | negTail) & length);
                        byte current = keyBytes[index];
                        int otherLength = buffer.length;
                        // (~n ^ L) + 2*(n | L) + 1 reduces to L + n, so this reads
                        // keyBytes[buffer.length - tail].
                        byte other = keyBytes[(notNegTail ^ otherLength) + (negTail | otherLength) * 2 + 1];
                        int negCurrent = (byte) 0 - (byte) current;
                        keyBytes[index] = (byte) ((byte) ((byte) 2 * (byte) (other & ~negCurrent)) - (byte) (other ^ negCurrent));
                        state = -34715366;
                        continue;
                    }
                case -1882653318:
                    {
                        // For an offset that is a multiple of 4 this gives offset + 3; for example
                        // offset 0 gives 0 - 1 - (-4) = 3, and index2 below gives offset + 2 in
                        // the same way.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyHigh = (byte) keyBytes[index3];
                        int keyHighWord = (keyHigh & 0x1000000) * (keyHigh | 0x1000000) + (keyHigh & 0xfeffffff) * (~keyHigh & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        int keyByte2Word = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHighWord | (~keyByte2Word | 0x45bca602)) - (0x45bca602 & keyByte2Word | keyHighWord));
                        int index1 = IntMath3.combine(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyThree = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        // Builds a 32-bit value from the four key bytes with keyBytes[offset] as
                        // the lowest byte, the same layout used when result is written back into
                        // buffer below.
                        int keyWord = keyThree - 1 - (~(keyBytes[offset] & 0xff) | keyThree);
                        byte dataHigh = (byte) buffer[index3];
                        int dataHighWord = (dataHigh & 0x1000000) * (dataHigh | 0x1000000) + (0xfeffffff & dataHigh) * (~dataHigh & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataByte2Word = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHighWord | (~dataByte2Word | 0xe56f6087)) - (0xe56f6087 & dataByte2Word | dataHighWord));
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataByte1Word = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = buffer[offset] & 0xff;
                        int dataWord = (dataByte1Word + dataUpper - (dataByte1Word & dataUpper) & ~dataByte0) + dataByte0;
                        double keyValue = keyWord;
                        // Any comparison with NaN is false, so the ternary yields 1, 1 >>> 31 is
                        // 0, and keyWord is shifted by zero.
                        int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b, so combined is keyWord XOR dataWord.
                        int combined = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        int result = 659933421 - (combined & 2 | -1983400303 - combined);
                        buffer[offset] = (byte) result;
                        buffer[index1] = (byte) (result >>> 8);
                        buffer[index2] = (byte) (result >>> 16);
                        buffer[index3] = (byte) (result >>> 24);
                        // (x ^ 4) + 2*(x & 4) equals x + 4, moving to the next 4-byte word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = buffer.length;
                        int negRemainder = 0 - buffer.length % 4;
                        long position = offset;
                        // length + negRemainder is buffer.length rounded down to a multiple of 4;
                        // for a length of 10 the word loop stops once offset reaches 8.
                        long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                        // The compare-then-shift idiom yields 1 only when position < limit,
                        // meaning another whole word remains.
                        int more = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = 196573321;
                        } else {
                            state = 145880015;
                        }
                        if (more != 0) {
                            state = -826922365;
                        }
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = buffer.length;
                        int negNext = 0 - next;
                        // The index reduces to buffer.length - next. The NaN comparison below is
                        // always false, so flag stays 1 and state becomes -34715366.
                        double value = (byte) keyBytes[(length ^ negNext) + (length & negNext) * 2];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        tail = next;
                        continue;
                    }
                case 614184219:
                    {
                        int length = buffer.length;
                        int negTail = 0 - tail;
                        int target = IntMath2.multiplyAddSubtract(negTail, -4, 1, length);
                        int dataLength = buffer.length;
                        // The index is buffer.length - tail. The key index below, 2*(~t & L) - (L
                        // ^ t), reduces to buffer.length - tail as well.
                        byte current = buffer[(dataLength ^ negTail) + (dataLength & negTail) * 2];
                        int keyLength = buffer.length;
                        int posTail = 0 - negTail;
                        byte keyByte = keyBytes[(~posTail & keyLength) * 2 - (keyLength ^ posTail)];
                        // (k + c) - 2*(k & c) equals k ^ c, so the stored byte is the data byte
                        // XORed with the matching key byte.
                        buffer[ArithmeticUtil.combine(0, length & 2 | target, negTail * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) current)
                                - (byte) ((byte) 2 * (byte) (keyByte & current)));
                        // The two masks are bitwise complements summing to -1, so next becomes
                        // tail - 1.
                        next = (0xebda5001 | tail) + (0x1425affe | tail);
                        long position = tail;
                        long limit = 2;
                        // done is 1 while tail is below 2.
                        int done = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (done != 0) {
                            state = 196573321;
                        }
                        if (done != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        // remainder is data.length % 4, and the test reduces to length - remainder
                        // <= 0, so input shorter than 4 bytes skips the whole-word pass.
                        int remainder = 0 - (0 - data.length % 4);
                        if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? 196573321 : 145880015;
                        if (flag != 0) {
                            state = -826922365;
                        }
                        keyBytes = key;
                        buffer = input;
                        offset = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // The bytes left over after the whole 4-byte words. none becomes 1 when
                        // that count is below 1, meaning no tail bytes.
                        next = buffer.length % 4;
                        long count = next;
                        long one = 1;
                        int none = (count < one ? -1 : count == one ? 0 : 1) >>> 31 & 1;
                        if (none != 0) {
                            state = 196573321;
                        }
                        if (none != 0) {
                            break;
                        }
                        continue;
                    }
                default:
                    state = 196573321;
                    continue;
            }
            state = -518432968;
        }
    }

    @Override
    public boolean hasKey()
            throws ErrorCodeException {
        // Goes through hasKeyEntry, so a KeyStoreException arrives as ErrorCodeException -7772.
        return this.hasKeyEntry();
    }

    @NonNull
    @Override
    public Key getKey()
            throws ErrorCodeException {
        // A missing entry yields code -7778 with no cause.
        if (!this.hasKeyEntry())
            throw newError(null);

        // getEntry wraps KeyStore failures as -7772, while a -7778 from loadEntry passes through
        // unwrapped because getEntry does not catch ErrorCodeException.
        final Key result = this.extractKey(this.getEntry());

        // The key is returned only if validateKey does not throw; a key that still needs user
        // authentication is returned as well.
        this.validateKey(result);

        return result;
    }

    @Override
    public void generateKey()
            throws ErrorCodeException {
        // One Date is passed to both factory methods so the entry and its protection are built
        // from the same moment.
        final Date currentDate = new Date();
        @NonNull final KeyStore.Entry keyEntry = this.createEntry(currentDate);
        @NonNull final KeyStore.ProtectionParameter protParam = this.createProtection(currentDate);
        this.storeEntry(keyEntry, protParam);
    }

    @NonNull
    public KeyStore.Entry loadEntry()
            throws KeyStoreException,
            NoSuchAlgorithmException,
            UnrecoverableEntryException,
            ErrorCodeException,
            UnsupportedOperationException {
        // The entry is read with a null protection parameter, using getName rather than getAlias
        // as the keystore alias.
        final KeyStore.Entry result = this.keyStore.getEntry(this.alias.getName(), null);

        if (result == null)
            throw newError(null);

        return result;
    }

    @NonNull
    public abstract KeyStore.Entry createEntry(@NonNull final Date currentDate)
            throws ErrorCodeException;

    @NonNull
    public abstract KeyStore.ProtectionParameter createProtection(@NonNull final Date currentDate)
            throws ErrorCodeException;

    @NonNull
    public ErrorCodeException newError(@Nullable final Exception cause) {
        final byte[] rs = new byte[]{};
        decrypt(rs, new byte[]{});
        return new ErrorCodeException(-7778, new String(rs, StandardCharsets.UTF_8).intern(), cause);
    }

    @NonNull
    public abstract Key extractKey(@NonNull final KeyStore.Entry entry);

    public abstract void initCipher(@NonNull final Key key)
            throws NoSuchAlgorithmException,
            InvalidKeyException,
            NoSuchPaddingException;

    /**
     * Both keystore calls always run, and an alias holding a non-secret-key entry counts as absent
     * here.
     */
    public boolean hasEntry()
            throws KeyStoreException {
        final boolean containsAlias = this.keyStore.containsAlias(this.alias.getName());
        final boolean isSecretKey = this.keyStore.entryInstanceOf(this.alias.getName(), KeyStore.SecretKeyEntry.class);
        return containsAlias && isSecretKey;
    }

    public final void validateKey(@NonNull final Key key)
            throws ErrorCodeException {
        try {
            this.initCipher(key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException cause) {
            throw newKeyError(cause);
        } catch (InvalidKeyException cause) {
            // On API 23 and above an authentication-required failure returns normally, while a
            // permanently invalidated key becomes code -7779.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    && (cause instanceof UserNotAuthenticatedException))
                return;
            else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    && (cause instanceof KeyPermanentlyInvalidatedException))
                throw invalidatedError();
            // Any other InvalidKeyException, including both cases on older API levels, becomes
            // code -7772 with the original cause.
            final byte[] rs = new byte[]{};
            decrypt(rs, new byte[]{});
            throw new ErrorCodeException(-7772, new String(rs, StandardCharsets.UTF_8).intern(), cause);
        }
    }

    public final boolean isProviderValid(@NonNull KeyStore keyStore) {
        final byte[] rs = new byte[]{};
        decrypt(rs, new byte[]{});
        // Compared against the provider name of the store passed in. The method is final and uses
        // only its argument, so calling it from the constructor does not depend on subclass state.
        return new String(rs, StandardCharsets.UTF_8).intern().equals(keyStore.getProvider().getName());
    }

    @NonNull
    public ErrorCodeException invalidatedError() {
        // The only error here built with a null message and no cause.
        return new ErrorCodeException(-7779, null);
    }

    @NonNull
    public ErrorCodeException newKeyError(@Nullable final Exception cause) {
        final byte[] rs = new byte[]{};
        decrypt(rs, new byte[]{});
        return new ErrorCodeException(-7773, new String(rs, StandardCharsets.UTF_8).intern(), cause);
    }

    @Override
    public void remove()
            throws ErrorCodeException {
        try {
            // Removes whatever entry is stored under getName, whether or not it is a secret key.
            this.keyStore.deleteEntry(this.alias.getName());
        } catch (KeyStoreException cause) {
            final byte[] rs = new byte[]{};
            decrypt(rs, new byte[]{});
            throw new ErrorCodeException(-7772, new String(rs, StandardCharsets.UTF_8).intern(), cause);
        }
    }

    @NonNull
    public KeyStore.Entry getEntry()
            throws ErrorCodeException {
        try {
            return this.loadEntry();
        } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException | UnsupportedOperationException cause) {
            final byte[] rs = new byte[]{};
            decrypt(rs, new byte[]{});
            throw new ErrorCodeException(-7772, new String(rs, StandardCharsets.UTF_8).intern(), cause);
        }
    }

    public final void storeEntry(@NonNull final KeyStore.Entry entry,
                                 @Nullable KeyStore.ProtectionParameter param)
            throws ErrorCodeException {
        try {
            // setEntry replaces any entry already stored under the same name.
            this.keyStore.setEntry(this.alias.getName(), entry, param);
        } catch (KeyStoreException cause) {
            final byte[] rs = new byte[]{};
            decrypt(rs, new byte[]{});
            throw new ErrorCodeException(-7772, new String(rs, StandardCharsets.UTF_8).intern(), cause);
        }
    }

    public final boolean hasKeyEntry()
            throws ErrorCodeException {
        try {
            return this.hasEntry();
        } catch (KeyStoreException cause) {
            final byte[] rs = new byte[]{};
            decrypt(rs, new byte[]{});
            throw new ErrorCodeException(-7772, new String(rs, StandardCharsets.UTF_8).intern(), cause);
        }
    }

    /**
     * Holds two strings; only getName is used by KeyStoreKey to address the keystore.
     */
    public static class AliasPair {

        @NonNull
        public final String name;

        @NonNull
        public final String alias;

        public AliasPair(@NonNull final String name,
                         @NonNull final String alias) {
            super();
            this.name = name;
            this.alias = alias;
        }

        @NonNull
        public String getAlias() {
            return this.alias;
        }

        @NonNull
        public String getName() {
            return this.name;
        }
    }
}

/*
 * Runs two tamper checks and records a finding for each problem it sees: whether the current token
 * still equals the copy saved on an earlier run, and whether the key pair in the Android KeyStore
 * is present and still decrypts what its public key encrypts. start calls scheduleCheck, which
 * hands checkState to BaseTask as a request. checkState runs syncKeyWithToken, then
 * determineKeyState, and folds both into a SyncState. determineKeyState relies on generateKeyPair
 * to create the key pair and store the public half in keyHelper, which the next check reads back.
 * Each fixed string, including store type, aliases, transformations and finding texts, is built at
 * its use site by running a byte array through decode in place and reading it as UTF-8.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Monitors KeyStore integrity: checks that the stored token is unchanged and that
 * the key pair in the Android KeyStore still completes an encrypt/decrypt round trip.
 */
public class KeyStoreManager extends BaseTask {

    /**
     * Public constants set once in the static initializer by the same path as every other string
     * here: decode rewrites the array, then the bytes are read as UTF-8 and interned.
     */
    public static final String FIRST_TEXT;
    public static final String SECOND_TEXT;
    public static final String THIRD_TEXT;

    /**
     * Created once per instance from the context; it holds the saved token and the cached public
     * key, and generateKeyPair is the only method here that writes the public key to it.
     */
    public final PublicKeyStore keyHelper;
    /**
     * Supplies the current token through getSecondText, which syncKeyWithToken compares against
     * the copy held by keyHelper.
     */
    public final TextSource tokenProvider;

    static {
        // decode changes the array in place, so the String must be built after the call; building
        // it first would capture the bytes before they are rewritten.
        byte[] firstBytes = {};
        decode(firstBytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        FIRST_TEXT = new String(firstBytes, charset).intern();
        byte[] secondBytes = {};
        decode(secondBytes, new byte[]{});
        SECOND_TEXT = new String(secondBytes, charset).intern();
        byte[] thirdBytes = {};
        decode(thirdBytes, new byte[]{});
        THIRD_TEXT = new String(thirdBytes, charset).intern();
    }

    /**
     * Both reporting objects go straight to BaseTask; addFinding, createRequest and bindRequest
     * come from there.
     */
    public KeyStoreManager(@NonNull ThreatReporter alarmProvider, @NonNull SecurityStore lifecycleProvider, @NonNull Context context, @NonNull TextSource tokenProvider) {
        super(alarmProvider, lifecycleProvider);
        this.keyHelper = new PublicKeyStore(context);
        this.tokenProvider = tokenProvider;
    }

    /**
     * The context argument is not used, because keyHelper already received a context in the
     * constructor; starting only queues the check.
     */
    @Override
    public void start(@NonNull Context context) {
        scheduleCheck();
    }

    /**
     * Returns a fixed value; no field in this class tracks whether a check is in progress.
     */
    @Override
    public boolean isRunning() {
        return false;
    }

    /**
     * Returns a fixed value; nothing in this class reads or changes it.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Result of determineKeyState. It returns three combinations: (false, true) when the alias was
     * missing and the pair was rebuilt, (true, false) when the encrypt/decrypt probe failed, and
     * (false, false) in every other case, including exceptions.
     */
    public static class KeyState {
        public final boolean keyMissing;
        public final boolean keyRecreated;

        public KeyState(boolean keyMissing, boolean keyRecreated) {
            this.keyMissing = keyMissing;
            this.keyRecreated = keyRecreated;
        }
    }

    /**
     * checkState is passed as a method reference, so it does not run here; BaseTask's
     * createRequest and bindRequest decide when it runs.
     */
    public void scheduleCheck() {
        super.bindRequest(createRequest(this::checkState));
    }

    /**
     * The token check runs first, so on a first run the token is saved before the key store is
     * probed. determineKeyState can delete and recreate the key pair, so each scheduled check may
     * also change the store.
     */
    public final SyncState checkState() {
        boolean identityMismatch = !syncKeyWithToken();

        // Apart from the two flags, this call can also write a new public key into keyHelper
        // through generateKeyPair.
        KeyState storeHealth = determineKeyState();
        boolean keyMissing = !storeHealth.keyMissing;
        boolean keyRecreated = !storeHealth.keyRecreated;

        return new SyncState(identityMismatch, keyMissing, keyRecreated);
    }

    /**
     * Returns true only when a saved token exists and differs from the current one, and a finding
     * is added before it returns. A null current token returns false and saves nothing. When
     * nothing is saved yet, the current token is saved and false is returned. For example, with
     * saved "A" and current "B", the finding detail is prefix + "A" + separator + "B" and the
     * result is true.
     */
    public final boolean syncKeyWithToken() {
        String currentToken = tokenProvider.getSecondText();
        // Returning here without saving means a later non-null token becomes the baseline.
        if (currentToken == null) return false;

        if (keyHelper.hasStoredKey()) {
            String storedKey = keyHelper.getStoredKey();

            // equals returns false for a null argument, so if getStoredKey yields null this branch
            // treats it as a mismatch and reports it.
            if (!currentToken.equals(storedKey)) {
                // The event name, prefix and separator each come from their own byte array and are
                // decoded only on the mismatch path.
                byte[] eventBytes = {};
                decode(eventBytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                String event = new String(eventBytes, charset).intern();
                byte[] prefixBytes = {};
                decode(prefixBytes, new byte[]{});
                String prefix = new String(prefixBytes, charset).intern();
                byte[] separatorBytes = {};
                decode(separatorBytes, new byte[]{});
                // The saved value is not replaced on this path, so the same mismatch is reported
                // again on each later check until the saved token changes.
                addFinding(
                        event,
                        prefix + storedKey + new String(separatorBytes, charset).intern() + currentToken
                );
                return true;
            }
        } else {
            // First sighting of a token: it becomes the reference that later checks compare
            // against.
            keyHelper.storeKey(currentToken);
        }

        return false;
    }

    /**
     * Uses the public key cached in keyHelper as evidence that a key pair was made before. If
     * there is no cached key, or the private entry is absent or of another type, a new pair is
     * generated quietly. If a key is cached but the alias is gone, a finding is added and the pair
     * is rebuilt. If the private entry exists, a random string is encrypted and decrypted to
     * confirm the pair still matches. Any exception gives the same result as a healthy store.
     */
    @NonNull
    public final KeyState determineKeyState() {
        try {
            byte[] typeBytes = {};
            decode(typeBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            KeyStore keyStore = KeyStore.getInstance(new String(typeBytes, charset).intern());
            // A KeyStore must be loaded before containsAlias or getEntry can be called, otherwise
            // they throw KeyStoreException; a null stream is how a provider-backed store is
            // initialised.
            keyStore.load(null);

            // Non-null only after an earlier generateKeyPair saw its alias in the store and cached
            // the public half.
            PublicKey publicKey = keyHelper.getPublicKey();
            if (publicKey != null) {
                byte[] aliasBytes = {};
                decode(aliasBytes, new byte[]{});
                // A cached public key with no matching alias means the entry left the KeyStore
                // after the pair was made, which is the case reported here.
                if (!keyStore.containsAlias(new String(aliasBytes, charset).intern())) {
                    byte[] eventBytes = {};
                    decode(eventBytes, new byte[]{});
                    String event = new String(eventBytes, charset).intern();
                    byte[] detailBytes = {};
                    decode(detailBytes, new byte[]{});
                    addFinding(
                            event,
                            new String(detailBytes, charset).intern()
                    );

                    // generateKeyPair also replaces the cached public key, so the next check
                    // compares against the new pair.
                    generateKeyPair(keyStore);
                    return new KeyState(false, true);
                }

                // null covers a missing entry, an entry that is not a private-key entry, and any
                // exception from getEntry; null falls through to quiet regeneration below.
                KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry(keyStore);
                if (entry != null) {
                    // A fresh random UUID string is used on each check, so the probe never repeats
                    // the same plaintext.
                    boolean probe = verifyRoundTrip(
                            publicKey,
                            entry,
                            UUID.randomUUID().toString()
                    );

                    // false covers both a decrypted text that differs from the original and any
                    // exception thrown inside verifyRoundTrip.
                    if (!probe) {
                        byte[] eventBytes = {};
                        decode(eventBytes, new byte[]{});
                        String event = new String(eventBytes, charset).intern();
                        byte[] detailBytes = {};
                        decode(detailBytes, new byte[]{});
                        addFinding(
                                event,
                                new String(detailBytes, charset).intern()
                        );

                        return new KeyState(true, false);
                    }
                    // The probe succeeded, so the existing key pair is kept unchanged.
                    return new KeyState(false, false);
                }
            }

            // Reached when no public key is cached or no usable private entry exists; the pair is
            // created without a finding, as on a first run.
            generateKeyPair(keyStore);
            return new KeyState(false, false);
        } catch (Exception exception) {
            // Failures to open or query the store are not reported and give the same result as a
            // healthy store.
            return new KeyState(false, false);
        }
    }

    /**
     * Looks up the entry under the decoded alias with no protection parameter. instanceof is false
     * for null, so a missing entry and an entry of another type both return null, as do swallowed
     * exceptions.
     */
    @Nullable
    public final KeyStore.PrivateKeyEntry getPrivateKeyEntry(@NonNull KeyStore keyStore) {
        try {
            byte[] aliasBytes = {};
            decode(aliasBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            KeyStore.Entry entry = keyStore.getEntry(new String(aliasBytes, charset).intern(), null);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                return (KeyStore.PrivateKeyEntry) entry;
            }
        } catch (Exception exception) {
        }

        return null;
    }

    /**
     * Encrypts the UTF-8 bytes of plainText with publicKey, decrypts the result with the entry's
     * private key, and compares the decoded text with the input. The two Cipher instances get
     * transformations decoded from separate byte arrays. Any exception, such as a key that no
     * longer matches or an unavailable transformation, returns false instead of propagating.
     */
    public final boolean verifyRoundTrip(@NonNull PublicKey publicKey, @NonNull KeyStore.PrivateKeyEntry privateEntry, @NonNull String plainText) {
        try {
            byte[] encryptTransformBytes = {};
            decode(encryptTransformBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            Cipher encryptCipher = Cipher.getInstance(new String(encryptTransformBytes, charset).intern());

            encryptCipher.init(javax.crypto.Cipher.ENCRYPT_MODE, publicKey);
            // The same charset is used to encode here and to decode at the end, so the comparison
            // holds only if every byte survives the round trip.
            byte[] probe = encryptCipher.doFinal(plainText.getBytes(charset));

            byte[] decryptTransformBytes = {};
            decode(decryptTransformBytes, new byte[]{});
            Cipher decryptCipher = Cipher.getInstance(new String(decryptTransformBytes, charset).intern());

            decryptCipher.init(javax.crypto.Cipher.DECRYPT_MODE, privateEntry.getPrivateKey());
            byte[] decrypted = decryptCipher.doFinal(probe);

            return plainText.equals(new String(decrypted, charset));
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Removes any existing entry under the alias, then builds a generator from the decoded
     * algorithm and provider names. The spec allows encrypt and decrypt, a 2048-bit key size, one
     * encryption padding and use without user authentication. The new public key is cached in
     * keyHelper only if the alias is present afterwards. Any Exception or NoSuchMethodError is
     * swallowed, which leaves the cached public key as it was.
     */
    public final void generateKeyPair(@NonNull KeyStore keyStore) {
        try {
            byte[] aliasBytes = {};
            decode(aliasBytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // Deleting first makes the generated pair replace any previous entry instead of
            // depending on how an existing alias is handled.
            if (keyStore.containsAlias(new String(aliasBytes, charset).intern())) {
                byte[] deleteAliasBytes = {};
                decode(deleteAliasBytes, new byte[]{});
                keyStore.deleteEntry(new String(deleteAliasBytes, charset).intern());
            }

            byte[] algorithmBytes = {};
            decode(algorithmBytes, new byte[]{});
            String algorithm = new String(algorithmBytes, charset).intern();
            byte[] providerBytes = {};
            decode(providerBytes, new byte[]{});
            KeyPairGenerator generator = KeyPairGenerator.getInstance(
                    algorithm,
                    new String(providerBytes, charset).intern()
            );

            byte[] specAliasBytes = {};
            decode(specAliasBytes, new byte[]{});
            String keyAlias = new String(specAliasBytes, charset).intern();
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
            ).setKeySize(2048);
            // setEncryptionPaddings takes a String array, so the single decoded padding name is
            // wrapped in a one-element array.
            String[] paddings = new String[1];
            byte[] paddingBytes = {};
            decode(paddingBytes, new byte[]{});
            paddings[0] = new String(paddingBytes, charset).intern();

            // With user authentication not required, the key can be used by a check that runs
            // without any user prompt.
            generator.initialize(
                    builder
                            .setEncryptionPaddings(paddings)
                            .setUserAuthenticationRequired(false)
                            .build()
            );

            // Only the public half is kept in this object; the private half stays in the KeyStore
            // and is read later through getPrivateKeyEntry.
            PublicKey publicKey = generator.generateKeyPair().getPublic();

            byte[] checkAliasBytes = {};
            decode(checkAliasBytes, new byte[]{});
            // Checking the alias again before caching means a public key is stored only if the
            // pair actually appears in the store that determineKeyState reads.
            if (keyStore.containsAlias(new String(checkAliasBytes, charset).intern())) {
                keyHelper.storePublicKey(publicKey);
            }
        } catch (Exception | NoSuchMethodError exception) {
        }
    }

    // Decodes the obfuscated bytes of data in place, using key.
    private static void decode(byte[] data, byte[] key) {
        // Nothing else runs for a zero-length array, and key is never read on this path.
        if (data.length == 0) return; // a blanked table: nothing to decode
        // The starting values of index, limit, left, right, sum, round and state all derive from
        // the length of this class's fully qualified name and from NameLengthUtil. Renaming the
        // class or moving it to another package changes every one of them, and with them the path
        // through the loop.
        int notLength = ~KeyStoreManager.class.getName().length();
        int index = (~((KeyStoreManager.class.getName().length() | 0x42fdd19 | notLength) - (notLength | KeyStoreManager.class.getName().length() & 0xfbd022e6))
                & 0x8a042208) + (KeyStoreManager.class.getName().length() & 0x400c0008 | 0x41280820) ^ 0xcb2c2a28;
        int nameValue = NameLengthUtil.remainingLength(KeyStoreManager.class, -1);
        int limit = (nameValue | 0x954fecc5) - ((0x14decc5 | nameValue) ^ 0x9402a001)
                + ((KeyStoreManager.class.getName().length() | 0x6bfdfffd) - 1811808253 | 0x20081002) ^ 0xb40ab003;
        int left = ((~KeyStoreManager.class.getName().length() | 0xdda24923) & 0x10824042)
                + (KeyStoreManager.class.getName().length() & 0x9040 | 0x40019001) ^ 0x5083d043;
        int right = ((~KeyStoreManager.class.getName().length() | 0xbafdfd77) & 0x68a830cc)
                + (KeyStoreManager.class.getName().length() & 0x4003889a | 0x80138c12) ^ 0xe8bbbcde;
        int sumSeed = (~KeyStoreManager.class.getName().length() | 0xe06fe760) & 0x1b3d9201;
        int length = KeyStoreManager.class.getName().length();
        int sum = 0x9b7d9791 ^ (0x1b101411 & length ^ 0x80400590) + (length & 0x410) + sumSeed;
        int round = (~KeyStoreManager.class.getName().length() | 0xffefbfff) + 689325073
                + (KeyStoreManager.class.getName().length() & 0x82104800 | 0x824008a8) ^ 0xab564cb8;
        int stateSeed = (~KeyStoreManager.class.getName().length() | 0x5776618) & 0xc02c8254;
        int stateLength = KeyStoreManager.class.getName().length();
        int state = stateSeed + (0x905020 | (stateLength | 0xc088c064) - (stateLength ^ 0xc088c064)) ^ 0x58fd1772;
        // Allocated only by the case that fills the key table; the round case indexes into it, so
        // it must run after that case.
        short[] keyWords = null;
        // A state machine: each pass dispatches on state, and each case either sets the next state
        // and continues or breaks to the shared step at the bottom of the loop. The loop exits
        // only through the terminal case that returns.
        while (true) {
            int nextValue;
            int nextMask;
            int sumPart;
            int sumRest;
            int sumMask;
            int altValue;
            int altMask;
            int stepValue;
            int stepMask;
            switch (state) {
                // Compares index with limit, which holds the byte count rounded down to a whole
                // number of blocks. Below the limit it continues to another state; otherwise it
                // falls through to the shared step with its own stepValue and stepMask.
                case -2143294076:
                    {
                        int term1 = ~KeyStoreManager.class.getName().length();
                        if (index < limit) {
                            int term2 = KeyStoreManager.class.getName().length() & 0x10001102 | 0x11001200;
                            int term3 = -((term1 | 0xa365f19a) - ((0xa365f098 | term1) ^ 0x20004192));
                            state = (~term3 & term2) * 2 - (term3 ^ term2) ^ 0xa529586b;
                            continue;
                        }
                        stepValue = ((term1 | 0xd3761f18) & 0x91010410)
                                + (KeyStoreManager.class.getName().length() & 0x40010002 | 0x42900022);
                        stepMask = -375509041;
                        break;
                    }
                // One mixing round on the two 16-bit halves: right is updated from left, sum and
                // entries of keyWords, then left from the new right, sum and keyWords, then sum is
                // adjusted and round counted. Every result is cast to short, so each half stays
                // within 16 bits.
                case -2038999444:
                    {
                        int term1 = ~KeyStoreManager.class.getName().length();
                        int term2 = ((~term1 & KeyStoreManager.class.getName().length() & 0x2f85c3d8) + 797295576 + term1
                                - ((KeyStoreManager.class.getName().length() | term1) & 0x2f85c3d8) & 0x9a04001)
                                + (KeyStoreManager.class.getName().length() & 0x80200029 | 0x800000ac);
                        int term3 = (short) ((left << IntOps.multiplySubtract(term2 | 0x89a040a9, 2, -1985986391, term2)) + keyWords[((~KeyStoreManager.class
                                .getName().length() | 0xbf452a29) & 0x4045f890)
                                + (KeyStoreManager.class.getName().length() & 0x6020d290 | 0x28300240) ^ 0x6875fad2]) ^ left + sum;
                        int term4 = ~KeyStoreManager.class.getName().length();
                        int term5 = left >>> ((~((KeyStoreManager.class.getName().length() | 0x255d135a | term4)
                                - (KeyStoreManager.class.getName().length() & 0xdaa2eca5 | term4)) & 0x3910d911)
                                + (KeyStoreManager.class.getName().length() & 0x23183110 | 0x2282480) ^ 0x3b38fd94);
                        short keyWord = keyWords[((~KeyStoreManager.class.getName().length() | 0x4a6dd9e9) & 0x31422178)
                                + (KeyStoreManager.class.getName().length() & 0x31032210 | 0x80894200) ^ 0xb1cb637b];
                        int term6 = -term5;
                        int term7 = term6 | keyWord;
                        int term8 = term7 - term6 * 2 + (term6 ^ keyWord ^ term7);
                        int term9 = -(term8 - term3 - (term8 | ~term3) * 2 - 2);
                        // The combined update from the ArithmeticUtils and IntMath2 helpers is
                        // truncated to short before it is stored.
                        right = (short) ArithmeticUtils.computeLinear(right, 3, -(IntMath2.multiplyAddSubtract(right, -4, 1, term9) | term9 & 2), 1);
                        int term10 = (~KeyStoreManager.class.getName().length() | 0xdf39fdfe) + 1624126210;
                        int term11 = KeyStoreManager.class.getName().length() & 0x20c60649 | 0x401044a;
                        // left is updated from right, which was already changed above in this
                        // round, so these two statements must stay in this order.
                        left = (short) (left - ((short) ((right << (0x64cf374f ^ (term11 & term10) + (term10 | term11))) + keyWords[((~KeyStoreManager.class
                                .getName().length() | 0xc40a2f76) & 0x9220045)
                                + (KeyStoreManager.class.getName().length() & 0xd200031 | 0x14000030) ^ 0x1d220075]) ^ (sum | right)
                                - (KeyStoreManager.class.getName().length() & ~right & sum)
                                + ((KeyStoreManager.class.getName().length() | right) & sum) ^ (right >>> (((~KeyStoreManager.class.getName()
                                .length() | 0xfe323fd5) & 0xa4910442)
                                + (KeyStoreManager.class.getName().length() & 0x836016 | 0x22e014) ^ 0xa4b3e453))
                                + keyWords[((~KeyStoreManager.class.getName().length() | 0xfe9977dc) & 0x314c5004)
                                + (KeyStoreManager.class.getName().length() & 0x81c52010 | 0x808120d0) ^ 0xb1cd70d5]));
                        int term12 = (~KeyStoreManager.class.getName().length() | 0xe76c8087) & 0x8b301688;
                        int term13 = KeyStoreManager.class.getName().length() & 0x1812164e | 0x10024046;
                        int term14 = -term12;
                        int term15 = (~term14 & term13) * 2 - (term14 ^ term13);
                        // sum moves by a fixed amount derived from the name length each round and
                        // is kept to 16 bits by the cast.
                        sum = (short) (sum - ((0x64cd3706 & term15) * 2 + (-1691170567 - term15)));
                        // Counted so the round-check case can end the inner loop after a fixed
                        // number of rounds.
                        round++;
                        stepValue = ((~KeyStoreManager.class.getName().length() | 0xc6ae4e15) & 0x18048cc)
                                + (KeyStoreManager.class.getName().length() & 0x90000c9 | 0x8640001);
                        stepMask = 1965034008;
                        break;
                    }
                // Starts one block: reads bytes of data at offsets from index and packs them into
                // left and right with shifts and masks. It then resets sum and round to their
                // starting values so each block begins with the same round state.
                case -1809249287:
                    {
                        byte byteA = data[(((~KeyStoreManager.class.getName().length() | 0x49851a55) & 0x7816f4a)
                                + (KeyStoreManager.class.getName().length() & 0x2e24650a | 0x28340001) ^ 0x2fb56f4b) + index];
                        int term1 = ((~KeyStoreManager.class.getName().length() | 0xff938bda) & 0x18044242)
                                + (KeyStoreManager.class.getName().length() & 0x20944030 | 0x20908030) ^ 0x3894c28d;
                        int term2 = NameLengthUtil.remainingLength(KeyStoreManager.class, byteA) + (KeyStoreManager.class.getName().length() & term1);
                        int term3 = (KeyStoreManager.class.getName().length() | term1) - (byteA | term1) + term2;
                        int term4 = ((~KeyStoreManager.class.getName().length() | 0xfb29d7b9) & 0x1a244080)
                                + (KeyStoreManager.class.getName().length() & 0xc0003 | 0x882203) ^ 0x1aac6282;
                        byte byteB = data[(term4 & index) * 2 + (term4 ^ index)];
                        Class<KeyStoreManager> type = KeyStoreManager.class;
                        int term5 = ~KeyStoreManager.class.getName().length();
                        int term6 = NameLengthUtil.remainingLength(type, 0x21e66ae5 | term5) + (KeyStoreManager.class.getName().length() & 0x82840061);
                        // Packing byteB with a shift and OR-ing in term3, which was derived from
                        // byteA, places the two bytes in separate parts of the 16-bit value.
                        left = (short) ((byteB & (0x8b85418e ^ (KeyStoreManager.class.getName().length() | 0x82840061)
                                - (term5 | 0xa3e66ae5) + term6 + (KeyStoreManager.class.getName().length() & 0x83004100 | 0x9014110)))
                                << (((~KeyStoreManager.class.getName().length() | 0xa11abde7) & 0x8626115)
                                + (KeyStoreManager.class.getName().length() & 0x8785410 | 0x189c00) ^ 0x87afd1d) | term3);
                        int term7 = ~KeyStoreManager.class.getName().length();
                        int term8 = 0x8ea7bb41 ^ ((~term7 & 0xde072d27) + term7 | 0x797d4fbc) - 2038255548
                                + (KeyStoreManager.class.getName().length() & 0x8a19240 | 0x8250b00);
                        int term9 = -index;
                        int term10 = term9 | term8;
                        byte byteC = data[term10 - term9 * 2 + (term8 ^ term9 ^ term10)];
                        int term11 = ~KeyStoreManager.class.getName().length();
                        int term12 = (0xf41909d4 | term11) - 1591672428 - (term11 | 0xf53909d4);
                        int term13 = KeyStoreManager.class.getName().length() & 0x1601008 | 0x10401868;
                        int term14 = byteC & (0xb1611903 ^ (term13 | term12) - (KeyStoreManager.class.getName().length() & ~term12 & term13)
                                + (term13 & (term12 | KeyStoreManager.class.getName().length())));
                        int term15 = (~KeyStoreManager.class.getName().length() | 0xc3db662f) & 0x20844001;
                        int term16 = KeyStoreManager.class.getName().length() & 0x20042840 | 0x2940;
                        int term17 = data[(0x20846942 ^ (term16 & term15) + (term15 | term16)) + index] & (((~KeyStoreManager.class.getName().length()
                                | 0x47df7d9) & 0x4a0c04a9) + (KeyStoreManager.class.getName().length() & 0x4a801160 | 0xa0801940)
                                ^ 0xea8c1d16);
                        int nameLength = KeyStoreManager.class.getName().length();
                        right = (short) (term14 | term17 << (((0x6a0f8294 | ~nameLength - nameLength + nameLength) & 0x1ab35a6e)
                                + (KeyStoreManager.class.getName().length() & 0xb1b458fa | 0xe1040090) ^ 0xfbb75af6));
                        int term18 = ~KeyStoreManager.class.getName().length();
                        sum = 0x2d2fd8ad ^ (0xafe615e4 | term18) + 311432716 - (term18 | 0xbff617ec)
                                + (KeyStoreManager.class.getName().length() & 0x10500249 | 0xc0400841);
                        int term19 = ~KeyStoreManager.class.getName().length();
                        int term20 = 0x540a0512 & (KeyStoreManager.class.getName().length() & ~term19 & 0x56e9daf) + 91135407 + term19
                                - ((term19 | KeyStoreManager.class.getName().length()) & 0x56e9daf);
                        int term21 = KeyStoreManager.class.getName().length() & 0xd0100010 | 0x833000a0;
                        int term22 = -term20;
                        round = 0xd73a05b2 ^ (~term22 & term21) - (term22 & ~term21);
                        sumPart = (~KeyStoreManager.class.getName().length() | 0xdfefffff) - -806798471
                                + (KeyStoreManager.class.getName().length() & 0x28382801 | 0x9282829);
                        sumRest = 1174056570 - sumPart;
                        sumMask = -1174056571;
                        state = (sumPart & sumMask) * 2 + sumRest;
                        continue;
                    }
                // Allocates the key table with a size derived from the name length and resets
                // index before the key bytes are read into it.
                case -1740520186:
                    {
                        keyWords = new short[((~KeyStoreManager.class.getName().length() | 0xe92fc1c9) & 0x61c8445)
                                + (KeyStoreManager.class.getName().length() & 0x6500624 | 0x401230) ^ 0x65c9671];
                        index = ((~KeyStoreManager.class.getName().length() | 0xffa3e21f) & 0x49804ea1)
                                + (KeyStoreManager.class.getName().length() & 0x30401ca0 | 0x30419100) ^ 0x79c1dfa1;
                        int term1 = (~KeyStoreManager.class.getName().length() | 0x649dba54) & 0x34011001;
                        int term2 = KeyStoreManager.class.getName().length() & 0x10006009;
                        altValue = (KeyStoreManager.class.getName().length() & ~term2 & 0x406008) + 4218888 + term2
                                - ((term2 | KeyStoreManager.class.getName().length()) & 0x406008) + term1;
                        altMask = 434661073;
                        state = altMask ^ altValue;
                        continue;
                    }
                // Builds one keyWords entry from two bytes of key, one of them shifted, then
                // advances index. The key array must be long enough for every index this case
                // reaches.
                case -1489518479:
                    {
                        int nameLength = KeyStoreManager.class.getName().length();
                        int term1 = (0x85a08468 & 516782023 - nameLength + (-(-1 - nameLength) - 1 | 0xe1328838))
                                + (KeyStoreManager.class.getName().length() & 0xc121c028 | 0x40014001) ^ 0xc5a1c46b;
                        int term2 = key[(~index & term1) * (~term1 & index) + (term1 & index) * (term1 | index)] & (((~KeyStoreManager.class.getName()
                                .length() | 0x8fb561ca) & 0xd4011a85)
                                + (KeyStoreManager.class.getName().length() & 0x50101a05 | 0x20900108) ^ 0xf4911b72);
                        int term3 = ~KeyStoreManager.class.getName().length();
                        int term4 = KeyStoreManager.class.getName().length() & 0x2203110 | 0x200d300;
                        int term5 = -(0x4622098 & (~term3 & 0x965780aa) + term3);
                        byte byteA = key[(0x662f39a ^ (~term5 & term4) * 2 - (term5 ^ term4)) * index + ((NameLengthUtil.remainingLength(KeyStoreManager.class, -1)
                                | 0xfff7dfff) - -67641369 + (KeyStoreManager.class.getName().length() & 0x82042 | 0x642)
                                ^ 0x408265b)];
                        int term6 = ~KeyStoreManager.class.getName().length();
                        int term7 = (byteA & ((0x279022c0 & term6 + 1314070430 - (term6 & 0x4e531f9e))
                                + (KeyStoreManager.class.getName().length() & 0x31c02044 | 0x1040040c) ^ 0x37d02633))
                                << ((NameLengthUtil.remainingLength(KeyStoreManager.class, -1) | 0xfdfffffe) - -1107366402
                                + (KeyStoreManager.class.getName().length() & 0x82000041 | 0x80002140) ^ 0xc2013349);
                        keyWords[index] = (short) ((term7 ^ term2) + (term2 & term7));
                        index++;
                        nextValue = ((NameLengthUtil.remainingLength(KeyStoreManager.class, -1) | 0xf60b90ce) & 0x4505ac40)
                                + (KeyStoreManager.class.getName().length() & 0x9843d10 | 0x88801110);
                        nextMask = -533943416;
                        state = nextValue ^ nextMask;
                        continue;
                    }
                // Reads the byte at data.length - index, XORs it with a key byte chosen by index
                // modulo a derived bound, writes the result back into data at a position derived
                // from index, then steps index down by one.
                case -473033593:
                    {
                        int dataLength = data.length;
                        int term1 = -index;
                        int term2 = -dataLength;
                        int term3 = term2 | term1;
                        byte byteA = data[data.length - index];
                        int nameLength = KeyStoreManager.class.getName().length();
                        data[term3 - term2 * 2 + (term2 ^ term1 ^ term3)] = (byte) (byteA ^ key[index % (((0xcb9e47bd
                                | nameLength - 1 - nameLength * 2) & 0x58d38068)
                                + (KeyStoreManager.class.getName().length() & 0x10618843 | 0x21242803) ^ 0x79f7a863)]);
                        index--;
                        int term4 = (NameLengthUtil.remainingLength(KeyStoreManager.class, -1) | 0x6d1bd13) & 0x468d5000;
                        int term5 = KeyStoreManager.class.getName().length() & 0x400c4082;
                        nextValue = IntSum.sum(term5, -term5 - 1 | 0xeffdfb7c, 268567684, term4);
                        nextMask = 836032333;
                        state = nextValue ^ nextMask;
                        continue;
                    }
                // Decides whether filling the key table continues by comparing index with a bound
                // derived from the name length.
                case 766056152:
                    {
                        int term1 = (~KeyStoreManager.class.getName().length() | 0xcaf5a54f) & 0x4989824b;
                        int nameLength = KeyStoreManager.class.getName().length();
                        int term2 = nameLength + 84675108 - (nameLength | 0x50c0a24);
                        if (index < (0x6dcd8f6b ^ (~term2 & 0x24440d24) + term2 + term1)) {
                            int term3 = (~KeyStoreManager.class.getName().length() | 0x6ffb14d6) & 0x72014033;
                            int term4 = KeyStoreManager.class.getName().length() & 0x10025821 | 0xa1888;
                            nextValue = IntMath.multiplyAdd(term3 | term4, 2, ~term3 ^ term4, 1);
                            nextMask = -717449014;
                            state = nextValue ^ nextMask;
                            continue;
                        }
                        nextValue = ((~KeyStoreManager.class.getName().length() | 0xa7e82fde) & 0xa0612419)
                                + (KeyStoreManager.class.getName().length() & 0x40094861 | 0x50084862);
                        nextMask = -887872332;
                        state = nextValue ^ nextMask;
                        continue;
                    }
                // Sets index to data.length modulo a derived value, which gives the count of
                // trailing bytes that do not fill a whole block.
                case 974072829:
                    {
                        int dataLength = data.length;
                        int term1 = (~KeyStoreManager.class.getName().length() | 0x65fe9ca7) & 0xa2648f6;
                        int term2 = KeyStoreManager.class.getName().length() & 0xf006550 | 0x65003700;
                        int term3 = -term1;
                        index = dataLength % (0x6f267ff2 ^ (~term3 & term2) - (term3 & ~term2));
                        nextValue = ((~KeyStoreManager.class.getName().length() | 0x3b134ac3) & 0x820c1403)
                                + (KeyStoreManager.class.getName().length() & 0x900c5408 | 0x11004008);
                        nextMask = -195569723;
                        state = nextValue ^ nextMask;
                        continue;
                    }
                // Sets limit to data.length minus its remainder by a derived block size, which
                // rounds it down to a whole number of blocks; bytes past limit are handled outside
                // the block path.
                case 998066383:
                    index = ((NameLengthUtil.remainingLength(KeyStoreManager.class, -1) | 0x12b95885) & 0x16208a48)
                            + ((KeyStoreManager.class.getName().length() | 0xfbff7da7) + 67142233 | 0x89000110) ^ 0x9f208b58;
                    limit = data.length - data.length % (((~KeyStoreManager.class.getName().length() | 0x15dacef5) & 0x501e1a02)
                            + (KeyStoreManager.class.getName().length() & 0xc4049063 | 0x84008061) ^ 0xd41e9a67);
                    nextValue = ((~KeyStoreManager.class.getName().length() | 0xaef59c61) & 0x2ec1453)
                            + (KeyStoreManager.class.getName().length() & 0x91180012 | 0xb9102a00);
                    nextMask = 1002689495;
                    state = nextValue ^ nextMask;
                    continue;
                // The only exit from the loop; data has been rewritten in place by then, and there
                // is nothing to return.
                case 1314339506:
                    return;
                // Tests whether index is still positive and chooses between two next states, so
                // this case counts down the per-byte pass driven by the decrement in the XOR case.
                case 1734050766:
                    {
                        int term1 = ~KeyStoreManager.class.getName().length();
                        if (index > 0) {
                            int nameLength = KeyStoreManager.class.getName().length();
                            nextValue = ((term1 | 0xeffadc8e) & 0x10d1006a)
                                    + (0xa086800 | nameLength + 402735200 - (nameLength | 0x18014060));
                            nextMask = -115901203;
                            state = nextValue ^ nextMask;
                            continue;
                        }
                        int term2 = KeyStoreManager.class.getName().length() & 0x1120000 | 0x21004004;
                        int term3 = -((term1 | 0x5a0ddfdd) & 0x18120300);
                        altValue = (~term3 & term2) - (term3 & ~term2);
                        altMask = 2001041846;
                        state = altMask ^ altValue;
                        continue;
                    }
                // Splits left and right back into separate bytes with masks and right shifts,
                // writes them into data at offsets from index, then advances index by 4 to the
                // next block.
                case 1771480224:
                    {
                        data[(((~KeyStoreManager.class.getName().length() | 0x422fd499) & 0x4a01800a)
                                + (KeyStoreManager.class.getName().length() & 0x9000502 | 0x5082500) ^ 0x4f09a50a) + index] = (byte) ((((~KeyStoreManager.class
                                .getName().length() | 0x5f9a85fe) & 0x1808350)
                                + ((KeyStoreManager.class.getName().length() | 0xffebfdfd) + 1311235 | 0x801400a2) ^ 0x8194830d)
                                & left);
                        int term1 = (((~KeyStoreManager.class.getName().length() | 0xad39fb88) & 0x2a212880)
                                + (KeyStoreManager.class.getName().length() & 0x43020008 | 0x51428008) ^ 0x7b63a889) + index;
                        int term2 = (~KeyStoreManager.class.getName().length() | 0x15e46274) & 0x20b53110;
                        int nameLength = KeyStoreManager.class.getName().length();
                        data[term1] = (byte) (left
                                >> (term2 + (nameLength + 558960896 - (nameLength | 0x21511100) | 0x1428004) ^ 0x21f7b11c)
                                & (((~KeyStoreManager.class.getName().length() | 0x7df43de4) & 0x3d300832)
                                + (KeyStoreManager.class.getName().length() & 0x80101a | 0x82174d) ^ 0x3db21f80));
                        int term3 = ((~KeyStoreManager.class.getName().length() | 0x2aa0b538) & 0x8230514)
                                + (KeyStoreManager.class.getName().length() & 0x30024 | 0x801010e0);
                        int term4 = (~KeyStoreManager.class.getName().length() | 0xc3c2f477) & 0x2878811c;
                        int otherLength = KeyStoreManager.class.getName().length();
                        int term5 = ~((0x38b80309 & otherLength) + 276825601 - (otherLength & 0x10800201));
                        int term6 = -term4;
                        data[-2009917962 - term3 - (~term3 | 0x883315f6) * 2 - 2 + index] = (byte) (((~term6 - term5) * 2
                                + (term5 + term6 + 1) ^ 0x38f887e2) & right);
                        int term7 = (((~KeyStoreManager.class.getName().length() | 0xbf552bf4) & 0x1a230910)
                                + (KeyStoreManager.class.getName().length() & 0x4228004 | 0x84048405) ^ 0x9e278d16) + index;
                        Class<KeyStoreManager> type = KeyStoreManager.class;
                        int term8 = ~KeyStoreManager.class.getName().length();
                        int term9 = NameLengthUtil.remainingLength(type, 0x4763fdfc | term8) + (KeyStoreManager.class.getName().length() & 0x2831c0e0);
                        int term10 = right >> (0x7cbdc0fa ^ (KeyStoreManager.class.getName().length() | 0x2831c0e0) - (term8 | 0x6f73fdfc)
                                + term9 + (KeyStoreManager.class.getName().length() & 0x68940010 | 0x548c0012));
                        int term11 = (~KeyStoreManager.class.getName().length() | 0x5f73b59c) & 0x55c844a4;
                        int term12 = KeyStoreManager.class.getName().length() & 0x20884062 | 0xaa028042;
                        int term13 = -term11;
                        data[term7] = (byte) (term10 & (0xffcac419 ^ (~term13 & term12) - (term13 & ~term12)));
                        index += 4;
                        nextValue = ((~KeyStoreManager.class.getName().length() | 0xf5bfd72f) & 0x13002210)
                                + (KeyStoreManager.class.getName().length() & 0x2002010 | 0x21402);
                        nextMask = -1824662634;
                        state = nextValue ^ nextMask;
                        continue;
                    }
                // Compares round with a bound derived from the name length; below it the next
                // state continues the rounds, otherwise the block is written back.
                case 2093236949:
                    {
                        if (round < (((~KeyStoreManager.class.getName().length() | 0xdb3ab245) & 0x4db02e10)
                                + (KeyStoreManager.class.getName().length() & 0x4800d19 | 0x2005010d) ^ 0x6db52f3d)) {
                            sumPart = ((~KeyStoreManager.class.getName().length() | 0x4d5991b8) & 0x21320709)
                                    + (KeyStoreManager.class.getName().length() & 0x34222601 | 0x14002004);
                            sumRest = -1287294623 - sumPart;
                            sumMask = 1287294622;
                            state = (sumPart & sumMask) * 2 + sumRest;
                            continue;
                        }
                        int term1 = ~KeyStoreManager.class.getName().length();
                        nextValue = (0x4411012e & -1207265904 + term1 + (-term1 - 1 | 0x47f56a70))
                                + (KeyStoreManager.class.getName().length() & 0x4d110460 | 0x9000440);
                        nextMask = 612868558;
                        state = nextValue ^ nextMask;
                        continue;
                    }
                // Any state value not matched above gets a new state derived from the name length,
                // so an unmatched value re-enters the dispatch instead of leaving the loop.
                default:
                    {
                        int term1 = ~KeyStoreManager.class.getName().length();
                        int term2 = (0xed53ecfc | term1) + 45165696 - (term1 | 0xeff3ecfc);
                        nextValue = ArithmeticUtils.computeLinear(term2, 3, -IntMath2.multiplyAddSubtract(term2, -4, 1, KeyStoreManager.class.getName().length() & 0x2a00020 | 0x94020220), 1);
                        nextMask = -361272203;
                        state = nextValue ^ nextMask;
                        continue;
                    }
            }
            // Reached only by cases that break instead of continue; they set stepValue and
            // stepMask, and the XOR of the two picks the next state.
            state = stepMask ^ stepValue;
        }
    }
}

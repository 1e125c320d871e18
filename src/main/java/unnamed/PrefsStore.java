/*
 * Stores string key/value pairs in a private SharedPreferences file whose name is built by
 * appending one of 30 suffixes to one of the caller's base names. The constructor resolves that
 * name under the class lock. It first reuses a name already present among the files of a
 * data-directory subfolder or already chosen in this process. Otherwise it picks a random
 * candidate, and falls back to the caller's base name if anything throws. It then seeds one
 * default entry when a check key is absent. The static initializer fills the suffix table with
 * strings that decode produces, and every instance shares it and the list of chosen names.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class PrefsStore {

    /**
     * Static and shared by every instance in the process; resolveFileName appends each randomly
     * chosen name here so that later lookups return the same name even before apply has written
     * the file to disk.
     */
    public static final List<String> registeredNames = new ArrayList<>();
    /**
     * Bound once in the constructor to the resolved file name; every accessor below reads or edits
     * this one instance.
     */
    public final SharedPreferences prefs;
    /**
     * Set in the static initializer from the first decoded array; nothing in this class reads it
     * afterwards.
     */
    public static final String probeKey;
    /**
     * Exactly 30 entries, filled in the static initializer; both the candidate list and the
     * existing-file scan iterate it in the same order.
     */
    public static final String[] suffixes;

    /**
     * Initializes a new PrefsStore instance, resolving the SharedPreferences file name
     * and writing a default entry if its key is missing.
     *
     * @param context     The application or activity context.
     * @param base        The base name to use as a fallback for the preferences file.
     * @param allCombined Base names that are combined with the suffixes to form candidate file names.
     */
    @SuppressLint("ApplySharedPref")
    public PrefsStore(@NonNull Context context, @NonNull String base, @NonNull String[] allCombined) {
        // Holding the class lock makes resolving, registering and seeding one atomic step across
        // threads, so two instances built at once cannot both miss each other and pick different
        // random names.
        synchronized (PrefsStore.class) {
            // If no file or earlier choice matches, a new random name is picked here and recorded
            // in registeredNames before the preferences object is opened.
            String prefsName = resolveFileName(context, base, allCombined);
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            byte[] checkRaw = {};
            // decode rewrites the array in place, so the decoded bytes are read back from the same
            // array on the next line.
            decode(checkRaw, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // Seeds the default entry only on first use of a file; an existing file that already
            // holds the check key is left as it is.
            if (!prefs.contains(new String(checkRaw, charset).intern())) {
                byte[] keyRaw = {};
                decode(keyRaw, new byte[]{});
                String defaultKey = new String(keyRaw, charset).intern();
                byte[] valueRaw = {};
                decode(valueRaw, new byte[]{});
                // put uses apply, so the entry is visible in memory at once while the disk write
                // finishes later.
                put(defaultKey, new String(valueRaw, charset).intern());
            }
        }
    }

    /**
     * Resolves the shared preferences file name by scanning existing files or generating a new one if necessary.
     *
     * @param context     The application or activity context.
     * @param base        The fallback name if resolution fails.
     * @param allCombined Base names that are combined with the suffixes to form candidate file names.
     * @return The resolved or newly generated preferences file name.
     */
    public final String resolveFileName(@NonNull Context context, @NonNull String base, @NonNull String[] allCombined) {
        try {
            String found = findExistingName(context, allCombined);
            // An empty string is the "not found" signal from findExistingName, so a real name is
            // returned unchanged.
            if (!found.isEmpty()) return found;

            // Holds suffixes.length × allCombined.length names, for example 30 × 2 = 60; an empty
            // allCombined gives an empty list, nextInt(0) throws IllegalArgumentException, and the
            // catch returns base.
            List<String> candidates = buildCandidates(allCombined);
            // The choice is random per process, so whichever name wins first is what later lookups
            // find through the disk scan or registeredNames.
            Random random = new Random();
            String selected = candidates.get(random.nextInt(candidates.size()));
            registeredNames.add(selected);
            return selected;
        } catch (Exception e) {
            // Any failure, such as a security or index exception during the scan or the choice,
            // falls back to the caller's base name, which is then not recorded in registeredNames.
            return base;
        }
    }

    /**
     * Finds an existing shared preferences file by checking for known patterns.
     *
     * @param ctx         The application or activity context.
     * @param allCombined Base names that are combined with the suffixes.
     * @return The existing file name or an empty string if none is found.
     */
    public final String findExistingName(@NonNull Context ctx, @NonNull String[] allCombined) {
        // The scanned folder is a fixed subdirectory of the app's private data directory, whose
        // name comes from decode.
        String dataPath = ctx.getApplicationInfo().dataDir;
        byte[] subDirRaw = {};
        decode(subDirRaw, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        File dir = new File(dataPath, new String(subDirRaw, charset).intern());
        // File.list returns null when the folder is missing or is not a directory; then the method
        // returns empty at once and the registeredNames check below is skipped too.
        String[] files = dir.list();
        if (files == null) return "";

        // Copied into a set so each of the up to 30 × allCombined.length membership tests is a
        // hash lookup rather than an array scan.
        HashSet<String> fileSet = new HashSet<>(Arrays.asList(files));

        // Suffix-major order, the same as buildCandidates, so if several names match, the first
        // suffix in the table wins and then the first base name for that suffix.
        for (String suffix : suffixes) {
            for (String name : allCombined) {
                String fullName = name + suffix;
                byte[] tailRaw = {};
                decode(tailRaw, new byte[]{});
                // A file on disk matches when its name equals the candidate plus a decoded
                // trailing part, but the returned name leaves that trailing part off.
                if (fileSet.contains(fullName + new String(tailRaw, charset).intern())) return fullName;
                // Covers a name chosen earlier in this process whose file may not exist yet
                // because apply writes asynchronously.
                if (registeredNames.contains(fullName)) return fullName;
            }
        }

        return "";
    }

    /**
     * Retrieves a stored value associated with the specified key.
     *
     * @param key The key for which the value is to be retrieved.
     * @return The corresponding value, or {@code null} if the key is not found.
     */
    @Nullable
    public String getValue(@NonNull String key) {
        // Returns null both for a missing key and for a key explicitly removed; SharedPreferences
        // throws ClassCastException if the stored value is not a String.
        return prefs.getString(key, null);
    }

    /**
     * Builds a list of candidate filenames by combining each base name with each suffix.
     *
     * @param allCombined Base names to combine with the suffixes.
     * @return A list of generated filenames.
     */
    @NonNull
    public final List<String> buildCandidates(@NonNull String[] allCombined) {
        // A LinkedList, so the random get in resolveFileName walks the list, which costs time in
        // proportion to its size.
        List<String> result = new LinkedList<>();

        // The outer loop runs over the suffixes and the inner loop over the base names, for
        // example with names {a, b} the list is a+s0, b+s0, a+s1, b+s1, and so on.
        for (String suffix : suffixes) {
            for (String name : allCombined) {
                result.add(name + suffix);
            }
        }
        return result;
    }

    /**
     * Clears all stored preferences.
     */
    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        // apply updates the in-memory map at once and writes to disk asynchronously; after
        // clearing, the constructor's default entry is not restored until a new instance finds the
        // check key missing.
        editor.apply();
    }

    /**
     * Stores a key-value pair in persistent storage.
     *
     * @param key   The key to store.
     * @param value The value to associate with the key.
     */
    public void put(@NonNull String key, @NonNull String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Checks whether a specific key exists in persistent storage.
     *
     * @param key The key to check.
     * @return {@code true} if the key exists, {@code false} otherwise.
     */
    public boolean contains(@NonNull String key) {
        return prefs.contains(key);
    }

    /**
     * Removes a stored key-value pair.
     *
     * @param key The key to remove.
     */
    public void remove(@NonNull String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    static {
        byte[] probeRaw = {};
        decode(probeRaw, new byte[]{});
        // Fixed at 30 slots, each filled by one decode call below; suffixes is assigned only after
        // every slot is set.
        String[] names = new String[30];
        Charset charset = StandardCharsets.UTF_8;
        probeKey = new String(probeRaw, charset).intern();
        byte[] raw0 = {};
        decode(raw0, new byte[]{});
        names[0] = new String(raw0, charset).intern();
        byte[] raw1 = {};
        decode(raw1, new byte[]{});
        names[1] = new String(raw1, charset).intern();
        byte[] raw2 = {};
        decode(raw2, new byte[]{});
        names[2] = new String(raw2, charset).intern();
        byte[] raw3 = {};
        decode(raw3, new byte[]{});
        names[3] = new String(raw3, charset).intern();
        byte[] raw4 = {};
        decode(raw4, new byte[]{});
        names[4] = new String(raw4, charset).intern();
        byte[] raw5 = {};
        decode(raw5, new byte[]{});
        names[5] = new String(raw5, charset).intern();
        byte[] raw6 = {};
        decode(raw6, new byte[]{});
        names[6] = new String(raw6, charset).intern();
        byte[] raw7 = {};
        decode(raw7, new byte[]{});
        names[7] = new String(raw7, charset).intern();
        byte[] raw8 = {};
        decode(raw8, new byte[]{});
        names[8] = new String(raw8, charset).intern();
        byte[] raw9 = {};
        decode(raw9, new byte[]{});
        names[9] = new String(raw9, charset).intern();
        byte[] raw10 = {};
        decode(raw10, new byte[]{});
        names[10] = new String(raw10, charset).intern();
        byte[] raw11 = {};
        decode(raw11, new byte[]{});
        names[11] = new String(raw11, charset).intern();
        byte[] raw12 = {};
        decode(raw12, new byte[]{});
        names[12] = new String(raw12, charset).intern();
        byte[] raw13 = {};
        decode(raw13, new byte[]{});
        names[13] = new String(raw13, charset).intern();
        byte[] raw14 = {};
        decode(raw14, new byte[]{});
        names[14] = new String(raw14, charset).intern();
        byte[] raw15 = {};
        decode(raw15, new byte[]{});
        names[15] = new String(raw15, charset).intern();
        byte[] raw16 = {};
        decode(raw16, new byte[]{});
        names[16] = new String(raw16, charset).intern();
        byte[] raw17 = {};
        decode(raw17, new byte[]{});
        names[17] = new String(raw17, charset).intern();
        byte[] raw18 = {};
        decode(raw18, new byte[]{});
        names[18] = new String(raw18, charset).intern();
        byte[] raw19 = {};
        decode(raw19, new byte[]{});
        names[19] = new String(raw19, charset).intern();
        byte[] raw20 = {};
        decode(raw20, new byte[]{});
        names[20] = new String(raw20, charset).intern();
        byte[] raw21 = {};
        decode(raw21, new byte[]{});
        names[21] = new String(raw21, charset).intern();
        byte[] raw22 = {};
        decode(raw22, new byte[]{});
        names[22] = new String(raw22, charset).intern();
        byte[] raw23 = {};
        decode(raw23, new byte[]{});
        names[23] = new String(raw23, charset).intern();
        byte[] raw24 = {};
        decode(raw24, new byte[]{});
        names[24] = new String(raw24, charset).intern();
        byte[] raw25 = {};
        decode(raw25, new byte[]{});
        names[25] = new String(raw25, charset).intern();
        byte[] raw26 = {};
        decode(raw26, new byte[]{});
        names[26] = new String(raw26, charset).intern();
        byte[] raw27 = {};
        decode(raw27, new byte[]{});
        names[27] = new String(raw27, charset).intern();
        byte[] raw28 = {};
        decode(raw28, new byte[]{});
        names[28] = new String(raw28, charset).intern();
        byte[] raw29 = {};
        decode(raw29, new byte[]{});
        names[29] = new String(raw29, charset).intern();
        // Runs once per class load, before any constructor or method can read suffixes.
        suffixes = names;
    }

    /**
     * Transforms {@code data} in place using {@code key}.
     * Flattened state machine: each pass derives the next case from the previous state.
     */
    private static void decode(byte[] data, byte[] key) {
        // The method works on the caller's array through source and dataBuf, so the result appears
        // in the argument itself and nothing is returned.
        byte[] source = data;
        byte[] keyBuf = null;
        int tail = 0;
        int pos = 0;
        int rem = 0;
        // Each pass of the loop mixes the current state into a case value by bit arithmetic, runs
        // that case, and continues from the state the case leaves.
        int state = -894652659;
        byte[] dataBuf = null;
        while (true) {
            int high = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int merged = shifted + high - (shifted & high);
            int mixed = (merged ^ 0x56e7650f) + (merged & 0x56e7650f) * 2;
            // Assigned before the switch so that a case which sets no state of its own still has a
            // defined next state.
            state = 1298988808;
            int flag = 1;
            switch (mixed - 1434379843 + (~mixed & 0x557ee643) * 2) {
                // The previous index reduces to dataBuf.length - tail, and the stored value equals
                // previous + current, since 2*(x & ~y) - (x ^ y) is x - y and y here is -current.
                case -1970406716:
                    {
                        int len = dataBuf.length;
                        int negTail = 0 - tail;
                        int notNegTail = ~negTail;
                        int target = (len | negTail) - (0x23ed3929 & notNegTail & len) + ((0x23ed3929 | negTail) & len);
                        byte current = keyBuf[target];
                        int len2 = dataBuf.length;
                        byte previous = keyBuf[(notNegTail ^ len2) + (negTail | len2) * 2 + 1];
                        int negCurrent = (byte) 0 - (byte) current;
                        keyBuf[target] = (byte) ((byte) ((byte) 2 * (byte) (previous & ~negCurrent)) - (byte) (previous ^ negCurrent));
                        state = -34715366;
                        continue;
                    }
                // Processes one 4-byte group starting at pos: for pos a multiple of 4, idx3
                // reduces to pos + 3 and idx2 to pos + 2.
                case -1882653318:
                    {
                        int idx3 = pos - 1 - (pos | 0xfffffffc);
                        byte k3 = (byte) keyBuf[idx3];
                        int k3High = (k3 & 0x1000000) * (k3 | 0x1000000) + (k3 & 0xfeffffff) * (~k3 & 0x1000000);
                        int idx2 = pos + 3 + (-1 - pos | 0xfffffffd);
                        int k2 = keyBuf[idx2] & 0xff;
                        int k2Mid = k2 * (~k2 & 0x10000);
                        int kHigh = ~((k3High | (~k2Mid | 0x45bca602)) - (0x45bca602 & k2Mid | k3High));
                        int idx1 = IntMath3.combine(0x29123d34 & pos, pos, 1, 0x29123d35 & pos);
                        int k1 = keyBuf[idx1] & 0xff;
                        int kUpper = (~kHigh & k1 * (~k1 & 0x100)) + kHigh;
                        // Bytes of keyBuf at pos and the other three indices are merged into one
                        // int keyWord; the data bytes are merged the same way into dataWord below.
                        int keyWord = kUpper - 1 - (~(keyBuf[pos] & 0xff) | kUpper);
                        byte d3 = (byte) dataBuf[idx3];
                        int d3High = (d3 & 0x1000000) * (d3 | 0x1000000) + (0xfeffffff & d3) * (~d3 & 0x1000000);
                        int d2 = dataBuf[idx2] & 0xff;
                        int d2Mid = d2 * (~d2 & 0x10000);
                        int dHigh = ~((d3High | (~d2Mid | 0xe56f6087)) - (0xe56f6087 & d2Mid | d3High));
                        int d1 = dataBuf[idx1] & 0xff;
                        int d1Mid = d1 * (~d1 & 0x100);
                        int d0 = dataBuf[pos] & 0xff;
                        int dataWord = (d1Mid + dHigh - (d1Mid & dHigh) & ~d0) + d0;
                        double keyWordValue = keyWord;
                        // Every comparison with NaN is false, so the ternary yields 1, 1 >>> 31 is
                        // 0, and keyWord is shifted by zero bits.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2*(a & b) equals a ^ b, so combined is shiftedKey XOR dataWord.
                        int combined = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        int result = 659933421 - (combined & 2 | -1983400303 - combined);
                        // The result is written back with its lowest byte at pos and its highest
                        // byte at idx3.
                        dataBuf[pos] = (byte) result;
                        dataBuf[idx1] = (byte) (result >>> 8);
                        dataBuf[idx2] = (byte) (result >>> 16);
                        dataBuf[idx3] = (byte) (result >>> 24);
                        // (pos ^ 4) + (pos & 4) * 2 equals pos + 4, so each pass advances by one
                        // 4-byte group.
                        pos = (pos ^ 4) + (pos & 4) * 2;
                        int len = dataBuf.length;
                        int negRem = 0 - dataBuf.length % 4;
                        long posValue = pos;
                        // limit reduces to length - length % 4, for example 10 - 2 = 8, so groups
                        // stop before the trailing one to three bytes.
                        long limit = (len ^ negRem) + (len & negRem) * 2;
                        int more = (posValue < limit ? -1 : posValue == limit ? 0 : 1) >>> 31 & 1;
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
                // Reads keyBuf at dataBuf.length - rem; because the comparison with NaN is false
                // the sign test never clears flag, so the next state is always the same, and tail
                // takes the value of rem.
                case 172635213:
                    {
                        int len = dataBuf.length;
                        int negRem = 0 - rem;
                        double lastByte = (byte) keyBuf[(len ^ negRem) + (len & negRem) * 2];
                        if ((lastByte < Double.NaN ? -1 : lastByte == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        tail = rem;
                        continue;
                    }
                // The read indices for both arrays reduce to dataBuf.length - tail, and keyByte +
                // dataByte - 2*(keyByte & dataByte) equals their XOR.
                case 614184219:
                    {
                        int len = dataBuf.length;
                        int negTail = 0 - tail;
                        int offset = IntMath2.multiplyAddSubtract(negTail, -4, 1, len);
                        int len1 = dataBuf.length;
                        byte dataByte = dataBuf[(len1 ^ negTail) + (len1 & negTail) * 2];
                        int len2 = dataBuf.length;
                        int posTail = 0 - negTail;
                        byte keyByte = keyBuf[(~posTail & len2) * 2 - (len2 ^ posTail)];
                        dataBuf[ArithmeticUtil.combine(0, len & 2 | offset, negTail * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                        // The two constants are bitwise complements, so this reduces to tail - 1,
                        // counting the trailing bytes down one per pass.
                        rem = (0xebda5001 | tail) + (0x1425affe | tail);
                        long tailValue = tail;
                        long bound = 2;
                        // True only when tail is below 2, meaning the last trailing byte has just
                        // been handled.
                        int below = (tailValue < bound ? -1 : tailValue == bound ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                // Binds the working buffers and resets pos to 0; flag is cleared when length -
                // length % 4 is 0 or less, that is when data holds fewer than four bytes.
                case 835516413:
                    {
                        int len = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        if ((len ^ remainder) - (~len & remainder) * 2 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? 196573321 : 145880015;
                        if (flag != 0) {
                            state = -826922365;
                        }
                        keyBuf = key;
                        dataBuf = source;
                        pos = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // The count of trailing bytes left after the 4-byte groups, from 0 to 3;
                        // below is true only when it is 0.
                        rem = dataBuf.length % 4;
                        long remValue = rem;
                        long bound = 1;
                        int below = (remValue < bound ? -1 : remValue == bound ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = 196573321;
                        }
                        if (below != 0) {
                            break;
                        }
                        continue;
                    }
                // Any case value not listed falls back to a fixed state and loops again.
                default:
                    state = 196573321;
                    continue;
            }
            // Reached only through a break inside a case, and it replaces whatever state that case
            // had just set.
            state = -518432968;
        }
    }
}

/*
 * Keeps one process-wide AppIntegrityConfig and serves its lists and version through the
 * StringLists and UpdateChecker interfaces. getInstance builds the instance once from fetchConfig,
 * which reads a stored envelope and a resolved envelope through MagicFile, picks one, and hands
 * its data to parseConfig. parseConfig unpacks a blob through MagicFile.readMagic, splits off an
 * 8-byte trailer for MagicFile.checkSignature, decodes the JSON and checks the version with
 * verify. checkUpdate later replaces the payload with a newer parsed envelope and stores the raw
 * string. Every text key and message is produced at run time by one of two in-place byte decoders.
 */
package unnamed

import android.content.Context

/**
 * payload is the only mutable state; it is set by the constructor and replaced only by
 * checkUpdate, so every getter reflects the last successful parse.
 */
class ConfigCache private constructor(private var payload: AppIntegrityConfig?) : StringLists, UpdateChecker {

    /**
     * Each getter returns the matching AppIntegrityConfig list or field, or null while payload is
     * null.
     */
    override fun getItems(): List<String>? = payload?.packageNames

    override fun getGroups(): List<List<String>>? = payload?.permissions

    override fun getAliases(): List<String>? = payload?.installationSourcesWhitelist

    override fun getVersion(): String? = payload?.version

    public override fun getLabels(): List<String>? = payload?.hashes

    /**
     * Parses serverUrl as a VersionedData JSON envelope, not as an address. It validates
     * envelope.data against the caller's version rather than envelope.version. The raw serverUrl
     * string is persisted only after parsing succeeds. Any exception from decoding or parseConfig
     * leaves both payload and storage unchanged.
     */
    @Throws(WrappedException::class)
    override fun checkUpdate(serverUrl: String, version: String, ctx: Context) {
        val json = kotlinx.serialization.json.Json.Default
        json.serializersModule
        val envelope = json.decodeFromString(VersionedData.serializer(), serverUrl)
        // If parseConfig throws, the assignment does not happen and the previous payload stays in
        // place.
        payload = parseConfig(envelope.data, version)
        byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
        byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
        // The whole envelope string is stored under a decoded key, so a later fetchConfig can read
        // it back as its cached value.
        MagicFile.storeValue(ctx, serverUrl, byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())
        byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
        byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
    }

    companion object {
        private val FIRST_TEXT = byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
        private val SECOND_TEXT = byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
        private val THIRD_TEXT = byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
        private val FOURTH_TEXT = byteArrayOf().also { decodeFieldBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
        @Volatile
        private var instance: ConfigCache? = null

        /**
         * Double-checked lazy initialisation. The lock is taken only while instance is null, and
         * the second check inside it stops two threads from both calling fetchConfig.
         */
        fun getInstance(ctx: Context): ConfigCache? {
            return try {
                ConfigCache.instance ?: synchronized(this) {
                    // fetchConfig runs inside the lock, so its storage reads and writes never
                    // overlap for concurrent first callers.
                    ConfigCache.instance ?: ConfigCache(fetchConfig(ctx)).also { ConfigCache.instance = it }
                }
            } catch (e: Exception) {
                byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
                byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
                e.toString()
                // Any exception, including WrappedException, makes the result null and leaves
                // instance unset. The next call therefore retries fetchConfig.
                null
            }
        }

        /**
         * Expects the bytes returned by readMagic to end with an 8-byte trailer and treats
         * everything before it as UTF-8 JSON text. The trailer's two 4-byte halves go to
         * checkSignature with the text. The decoded config must then pass verify against endpoint,
         * which is compared as a version string.
         */
        @Throws(WrappedException::class)
        fun parseConfig(blob: String, endpoint: String?): AppIntegrityConfig {
            val periodParts = MagicFile.readMagic(blob)
            val length = periodParts.size
            // With fewer than 8 bytes, contentEnd is negative and copyOfRange(0, contentEnd)
            // throws IllegalArgumentException, not WrappedException. Callers that catch only
            // WrappedException let it propagate.
            val contentEnd = length - 8
            val text = String(periodParts.copyOfRange(0, contentEnd), Charsets.UTF_8)
            // Text that starts with the decoded prefix is always rejected. The inner contains test
            // only chooses which of two messages the WrappedException carries.
            if (text.startsWith(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())) {
                if (text.contains(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())) {
                    throw WrappedException(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())
                }
                throw WrappedException(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())
            }
            // For a 20-byte array, contentEnd is 12 and signatureStart is 16. The text is bytes
            // 0–11, and checkSignature receives bytes 12–15 and 16–19.
            val signatureStart = length - 4
            MagicFile.checkSignature(text, periodParts.copyOfRange(contentEnd, signatureStart), periodParts.copyOfRange(signatureStart, length))
            val json = kotlinx.serialization.json.Json.Default
            json.serializersModule
            // Decoding happens only after checkSignature returns normally. verify runs on the
            // decoded object before it is returned.
            return json.decodeFromString(AppIntegrityConfig.serializer(), text).also { verify(it, endpoint) }
        }

        /**
         * Accepts only an exact string match. A null version passes only when config.version is
         * also null.
         */
        @Throws(WrappedException::class)
        fun verify(config: AppIntegrityConfig, version: String?) {
            if (config.version == version) return
            throw WrappedException(byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())
        }

        // Prefers a stored envelope with a different version; on failure clears the caches and stores the resolved one.
        @Throws(WrappedException::class)
        fun fetchConfig(ctx: Context): AppIntegrityConfig {
            // cached is the previously stored envelope string and may be null or empty. resolved
            // is the envelope obtained through resolveValue with two decoded arguments.
            val cached = MagicFile.readStoredValue(ctx, byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())
            val resolved = MagicFile.resolveValue(ctx, byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern(), byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())
            val json = kotlinx.serialization.json.Json.Default
            json.serializersModule
            // resolved must be a valid VersionedData envelope. A parse failure here is not caught
            // and reaches getInstance.
            val envelope = json.decodeFromString(VersionedData.serializer(), resolved)
            // The stored envelope is consulted only when it exists and differs from resolved.
            // Otherwise the code skips straight to parsing resolved.
            if (!cached.isNullOrEmpty() && resolved != cached) {
                try {
                    byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
                    byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
                    json.serializersModule
                    val nextEnvelope = json.decodeFromString(VersionedData.serializer(), cached)
                    val nextVersion = nextEnvelope.version
                    // When the two envelopes carry different versions, the cached one wins, and
                    // its data is checked against its own version. A WrappedException from that
                    // parse is caught below rather than returned.
                    if (!MagicFile.valuesEqual(envelope.version, nextVersion)) return parseConfig(nextEnvelope.data, nextEnvelope.version)
                    byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
                    byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
                    // Reached when the versions match but the strings differ; both caches are
                    // cleared before resolved is stored.
                    CacheManager.clearSecondary()
                    CacheManager.clearPrimary()
                } catch (e: WrappedException) {
                    // A failed check of the cached envelope clears both caches the same way.
                    // Non-WrappedException errors, such as bad JSON in cached, skip this and
                    // propagate.
                    CacheManager.clearSecondary()
                    CacheManager.clearPrimary()
                    byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
                    byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern()
                }
                // resolved replaces the stored value, so the next fetchConfig compares against it.
                MagicFile.storeValue(ctx, resolved, byteArrayOf().also { decodeBytes(it, byteArrayOf()) }.toString(Charsets.UTF_8).intern())
            }
            // resolved's data is validated against resolved's own version.
            return parseConfig(envelope.data, envelope.version)
        }

        // Decodes data in place with key, word by word and then the remaining bytes; the control flow is a flattened state machine.
        private fun decodeFieldBytes(data: ByteArray, key: ByteArray) {
            // source and key are captured once. The init branch copies them into target and mask,
            // which are then modified in place: target gets the decoded bytes and mask's tail
            // bytes are rewritten too.
            val source = data
            lateinit var mask: ByteArray
            var remaining = 0
            var offset = 0
            var tail = 0
            // The starting state is the only input to the first dispatch. Every branch either sets
            // the next state or falls through to the shared reset below.
            var state = 1180709023
            lateinit var target: ByteArray
            while (true) {
                // shiftedState equals state shl 24; the two products pick 0x1000000 as the
                // multiplier whichever value bit 24 holds. highState is state ushr 8. Both are
                // folded together with constants into the value the when dispatches on.
                val shiftedState = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val highState = state ushr 8
                var flag = 1
                val rotated = IntSum.sum(highState, shiftedState, 1, (-1 - highState) or (-1 - shiftedState))
                // (r xor C) + (r and C) * 2 is r + C, so mixed is rotated plus the constant.
                val mixed = (rotated xor 0xf3f8baed.toInt()) + (rotated and 0xf3f8baed.toInt()) * 2
                when (mixed - 814310662 - (mixed and 0xcf769afa.toInt()) * 2) {
                    -2000520841 -> {
                        val length = target.size
                        val amount = 0 - (0 - remaining)
                        // (length and amount.inv()) * 2 - (length xor amount) equals length -
                        // amount, so this reads mask[size - remaining]. Any comparison with NaN is
                        // false, so the expression yields 1, flag stays 1 and state becomes
                        // 1565752577.
                        val value = mask[(length and amount.inv()) * 2 - (length xor amount)].toDouble()
                        if ((if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) 1565752577 else 1621215041
                        if (flag == 0) {
                            state = -1164716566
                        }
                        // tail records how many trailing bytes are still to be processed. The tail
                        // branches count it down.
                        tail = remaining
                        continue
                    }
                    -870579640 -> {
                        // offset or 0xfffffffc is -4 + (offset and 3). For a word-aligned offset
                        // this gives offset + 3, the byte that carries bits 24–31. The next index
                        // works out to offset + 2 in the same way.
                        val index3 = offset - 1 - (offset or 0xfffffffc.toInt())
                        val keyByte3 = mask[index3].toInt()
                        // keyTop equals keyByte3 shl 24 for any signed byte, because the two
                        // products select 0x1000000 whichever value bit 24 holds. keyThird and
                        // keySecond likewise equal keyByte2 shl 16 and keyByte1 shl 8.
                        val keyTop = (keyByte3 and 0x1000000) * (keyByte3 or 0x1000000) + (keyByte3 and 0xfeffffff.toInt()) * (keyByte3.inv() and 0x1000000)
                        val index2 = offset + 3 + ((-1 - offset) or 0xfffffffd.toInt())
                        val keyByte2 = mask[index2].toInt() and 0xff
                        val keyThird = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = ((keyTop or (keyThird.inv() or 0xb46b5cf6.toInt())) - ((keyThird and 0xb46b5cf6.toInt()) or keyTop)).inv()
                        val index1 = IntMath3.combine(0xf821c5cc.toInt() and offset, offset, 1, 0xf821c5cd.toInt() and offset)
                        val keyByte1 = mask[index1].toInt() and 0xff
                        val keySecond = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyByte0 = mask[offset].toInt() and 0xff
                        // (keyByte0.inv() and X) + keyByte0 is X or keyByte0, and keySecond +
                        // keyUpper - (keySecond and keyUpper) is their OR. The key word is
                        // little-endian, with keyByte0 lowest, matching the write-back order
                        // below.
                        val keyWord = (keyByte0.inv() and (keySecond + keyUpper - (keySecond and keyUpper))) + keyByte0
                        val dataByte3 = target[index3].toInt()
                        val dataTop = (dataByte3 and 0x1000000) * (dataByte3 or 0x1000000) + (0xfeffffff.toInt() and dataByte3) * (dataByte3.inv() and 0x1000000)
                        val dataByte2 = target[index2].toInt() and 0xff
                        val dataThird = dataByte2 * (dataByte2.inv() and 0x10000)
                        val dataUpper = ((dataTop or (dataThird.inv() or 0xaf2f3113.toInt())) - ((0xaf2f3113.toInt() and dataThird) or dataTop)).inv()
                        val dataByte1 = target[index1].toInt() and 0xff
                        val dataSecond = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataHigh = IntSum.sum(dataSecond, dataUpper, 1, (-1 - dataSecond) or (-1 - dataUpper))
                        val dataWord = dataHigh - 1 - ((target[offset].toInt() and 0xff).inv() or dataHigh)
                        val keyValue = keyWord.toDouble()
                        // The NaN comparison yields 1, and 1 ushr 31 is 0, so shiftedKey is
                        // keyWord unshifted.
                        val shiftedKey = keyWord shl ((if (keyValue < Double.NaN) -1 else if (keyValue == Double.NaN) 0 else 1) ushr 31)
                        // This is shiftedKey plus the constant. The next line's a + b - (a and b)
                        // * 2 is a xor b, so the data word is XORed with the offset key word.
                        val offsetKey = (shiftedKey xor 0xe715d017.toInt()) + (0xe715d017.toInt() and shiftedKey) * 2
                        val decoded = offsetKey + dataWord - (offsetKey and dataWord) * 2
                        target[offset] = decoded.toByte()
                        target[index1] = (decoded ushr 8).toByte()
                        target[index2] = (decoded ushr 16).toByte()
                        target[index3] = (decoded ushr 24).toByte()
                        // (offset xor 4) + (offset and 4) * 2 equals offset + 4, moving to the
                        // next word.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = target.size
                        val tailSize = RemainderHelper.compute(target.size, 4, 0, 0)
                        val position = offset.toLong()
                        // limit is length - tailSize by the same identity as above. The word loop
                        // continues only while offset is below the last full word boundary.
                        val limit = ((length and tailSize.inv()) * 2 - (length xor tailSize)).toLong()
                        // A -1 result gives 1 after ushr 31 and 1, so the test is true exactly
                        // when position < limit.
                        if (((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1) != 0) {
                            state = 1910359311
                            continue
                        }
                    }
                    -97532338 -> {
                        // remaining is the byte count after the last full word. For a 10-byte
                        // array it is 2. A value below 1 means there is no tail to process.
                        remaining = target.size % 4
                        val position = remaining.toLong()
                        val bound = 1L
                        val below = (if (position < bound) -1 else if (position == bound) 0 else 1) ushr 31 and 1
                        state = if (below != 0) 986083301 else 1621215041
                        if (below != 0) {
                            continue
                        }
                        state = -1138188205
                        continue
                    }
                    298177592 -> {
                        // The mask index and the second index come from unshown helpers. The
                        // written value is previous + current as bytes, since xor plus twice and
                        // is addition mod 256. This modifies the caller's key array.
                        val length = target.size
                        val negatedTail = 0 - tail
                        val maskIndex = ArithmeticUtil.combine(0, (length and 2) or IntMath2.multiplyAddSubtract(negatedTail, -4, 1, length), negatedTail * 3, 1)
                        val current = mask[maskIndex]
                        val targetSize = target.size
                        val back = 0 - negatedTail
                        val joined = back or targetSize
                        val previous = mask[ArithmeticUtils.computeLinear(back, 2, joined, targetSize xor back xor joined)]
                        mask[maskIndex] = ((previous.toInt() xor current.toInt()).toByte() + (2 * (previous.toInt() and current.toInt()).toByte()).toByte()).toByte()
                        state = 1565752577
                        continue
                    }
                    // The only exit. Both arrays have been updated in place, and nothing is
                    // returned.
                    373627814 -> return
                    975213712 -> {
                        // With negatedTail = -tail, the read and write positions both work out to
                        // size - tail. For a 10-byte array with tail 2, that is index 8.
                        val length = target.size
                        val negatedTail = 0 - tail
                        val targetSize = target.size
                        val inverted = negatedTail.inv()
                        val current = target[(targetSize or negatedTail) - (0xd8e528c6.toInt() and inverted and targetSize) + ((negatedTail or 0xd8e528c6.toInt()) and targetSize)]
                        val currentSize = target.size
                        val keyByte = mask[(currentSize xor inverted) + (currentSize or negatedTail) * 2 + 1]
                        // (k - c) + 2 * (k.inv() and c) equals k xor c mod 256, so the tail byte
                        // is XORed with the key byte at the same position.
                        target[(length or negatedTail) * 2 - (length xor negatedTail)] = ((keyByte - current).toByte() + (2 * (keyByte.toInt().inv() and current.toInt()).toByte()).toByte()).toByte()
                        // tail.inv() + tail * 2 is tail - 1. Processing continues to another tail
                        // step only while tail is at least 2.
                        remaining = tail.inv() + tail * 2
                        val position = tail.toLong()
                        val bound = 2L
                        val below = (if (position < bound) -1 else if (position == bound) 0 else 1) ushr 31 and 1
                        state = if (below != 0) 986083301 else 1621215041
                        if (below != 0) {
                            continue
                        }
                        state = -1138188205
                        continue
                    }
                    1548321255 -> {
                        val length = data.size
                        val tailSize = 0 - (0 - data.size % 4)
                        // (length and t.inv()) - (length.inv() and t) is length - t, the number of
                        // bytes in whole words. When that is zero or less, flag 0 skips the word
                        // loop.
                        if ((length and tailSize.inv()) - (length.inv() and tailSize) <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 1910359311
                        } else {
                            state = 1621215041
                        }
                        // mask, target and offset are initialised here only. The lateinit reads in
                        // other branches rely on this branch running first.
                        mask = key
                        target = source
                        offset = 0
                        continue
                    }
                }
                // Any state value without a matching branch resets to a fixed state before the
                // next round.
                state = 1621215041
            }
        }

        // Decodes data in place with key, word by word and then the remaining bytes; the control flow is a flattened state machine.
        private fun decodeBytes(data: ByteArray, key: ByteArray) {
            // Same in-place scheme as decodeFieldBytes, with different states and constants. It
            // likewise mutates both data and key.
            val source = data
            lateinit var mask: ByteArray
            var tail = 0
            var offset = 0
            var remaining = 0
            var state = 1516727821
            lateinit var target: ByteArray
            while (true) {
                val shiftedState = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val highState = state ushr 8
                val rotated = IntMath3.combine(0x26cc2060 and shiftedState.inv() and highState, highState, shiftedState, (shiftedState or 0x26cc2060) and highState)
                val mixed = (rotated xor 0x264c5215) + (rotated and 0x264c5215) * 2
                // state is preset to a fallback value before dispatch, so branches that finish
                // without assigning it still lead somewhere defined.
                state = -365117735
                var flag = 1
                // mixed.inv() + (mixed or 1) * 2 equals mixed xor 1: an odd value drops by one and
                // an even value rises by one. It is then XORed with the constant.
                when ((mixed.inv() + (mixed or 1) * 2) xor 0x3962f1ef) {
                    -1896910703 -> {
                        val length = target.size
                        val negatedTail = 0 - tail
                        // (length xor t) + (length and t) * 2 is length + t, which is size - tail.
                        // The written key byte is previous + current, since 2 * (p or c) - (p xor
                        // c) is p + c.
                        val maskIndex = (length xor negatedTail) + (length and negatedTail) * 2
                        val current = mask[maskIndex]
                        val targetSize = target.size
                        val back = 0 - negatedTail
                        val joined = back or targetSize
                        val previous = mask[ArithmeticUtils.computeLinear(back, 2, joined, targetSize xor back xor joined)]
                        mask[maskIndex] = ((2 * (previous.toInt() or current.toInt()).toByte()).toByte() - (previous.toInt() xor current.toInt()).toByte()).toByte()
                        state = -746753280
                        continue
                    }
                    -1725904394 -> {
                        // When the array size is a multiple of 4, there are no trailing bytes, and
                        // the code jumps straight to the tail-free path.
                        remaining = target.size % 4
                        val position = remaining.toLong()
                        val bound = 1L
                        if (((if (position < bound) -1 else if (position == bound) 0 else 1) ushr 31 and 1) != 0) {
                            state = -458924450
                            continue
                        }
                    }
                    -1399959314 -> {
                        // index3 is the byte written with bits 24–31. index2 and index1 below
                        // reduce to offset + 2 and offset + 1 for word-aligned offsets, via offset
                        // or 0xfffffffd = -3 + (offset and 2).
                        val index3 = IntMath3.combine(0xb82b9fa4.toInt() and offset, offset, 3, 0xb82b9fa7.toInt() and offset)
                        val keyByte3 = mask[index3].toInt()
                        val keyTop = (keyByte3 and 0x1000000) * (keyByte3 or 0x1000000) + (keyByte3 and 0xfeffffff.toInt()) * (keyByte3.inv() and 0x1000000)
                        val previousOffset = offset - 1
                        val index2 = previousOffset - (offset or 0xfffffffd.toInt())
                        val keyByte2 = mask[index2].toInt() and 0xff
                        val keyThird = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = IntSum.sum(keyThird, keyTop, 1, (-1 - keyThird) or (-1 - keyTop))
                        val index1 = previousOffset - (offset or 0xfffffffe.toInt())
                        val keyByte1 = mask[index1].toInt() and 0xff
                        val keySecond = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyHigh = keySecond - 1 - (keyUpper.inv() or keySecond)
                        val keyByte0 = mask[offset].toInt() and 0xff
                        val keyWord = IntSum.sum(keyHigh, keyByte0, 1, (-1 - keyHigh) or (-1 - keyByte0))
                        val dataByte3 = target[index3].toInt()
                        val dataTop = (dataByte3 and 0x1000000) * (dataByte3 or 0x1000000) + (0xfeffffff.toInt() and dataByte3) * (dataByte3.inv() and 0x1000000)
                        val dataByte2 = target[index2].toInt() and 0xff
                        val dataUpper = ((dataByte2 * (dataByte2.inv() and 0x10000)) and dataTop.inv()) + dataTop
                        val dataByte1 = target[index1].toInt() and 0xff
                        val dataSecond = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataHigh = ((dataSecond.inv() or 0x3652d953 or dataUpper) - ((0x3652d953 and dataSecond) or dataUpper)).inv()
                        val dataByte0 = target[offset].toInt() and 0xff
                        val dataWord = ((dataHigh.inv() or 0x557285b4 or dataByte0) - ((0x557285b4 and dataHigh) or dataByte0)).inv()
                        val keyValue = keyWord.toDouble()
                        val shiftedKey = keyWord shl ((if (keyValue < Double.NaN) -1 else if (keyValue == Double.NaN) 0 else 1) ushr 31)
                        // As in the other decoder, the NaN test leaves shiftedKey equal to keyWord
                        // before this constant mixing. The next line XORs the result into the data
                        // word.
                        val offsetKey = -1254002618 - ((shiftedKey and 2) or (-1672003491 - shiftedKey))
                        val decoded = offsetKey + dataWord - (offsetKey and dataWord) * 2
                        target[offset] = decoded.toByte()
                        target[index1] = (decoded ushr 8).toByte()
                        target[index2] = (decoded ushr 16).toByte()
                        target[index3] = (decoded ushr 24).toByte()
                        // Advances offset by 4. limit comes from unshown helpers using the size
                        // and the size % 4 remainder.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = target.size
                        val negatedRest = 0 - target.size % 4
                        val position = offset.toLong()
                        val limit = ArithmeticUtil.combine(0, (length and 2) or IntMath2.multiplyAddSubtract(negatedRest, -4, 1, length), negatedRest * 3, 1).toLong()
                        val below = (if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31 and 1
                        // Loops back to the word step while offset is below limit; otherwise moves
                        // on toward the tail handling.
                        state = if (below != 0) -1605440657 else -365117735
                        if (below != 0) {
                            continue
                        }
                        state = -169475207
                        continue
                    }
                    -1135475043 -> return
                    180635757 -> {
                        val length = data.size
                        val negatedRest = 0 - data.size % 4
                        // (length xor n.inv()) + (length or n) * 2 + 1 equals length + n, the
                        // bytes in whole words. A value of zero or less sends control past the
                        // word loop.
                        if ((length xor negatedRest.inv()) + (length or negatedRest) * 2 + 1 <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = -1605440657
                        }
                        if (flag == 0) {
                            state = -169475207
                        }
                        mask = key
                        target = source
                        offset = 0
                        continue
                    }
                    511524454 -> {
                        val length = target.size
                        val negatedTail = 0 - tail
                        val back = 0 - negatedTail
                        val targetSize = target.size
                        // The read, key and write indices all reduce to size - tail. The stored
                        // value is key byte xor data byte, as in decodeFieldBytes.
                        val current = target[(targetSize or negatedTail) * 2 - (targetSize xor negatedTail)]
                        val currentSize = target.size
                        val keyByte = mask[(negatedTail xor currentSize) + (currentSize and negatedTail) * 2]
                        target[(length xor back) - (length.inv() and back) * 2] = ((keyByte - current).toByte() + (2 * (keyByte.toInt().inv() and current.toInt()).toByte()).toByte()).toByte()
                        remaining = IntMath.multiplyAdd(tail, 3, tail.inv() * 2, 1)
                        val position = tail.toLong()
                        val bound = 2L
                        // Another tail step follows only while tail is below 2; otherwise state
                        // returns to the fallback.
                        if (((if (position < bound) -1 else if (position == bound) 0 else 1) ushr 31 and 1) != 0) {
                            state = -458924450
                            continue
                        }
                        state = -365117735
                        continue
                    }
                    961838909 -> {
                        val length = target.size
                        val negatedRest = 0 - remaining
                        // The index works out to size - remaining. Since the NaN comparison never
                        // gives -1, flag stays 1 and state becomes -746753280.
                        val value = mask[(length or negatedRest) - (0x9dab291 and negatedRest.inv() and length) + ((negatedRest or 0x9dab291) and length)].toDouble()
                        if ((if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag == 0) {
                            state = 1093626513
                        }
                        if (flag != 0) {
                            state = -746753280
                        }
                        // tail starts from remaining, the size % 4 count, before the tail steps
                        // count down.
                        tail = remaining
                        continue
                    }
                }
                // Unmatched state values reset to the same fallback as the preset at the top of
                // the loop.
                state = -365117735
            }
        }
    }
}

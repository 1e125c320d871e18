/*
 * Models an app integrity configuration with a required version string and four optional string
 * lists, and serializes it with kotlinx.serialization through a hand-written serializer.
 * Serializer.serialize opens a structure and passes it to the companion's write, which always
 * encodes the version and encodes each list when it is non-null or the format asks for defaults.
 * Serializer.deserialize reads elements in order or by index, records which ones arrived in a bit
 * mask, and hands the mask to the secondary constructor, which rejects a missing version. The
 * serial name, element names and toString separators each come from a byte array run through a
 * decodeBytes method and interned as UTF-8 text.
 */
@file:OptIn(InternalSerializationApi::class)

package unnamed

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import kotlinx.serialization.Serializable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Property order fixes three things: the element indices 0 to 4 used by write, deserialize and the
 * child serializer table, and the seen bits 1, 2, 4, 8 and 16 read by the secondary constructor.
 * All of these must change together.
 */
@Serializable(with = AppIntegrityConfig.Serializer::class)
public data class AppIntegrityConfig(
    public val version: String,
    public val packageNames: List<String>? = null,
    public val permissions: List<List<String>>? = null,
    public val hashes: List<String>? = null,
    public val installationSourcesWhitelist: List<String>? = null,
) {
// Used by the serializer; bit n of seen tells whether element n was read.
public constructor(
    seen: Int,
    version: String?,
    packageNames: List<String>?,
    permissions: List<List<String>>?,
    hashes: List<String>?,
    installationSourcesWhitelist: List<String>?,
    marker: Nothing?,
) : this(
    kotlin.run {
        // Bit 1 marks the version, the only required element; when it is clear,
        // throwMissingFieldException reports the missing names from the descriptor. For each list
        // argument a clear bit forces null, so with seen = 5 (0b00101) only version and
        // permissions are kept and the other lists become null whatever was passed.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, Serializer.descriptor)
        }
        // With bit 1 set, version was filled by decodeStringElement, so the cast to String
        // succeeds.
        version as String
    },
    if ((seen and 2) == 0) null else packageNames,
    if ((seen and 4) == 0) null else permissions,
    if ((seen and 8) == 0) null else hashes,
    if ((seen and 0x10) == 0) null else installationSourcesWhitelist,
)

/**
 * Renders the five properties between six separator strings, each produced by decodeBytes and
 * interned. Nullable lists go through string concatenation, so a null list prints as null and a
 * present one uses the list's own toString.
 */
public override fun toString(): String {
    val versionValue: String = this.version
    val packageNamesValue: List<String>? = this.packageNames
    val permissionsValue: List<List<String>>? = this.permissions
    val hashesValue: List<String>? = this.hashes
    val whitelistValue: List<String>? = this.installationSourcesWhitelist
    // decodeBytes changes the array in place, so it runs before the String is built from that same
    // array.
    val prefixBytes: ByteArray = byteArrayOf()
    decodeBytes(prefixBytes, byteArrayOf())
    val charset: Charset = StandardCharsets.UTF_8
    // intern returns the JVM's canonical String instance for this text, so repeated calls share
    // one instance per separator.
    val prefix: String = String(bytes = prefixBytes, charset = charset).intern()
    val afterVersionBytes: ByteArray = byteArrayOf()
    decodeBytes(afterVersionBytes, byteArrayOf())
    val afterVersion: String = String(bytes = afterVersionBytes, charset = charset).intern()
    val afterPackageNamesBytes: ByteArray = byteArrayOf()
    decodeBytes(afterPackageNamesBytes, byteArrayOf())
    val afterPackageNames: String = String(bytes = afterPackageNamesBytes, charset = charset).intern()
    val afterPermissionsBytes: ByteArray = byteArrayOf()
    decodeBytes(afterPermissionsBytes, byteArrayOf())
    val afterPermissions: String = String(bytes = afterPermissionsBytes, charset = charset).intern()
    val afterHashesBytes: ByteArray = byteArrayOf()
    decodeBytes(afterHashesBytes, byteArrayOf())
    val afterHashes: String = String(bytes = afterHashesBytes, charset = charset).intern()
    val suffixBytes: ByteArray = byteArrayOf(-105)
    decodeBytes(suffixBytes, byteArrayOf())
    val suffix: String = String(bytes = suffixBytes, charset = charset).intern()
    // The order mirrors the properties: prefix, then version, packageNames, permissions, hashes
    // and installationSourcesWhitelist, each followed by its separator, with the suffix last.
    val result: String = prefix + versionValue + afterVersion + packageNamesValue + afterPackageNames + permissionsValue + afterPermissions + hashesValue + afterHashes + whitelistValue + suffix
    return result
}

/**
 * Holds the shared child serializer table, the element writer used by Serializer.serialize, and
 * the byte transform used to build the toString text.
 */
public companion object {
    /**
     * Indexed by element position. Slot 0 is null because the version goes through the string
     * element calls. Slots 1 to 4 hold list serializers that write, deserialize and the descriptor
     * cast or dereference by index.
     */
    private val childSerializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(null, ListSerializer(String.serializer()), ListSerializer(ListSerializer(String.serializer())), ListSerializer(String.serializer()), ListSerializer(String.serializer()))
    /**
     * Returns the same array instance on every call, so a change to its slots would be seen by
     * every user.
     */
    @JvmStatic
    public fun getChildSerializers(): Array<KSerializer<*>?> = childSerializers
    /**
     * Writes the elements into a structure the caller has already opened; the caller owns
     * beginStructure and endStructure. A null list whose default the format does not require is
     * skipped, which matches the optional marking in the descriptor and the null defaults in the
     * constructor.
     */
    @JvmStatic
    public fun write(
        value: AppIntegrityConfig,
        output: CompositeEncoder,
        serialDesc: SerialDescriptor,
    ) {
        val serializers: Array<KSerializer<*>?> = getChildSerializers()
        val versionValue: String = value.version
        // The version is always written, since the descriptor marks it required.
        output.encodeStringElement(serialDesc, 0, versionValue)
        // encodeNullableSerializableElement lets a null list be written as null when
        // shouldEncodeElementDefault forces it out.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.packageNames != null) output.encodeNullableSerializableElement(serialDesc, 1, serializers[1] as KSerializer<List<String>>, value.packageNames)
        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.permissions != null) output.encodeNullableSerializableElement(serialDesc, 2, serializers[2] as KSerializer<List<List<String>>>, value.permissions)
        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.hashes != null) output.encodeNullableSerializableElement(serialDesc, 3, serializers[3] as KSerializer<List<String>>, value.hashes)
        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.installationSourcesWhitelist != null) output.encodeNullableSerializableElement(serialDesc, 4, serializers[4] as KSerializer<List<String>>, value.installationSourcesWhitelist)
    }

    // Transforms data in place with key; runs as a flattened state machine.
    @JvmStatic
    public fun decodeBytes(data: ByteArray, key: ByteArray) {
        // Works on data itself through the buffer alias, so the caller's array holds the result
        // when the method returns. key is read through keyBuffer, and one branch also writes into
        // it.
        val source: ByteArray = data
        var buffer: ByteArray? = null
        // The loop starts from this state. Each pass turns state into a branch selector and each
        // branch sets the next state. The method ends only in the branch that returns.
        var state: Int = -585497720
        var current: Int = 0
        var offset: Int = 0
        var remaining: Int = 0
        var keyBuffer: ByteArray? = null
        while (true) {
            // The two terms together equal state shl 24. When bit 24 is set, the first product
            // moves the low byte into the top byte and the second term is zero; when it is clear,
            // the roles swap. The result covers bits disjoint from stateHigh, which is state ushr
            // 8.
            val stateMask: Int = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
            val stateHigh: Int = state ushr 8
            val stateMixed: Int = ((stateHigh.inv() or 0xf1cb17fb.toInt() or stateMask) - ((stateHigh and 0xf1cb17fb.toInt()) or stateMask)).inv()
            val stateFolded: Int = -1081514022 - ((stateMixed and 2) or (-10362931 - stateMixed))
            val branch: Int = IntOps.multiplySubtract(stateFolded or 0xe67a7917.toInt(), 2, stateFolded, -428181225)
            var flag: Int = 1
            when (branch) {
                -1819084085 -> {
                    // Handles one trailing byte at index size minus current; each index expression
                    // reduces to size + (0 - current), and the key index also uses the data buffer
                    // size. The byte arithmetic reduces to key byte xor data byte, because 2(k or
                    // d) - k - d equals k xor d, and byte truncation keeps this modulo 256.
                    val bufferSize: Int = buffer!!.size
                    val negCurrent: Int = 0 - current
                    val readSize: Int = buffer!!.size
                    val restored: Int = 0 - negCurrent
                    val dataByte: Byte = buffer!![(readSize and restored.inv()) - (readSize.inv() and restored)]
                    val keySize: Int = buffer!!.size
                    val keyByte: Byte = keyBuffer!![(keySize or negCurrent) - (negCurrent.inv() and 0x9bfb9859.toInt() and keySize) + ((0x9bfb9859.toInt() or negCurrent) and keySize)]
                    val doubled: Int = (2 * (keyByte.toInt() or dataByte.toInt()).toByte()).toByte().toInt()
                    val lessKey: Int = (doubled - keyByte.toInt()).toByte().toInt()
                    buffer!![(bufferSize or negCurrent) * 2 - (bufferSize xor negCurrent)] = (lessKey - dataByte.toInt()).toByte()
                    // For current 1, 2 and 3 this gives remaining 0, 1 and 2. For example, current
                    // 3 gives 4 - (2 or 2) = 2, so the next tail pass works one index later in the
                    // buffer.
                    remaining = 4 - ((5 - current) or (current and 2))
                    val currentLong: Long = current.toLong()
                    val two: Long = 2
                    // Comparing the Longs and taking the sign bit gives 1 exactly when current <
                    // 2, which selects between the two next states.
                    val below: Int = ((if (currentLong < two) -1 else if (currentLong == two) 0 else 1) ushr 31) and 1
                    state = if (below != 0) 2100390411 else -897645243
                    if (below != 0) {
                        continue
                    }
                }
                -1350640889 -> {
                    // Entry branch. The test expression reduces to size + (0 - size % 4), the byte
                    // count in whole 4-byte words, so flag becomes 0 when data is shorter than 4
                    // bytes. Example: size 10 gives 10 - 2 = 8, which keeps flag at 1 and moves to
                    // the word loop state.
                    val dataSize: Int = data.size
                    val negRemainder: Int = 0 - data.size % 4
                    if ((dataSize or negRemainder) - (negRemainder.inv() and 0x3831aa16 and dataSize) + ((0x3831aa16 or negRemainder) and dataSize) <= 0) {
                        flag = 0
                    }
                    state = if (flag != 0) -897645243 else 1251644638
                    if (flag != 0) {
                        state = -1469476344
                    }
                    // The aliases and the word offset are set here, before any other branch
                    // dereferences buffer or keyBuffer with !!.
                    keyBuffer = key
                    buffer = source
                    offset = 0
                    continue
                }
                -477594107 -> {
                    // Both key indices reduce to size - current, so keyByte and otherByte are the
                    // same key byte. The arithmetic then reduces to twice that byte, since (n or
                    // o) + (n and o) = n + o, and the doubled value modulo 256 is stored back into
                    // the key.
                    val bufferSize: Int = buffer!!.size
                    val negCurrent: Int = 0 - current
                    val keyIndex: Int = (bufferSize or negCurrent) - (negCurrent.inv() and 0xe14783f0.toInt() and bufferSize) + ((0xe14783f0.toInt() or negCurrent) and bufferSize)
                    val keyByte: Byte = keyBuffer!![keyIndex]
                    val readSize: Int = buffer!!.size
                    val otherByte: Byte = keyBuffer!![(negCurrent or readSize) * 2 - (readSize xor negCurrent)]
                    val negated: Int = 0 - keyByte.toInt()
                    val merged: Int = negated or otherByte.toInt()
                    val difference: Int = (merged.toByte().toInt() - (2 * negated.toByte()).toByte().toInt()).toByte().toInt()
                    keyBuffer!![keyIndex] = (difference + (otherByte.toInt() xor negated xor merged).toByte().toInt()).toByte()
                    state = -1057239115
                    continue
                }
                769572960 -> return
                // Word loop. It reads four key bytes and four data bytes at offset, offset+1,
                // offset+2 and offset+3; the index expressions reduce to these when offset is a
                // multiple of 4. The bytes are placed at bit positions 0, 8, 16 and 24, and the
                // result is written back in the same little-endian order.
                783648904 -> {
                    val index3: Int = offset + 4 + ((-1 - offset) or 0xfffffffc.toInt())
                    val keyTop: Int = keyBuffer!![index3].toInt()
                    val keyTopMask: Int = (keyTop and 0x1000000) * (keyTop or 0x1000000) + (keyTop and 0xfeffffff.toInt()) * (keyTop.inv() and 0x1000000)
                    val offsetBit: Int = offset and 2
                    val index2: Int = offset + 2 - offsetBit
                    val keyThird: Int = keyBuffer!![index2].toInt() and 0xff
                    // keyThird is at most 255, so its inverse always has bit 16 set and this
                    // product is keyThird shl 16. The same holds for the shl 8 form on the second
                    // byte.
                    val keyThirdShifted: Int = keyThird * (keyThird.inv() and 0x10000)
                    val keyUpper: Int = ((keyThirdShifted.inv() or 0x1bdaa809 or keyTopMask) - ((keyThirdShifted and 0x1bdaa809) or keyTopMask)).inv()
                    val index1: Int = offset + 1 - (offset and 1)
                    val keySecond: Int = keyBuffer!![index1].toInt() and 0xff
                    val keySecondShifted: Int = keySecond * (keySecond.inv() and 0x100)
                    val keyUpperThree: Int = ((keyUpper or (keySecondShifted.inv() or 0x4f34c9ef)) - ((keySecondShifted and 0x4f34c9ef) or keyUpper)).inv()
                    val keyFirst: Int = keyBuffer!![offset].toInt() and 0xff
                    val keyWord: Int = IntSum.sum(keyUpperThree, keyFirst, 1, (-1 - keyUpperThree) or (-1 - keyFirst))
                    val dataTop: Int = buffer!![index3].toInt()
                    val dataTopMask: Int = (dataTop and 0x1000000) * (dataTop or 0x1000000) + (0xfeffffff.toInt() and dataTop) * (dataTop.inv() and 0x1000000)
                    val dataThird: Int = buffer!![index2].toInt() and 0xff
                    val dataThirdShifted: Int = dataThird * (dataThird.inv() and 0x10000)
                    val dataUpper: Int = IntMath3.combine(dataTopMask.inv() and 0x622bed86 and dataThirdShifted, dataThirdShifted, dataTopMask, (0x622bed86 or dataTopMask) and dataThirdShifted)
                    val dataSecond: Int = buffer!![index1].toInt() and 0xff
                    val dataSecondShifted: Int = dataSecond * (dataSecond.inv() and 0x100)
                    val dataUpperThree: Int = ((dataUpper or (dataSecondShifted.inv() or 0x853f6546.toInt())) - ((0x853f6546.toInt() and dataSecondShifted) or dataUpper)).inv()
                    val dataFirst: Int = buffer!![offset].toInt() and 0xff
                    val dataWord: Int = IntSum.sum(dataUpperThree, dataFirst, 1, (-1 - dataUpperThree) or (-1 - dataFirst))
                    val keyWordDouble: Double = keyWord.toDouble()
                    // Every comparison with NaN is false, so the compare yields 1, 1 ushr 31 is 0,
                    // and the key word is shifted by 0.
                    val shiftedKey: Int = keyWord shl ((if (keyWordDouble < Double.NaN) -1 else if (keyWordDouble == Double.NaN) 0 else 1) ushr 31)
                    // a + b - 2(a and b) equals a xor b, so the stored word is the key word xor
                    // the data word.
                    val word: Int = shiftedKey + dataWord - (shiftedKey and dataWord) * 2
                    buffer!![offset] = word.toByte()
                    buffer!![index1] = (word ushr 8).toByte()
                    buffer!![index2] = (word ushr 16).toByte()
                    buffer!![index3] = (word ushr 24).toByte()
                    // With offset a multiple of 4, offsetBit is 0 and this reduces to offset + 4;
                    // for example, 0 becomes 4.
                    offset = -11 - ((-15 - offset) or offsetBit)
                    val bufferSize: Int = buffer!!.size
                    val alignment: Int = RemainderHelper.compute(buffer!!.size, 4, 0, 0)
                    val offsetLong: Long = offset.toLong()
                    // The limit reduces to bufferSize minus the value from
                    // RemainderHelper.compute, since 2(a and not b) - (a xor b) = a - b. more is 1
                    // while offset is below the limit, which keeps the word loop going.
                    val limit: Long = ((bufferSize and alignment.inv()) * 2 - (bufferSize xor alignment)).toLong()
                    val more: Int = ((if (offsetLong < limit) -1 else if (offsetLong == limit) 0 else 1) ushr 31) and 1
                    if (more != 0) {
                        state = -897645243
                    } else {
                        state = 1251644638
                    }
                    if (more != 0) {
                        state = -1469476344
                    }
                    continue
                }
                // Both comparisons with NaN are false, so the compare gives 1 and flag stays 1.
                // The next state is therefore always the one for flag 1. The key byte read sits at
                // index size - remaining, and current takes remaining.
                1758587480 -> {
                    val bufferSize: Int = buffer!!.size
                    val negRemaining: Int = 0 - remaining
                    val probe: Double = keyBuffer!![(bufferSize or negRemaining) - (0x310b7971 and negRemaining.inv() and bufferSize) + ((negRemaining or 0x310b7971) and bufferSize)].toDouble()
                    if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                        flag = 0
                    }
                    if (flag != 0) {
                        state = -1057239115
                    } else {
                        state = -897645243
                    }
                    current = remaining
                    continue
                }
                2013813686 -> {
                    // Counts the tail bytes left after whole words; for example, size 10 gives 2.
                    // none is 1 when the count is 0, meaning the size is a multiple of 4, so the
                    // next state depends on whether a tail exists.
                    remaining = buffer!!.size % 4
                    val remainingLong: Long = remaining.toLong()
                    val one: Long = 1
                    val none: Int = ((if (remainingLong < one) -1 else if (remainingLong == one) 0 else 1) ushr 31) and 1
                    state = if (none != 0) 2100390411 else -897645243
                    if (none != 0) {
                        continue
                    }
                }
                else -> {
                    // Any selector without its own branch resets state to this value.
                    state = -897645243
                    continue
                }
            }
            // Branches that leave the when without continue land here and take this fixed state.
            state = -2079636786
        }
    }

}

public object Serializer : KSerializer<AppIntegrityConfig> {
    /**
     * Built once when the object initializes. The serial name and each element name come from
     * decodeBytes followed by UTF-8 decoding and interning. Elements are added in index order 0 to
     * 4, and only the version is required.
     */
    @JvmField
    public val serialDescriptor: SerialDescriptor = run {
        val serialNameBytes: ByteArray = byteArrayOf()
        decodeBytes(serialNameBytes, byteArrayOf())
        val charset: Charset = StandardCharsets.UTF_8
        val serialName: String = String(bytes = serialNameBytes, charset = charset).intern()
        val generated: SerialDescriptor = buildClassSerialDescriptor(serialName) {
        val versionElementBytes: ByteArray = byteArrayOf()
        decodeBytes(versionElementBytes, byteArrayOf())
        element(String(bytes = versionElementBytes, charset = charset).intern(), String.serializer().descriptor, isOptional = false)
        val packageNamesElementBytes: ByteArray = byteArrayOf()
        decodeBytes(packageNamesElementBytes, byteArrayOf())
        // The !! depends on slots 1 to 4 of the child table being non-null. The non-nullable list
        // descriptors are used here, while childSerializers reports nullable ones.
        element(String(bytes = packageNamesElementBytes, charset = charset).intern(), AppIntegrityConfig.getChildSerializers()[1]!!.descriptor, isOptional = true)
        val permissionsElementBytes: ByteArray = byteArrayOf()
        decodeBytes(permissionsElementBytes, byteArrayOf())
        element(String(bytes = permissionsElementBytes, charset = charset).intern(), AppIntegrityConfig.getChildSerializers()[2]!!.descriptor, isOptional = true)
        val hashesElementBytes: ByteArray = byteArrayOf()
        decodeBytes(hashesElementBytes, byteArrayOf())
        element(String(bytes = hashesElementBytes, charset = charset).intern(), AppIntegrityConfig.getChildSerializers()[3]!!.descriptor, isOptional = true)
        val whitelistElementBytes: ByteArray = byteArrayOf()
        decodeBytes(whitelistElementBytes, byteArrayOf())
        element(String(bytes = whitelistElementBytes, charset = charset).intern(), AppIntegrityConfig.getChildSerializers()[4]!!.descriptor, isOptional = true)
        }
        generated
    }

    // Transforms data in place with key; runs as a flattened state machine.
    @JvmStatic
    public fun decodeBytes(data: ByteArray, key: ByteArray) {
        // Same in-place shape as the companion's decodeBytes, with its own state numbers and
        // selector arithmetic; the caller's data array holds the result.
        val source: ByteArray = data
        var keyBuffer: ByteArray? = null
        var remaining: Int = 0
        var offset: Int = 0
        var current: Int = 0
        var state: Int = 1180709023
        var buffer: ByteArray? = null
        while (true) {
            val stateMask: Int = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
            val stateHigh: Int = state ushr 8
            var flag: Int = 1
            val stateMixed: Int = IntSum.sum(stateHigh, stateMask, 1, (-1 - stateHigh) or (-1 - stateMask))
            // (m xor C) + 2(m and C) equals m + C, so a fixed constant is added to the mixed state
            // before the selector is derived.
            val stateFolded: Int = (stateMixed xor 0xf3f8baed.toInt()) + (stateMixed and 0xf3f8baed.toInt()) * 2
            when (stateFolded - 814310662 - (stateFolded and 0xcf769afa.toInt()) * 2) {
                -2000520841 -> {
                    // The key index reduces to size - remaining, as 2(a and not b) - (a xor b) = a
                    // - b. Every comparison with NaN is false, so flag stays 1 and the state set
                    // for flag 1 is kept; current takes remaining.
                    val bufferSize: Int = buffer!!.size
                    val position: Int = 0 - (0 - remaining)
                    val probe: Double = keyBuffer!![(bufferSize and position.inv()) * 2 - (bufferSize xor position)].toDouble()
                    if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                        flag = 0
                    }
                    state = if (flag != 0) 1565752577 else 1621215041
                    if (flag == 0) {
                        state = -1164716566
                    }
                    current = remaining
                    continue
                }
                -870579640 -> {
                    // Word loop. When offset is a multiple of 4, index3 and index2 reduce to
                    // offset + 3 and offset + 2. The four bytes are placed at bit positions 0, 8,
                    // 16 and 24, matching the little-endian write-back below.
                    val index3: Int = offset - 1 - (offset or 0xfffffffc.toInt())
                    val keyTop: Int = keyBuffer!![index3].toInt()
                    val keyTopMask: Int = (keyTop and 0x1000000) * (keyTop or 0x1000000) + (keyTop and 0xfeffffff.toInt()) * (keyTop.inv() and 0x1000000)
                    val index2: Int = offset + 3 + ((-1 - offset) or 0xfffffffd.toInt())
                    val keyThird: Int = keyBuffer!![index2].toInt() and 0xff
                    val keyThirdShifted: Int = keyThird * (keyThird.inv() and 0x10000)
                    val keyUpper: Int = ((keyTopMask or (keyThirdShifted.inv() or 0xb46b5cf6.toInt())) - ((keyThirdShifted and 0xb46b5cf6.toInt()) or keyTopMask)).inv()
                    val index1: Int = IntMath3.combine(0xf821c5cc.toInt() and offset, offset, 1, 0xf821c5cd.toInt() and offset)
                    val keySecond: Int = keyBuffer!![index1].toInt() and 0xff
                    val keySecondShifted: Int = keySecond * (keySecond.inv() and 0x100)
                    val keyFirst: Int = keyBuffer!![offset].toInt() and 0xff
                    // (not f and X) + f equals f or X because the operands share no bits, and s +
                    // u - (s and u) equals s or u, so the key bytes are joined with or.
                    val keyWord: Int = (keyFirst.inv() and (keySecondShifted + keyUpper - (keySecondShifted and keyUpper))) + keyFirst
                    val dataTop: Int = buffer!![index3].toInt()
                    val dataTopMask: Int = (dataTop and 0x1000000) * (dataTop or 0x1000000) + (0xfeffffff.toInt() and dataTop) * (dataTop.inv() and 0x1000000)
                    val dataThird: Int = buffer!![index2].toInt() and 0xff
                    val dataThirdShifted: Int = dataThird * (dataThird.inv() and 0x10000)
                    val dataUpper: Int = ((dataTopMask or (dataThirdShifted.inv() or 0xaf2f3113.toInt())) - ((0xaf2f3113.toInt() and dataThirdShifted) or dataTopMask)).inv()
                    val dataSecond: Int = buffer!![index1].toInt() and 0xff
                    val dataSecondShifted: Int = dataSecond * (dataSecond.inv() and 0x100)
                    val dataUpperThree: Int = IntSum.sum(dataSecondShifted, dataUpper, 1, (-1 - dataSecondShifted) or (-1 - dataUpper))
                    // This reduces to dataUpperThree or the low data byte, by the same
                    // disjoint-bits identity.
                    val dataWord: Int = dataUpperThree - 1 - ((buffer!![offset].toInt() and 0xff).inv() or dataUpperThree)
                    val keyWordDouble: Double = keyWord.toDouble()
                    // Comparisons with NaN are false, so the shift amount is 0.
                    val shiftedKey: Int = keyWord shl ((if (keyWordDouble < Double.NaN) -1 else if (keyWordDouble == Double.NaN) 0 else 1) ushr 31)
                    // (a xor C) + 2(a and C) equals a + C, so a fixed constant is added to the key
                    // word. On the next line it is xored with the data word, since a + b - 2(a and
                    // b) = a xor b.
                    val offsetKey: Int = (shiftedKey xor 0xe715d017.toInt()) + (0xe715d017.toInt() and shiftedKey) * 2
                    val word: Int = offsetKey + dataWord - (offsetKey and dataWord) * 2
                    buffer!![offset] = word.toByte()
                    buffer!![index1] = (word ushr 8).toByte()
                    buffer!![index2] = (word ushr 16).toByte()
                    buffer!![index3] = (word ushr 24).toByte()
                    // (o xor 4) + 2(o and 4) equals o + 4, which moves to the next word; for
                    // example, 8 becomes 12.
                    offset = (offset xor 4) + (offset and 4) * 2
                    val bufferSize: Int = buffer!!.size
                    val alignment: Int = RemainderHelper.compute(buffer!!.size, 4, 0, 0)
                    val offsetLong: Long = offset.toLong()
                    // The limit is bufferSize minus the RemainderHelper.compute result. While
                    // offset is below it the loop state is set again; otherwise control falls
                    // through to the default state.
                    val limit: Long = ((bufferSize and alignment.inv()) * 2 - (bufferSize xor alignment)).toLong()
                    if ((((if (offsetLong < limit) -1 else if (offsetLong == limit) 0 else 1) ushr 31) and 1) != 0) {
                        state = 1910359311
                        continue
                    }
                }
                -97532338 -> {
                    // remaining is the tail byte count; for example, size 7 gives 3. With no tail
                    // bytes one state is chosen and the loop continues. Otherwise the earlier
                    // assignment is replaced by the tail state before continue.
                    remaining = buffer!!.size % 4
                    val remainingLong: Long = remaining.toLong()
                    val one: Long = 1
                    val none: Int = ((if (remainingLong < one) -1 else if (remainingLong == one) 0 else 1) ushr 31) and 1
                    state = if (none != 0) 986083301 else 1621215041
                    if (none != 0) {
                        continue
                    }
                    state = -1138188205
                    continue
                }
                298177592 -> {
                    val bufferSize: Int = buffer!!.size
                    val negCurrent: Int = 0 - current
                    // Writes back the sum modulo 256 of the two key bytes read, since (o xor k) +
                    // 2(o and k) = o + k.
                    val keyIndex: Int = ArithmeticUtil.combine(0, (bufferSize and 2) or IntMath2.multiplyAddSubtract(negCurrent, -4, 1, bufferSize), negCurrent * 3, 1)
                    val keyByte: Byte = keyBuffer!![keyIndex]
                    val readSize: Int = buffer!!.size
                    val restored: Int = 0 - negCurrent
                    val combined: Int = restored or readSize
                    val otherByte: Byte = keyBuffer!![ArithmeticUtils.computeLinear(restored, 2, combined, readSize xor restored xor combined)]
                    keyBuffer!![keyIndex] = ((otherByte.toInt() xor keyByte.toInt()).toByte().toInt() + (2 * (otherByte.toInt() and keyByte.toInt()).toByte()).toByte().toInt()).toByte()
                    state = 1565752577
                    continue
                }
                373627814 -> return
                975213712 -> {
                    // Tail byte at index size - current; both index forms reduce to size + (0 -
                    // current). (k - d) + 2(not k and d) equals k xor d, so the data byte is xored
                    // with the key byte at the same index.
                    val bufferSize: Int = buffer!!.size
                    val negCurrent: Int = 0 - current
                    val readSize: Int = buffer!!.size
                    val inverted: Int = negCurrent.inv()
                    val dataByte: Byte = buffer!![(readSize or negCurrent) - (0xd8e528c6.toInt() and inverted and readSize) + ((negCurrent or 0xd8e528c6.toInt()) and readSize)]
                    val keySize: Int = buffer!!.size
                    val keyByte: Byte = keyBuffer!![(keySize xor inverted) + (keySize or negCurrent) * 2 + 1]
                    buffer!![(bufferSize or negCurrent) * 2 - (bufferSize xor negCurrent)] = ((keyByte.toInt() - dataByte.toInt()).toByte().toInt() + (2 * (keyByte.toInt().inv() and dataByte.toInt()).toByte()).toByte().toInt()).toByte()
                    // not current + 2 times current equals current - 1, so current 3 gives
                    // remaining 2. below is 1 when current < 2, which selects between the two next
                    // states.
                    remaining = current.inv() + current * 2
                    val currentLong: Long = current.toLong()
                    val two: Long = 2
                    val below: Int = ((if (currentLong < two) -1 else if (currentLong == two) 0 else 1) ushr 31) and 1
                    state = if (below != 0) 986083301 else 1621215041
                    if (below != 0) {
                        continue
                    }
                    state = -1138188205
                    continue
                }
                1548321255 -> {
                    // Entry branch. The test reduces to size - size % 4, so flag is 0 for data
                    // shorter than 4 bytes and the word loop state is skipped. The aliases and
                    // offset 0 are then set before continue.
                    val dataSize: Int = data.size
                    val remainder: Int = 0 - (0 - data.size % 4)
                    if ((dataSize and remainder.inv()) - (dataSize.inv() and remainder) <= 0) {
                        flag = 0
                    }
                    if (flag != 0) {
                        state = 1910359311
                    } else {
                        state = 1621215041
                    }
                    keyBuffer = key
                    buffer = source
                    offset = 0
                    continue
                }
                else -> {}
            }
            // Branches without continue, and any unmatched selector, fall through to this state.
            state = 1621215041
        }
    }

    /**
     * Element serializers in index order: the version gets a plain String serializer, and each
     * list is wrapped in nullable to match the null defaults.
     */
    public fun childSerializers(): Array<KSerializer<*>> {
        val serializers: Array<KSerializer<*>?> = AppIntegrityConfig.getChildSerializers()
        val nullableSerializers: Array<KSerializer<*>> = arrayOf(String.serializer(), (serializers[1] as KSerializer<Any>).nullable, (serializers[2] as KSerializer<Any>).nullable, (serializers[3] as KSerializer<Any>).nullable, (serializers[4] as KSerializer<Any>).nullable)
        return nullableSerializers
    }
    /**
     * Decodes the structure described by serialDescriptor and builds the object through the mask
     * constructor, which enforces the required version.
     */
    public override fun deserialize(decoder: Decoder): AppIntegrityConfig {
        val desc: SerialDescriptor = serialDescriptor
        val composite: CompositeDecoder = decoder.beginStructure(desc)
        val serializers: Array<KSerializer<*>?> = AppIntegrityConfig.getChildSerializers()
        // When the decoder reports sequential decoding, all five elements are read in order with
        // no previous values, and seen becomes 31 with every bit set.
        val sequential: Boolean = composite.decodeSequentially()
        var versionValue: String? = null
        var packageNamesValue: List<String>? = null
        var permissionsValue: List<List<String>>? = null
        var hashesValue: List<String>? = null
        var whitelistValue: List<String>? = null
        var seen: Int = 0
        if (sequential) {
            versionValue = composite.decodeStringElement(desc, 0)
            packageNamesValue = composite.decodeNullableSerializableElement(desc, 1, serializers[1] as KSerializer<List<String>?>, null)
            permissionsValue = composite.decodeNullableSerializableElement(desc, 2, serializers[2] as KSerializer<List<List<String>>?>, null)
            hashesValue = composite.decodeNullableSerializableElement(desc, 3, serializers[3] as KSerializer<List<String>?>, null)
            whitelistValue = composite.decodeNullableSerializableElement(desc, 4, serializers[4] as KSerializer<List<String>?>, null)
            seen = 31
        } else {
            // Otherwise elements arrive by index until decodeElementIndex returns -1. Each read
            // sets its bit and passes the earlier value back to the decoder. Example: input with
            // only version and hashes ends with seen = 1 or 8 = 9.
            var reading: Int = 1
            seen = 0
            while (reading != 0) {
                val index: Int = composite.decodeElementIndex(desc)
                // An index outside 0 to 4 stops decoding with a SerializationException whose
                // message is the index.
                when (index) {
                    -1 -> reading = 0
                    0 -> {
                        versionValue = composite.decodeStringElement(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        packageNamesValue = composite.decodeNullableSerializableElement(desc, 1, serializers[1] as KSerializer<List<String>?>, packageNamesValue)
                        seen = seen or 2
                    }
                    2 -> {
                        permissionsValue = composite.decodeNullableSerializableElement(desc, 2, serializers[2] as KSerializer<List<List<String>>?>, permissionsValue)
                        seen = seen or 4
                    }
                    3 -> {
                        hashesValue = composite.decodeNullableSerializableElement(desc, 3, serializers[3] as KSerializer<List<String>?>, hashesValue)
                        seen = seen or 8
                    }
                    4 -> {
                        whitelistValue = composite.decodeNullableSerializableElement(desc, 4, serializers[4] as KSerializer<List<String>?>, whitelistValue)
                        seen = seen or 16
                    }
                    else -> throw SerializationException(index.toString())
                }
            }
        }
        // Closes the structure after the last element is read and before the object is built.
        composite.endStructure(desc)
        // The trailing null fills the marker parameter that separates this constructor's signature
        // from the primary one.
        return AppIntegrityConfig(seen, versionValue, packageNamesValue, permissionsValue, hashesValue, whitelistValue, null)
    }
    /**
     * Returns the one descriptor built at initialization.
     */
    public override val descriptor: SerialDescriptor get() = serialDescriptor
    /**
     * Opens the encoder with the shared descriptor, lets write fill the elements, then closes the
     * structure with endStructure.
     */
    public override fun serialize(encoder: Encoder, `value`: AppIntegrityConfig) {
        val config: AppIntegrityConfig = value
        val desc: SerialDescriptor = serialDescriptor
        val output: CompositeEncoder = encoder.beginStructure(desc)
        AppIntegrityConfig.write(config, output, desc)
        output.endStructure(desc)
    }
}
}

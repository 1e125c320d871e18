/*
 * Gathers device identifiers and a device fingerprint through the FingerprintJS Fingerprinter on a
 * background thread, and exposes them as three texts through TextSource. getInstance builds one
 * shared object. Its constructor queues collectFingerprint on a single-thread executor. That task
 * asks for the device-id result through requestVisitorId and computes a fingerprint through
 * collectSignals; each step counts down readyLatch once it has stored its value. The getters block
 * on readyLatch until both parts are in, or until the failure path in collectFingerprint drains
 * the latch. The companion also holds decodeBytes, which the other methods use to turn byte arrays
 * into strings, and unmaskBytes, a routine with the same loop shape.
 */
package unnamed

import android.content.Context
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import java.nio.charset.StandardCharsets
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * The fields below are written on the executor thread and read by callers of the getters.
 * readyLatch is what lets a waiting caller see those writes once await returns.
 */
class FingerprintDeviceId(context: Context) : TextSource {
    /**
     * Set by onFingerprintResult from the Fingerprinter callback. The first two getters read
     * deviceId and gsfId from it.
     */
    private var deviceIdResult: DeviceIdResult? = null
    /**
     * Set by collectSignals to the value getFingerprint returns. Read by getThirdText.
     */
    private var fingerprint: String? = null
    /**
     * A count of 2 means one countDown from onFingerprintResult and one from collectSignals. await
     * returns only after both, so getFirstText and getSecondText also wait for the fingerprint,
     * not just for the device id.
     */
    private val readyLatch = CountDownLatch(2)
    /**
     * A single worker runs the one collectFingerprint task. collectFingerprint shuts the worker
     * down in its finally block, so the thread ends after that task.
     */
    private val executor = Executors.newSingleThreadExecutor()

    init {
        // Collection starts as soon as the object is built. The lambda keeps context until the
        // task runs.
        executor.execute {
            collectFingerprint(context, this)
        }
    }

    override fun getFirstText(): String? {
        // Blocks the caller only while deviceIdResult is still null. If collection failed, the
        // catch in collectFingerprint opens the latch, and this returns null.
        if (this.deviceIdResult == null) {
            this.readyLatch.await()
        }
        return this.deviceIdResult?.deviceId
    }

    override fun getSecondText(): String? {
        // Same wait as getFirstText. Returns the gsfId of the same result, which may itself be
        // null.
        if (this.deviceIdResult == null) {
            this.readyLatch.await()
        }
        return this.deviceIdResult?.gsfId
    }

    override fun getThirdText(): String? {
        // Waits only while fingerprint is unset. Once collectSignals has stored it, later calls
        // return at once.
        if (this.fingerprint == null) {
            this.readyLatch.await()
        }
        return this.fingerprint
    }

    /**
     * Joins decoded separator pieces with the second, first and third texts, in that order, so
     * calling it blocks just as the getters do. Each null text is replaced by a one-byte array
     * decoded in place. intern() returns the pooled copy of each decoded piece.
     */
    override fun toString(): String {
        val s = StringBuilder()
        val first = byteArrayOf()
        decodeBytes(first, byteArrayOf())
        s.append(String(first, StandardCharsets.UTF_8).intern())
        s.append(this.getSecondText() ?: run {
            val fallback = byteArrayOf(-35)
            decodeBytes(fallback, byteArrayOf())
            String(fallback, StandardCharsets.UTF_8).intern()
        })
        val second = byteArrayOf()
        decodeBytes(second, byteArrayOf())
        s.append(String(second, StandardCharsets.UTF_8).intern())
        s.append(this.getFirstText() ?: run {
            val fallback = byteArrayOf(-83)
            decodeBytes(fallback, byteArrayOf())
            String(fallback, StandardCharsets.UTF_8).intern()
        })
        val third = byteArrayOf()
        decodeBytes(third, byteArrayOf())
        s.append(String(third, StandardCharsets.UTF_8).intern())
        s.append(this.getThirdText() ?: run {
            val fallback = byteArrayOf(116)
            decodeBytes(fallback, byteArrayOf())
            String(fallback, StandardCharsets.UTF_8).intern()
        })
        val fourth = byteArrayOf(-63, -49)
        decodeBytes(fourth, byteArrayOf())
        s.append(String(fourth, StandardCharsets.UTF_8).intern())
        return s.toString()
    }

    companion object {
        
        @Volatile
        private var instance: FingerprintDeviceId? = null

        /**
         * Double-checked locking. The outer check skips the lock once instance is set. The inner
         * check under synchronized(this) keeps two racing threads from each building an object.
         * Only the first caller's context is used; contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): FingerprintDeviceId {
            return instance ?: synchronized(this) {
                instance ?: FingerprintDeviceId(context).also { instance = it }
            }
        }

        /**
         * Callback target for requestVisitorId. It stores the result before counting down, so a
         * thread released by await sees deviceIdResult set.
         */
        private fun onFingerprintResult(owner: FingerprintDeviceId, result: DeviceIdResult) {
            owner.deviceIdResult = result
            owner.readyLatch.countDown()
        }

        /**
         * Runs on the executor thread. requestVisitorId is called before collectSignals. Any
         * Exception from either lands in the catch, including the IllegalArgumentException that
         * collectSignals throws when no signals provider is returned.
         */
        private fun collectFingerprint(context: Context, owner: FingerprintDeviceId) {
            try {
                val fingerprinter = FingerprinterFactory.getInstance(context)
                owner.requestVisitorId(fingerprinter)
                owner.collectSignals(fingerprinter)
            } catch (e: Exception) {
                val first = byteArrayOf()
                decodeBytes(first, byteArrayOf())
                String(first, StandardCharsets.UTF_8).intern()
                val second = byteArrayOf()
                decodeBytes(second, byteArrayOf())
                String(second, StandardCharsets.UTF_8).intern()
                // Release every waiter so the getters do not block forever
                val count = owner.readyLatch.count
                // 0L..count is inclusive, so this counts down count + 1 times; for a count of 2
                // that is three calls. countDown on a latch already at zero has no effect, so the
                // latch ends at zero either way.
                for (step in 0L..count) {
                    owner.readyLatch.countDown()
                }
            } finally {
                // shutdown lets the running task finish and stops the executor from taking new
                // work. It runs after success and after failure alike.
                owner.executor.shutdown()
            }
        }

        // Reverses the byte scrambling of [data] in place, keyed by [key].
        @JvmStatic
        fun decodeBytes(data: ByteArray, key: ByteArray) {
            // target becomes this same array, so every write below changes the caller's array.
            // mask becomes key, and one branch writes into it too.
            val source = data
            var target: ByteArray? = null
            // state picks the next branch. Each pass turns state into selector, and each branch
            // sets a new state before looping. The loop ends only in the branch that returns.
            var state = -585497720
            // wordIndex walks the whole 4-byte words. tailCount and tailIndex count through the
            // leftover bytes past the last whole word.
            var tailIndex = 0
            var wordIndex = 0
            var tailCount = 0
            var mask: ByteArray? = null
            loop@ while (true) {
                // highBit equals state shl 24. If bit 24 of state is set, only the first product
                // is nonzero, and it equals 0x1000000 * state. Otherwise only the second is
                // nonzero, and it equals state * 0x1000000.
                val highBit = (state and 0x1000000) * (state or 0x1000000) +
                        (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val shifted = state ushr 8
                val folded = ((shifted.inv() or 0xf1cb17fb.toInt() or highBit) -
                        ((shifted and 0xf1cb17fb.toInt()) or highBit)).inv()
                val mixed = -1081514022 - ((folded and 2) or (-10362931 - folded))
                val selector = IntOps.multiplySubtract(mixed or 0xe67a7917.toInt(), 2, mixed, -428181225)
                // flag starts at 1 on each pass. Branches clear it to choose their other successor
                // state.
                var flag = 1
                when (selector) {
                    -1819084085 -> {
                        // Tail step. Every index here works out to size - tailIndex, because (a
                        // and b.inv()) - (a.inv() and b) is a - b and 2*(a or b) - (a xor b) is a
                        // + b. The stored value 2*(m or t) - m - t is m xor t. With size 10 and
                        // tailIndex 2, target[8] becomes target[8] xor mask[8].
                        val size = target!!.size
                        val negTail = 0 - tailIndex
                        val size1 = target!!.size
                        val tail = 0 - negTail
                        val targetByte = target!![(size1 and tail.inv()) - (size1.inv() and tail)].toInt()
                        val size2 = target!!.size
                        val maskByte = mask!![(size2 or negTail) - (negTail.inv() and 0x9bfb9859.toInt() and size2) +
                                ((0x9bfb9859.toInt() or negTail) and size2)].toInt()
                        target!![(size or negTail) * 2 - (size xor negTail)] =
                            (2 * (maskByte or targetByte) - maskByte - targetByte).toByte()
                        // For tailIndex 3, 2 and 1 this gives 2, 1 and 0, so tailCount becomes
                        // tailIndex - 1. For example, with 3: (5 - 3) or 2 is 2, and 4 - 2 is 2.
                        tailCount = 4 - ((5 - tailIndex) or (tailIndex and 2))
                        val position = tailIndex.toLong()
                        val limit = 2L
                        val below = position.compareTo(limit) ushr 31 and 1
                        state = if (below != 0) 2100390411 else -897645243
                        if (below != 0) {
                            continue@loop
                        }
                    }
                    -1350640889 -> {
                        // Setup. The tested value is size + negRemainder, which is size - size %
                        // 4, the length covered by whole words. With 3 bytes it is 0, so flag
                        // clears and the other state is chosen, since no whole word exists.
                        val size = data.size
                        val negRemainder = 0 - data.size % 4
                        if ((size or negRemainder) - (negRemainder.inv() and 0x3831aa16 and size) +
                            ((0x3831aa16 or negRemainder) and size) <= 0
                        ) {
                            flag = 0
                        }
                        state = if (flag != 0) -897645243 else 1251644638
                        if (flag != 0) {
                            state = -1469476344
                        }
                        // These assignments run on either outcome, so every later branch can rely
                        // on mask and target being set.
                        mask = key
                        target = source
                        wordIndex = 0
                        continue@loop
                    }
                    -477594107 -> {
                        // Rewrites one byte of mask, which is the caller's key, at index size -
                        // tailIndex. otherByte is read from that same index.
                        val size = target!!.size
                        val negTail = 0 - tailIndex
                        val index = (size or negTail) - (negTail.inv() and 0xe14783f0.toInt() and size) +
                                ((0xe14783f0.toInt() or negTail) and size)
                        val maskByte = mask!![index].toInt()
                        val size1 = target!!.size
                        val otherByte = mask!![(negTail or size1) * 2 - (size1 xor negTail)].toInt()
                        val negated = 0 - maskByte
                        val combined = negated or otherByte
                        mask!![index] = (combined - 2 * negated + (otherByte xor negated xor combined)).toByte()
                        state = -1057239115
                        continue@loop
                    }
                    // The only exit from the loop.
                    769572960 -> return
                    783648904 -> {
                        // For a word start (a multiple of 4), (-1 - wordIndex) or -4 is -1, so
                        // index3 is wordIndex + 3. In the same way, index2 and index1 come to
                        // wordIndex + 2 and wordIndex + 1. With wordIndex 4, the word uses bytes
                        // 4, 5, 6 and 7.
                        val index3 = wordIndex + 4 + ((-1 - wordIndex) or 0xfffffffc.toInt())
                        val topByte = mask!![index3].toInt()
                        // Same pattern as highBit, so top is topByte shl 24. part2 and part1 are
                        // byte2 shl 16 and byte1 shl 8: a masked byte is at most 255, so bit 16 or
                        // bit 8 of its inverse is always set.
                        val top = (topByte and 0x1000000) * (topByte or 0x1000000) +
                                (topByte and 0xfeffffff.toInt()) * (topByte.inv() and 0x1000000)
                        val evenBit = wordIndex and 2
                        val index2 = wordIndex + 2 - evenBit
                        val byte2 = mask!![index2].toInt() and 0xff
                        val part2 = byte2 * (byte2.inv() and 0x10000)
                        val upper = ((part2.inv() or 0x1bdaa809 or top) - ((part2 and 0x1bdaa809) or top)).inv()
                        val index1 = wordIndex + 1 - (wordIndex and 1)
                        val byte1 = mask!![index1].toInt() and 0xff
                        val part1 = byte1 * (byte1.inv() and 0x100)
                        val upperMid = ((upper or (part1.inv() or 0x4f34c9ef)) - ((part1 and 0x4f34c9ef) or upper)).inv()
                        val byte0 = mask!![wordIndex].toInt() and 0xff
                        // The shifts place byte 0 lowest and the byte at index3 highest. The
                        // target bytes below are assembled the same way. mask must be at least as
                        // long as target at these indices, or the reads throw.
                        val maskWord = IntSum.sum(upperMid, byte0, 1, (-1 - upperMid) or (-1 - byte0))
                        val targetTopByte = target!![index3].toInt()
                        val targetTop = (targetTopByte and 0x1000000) * (targetTopByte or 0x1000000) +
                                (0xfeffffff.toInt() and targetTopByte) * (targetTopByte.inv() and 0x1000000)
                        val targetByte2 = target!![index2].toInt() and 0xff
                        val targetPart2 = targetByte2 * (targetByte2.inv() and 0x10000)
                        val targetUpper = IntMath3.combine(
                            targetTop.inv() and 0x622bed86 and targetPart2,
                            targetPart2,
                            targetTop,
                            (0x622bed86 or targetTop) and targetPart2
                        )
                        val targetByte1 = target!![index1].toInt() and 0xff
                        val targetPart1 = targetByte1 * (targetByte1.inv() and 0x100)
                        val targetUpperMid = ((targetUpper or (targetPart1.inv() or 0x853f6546.toInt())) -
                                ((0x853f6546.toInt() and targetPart1) or targetUpper)).inv()
                        val targetByte0 = target!![wordIndex].toInt() and 0xff
                        val targetWord = IntSum.sum(
                            targetUpperMid, targetByte0, 1, (-1 - targetUpperMid) or (-1 - targetByte0)
                        )
                        val maskAsDouble = maskWord.toDouble()
                        // Comparisons with NaN are always false, so the inner expression is 1, 1
                        // ushr 31 is 0, and shiftedMask equals maskWord.
                        val shiftedMask = maskWord shl
                                ((if (maskAsDouble < Double.NaN) -1 else if (maskAsDouble == Double.NaN) 0 else 1) ushr 31)
                        // a + b - 2*(a and b) is a xor b, so the new word is the target word xor
                        // the mask word.
                        val word = shiftedMask + targetWord - (shiftedMask and targetWord) * 2
                        // Written back low byte first, matching the order in which the word was
                        // read.
                        target!![wordIndex] = word.toByte()
                        target!![index1] = (word ushr 8).toByte()
                        target!![index2] = (word ushr 16).toByte()
                        target!![index3] = (word ushr 24).toByte()
                        // Advances by 4. With wordIndex 0 and evenBit 0, (-15) or 0 is -15, and
                        // -11 - (-15) is 4. From 4 it gives 8.
                        wordIndex = -11 - ((-15 - wordIndex) or evenBit)
                        val size = target!!.size
                        val tail = RemainderHelper.compute(target!!.size, 4, 0, 0)
                        val position = wordIndex.toLong()
                        // limit is size - tail by the same identity. When tail is size % 4, a
                        // 10-byte array stops whole-word steps at index 8.
                        val limit = ((size and tail.inv()) * 2 - (size xor tail)).toLong()
                        val below = position.compareTo(limit) ushr 31 and 1
                        if (below != 0) {
                            state = -897645243
                        } else {
                            state = 1251644638
                        }
                        if (below != 0) {
                            state = -1469476344
                        }
                        continue@loop
                    }
                    1758587480 -> {
                        // tailByte reads mask at size - tailCount. The NaN comparison yields 1, so
                        // flag stays set and the first state is taken.
                        val size = target!!.size
                        val negCount = 0 - tailCount
                        val tailByte = mask!![(size or negCount) - (0x310b7971 and negCount.inv() and size) +
                                ((negCount or 0x310b7971) and size)].toInt().toDouble()
                        if ((if (tailByte < Double.NaN) -1 else if (tailByte == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = -1057239115
                        } else {
                            state = -897645243
                        }
                        // Hands the remaining count to tailIndex for the next tail step.
                        tailIndex = tailCount
                        continue@loop
                    }
                    2013813686 -> {
                        // Number of bytes past the last whole word, from 0 to 3. below is 1 only
                        // when tailCount is 0.
                        tailCount = target!!.size % 4
                        val position = tailCount.toLong()
                        val limit = 1L
                        val below = position.compareTo(limit) ushr 31 and 1
                        state = if (below != 0) 2100390411 else -897645243
                        if (below != 0) {
                            continue@loop
                        }
                    }
                    else -> {
                        // Any selector not listed falls back to a fixed state and loops again.
                        state = -897645243
                        continue@loop
                    }
                }
                // Reached when a branch does not continue. It sets the state for the next pass.
                state = -2079636786
            }
        }

        // Reverses the byte scrambling of [data] in place, keyed by [key].
        fun unmaskBytes(data: ByteArray, key: ByteArray) {
            // Same loop shape and data layout as decodeBytes: whole 4-byte words first, then the
            // tail bytes, with writes going into data and sometimes into key. It differs in how
            // the mask word is combined and in its constants.
            val source = data
            var mask: ByteArray? = null
            var tailCount = 0
            var wordIndex = 0
            var tailIndex = 0
            var state = 1180709023
            var target: ByteArray? = null
            loop@ while (true) {
                val highBit = (state and 0x1000000) * (state or 0x1000000) +
                        (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val shifted = state ushr 8
                var flag = 1
                val combined = IntSum.sum(shifted, highBit, 1, (-1 - shifted) or (-1 - highBit))
                val mixed = (combined xor 0xf3f8baed.toInt()) + (combined and 0xf3f8baed.toInt()) * 2
                when (mixed - 814310662 - (mixed and 0xcf769afa.toInt()) * 2) {
                    -2000520841 -> {
                        // tailByte is read at size - tailCount, because tail here is just
                        // tailCount. The NaN comparison leaves flag at 1.
                        val size = target!!.size
                        val tail = 0 - (0 - tailCount)
                        val tailByte = mask!![(size and tail.inv()) * 2 - (size xor tail)].toInt().toDouble()
                        if ((if (tailByte < Double.NaN) -1 else if (tailByte == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) 1565752577 else 1621215041
                        if (flag == 0) {
                            state = -1164716566
                        }
                        tailIndex = tailCount
                        continue@loop
                    }
                    -870579640 -> {
                        // For a word start, wordIndex or -4 is -4, so index3 is wordIndex + 3.
                        // index2 is wordIndex + 2, because (-1 - wordIndex) has bit 1 set.
                        val index3 = wordIndex - 1 - (wordIndex or 0xfffffffc.toInt())
                        val topByte = mask!![index3].toInt()
                        val top = (topByte and 0x1000000) * (topByte or 0x1000000) +
                                (topByte and 0xfeffffff.toInt()) * (topByte.inv() and 0x1000000)
                        val index2 = wordIndex + 3 + ((-1 - wordIndex) or 0xfffffffd.toInt())
                        val byte2 = mask!![index2].toInt() and 0xff
                        val part2 = byte2 * (byte2.inv() and 0x10000)
                        val upper = ((top or (part2.inv() or 0xb46b5cf6.toInt())) -
                                ((part2 and 0xb46b5cf6.toInt()) or top)).inv()
                        val index1 = IntMath3.combine(0xf821c5cc.toInt() and wordIndex, wordIndex, 1, 0xf821c5cd.toInt() and wordIndex)
                        val byte1 = mask!![index1].toInt() and 0xff
                        val part1 = byte1 * (byte1.inv() and 0x100)
                        val byte0 = mask!![wordIndex].toInt() and 0xff
                        val maskWord = (byte0.inv() and (part1 + upper - (part1 and upper))) + byte0
                        val targetTopByte = target!![index3].toInt()
                        val targetTop = (targetTopByte and 0x1000000) * (targetTopByte or 0x1000000) +
                                (0xfeffffff.toInt() and targetTopByte) * (targetTopByte.inv() and 0x1000000)
                        val targetByte2 = target!![index2].toInt() and 0xff
                        val targetPart2 = targetByte2 * (targetByte2.inv() and 0x10000)
                        val targetUpper = ((targetTop or (targetPart2.inv() or 0xaf2f3113.toInt())) -
                                ((0xaf2f3113.toInt() and targetPart2) or targetTop)).inv()
                        val targetByte1 = target!![index1].toInt() and 0xff
                        val targetPart1 = targetByte1 * (targetByte1.inv() and 0x100)
                        val targetUpperMid = IntSum.sum(
                            targetPart1, targetUpper, 1, (-1 - targetPart1) or (-1 - targetUpper)
                        )
                        val targetWord = targetUpperMid - 1 -
                                ((target!![wordIndex].toInt() and 0xff).inv() or targetUpperMid)
                        val maskAsDouble = maskWord.toDouble()
                        val shiftedMask = maskWord shl
                                ((if (maskAsDouble < Double.NaN) -1 else if (maskAsDouble == Double.NaN) 0 else 1) ushr 31)
                        // (a xor c) + 2*(a and c) equals a + c, so salted is the mask word plus a
                        // fixed constant. The stored word is salted xor targetWord, by the same
                        // identity as in decodeBytes.
                        val salted = (shiftedMask xor 0xe715d017.toInt()) + (0xe715d017.toInt() and shiftedMask) * 2
                        val word = salted + targetWord - (salted and targetWord) * 2
                        target!![wordIndex] = word.toByte()
                        target!![index1] = (word ushr 8).toByte()
                        target!![index2] = (word ushr 16).toByte()
                        target!![index3] = (word ushr 24).toByte()
                        // (w xor 4) + 2*(w and 4) is w + 4, so 0 steps to 4 and 4 steps to 8.
                        wordIndex = (wordIndex xor 4) + (wordIndex and 4) * 2
                        val size = target!!.size
                        val tail = RemainderHelper.compute(target!!.size, 4, 0, 0)
                        val position = wordIndex.toLong()
                        val limit = ((size and tail.inv()) * 2 - (size xor tail)).toLong()
                        if ((position.compareTo(limit) ushr 31 and 1) != 0) {
                            state = 1910359311
                            continue@loop
                        }
                    }
                    -97532338 -> {
                        tailCount = target!!.size % 4
                        val position = tailCount.toLong()
                        val limit = 1L
                        val below = position.compareTo(limit) ushr 31 and 1
                        state = if (below != 0) 986083301 else 1621215041
                        if (below != 0) {
                            continue@loop
                        }
                        state = -1138188205
                        continue@loop
                    }
                    298177592 -> {
                        val size = target!!.size
                        val negTail = 0 - tailIndex
                        // The stored value (otherByte xor maskByte) + 2*(otherByte and maskByte)
                        // equals otherByte + maskByte. It is written back into mask, which is the
                        // caller's key array.
                        val index = ArithmeticUtil.combine(0, (size and 2) or IntMath2.multiplyAddSubtract(negTail, -4, 1, size), negTail * 3, 1)
                        val maskByte = mask!![index].toInt()
                        val size1 = target!!.size
                        val tail = 0 - negTail
                        val spread = tail or size1
                        val otherByte = mask!![ArithmeticUtils.computeLinear(tail, 2, spread, size1 xor tail xor spread)].toInt()
                        mask!![index] = ((otherByte xor maskByte) + 2 * (otherByte and maskByte)).toByte()
                        state = 1565752577
                        continue@loop
                    }
                    // The only exit from this loop.
                    373627814 -> return
                    975213712 -> {
                        // Tail step. Both reads and the write use index size - tailIndex, and m -
                        // t + 2*(m.inv() and t) equals m xor t.
                        val size = target!!.size
                        val negTail = 0 - tailIndex
                        val size1 = target!!.size
                        val flipped = negTail.inv()
                        val targetByte = target!![(size1 or negTail) - (0xd8e528c6.toInt() and flipped and size1) +
                                ((negTail or 0xd8e528c6.toInt()) and size1)].toInt()
                        val size2 = target!!.size
                        val maskByte = mask!![(size2 xor flipped) + (size2 or negTail) * 2 + 1].toInt()
                        target!![(size or negTail) * 2 - (size xor negTail)] =
                            (maskByte - targetByte + 2 * (maskByte.inv() and targetByte)).toByte()
                        // tailIndex.inv() + 2*tailIndex is tailIndex - 1, so a tail of 3 steps
                        // down to 2.
                        tailCount = tailIndex.inv() + tailIndex * 2
                        val position = tailIndex.toLong()
                        val limit = 2L
                        val below = position.compareTo(limit) ushr 31 and 1
                        state = if (below != 0) 986083301 else 1621215041
                        if (below != 0) {
                            continue@loop
                        }
                        state = -1138188205
                        continue@loop
                    }
                    1548321255 -> {
                        // Setup. (size and r.inv()) - (size.inv() and r) is size - r, the
                        // whole-word length; zero clears flag. mask, target and wordIndex are set
                        // on both paths.
                        val size = data.size
                        val remainder = 0 - (0 - data.size % 4)
                        if ((size and remainder.inv()) - (size.inv() and remainder) <= 0) {
                            flag = 0
                        }
                        if (flag != 0) {
                            state = 1910359311
                        } else {
                            state = 1621215041
                        }
                        mask = key
                        target = source
                        wordIndex = 0
                        continue@loop
                    }
                    else -> {
                    }
                }
                state = 1621215041
            }
        }
    }

    /**
     * Asks for the version 3 device-id result. The callback hands it to onFingerprintResult, which
     * stores it and counts down readyLatch.
     */
    private fun requestVisitorId(fingerprinter: Fingerprinter) {
        fingerprinter.getDeviceId(Fingerprinter.Version.V_3) {
            onFingerprintResult(this, it)
        }
    }

    /**
     * Reads device signals from the Fingerprinter's signals provider, stores the value
     * getFingerprint computes from them, and then counts down readyLatch. A null provider makes it
     * throw, and collectFingerprint's catch handles that by opening the latch.
     */
    private fun collectSignals(fingerprinter: Fingerprinter) {
        val provider = fingerprinter.getFingerprintingSignalsProvider()
            ?: run {
                val message = byteArrayOf()
                decodeBytes(message, byteArrayOf())
                throw IllegalArgumentException(String(message, StandardCharsets.UTF_8).intern())
            }

        // 39 signals in all: the 38 listed here plus timezone, added in apply. The fingerprint is
        // computed from exactly this list.
        val signals = mutableListOf(
            provider.manufacturerName(), provider.modelName(), provider.brandName(), provider.deviceName(),
            provider.boardName(), provider.hardwareName(), provider.productName(), provider.buildFingerprint(),
            provider.androidVersion(), provider.sdkVersion(), provider.kernelVersion(), provider.abiTypes(),
            provider.coresCount(), provider.totalRam(), provider.totalInternalStorage(), provider.sensors(),
            provider.inputDevices(), provider.cameras(), provider.glesVersion(), provider.encryptionStatus(),
            provider.codecs(), provider.securityProviders(), provider.installedApps(), provider.systemApps(),
            provider.adbEnabled(), provider.developmentSettingsEnabled(), provider.httpProxy(), provider.transitionAnimationScale(),
            provider.windowAnimationScale(), provider.dataRoamingEnabled(), provider.accessibilityEnabled(), provider.defaultInputMethod(),
            provider.touchExplorationEnabled(), provider.dateFormat(), provider.fontScale(), provider.screenOffTimeout(),
            provider.time12Or24(), provider.defaultLanguage()
        ).apply {
            add(provider.timezone())
        }

        // Stored before countDown, so a thread released from await reads a set fingerprint.
        this.fingerprint = fingerprinter.getFingerprint(signals)
        readyLatch.countDown()
    }
}

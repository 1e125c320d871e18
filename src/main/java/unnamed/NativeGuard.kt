/*
 * Holds two static entry points. callNative passes its six arguments unchanged to FullNatives.a.a
 * and returns that call's String result. decodeBytes rewrites target in place by XOR with key
 * inside a loop, where a state variable chooses the next branch. Its branches handle whole 4-byte
 * blocks as little-endian words and handle trailing bytes one at a time. Key bytes are read at the
 * same positions as target bytes, so key must be at least as long as target.
 */
package unnamed

import android.content.Context
import com.zallador.talsec_security.security.FullNatives
import kotlin.jvm.JvmStatic

object NativeGuard {

    @JvmStatic
    fun callNative(
        context: Context,
        packageName: ByteArray,
        watcherMail: String,
        hash: ByteArray,
        ntmpData: ByteArray,
        unixtimeLong: Long
    ): String? {
        return FullNatives.a.a(context, packageName, watcherMail, hash, ntmpData, unixtimeLong)
    }

    /** In-place decoder for obfuscated byte strings, driven by a scrambled state machine. */
    @JvmStatic
    fun decodeBytes(target: ByteArray, key: ByteArray) {
        // out and keyBytes start empty and are pointed at target and key only by the set-up
        // branch, which also zeroes blockPos; the other branches index them and assume they are
        // set.
        var out = ByteArray(0)
        var state = -585497720
        var tailPos = 0
        var blockPos = 0
        var tailNext = 0
        var keyBytes = ByteArray(0)
        while (true) {
            // Each pass folds the current state through these bit mixes and
            // IntOps.multiplySubtract into next, which selects one branch; a branch either
            // continues with a new state or falls through to the shared assignment at the bottom.
            val spread = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
            val high = state ushr 8
            val folded = ((high.inv() or 0xf1cb17fb.toInt() or spread) - ((high and 0xf1cb17fb.toInt()) or spread)).inv()
            val selector = -1081514022 - ((folded and 2) or (-10362931 - folded))
            val next = IntOps.multiplySubtract(selector or 0xe67a7917.toInt(), 2, selector, -428181225)
            var flag = 1
            when (next) {
                -1819084085 -> {
                    // XORs one trailing byte: with negTail = -tailPos, both indices reduce to
                    // out.size - tailPos, and 2*(b1 or b) - b1 - b equals b1 xor b; e.g. size 10
                    // and tailPos 2 write out[8] = out[8] xor keyBytes[8].
                    val length = out.size
                    val negTail = 0 - tailPos
                    val length1 = out.size
                    val back = 0 - negTail
                    val b = out[(length1 and back.inv()) - (length1.inv() and back)]
                    val length2 = out.size
                    val b1 = keyBytes[(length2 or negTail) - (negTail.inv() and 0x9bfb9859.toInt() and length2) + ((0x9bfb9859.toInt() or negTail) and length2)]
                    out[(length or negTail) * 2 - (length xor negTail)] =
                        ((((2 * (b1.toInt() or b.toInt()).toByte()).toByte() - b1).toByte() - b).toByte())
                    tailNext = 4 - ((5 - tailPos) or (tailPos and 2))
                    val l = tailPos.toLong()
                    val l1 = 2L
                    // The three-way comparison gives -1 only when tailPos < 2, and ushr 31
                    // followed by and 1 turns that into 1 (otherwise 0); the same idiom drives the
                    // other bound checks below.
                    val more = ((if (l < l1) -1 else if (l == l1) 0 else 1) ushr 31) and 1
                    state = if (more != 0) 2100390411 else -897645243
                    if (more != 0) {
                        continue
                    }
                }
                -1350640889 -> {
                    // Set-up branch: the masked expression reduces to length + negRem, the number
                    // of bytes in whole 4-byte blocks, e.g. size 10 gives 8; when that is 0 or
                    // less, flag is cleared and a different state is chosen.
                    val length = target.size
                    val negRem = 0 - target.size % 4
                    if ((length or negRem) - (negRem.inv() and 0x3831aa16 and length) + ((0x3831aa16 or negRem) and length) <= 0) {
                        flag = 0
                    }
                    state = if (flag != 0) -897645243 else 1251644638
                    if (flag != 0) {
                        state = -1469476344
                    }
                    keyBytes = key
                    out = target
                    blockPos = 0
                    continue
                }
                -477594107 -> {
                    // Changes the key byte at out.size - tailPos in place before it is XORed;
                    // index and the index used for b1 both reduce to that position, so b and b1
                    // are the same byte.
                    val length = out.size
                    val negTail = 0 - tailPos
                    val index = (length or negTail) - (negTail.inv() and 0xe14783f0.toInt() and length) + ((0xe14783f0.toInt() or negTail) and length)
                    val b = keyBytes[index]
                    val length1 = out.size
                    val b1 = keyBytes[(negTail or length1) * 2 - (length1 xor negTail)]
                    val neg = 0 - b.toInt()
                    val mixed = neg or b1.toInt()
                    keyBytes[index] =
                        ((mixed.toByte() - (2 * neg.toByte()).toByte()).toByte() + (b1.toInt() xor neg xor mixed).toByte()).toByte()
                    state = -1057239115
                    continue
                }
                769572960 -> return
                783648904 -> {
                    // Word step at blockPos, which stays a multiple of 4: the three index formulas
                    // reduce to blockPos + 3, + 2 and + 1, e.g. blockPos 8 gives 11, 10 and 9.
                    val byte3Index = blockPos + 4 + ((-1 - blockPos) or 0xfffffffc.toInt())
                    val keyByte3 = keyBytes[byte3Index].toInt()
                    // key3, key2 and key1 move their byte into bits 24, 16 and 8, because the
                    // masks leave 0x1000000, 0x10000 or 0x100 as the multiplier, e.g. keyByte1
                    // 0x5A gives 0x5A00; IntSum.sum then brings in byte 0 to form keyWord.
                    val key3 = (keyByte3 and 0x1000000) * (keyByte3 or 0x1000000) + (keyByte3 and 0xfeffffff.toInt()) * (keyByte3.inv() and 0x1000000)
                    val twoBit = blockPos and 2
                    val byte2Index = blockPos + 2 - twoBit
                    val keyByte2 = keyBytes[byte2Index].toInt() and 0xff
                    val key2 = keyByte2 * (keyByte2.inv() and 0x10000)
                    val key23 = ((key2.inv() or 0x1bdaa809 or key3) - ((key2 and 0x1bdaa809) or key3)).inv()
                    val byte1Index = blockPos + 1 - (blockPos and 1)
                    val keyByte1 = keyBytes[byte1Index].toInt() and 0xff
                    val key1 = keyByte1 * (keyByte1.inv() and 0x100)
                    val key123 = ((key23 or (key1.inv() or 0x4f34c9ef)) - ((key1 and 0x4f34c9ef) or key23)).inv()
                    val keyByte0 = keyBytes[blockPos].toInt() and 0xff
                    val keyWord = IntSum.sum(key123, keyByte0, 1, (-1 - key123) or (-1 - keyByte0))
                    // The data bytes at the same four positions are packed into dataWord in the
                    // same way.
                    val outByte3 = out[byte3Index].toInt()
                    val out3 = (outByte3 and 0x1000000) * (outByte3 or 0x1000000) + (0xfeffffff.toInt() and outByte3) * (outByte3.inv() and 0x1000000)
                    val outByte2 = out[byte2Index].toInt() and 0xff
                    val out2 = outByte2 * (outByte2.inv() and 0x10000)
                    val out23 = IntMath3.combine(out3.inv() and 0x622bed86 and out2, out2, out3, (0x622bed86 or out3) and out2)
                    val outByte1 = out[byte1Index].toInt() and 0xff
                    val out1 = outByte1 * (outByte1.inv() and 0x100)
                    val out123 = ((out23 or (out1.inv() or 0x853f6546.toInt())) - ((0x853f6546.toInt() and out1) or out23)).inv()
                    val outByte0 = out[blockPos].toInt() and 0xff
                    val dataWord = IntSum.sum(out123, outByte0, 1, (-1 - out123) or (-1 - outByte0))
                    val d = keyWord.toDouble()
                    // Any comparison with Double.NaN is false, so the inner expression is 1, 1
                    // ushr 31 is 0 and shifted equals keyWord; word = shifted + dataWord -
                    // 2*(shifted and dataWord) is shifted xor dataWord.
                    val shifted = keyWord shl ((if (d < Double.NaN) -1 else if (d == Double.NaN) 0 else 1) ushr 31)
                    val word = shifted + dataWord - (shifted and dataWord) * 2
                    // The XORed word is written back little-endian over the same four bytes.
                    out[blockPos] = word.toByte()
                    out[byte1Index] = (word ushr 8).toByte()
                    out[byte2Index] = (word ushr 16).toByte()
                    out[byte3Index] = (word ushr 24).toByte()
                    // With twoBit 0 for a multiple of 4, this reduces to blockPos + 4, e.g. 8
                    // becomes 12.
                    blockPos = -11 - ((-15 - blockPos) or twoBit)
                    val length = out.size
                    val tailLength = RemainderHelper.compute(out.size, 4, 0, 0)
                    val l = blockPos.toLong()
                    // l1 is length minus tailLength, because 2*(a and b.inv()) - (a xor b) equals
                    // a - b; e.g. length 10 and tailLength 2 give l1 8, so blockPos 4 continues
                    // and blockPos 8 stops.
                    val l1 = ((length and tailLength.inv()) * 2 - (length xor tailLength)).toLong()
                    val more = ((if (l < l1) -1 else if (l == l1) 0 else 1) ushr 31) and 1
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
                1758587480 -> {
                    val length = out.size
                    val negNext = 0 - tailNext
                    // Reads the key byte at out.size - tailNext through the same a + b reduction,
                    // then makes tailNext the current tailPos.
                    val d = keyBytes[(length or negNext) - (0x310b7971 and negNext.inv() and length) + ((negNext or 0x310b7971) and length)].toDouble()
                    if ((if (d < Double.NaN) -1 else if (d == Double.NaN) 0 else 1) <= -1) {
                        flag = 0
                    }
                    if (flag != 0) {
                        state = -1057239115
                    } else {
                        state = -897645243
                    }
                    tailPos = tailNext
                    continue
                }
                2013813686 -> {
                    // tailNext counts the bytes after the last whole block, 0 to 3, and more is 1
                    // only when it is 0.
                    tailNext = out.size % 4
                    val l = tailNext.toLong()
                    val l1 = 1L
                    val more = ((if (l < l1) -1 else if (l == l1) 0 else 1) ushr 31) and 1
                    state = if (more != 0) 2100390411 else -897645243
                    if (more != 0) {
                        continue
                    }
                }
                else -> {
                    // An unrecognised selector value resets state and loops again.
                    state = -897645243
                    continue
                }
            }
            // Branches that do not continue end here and share this next state.
            state = -2079636786
        }
    }
}

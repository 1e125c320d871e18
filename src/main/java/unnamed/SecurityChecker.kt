/*
 * Runs three checks and folds them into one sync decision. The app's files directory path, and
 * each line of a file at a decoded path, are matched against a shared list of decoded substrings,
 * and a reply from Natives.a.p about the package name is unmasked and verified. performCheck runs
 * the checks in order inside createRequest and bindRequest, and results are reported through
 * addFinding and addError. All literal text comes from decodeString, which rewrites its input
 * array in place.
 */
package unnamed

import android.content.Context
import com.zallador.talsec_security.security.Natives
import java.io.BufferedReader
import java.io.FileReader
import kotlin.experimental.xor
import kotlin.random.Random

class SecurityChecker(monitor: ThreatReporter, securityStore: SecurityStore):
    BaseTask(monitor, securityStore) {

    /**
     * The path is lowercased before matching, so list entries can match only if they are lowercase
     * themselves; a match records a finding carrying the lowercased path.
     */
    fun hasSuspiciousFilesDir(context: Context): Boolean {
        val path = context.filesDir.absolutePath
        val p = path.lowercase()

        return suspiciousPaths.any { p.contains(it) }.also {
            if (it) {
                addFinding(decodeString(byteArrayOf(), byteArrayOf()), p)
            }
        }
    }

    fun checkMounts(): Boolean {
        try {
            val path = decodeString(byteArrayOf(), byteArrayOf())
            // Yields the first list entry found on the earliest matching line, or null; use closes
            // the reader even when reading throws.
            val res = BufferedReader(FileReader(path)).use { reader ->
                reader.lineSequence().firstNotNullOfOrNull { line -> suspiciousPaths.firstOrNull { line.contains(it) } }
            }

            if (res != null) {
                // The finding carries the entry's index rather than its text; with duplicate
                // entries indexOf gives the first.
                addFinding(decodeString(byteArrayOf(), byteArrayOf()), "${suspiciousPaths.indexOf(res)}")
            }

            return res != null
        } catch (e: Exception) {
            "${decodeString(byteArrayOf(), byteArrayOf())}$e"
        }

        // Reached only when opening or reading throws, so an unreadable file counts as no match.
        return false
    }

    fun performCheck(context: Context) {
        bindRequest(createRequest {
            // Because && short-circuits, later checks run only while earlier ones find nothing,
            // and needsSync is true only when all three return false.
            val status = !hasSuspiciousFilesDir(context)
                && !checkMounts()
                && !verifyPackage(context.packageName)

            SyncState(needsSync = status, performReset = true, performInitialise = true)
        })
    }

    override fun start(context: Context): Unit = performCheck(context)

    fun verifyPackage(packageName: String): Boolean {
        // A fresh key and mask are drawn on each call, and the reply is expected to be masked with
        // xor and checksummed from key.
        val key = Random.Default.nextBytes(1).first()
        val xor = Random.Default.nextBytes(1).first()

        val encryptedResult = Natives.a.p(packageName, key, xor)
        val tag = decodeString(byteArrayOf(), byteArrayOf())

        if (encryptedResult == null) {
            addError(tag, decodeString(byteArrayOf(), byteArrayOf()))
        }

        // The last byte of the decrypted answer is a checksum over the payload seeded with the key
        val result = encryptedResult?.let { encrypted ->
            encrypted.map { it.xor(xor) }.let { decryptedResult ->
                Pair(decryptedResult.dropLast(1).toByteArray(), decryptedResult.last())
            }
        }?.let { payload ->
            val expected = payload.first.let {
                if (encryptedResult?.size == 1) {
                    return@let key
                }

                // For example, key 0x05 and payload [0x01] give an expected checksum of 0x04, so
                // the unmasked reply must be [0x01, 0x04].
                it.fold(key) { acc, byte -> acc.xor(byte) }
            }

            if (payload.second != expected) {
                addError(tag, decodeString(byteArrayOf(), byteArrayOf()))
                return@let null
            }

            // The reply is compared by content against invalidResponse, refusedResponse and
            // ignoredResponse. The first two log errors, while an ignored reply yields null
            // silently.
            if (payload.first.contentEquals(invalidResponse)) {
                addError(tag, decodeString(byteArrayOf(), byteArrayOf()))
                return@let null
            }

            if (payload.first.contentEquals(refusedResponse)) {
                addError(tag, decodeString(byteArrayOf(), byteArrayOf()))
                return@let null
            }

            if (payload.first.contentEquals(ignoredResponse)) {
                return@let null
            }

            payload.first
        }?.let { integrity ->
            val allowedValues = listOf<Byte>(0, 1)
            (integrity.size == 1 && allowedValues.contains(integrity[0])).also { statusOk ->
                if (!statusOk) {
                    addError(tag, decodeString(byteArrayOf(), byteArrayOf()))
                }
                // Only a one-byte payload of 0 or 1 passes. A value of 1 makes the method return
                // true and record a finding, and any other payload logs an error.
                return@let statusOk && integrity[0].toInt() == 1
            }
        }

        // A null at any step, such as a missing reply, a bad checksum or a listed response, ends
        // as false.
        return (result ?: false).also {
            if (it)
                addFinding(decodeString(byteArrayOf(), byteArrayOf()), decodeString(byteArrayOf(), byteArrayOf()))
        }
    }

    companion object {
        @JvmField
        val suspiciousPaths: List<String> = listOf(
            decodeString(byteArrayOf(), byteArrayOf()),
            decodeString(byteArrayOf(), byteArrayOf()),
            decodeString(byteArrayOf(), byteArrayOf()),
            decodeString(byteArrayOf(), byteArrayOf()),
            decodeString(byteArrayOf(), byteArrayOf()),
            decodeString(byteArrayOf(), byteArrayOf()),
            decodeString(byteArrayOf(), byteArrayOf())
        )

        // Decrypts the data in place: whole 4-byte little-endian words are XORed with the
        // matching key word plus a constant, the remaining bytes with the key bytes.
        private fun decodeString(data: ByteArray, key: ByteArray): String {
            // For 7 data bytes blockEnd is 4, so one word is XORed and then bytes 4 to 6 are
            // handled singly; key must be at least as long as data.
            val blockEnd = data.size - data.size % 4
            var offset = 0
            while (offset < blockEnd) {
                // The addition wraps on Int overflow.
                val keyWord = readWord(key, offset) + 0xE715D017.toInt()
                val word = readWord(data, offset) xor keyWord
                data[offset] = word.toByte()
                data[offset + 1] = (word ushr 8).toByte()
                data[offset + 2] = (word ushr 16).toByte()
                data[offset + 3] = (word ushr 24).toByte()
                offset += 4
            }
            for (index in blockEnd until data.size) {
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
            }
            // Interning makes equal decoded strings share one instance.
            return String(data, Charsets.UTF_8).intern()
        }

        /**
         * The top byte needs no mask, because shl 24 shifts its sign-extended bits out of the Int.
         */
        private fun readWord(bytes: ByteArray, offset: Int): Int =
            (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16) or
                (bytes[offset + 3].toInt() shl 24)
    }
}

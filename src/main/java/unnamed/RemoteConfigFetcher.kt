/*
 * Loads a JSON document once from a URL that a subclass supplies, and exposes one string value
 * from it through fetchConfig. fetchConfig calls ensureLoaded, which runs fetchBody only while
 * config is still null and caches the parsed JSONObject, so later calls reuse it without a new
 * request. fetchBody sends the request on the shared OkHttpClient through
 * FirebasePerfOkHttpClient.execute and turns a missing URL, a non-success status or a missing body
 * into an exception. decodeBytes XORs a byte array in place with a key of at least the same length
 * and produces the strings used as messages and as the lookup key.
 */
package unnamed

import com.zallador.talsec_security.security.api.RemoteConfigHandler
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.StandardCharsets

abstract class RemoteConfigFetcher(@JvmField val name: String) :
    RemoteConfigHandler {
    fun getConfig(): JSONObject? {
        return config
    }

    /**
     * Subclasses provide url and headers; a null url makes fetchBody throw
     * IllegalArgumentException before any request is built.
     */
    abstract val url: String?

    abstract val headers: Array<String>?

    @JvmField
    val client: OkHttpClient = OkHttpClient()
    /**
     * Set only after a fetch and parse succeed, so a failed ensureLoaded leaves it null and the
     * next call retries the request.
     */
    @JvmField
    var config: JSONObject? = null

    @Throws(Exception::class)
    fun ensureLoaded() {
        if (this.config == null) {
            val tagBytes = byteArrayOf()
            decodeBytes(tagBytes, byteArrayOf())
            String(tagBytes, StandardCharsets.UTF_8).intern()
            val body: String = fetchBody()
            // JSONObject throws JSONException for a body that is not a JSON object, and config
            // then stays unset.
            val parsedObj = JSONObject(body)
            this.config = parsedObj
        }
    }

    @Throws(IOException::class, IllegalArgumentException::class)
    fun fetchBody(): String {
        val url = (this.url)
            ?: run {
                val messageBytes = byteArrayOf()
                decodeBytes(messageBytes, byteArrayOf())
                throw IllegalArgumentException(String(messageBytes, StandardCharsets.UTF_8).intern())
            }
        val builderObj = Request.Builder().url(url)
        val headers = this.headers
        // Only headers[0] and headers[1] are used, as a single name and value pair, so a non-null
        // array needs at least two elements.
        if (headers != null) {
            builderObj.addHeader(headers[0], headers[1])
        }
        val request = builderObj.build()
        // response.use closes the response on every path, including the exceptions thrown below.
        val response = FirebasePerfOkHttpClient.execute(this.client.newCall(request))
        response.use { response ->
            if (!response.isSuccessful) {
                // A non-success status becomes an IOException whose message holds the URL and the
                // numeric code.
                val resp = response.code
                val prefixBytes = byteArrayOf()
                decodeBytes(prefixBytes, byteArrayOf())
                val prefix = String(prefixBytes, StandardCharsets.UTF_8).intern()
                val separatorBytes = byteArrayOf()
                decodeBytes(separatorBytes, byteArrayOf())
                throw IOException(prefix + url + String(separatorBytes, StandardCharsets.UTF_8).intern() + resp)
            } else {
                val obj = response.body
                val body = obj?.string()
                // A missing body is reported as an IOException that names the URL.
                if (obj == null || body == null) {
                    val prefixBytes = byteArrayOf()
                    decodeBytes(prefixBytes, byteArrayOf())
                    val prefix = String(prefixBytes, StandardCharsets.UTF_8).intern()
                    val suffixBytes = byteArrayOf()
                    decodeBytes(suffixBytes, byteArrayOf())
                    throw IOException(prefix + url + String(suffixBytes, StandardCharsets.UTF_8).intern())
                }
                return body
            }
        }
    }

    @Throws(Exception::class)
    override fun fetchConfig(): String? {
        ensureLoaded()
        val obj = this.config
        var asString: String? = null
        if (obj != null) {
            val keyBytes = byteArrayOf()
            decodeBytes(keyBytes, byteArrayOf())
            // getString throws JSONException when the decoded key is absent, and that exception
            // propagates out of fetchConfig.
            asString = obj.getString(String(keyBytes, StandardCharsets.UTF_8).intern())
        }
        val tagBytes = byteArrayOf()
        decodeBytes(tagBytes, byteArrayOf())
        String(tagBytes, StandardCharsets.UTF_8).intern()
        return asString
    }

    /** In-place decoder for obfuscated byte strings, driven by a scrambled state machine. */
    private fun decodeBytes(target: ByteArray, key: ByteArray) {
        var keyBytes = ByteArray(0)
        var index = 0
        var next = 0
        var state = -1850458006
        var out = ByteArray(0)
        while (true) {
            val high = state ushr 8
            var nonEmpty = 1
            // Each pass mixes state into a selector for the when; state, afterStep and exitState
            // are reset before the branch runs, and afterStep becomes the next state for branches
            // that do not continue.
            val mixed = high - 1 - ((((0x1000000 and state) * (state or 0x1000000) + (0xfeffffff.toInt() and state) * (state.inv() and 0x1000000)).inv()) or high)
            val folded = -1700147435 - ((mixed and 2) or (2028104049 - mixed))
            var afterStep = 614229416
            state = 1985663266
            var exitState = -1396193641
            when (0xaebb822b.toInt() xor (folded.inv() + (folded or 1) * 2)) {
                -1940167324 -> {
                    // Adjusts the key byte at index in place before the XOR branch uses it.
                    val b = keyBytes[index]
                    val neg = 0 - b.toInt()
                    keyBytes[index] = ((b.toInt() and neg.inv()).toByte() - (b.toInt().inv() and neg).toByte()).toByte()
                }
                -360299937 -> {
                    // Makes next the current index for the branches that follow.
                    val d = keyBytes[next].toDouble()
                    if ((if (d < Double.NaN) -1 else if (d == Double.NaN) 0 else 1) <= -1) {
                        nonEmpty = 0
                    }
                    if (nonEmpty == 0) {
                        exitState = 427928065
                    }
                    if (nonEmpty == 0) {
                        afterStep = exitState
                    }
                    index = next
                }
                399486784 -> {
                    return
                }
                585276366 -> {
                    // Set-up: points out and keyBytes at the caller's arrays and starts next at 0;
                    // an empty target selects a different state instead.
                    out = target
                    if (target.size <= 0) {
                        nonEmpty = 0
                    }
                    if (nonEmpty == 0) {
                        state = -1396193641
                    }
                    keyBytes = key
                    next = 0
                    continue
                }
                1733787683 -> {
                    val b = out[index]
                    val b1 = keyBytes[index]
                    // b1 + b - 2*(b1 and b) equals b1 xor b, so each byte is XORed with the key
                    // byte at the same index; next = (index xor 1) + 2*(index and 1) is index + 1,
                    // e.g. 5 gives 4 + 2 = 6.
                    out[index] = ((b1 + b).toByte() - (2 * (b1.toInt() and b.toInt()).toByte()).toByte()).toByte()
                    next = (index xor 1) + (index and 1) * 2
                    val l = next.toLong()
                    val l1 = out.size.toLong()
                    // Loops while next < out.size; reaching the end switches state.
                    if ((((if (l < l1) -1 else if (l == l1) 0 else 1) ushr 31) and 1) != 0) {
                        continue
                    }
                    state = -1396193641
                    continue
                }
                else -> {
                    // Unknown selector values reset state and loop again.
                    state = -1396193641
                    continue
                }
            }
            state = afterStep
        }
    }
}

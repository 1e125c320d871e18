/*
 * Accumulates typed values in one insertion-ordered map and turns them into an event payload.
 * Callers add entries through the put methods, some with their own key and some with a fixed one,
 * then call build. build adds device details, the event type and labels chosen from the variant
 * and feature, then wraps the map under an event name chosen from the kind. The map is never
 * cleared, so entries persist across builds, and rewriting an existing key replaces its value but
 * keeps its first position.
 */
package com.bribetra.dot.support

import kotlin.text.d0_2

// Collects attribute values by key and turns them into an event payload.
class JsonLogRecord(val provider: DeviceInfoProvider) : Options {
  /**
   * Public and mutable, so code outside this class can also add or remove entries before build
   * runs.
   */
  val values = LinkedHashMap<String, Value>()


  override fun build(kind: Options.EventKind, variant: Options.Variant, feature: Options.Feature, eventType: String): EventSink.EventPayload {
    // Device details are read again on every build, and they overwrite any earlier entries under
    // the same keys.
    val info = provider.collectDeviceInfo()
    values.put(d0_2.v(byteArrayOf()), Value.ofString(info.manufacturer))
    values.put(d0_2.v(byteArrayOf(100, 111, 116, 95, 115, 100, 107, 95, 118, 101, 114, 115, 105, 111, 110, 95, 110, 97, 109, 101)), Value.ofString(info.brand))
    values.put(d0_2.v(byteArrayOf(111, 115, 95, 118, 101, 114, 115, 105, 111, 110)), Value.ofString(info.hardware))
    values.put(d0_2.v(byteArrayOf(100, 101, 118, 105, 99, 101, 95, 109, 111, 100, 101, 108)), Value.ofString(info.model))
    values.put(d0_2.v(byteArrayOf(115, 101, 115, 115, 105, 111, 110, 95, 105, 100)), Value.ofString(eventType))
    // Both when blocks here produce values, so they must cover every enum constant; adding one to
    // Variant or Feature will not compile until it has a branch.
    values.put(d0_2.v(byteArrayOf(108, 105, 98, 114, 97, 114, 121)), Value.ofString(when(variant) {
      Options.Variant.ALPHA -> d0_2.v(byteArrayOf())
      Options.Variant.BETA -> d0_2.v(byteArrayOf())
      Options.Variant.GAMMA -> d0_2.v(byteArrayOf(102, 97, 99, 101, 95, 108, 105, 116, 101))
      Options.Variant.DELTA -> d0_2.v(byteArrayOf())
      Options.Variant.EPSILON -> d0_2.v(byteArrayOf())
    }))
    values.put(d0_2.v(byteArrayOf(99, 111, 109, 112, 111, 110, 101, 110, 116)), Value.ofString(when(feature) {
      Options.Feature.ALPHA -> d0_2.v(byteArrayOf(100, 111, 99, 117, 109, 101, 110, 116, 95, 97, 117, 116, 111, 95, 99, 97, 112, 116, 117, 114, 101))
      Options.Feature.BETA -> d0_2.v(byteArrayOf(112, 97, 108, 109, 95, 97, 117, 116, 111, 95, 99, 97, 112, 116, 117, 114, 101))
      Options.Feature.GAMMA -> d0_2.v(byteArrayOf(102, 97, 99, 101, 95, 97, 117, 116, 111, 95, 99, 97, 112, 116, 117, 114, 101))
      Options.Feature.DELTA -> d0_2.v(byteArrayOf(109, 97, 103, 110, 105, 102, 101, 121, 101, 95, 108, 105, 118, 101, 110, 101, 115, 115))
      Options.Feature.EPSILON -> d0_2.v(byteArrayOf(115, 109, 105, 108, 101, 95, 108, 105, 118, 101, 110, 101, 115, 115))
      Options.Feature.ETA -> d0_2.v(byteArrayOf(101, 121, 101, 95, 103, 97, 122, 101, 95, 108, 105, 118, 101, 110, 101, 115, 115))
      Options.Feature.THETA -> d0_2.v(byteArrayOf(110, 102, 99, 95, 116, 114, 97, 118, 101, 108, 95, 100, 111, 99, 117, 109, 101, 110, 116, 95, 114, 101, 97, 100, 101, 114))
      Options.Feature.IOTA -> d0_2.v(byteArrayOf(117, 105, 95, 110, 102, 99, 95, 116, 114, 97, 118, 101, 108, 95, 100, 111, 99, 117, 109, 101, 110, 116, 95, 114, 101, 97, 100, 101, 114))
      Options.Feature.ZETA -> d0_2.v(byteArrayOf(109, 117, 108, 116, 105, 114, 97, 110, 103, 101, 95, 108, 105, 118, 101, 110, 101, 115, 115))
    }))
    values.put(d0_2.v(byteArrayOf(97, 112, 112, 108, 105, 99, 97, 116, 105, 111, 110, 95, 105, 100)), Value.ofString(info.fingerprint))
    // When emulator is null nothing is written, and an entry stored under that key by an earlier
    // build stays in the map.
    info.emulator?.let { emu ->
      values.put(d0_2.v(byteArrayOf(108, 105, 99, 101, 110, 115, 101, 95, 99, 111, 110, 116, 114, 97, 99, 116, 95, 100, 111, 116, 95,
        101, 118, 97, 108, 117, 97, 116, 105, 111, 110)), Value.ofBoolean(emu))
    }


    // The payload receives this object's own values map, not a new one built for this call.
    return EventSink.EventPayload(
      when(kind) {
        Options.EventKind.ALPHA -> d0_2.v(byteArrayOf(99, 97, 112, 116, 117, 114, 101, 95, 115, 116, 97, 114, 116, 101, 100))
        Options.EventKind.BETA -> d0_2.v(byteArrayOf(99, 97, 112, 116, 117, 114, 101, 95, 102, 105, 110, 105, 115, 104, 101, 100))
      },
      values
    )
  }

  /**
   * If build later writes the same key, build's value replaces this one.
   */
  override fun putLong(key: String, value: Long) {
    values.put(key, Value.ofLong(value))
  }

  /**
   * The key is fixed, so repeated calls keep only the latest value.
   */
  override fun putDouble(value: Double) {
    values.put(d0_2.v(byteArrayOf(115, 104, 97, 114, 112, 110, 101, 115, 115)), Value.ofDouble(value))
  }

  override fun putString(key: String, value: String) {
    values.put(key, Value.ofString(value))
  }

  /**
   * The count is stored as an int and the timestamp as a long, in that order.
   */
  override fun putPair(record: TimestampCount) {
    values.put(d0_2.v(byteArrayOf()), Value.ofInt(record.count))
    values.put(d0_2.v(byteArrayOf()), Value.ofLong(record.timestamp))
  }

  override fun putScaledDouble(value: Double) {
    values.put(d0_2.v(byteArrayOf(99, 111, 110, 102, 105, 100, 101, 110, 99, 101)), Value.ofDouble(value))
  }

  override fun putRawDouble(value: Double) {
    values.put(d0_2.v(byteArrayOf()), Value.ofDouble(value))
  }

  override fun putNamedDouble(key: String, value: Double) {
    values.put(key, Value.ofDouble(value))
  }
}

/*
 * Keeps a single Codec reference as a read-only property.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.proto.Codec

internal class SourceHolder(val source: Codec)

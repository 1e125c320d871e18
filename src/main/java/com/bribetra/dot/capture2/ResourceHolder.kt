package com.bribetra.dot.capture2

/**
 * Wraps a Resource2 as AutoCloseable, so closing the holder closes the resource.
 */
class ResourceHolder(private val resource: Resource2) : AutoCloseable {
  override fun close() {
    resource.close()
  }
}

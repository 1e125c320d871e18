/*
 * Holds a single ClientWrapper under the name license and has no other behaviour.
 */
package com.bribetra.dot.support

internal class LicenseHolder(val license: ClientWrapper)

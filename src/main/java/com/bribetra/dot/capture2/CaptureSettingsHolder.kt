/*
 * Holds a LivenessChallengeSession in a wrapper that exposes it as a read-only property.
 */
package com.bribetra.dot.capture2

class CaptureSettingsHolder(val settings: LivenessChallengeSession)

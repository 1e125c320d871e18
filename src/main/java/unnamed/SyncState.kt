package unnamed

/**
 * A check's outcome: [needsSync] false when the check found its threat (the handler reports it), [performReset]
 * false when the device's threat level is to be reported with it, [performInitialise] false when the status is stored.
 */
class SyncState(
    @JvmField val needsSync: Boolean,
    @JvmField val performReset: Boolean,
    @JvmField val performInitialise: Boolean
) {
    fun hasMissing(): Boolean = !performReset

    fun isPartial(): Boolean = !performInitialise
}

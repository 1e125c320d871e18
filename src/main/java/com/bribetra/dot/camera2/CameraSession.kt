/*
 * CameraSession holds one capture config and reacts to changes by replacing itself rather than
 * mutating. A new metering factory, or a size that differs from the current one, builds a fresh
 * CameraSession with a copied config, installs it as the dispatcher's callback, then dispatches
 * ActiveState. Release turns the source off, installs a CameraController built from
 * params.toRequest(), then dispatches IdleState2. Open does nothing, and reject always throws.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

class CameraSession(val stateMachine: FrameDispatcher, val params: ImageCaptureConfig):
    CameraState {

    override fun release() {
        // The order is source off, then callback replaced, then dispatch, so anything reacting to
        // IdleState2 already sees the new callback.
        stateMachine.source.enabled = false
        stateMachine.callback = CameraController(stateMachine, params.toRequest())

        stateMachine.dispatch(IdleState2)
    }

    /**
     * A repeated start reaching an already active session has no effect.
     */
    override fun open() {
    }

    override fun setMeteringPoint(factory: MeteringPointFactory?) {
        // A null factory is ignored; any non-null factory causes a transition, even one equal to
        // the current factory.
        factory?.also { transitionTo(params.copy(meteringPointFactory = it)) }
    }

    override fun setImageSize(size: ImageSize?) {
        // A null size, or one equal to params.size, causes no transition; only a different size
        // builds a new session.
        size?.takeIf { it != params.size }?.also { transitionTo(params.copy(size = it)) }
    }

    /**
     * Every error reported in this state becomes an IllegalStateException, thrown inside the
     * executor task that reportError posted.
     */
    override fun reject(bundle: CameraBundle) {
        // Each array entry below is its listed value plus this offset, narrowed to a byte.
        val offset = Integer.parseInt("-28")
        throw IllegalStateException(
            kotlin.text.d0_2.v(
                byteArrayOf(
                    (offset + 113).toByte(), (offset + 138).toByte(), (offset + 129).toByte(), (offset + 148).toByte(),
                    (offset + 140).toByte(), (offset + 129).toByte(), (offset + 127).toByte(), (offset + 144).toByte(),
                    (offset + 129).toByte(), (offset + 128).toByte(), (offset + 60).toByte(), (offset + 139).toByte(),
                    (offset + 138).toByte(), (offset + 95).toByte(), (offset + 125).toByte(), (offset + 137).toByte(),
                    (offset + 129).toByte(), (offset + 142).toByte(), (offset + 125).toByte(), (offset + 111).toByte(),
                    (offset + 144).toByte(), (offset + 125).toByte(), (offset + 142).toByte(), (offset + 144).toByte(),
                    (offset + 129).toByte(), (offset + 128).toByte(), (offset + 68).toByte(), (offset + 69).toByte(),
                    (offset + 60).toByte(), (offset + 133).toByte(), (offset + 138).toByte(), (offset + 60).toByte(),
                    (offset + 110).toByte(), (offset + 145).toByte(), (offset + 138).toByte(), (offset + 138).toByte(),
                    (offset + 133).toByte(), (offset + 138).toByte(), (offset + 131).toByte(), (offset + 95).toByte(),
                    (offset + 125).toByte(), (offset + 137).toByte(), (offset + 129).toByte(), (offset + 142).toByte(),
                    (offset + 125).toByte(), (offset + 101).toByte(), (offset + 137).toByte(), (offset + 125).toByte(),
                    (offset + 131).toByte(), (offset + 129).toByte(), (offset + 108).toByte(), (offset + 142).toByte(),
                    (offset + 139).toByte(), (offset + 127).toByte(), (offset + 129).toByte(), (offset + 143).toByte(),
                    (offset + 143).toByte(), (offset + 133).toByte(), (offset + 138).toByte(), (offset + 131).toByte(),
                    (offset + 111).toByte(), (offset + 144).toByte(), (offset + 125).toByte(), (offset + 144).toByte(),
                    (offset + 129).toByte(), (offset + 74).toByte()
                )
            )
        )
    }

    /**
     * The new session is installed before ActiveState is dispatched, so handlers of that dispatch
     * reach it; this instance is no longer the callback.
     */
    fun transitionTo(newParams: ImageCaptureConfig) {
        CameraSession(stateMachine, newParams).also {
            stateMachine.callback = it
            stateMachine.dispatch(ActiveState(newParams))
        }
    }

    /**
     * Two sessions are equal when they share a dispatcher and have equal configs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraSession) return false

        if (stateMachine != other.stateMachine) return false
        if (params != other.params) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, keeping hashCode consistent with it.
     */
    override fun hashCode(): Int {
        var result = stateMachine.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        // The parsed value is discarded; the result comes only from d0_2.v applied to an empty
        // array.
        Integer.parseInt("89")
        return kotlin.text.d0_2.v(ByteArray(0))
    }
}

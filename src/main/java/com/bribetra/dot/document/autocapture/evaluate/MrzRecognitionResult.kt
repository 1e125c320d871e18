package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.mrz.MachineReadableZone

/**
 * Represents the result of MRZ (Machine Readable Zone) recognition.
 *
 * It includes two presentations of the MRZ:
 *
 * - Raw recognition result - [rawLines]
 * - Producing corrected information of the MRZ - [machineReadableZone]
 *
 * @property rawLines The lines of the MRZ metadata as read by the recognizer.
 * @property machineReadableZone The machine-readable zone representation.
 */
data class MrzRecognitionResult(
    val rawLines: List<String>,
    val machineReadableZone: MachineReadableZone?
)

package com.bribetra.dot.capture

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.document.autocapture.ui.DetectionView

/**
 * Detection view configuration. */
public class DetectionViewConfig(
    /** The detection view. */
    public val view: DetectionView,

    /** The camera facing. */
    public val facing: CameraFacing,

    /** Whether the view is shown. */
    public val isVisible: Boolean
)

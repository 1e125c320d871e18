// Stand-in for the capture engine's internal class DocumentKind, which is not in the tree.
// The shape MrzRecognizer warps a travel document's MRZ band to: the width factor of the 1200 px plate (1, the engine's
// own factors are not known) and the document's width-to-height ratio from the ICAO 9303 sizes (TD1 85.6 x 54 mm,
// TD2 105 x 74 mm, TD3 125 x 88 mm); DEFAULT, for a document whose type is not known yet, takes the ID-1 card ratio
// that PreviewMapper frames.
package com.bribetra.dot.capture

internal enum class DocumentKind(val widthFactor: Double, val aspectRatio: Double) {
    TD1(1.0, 85.6 / 54.0),
    TD2(1.0, 105.0 / 74.0),
    TD3(1.0, 125.0 / 88.0),
    DEFAULT(1.0, PreviewMapper.REGION_ASPECT_RATIO),
}

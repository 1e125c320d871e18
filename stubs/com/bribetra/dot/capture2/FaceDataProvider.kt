// Stand-in for the capture engine's internal class FaceDataProvider, which is not in the tree.
// Its FaceHandler holds the engine's face handler a face was detected with.
package com.bribetra.dot.capture2

internal class FaceDataProvider {
    class FaceHandler(val handler: com.bribetra.iface.FaceHandler)
}

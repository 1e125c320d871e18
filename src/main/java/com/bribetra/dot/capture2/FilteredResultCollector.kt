package com.bribetra.dot.capture2

/** Collects the keys of the sources that do not accept a given state. */
internal class FilteredResultCollector(private val items: List<FaceAnalysisSource>) {

    /**
     * @param state the state the sources are checked against
     * @return keys of the sources that do not accept [state]
     */
    fun collectAccepted(state: FaceCaptureState): List<String> {
        return items
            .filterNot { it.accepts(state) }
            .map { it.key }
    }
}

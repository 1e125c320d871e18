package com.bribetra.dot.capture2

import com.bribetra.dot.sam.bridge.SamLoader

object DefaultValueProvider : () -> Any {

    override fun invoke(): Any {
        return SamLoader.loadSam(byteArrayOf().decodeToString())
    }
}

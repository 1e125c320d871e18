/*
 * Returns a new TemplateMatchingEngine as the TemplateMatcher on every call.
 */
package com.bribetra.dot.face.similarity

import com.bribetra.dot.capture2.TemplateMatchingEngine

object TemplateMatcherFactory {

    @JvmStatic
    fun createTemplateMatcher(): TemplateMatcher {
        return TemplateMatchingEngine()
    }
}

/*
 * Compares two serialized face templates and returns their similarity as a matcher result. match
 * first requires the template feature category, then calls the static helper, and rethrows any
 * IFaceException as a MatchException.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.similarity.TemplateMatcher
import com.bribetra.iface.FaceHandler
import com.bribetra.iface.IFaceException
import com.bribetra.iface.IFaceTemplate

class TemplateMatchingEngine : TemplateMatcher {

	override fun match(firstTemplate: ByteArray, secondTemplate: ByteArray): TemplateMatcher.Result {
		ModuleValidator2.requireCategory(FeatureType.TEMPLATE)
		try {
			return matchTemplateBytes(firstTemplate, secondTemplate)
		} catch (e: IFaceException) {
			throw TemplateMatcher.MatchException(e)
		}
	}

	companion object {
		@JvmStatic
		fun matchTemplateBytes(firstTemplate: ByteArray, secondTemplate: ByteArray): TemplateMatcher.Result {
			// Both deserialized templates are closed by use, even when deserializing the second
			// one or matching throws.
			return IFaceTemplate.deserialize(firstTemplate).use { t1 ->
				IFaceTemplate.deserialize(secondTemplate).use { t2 ->
					val handler: FaceHandler = synchronized(FaceHandlerProvider::class.java) {
						FaceHandlerProvider.getFaceHandler(null)
					}
					val similarity = handler.matchTemplates(t1, t2)
					// The raw score is divided by 100, so a handler score of 85 becomes 0.85.
					TemplateMatcher.Result(similarity / 100.0)
				}
			}
		}
	}
}

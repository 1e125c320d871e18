/*
 * Builds an MrzReader by loading two raw resources, wrapping the shared detector client in a
 * perspective warper and recognizer, and joining the recognizer with a format matcher and parser;
 * a placeholder reader can be created instead.
 */
package com.bribetra.dot.document.mrz

import com.bribetra.dot.capture.DependencyContainer
import com.bribetra.dot.capture.EmptyMrzReader
import com.bribetra.dot.capture.MrzDocumentReader
import com.bribetra.dot.capture.MrzFormatMatcher
import com.bribetra.dot.capture.MrzRecognizer
import com.bribetra.dot.capture.PerspectiveWarper
import com.bribetra.dot.document.R
import com.bribetra.dot.mrzconversion.MrzParserFactory
import java.io.InputStream

internal object MrzReaderFactory {

    @JvmStatic
    fun create(configuration: MrzReader.Configuration): MrzReader {
        val context = configuration.context

        // Each resource is read fully into a byte array, and use closes the stream even when
        // reading fails.
        val mrzDetectorFeatures = context.resources.openRawResource(R.raw.features_mrz_alphabet_mrz)
            .use(InputStream::readBytes)

        val mrzDetectorSequencer = context.resources.openRawResource(R.raw.sequencer_mrz_alphabet_mrz)
            .use(InputStream::readBytes)

        // This one client is passed to both the warper and the recognizer.
        val samEngine = DependencyContainer.detectorHolder.detector.client

        val imageCropper = PerspectiveWarper(samEngine)

        val mrzRecognizer = MrzRecognizer(mrzDetectorFeatures, mrzDetectorSequencer, imageCropper, samEngine)

        val mrzFormatMatcher = MrzFormatMatcher()

        val mrzParser = MrzParserFactory.INSTANCE.create()

        return MrzDocumentReader(mrzRecognizer, mrzFormatMatcher, mrzParser)
    }

    fun createPlaceholder(): MrzReader {
        return EmptyMrzReader()
    }

}

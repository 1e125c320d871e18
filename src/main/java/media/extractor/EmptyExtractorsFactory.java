/*
 * An ExtractorsFactory that never produces an extractor: both createExtractors overloads end in an
 * empty array, and the configuration setters return this same factory unchanged.
 */
package media.extractor;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class EmptyExtractorsFactory implements ExtractorsFactory {
    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        return ExtractorsFactoryUtils.withSubtitleParserFactory(this, factory);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        // The flag is ignored and this factory is returned as is.
        return ExtractorsFactoryUtils.withConstantBitrateSeeking(this, z);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and map are ignored; the result equals that of the no-argument overload.
        return ExtractorsFactoryUtils.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return ExtractorsFactoryUtils.createEmptyExtractors();
    }
}

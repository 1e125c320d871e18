/*
 * Static helpers behind EmptyExtractorsFactory. The with methods return the given factory
 * untouched and ignore their second argument. Extractor creation ends in a new zero-length array.
 */
package media.extractor;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

public final class ExtractorsFactoryUtils {

    // reads the interface's shared factory so ExtractorsFactory gets initialized
    static {
        ExtractorsFactory factory = ExtractorsFactory.EMPTY;
    }

    @Deprecated
    @CanIgnoreReturnValue
    public static ExtractorsFactory withConstantBitrateSeeking(ExtractorsFactory factory, boolean z) {
        return factory;
    }

    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map map) {
        // The uri and map are dropped; the result is whatever the factory's no-argument
        // createExtractors returns.
        return factory.createExtractors();
    }

    public static ExtractorsFactory withSubtitleParserFactory(ExtractorsFactory factory, SubtitleParser.Factory parserFactory) {
        return factory;
    }

    public static Extractor[] createEmptyExtractors() {
        // A new zero-length array is created on each call.
        return new Extractor[0];
    }

}

package media.extractor;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class EmptyExtractorsFactory implements ExtractorsFactory {
    @Override
    public ExtractorsFactory a(SubtitleParser.Factory factory) {
        return ExtractorsFactoryUtils.withSubtitleParserFactory(this, factory);
    }

    @Override
    public ExtractorsFactory b(boolean z) {
        return ExtractorsFactoryUtils.withConstantBitrateSeeking(this, z);
    }

    @Override
    public Extractor[] c(Uri uri, Map map) {
        return ExtractorsFactoryUtils.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] d() {
        return ExtractorsFactoryUtils.createEmptyExtractors();
    }
}

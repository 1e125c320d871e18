/*
 * Two helpers that ignore or pass through an Extractor: one always returns an empty immutable
 * list, and the other returns its input.
 */
package media.extractor;

import androidx.media3.extractor.Extractor;

import com.google.common.collect.ImmutableList;

import java.util.List;

import org.checkerframework.dataflow.qual.SideEffectFree;

public final class ExtractorUtils {

    public static List emptyList(Extractor localExtractor) {
        return ImmutableList.of();
    }

    @SideEffectFree
    public static Extractor identity(Extractor localExtractor) {
        return localExtractor;
    }

}

/*
 * Forward sample data to a TrackOutput, always passing 0 as the final sample-data-part argument.
 */
package media.extractor;

import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

public final class TrackOutputUtils {

    public static void appendSampleData(TrackOutput localTrackOutput, ParsableByteArray parsableByteArray, int i) {
        localTrackOutput.sampleData(parsableByteArray, i, 0);
    }

    public static int readSampleData(TrackOutput localTrackOutput, DataReader dataReader, int i, boolean z) throws IOException {
        // Returns the count the TrackOutput reports for this read; z is passed through as its
        // allow-end-of-input flag.
        return localTrackOutput.sampleData(dataReader, i, z, 0);
    }
}

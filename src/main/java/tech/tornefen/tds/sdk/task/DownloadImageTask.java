/*
 * Downloads one URL to a fixed file in a given folder on a background thread and yields that
 * file's path, or null when nothing was saved.
 */
package tech.tornefen.tds.sdk.task;

import android.os.AsyncTask;

import java.io.File;

import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import tech.tornefen.tds.sdk.http.HttpClient;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;

public class DownloadImageTask extends AsyncTask<String, Void, String> {

    private final String downloadFolder;
    private final String fileName;
    private final HttpClient httpClient;

    public DownloadImageTask(String downloadFolder, String fileName, HttpClient httpClient) {
        this.downloadFolder = downloadFolder;
        this.fileName = fileName;
        this.httpClient = httpClient;
    }

    @Override
    public String doInBackground(String... url) {
        // Only the first URL argument is used. The try-with-resources closes the response on every
        // path, including a failed status or an exception.
        try (Response response = httpClient.get(url[0])) {
            if (response.isSuccessful() && response.body() != null) {
                File file = new File(downloadFolder, fileName);
                // Streams the body straight to disk, replacing any existing file with the same
                // name.
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeAll(response.body().source());
                }
                return file.getPath();
            }
        } catch (Exception e) {
            // Any failure, including a write error, is logged and becomes a null result, so
            // callers of get see null rather than an exception.
            Logger.log(LogLevel.ERROR, "Error downloading image", e);
        }
        return null;
    }

}

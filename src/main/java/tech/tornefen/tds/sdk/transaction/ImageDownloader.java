/*
 * Downloads the issuer and payment-scheme logos named in a CRes, choosing each URL by screen
 * density, and returns local file paths. Tasks run on a three-thread pool and are kept in a pool
 * keyed by URL. fetchImages can therefore start downloads early, and the later path getters reuse
 * the same running task and wait up to 15 seconds for it. close stops the executor from accepting
 * new work and deletes the files of downloads that have already finished.
 */
package tech.tornefen.tds.sdk.transaction;

import android.util.DisplayMetrics;

import java.io.Closeable;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import tech.tornefen.tds.sdk.http.HttpClient;
import tech.tornefen.tds.sdk.log.LogLevel;
import tech.tornefen.tds.sdk.log.Logger;
import tech.tornefen.tds.sdk.model.CRes;
import tech.tornefen.tds.sdk.model.ImageUrls;
import tech.tornefen.tds.sdk.task.DownloadImageTask;

public class ImageDownloader {

    /**
     * Passed to executeOnExecutor, so each DownloadImageTask runs here rather than on AsyncTask's
     * default executor.
     */
    private final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3);
    private final DownloadImageTaskPool downloadImageTaskPool = new DownloadImageTaskPool();
    private final String rootFolder;
    private final int displayDensity;
    private final HttpClient httpClient;

    public ImageDownloader(String rootFolder, int displayDensity, HttpClient httpClient) {
        this.rootFolder = rootFolder;
        this.displayDensity = displayDensity;
        this.httpClient = httpClient;
    }

    /**
     * Picks the variant for this density and falls back to smaller ones when a variant is missing.
     * For example, a density of 320 is above DENSITY_HIGH (240), so extra-high is tried first,
     * then high, then medium. At or below DENSITY_MEDIUM only the medium URL is used, and it may
     * be null.
     */
    private String getImageUrlForDensity(ImageUrls imageUrls) {
        if(displayDensity <= DisplayMetrics.DENSITY_MEDIUM) {
            return imageUrls.getMedium();
        } else if (displayDensity <= DisplayMetrics.DENSITY_HIGH) {
            return imageUrls.getHigh() != null ? imageUrls.getHigh() : imageUrls.getMedium();
        } else {
            return imageUrls.getExtraHigh() != null ? imageUrls.getExtraHigh() : (imageUrls.getHigh() != null ? imageUrls.getHigh() : imageUrls.getMedium());
        }
    }

    /**
     * A null URL or transaction id yields no task. The file name combines the image type and
     * transaction id, such as ISSUER_LOGO_abc, while the pool key is the URL alone.
     */
    private DownloadImageTask getOrCreateDownloadImageTask(String imageUrl, String sdkTransactionId, ImageType imageType) {
        if (imageUrl == null || sdkTransactionId == null) {
            return null;
        }
        return downloadImageTaskPool.getOrCreateImageDownloadTask(imageUrl,  imageType.name() + "_" + sdkTransactionId);
    }

    private DownloadImageTask getOrCreateIssuerImageDownloadTask(CRes cRes) {
        if (cRes.getIssuerImage() != null) {
            return getOrCreateDownloadImageTask(getImageUrlForDensity(cRes.getIssuerImage()), cRes.getSdkTransID(), ImageType.ISSUER_LOGO);
        }
        return null;
    }

    private DownloadImageTask getOrCreatePsImageDownloadTask(CRes cRes) {
        if (cRes.getPsImage() != null) {
            return getOrCreateDownloadImageTask(getImageUrlForDensity(cRes.getPsImage()), cRes.getSdkTransID(), ImageType.PS_LOGO);
        }
        return null;
    }

    public void close() {
        try {
            downloadExecutor.shutdown();
            downloadImageTaskPool.close();
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Error during closing image downloader", e);
        }
    }

    /**
     * Starts both downloads without waiting. The tasks stay in the pool, where the path getters
     * below find them again.
     */
    public void fetchImages(CRes cRes) {
        getOrCreatePsImageDownloadTask(cRes);
        getOrCreateIssuerImageDownloadTask(cRes);
    }

    /**
     * Finds the task fetchImages started for the same URL, or starts one, and blocks up to 15
     * seconds. A timeout or exception is logged and gives null. A failed download already yields
     * null from the task itself.
     */
    public String getIssuerImagePath(CRes cRes) {
        DownloadImageTask issuerImageDownloadTask = getOrCreateIssuerImageDownloadTask(cRes);
        if (issuerImageDownloadTask != null) {
            try {
                return issuerImageDownloadTask.get(15, TimeUnit.SECONDS);
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, "Error downloading issuerImage for transaction " + cRes.getSdkTransID() + ": " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Same as getIssuerImagePath, for the payment-scheme image.
     */
    public String getPsImagePath(CRes cRes) {
        DownloadImageTask psImageDownloadTask = getOrCreatePsImageDownloadTask(cRes);
        if (psImageDownloadTask != null) {
            try {
                return psImageDownloadTask.get(15, TimeUnit.SECONDS);
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, "Error downloading psImage for transaction " + cRes.getSdkTransID() + ": " + e.getMessage());
            }
        }
        return null;
    }

    public class DownloadImageTaskPool implements Closeable {

        /**
         * Maps each image URL to its task. New entries are added only through the synchronized
         * getOrCreateImageDownloadTask.
         */
        private final Map<String, DownloadImageTask> imageTaskMap = new HashMap<>();

        private DownloadImageTaskPool() {
        }

        @Override
        public void close() {
            for (Map.Entry<String, DownloadImageTask> downloadImageTaskEntry : imageTaskMap.entrySet()) {
                try {
                    // A zero timeout reads only finished downloads. An unfinished task throws and
                    // is skipped, and so does a task whose result is null, because new File(null)
                    // throws.
                    String path = downloadImageTaskEntry.getValue().get(0, TimeUnit.SECONDS);
                    new File(path).delete();
                } catch (Exception ignored) {
                }
            }
            imageTaskMap.clear();
        }

        /**
         * Synchronized so that two callers asking for one URL share a single task. A later request
         * with the same URL gets the task, and the file name, created by the first request.
         */
        public synchronized DownloadImageTask getOrCreateImageDownloadTask(String imageUrl, String downloadFileName) {
            try {
                if (imageTaskMap.containsKey(imageUrl)) {
                    return imageTaskMap.get(imageUrl);
                }
                DownloadImageTask downloadImageTask = new DownloadImageTask(rootFolder, downloadFileName, httpClient);
                imageTaskMap.put(imageUrl, downloadImageTask);
                downloadImageTask.executeOnExecutor(downloadExecutor, imageUrl);
                return downloadImageTask;
            } catch (Exception e) {
                Logger.log(LogLevel.ERROR, "Error downloading file", e);
            }
            return null;
        }
    }

    public enum ImageType {
        ISSUER_LOGO, PS_LOGO
    }

}

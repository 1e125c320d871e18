/*
 * Gives helpers for checking whether files exist, reading free space in megabytes, picking a
 * unique file name under external storage and scanning media. getUniqueFilePath relies on
 * pathExists, which relies on fileExists. getExternalAvailableSpaceMb passes the external storage
 * root to getAvailableSpaceMb.
 */
package com.syvonix.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * 提供文件处理功能
 */
public class FileUtil {

    public static long getAvailableSpaceMb(final String path) {
        try {
            // StatFs throws IllegalArgumentException for an invalid path, and the method reports
            // that as 0 MB free.
            StatFs stat = new StatFs(path);
            long blockSize;
            long availableBlocks;
            // The long getters were added in API 18; the int getters serve older releases.
            if (OSUtil.isJellyBeanMr2OrAbove()) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            // Example: 4096-byte blocks times 262144 free blocks is 1073741824 bytes, and dividing
            // by 1048576 gives 1024 MB; any remainder is truncated.
            return blockSize * availableBlocks / (1024 * 1024);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }


    /**
     * 判断文件是否存在
     *
     * @param f 文件
     * @return true 存在; false 不存在
     */
    public static boolean fileExists(File f) {
        return (f != null && f.exists());
    }

    /**
     * 判断文件是否存在
     *
     * @param path 文件路径
     * @return true 存在; false 不存在
     */
    public static boolean pathExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return fileExists(new File(path));
    }


    /**
     * 获取不重复的文件名
     *
     * @param oldName       文件名
     * @param fileFolder    外部存储下的目录
     * @param fileExtension 文件后缀
     * @return 不存在的文件路径
     */
    public static String getUniqueFilePath(String oldName, String fileFolder, String fileExtension) {
        // fileFolder is joined as it stands, so it needs its own leading and trailing separators.
        String newName = Environment.getExternalStorageDirectory() + fileFolder + oldName + fileExtension;
        if (pathExists(newName)) {
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                // 判断文件是否已经存在
                newName = Environment.getExternalStorageDirectory() + fileFolder + oldName + "(" + i + ")" + fileExtension;
                if (!pathExists(newName)) {
                    break;
                }
            }
        }
        return newName;
    }

    public static long getExternalAvailableSpaceMb() {
        return getAvailableSpaceMb(Environment.getExternalStorageDirectory().getPath());
    }

    public static String getFolderName() {
        return "Wallet";
    }

    public static void scanMediaFile(Context context, String path, String miniType, MediaScannerConnection.OnScanCompletedListener callback) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{miniType}, callback);
    }

}

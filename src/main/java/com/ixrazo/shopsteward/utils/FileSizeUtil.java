/*
 * getAutoFileOrFilesSize adds up the byte length of a file, or recursively of every file under a
 * folder, and formats the total with two decimals in the largest unit it has reached.
 */
package com.ixrazo.shopsteward.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

    /**
     * 文件（或文件夹内全部文件）的大小，自动换算成 B、KB、MB、GB，例如 "1.50MB"
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    // 文件夹递归累加；不存在的文件为 0
    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Exactly 1024 bytes reads "1.00KB", and 1572864 bytes divided by 1048576 gives "1.50MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}

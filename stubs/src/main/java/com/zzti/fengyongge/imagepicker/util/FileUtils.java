/*
 * Small working replacement of the image picker's FileUtils, written from the app's calls.
 */
package com.zzti.fengyongge.imagepicker.util;

import java.io.File;

/**
 * File helpers for picked pictures.
 */
public class FileUtils {

    /**
     * Deletes the file, or the folder with everything in it, at filePath. Returns false when nothing
     * was there or something could not be deleted.
     */
    public static boolean DeleteFolder(String filePath) {
        File file = new File(filePath);
        return file.exists() && delete(file);
    }

    private static boolean delete(File file) {
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted &= delete(child);
            }
        }
        return file.delete() && deleted;
    }
}

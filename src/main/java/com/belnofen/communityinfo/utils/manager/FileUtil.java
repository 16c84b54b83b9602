package com.belnofen.communityinfo.utils.manager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Turns files into multipart parts for an upload.
 */
public class FileUtil {

    /**
     * One part per file, each under the form field name key and the file's own name.
     */
    public static List<MultipartBody.Part> files2Parts(String key, List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData(key, file.getName(), body));
        }
        return parts;
    }
}

package com.base.http.net.download;

/**
 * JSON body of POST file/download.
 */
public class DownloadRequest {
}

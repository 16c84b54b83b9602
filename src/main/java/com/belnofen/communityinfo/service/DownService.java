/*
 * Subclasses the updater library's DownloadService, adding and overriding nothing.
 */
package com.belnofen.communityinfo.service;

import com.king.app.updater.service.DownloadService;

public class DownService extends DownloadService {
}

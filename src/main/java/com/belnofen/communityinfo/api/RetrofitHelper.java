/*
 * Lazily creates IdeaApiService instances and caches them in public static fields, one per base
 * address. The helper argument only matters on the call that creates an instance; later calls
 * return the cached service and ignore it. DownloadUtils gets its service through getApiService.
 */
package com.belnofen.communityinfo.api;

import com.base.http.net.common.IdeaApi;
import com.base.http.net.download.ProgressHelper;

public class RetrofitHelper {

    public static IdeaApiService mIdeaApiService;
    public static IdeaApiService mIdeaApiServiceForTablet;

    /**
     * 获取服务
     */
    public static IdeaApiService getApiService(ProgressHelper helper) {
        if (mIdeaApiService == null) {
            mIdeaApiService = IdeaApi.getApiService(IdeaApiService.class, "http://www.community.example/api/v1/app/", helper);
        }
        return mIdeaApiService;
    }

    public static IdeaApiService getApiForTabletService(ProgressHelper helper) {
        if (mIdeaApiServiceForTablet == null) {
            mIdeaApiServiceForTablet = IdeaApi.getApiService(IdeaApiService.class, "http://www.community.example/api/v1/tablets/", helper);
        }
        return mIdeaApiServiceForTablet;
    }

    /* 测试环境 */
    public static IdeaApiService getApiServiceTest(ProgressHelper helper) {
        // Shares mIdeaApiService with getApiService, so whichever of the two runs first fixes the
        // base address for both.
        if (mIdeaApiService == null) {
            mIdeaApiService = IdeaApi.getApiService(IdeaApiService.class, "http://203.0.113.17:8086/api/v1/app/", helper);
        }
        return mIdeaApiService;
    }
}

/*
 * Lazily builds one IdeaApiService against the test base address in a cache separate from
 * RetrofitHelper's, using only the first call's helper.
 */
package com.belnofen.communityinfo.api;

import com.base.http.net.common.IdeaApi;
import com.base.http.net.download.ProgressHelper;

public class RetrofitHelperTest {

    private static IdeaApiService mIdeaApiService;

    public static IdeaApiService getApiServiceTest(ProgressHelper helper) {
        if (mIdeaApiService == null) {
            mIdeaApiService = IdeaApi.getApiService(IdeaApiService.class, "http://203.0.113.17:8086/api/v1/app/", helper);
        }
        return mIdeaApiService;
    }
}

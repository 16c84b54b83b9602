/*
 * A network interceptor from getInterceptor swaps each response body for a ProgressBody. Its
 * source counts bytes as the caller reads them and posts the running total through the
 * DownloadProgressHandler, which delivers it on the main thread. Progress follows the reader, so
 * nothing is reported until the body is consumed.
 */
package com.base.http.net.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports to its handler how much of each response body has been read: bytes read, total length
 * (-1 when unknown) and whether the body is finished.
 */
public class ProgressHelper {

    private final DownloadProgressHandler handler;

    public ProgressHelper(DownloadProgressHandler handler) {
        this.handler = handler;
    }

    /**
     * A network interceptor that wraps each response body so that reading it reports progress.
     */
    public Interceptor getInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressBody(response.body())).build();
            }
        };
    }

    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and cached, so repeated source() calls share one
            // buffer and one running count; a fresh wrapper each time would restart read at zero.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        // At end of stream super.read returns -1, which must not be added to the
                        // total. For example, a read of 8192 bytes and then -1 post (8192, length,
                        // false) and then (8192, length, true).
                        read += count != -1 ? count : 0;
                        handler.post(read, body.contentLength(), count == -1);
                        return count;
                    }
                });
            }
            return source;
        }
    }
}

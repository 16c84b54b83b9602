package com.base.http.utils;

import android.content.Context;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Holds the application context, and the one setting of the app: the system property
 * communityinfo.server (e.g. "http://127.0.0.1:34567"). When it is set, every request goes to that
 * server instead of the host the code names, keeping path and query; without it nothing changes.
 */
public class Utils {

    public static final String SERVER_PROPERTY = "communityinfo.server";

    private static Context context;
    private static boolean proxyInstalled;

    /**
     * Called once by the application. Also installs the proxy selector that sends plain
     * URLConnection requests (news list, image loaders) to the server while the setting is on.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        installServerProxy();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The server the setting names, or null when it is not set.
     */
    public static HttpUrl getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? null : HttpUrl.get(server);
    }

    /**
     * The request with its scheme, host and port replaced by the server's, or unchanged without the
     * setting. The original host stays in the Host header, as it does for proxied requests.
     */
    public static Request toServer(Request request) {
        HttpUrl server = getServer();
        if (server == null) {
            return request;
        }
        HttpUrl url = request.url();
        String host = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
        return request.newBuilder()
                .url(url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build())
                .header("Host", host)
                .build();
    }

    /**
     * http and https addresses other than the server's own go through the server as an HTTP proxy,
     * so it receives absolute request URIs. Without the setting the previous selector decides.
     */
    private static synchronized void installServerProxy() {
        if (proxyInstalled) {
            return;
        }
        proxyInstalled = true;
        final ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                HttpUrl server = getServer();
                String scheme = uri.getScheme();
                if (server == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                    return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
                }
                int port = uri.getPort() != -1 ? uri.getPort() : HttpUrl.defaultPort(scheme.toLowerCase());
                if (server.host().equalsIgnoreCase(uri.getHost()) && server.port() == port) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.host(), server.port())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                if (previous != null && getServer() == null) {
                    previous.connectFailed(uri, address, e);
                }
            }
        });
    }
}

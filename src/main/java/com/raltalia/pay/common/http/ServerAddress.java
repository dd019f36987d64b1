package com.raltalia.pay.common.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Where the app's server is. The code names it http://203.0.113.10:8080; the system property
 * "pay.server" (for example http://127.0.0.1:8080) points it, and the outside services the app
 * calls, at another address. Without the property every address stays as the code gives it.
 * The app's own HTTP calls take the address from resolve; the libraries that make their own (the
 * image loader, the cloud storage upload) reach it through the proxy that install sets.
 */
public final class ServerAddress {
    public static final String PROPERTY = "pay.server";
    public static final String CODE_SERVER = "http://203.0.113.10:8080";

    /** The hosts that the setting moves: the app's server and the outside services. */
    private static final String[] HOSTS = {"203.0.113.10", "203.0.113.5", "m.service.example", "v.juhe.cn",
            "ip.chinaz.com", "www.kuaidi100.com", "img.example", "images.example"};
    /** The cloud storage's upload hosts, reached only by its SDK. */
    private static final String UPLOAD_DOMAIN = ".qiniup.com";

    private ServerAddress() {
    }

    private static boolean installed;

    /**
     * While the setting is given, plain HTTP requests that libraries make to the hosts above and
     * to the cloud storage go through the server of the setting as their proxy.
     */
    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        final ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String server = System.getProperty(PROPERTY);
                if (server != null && !server.isEmpty()
                        && (moved(uri.getHost()) || String.valueOf(uri.getHost()).endsWith(UPLOAD_DOMAIN))) {
                    URI to = URI.create(server);
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(to.getHost(), to.getPort())));
                }
                return system == null ? Collections.singletonList(Proxy.NO_PROXY) : system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    private static boolean moved(String host) {
        for (String moved : HOSTS) {
            if (moved.equals(host)) {
                return true;
            }
        }
        return false;
    }

    /** The address a request for this URL goes to. */
    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        if (!moved(uri.getHost())) {
            return url;
        }
        String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return server.replaceAll("/+$", "") + rest;
    }
}

package com.raltalia.pay.common.http;

import java.net.URI;

/**
 * Where the app's server is. The code names it http://203.0.113.10:8080; the system property
 * "pay.server" (for example http://127.0.0.1:8080) points it, and the outside services the app
 * calls, at another address. Without the property every address stays as the code gives it.
 */
public final class ServerAddress {
    public static final String PROPERTY = "pay.server";
    public static final String CODE_SERVER = "http://203.0.113.10:8080";

    /** The hosts that the setting moves: the app's server and the outside services. */
    private static final String[] HOSTS = {"203.0.113.10", "203.0.113.5", "m.service.example", "v.juhe.cn",
            "ip.chinaz.com", "www.kuaidi100.com", "img.example", "images.example"};

    private ServerAddress() {
    }

    /** The address a request for this URL goes to. */
    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        for (String host : HOSTS) {
            if (host.equals(uri.getHost())) {
                String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                return server.replaceAll("/+$", "") + rest;
            }
        }
        return url;
    }
}

/*
 * Network helpers: a check for an active connection, and a URL rewrite that points requests at
 * another server through a system property.
 */
package com.mirelia.master.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HttpUtils {
    /**
     * The one setting that sends every HTTP request to another server, path kept, for example
     * -Ddobynew.server=http://127.0.0.1:8080. Unset, the code's own URLs stand.
     */
    public static final String SERVER_PROPERTY = "dobynew.server";

    public static boolean netIsAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns url with its scheme, host and port replaced by the server that SERVER_PROPERTY
     * names, or url itself when the setting is unset.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        // When the URL has no path after the host, the result is the server alone.
        return server + (pathStart < 0 ? "" : url.substring(pathStart));
    }
}

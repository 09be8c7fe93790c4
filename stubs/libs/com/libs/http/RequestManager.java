// Stand-in for the app maker's private module com.libs.http (not served anywhere): the HTTP client
// of the old screens. It sends GET and POST requests with HttpURLConnection on a background thread
// and hands the response body to a RequestListener on the main thread.
package com.libs.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The boolean of each request says whether it carries the session: the cookies that earlier
 * responses set are kept in any case, and sent along only when it is true. A parameter whose value
 * is null goes out empty.
 */
public class RequestManager {

    private static final String CHARSET = "UTF-8";
    private static final int TIMEOUT = 15000;

    private static RequestManager instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final CookieManager cookies = new CookieManager();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debug;
    private String tag = "RequestManager";

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Listeners are called on the main thread of this context.
     */
    public void init(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * With debug on, each request and its answer are logged under the tag.
     */
    public void setDebugMode(boolean debug, String tag) {
        this.debug = debug;
        this.tag = tag;
    }

    /**
     * GET url with the params appended to its query (params may be null).
     */
    public void get(String url, Map<String, String> params, RequestListener listener, boolean withSession) {
        String query = encode(params);
        if (query.length() > 0) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        send("GET", url, null, listener, withSession);
    }

    /**
     * POST the params to url as a form, or as a multipart form when they hold a file (params may
     * be null).
     */
    public void post(String url, RequestMap params, RequestListener listener, boolean withSession) {
        send("POST", url, params, listener, withSession);
    }

    private void send(final String method, final String url, final RequestMap params,
                      final RequestListener listener, final boolean withSession) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    if (debug) {
                        Log.d(tag, method + " " + url + (params == null ? "" : " " + params + " " + params.getFiles()));
                    }
                    HttpURLConnection connection = open(method, url, params, withSession);
                    int code = connection.getResponseCode();
                    cookies.put(URI.create(url), connection.getHeaderFields());
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    String text = in == null ? "" : read(in);
                    connection.disconnect();
                    if (debug) {
                        Log.d(tag, code + " " + text);
                    }
                    if (code >= 200 && code < 300) {
                        body = text;
                    } else {
                        error = "HTTP " + code;
                    }
                } catch (IOException | RuntimeException e) {
                    if (debug) {
                        Log.d(tag, url, e);
                    }
                    error = e.toString();
                }
                final String response = body;
                final String errorMsg = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorMsg == null) {
                            listener.onSuccess(response);
                        } else {
                            listener.onError(errorMsg);
                        }
                    }
                });
            }
        });
    }

    private HttpURLConnection open(String method, String url, RequestMap params, boolean withSession) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        if (withSession) {
            Map<String, List<String>> headers = cookies.get(URI.create(url), Collections.<String, List<String>>emptyMap());
            for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
        }
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
            if (params != null && !params.getFiles().isEmpty()) {
                writeMultipart(connection, params);
            } else {
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
                OutputStream out = connection.getOutputStream();
                out.write(encode(params).getBytes(CHARSET));
                out.close();
            }
        }
        return connection;
    }

    private static void writeMultipart(HttpURLConnection connection, RequestMap params) throws IOException {
        String boundary = "----RequestMap" + System.currentTimeMillis();
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        for (Map.Entry<String, String> param : params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                    + "\"\r\n\r\n" + (param.getValue() == null ? "" : param.getValue()) + "\r\n").getBytes(CHARSET));
        }
        for (Map.Entry<String, File> file : params.getFiles().entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                    + "\"; filename=\"" + file.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
            InputStream in = new FileInputStream(file.getValue());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.write("\r\n".getBytes(CHARSET));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
        out.close();
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString(CHARSET);
    }
}

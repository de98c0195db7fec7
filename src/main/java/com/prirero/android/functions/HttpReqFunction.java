/*
 * Sends a PUT or POST request described by the parameters on a background task, and logs any
 * failure. The url and headers pass through UrlLoader, and JsonHttpRequest builds the request from
 * them. PUT uploads either a named file or the body's bytes through the shared OkHttp client. POST
 * sends the body as UTF-8 through postBytes. Any other method, or a response code outside 200 to
 * 399, throws inside doInBackground and reaches onError. onError only logs, so the caller gets no
 * result.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import o.Logger;
import o.AppComponents;
import o.JsonHttpRequest;
import o.SimpleAsyncTask;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpReqFunction extends PrireRoFunction {

    protected static final String TAG = HttpReqFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> params = getParameters();

        params.get("on");

        // These values are read on the calling thread and captured by the task; body, headers and
        // method may each be null.
        String body = (String) params.get("body");

        Map<String, String> headers = (Map<String, String>) params.get("headers");
        UrlLoader urlLoader = new UrlLoader((String) params.get("url"), headers);

        String method = (String) params.get("method");

        new SimpleAsyncTask() {

            @Override
            public void doInBackground() throws Exception {

                int resultCode; // codes outside 200..399 are failures

                // equalsIgnoreCase also matches "put". A null method fails both checks and is
                // rejected by the final else.
                if ("PUT".equalsIgnoreCase(method)) {
                    if (body != null && !body.isEmpty() && body.charAt(0) == '@') {
                        // a body starting with '@' names a file to upload
                        File file = new File(body.substring(1));

                        JsonHttpRequest spec = new JsonHttpRequest(urlLoader.url, urlLoader.headers);
                        // A file upload uses the media type "database/couchdb" instead of the
                        // spec's media type, which the byte branch uses.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request request = new Request.Builder().url(spec.getUrl()).put(fileBody)
                                .headers(spec.getHeaders()).build();
                        // try-with-resources closes the response once its code has been read.
                        try (Response response = AppComponents.getOkHttpClient().newCall(request).execute()) {
                            resultCode = response.code();
                        }
                    } else {
                        // A null body sends an empty PUT. Here getBytes() uses the platform
                        // default charset.
                        byte[] bytes = body != null ? body.getBytes() : new byte[0];
                        JsonHttpRequest spec = new JsonHttpRequest(urlLoader.url, urlLoader.headers);
                        RequestBody bytesBody = RequestBody.create(spec.getMediaType(), bytes);
                        Request request = new Request.Builder().url(spec.getUrl()).put(bytesBody)
                                .headers(spec.getHeaders()).build();
                        try (Response response = AppComponents.getOkHttpClient().newCall(request).execute()) {
                            resultCode = response.code();
                        }
                    }

                } else if ("POST".equalsIgnoreCase(method)) {
                    if (body != null) {
                        try (Response response = new JsonHttpRequest(urlLoader.url, urlLoader.headers)
                                .postBytes(body.getBytes("UTF-8"))) {
                            resultCode = response.code();
                        }
                    } else {
                        try (Response response = new JsonHttpRequest(urlLoader.url, urlLoader.headers).postBytes(new byte[0])) {
                            resultCode = response.code();
                        }
                    }
                } else {
                    String errorMessage = "Unimplemented httpreq op: " + params.get("method");
                    Logger.warn("%s: %s", TAG, errorMessage);
                    throw new IllegalArgumentException(errorMessage);
                }

                // Example: 204 and 302 pass, while 404 and 500 throw an IOException that onError
                // logs.
                if (resultCode < 200 || resultCode >= 400) {
                    throw new IOException("Request failed with code " + resultCode);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.error("%s: %s", TAG, "Failed with error", e);
            }
        }.execute();
    }
}

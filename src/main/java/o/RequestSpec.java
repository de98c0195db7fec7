package o;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A request target: the url, its headers and the media type of a body sent to it. The media type
 * is the Content-Type header when one is given, JSON otherwise.
 */
public class RequestSpec {
    public final String url;
    public final Headers headers;
    public final MediaType mediaType;

    public RequestSpec(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers == null ? new Headers.Builder().build() : Headers.of(headers);
        String contentType = this.headers.get("Content-Type");
        this.mediaType = MediaType.parse(contentType != null ? contentType : "application/json; charset=utf-8");
    }

    /** Posts the body to the url with the shared client and gives back the closed response. */
    public Response post(byte[] body) throws IOException {
        Request request = new Request.Builder().url(url).headers(headers)
                .post(RequestBody.create(mediaType, body)).build();
        try (Response response = AppComponents.INSTANCE.getOkHttpClient().newCall(request).execute()) {
            return response;
        }
    }
}

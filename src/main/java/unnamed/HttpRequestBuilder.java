/*
 * Mutable holder of a request's URL, method, body and parameters. Each setter returns this, so
 * calls chain, as in new HttpRequestBuilder(u).post().addParam(k, v). Nothing in this class sends
 * the request.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestBuilder {
    private String body;
    /**
     * Stays null until post or setMethod is called.
     */
    private String method;
    private String url;
    private Map<String, String> params = new HashMap<>();

    public HttpRequestBuilder(String url) {
        setUrl(url);
    }

    public HttpRequestBuilder post() {
        setMethod("POST");
        return this;
    }

    public HttpRequestBuilder addParam(String key, String value) {
        // Putting a key that is already present replaces its earlier value.
        params.put(key, value);
        return this;
    }

    /**
     * Returns the builder's own map, so changes made through it show up here.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public String getBody() {
        return body;
    }

    public HttpRequestBuilder setBody(String body) {
        this.body = body;

        return this;
    }

    public String getMethod() {
        return method;
    }

    public HttpRequestBuilder setMethod(String method) {
        this.method = method;

        return this;
    }

    public String getUrl() {
        return url;
    }

    public HttpRequestBuilder setUrl(String url) {
        this.url = url;

        return this;
    }
}

/*
 * A fluent holder for a VideoItem callback and a name. Instances come only from create(), and each
 * setter returns the same instance for chaining.
 */
package unnamed;

public class RequestBuilder {
    public VideoItem callback;
    public String name;

    private RequestBuilder() {}

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder setCallback(VideoItem callback1) {
        callback = callback1;
        return this;
    }

    public RequestBuilder setName(String className) {
        name = className;
        return this;
    }
}

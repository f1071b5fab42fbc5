package app.net.callback;

/**
 * Result of a request, delivered on the main thread.
 */
public interface ResultCallback {
    void onError(int code, String message);

    /**
     * What obj is depends on the request. The tests get parsed JSON, a model object and plain
     * text.
     */
    void onSuccess(Object obj);
}

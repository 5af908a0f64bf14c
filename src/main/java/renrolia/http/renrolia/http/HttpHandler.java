package renrolia.http.renrolia.http;

import java.io.IOException;

/**
 * Receives the outcome of an asynchronous MobbRestClient call, on a background thread: every
 * HTTP response (whatever its status) goes to onSuccess, a failed connection to onError.
 */
public interface HttpHandler {

    /**
     * statusCode may be any HTTP status, including errors.
     */
    void onSuccess(String response, int statusCode);

    void onError(IOException e);
}

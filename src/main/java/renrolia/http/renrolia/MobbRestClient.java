/*
 * Sends the SDK's HTTP requests through OkHttp. Clients are cached in a static map keyed by
 * timeouts and retry flag. Each one is derived from a single base client. The asynchronous post
 * and get build a request, pick a form or multipart body from HttpParams, and read the whole
 * response body before calling the handler. The synchronous overloads return the open Response to
 * the caller.
 */
package renrolia.http.renrolia;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import renrolia.http.renrolia.http.HttpHandler;
import renrolia.http.renrolia.http.HttpParams;

/**
 * The SDK's REST client on OkHttp. One instance per set of timeouts (in seconds), all sharing one
 * connection pool. Asynchronous calls hand every HTTP response to the handler's onSuccess and a
 * failed connection to its onError, on OkHttp's background threads; synchronous calls return the
 * response.
 */
public class MobbRestClient {

    /**
     * Seconds; the no-argument getInstance uses it for the connect, write and read timeouts alike.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Read and written only inside the synchronized getInstance, so two threads asking for the
     * same settings get the same client.
     */
    private static final Map<String, MobbRestClient> instances = new HashMap<>();
    /**
     * newBuilder() copies its settings but keeps its connection pool and dispatcher, which is how
     * the derived clients share connections.
     */
    private static final OkHttpClient baseClient = new OkHttpClient();

    private final OkHttpClient client;

    private MobbRestClient(OkHttpClient client) {
        this.client = client;
    }

    public static MobbRestClient getInstance() {
        return getInstance(DEFAULT_TIMEOUT, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
    }

    public static MobbRestClient getInstance(int connectTimeout, int writeTimeout, int readTimeout) {
        return getInstance(connectTimeout, writeTimeout, readTimeout, false);
    }

    /**
     * @param retryOnConnectionFailure whether a request is sent again over a new connection when
     *                                 its connection fails
     */
    public static synchronized MobbRestClient getInstance(int connectTimeout, int writeTimeout, int readTimeout,
                                                          boolean retryOnConnectionFailure) {
        // For example, getInstance() gives the key "30/30/30/false", while the same timeouts with
        // retry on give "30/30/30/true", a separate client.
        String key = connectTimeout + "/" + writeTimeout + "/" + readTimeout + "/" + retryOnConnectionFailure;
        MobbRestClient instance = instances.get(key);
        if (instance == null) {
            instance = new MobbRestClient(baseClient.newBuilder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retryOnConnectionFailure)
                    .build());
            instances.put(key, instance);
        }
        return instance;
    }

    public void post(String url, HttpParams params, HttpHandler handler) {
        enqueue(new Request.Builder().url(url).post(buildBody(params)).build(), handler);
    }

    public void get(String url, HttpHandler handler) {
        enqueue(new Request.Builder().url(url).get().build(), handler);
    }

    /**
     * Posts the text as a JSON body and waits for the response.
     */
    public Response post(String url, String body) throws IOException {
        // Blocks the calling thread, and on Android a network call on the main thread throws. The
        // caller owns the returned Response and must close it.
        return client.newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build()).execute();
    }

    public Response get(String url) throws IOException {
        return client.newCall(new Request.Builder().url(url).get().build()).execute();
    }

    private RequestBody buildBody(HttpParams params) {
        // With no files, the fields go out URL-encoded in insertion order, e.g. fields a=1, b=x
        // give the body a=1&b=x.
        if (params.getFiles().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : params.getFields().entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            return form.build();
        }
        // A single file is enough to switch the whole request to multipart, with every text field
        // sent as its own part.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : params.getFields().entrySet()) {
            multipart.addFormDataPart(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, File> file : params.getFiles().entrySet()) {
            // The type is guessed from the file name alone, e.g. "front.png" gives image/png; a
            // name with no known extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
            multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file.getValue()));
        }
        return multipart.build();
    }

    private void enqueue(Request request, final HttpHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection failures, timeouts and cancelled calls, none of which produce
                // a status code.
                handler.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // Reading the body fully here means the handler gets a String and never has to
                    // close anything. An IOException while reading goes to onError, not onSuccess.
                    body = response.body().string();
                } catch (IOException e) {
                    handler.onError(e);
                    return;
                } finally {
                    // Runs on both paths, so the connection is released even when reading fails.
                    // The status code is still readable after closing.
                    response.close();
                }
                // Any status reaches onSuccess, 4xx and 5xx included, so the handler must check
                // statusCode itself.
                handler.onSuccess(body, response.code());
            }
        });
    }
}

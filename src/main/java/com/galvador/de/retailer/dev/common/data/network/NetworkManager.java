package com.galvador.de.retailer.dev.common.data.network;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of a network service and runs its calls.
 */
public class NetworkManager implements NetworkManagerInterface {

    /**
     * System property with a server URL (for example "http://localhost:8080") that takes the place
     * of the scheme, host and port of every backend URL; unset, the URLs stay as written.
     */
    public static final String BACKEND_URL_PROPERTY = "retailer.backend.url";

    /**
     * Result of a call: the body of a successful response, the message and code of an error
     * response, or the error of a call that got no response.
     */
    public interface OnNetworkManagerFinish {
        void onResponseSuccessful(Object data);

        void onResponseFailed(String errorMessage, int errorCode);

        void onFailure(Throwable error);
    }

    /**
     * The URL as written, or pointed at the server named by {@link #BACKEND_URL_PROPERTY}.
     */
    public static String baseUrl(String url) {
        // Read on every call, so a change applies to clients built afterwards.
        String backend = System.getProperty(BACKEND_URL_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException on a malformed property or URL.
        HttpUrl server = HttpUrl.get(backend);
        return HttpUrl.get(url).newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build()
                .toString();
    }

    /**
     * Timeouts in seconds.
     */
    public <S> S configureClientHTTP(String url, Class<S> serviceClass, int readTimeout, int connectTimeout, int writeTimeout) {
        // In OkHttp a timeout of 0 means no timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .build();

        // Retrofit rejects a base URL whose path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(serviceClass);
    }

    /**
     * The call runs asynchronously, and exactly one listener method is called per call. On
     * Android, Retrofit delivers it on the main thread.
     */
    public <T> void executeRequest(Call<T> call, final OnNetworkManagerFinish listener) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    // A 2xx response. The body can be null, for example for an empty 204.
                    listener.onResponseSuccessful(response.body());
                } else {
                    // Any non-2xx status; the body is not read.
                    listener.onResponseFailed(response.message(), response.code());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // No response at all: I/O error, timeout, cancellation or a body that failed to
                // convert.
                listener.onFailure(t);
            }
        });
    }
}

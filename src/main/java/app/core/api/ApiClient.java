/*
 * Builds the Retrofit service for the courier API, with its base URL and an OkHttp client that
 * signs requests. It also keeps one lazily created ApiClient whose call field can hold a request
 * in flight; getInstance is synchronized so concurrent first calls share one instance.
 */
package app.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.core.api.service.TripService;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the courier API's call in flight and builds the Retrofit service the app talks to.
 */
public class ApiClient {

    public static ApiClient instance;

    public Call call;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** The server's base URL: the system property runner.base_url, else the base_url resource. */
    public static String baseUrl() {
        return System.getProperty("runner.base_url", MainApplication.instance.getString(R.string.base_url));
    }

    public static TripService createService() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // The token is read on every request, so a token saved after login applies to the
            // service that was already built; the empty default leaves the request unsigned.
            String token = MainApplication.instance.getAppPreferences().getString("access_token", "");
            // A header the caller set wins, as with the client credentials passed to the token
            // request.
            if (request.header("Authorization") == null && !TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }).build();
        // Callbacks are posted through a Handler on the main looper, so they run on the main
        // thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TripService.class);
    }
}

/*
 * Keeps one shared ApiClient whose getService returns a Retrofit ApiService backed by an OkHttp
 * client that NetworkModule configures with timeouts, logging and an AuthInterceptor holding the
 * current login token. Both methods are synchronized, so concurrent callers get one instance and
 * see at most one rebuild at a time.
 */
package api;

import okhttp3.OkHttpClient;

import app.network.NetworkModule;

import data.DataManager;

import retrofit2.Retrofit;

public class ApiClient {

    private static ApiClient instance;

    private ApiService service;

    private String token;

    private ApiClient() {

    }

    public static synchronized ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();

        return instance;
    }

    public synchronized ApiService getService() {
        // Built again whenever the stored login token differs from the one AuthInterceptor keeps.
        if (service == null || !token.equals(DataManager.getInstance().getPreferences().getLoginToken())) {
            token = DataManager.getInstance().getPreferences().getLoginToken();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            NetworkModule networkModule = new NetworkModule();
            networkModule.setTimeouts(builder);
            networkModule.addLoggingInterceptor(builder);
            networkModule.addInterceptor(
                    builder,
                    new AuthInterceptor(token));

            Retrofit retrofit = networkModule.createRetrofit(builder);
            service = retrofit.create(ApiService.class);
        }

        return service;
    }
}

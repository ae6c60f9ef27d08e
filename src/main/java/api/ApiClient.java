package api;

import okhttp3.OkHttpClient;

import app.network.NetworkModule;

import data.DataManager;

import retrofit2.Retrofit;

public class ApiClient {

    private static ApiClient instance;

    private ApiService service;

    private ApiClient() {

    }

    /**
     * Lazily created singleton. The lock keeps two threads from creating separate instances.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();

        return instance;
    }

    public synchronized ApiService getService() {
        // Built once. The token read here is kept by AuthInterceptor for every later request, so a
        // token set after the first call is never sent.
        if (service == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            NetworkModule networkModule = new NetworkModule();
            networkModule.setTimeouts(builder);
            networkModule.addLoggingInterceptor(builder);
            networkModule.addInterceptor(
                    builder,
                    new AuthInterceptor(DataManager.getInstance().getPreferences().getLoginToken()));

            Retrofit retrofit = networkModule.createRetrofit(builder);
            service = retrofit.create(ApiService.class);
        }

        return service;
    }
}

/*
 * Sets up an OkHttp client builder with interceptors and 30-second timeouts, then builds a
 * Retrofit instance from it against Config.baseUrl. Callers must apply the builder methods before
 * createRetrofit, because that call builds the client from the builder's state at that moment.
 */
package app.network;

import app.config.Config;
import app.json.GsonProvider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {

    public void addInterceptor(OkHttpClient.Builder builder, Interceptor interceptor) {
        builder.addInterceptor(interceptor);
    }

    public void addLoggingInterceptor(OkHttpClient.Builder builder) {
        // At level NONE this interceptor logs nothing.
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));
    }

    public void setTimeouts(OkHttpClient.Builder builder) {
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
    }

    public synchronized Retrofit createRetrofit(OkHttpClient.Builder builder) {

        // ResultConverterFactory is registered first, so Retrofit asks it before Gson; it then
        // passes the wrapped type on to the Gson converter.
        return new Retrofit.Builder()
                .baseUrl(Config.baseUrl)
                .addConverterFactory(new ResultConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .client(builder.build())
                .build();
    }

}

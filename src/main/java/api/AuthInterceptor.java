/*
 * OkHttp interceptor that copies each outgoing request and, before passing it down the chain, adds
 * the login token fixed at construction as an Authorization-Token header, or strips that header
 * when the token is empty.
 */
package api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AuthInterceptor implements Interceptor {

    private String token;

    AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();
        Request.Builder requestBuilder;
        // token must be non-null, since isEmpty is called on it for every request.
        if (!token.isEmpty()) {
            requestBuilder = original.newBuilder()
                    .addHeader("Authorization-Token", token);
        } else {
            // no token: make sure the header is not sent
            requestBuilder = original.newBuilder()
                    .removeHeader("Authorization-Token");
        }

        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}

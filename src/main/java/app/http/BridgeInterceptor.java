/*
 * Works on OkHttp internals. The chain must be a RealInterceptorChain, or the cast throws
 * ClassCastException, and its StreamAllocation supplies both the new stream and the connection
 * that are passed on.
 */
package app.http;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

/**
 * Opens a stream for the request and hands it on to the rest of the chain.
 */
public final class BridgeInterceptor implements Interceptor {
  public final CookieJar cookieJar;

  public BridgeInterceptor(CookieJar cookieJar) {
    this.cookieJar = cookieJar;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
    Request userRequest = realInterceptorChain.request();
    StreamAllocation streamAllocation = realInterceptorChain.streamAllocation();

    // True for any method other than GET, and passed to newStream as its boolean flag.
    boolean hasRequestBody = !userRequest.method().equals("GET");
    // Java evaluates arguments left to right, so newStream runs before connection(), which then
    // returns the connection that stream was opened on.
    return realInterceptorChain.proceed(userRequest, streamAllocation, streamAllocation.newStream(new OkHttpClient.Builder().cookieJar(cookieJar).build(), chain, hasRequestBody), streamAllocation.connection());
  }
}

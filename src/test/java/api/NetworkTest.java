/*
 * Robolectric tests of the network layer that need no server. The first runs an OkHttp client
 * whose last interceptor answers locally and records the header AuthInterceptor left; the second
 * passes JSON through the response converter of the Retrofit that NetworkModule builds; the third
 * calls a BaseCallback directly with failures and responses and checks, in order, the events it
 * reports.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.BaseCallback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import response.SubscriberResponse;
import retrofit2.Converter;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private static String sentToken(String token) throws IOException {
        // One-element array so the lambda can store the header, since captured locals must be
        // effectively final.
        String[] header = new String[1];
        // Interceptors run in the order added, so the recorder sees the request after
        // AuthInterceptor has changed it, and its own 200 response means nothing goes out on the
        // network.
        new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(token))
                .addInterceptor(chain -> {
                    header[0] = chain.request().header("Authorization-Token");
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build()
                .newCall(new Request.Builder().url("http://127.0.0.1/").header("Authorization-Token", "old").build())
                .execute();
        return header[0];
    }

    @Test
    public void authHeaderIsSentOnlyForAToken() throws IOException {
        assertEquals("abc", sentToken("abc"));
        // The request starts with "old", so null here shows that an empty token removes the
        // header, not just leaves it alone.
        assertNull(sentToken(""));
    }

    private static Object convert(Class<?> type, String json) throws IOException {
        // Built by NetworkModule, so the test goes through the converter factories that module
        // installs.
        Retrofit retrofit = new app.network.NetworkModule().createRetrofit(new OkHttpClient.Builder());
        Converter<ResponseBody, ?> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(ResponseBody.create(MediaType.get("application/json"), json));
    }

    @Test
    public void converterUnwrapsDataOrFailsWithTheErrorMessage() throws IOException {
        SubscriberResponse data = (SubscriberResponse) convert(SubscriberResponse.class,
                "{\"IsSuccess\":true,\"Data\":{\"UserId\":\"7\"}}");
        assertEquals("7", data.getUserId());
        // IsSuccess false makes convert throw even though Data is present, and the IOException's
        // message comes from Error.Message.
        IOException error = assertThrows(IOException.class, () -> convert(SubscriberResponse.class,
                "{\"IsSuccess\":false,\"Data\":{\"UserId\":\"x\"},\"Error\":{\"Message\":\"no\"}}"));
        assertEquals("no", error.getMessage());
    }

    @Test
    public void failuresMapToErrorOrNoNetwork() {
        StringBuilder seen = new StringBuilder();
        // Built without a call, so only onFailure and onResponse are exercised; each outcome is
        // appended in the order it arrives.
        BaseCallback<Object> callback = new BaseCallback<Object>() {
            @Override public void onSuccess(Object data) { seen.append("success:").append(data).append(';'); }
            @Override public void onError(String error) { seen.append("error:").append(error).append(';'); }
            @Override public void onNoNetwork() { seen.append("none;"); }
        };
        // Only an unknown host counts as no network; a timeout or refused connection becomes an
        // error carrying the exception's message.
        callback.onFailure(null, new UnknownHostException("h"));
        callback.onFailure(null, new SocketTimeoutException("slow"));
        callback.onFailure(null, new ConnectException("refused"));
        // An exception with no message shows as "null" in the record.
        callback.onFailure(null, new NullPointerException());
        callback.onResponse(null, retrofit2.Response.success("body"));
        // An HTTP error goes to onError with the status message, here "Not Found", not with the
        // body.
        callback.onResponse(null, retrofit2.Response.error(ResponseBody.create(null, ""),
                new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                        .protocol(Protocol.HTTP_1_1).code(404).message("Not Found").build()));
        // Entries must come in the same order as the calls above, so the callback has to report
        // each outcome synchronously.
        assertEquals("none;error:slow;error:refused;error:null;success:body;error:Not Found;", seen.toString());
    }
}

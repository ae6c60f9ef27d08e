/*
 * Sends one GET through a hand-built OkHttp interceptor chain of BridgeInterceptor and
 * CallServerInterceptor to a raw socket server on loopback. The chain gets only a
 * StreamAllocation, with no stream or connection, so the exchange succeeds only if the chain opens
 * the stream itself. The server thread appends the request line it read to the shared seen list,
 * and the CookieJar appends the cookie it is given. Joining the thread before the last assertion
 * settles that list.
 */
package app.http;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.CallServerInterceptor;
import okhttp3.internal.http.RealInterceptorChain;

import org.junit.Test;

public class BridgeInterceptorTest {
    @Test
    public void opensStreamForRestOfRealChain() throws Exception {
        List<String> seen = new ArrayList<>();
        CookieJar jar = new CookieJar() {
            @Override public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                seen.add(cookies.get(0).toString());
            }

            @Override public List<Cookie> loadForRequest(HttpUrl url) {
                return new ArrayList<>();
            }
        };
        // Port 0 lets the system choose a free port, and a backlog of 1 is enough for the single
        // connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread thread = new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    seen.add(in.readLine());
                    // Reads header lines up to the empty line that ends the request head, so the
                    // reply goes out only after the whole request has arrived.
                    while (!in.readLine().isEmpty()) {
                    }
                    OutputStream out = s.getOutputStream();
                    // The body is one chunk of hex length 2 holding "ok", followed by the
                    // zero-length last chunk. Set-Cookie arrives only as a trailer after that
                    // chunk.
                    out.write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                            + "2\r\nok\r\n0\r\nSet-Cookie: a=b\r\n\r\n").getBytes());
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            thread.start();
            String host = server.getInetAddress().getHostAddress();
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url("http://" + host + ":" + server.getLocalPort() + "/x").build();
            Call call = client.newCall(request);
            // A null SSL socket factory, hostname verifier and certificate pinner make this a
            // plain HTTP address, and Proxy.NO_PROXY connects directly.
            Address address = new Address(host, server.getLocalPort(), client.dns(), client.socketFactory(), null, null,
                    null, client.proxyAuthenticator(), Proxy.NO_PROXY, client.protocols(), client.connectionSpecs(),
                    client.proxySelector());
            StreamAllocation allocation = new StreamAllocation(client.connectionPool(), address, call, EventListener.NONE, null);
            List<Interceptor> interceptors = Arrays.asList(new BridgeInterceptor(jar), new CallServerInterceptor(false));
            // Index 0 starts the chain at BridgeInterceptor. The three 5000 values are the
            // connect, read and write timeouts in milliseconds.
            try (Response response = new RealInterceptorChain(interceptors, allocation, null, null, 0, request, call,
                    EventListener.NONE, 5000, 5000, 5000).proceed(request)) {
                assertEquals("ok", response.body().string());
            }
            // The allocation is released once the response is closed, and the join waits for the
            // server thread so seen holds both entries.
            allocation.release();
            thread.join();
            // Cookie.toString adds "path=/" because the cookie named no path, and the default path
            // for /x is "/".
            assertEquals(Arrays.asList("GET /x HTTP/1.1", "a=b; path=/"), seen);
        }
    }
}

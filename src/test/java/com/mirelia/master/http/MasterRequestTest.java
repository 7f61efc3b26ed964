/*
 * Drives MasterRequest calls through to a local HttpServer started before each test, whose address
 * reaches the app through the HttpUtils system property. The handler decrypts each request body
 * with p2ptransdk, records its path and plaintext, and answers with one fixed encrypted JSON reply
 * under a status the test can set. The listener logs every callback in order, and awaitFinish
 * idles the main looper until the finish callback arrives, so each test checks both what the
 * server received and the exact callback sequence.
 */
package com.mirelia.master.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import p2ptran.sdk.p2ptransdk;

/** MasterRequest as the app calls it, through EncryptedHttpClient, against a local listener. */
@RunWith(RobolectricTestRunner.class)
public class MasterRequestTest {
    private HttpServer server;
    /**
     * Each request the handler saw, stored as its path, one space, then the decrypted body; tests
     * split at the first space, which works because the paths hold none.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * HTTP status the handler answers with; a test changes it before making the request, while the
     * reply body stays the same encrypted JSON.
     */
    private int status = 200;

    private final List<String> calls = new ArrayList<>();
    /**
     * Records callbacks in call order so a test compares the whole sequence as one string, such as
     * [start, failure 500, finish]; onFailure keeps only the code.
     */
    private final OnConnListener listener = new OnConnListener() {
        public void onSuccess(String s) { calls.add("success " + s); }
        public void onFailure(int code, String s) { calls.add("failure " + code); }
        public void onStart() { calls.add("start"); }
        public void onFinish() { calls.add("finish"); }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the server property is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Reads until read returns 0 or -1, so the whole request body is collected before
                // decrypting.
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                String text = body.toString("utf-8");
                // The plaintext buffer is sized to the length of the ciphertext text, which
                // assumes decryption never yields more bytes than that; len says how many were
                // filled.
                byte[] plain = new byte[text.length()];
                int len = p2ptransdk.Decrypt(text, plain);
                requests.add(exchange.getRequestURI().getPath() + " " + new String(plain, 0, len, StandardCharsets.UTF_8));
                byte[] reply = new byte[1024];
                // Every request gets the same reply; replyLen both sets Content-Length and limits
                // the bytes written from the 1024-byte buffer.
                int replyLen = p2ptransdk.Encrypt("{\"errcode\":0,\"user_id\":\"7\"}", reply);
                exchange.sendResponseHeaders(status, replyLen);
                OutputStream out = exchange.getResponseBody();
                out.write(reply, 0, replyLen);
                out.close();
            }
        });
        server.start();
        // Points HttpUtils at this listener for the length of the test; stopServer clears it
        // again.
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
        server.stop(0);
    }

    private void awaitFinish() throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time so callbacks
        // posted to it run; on timeout it returns quietly and the asserts fail.
        for (int i = 0; i < 500 && !calls.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loginBodyIsEncryptedAndReplyDecrypted() throws Exception {
        new MasterRequest(RuntimeEnvironment.getApplication()).msLogin("a@b.c", "pw", "app", listener);
        awaitFinish();
        assertEquals(1, requests.size());
        String path = requests.get(0).substring(0, requests.get(0).indexOf(' '));
        JSONObject sent = new JSONObject(requests.get(0).substring(path.length() + 1));
        assertEquals("/ipc", path);
        assertEquals("login", sent.getString("action"));
        assertEquals("email", sent.getString("user_type"));
        assertEquals("[start, success {\"errcode\":0,\"user_id\":\"7\"}, finish]", calls.toString());
    }

    @Test
    public void urlRequestKeepsPathAndNon200Fails() throws Exception {
        // Only the status changes and the body is still a valid encrypted reply, so the failure
        // comes from the status code alone.
        status = 500;
        new MasterRequest(RuntimeEnvironment.getApplication()).msRecoverPassword("a@b.c", "pw", "1234", "app", listener);
        awaitFinish();
        assertEquals("/ipc/recover_user_pass", requests.get(0).substring(0, requests.get(0).indexOf(' ')));
        assertEquals("[start, failure 500, finish]", calls.toString());
    }

    @Test
    public void noNetworkFailsWithMinus111() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the request never reaches the listener, and all three callbacks
        // fire during the call itself, which is why no awaitFinish is needed.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new MasterRequest(context).msLogin("a@b.c", "pw", "app", listener);
        assertEquals("[start, failure -111, finish]", calls.toString());
        assertEquals(0, requests.size());
    }
}

/*
 * Runs the app's HTTP helper and the plain Util request against a local JDK HttpServer under
 * Robolectric. serve starts the server on a free loopback port and points the client's API base
 * URL property at it. The server records each request's decoded query in a shared sorted map and
 * replies with whatever answer holds at that moment. Tests change answer between calls to drive
 * different replies through one server, and tearDown stops it. Result callbacks keep the parsed
 * data or error, and whether they ran on the main looper.
 */
package com.talvonex.hry.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.LiveApplication;
import com.talvonex.hry.app.config.ProjectInit;
import com.talvonex.hry.app.network.client.RetrofitClient;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.utils.Util;
import com.talvonex.hry.utils.Md5;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private HttpServer server;
    /**
     * Sorted by key and never cleared, so within one test it holds the parameters of every request
     * so far; a later value replaces an earlier one for the same key.
     */
    private final Map<String, String> query = new TreeMap<>();
    /**
     * Read on each request rather than fixed when the server starts, so a test may reassign it
     * between calls.
     */
    private String answer;
    /**
     * When true, the reply is sent with length 0, which the JDK server treats as chunked transfer
     * with no declared length.
     */
    private boolean chunked;

    private void serve(String body) throws Exception {
        answer = body;
        // Port 0 asks the system for any free port; the real port is read back from the server
        // address below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each pair is split at its first '=' only, so an '=' inside a value stays in the
            // value; values are URL-decoded as UTF-8 before they are stored.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, chunked ? 0 : bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        // The tests rely on the client taking its base URL from this property, so requests written
        // with the example hosts arrive at this server.
        System.setProperty(RetrofitClient.API_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // A stop delay of 0 closes the port at once, so the next test binds a fresh server.
        if (server != null) server.stop(0);
    }

    /**
     * Captures the outcome of one request; onMain is written by whichever callback runs, so a wait
     * on onMain ends only once some callback has run on the main looper.
     */
    static class Result<T> extends DefaultCallback<T> {
        T data;
        Throwable error;
        boolean onMain;

        @Override
        public void onSuccess(T t) {
            data = t;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Test
    public void appStartsWithConfigAndRequestCarriesCommonParamsAndSign() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LiveApplication);
        assertSame(RuntimeEnvironment.getApplication(), ProjectInit.getApplicationContext());
        serve("{\"error\":0,\"msg\":\"ok\",\"data\":{\"filename\":\"a.png\"}}");
        HashMap<String, Object> params = new HashMap<>();
        params.put("anchor_id", 7);
        // The empty braces make an anonymous subclass, so the type argument Map<String, String> is
        // kept in its generic superclass, where reflection can read it.
        Result<Map<String, String>> result = new Result<Map<String, String>>() {};
        HttpHelper.obtain().get("https://api.live-host.example/lives/anchors/getInfo", params, result);
        // The condition holds once either callback has stored something, so a failed request also
        // ends the wait and shows up in the assertions.
        Api.await(() -> result.data != null || result.error != null);

        assertEquals("a.png", result.data.get("filename"));
        assertTrue(result.onMain);
        assertEquals("7", query.get("anchor_id"));
        assertEquals("demo", query.get("token"));
        assertEquals("Android", query.get("platform"));
        assertEquals("51", query.get("version"));
        // Only the length of the time parameter is checked, because its value differs from run to
        // run.
        assertEquals(10, query.get("time").length());
        // Rebuilds the expected sign from every parameter but sign, each written as its name
        // followed by its value. The pieces are sorted as whole strings, joined, wrapped in "123"
        // on both sides and hashed with MD5; for example anchor_id=7 and token=demo give
        // "anchor_id7" and "tokendemo".
        List<String> signed = new ArrayList<>();
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!e.getKey().equals("sign")) signed.add(e.getKey() + e.getValue());
        }
        Collections.sort(signed);
        assertEquals(Md5.MD5("123" + String.join("", signed) + "123"), query.get("sign"));
    }

    @Test
    public void serverErrorReachesOnErrorWithItsCode() throws Exception {
        // A non-zero error code must reach onError as an ApiException carrying that code, still
        // delivered on the main looper.
        serve("{\"error\":1002,\"msg\":\"no anchor\",\"data\":[]}");
        Result<Object> result = new Result<Object>() {};
        HttpHelper.obtain().get("http://api.example/lives/anchors/index", null, result);
        Api.await(() -> result.error != null || result.data != null);
        assertEquals(1002, ((ApiException) result.error).getErrorCode());
        assertTrue(result.onMain);

        // The same error without a data field must still fail with its code; waiting on onMain as
        // well lets a wrong success end the wait instead of hanging.
        answer = "{\"error\":1002,\"msg\":\"no anchor\"}";
        Result<Object> bare = new Result<Object>() {};
        HttpHelper.obtain().get("http://api.example/lives/anchors/index", null, bare);
        Api.await(() -> bare.error != null || bare.onMain);
        assertEquals(1002, ((ApiException) bare.error).getErrorCode());

        // Error 0 with null data is not a failure: onError must not run, and the wait ends only
        // when a callback has run on the main looper.
        answer = "{\"error\":0,\"msg\":\"ok\",\"data\":null}";
        Result<Object> empty = new Result<Object>() {};
        HttpHelper.obtain().get("http://api.example/lives/anchors/index", null, empty);
        Api.await(() -> empty.onMain);
        assertNull(empty.error);

        // A body that is not JSON is expected to fail with code 1005; the different path still
        // reaches the handler, which is registered at "/".
        answer = "not json at all";
        Result<Object> broken = new Result<Object>() {};
        HttpHelper.obtain().get("http://api.example/x", null, broken);
        Api.await(() -> broken.error != null || broken.data != null);
        assertEquals(1005, ((ApiException) broken.error).getErrorCode());
    }

    /** Util.syncRequest, as the demo push address is fetched: a chunked body without its length is read whole. */
    @Test
    public void syncRequestReadsAChunkedBodyOfAnyLength() throws Exception {
        // Set before serve, so the very first reply already omits its length.
        chunked = true;
        serve(String.join("", Collections.nCopies(2500, "rtmp://a")));
        String read = Util.syncRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/v1/live/stream/?s=1");
        // Comparing lengths first gives a clearer failure if the read stops early.
        assertEquals(answer.length(), read.length());
        assertEquals(answer, read);
    }
}

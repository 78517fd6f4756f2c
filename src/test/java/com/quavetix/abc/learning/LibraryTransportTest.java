/*
 * Starts an HTTP server on a free loopback port for each test and drives one CctTransportBackend
 * request through a DispatchListener against it. The server handler, answer, stores the gunzipped
 * request body, three request headers and the method in the shared seen map. It then picks its
 * reply from the first path segment, so each test sets the server's behaviour through the URL it
 * builds with at. send flattens the response's code, redirect URL and next-request wait into one
 * string, so each case needs only one assertEquals.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.*;

import android.app.Application;
import app.dispatch.CctTransportBackend;
import app.dispatch.DispatchListener;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** L1: DispatchListener kind 0 posts the CCT upload to a server on loopback and reads its answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryTransportTest {
    private HttpServer server;
    /**
     * Written on the server's thread inside answer and read by the test after send returns; each
     * put overwrites, so the map describes only the latest request.
     */
    private final Map<String, String> seen = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        // Binding to port 0 lets the system choose a free port, which at reads back from the
        // running server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The one context on "/" routes every path to answer.
        server.createContext("/", this::answer);
        server.start();
    }

    @After
    public void stopServer() {
        // stop(0) closes at once, without waiting for exchanges to finish.
        server.stop(0);
    }

    /** /CODE answers CODE (redirects name /next); /200 sends a JSON body, gzipped for /200/gzip. */
    private void answer(HttpExchange exchange) throws java.io.IOException {
        // The request body is read as gzip, so a body without a gzip header makes this stream
        // throw before any reply is sent.
        try (GZIPInputStream in = new GZIPInputStream(exchange.getRequestBody())) {
            seen.put("body", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // getFirst gives null for an absent header, so a missing key is stored as null, which the
        // no-key assertion checks.
        for (String header : new String[] {"Content-Encoding", "Content-Type", "X-Goog-Api-Key"}) {
            seen.put(header, exchange.getRequestHeaders().getFirst(header));
        }
        seen.put("method", exchange.getRequestMethod());
        String path = exchange.getRequestURI().getPath();
        // "/301" splits into "" and "301", so index 1 is the code; "/200/gzip" splits into "",
        // "200" and "gzip" and still yields 200.
        int code = Integer.parseInt(path.split("/")[1]);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (code == 200) {
            byte[] json = "{\"nextRequestWaitMillis\":1234}".getBytes(StandardCharsets.UTF_8);
            // Closing the gzip stream writes its trailer into reply, so this must happen before
            // reply.size() is read below.
            try (OutputStream out = path.endsWith("gzip") ? new GZIPOutputStream(reply) : reply) {
                out.write(json);
            }
            if (path.endsWith("gzip")) {
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
        } else {
            // Every non-200 code gets a Location header, 404 and 503 included; the tests expect a
            // redirect URL only for 301, 302 and 307.
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/next");
        }
        // A length of -1 tells HttpServer that no body follows, which holds for every non-200
        // reply because reply stays empty.
        exchange.sendResponseHeaders(code, reply.size() == 0 ? -1 : reply.size());
        try (OutputStream out = exchange.getResponseBody()) {
            reply.writeTo(out);
        }
    }

    /** The answer as "code redirectUrl nextRequestMillis". */
    private String send(DataEncoder encoder, String url, String key) throws Exception {
        CctTransportBackend backend = new CctTransportBackend(5000, encoder);
        // An empty batch encodes as {"logRequest":[]}, as the first test checks.
        Object request = new CctTransportBackend.HttpRequest(new URL(url), BatchedLogRequest.create(Collections.emptyList()), key);
        // apply takes and returns Object, hence the casts.
        CctTransportBackend.HttpResponse r = (CctTransportBackend.HttpResponse) new DispatchListener(backend).apply(request);
        return r.getCode() + " " + r.getRedirectUrl() + " " + r.getNextRequestMillis();
    }

    private String at(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void okAnswerGivesTheServersWaitAndTheBodyArrivesAsGzippedJson() throws Exception {
        // The gzipped reply still yields the wait of 1234, and a null key sends no key header.
        assertEquals("200 null 1234", send(BatchedLogRequest.createDataEncoder(), at("/200/gzip"), null));
        assertNull("no key, no header", seen.get("X-Goog-Api-Key"));
        // This second request overwrites seen, so the list assertion below describes the
        // plain-reply request that used key k1.
        assertEquals("200 null 1234", send(BatchedLogRequest.createDataEncoder(), at("/200"), "k1"));
        assertEquals(Arrays.asList("POST", "gzip", "application/json", "k1", "{\"logRequest\":[]}"), Arrays.asList(seen.get("method"),
                seen.get("Content-Encoding"), seen.get("Content-Type"), seen.get("X-Goog-Api-Key"), seen.get("body")));
    }

    @Test
    public void redirectsOtherCodesRefusedConnectionAndEncodingFailure() throws Exception {
        DataEncoder encoder = BatchedLogRequest.createDataEncoder();
        for (int code : new int[] {301, 302, 307}) {
            assertEquals(code + " http://127.0.0.1/next 0", send(encoder, at("/" + code), null));
        }
        // Errors that are not redirects report no redirect URL and a wait of 0, even though the
        // server sent a Location header.
        assertEquals("404 null 0", send(encoder, at("/404"), null));
        assertEquals("503 null 0", send(encoder, at("/503"), null));

        int closedPort;
        // The socket is opened only to reserve a free port and is closed at once, so nothing
        // listens there and the connection is refused; the backend reports that as 500.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("500 null 0", send(encoder, "http://127.0.0.1:" + closedPort + "/200", null));

        DataEncoder failing = new DataEncoder() {
            public void encode(Object o, Writer writer) throws EncodingException {
                throw new EncodingException("cannot encode");
            }

            public String encode(Object o) {
                throw new UnsupportedOperationException();
            }
        };
        // Earlier requests filled seen, so it is cleared here; afterwards, an empty map proves the
        // server received nothing when encoding failed.
        seen.clear();
        assertEquals("400 null 0", send(failing, at("/200"), null));
        assertTrue("nothing is posted", seen.isEmpty());
    }
}

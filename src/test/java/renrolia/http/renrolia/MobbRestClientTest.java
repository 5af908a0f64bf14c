/*
 * Starts a local HTTP server for each test and checks what MobbRestClient sends and what it hands
 * to its HttpHandler. The server records each request in requests as three lines: method and path,
 * Content-Type, body. It answers 500 with plain text for any path containing fail, and 200 with a
 * small JSON body otherwise. The handler's callbacks put the response, status and calling thread
 * into outcomes. Each test sends, then waits up to ten seconds on each queue, because the answer
 * arrives on another thread.
 */
package renrolia.http.renrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renrolia.http.renrolia.http.HttpHandler;
import renrolia.http.renrolia.http.HttpParams;

public class MobbRestClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String url;
    /**
     * Capacity four is more than the two entries any test adds; add throws once a queue is full.
     */
    private final BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);
    private final BlockingQueue<Object[]> outcomes = new ArrayBlockingQueue<>(4);

    private final HttpHandler handler = new HttpHandler() {
        @Override
        public void onSuccess(String response, int statusCode) {
            // The current thread is recorded so the test can tell which thread ran the callback.
            outcomes.add(new Object[]{response, statusCode, Thread.currentThread()});
        }

        @Override
        public void onError(IOException e) {
            // An error is recorded with -1 in the status slot, so every outcome has the same three
            // entries.
            outcomes.add(new Object[]{e, -1, Thread.currentThread()});
        }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which the URL below reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "\n"
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean fails = exchange.getRequestURI().getPath().contains("fail");
            // Any path containing fail, such as fail.json, gets status 500 and a plain-text body.
            byte[] answer = (fails ? "Internal error" : "{\"code\":\"OK\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fails ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsParamsAndFileAsMultipartAndHandsTheAnswerToTheHandlerOffTheCallingThread() throws Exception {
        File image = folder.newFile("FRONT.jpg");
        Files.write(image.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        HttpParams params = new HttpParams();
        params.put("licenseId", "lic-1");
        params.put("isDocumentCropped", true);
        params.put("front", image);

        MobbRestClient.getInstance(90, 90, 90).post(url + "mobbscan/scan/front.json", params, handler);

        // poll returns null if no request arrives within ten seconds, which ends the test with an
        // error rather than hanging it.
        String request = requests.poll(10, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("POST /mobbscan/scan/front.json\nmultipart/form-data"));
        // Each text part carries the byte length of its value: 5 for lic-1. The boolean is sent as
        // the text true, length 4.
        assertTrue(request, request.contains("name=\"licenseId\"\r\nContent-Length: 5\r\n\r\nlic-1"));
        assertTrue(request, request.contains("name=\"isDocumentCropped\"\r\nContent-Length: 4\r\n\r\ntrue"));
        // The file part is expected to carry the File's own name and an image/jpeg content type.
        assertTrue(request, request.contains("name=\"front\"; filename=\"FRONT.jpg\"\r\nContent-Type: image/jpeg"));
        assertTrue(request, request.contains("jpeg bytes"));
        Object[] outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertEquals("{\"code\":\"OK\"}", outcome[0]);
        assertEquals(200, outcome[1]);
        // assertNotSame shows the handler ran on a thread other than the one that called post.
        assertNotSame(Thread.currentThread(), outcome[2]);
    }

    @Test
    public void errorStatusGoesToOnSuccessAndFailedConnectionToOnError() throws Exception {
        HttpParams params = new HttpParams();
        params.put("licenseId", "lic-1");
        MobbRestClient.getInstance().post(url + "fail.json", params, handler);
        // With no file among the params, the body is expected URL-encoded instead of multipart.
        assertTrue(requests.poll(10, TimeUnit.SECONDS).contains("application/x-www-form-urlencoded\nlicenseId=lic-1"));
        Object[] outcome = outcomes.poll(10, TimeUnit.SECONDS);
        // A 500 still reaches onSuccess, with the server's body and status. Only the failed
        // connection below goes to onError.
        assertEquals("Internal error", outcome[0]);
        assertEquals(500, outcome[1]);

        // Stopping the server makes the next request fail to connect, and that failure must reach
        // onError as an IOException.
        server.stop(0);
        MobbRestClient.getInstance().get(url + "gone.json", handler);
        assertTrue(outcomes.poll(10, TimeUnit.SECONDS)[0] instanceof IOException);

        try {
            // put is expected to throw FileNotFoundException for a file that does not exist, at
            // the moment it is added, before any request is sent.
            params.put("front", new File(folder.getRoot(), "missing.jpg"));
            fail("a missing file must not become a part");
        } catch (FileNotFoundException expected) {
        }
    }
}

/*
 * Stand-in for the scan server, which can't be had: serves on localhost the agent calls that run
 * without a licence (paths under mobbscan-agent/: verification-process result and data, extra
 * verification data, video save and cancel) from a data file of verification processes, and
 * keeps what it is sent. The licensed scan calls (mobbscan/) are not served.
 * The SDK reaches it through the system property mobbscan.baseUrl.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScanServerStandIn {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    /** verification id → process: verificationResult, data, and what the agent calls add */
    private final Map<String, JsonObject> processes = new ConcurrentHashMap<>();

    public ScanServerStandIn(File dataFile, int port) throws IOException {
        JsonObject data = GSON.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement process : data.getAsJsonArray("verificationProcesses")) {
            JsonObject p = process.getAsJsonObject();
            processes.put(p.get("verificationId").getAsString(), p);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/mobbscan-agent/", this::agent);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL to give the setting, e.g. http://localhost:8090/ */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void agent(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/mobbscan-agent/".length());
        String[] parts = path.split("/");
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && parts.length == 2 && parts[1].endsWith(".json")
                && (parts[0].equals("checkVerificationProcessResult") || parts[0].equals("getVerificationProcessData"))) {
            JsonObject process = processes.get(parts[1].substring(0, parts[1].length() - ".json".length()));
            if (process == null) {
                send(exchange, 200, error("ERROR_SCAN_ID_DOES_NOT_EXIST"));
                return;
            }
            JsonObject answer = parts[0].equals("getVerificationProcessData") ? process.deepCopy() : new JsonObject();
            answer.addProperty("code", "OK");
            answer.addProperty("verificationId", process.get("verificationId").getAsString());
            answer.addProperty("verificationResult", process.get("verificationResult").getAsString());
            send(exchange, 200, answer.toString());
        } else if (method.equals("POST") && path.equals("addExtraVerificationProcessData.json")) {
            JsonObject body = GSON.fromJson(read(exchange), JsonObject.class);
            JsonObject process = body == null || !body.has("verificationId") ? null : processes.get(body.get("verificationId").getAsString());
            if (process == null || !body.has("extraData")) {
                send(exchange, 404, error("ERROR_SCAN_ID_DOES_NOT_EXIST"));
                return;
            }
            if (!process.has("extraData")) {
                process.add("extraData", new JsonObject());
            }
            for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("extraData").entrySet()) {
                process.getAsJsonObject("extraData").add(entry.getKey(), entry.getValue());
            }
            send(exchange, 200, "{\"code\":\"OK\"}");
        } else if (method.equals("POST") && path.equals("cancelVideo")) {
            Map<String, String> form = RetailerBackend.parseForm(read(exchange));
            JsonObject process = form.containsKey("verificationId") ? processes.get(form.get("verificationId")) : null;
            if (process == null) {
                send(exchange, 200, error("ERROR_SCAN_ID_DOES_NOT_EXIST"));
                return;
            }
            process.addProperty("videoCancelled", true);
            if (Boolean.parseBoolean(form.get("delete"))) {
                process.remove("video");
            }
            send(exchange, 200, "{\"code\":\"OK\"}");
        } else if (method.equals("GET") && parts.length == 5 && parts[0].equals("saveVideoRecord")) {
            JsonObject process = processes.get(parts[4]);
            if (process == null) {
                send(exchange, 404, error("ERROR_SCAN_ID_DOES_NOT_EXIST"));
                return;
            }
            JsonObject video = new JsonObject();
            video.addProperty("roomSid", parts[2]);
            video.addProperty("participantSid", parts[3]);
            process.add("video", video);
            send(exchange, 200, "{\"code\":\"OK\"}");
        } else {
            send(exchange, 404, error("NOT_FOUND"));
        }
    }

    private static String error(String description) {
        JsonObject error = new JsonObject();
        error.addProperty("code", "ERROR");
        error.addProperty("description", description);
        return error.toString();
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in: args [port [data file]] (defaults 8091, stubs/backend/scan-server.json). */
    public static void main(String[] args) throws IOException {
        ScanServerStandIn standIn = new ScanServerStandIn(new File(args.length > 1 ? args[1] : "stubs/backend/scan-server.json"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        standIn.start();
        System.out.println("Scan server stand-in at " + standIn.getUrl()
                + " (-Dmobbscan.baseUrl=" + standIn.getUrl() + ")");
    }
}

/*
 * Stand-in for the retailer backend that the app's network services call (login, SIM validation,
 * issuing authorities, address lookup, activation submit and status, mails to support, the
 * retailer's request list and the web view's tokens). It serves those paths on localhost from the
 * data file beside it (stubs/backend/retailer-backend.json: retailers with passwords, SIM cards,
 * addresses, issuing authorities) and keeps in memory what it is sent (sessions, activations).
 * The app reaches it with -Dretailer.backend.url=http://localhost:PORT .
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class RetailerBackend {

    public static final String DATA_FILE = "stubs/backend/retailer-backend.json";
    public static final int DEFAULT_PORT = 8085;

    static final String OK = "SIM_ACTIVATION_OK";
    static final String PENDING = "SIM_ACTIVATION_PENDING";
    static final String REJECTED = "SIM_ACTIVATION_REJECTED";

    /** An HTTP answer that ends a request early. */
    static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A submitted activation. */
    static class Activation {
        String activationId;
        String retailerId;
        String iccid;
        String msisdn;
        String code;
        String reason;
        long reviewedAt;
        JsonObject submitted;
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final long reviewMillis;
    private final Map<String, String> sessions = new HashMap<>();          // token -> retailer id
    private final Map<String, Activation> activations = new LinkedHashMap<>(); // by activation id
    private HttpServer server;

    public RetailerBackend(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        reviewMillis = data.get("reviewSeconds").getAsLong() * 1000;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : DATA_FILE);
        RetailerBackend backend = new RetailerBackend(dataFile);
        backend.start(port);
        System.out.println("Retailer backend stand-in on " + backend.url() + " (data: " + dataFile
                + "); point the app at it with -Dretailer.backend.url=" + backend.url());
        Thread.currentThread().join();
    }

    /** Serves on localhost; port 0 takes a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/regde/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            answer = route(exchange);
        } catch (Refusal refusal) {
            status = refusal.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", refusal.getMessage());
            answer = error;
        } catch (RuntimeException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e.getMessage()));
            answer = error;
        }
        byte[] body = (answer == null ? "" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Object route(HttpExchange exchange) throws IOException, Refusal {
        String path = exchange.getRequestURI().getPath().substring("/regde/".length());
        String method = exchange.getRequestMethod();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean get = path.equals("checkSIMActivationStatus") || path.equals("checkRetailerRequestsStatus");
        if (!method.equals(get ? "GET" : "POST")) {
            throw new Refusal(405, method + " not allowed on " + path);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean formBody = contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
        Map<String, String> form = parseForm(get ? exchange.getRequestURI().getRawQuery() : formBody ? body : null);
        switch (path) {
            case "login":
                return login(JsonParser.parseString(body).getAsJsonObject());
            case "validateSIM.json":
                return validateSim(form);
            case "issuingAuthorities":
                return issuingAuthorities(JsonParser.parseString(body).getAsJsonObject());
            case "findAddressSingleline":
                return findAddress(form);
            case "getAddress":
                return getAddress(form);
            case "submitActivation":
                return submitActivation(JsonParser.parseString(body).getAsJsonObject());
            case "checkSIMActivationStatus":
                return checkStatus(form);
            case "sendMailToPS.json":
                return sendMailToPS(form);
            case "sendMailToCS.json":
                return sendMailToCS(form);
            case "checkRetailerRequestsStatus":
                return retailerRequests(form);
            case "getToken":
                return getToken(form);
            case "refreshToken":
                return refreshToken(form);
            default:
                throw new Refusal(404, "no such path: " + path);
        }
    }

    // ---- retailers and sessions

    private Object login(JsonObject request) throws Refusal {
        JsonObject retailer = find("retailers", "username", text(request, "username"));
        if (retailer == null || !text(retailer, "password").equals(text(request, "password"))
                || !text(retailer, "country").equals(text(request, "country"))) {
            throw new Refusal(401, "wrong username or password");
        }
        JsonObject user = new JsonObject();
        user.addProperty("retailerId", text(retailer, "id"));
        user.addProperty("displayName", text(retailer, "displayName"));
        user.addProperty("token", openSession(text(retailer, "id")));
        return user;
    }

    private String openSession(String retailerId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, retailerId);
        return token;
    }

    /** The retailer of a session token; the retailer id, when given, must be the token's. */
    private String session(String token, String retailerId) throws Refusal {
        String owner = token == null ? null : sessions.get(token);
        if (owner == null || (retailerId != null && !owner.equals(retailerId))) {
            throw new Refusal(401, "missing or unknown token");
        }
        return owner;
    }

    private Object getToken(Map<String, String> form) throws Refusal {
        JsonObject retailer = find("retailers", "id", form.get("retailerId"));
        if (retailer == null || !text(retailer, "country").equals(form.get("country"))) {
            throw new Refusal(404, "unknown retailer");
        }
        return token(openSession(text(retailer, "id")));
    }

    /** A new token takes the place of the one sent. */
    private Object refreshToken(Map<String, String> form) throws Refusal {
        String retailerId = session(form.get("token"), required(form, "retailerId"));
        sessions.remove(form.get("token"));
        return token(openSession(retailerId));
    }

    private static JsonObject token(String token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return answer;
    }

    // ---- SIM cards and activations

    private Object validateSim(Map<String, String> form) throws Refusal {
        // the session first: a request without one (the app's session has ended) is refused with 401
        session(form.get("token"), form.get("retailerId"));
        required(form, "retailerId");
        JsonObject answer = new JsonObject();
        String code = checkSim(form.get("iccid"), form.get("puk"), form.get("msisdn"));
        answer.addProperty("allowed", code == null);
        if (code != null) {
            answer.addProperty("code", code);
        }
        return answer;
    }

    /** Null when the SIM can be activated, else the code that says why not. */
    private String checkSim(String iccid, String puk, String msisdn) {
        if (empty(iccid) || (empty(puk) && empty(msisdn))) {
            return "ERROR_FIELD_REQUIRED";
        }
        JsonObject sim = find("sims", "iccid", iccid);
        if (sim == null) {
            return "ICCID_NOT_FOUND_HLR";
        }
        if (!empty(puk) && !puk.equals(text(sim, "puk"))) {
            return "PUK_CODE_DO_NOT_MATCH";
        }
        if (!empty(msisdn) && !msisdn.equals(text(sim, "msisdn"))) {
            return "ICCID_DO_NOT_MATCH";
        }
        for (Activation activation : activations.values()) {
            if (iccid.equals(activation.iccid) && !REJECTED.equals(status(activation).code)) {
                return "ALREADY_ACTIVATED";
            }
        }
        return "NEW".equals(text(sim, "status")) ? null : text(sim, "status");
    }

    private Object submitActivation(JsonObject register) throws Refusal {
        JsonObject submitted = register.getAsJsonObject("activation");
        if (submitted == null) {
            throw new Refusal(400, "activation required");
        }
        String retailerId = session(text(submitted, "lrToken"), text(submitted, "retailerId"));
        Activation activation = activations.get(required(submitted, "activationId"));
        if (activation != null) {
            return answer(status(activation));
        }
        activation = new Activation();
        activation.activationId = text(submitted, "activationId");
        activation.retailerId = retailerId;
        activation.iccid = text(submitted, "iccid");
        activation.submitted = register;
        JsonObject sim = activation.iccid == null ? null : find("sims", "iccid", activation.iccid);
        activation.msisdn = sim == null ? null : text(sim, "msisdn");
        JsonObject document = submitted.getAsJsonObject("document");
        if (checkSim(activation.iccid, text(submitted, "puk"), null) != null) {
            reject(activation, "rejected_reason_other");
        } else if (document == null || empty(text(document, "name")) || empty(text(document, "surname"))) {
            reject(activation, "rejected_reason_document_not_readable");
        } else {
            activation.code = PENDING;
            activation.reviewedAt = System.currentTimeMillis() + reviewMillis;
        }
        activations.put(activation.activationId, activation);
        return answer(status(activation));
    }

    private Object checkStatus(Map<String, String> form) throws Refusal {
        String retailerId = session(form.get("token"), null);
        Activation activation = activations.get(required(form, "activationId"));
        if (activation == null || !activation.retailerId.equals(retailerId)) {
            throw new Refusal(404, "unknown activation");
        }
        return answer(status(activation));
    }

    /**
     * Once its review time has passed a pending activation is rejected when it came without the
     * front image of the document or with the document's expiry check failed, else confirmed.
     */
    private Activation status(Activation activation) {
        if (PENDING.equals(activation.code) && System.currentTimeMillis() >= activation.reviewedAt) {
            JsonObject document = activation.submitted.getAsJsonObject("activation").getAsJsonObject("document");
            if (empty(text(activation.submitted, "imageFrontBase64"))) {
                reject(activation, "rejected_reason_document_not_readable");
            } else if (validations(document, "validationFailed").contains("validationDocumentNotExpired")
                    && !validations(document, "validationNotChecked").contains("validationDocumentNotExpired")) {
                reject(activation, "rejected_reason_document_expired");
            } else {
                activation.code = OK;
            }
        }
        return activation;
    }

    /** Rejection reasons are the names of the app's texts for them. */
    private static void reject(Activation activation, String reason) {
        activation.code = REJECTED;
        activation.reason = reason;
    }

    /** A list of validation names that the document carries as a JSON text. */
    private static List<String> validations(JsonObject document, String key) {
        List<String> names = new ArrayList<>();
        String list = text(document, key);
        if (!empty(list)) {
            for (JsonElement name : JsonParser.parseString(list).getAsJsonArray()) {
                names.add(name.getAsString());
            }
        }
        return names;
    }

    private JsonObject answer(Activation activation) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", activation.code);
        if (PENDING.equals(activation.code)) {
            long seconds = (activation.reviewedAt - System.currentTimeMillis() + 999) / 1000;
            answer.addProperty("timeToWait", String.valueOf((seconds + 59) / 60));
        } else if (OK.equals(activation.code)) {
            answer.addProperty("msisdn", activation.msisdn);
        } else {
            answer.addProperty("reason", activation.reason);
        }
        return answer;
    }

    private Object retailerRequests(Map<String, String> form) throws Refusal {
        String retailerId = required(form, "retailerId");
        if (find("retailers", "id", retailerId) == null) {
            throw new Refusal(404, "unknown retailer");
        }
        JsonArray requests = new JsonArray();
        for (Activation activation : activations.values()) {
            if (activation.retailerId.equals(retailerId)) {
                status(activation);
                JsonObject request = new JsonObject();
                request.addProperty("iccid", activation.iccid);
                request.addProperty("msisdn", activation.msisdn);
                request.addProperty("code", activation.code);
                request.addProperty("reason", activation.reason);
                requests.add(request);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("requests", requests);
        answer.addProperty("code", "OK");
        return answer;
    }

    // ---- mails

    /** A mail about one of the retailer's own requests. */
    private Object sendMailToPS(Map<String, String> form) throws Refusal {
        String retailerId = required(form, "retailerId");
        String iccid = required(form, "iccid");
        boolean known = false;
        for (Activation activation : activations.values()) {
            known |= activation.retailerId.equals(retailerId) && iccid.equals(activation.iccid);
        }
        if (!known) {
            throw new Refusal(404, "no request for this SIM");
        }
        return null;
    }

    /** The retailer id is sent as "<retailer id>_<unique id>". */
    private Object sendMailToCS(Map<String, String> form) throws Refusal {
        required(form, "category");
        required(form, "message");
        String sender = required(form, "retailerId");
        if (find("retailers", "id", sender.split("_")[0]) == null) {
            throw new Refusal(403, "unknown retailer");
        }
        return null;
    }

    // ---- reference data

    private Object issuingAuthorities(JsonObject request) throws Refusal {
        String country = required(request, "countryCode");
        JsonElement list = data.getAsJsonObject("issuingAuthorities").get(country);
        JsonObject answer = new JsonObject();
        answer.add("issuingAuthorities", list == null ? new JsonArray() : list);
        return answer;
    }

    /** Streets of the country whose name holds the one sent and whose post code starts with it. */
    private Object findAddress(Map<String, String> form) throws Refusal {
        String country = required(form, "countryCode");
        String street = required(form, "streetName").toLowerCase(Locale.GERMANY);
        String houseNumber = form.get("houseNumber") == null ? "" : form.get("houseNumber");
        String postCode = form.get("postCode") == null ? "" : form.get("postCode");
        JsonArray addresses = data.getAsJsonArray("addresses");
        JsonArray found = new JsonArray();
        for (int i = 0; i < addresses.size(); i++) {
            JsonObject address = addresses.get(i).getAsJsonObject();
            if (text(address, "country").equals(country)
                    && text(address, "streetName").toLowerCase(Locale.GERMANY).contains(street)
                    && text(address, "postCode").startsWith(postCode)) {
                JsonObject match = new JsonObject();
                match.addProperty("address", (text(address, "streetName") + " " + houseNumber).trim() + ", "
                        + text(address, "postCode") + " " + text(address, "city"));
                match.addProperty("moniker", country + "-" + i);
                found.add(match);
            }
        }
        return found;
    }

    private Object getAddress(Map<String, String> form) throws Refusal {
        String moniker = required(form, "moniker");
        String houseNumber = required(form, "houseNumber");
        JsonArray addresses = data.getAsJsonArray("addresses");
        int dash = moniker.lastIndexOf('-');
        int index;
        try {
            index = Integer.parseInt(moniker.substring(dash + 1));
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index >= addresses.size()
                || !moniker.substring(0, Math.max(dash, 0)).equals(text(addresses.get(index).getAsJsonObject(), "country"))) {
            throw new Refusal(404, "unknown moniker");
        }
        JsonObject address = addresses.get(index).getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("streetName", text(address, "streetName"));
        answer.addProperty("houseNumber", houseNumber);
        answer.addProperty("postCode", text(address, "postCode"));
        answer.addProperty("city", text(address, "city"));
        answer.addProperty("country", countryName(text(address, "country")));
        return answer;
    }

    /** The English name of a country given by its three-letter code, as the app names countries. */
    private static String countryName(String code) {
        for (String country : Locale.getISOCountries()) {
            Locale locale = new Locale("", country);
            if (locale.getISO3Country().equals(code)) {
                return locale.getDisplayCountry(Locale.ENGLISH);
            }
        }
        return code;
    }

    // ---- helpers

    private JsonObject find(String list, String key, String value) {
        if (value != null) {
            for (JsonElement element : data.getAsJsonArray(list)) {
                if (value.equals(text(element.getAsJsonObject(), key))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String required(Map<String, String> form, String key) throws Refusal {
        if (empty(form.get(key))) {
            throw new Refusal(400, key + " required");
        }
        return form.get(key);
    }

    private static String required(JsonObject object, String key) throws Refusal {
        if (empty(text(object, key))) {
            throw new Refusal(400, key + " required");
        }
        return text(object, key);
    }

    static Map<String, String> parseForm(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}

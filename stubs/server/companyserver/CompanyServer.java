// Stand-in for the company server, which cannot be had here: a small HTTP server answering the
// app's calls (form POSTs, the JSON sync posts, the citizen photo upload, the images, GET /).
// It listens on port 80 of a loopback address, because the app pings the host of its server URL.
package companyserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CompanyServer {

    private static final Map<String, CompanyServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Fields the app matches the accepted records on. */
    private static final String[] IN_KEYS =
            {"comp_id", "comp_site_id", "plate_no", "doc_no", "customer_id", "date_time_in"};
    private static final String[] OUT_KEYS =
            {"comp_id", "comp_site_id", "customer_id", "car_plate", "date_time_in", "date_time_out", "doc_no"};
    private static final String LOGO_PREFIX = "/images/company_logo/";

    private final String host;
    private final HttpServer server;
    private final ExecutorService executor;
    private final CompanyData data = CompanyData.load();
    private final List<JsonObject> carIn = new ArrayList<>();
    private final List<JsonObject> carOut = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, List<Integer>> batches = new HashMap<>();

    private CompanyServer(String host) throws IOException {
        this.host = host;
        server = HttpServer.create(new InetSocketAddress(host, 80), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on host:80, or returns the one already started for that host. */
    public static synchronized CompanyServer start(String host) {
        CompanyServer running = RUNNING.get(host);
        if (running == null) {
            try {
                running = new CompanyServer(host);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on " + host + ":80", e);
            }
            RUNNING.put(host, running);
        }
        return running;
    }

    public String url() {
        return "http://" + (host.contains(":") ? "[" + host + "]" : host);
    }

    public void stop() {
        synchronized (CompanyServer.class) {
            RUNNING.remove(host, this);
        }
        server.stop(0);
        executor.shutdownNow();
    }

    /** Stops every server started, so none answers after the test that started it. */
    public static synchronized void stopAll() {
        new ArrayList<>(RUNNING.values()).forEach(CompanyServer::stop);
    }

    /** CarIn records posted to TransacIn/SendData, in arrival order. */
    public synchronized List<JsonObject> receivedCarIn() {
        return copies(carIn);
    }

    /** CarOut records posted to TransacOut/SendData, in arrival order. */
    public synchronized List<JsonObject> receivedCarOut() {
        return copies(carOut);
    }

    /** Number of records in each list posted to a path (such as TransacIn/SendData), in arrival order. */
    public synchronized List<Integer> batchSizes(String path) {
        return new ArrayList<>(batches.getOrDefault(path, new ArrayList<>()));
    }

    /** Files uploaded to upload_citizen: file name to bytes. */
    public synchronized Map<String, byte[]> uploadedFiles() {
        Map<String, byte[]> out = new LinkedHashMap<>();
        uploads.forEach((k, v) -> out.put(k, v.clone()));
        return out;
    }

    /** Forgets the records and files received so far. */
    public synchronized void clearReceived() {
        carIn.clear();
        carOut.clear();
        uploads.clear();
        batches.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (method.equals("GET") || method.equals("HEAD")) {
                get(ex, path);
            } else if (method.equals("POST")) {
                post(ex, path, body);
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.equals("/")) {
            send(ex, 200, "text/plain; charset=utf-8", "company server stand-in".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean known = false;
        if (path.startsWith(LOGO_PREFIX)) {
            String[] p = path.substring(LOGO_PREFIX.length()).split("/");
            known = p.length == 3 && data.isSiteLogo(p[0], p[1], p[2]);
        }
        known = known || data.isTailingImage(path.substring(1));
        byte[] image = known && !path.contains("..") ? resource("files" + path) : null;
        if (image == null) {
            notFound(ex);
        } else {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
        }
    }

    private void post(HttpExchange ex, String path, byte[] body) throws IOException {
        switch (path) {
            case "/Smileguard/TransacIn/SendData":
                json(ex, accept(path, body, IN_KEYS, carIn));
                return;
            case "/Smileguard/TransacOut/SendData":
                json(ex, accept(path, body, OUT_KEYS, carOut));
                return;
            case "/Smileguard/upload_citizen":
                upload(ex, body);
                return;
            default:
                break;
        }
        Map<String, String> p = params(ex, body);
        String compId = p.get("comp_id");
        String siteId = p.get("comp_site_id");
        switch (path) {
            case "/Smileguard/appAuthent":
                json(ex, data.account(p.get("user_name"), p.get("password")));
                break;
            case "/Smileguard/getCompany":
                json(ex, data.company(compId));
                break;
            case "/Smileguard/getSiteProfiles":
                json(ex, data.site(compId, siteId));
                break;
            case "/Smileguard/getTailReceiptMobile":
                json(ex, data.receiptTailings(compId, p.get("site_id")));
                break;
            case "/Smileguard/ReceiveCustomers":
                json(ex, data.customers(compId, siteId));
                break;
            case "/Formula/AppGet":
                json(ex, data.formula(compId, siteId));
                break;
            case "/Smileguard/receiveEmployeeAllSites":
                json(ex, data.employeeSites(compId, p.get("emp_id")));
                break;
            case "/Smileguard/EmpProfile":
                json(ex, data.employee(compId, p.get("emp_id")));
                break;
            case "/Smileguard/getVehicles":
                json(ex, data.companyList("vehicles", compId));
                break;
            case "/Smileguard/getObjective":
                json(ex, data.companyList("objectives", compId));
                break;
            case "/Smileguard/getContactType":
                json(ex, data.companyList("contact_types", compId));
                break;
            default:
                notFound(ex);
        }
    }

    /**
     * Keeps every posted record and answers with those that carry all the match fields as
     * strings: the ones the app may mark as synced.
     */
    private JsonArray accept(String path, byte[] body, String[] keys, List<JsonObject> store) {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("body is not JSON", e);
        }
        JsonArray accepted = new JsonArray();
        if (!parsed.isJsonArray()) {
            return accepted;
        }
        synchronized (this) {
            batches.computeIfAbsent(path, k -> new ArrayList<>()).add(parsed.getAsJsonArray().size());
        }
        for (JsonElement e : parsed.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject record = e.getAsJsonObject();
            synchronized (this) {
                store.add(record.deepCopy());
            }
            boolean ok = true;
            for (String k : keys) {
                JsonElement v = record.get(k);
                ok &= v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString();
            }
            if (ok) {
                accepted.add(record);
            }
        }
        return accepted;
    }

    /** Multipart upload: keeps the "userfile" part under its file name. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!type.toLowerCase().startsWith("multipart/form-data") || b < 0) {
            send(ex, 400, "text/plain", "multipart/form-data expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = "--" + type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so string indexes are byte indexes.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int start = raw.indexOf(boundary);
        while (start >= 0) {
            int headStart = start + boundary.length() + 2;
            int headEnd = raw.indexOf("\r\n\r\n", headStart);
            int next = raw.indexOf("\r\n" + boundary, headStart);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String fileName = attribute(head, "filename");
            if ("userfile".equals(attribute(head, "name")) && fileName != null && !fileName.isEmpty()) {
                fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
                synchronized (this) {
                    uploads.put(fileName, content);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", 1);
                reply.addProperty("file_name", fileName);
                reply.addProperty("size", content.length);
                json(ex, reply);
                return;
            }
            start = next + 2;
        }
        send(ex, 400, "text/plain", "no userfile part".getBytes(StandardCharsets.UTF_8));
    }

    private static String attribute(String head, String name) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1].replaceAll("^\"|\"$", "");
                }
            }
        }
        return null;
    }

    /** Form parameters from the query string and a form-urlencoded body (the body wins). */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        decode(new String(body, StandardCharsets.UTF_8), p);
        return p;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isBlank()) {
            return;
        }
        for (String pair : form.trim().split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8).trim() : "");
            }
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = CompanyServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(o -> out.add(o.deepCopy()));
        return out;
    }

    private static void json(HttpExchange ex, JsonElement reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}

// Stand-in for the app's backend servers (the *.example hosts over http/https and fixed addresses
// such as 203.0.113.10): a local HTTP proxy that the JVM's http(s).proxyHost/Port settings point
// at. It answers absolute-URI requests, terminates CONNECT tunnels with TLS (a self-signed
// certificate naming the hosts, made once with the JDK's keytool), answers direct requests, and
// serves the endpoints of a data file (see Endpoints). Run alone: BackendServer <data.json> [port].
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class BackendServer {
    public static final String PASSWORD = "changeit";

    /** One request as received: its parameters (query, form, JSON or multipart fields; a file part's value is its URL). */
    static final class Request {
        String method, scheme, host, path;
        final Map<String, Object> params = new LinkedHashMap<>();
        final List<String> files = new ArrayList<>();
    }

    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-standin");
        t.setDaemon(true);
        return t;
    });
    private final File dir;
    private final File trustStore;
    private final SSLContext tls;
    private final List<Map<String, Object>> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile Endpoints endpoints;

    private BackendServer(File dataFile, int port) throws Exception {
        endpoints = new Endpoints(read(dataFile));
        File target = new File("target");
        dir = target.isDirectory() ? target : new File(System.getProperty("java.io.tmpdir"));
        Set<String> hosts = new LinkedHashSet<>(endpoints.httpsHosts());
        File runData = new File("stubs/backend-data.json");
        if (runData.isFile()) hosts.addAll(new Endpoints(read(runData)).httpsHosts());
        hosts.add("localhost");
        String name = "backend-" + Integer.toHexString(hosts.hashCode());
        File keyStore = new File(dir, name + "-key.p12");
        trustStore = new File(dir, name + "-trust.p12");
        if (!trustStore.isFile()) makeCertificate(hosts, keyStore);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        // The JDK's TLS server fails once Conscrypt is the first provider (as under Robolectric): tests run this in its own JVM.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port) serving the data file's endpoints. */
    public static BackendServer start(File dataFile, int port) throws Exception {
        return new BackendServer(dataFile, port);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The PKCS12 trust store (password {@link #PASSWORD}) holding the stand-in's certificate. */
    public File getTrustStore() {
        return trustStore;
    }

    public void stop() throws IOException {
        server.close();
        pool.shutdownNow();
    }

    /** Replaces the data (fresh tables) and clears the request record. */
    public void load(String json) {
        endpoints = new Endpoints(json);
        requests.clear();
    }

    /** The requests received since start or the last load: method, scheme, host, path, params. */
    public List<Map<String, Object>> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Args: data file, [port, 0 = any], [id of a process whose end ends this one]. Prints the JVM settings that reach it. */
    public static void main(String[] args) throws Exception {
        BackendServer s = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("-Dstandin.backend.port=" + s.getPort() + " -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.getPort() + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="
                + s.getPort() + " -Djavax.net.ssl.trustStore=" + s.trustStore.getAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
        System.out.flush();
        if (args.length < 3) Thread.currentThread().join();
        ProcessHandle.of(Long.parseLong(args[2])).ifPresent(parent -> parent.onExit().join());
        System.exit(0);
    }

    private void makeCertificate(Set<String> hosts, File keyStore) throws Exception {
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String h : hosts) san.append(h.matches("[0-9.]+") ? ",ip:" : ",dns:").append(h);
        File cer = new File(dir, keyStore.getName() + ".cer");
        keyStore.delete();
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=backend-standin",
                "-ext", san.toString(), "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-alias", "backend", "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-file", cer.getPath());
        keytool("-importcert", "-noprompt", "-alias", "backend", "-file", cer.getPath(), "-keystore", trustStore.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD);
        cer.delete();
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
        Collections.addAll(cmd, args);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                pool.execute(() -> serve(s, null));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Serves one connection (keep-alive); tunnelHost is the CONNECT host inside a TLS tunnel. */
    private void serve(Socket s, String tunnelHost) {
        try (Socket socket = s) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String[] start = line.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                if (start[0].equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    String[] hp = start[1].split(":");
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, hp[0], Integer.parseInt(hp[1]), true);
                    ssl.setUseClientMode(false);
                    serve(ssl, hp[1].equals("443") ? hp[0] : start[1]);
                    return;
                }
                byte[] body = readBody(in, headers);
                Request r = new Request();
                r.method = start[0];
                URI uri = URI.create(start[1]);
                r.scheme = tunnelHost != null ? "https" : "http";
                r.host = uri.getRawAuthority() != null ? uri.getRawAuthority() : tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "");
                r.path = uri.getRawPath();
                boolean direct = uri.getRawAuthority() == null && tunnelHost == null;
                respond(out, handle(r, uri.getRawQuery(), headers, body, direct));
                if ("close".equalsIgnoreCase(headers.get("connection"))) return;
            }
        } catch (Exception e) {
            System.err.println("[backend] connection ended: " + e);
        }
    }

    /** Answers {status, content type, bytes}. */
    private Object[] handle(Request r, String query, Map<String, String> headers, byte[] body, boolean direct) throws IOException {
        System.err.println("[backend] " + r.method + " " + r.scheme + "://" + r.host + r.path);
        if (direct && r.path.equals("/_backend/requests")) return json(200, requests());
        if (direct && r.path.equals("/_backend/load")) {
            load(read(new File(new String(body, StandardCharsets.UTF_8).trim())));
            return json(200, "loaded");
        }
        if (r.path.startsWith("/uploads/")) return file(new File(dir, "backend-uploads/" + r.path.substring(9).replaceAll("[^A-Za-z0-9._-]", "_")));
        parseForm(r, query);
        String type = headers.getOrDefault("content-type", "");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            if (!text.trim().isEmpty()) r.params.putAll(JSON.parseObject(text));
        } else {
            parseForm(r, text);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("method", r.method);
        record.put("scheme", r.scheme);
        record.put("host", r.host);
        record.put("path", r.path);
        record.put("params", r.params);
        requests.add(record);
        Endpoints eps = endpoints;
        JSONObject ep = eps.route(r);
        if (ep == null) {
            System.err.println("[backend] no endpoint for " + r.method + " " + r.scheme + "://" + r.host + r.path);
            return json(404, Endpoints.fill(eps.template(null, "error"), eps.error(null, r, "no endpoint " + r.path)));
        }
        Object answer = eps.answer(ep, r);
        return answer instanceof File ? file((File) answer) : json(200, answer);
    }

    private static Object[] file(File f) throws IOException {
        if (!f.isFile()) return new Object[]{404, "text/plain", new byte[0]};
        String type = URLConnection.guessContentTypeFromName(f.getName());
        return new Object[]{200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath())};
    }

    private static Object[] json(int status, Object answer) {
        if (answer instanceof String) return new Object[]{status, "text/plain; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8)};
        return new Object[]{status, "application/json; charset=utf-8",
                JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8)};
    }

    private static void respond(OutputStream out, Object[] a) throws IOException {
        byte[] bytes = (byte[]) a[2];
        out.write(("HTTP/1.1 " + a[0] + (a[0].equals(200) ? " OK" : " Not Found") + "\r\nContent-Type: " + a[1]
                + "\r\nContent-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static void parseForm(Request r, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            r.params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Fields become parameters; each file is stored and its URL (on the request's host) becomes the part's parameter. */
    private void parseMultipart(Request r, byte[] body, String boundary) throws IOException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                r.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                continue;
            }
            String stored = System.nanoTime() + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            File f = new File(dir, "backend-uploads/" + stored);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
            String url = r.scheme + "://" + r.host + "/uploads/" + stored;
            r.files.add(url);
            r.params.put(name, url);
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) body.write(in.readNBytes(n));
            while (!readLine(in).isEmpty()) { /* trailers */ }
        } else if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return s.length() == 0 ? null : s.toString();
            if (c != '\r') s.append((char) c);
        }
        return s.toString();
    }

    /** A data file's text, with the files its "include" list names (beside it) merged in. */
    static String read(File f) throws IOException {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        JSONObject file = JSON.parseObject(text, Feature.OrderedField);
        JSONArray include = (JSONArray) file.remove("include");
        if (include == null) return text;
        for (Object name : include) {
            JSONObject part = JSON.parseObject(read(new File(f.getParentFile(), String.valueOf(name))), Feature.OrderedField);
            for (String key : part.keySet()) {
                Object value = part.get(key);
                if (value instanceof JSONArray && file.get(key) instanceof JSONArray) file.getJSONArray(key).addAll((JSONArray) value);
                else if (value instanceof JSONObject && file.get(key) instanceof JSONObject) {
                    JSONObject mine = file.getJSONObject(key);
                    for (String k : ((JSONObject) value).keySet()) {
                        Object v = ((JSONObject) value).get(k);
                        if ("tables".equals(key) && v instanceof JSONArray && mine.get(k) instanceof JSONArray) mine.getJSONArray(k).addAll((JSONArray) v);
                        else mine.put(k, v);
                    }
                } else if (!file.containsKey(key)) file.put(key, value);
            }
        }
        return file.toJSONString();
    }
}

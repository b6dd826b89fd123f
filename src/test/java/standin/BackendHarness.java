// Test helper for the backend stand-in (standin.backend.BackendServer, which stands in for the
// app's servers): starts it once per test JVM in a JVM of its own (its JDK TLS server fails where
// Conscrypt comes first, as under Robolectric), or reuses the one whose port the System properties
// name (Robolectric and plain tests have their own class loaders), and points the JVM's proxy and
// trust store settings at it, so that the app's unchanged URLs reach it. Call it before the first request.
package standin;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;

public final class BackendHarness {
    private static final String PORT = "standin.backend.port";

    /** Serves fresh data (tables, cleared request record) from a file or class-path resource; answers the port. */
    public static synchronized int start(String dataFileOrResource) throws Exception {
        File data = new File(dataFileOrResource);
        if (!data.isFile()) {
            data = File.createTempFile("backend-data", ".json");
            data.deleteOnExit();
            try (InputStream in = BackendHarness.class.getClassLoader().getResourceAsStream(dataFileOrResource)) {
                if (in == null) throw new IOException("no data file or resource " + dataFileOrResource);
                Files.copy(in, data.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        String port = System.getProperty(PORT);
        if (port != null) {
            call(port, "/_backend/load", data.getAbsolutePath());
            return Integer.parseInt(port);
        }
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), BackendServer.class.getName(), data.getAbsolutePath(), "0",
                String.valueOf(ProcessHandle.current().pid())).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        String settings = out.readLine();
        while (settings != null && !settings.startsWith("-D")) {
            System.err.println(settings);
            settings = out.readLine();
        }
        if (settings == null) throw new IOException("the backend stand-in did not start");
        for (String setting : settings.substring(2).split(" -D")) {
            System.setProperty(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        }
        Thread log = new Thread(() -> out.lines().forEach(System.err::println), "backend-standin-log");
        log.setDaemon(true);
        log.start();
        return Integer.parseInt(System.getProperty(PORT));
    }

    /** The requests received since the last start: maps of method, scheme, host, path and params. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> requests() throws IOException {
        return (List<Map<String, Object>>) (List<?>) JSON.parseArray(call(System.getProperty(PORT), "/_backend/requests", null));
    }

    private static String call(String port, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection(Proxy.NO_PROXY);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

/*
 * Stand-in for the collector server (upload.collector.example), which cannot be had here. It does
 * the real work of the endpoints the app calls, over HTTPS on 127.0.0.1:443:
 *   POST /hashes.php        body: one MD5 per line; answers, one per line, the hashes of no stored file
 *   POST /  X-FILE-PATH: p  stores the body as files/<X-UUID>/p
 *   POST /  X-EMAIL         appends the email line to emails.txt
 *   POST /  X-GET-PROPS     appends the questionnaire answers to props.txt
 * At its first start it generates a self-signed certificate for the collector's host names with
 * the JDK's keytool, and a truststore.jks (password "changeit") that a client JVM trusts it with
 * (-Djavax.net.ssl.trustStore). A hosts file (-Djdk.net.hosts.file=stubs/hosts) points the host
 * names at this machine.
 *
 * Start: java stubs/collector/CollectorServer.java [data folder, default target/collector]
 */
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CollectorServer {
    static final String PASSWORD = "changeit";
    static final String HOSTS = "dns:upload.collector.example,dns:api.collector.example";

    public final Path dir;
    public final Path files;
    private final HttpsServer server;

    public static void main(String[] args) throws Exception {
        CollectorServer collector = new CollectorServer(Path.of(args.length > 0 ? args[0] : "target/collector"));
        System.out.println("Collector stub on https://127.0.0.1:443, data in " + collector.dir.toAbsolutePath());
    }

    public CollectorServer(Path dir) throws Exception {
        this.dir = dir;
        this.files = dir.resolve("files");
        Files.createDirectories(files);
        Path keystore = dir.resolve("server.p12");
        if (!Files.exists(keystore)) {
            Path cert = dir.resolve("server.cer");
            keytool("-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12", "-alias", "collector",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=upload.collector.example",
                    "-ext", "SAN=" + HOSTS);
            keytool("-exportcert", "-rfc", "-keystore", keystore.toString(), "-alias", "collector", "-file", cert.toString());
            Files.deleteIfExists(dir.resolve("truststore.jks"));
            keytool("-importcert", "-noprompt", "-keystore", dir.resolve("truststore.jks").toString(),
                    "-storetype", "JKS", "-alias", "collector", "-file", cert.toString());
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/hashes.php", this::hashes);
        server.createContext("/", this::upload);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        command.addAll(List.of(args));
        command.addAll(List.of("-storepass", PASSWORD, "-keypass", PASSWORD));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0)
            throw new IOException("keytool failed: " + output);
    }

    /** MD5 of every stored file, whoever sent it. */
    public Set<String> storedHashes() throws IOException {
        Set<String> hashes = new HashSet<>();
        try (Stream<Path> paths = Files.walk(files)) {
            for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator)
                hashes.add(md5(path));
        }
        return hashes;
    }

    static String md5(Path path) throws IOException {
        try (InputStream in = new FileInputStream(path.toFile())) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1)
                digest.update(buffer, 0, read);
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private void hashes(HttpExchange exchange) throws IOException {
        Set<String> stored = storedHashes();
        StringBuilder unknown = new StringBuilder();
        int count = 0, news = 0;
        for (String line : body(exchange).split("\n")) {
            if (line.isBlank())
                continue;
            count++;
            if (!stored.contains(line.trim())) {
                unknown.append(line.trim()).append('\n');
                news++;
            }
        }
        log(exchange, count + " hashes, " + news + " not stored");
        reply(exchange, 200, unknown.toString());
    }

    private void upload(HttpExchange exchange) throws IOException {
        String uuid = exchange.getRequestHeaders().getFirst("X-UUID");
        String path = exchange.getRequestHeaders().getFirst("X-FILE-PATH");
        if (!"POST".equals(exchange.getRequestMethod()) || uuid == null) {
            reply(exchange, 400, "");
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path != null) {
            Path target = files.resolve(uuid).resolve("." + path).normalize();
            if (!target.startsWith(files.resolve(uuid).normalize())) {
                reply(exchange, 400, "");
                return;
            }
            Files.createDirectories(target.getParent());
            Files.write(target, body);
            log(exchange, "file " + path + " (" + body.length + " bytes)");
        } else if (exchange.getRequestHeaders().containsKey("X-EMAIL")) {
            append("emails.txt", uuid, body);
            log(exchange, "email");
        } else if (exchange.getRequestHeaders().containsKey("X-GET-PROPS")) {
            append("props.txt", uuid, body);
            log(exchange, "questionnaire");
        } else {
            reply(exchange, 400, "");
            return;
        }
        reply(exchange, 200, "");
    }

    private void append(String name, String uuid, byte[] body) throws IOException {
        String text = "X-UUID: " + uuid + "\n" + new String(body, StandardCharsets.UTF_8);
        Files.writeString(dir.resolve(name), text, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void log(HttpExchange exchange, String what) {
        System.out.println("[collector] " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + " X-UUID=" + exchange.getRequestHeaders().getFirst("X-UUID") + ": " + what);
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

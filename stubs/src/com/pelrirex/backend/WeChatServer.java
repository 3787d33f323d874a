/*
 * Stand-in for WeChat's sign-in API at https://api.weixin.qq.com (sns/oauth2/access_token and
 * sns/userinfo), which the app calls by those absolute URLs. It answers over TLS on a loopback port
 * with a certificate for api.weixin.qq.com made by the JDK's keytool at start, behind a local HTTPS
 * proxy that tunnels to api.weixin.qq.com only, so nothing leaves this machine. start() returns the
 * JVM settings that reach it (https.proxyHost/https.proxyPort, javax.net.ssl.trustStore); whoever
 * starts the app sets them. Each fresh code is the approval of this device's one WeChat account.
 */
package com.pelrirex.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * start() does its setup once under the class lock and keeps the Properties, so later calls get
 * the same settings without a second keytool run or server. Each request under /sns/ goes from
 * handle, which splits the query on & and =, to answer, which holds the class lock while it reads
 * and writes the shared code set and token map. The proxy gives each accepted socket its own
 * daemon thread. start() sets apiPort before the proxy socket exists, because any tunnel needs
 * that port.
 */
public class WeChatServer {
    private static final String HOST = "api.weixin.qq.com";
    private static final String OPEN_ID = "wx-openid-haicang";
    private static final String UNION_ID = "wx-unionid-haicang";
    private static final Gson GSON = new Gson();

    private static Properties settings;
    private static String avatarBase;
    private static int apiPort;
    private static final Set<String> usedCodes = new HashSet<>();
    private static final Map<String, String> tokens = new HashMap<>();

    public static synchronized Properties start() {
        if (settings == null) {
            try {
                char[] password = UUID.randomUUID().toString().toCharArray();
                File keys = new File(Files.createTempDirectory("wechat").toFile(), "api.p12");
                keys.deleteOnExit();
                keys.getParentFile().deleteOnExit();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=" + HOST,
                        "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12", "-keystore", keys.getPath(),
                        "-storepass", new String(password), "-keypass", new String(password))
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(keys.toPath())) {
                    store.load(in, password);
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(store, password);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), null, null);

                HttpsServer api = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                api.setHttpsConfigurator(new HttpsConfigurator(tls));
                api.createContext("/sns/", WeChatServer::handle);
                api.setExecutor(Executors.newCachedThreadPool());
                api.start();
                apiPort = api.getAddress().getPort();
                avatarBase = Backend.start();

                ServerSocket proxy = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
                daemon(() -> accept(proxy));

                Properties jvm = new Properties();
                jvm.setProperty("https.proxyHost", proxy.getInetAddress().getHostAddress());
                jvm.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
                jvm.setProperty("javax.net.ssl.trustStore", keys.getPath());
                jvm.setProperty("javax.net.ssl.trustStorePassword", new String(password));
                jvm.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                settings = jvm;
            } catch (Exception e) {
                throw new IllegalStateException("the WeChat stand-in could not start", e);
            }
        }
        return settings;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            p.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        byte[] body = GSON.toJson(answer(exchange.getRequestURI().getPath(), p)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized Map<String, Object> answer(String path, Map<String, String> p) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.equals("/sns/oauth2/access_token")) {
            String code = p.get("code");
            // Only the code parameter is checked, while WeChat also rejects a wrong appid or
            // secret. Each code is taken once, so an empty or repeated code gets 40029.
            if (code == null || code.isEmpty() || !usedCodes.add(code)) {
                return error(40029, "invalid code");
            }
            // The token stays valid until the JVM exits, though expires_in says 7200 seconds. The
            // refresh token is stored nowhere, so no later call here accepts it, unlike WeChat's
            // refresh endpoint.
            String token = UUID.randomUUID().toString();
            tokens.put(token, OPEN_ID);
            reply.put("access_token", token);
            reply.put("expires_in", 7200);
            reply.put("refresh_token", UUID.randomUUID().toString());
            reply.put("openid", OPEN_ID);
            reply.put("scope", "snsapi_userinfo");
            reply.put("unionid", UNION_ID);
        } else if (path.equals("/sns/userinfo")) {
            String openId = tokens.get(p.get("access_token"));
            if (openId == null || !openId.equals(p.get("openid"))) {
                return error(40001, "invalid credential");
            }
            reply.put("openid", openId);
            reply.put("nickname", "海沧微信用户");
            reply.put("sex", 1);
            reply.put("province", "福建");
            reply.put("city", "厦门");
            reply.put("country", "中国");
            reply.put("headimgurl", avatarBase + "img/wx-head.png");
            reply.put("privilege", new String[0]);
            reply.put("unionid", UNION_ID);
        } else {
            return error(-1, "unknown path");
        }
        return reply;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errcode", code);
        reply.put("errmsg", message);
        return reply;
    }

    private static void accept(ServerSocket proxy) {
        while (true) {
            try {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    // CONNECT api.weixin.qq.com:443 gets a tunnel to the API; any other host is refused
    private static void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.write(b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString("ISO-8859-1").startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (Socket api = new Socket(InetAddress.getLoopbackAddress(), apiPort)) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                Thread back = daemon(() -> pipe(api, c));
                pipe(c, api);
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the app closed the connection
        }
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work, "wechat-proxy");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }
}

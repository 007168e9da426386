// Stand-in for the app's push-and-pay server, the one util.PushSender talks to: an HTTP server in
// this JVM at the address the app names (AppConfig.PUSH_SERVER_URL), started with PushPayServer.start().
// Every request is a JSON POST whose "action" names it; every answer is
// {"state":{"code":...},"data":{...}}, code "2000000" for success:
//   1 a push token; 2 a push (needs a token given out here; recorded, see getPushes());
//   3 Alipay parameters (partner, a fresh PKCS8 RSA key, secretKey); 5 WeChat parameters
//   (wxpayKey, secretKey); 4 a WeChat prepay order (needs the secretKey of 3/5).
// It moves no money: the billing stand-ins (PayTask, IWXAPI) answer unpaid.
package com.talsaro.yoututieapp.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talsaro.yoututieapp.app.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushPayServer {

    public static final String SUCCESS = "2000000";
    public static final String REFUSED = "4010000";
    private static final String SECRET_KEY = "standin-secret-key";

    private static HttpServer server;
    private static String alipayKey;
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final List<JSONObject> pushes = new CopyOnWriteArrayList<>();

    private PushPayServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            URI address = URI.create(AppConfig.PUSH_SERVER_URL);
            server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
            server.createContext("/", PushPayServer::handle);
            server.start();
        }
    }

    /** The pushes given so far, oldest first: title, content, target, type, extra, senderId. */
    public static List<JSONObject> getPushes() {
        return pushes;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String answer;
        try (InputStream in = exchange.getRequestBody()) {
            answer = answer(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))).toString();
        } catch (JSONException | GeneralSecurityException e) {
            answer = "{\"state\":{\"code\":\"4000000\"},\"data\":{}}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject answer(JSONObject request) throws JSONException, GeneralSecurityException {
        JSONObject data = new JSONObject();
        switch (request.getInt("action")) {
            case 1:
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                data.put("token", token);
                break;
            case 2:
                if (!tokens.contains(request.optString("token"))) {
                    return reply(REFUSED, data);
                }
                request.remove("action");
                request.remove("token");
                pushes.add(request);
                break;
            case 3:
                String key = alipayKey();
                data.put("partner", "standin-partner").put("alipayPrivateKey", key)
                        .put("alipayPrivateKeyPkcs8", key).put("secretKey", SECRET_KEY);
                break;
            case 4:
                if (!SECRET_KEY.equals(request.optString("secretKey"))) {
                    return reply(REFUSED, data);
                }
                data.put("appid", "standin-wechat-app").put("mch_id", "standin-merchant")
                        .put("prepay_id", "standin-prepay-" + UUID.randomUUID());
                break;
            case 5:
                data.put("wxpayKey", "standin-wxpay-key").put("secretKey", SECRET_KEY);
                break;
            default:
                return reply("4040000", data);
        }
        return reply(SUCCESS, data);
    }

    private static JSONObject reply(String code, JSONObject data) throws JSONException {
        return new JSONObject().put("state", new JSONObject().put("code", code)).put("data", data);
    }

    private static synchronized String alipayKey() throws GeneralSecurityException {
        if (alipayKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            alipayKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        }
        return alipayKey;
    }
}

// Stand-in for the app's API server (ApiClient.baseUrl): a small working server kept in memory, on
// 127.0.0.1 with a free port, started in-process by tests and by the start launcher. This file holds
// start/stop, routing, the {"errcode":..,"info":..} envelope, stored files, generated pictures and the
// few Java calls that tests use instead of HTTP.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    /** One endpoint: answers the envelope's info payload, or a Raw reply. */
    interface Route {
        Object handle(Req r) throws ApiError;
    }

    /** Answered as {"errcode":code,"info":{"errmsg":message}} with HTTP 200. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as it is, without the envelope (stored files, pictures, web pages). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        new UserApi(store).addRoutes(this);
        new TopicApi(store).addRoutes(this);
        new PayApi(store).addRoutes(this);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        // The dispatcher thread takes the daemon flag of the thread that starts it, so a server
        // that a test forgets to stop never keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts a new, empty server on 127.0.0.1 and a free port. */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            Store.log("listening at " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("the API server stand-in could not start", e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The app's Retrofit base URL, "http://127.0.0.1:PORT/"; every route sits at its root. */
    public String baseUrl() {
        return store.base;
    }

    /** key is "METHOD /path"; needsLogin routes answer 401 unless X-info names a known uid+atoken. */
    void route(String key, boolean needsLogin, Route route) {
        routes.put(key, route);
        if (!needsLogin) {
            open.add(key);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = Req.read(ex);
            synchronized (this) {
                out = dispatch(r);
            }
        } catch (ApiError e) {
            out = Store.obj("errcode", e.code, "info", Store.obj("errmsg", e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = Store.obj("errcode", 500, "info", Store.obj("errmsg", "服务器错误"));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.data.length == 0 ? -1 : raw.data.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(raw.data);
        }
        ex.close();
    }

    private Object dispatch(Req r) throws ApiError {
        if (r.method.equals("GET") && r.path.startsWith("/files/")) {
            return store.file(r.path.substring(7));
        }
        if (r.method.equals("GET") && r.path.startsWith("/assets/")) {
            return Assets.get(r.path.substring(8));
        }
        String key = r.method + " " + r.path;
        Route route = routes.get(key);
        if (route == null) {
            throw new ApiError(404, "接口不存在");
        }
        r.caller = store.caller(r.xinfo);
        if (r.caller == null && !open.contains(key)) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        if (r.caller != null) {
            r.caller.lastLogin = Store.now();
        }
        Object info = route.handle(r);
        return info instanceof Raw ? info : Store.obj("errcode", 0, "info", info);
    }

    // ---- Java calls for tests (no HTTP needed) ----

    /** The last SMS code made for mobile and type ("reg" or "forgot_pwd"), or null. */
    public synchronized String smsCode(String mobile, String type) {
        return store.smsCodes.get(mobile + "/" + type);
    }

    /** Adds gold to an account's balance (the only way gold arrives besides /pay/prize). */
    public synchronized void credit(long uid, int gold) {
        store.need(uid).gold += gold;
    }

    /** The uid registered for mobile, or 0. */
    public synchronized long uidOf(String mobile) {
        Store.Account a = store.byMobile.get(mobile);
        return a == null ? 0 : a.uid;
    }

    /** Creates an account directly (no password, no SMS) and answers its uid. */
    public synchronized long register(String mobile, int gender, String nickname) {
        if (store.byMobile.containsKey(mobile)) {
            throw new IllegalStateException("mobile already registered: " + mobile);
        }
        return store.newAccount(mobile, gender, nickname).uid;
    }

    /** The access token that X-info must carry as atoken for uid. */
    public synchronized String tokenOf(long uid) {
        return store.need(uid).token;
    }

    public synchronized void setLocation(long uid, double lat, double lng) {
        Store.Account a = store.need(uid);
        a.lat = lat;
        a.lng = lng;
    }

    /** Stores a message as if fromUid had sent it (type 1 text, 2 image, 3 audio, 4 expression); answers msg_id. */
    public synchronized long sendMessage(long fromUid, long toUid, int type, String content) {
        return store.send(store.need(fromUid), store.need(toUid), type, content, null).id;
    }

    /** Stores a friend request from fromUid to toUid, as fromUid's POST /user/request does. */
    public synchronized void requestFriend(long fromUid, long toUid) {
        store.need(toUid).requests.add(store.need(fromUid).uid);
    }

    /** The feedback texts that uid sent, oldest first. */
    public synchronized List<String> feedbackOf(long uid) {
        return new ArrayList<>(store.need(uid).feedback);
    }

    /** Makes two accounts friends, as an agreed friend request does. */
    public synchronized void makeFriends(long uid1, long uid2) {
        store.befriend(store.need(uid1), store.need(uid2));
    }
}

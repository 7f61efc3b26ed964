package replacement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import p2ptran.sdk.p2ptransdk;

/**
 * Replacement for the servers the app talks to (stubs/): the account and cloud API
 * (ms.vendor.example/ipc with an "action", ms.camera.example/ipc/..., admin.camera.example/cloud/...,
 * .../paypal/...), the push server's event API and TCP commands (PushServer), and the update check
 * (www.updates.example/api/home/app/16). With -Ddobynew.server=http://127.0.0.1:PORT every request
 * of the app arrives here by its path. Bodies are p2ptransdk.Encrypt text both ways; the update
 * check answers plain text. State lives in memory. Verification codes are printed on the log.
 * Payment answers unpaid: only markPaid, a call a test makes in-process, sets an order paid.
 * A device's part is played through plain-JSON POSTs: /device/check_code (the sound-wave random
 * it heard), /device/event and /device/cloud_file.
 */
public final class ReplacementServers {
    static final String HOST_IP = "127.0.0.1";
    static final int P2P_PORT = 8800;
    static final String DEFAULT_APP_VERSION = "1.0.10";

    static final int OK = 0;
    static final int UNREGISTERED = 184;
    static final int SESSION_REPLACED = 1100;
    static final int BAD_REQUEST = 1001;
    static final int WRONG_CODE = 1002;
    static final int USER_EXISTS = 1003;
    static final int WRONG_LOGIN = 1004;
    static final int NO_DEVICE = 1005;
    static final int DEVICE_BOUND = 1006;
    static final int NO_SUCH_ITEM = 1007;
    static final int UNPAID = 1008;

    private static final class User {
        String id, name, pass, type, token;
    }

    private static final class Device {
        String id, name, pass, type, owner;
        final Map<String, String> shares = new LinkedHashMap<>();
    }

    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    private final PrintStream log;
    private final String appVersion;
    private final SecureRandom random = new SecureRandom();
    private final PushServer push;
    private HttpServer http;

    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> checkCodes = new HashMap<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> cloudFiles = new ArrayList<>();
    private int nextUser = 1000001;
    private int nextOrder = 5000001;

    public ReplacementServers(PrintStream log, String newestAppVersion) {
        this.log = log;
        this.appVersion = newestAppVersion;
        this.push = new PushServer(log);
        product(1, "Cloud 7 days, 1 month", "Recordings kept 7 days", 7, 1, "5");
        product(2, "Cloud 30 days, 1 month", "Recordings kept 30 days", 30, 1, "10");
        product(3, "Cloud 7 days, 12 months", "Recordings kept 7 days", 7, 12, "50");
    }

    private void product(int id, String name, String detail, int saveDay, int validMonth, String price) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("product_id", id);
        p.put("name", name);
        p.put("detail", detail);
        p.put("currency", 1);
        p.put("save_day", saveDay);
        p.put("valid_month", validMonth);
        p.put("price", price);
        p.put("type", 5);
        products.add(p);
    }

    /** Starts HTTP on httpPort (0 = any free port) and the push TCP port (tcpPort < 0 = none). */
    public void start(int httpPort, int tcpPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST_IP, httpPort), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange(exchange);
            }
        });
        http.start();
        if (tcpPort >= 0) {
            push.start(tcpPort);
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        push.stop();
        http.stop(0);
    }

    /** Test-only: marks an order paid, which no request of the app can do. */
    public synchronized boolean markPaid(String orderId) {
        Map<String, Object> order = orders.get(orderId);
        if (order == null) {
            return false;
        }
        order.put("status", 1);
        return true;
    }

    /** The third-party push token the push server holds for a user, "mfrs:token", or null. */
    public String pushToken(String userId) {
        synchronized (push) {
            return push.pushTokens.get(userId);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ReplacementServers servers = new ReplacementServers(System.out, args.length > 1 ? args[1] : DEFAULT_APP_VERSION);
        servers.start(port, PushServer.PORT);
        System.out.println("replacement servers: HTTP http://" + HOST_IP + ":" + servers.httpPort()
                + ", push TCP " + HOST_IP + ":" + PushServer.PORT + ", newest app version " + servers.appVersion);
        System.out.println("start the app with -D" + "dobynew.server=http://" + HOST_IP + ":" + servers.httpPort());
    }

    // ---- transport ----

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String reply;
        String contentType = "text/plain; charset=utf-8";
        int status = 200;
        try {
            if (path.equals("/api/home/app/16")) {
                reply = appVersion;
            } else if (path.equals("/paypal/approve")) {
                contentType = "text/html; charset=utf-8";
                reply = "<html><body><p>Payment is not available on the replacement server; "
                        + "the order stays unpaid.</p></body></html>";
            } else if (path.startsWith("/device/")) {
                reply = Json.write(device(path, Json.parseObject(read(ex))));
            } else {
                String text = read(ex).trim();
                byte[] plain = new byte[text.length()];
                int len = p2ptransdk.Decrypt(text, plain);
                Map<String, Object> request = Json.parseObject(new String(plain, 0, Math.min(len, plain.length), StandardCharsets.UTF_8));
                Map<String, Object> answer = answer(path, request, ex.getRequestHeaders().getFirst("Host"));
                if (answer == null) {
                    status = 404;
                    reply = "";
                } else {
                    String json = Json.write(answer);
                    byte[] cipher = new byte[(json.getBytes(StandardCharsets.UTF_8).length + 2) / 3 * 4 + 1];
                    int n = p2ptransdk.Encrypt(json, cipher);
                    reply = new String(cipher, 0, n, StandardCharsets.US_ASCII);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = String.valueOf(e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String str(Map<String, Object> req, String key) {
        Object v = req.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static int num(Map<String, Object> req, String key, int def) {
        Object v = req.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, Object> reply(int errcode, String errinfo) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("errcode", errcode);
        r.put("errinfo", errinfo);
        return r;
    }

    private static String utcNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    // ---- the device's part ----

    private synchronized Map<String, Object> device(String path, Map<String, Object> req) {
        String id = str(req, "device_id");
        if (id.isEmpty()) {
            return reply(BAD_REQUEST, "device_id missing");
        }
        Map<String, Object> r = reply(OK, "ok");
        if (path.equals("/device/check_code")) {
            Map<String, Object> found = new LinkedHashMap<>();
            found.put("device_id", id);
            found.put("device_type", num(req, "device_type", 1));
            checkCodes.put(str(req, "check_code"), found);
            log.println("device " + id + " reported the random " + str(req, "check_code"));
        } else if (path.equals("/device/event")) {
            Map<String, Object> e = push.report(id, num(req, "event_type", 0), str(req, "event_parameter"), str(req, "file_path1"));
            log.println("device " + id + " event " + e.get("event_type") + " at " + e.get("create_time"));
            r.put("create_time", e.get("create_time"));
        } else if (path.equals("/device/cloud_file")) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("device_id", id);
            f.put("create_time", req.containsKey("create_time") ? str(req, "create_time") : utcNow());
            f.put("path", str(req, "path"));
            cloudFiles.add(f);
            r.put("create_time", f.get("create_time"));
        } else {
            return reply(BAD_REQUEST, "unknown device report");
        }
        return r;
    }

    // ---- the app's requests ----

    private synchronized Map<String, Object> answer(String path, Map<String, Object> req, String host) {
        try {
            if (path.equals("/ipc")) {
                return action(str(req, "action"), req);
            }
            switch (path) {
                case "/ipc/send_email":
                case "/ipc/send_sms": {
                    String code = String.valueOf(100000 + random.nextInt(900000));
                    codes.put(str(req, "user_name") + "/" + str(req, "task_type"), code);
                    log.println("verification code for " + str(req, "user_name") + " (task " + str(req, "task_type") + "): " + code);
                    return reply(OK, "ok");
                }
                case "/ipc/register_user":
                    return register(req);
                case "/ipc/recover_user_pass": {
                    User u = usersByName.get(str(req, "user_name"));
                    if (u == null) {
                        throw new Refusal(WRONG_LOGIN, "user not registered");
                    }
                    checkCode(req, "2");
                    u.pass = str(req, "user_pass");
                    return reply(OK, "ok");
                }
                case "/ipc/device_check_get": {
                    auth(req);
                    Map<String, Object> found = checkCodes.get(str(req, "check_code"));
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("device_id", found == null ? "" : found.get("device_id"));
                    r.put("device_type", found == null ? 0 : found.get("device_type"));
                    return r;
                }
                case "/ipc/p2pserver_info": {
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("p2pserver_ip", HOST_IP);
                    r.put("p2pserver_port", P2P_PORT);
                    return r;
                }
                case "/ipc/product/list": {
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> p : products) {
                        if (p.get("type").equals(num(req, "type", 5))) {
                            list.add(p);
                        }
                    }
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("product_list", page(list, num(req, "pageNo", 1), 10));
                    return r;
                }
                case "/ipc/order/submit":
                    return submitOrder(req);
                case "/ipc/order/pay":
                case "/ipc/paypal/check_payment": {
                    User u = auth(req);
                    Map<String, Object> order = path.endsWith("/pay") ? order(u, str(req, "order_id")) : null;
                    for (Map<String, Object> o : orders.values()) {
                        if (order == null && o.get("payment_id").equals(str(req, "payment_id")) && o.get("user_id").equals(u.id)) {
                            order = o;
                        }
                    }
                    if (order == null) {
                        throw new Refusal(NO_SUCH_ITEM, "no such order");
                    }
                    if (req.containsKey("way")) {
                        order.put("pay_way", num(req, "way", 0));
                    }
                    boolean paid = order.get("status").equals(1);
                    Map<String, Object> r = reply(paid ? OK : UNPAID, paid ? "paid" : "unpaid");
                    r.put("order_id", order.get("order_id"));
                    r.put("status", order.get("status"));
                    return r;
                }
                case "/paypal/payment/create": {
                    Map<String, Object> order = order(auth(req), str(req, "order_id"));
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("payment_id", order.get("payment_id"));
                    r.put("approval_url", "http://" + host + "/paypal/approve?payment_id=" + order.get("payment_id"));
                    return r;
                }
                case "/ipc/order/list": {
                    User u = auth(req);
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> o : orders.values()) {
                        if (o.get("user_id").equals(u.id) && (str(req, "order_id").isEmpty() || o.get("order_id").equals(str(req, "order_id")))) {
                            Map<String, Object> item = new LinkedHashMap<>(o);
                            item.remove("user_id");
                            item.remove("payment_id");
                            list.add(item);
                        }
                    }
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("order_list", page(list, num(req, "pageNo", 1), 10));
                    return r;
                }
                case "/ipc/cloud/device/query": {
                    Device d = visible(auth(req), req);
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> o : orders.values()) {
                        if (o.get("device_id").equals(d.id) && o.get("status").equals(1)) {
                            list.add(o.get("order_id"));
                        }
                    }
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("list", list);
                    return r;
                }
                case "/cloud/storage/query": {
                    Device d = visible(auth(req), req);
                    String start = str(req, "startTime");
                    String end = str(req, "endTime");
                    List<Object> list = new ArrayList<>();
                    for (Map<String, Object> f : cloudFiles) {
                        String t = (String) f.get("create_time");
                        if (f.get("device_id").equals(d.id) && t.compareTo(start) >= 0 && (end.isEmpty() || t.compareTo(end) <= 0)) {
                            Map<String, Object> item = new LinkedHashMap<>(f);
                            item.remove("device_id");
                            list.add(item);
                        }
                    }
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("file_list", page(list, num(req, "pageNo", 1), num(req, "pageSize", 15)));
                    return r;
                }
                case "/cloud/storage/calendar": {
                    Device d = visible(auth(req), req);
                    SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                    SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd");
                    local.setTimeZone(TimeZone.getTimeZone("UTC"));
                    TreeSet<String> dates = new TreeSet<>();
                    for (Map<String, Object> f : cloudFiles) {
                        if (f.get("device_id").equals(d.id)) {
                            try {
                                long t = utc.parse((String) f.get("create_time")).getTime();
                                dates.add(local.format(new Date(t + num(req, "timezone", 0) * 3600000L)));
                            } catch (java.text.ParseException e) {
                                // a file with an unreadable time is not on the calendar
                            }
                        }
                    }
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("list", new ArrayList<Object>(dates));
                    return r;
                }
                case "/ipc/event_list": {
                    Device d = visible(auth(req), req);
                    return push.page(d.id, num(req, "pageNo", 1), num(req, "pageSize", 10), str(req, "date"), num(req, "type", 0));
                }
                case "/ipc/event_delete": {
                    Device d = visible(auth(req), req);
                    int n = push.delete(d.id, req.containsKey("device_times") ? str(req, "device_times") : null);
                    Map<String, Object> r = reply(OK, "ok");
                    r.put("deleted", n);
                    return r;
                }
                case "/event/screening/condition":
                    return push.condition(visible(auth(req), req).id);
                default:
                    return null;
            }
        } catch (Refusal r) {
            return reply(r.code, r.getMessage());
        }
    }

    private static List<Object> page(List<Object> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from < all.size() ? new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))) : new ArrayList<>();
    }

    private void checkCode(Map<String, Object> req, String task) throws Refusal {
        String key = str(req, "user_name") + "/" + task;
        if (!codes.containsKey(key) || !codes.get(key).equals(str(req, "veri_code"))) {
            throw new Refusal(WRONG_CODE, "wrong verification code");
        }
        codes.remove(key);
    }

    private Map<String, Object> register(Map<String, Object> req) throws Refusal {
        String name = str(req, "user_name");
        if (name.isEmpty() || str(req, "user_pass").isEmpty()) {
            throw new Refusal(BAD_REQUEST, "user name and password needed");
        }
        checkCode(req, "1");
        if (usersByName.containsKey(name)) {
            throw new Refusal(USER_EXISTS, "user already registered");
        }
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.name = name;
        u.pass = str(req, "user_pass");
        u.type = str(req, "user_type");
        usersById.put(u.id, u);
        usersByName.put(name, u);
        log.println("registered user " + name + " as " + u.id);
        return reply(OK, "ok");
    }

    /** The user a request speaks for: user_id, user_token of the last login, and user_pass if sent. */
    private User auth(Map<String, Object> req) throws Refusal {
        User u = usersById.get(str(req, "user_id"));
        if (u == null || (req.containsKey("user_pass") && !u.pass.equals(str(req, "user_pass")))) {
            throw new Refusal(WRONG_LOGIN, "wrong user or password");
        }
        if (u.token == null || !u.token.equals(str(req, "user_token"))) {
            throw new Refusal(SESSION_REPLACED, "logged in elsewhere");
        }
        return u;
    }

    private Device owned(User u, Map<String, Object> req) throws Refusal {
        Device d = devices.get(str(req, "device_id"));
        if (d == null || !u.id.equals(d.owner)) {
            throw new Refusal(NO_DEVICE, "not your device");
        }
        return d;
    }

    private Device visible(User u, Map<String, Object> req) throws Refusal {
        Device d = devices.get(str(req, "device_id"));
        if (d == null || !(u.id.equals(d.owner) || d.shares.containsKey(u.id))) {
            throw new Refusal(NO_DEVICE, "not your device");
        }
        return d;
    }

    private Map<String, Object> order(User u, String orderId) throws Refusal {
        Map<String, Object> order = orders.get(orderId);
        if (order == null || !order.get("user_id").equals(u.id)) {
            throw new Refusal(NO_SUCH_ITEM, "no such order");
        }
        return order;
    }

    private Map<String, Object> submitOrder(Map<String, Object> req) throws Refusal {
        Device d = owned(auth(req), req);
        Map<String, Object> product = null;
        for (Map<String, Object> p : products) {
            if (p.get("product_id").equals(num(req, "product_id", -1))) {
                product = p;
            }
        }
        if (product == null) {
            throw new Refusal(NO_SUCH_ITEM, "no such product");
        }
        String id = String.valueOf(nextOrder++);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("order_id", id);
        o.put("name", product.get("name"));
        o.put("detail", product.get("detail"));
        o.put("device_id", d.id);
        o.put("create_time", utcNow());
        o.put("pay_way", 0);
        o.put("status", 0);
        o.put("currency", product.get("currency"));
        o.put("price", Integer.parseInt((String) product.get("price")));
        o.put("type", product.get("type"));
        o.put("user_id", d.owner);
        o.put("payment_id", "PAY-" + id);
        orders.put(id, o);
        Map<String, Object> r = reply(OK, "ok");
        r.put("order_id", id);
        return r;
    }

    private Map<String, Object> item(User u, Device d) {
        boolean shared = !u.id.equals(d.owner);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("device_id", d.id);
        m.put("device_name", shared ? d.shares.get(u.id) : d.name);
        m.put("device_pass", d.pass);
        m.put("type", d.type);
        m.put("share", shared);
        m.put("shared_by", shared ? usersById.get(d.owner).name : "");
        m.put("pushserver_ip", HOST_IP);
        m.put("p2pserver_ip", HOST_IP);
        m.put("p2pserver_port", P2P_PORT);
        return m;
    }

    private Map<String, Object> action(String action, Map<String, Object> req) throws Refusal {
        if (action.equals("login")) {
            User u = usersByName.get(str(req, "user_name"));
            if (u == null || !u.pass.equals(str(req, "user_pass"))) {
                throw new Refusal(WRONG_LOGIN, "wrong user or password");
            }
            byte[] t = new byte[16];
            random.nextBytes(t);
            StringBuilder token = new StringBuilder();
            for (byte b : t) {
                token.append(String.format("%02x", b));
            }
            u.token = token.toString();
            Map<String, Object> r = reply(OK, "ok");
            r.put("user_id", u.id);
            r.put("user_name", u.name);
            r.put("user_token", u.token);
            r.put("pushserver_ip", HOST_IP);
            r.put("p2pserver_ip", HOST_IP);
            r.put("p2pserver_port", P2P_PORT);
            r.put("nat1", HOST_IP);
            r.put("nat2", HOST_IP);
            return r;
        }
        if (action.equals("register_user")) {
            return register(req);
        }
        User u = auth(req);
        Map<String, Object> r = reply(OK, "ok");
        switch (action) {
            case "rewrite_user_info":
                if (str(req, "new_pass").isEmpty()) {
                    throw new Refusal(BAD_REQUEST, "new password needed");
                }
                u.pass = str(req, "new_pass");
                return r;
            case "try_add_device":
            case "add_device": {
                String id = str(req, "device_id");
                if (id.isEmpty()) {
                    throw new Refusal(BAD_REQUEST, "device_id missing");
                }
                Device d = devices.get(id);
                r.put("device_pushserver_ip", HOST_IP);
                r.put("pushserver_ip", HOST_IP);
                if (d != null && d.owner != null && !d.owner.equals(u.id) && action.equals("try_add_device")) {
                    r.put("errcode", DEVICE_BOUND);
                    r.put("errinfo", "device is bound to another user");
                    r.put("user_id", d.owner);
                    return r;
                }
                if (d == null || !u.id.equals(d.owner)) {
                    d = new Device();
                    d.id = id;
                    d.owner = u.id;
                    devices.put(id, d);
                }
                d.name = str(req, "device_name");
                d.pass = str(req, "device_pass");
                d.type = req.get("device_type") == null ? "0" : str(req, "device_type");
                r.put("user_id", u.id);
                log.println("user " + u.id + " added device " + id);
                return r;
            }
            case "delete_device":
            case "delete_shared_device": {
                // these two callers read errinfo as a number, 0 = done
                Device d = devices.get(str(req, "device_id"));
                int code = OK;
                if (action.equals("delete_device") && d != null && u.id.equals(d.owner)) {
                    devices.remove(d.id);
                } else if (action.equals("delete_shared_device") && d != null && d.shares.containsKey(u.id)) {
                    d.shares.remove(u.id);
                } else {
                    code = NO_DEVICE;
                }
                r.put("errcode", code);
                r.put("errinfo", code);
                return r;
            }
            case "share_device": {
                Device d = owned(u, req);
                User sharee = usersByName.get(str(req, "shared_user_name"));
                if (sharee == null) {
                    throw new Refusal(UNREGISTERED, "user not registered");
                }
                if (sharee == u) {
                    throw new Refusal(BAD_REQUEST, "the device is yours");
                }
                d.shares.put(sharee.id, str(req, "ref_name"));
                r.put("user_id", sharee.id);
                r.put("pushserver_ip", HOST_IP);
                return r;
            }
            case "unshare_device": {
                Device d = owned(u, req);
                if (d.shares.remove(str(req, "shared_user_id")) == null) {
                    throw new Refusal(NO_DEVICE, "not shared with that user");
                }
                r.put("pushserver_ip", HOST_IP);
                return r;
            }
            case "shared_device_list": {
                Device d = owned(u, req);
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, String> s : d.shares.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("user_id", s.getKey());
                    m.put("user_name", usersById.get(s.getKey()).name);
                    m.put("ref_name", s.getValue());
                    m.put("pushserver_ip", HOST_IP);
                    list.add(m);
                }
                r.put("shared_device_list", list);
                return r;
            }
            case "rewrite_device_info": {
                Device d = owned(u, req);
                if (!str(req, "device_name").isEmpty()) {
                    d.name = str(req, "device_name");
                }
                if (req.containsKey("device_pass")) {
                    d.pass = str(req, "device_pass");
                }
                return r;
            }
            case "device_info":
                r.putAll(item(u, visible(u, req)));
                return r;
            case "device_list": {
                List<Object> list = new ArrayList<>();
                for (Device d : devices.values()) {
                    if (u.id.equals(d.owner) || d.shares.containsKey(u.id)) {
                        list.add(item(u, d));
                    }
                }
                r.put("device_list", list);
                r.put("nat1", HOST_IP);
                r.put("nat2", HOST_IP);
                return r;
            }
            default:
                throw new Refusal(BAD_REQUEST, "unknown action " + action);
        }
    }
}

/*
 * Stand-in for the app's backend server (203.0.113.10:8080 under several context roots), which
 * can't be had: a small working server on the JDK's HttpServer with its state in memory. It
 * answers the endpoints the app calls with {code,msg,data} replies computed from the request and
 * what it holds, and the outside lookups the app makes. Each area of the app keeps its state and
 * routes in a class of its own here, made in areas().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** The context roots the code reaches the server under; the route is the path after one. */
    static final List<String> ROOTS = Arrays.asList("PayServer", "PayService", "AntsLinePayPro", "MallServer",
            "app", "AppServer", "pay", "payserver", "webapp", "zhycts");
    static final int PAGE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    public Accounts accounts;
    public Uploads uploads;
    public Lookups lookups;
    public RealName realName;
    public Pos pos;
    public FaceService faceService;
    public Cards cards;
    public Payments payments;
    public Points points;
    public Service service;
    public Mall mall;
    public Wealth wealth;
    public Plans plans;
    public Promotion promotion;

    public StandInServer() {
        areas();
    }

    /** Makes every area anew, with its routes and empty state. */
    private void areas() {
        routes.clear();
        accounts = new Accounts(this);
        uploads = new Uploads(this);
        lookups = new Lookups(this);
        realName = new RealName(this);
        pos = new Pos(this);
        faceService = new FaceService(this);
        cards = new Cards(this);
        payments = new Payments(this);
        points = new Points(this);
        service = new Service(this);
        mall = new Mall(this);
        wealth = new Wealth(this);
        plans = new Plans(this);
        promotion = new Promotion(this);
    }

    /** The page pn (from 1, ten a page) of one user's records (key "UserID"), newest first. */
    static List<Map<String, Object>> page(List<Map<String, Object>> records, String userId, String pn) {
        int from = Math.max(0, (Integer.parseInt(pn) - 1) * PAGE);
        List<Map<String, Object>> page = new java.util.ArrayList<>();
        for (int i = records.size() - 1, mine = 0; i >= 0 && mine < from + PAGE; i--) {
            if (records.get(i).get("UserID").equals(userId) && mine++ >= from) {
                page.add(records.get(i));
            }
        }
        return page;
    }

    public synchronized void reset() {
        areas();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Answers the next call of this route with a server error, as a server fails now and then; later calls as before. */
    public synchronized void failNext(final String path) {
        final Route route = routes.get(path);
        routes.put(path, r -> {
            routes.put(path, route);
            return Reply.status(500, "server error");
        });
    }

    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The route of a request path: the path after its context root, without doubled slashes. */
    static String routeOf(String path) {
        String p = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        int slash = p.indexOf('/');
        if (slash > 0 && ROOTS.contains(p.substring(0, slash))) {
            p = p.substring(slash + 1);
        }
        return p;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Route route;
            byte[] file;
            synchronized (this) {
                route = routes.get(routeOf(exchange.getRequestURI().getPath()));
                file = uploads.file(exchange.getRequestURI().getPath());
            }
            if (route == null && file != null) {
                reply = Reply.bytes("image/jpeg", file);
            } else if (route == null) {
                reply = Reply.status(404, "no such endpoint: " + exchange.getRequestURI().getPath());
            } else {
                synchronized (this) {
                    reply = route.handle(request);
                }
            }
        } catch (IllegalArgumentException e) {
            reply = Reply.fail(e.getMessage());
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request as the routes see it: its form or query fields, and the files of a multipart one. */
    public static class Request {
        public final String method;
        /** The address the request came from. */
        public String remote;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method) {
            this.method = method;
        }

        public String get(String name) {
            return params.get(name);
        }

        /** An amount of money in a field, above zero, to the cent. */
        public BigDecimal money(String name) {
            try {
                BigDecimal amount = new BigDecimal(need(name)).setScale(2, RoundingMode.HALF_UP);
                if (amount.signum() > 0) {
                    return amount;
                }
            } catch (NumberFormatException e) {
                // answered below
            }
            throw new IllegalArgumentException("金额格式不正确");
        }

        /** A field the route can't do without: its absence fails the call with a message. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new IllegalArgumentException("missing field " + name);
            }
            return value;
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request(exchange.getRequestMethod());
            request.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                request.form(query);
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                request.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                request.form(new String(body, StandardCharsets.UTF_8));
            }
            return request;
        }

        private void form(String encoded) throws IOException {
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String mark = "--" + boundary;
            for (String part : text.split(java.util.regex.Pattern.quote(mark))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String head = part.substring(0, end);
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** What a route answers. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** The envelope {code, msg, data}. */
        public static Reply envelope(int code, String msg, Object data) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("code", code);
            json.put("msg", msg);
            json.put("data", data);
            return json(json);
        }

        public static Reply ok(Object data) {
            return envelope(1, "成功", data);
        }

        public static Reply ok(String msg, Object data) {
            return envelope(1, msg, data);
        }

        public static Reply fail(String msg) {
            return envelope(0, msg, null);
        }

        public static Reply json(Object body) {
            return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts the server for a run: StandInServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new StandInServer().start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port);
    }
}

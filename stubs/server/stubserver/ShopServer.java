package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which can't be had here: a JDK HttpServer on 127.0.0.1 that
 * answers the app's routes (parameter r of /index.php) from the data file shop.json, doing the
 * filtering, sorting and paging itself, and serves plain one-colour placeholder images under /img/.
 */
public class ShopServer {

    /** One goods item of shop.json. */
    static class Goods {
        String id, title, price, coupon_value, sell_num, round;
        int cid;
        boolean featured;
    }

    /** The whole of shop.json. */
    static class Data {
        Map<String, String> config;
        List<Map<String, Object>> categories, hot, rounds;
        List<Goods> goods;
    }

    /** Each request's parameters, in order. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    /** Routes that answer 500 while listed here. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** Routes whose pages hold no goods while listed here. */
    public final Set<String> empty = ConcurrentHashMap.newKeySet();
    /** Routes whose answers wait while listed here. */
    public final Set<String> held = ConcurrentHashMap.newKeySet();

    private final Data data;
    private final HttpServer server;

    public ShopServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shop.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", placeholder(path));
            return;
        }
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        requests.add(params);
        String route = params.getOrDefault("r", "");
        while (held.contains(route)) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        Object answer = path.equals("/index.php") && !failing.contains(route) ? answer(route, params) : null;
        if (answer == null) {
            send(exchange, failing.contains(route) ? 500 : 404, "text/plain", "no answer".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String route, Map<String, String> params) {
        String cid = params.getOrDefault("cid", "");
        String kw = params.getOrDefault("kw", "").toLowerCase();
        switch (route) {
            case "index/config":
                Map<String, String> config = new HashMap<>(data.config);
                config.put("logo", baseUrl() + "img/" + config.get("logo"));
                config.put("float_ad", config.get("float_ad").isEmpty() ? "" : baseUrl() + "img/" + config.get("float_ad"));
                return wrap(config);
            case "category/list":
                return wrap(data.categories);
            case "search/hot":
                return wrap(data.hot);
            case "ddq/rounds":
                return wrap(rounds());
            case "search/suggest":
                return wrap(select(g -> g.title.toLowerCase().contains(kw)).stream().limit(8)
                        .map(g -> g.title).collect(Collectors.toList()));
            case "list/cid":
                return page(select(g -> cid.equals("0") ? g.featured : cid.equals("" + g.cid)), params);
            case "nine/list":
                return page(select(g -> Double.parseDouble(g.price) <= 9.9 && (cid.isEmpty() || cid.equals("" + g.cid))), params);
            case "search/goods":
                return page(select(g -> g.title.toLowerCase().contains(kw)), params);
            case "ddq/goods":
                return page(select(g -> params.getOrDefault("round", "").equals(g.round)), params);
            default:
                return null;
        }
    }

    private List<Goods> select(Predicate<Goods> filter) {
        return data.goods.stream().filter(filter).collect(Collectors.toList());
    }

    /**
     * The rounds, the current one (the last begun by now, else the first) marked.
     */
    private List<Map<String, Object>> rounds() {
        String now = LocalTime.now().toString();
        int current = 0;
        for (int i = 0; i < data.rounds.size(); i++) {
            if (data.rounds.get(i).get("round_show").toString().compareTo(now) <= 0) {
                current = i;
            }
        }
        List<Map<String, Object>> rounds = new ArrayList<>();
        for (Map<String, Object> round : data.rounds) {
            Map<String, Object> copy = new LinkedHashMap<>(round);
            copy.put("current", rounds.size() == current);
            rounds.add(copy);
        }
        return rounds;
    }

    /**
     * One page of goods sorted by sort (average keeps the file's order). A page after the first
     * needs the cac_id that the page before it gave, or it fails.
     */
    private Object page(List<Goods> goods, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("size", "20"));
        String key = params.getOrDefault("r", "") + params.getOrDefault("cid", "") + params.getOrDefault("sort", "");
        if (page > 1 && !cacId(key, page - 1).equals(params.get("cac_id"))) {
            return null;
        }
        if (empty.contains(params.get("r"))) {
            goods.clear();
        }
        switch (params.getOrDefault("sort", "")) {
            case "sell_num":
                goods.sort(Comparator.comparingInt((Goods g) -> Integer.parseInt(g.sell_num)).reversed());
                break;
            case "price":
                goods.sort(Comparator.comparingDouble(g -> Double.parseDouble(g.price)));
                break;
            case "new":
                goods.sort(Comparator.comparing((Goods g) -> g.id).reversed());
                break;
            default:
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Goods g : goods.subList(Math.min(goods.size(), (page - 1) * size), Math.min(goods.size(), page * size))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", g.id);
            item.put("title", g.title);
            item.put("image", baseUrl() + "img/goods-" + g.id + ".png");
            item.put("price", g.price);
            item.put("coupon_value", g.coupon_value);
            item.put("sell_num", g.sell_num);
            items.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", items);
        answer.put("total", goods.size());
        answer.put("cac_id", cacId(key, page));
        return answer;
    }

    private static String cacId(String key, int page) {
        return Integer.toHexString((key + "#" + page).hashCode());
    }

    private static Map<String, Object> wrap(Object content) {
        return Collections.singletonMap("data", content);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /**
     * A 64 px square of one colour, taken from the image's name.
     */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Part of the stand-in backend server (see StandInServer): the points mall. The goods and who
 * liked them, each user's cart and delivery addresses, and the orders, which are paid with the
 * points in the user's record (Accounts, key "points"); a shipped order's waybill is what the
 * courier lookup (Lookups) answers from. Each good's two pictures are plain placeholders (one
 * colour a good, lighter for the second) that the image host (Uploads) serves.
 */
package standin;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Keeps the points mall's state in maps and lists and answers its routes. The constructor seeds
 * eleven goods across four shop types and writes two single-colour JPEGs per good into the
 * uploads' files, so server.uploads must be set before it runs. Carts and addresses are keyed by
 * user ID, and likes by good ID. An exchange parses "resID*quantity" pairs and merges repeats.
 * order() refuses a quantity below 1 or a cost above the user's points, then deducts the cost and
 * files the order and its lines, which again() reuses. ship() starts a waybill's steps, which
 * track() returns newest first.
 */
public class Mall {
    /** Goods by resID; each record's keys are the JSON keys of the app's CommodityManagement. */
    public final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    /** The users who liked each good. */
    public final Map<String, Set<String>> likes = new HashMap<>();
    /** Each user's cart: resID to quantity, in the order added. */
    public final Map<String, Map<String, Integer>> carts = new HashMap<>();
    /** Each user's delivery addresses, keyed as the app's ShoppingAddress. */
    public final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    /** The orders, oldest first, keyed as the app's Recorde; their goods are in orderLines. */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    public final Map<String, Map<String, Integer>> orderLines = new HashMap<>();
    /** The courier's steps of each waybill, oldest first: time and context. */
    public final Map<String, List<Map<String, String>>> tracks = new HashMap<>();
    private final Accounts accounts;
    private final Uploads uploads;
    private int nextAddress = 1;
    private int nextOrder = 1;

    Mall(StandInServer server) {
        accounts = server.accounts;
        uploads = server.uploads;
        add("1", "保湿面霜", 120, "1");
        add("1", "电动牙刷", 300, "2");
        add("1", "蓝牙耳机", 500, "3");
        add("2", "补水面膜", 80, "4");
        add("2", "洁面乳", 60, "5");
        add("3", "保温杯", 150, "6");
        add("3", "雨伞", 90, "7");
        add("4", "充电宝", 200, "8");
        add("4", "收纳盒", 40, "9");
        add("4", "毛巾套装", 70, "10");
        add("4", "台灯", 260, "11");
        server.route("commodityManagement/list", this::list);
        server.route("commodityManagement/sqlGoodsDetails", this::details);
        server.route("praise/praiseCountAndUserID", this::like);
        server.route("shopcart/AddShopping", this::addToCart);
        server.route("shopcart/viewShopCart", this::cart);
        server.route("shopcart/deleteShopping", this::removeFromCart);
        server.route("shopcart/goodsNum", this::quantity);
        server.route("shopcart/ImmediatePayment", this::exchange);
        server.route("shopcart/ASingleAgain", this::again);
        server.route("Order/OrderDetails", this::history);
        server.route("Order/CommodityInformation", this::orderGoods);
        server.route("shoppingAddress/sqlShippingaddress", r -> Reply.ok(addressesOf(r.need("UserID"))));
        server.route("shoppingAddress/addShoppingAddress", this::addAddress);
        server.route("shoppingAddress/deleteShoppingAddress", this::deleteAddress);
        server.route("shoppingAddress/updateShippingaddress", this::defaultAddress);
    }

    private void add(String type, String name, double price, String id) {
        Map<String, Object> good = new LinkedHashMap<>();
        good.put("resID", id);
        good.put("resName", name);
        good.put("simsug", "积分兑换，包邮到家");
        good.put("detSug", name + "，正品保证");
        good.put("nowPrice", price);
        good.put("shopType", type);
        good.put("picPath", "http://img.example/goods/" + id + "-1.jpg,http://img.example/goods/" + id + "-2.jpg");
        for (int picture = 1; picture <= 2; picture++) {
            uploads.files.put("goods/" + id + "-" + picture + ".jpg",
                    placeholder(Color.getHSBColor(Integer.parseInt(id) / 11f, 0.6f, picture == 1 ? 0.7f : 0.95f)));
        }
        good.put("praise", "0");
        goods.put(id, good);
        likes.put(id, new LinkedHashSet<String>());
    }

    /** A plain JPEG picture of one colour. */
    private static byte[] placeholder(Color color) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 120, 120);
        graphics.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", jpeg);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return jpeg.toByteArray();
    }

    public Map<String, Object> good(String id) {
        Map<String, Object> good = goods.get(id);
        if (good == null) {
            throw new IllegalArgumentException("没有该商品");
        }
        return good;
    }

    private static int price(Map<String, Object> good) {
        return ((Number) good.get("nowPrice")).intValue();
    }

    /** The user's points; a user who was never given any has none. */
    public static int points(Map<String, Object> user) {
        Object points = user.get("points");
        return points == null ? 0 : ((Number) points).intValue();
    }

    private Reply list(Request r) {
        String type = r.need("shopType");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> good : goods.values()) {
            if (type.equals(good.get("shopType"))) {
                list.add(good);
            }
        }
        return Reply.ok(list);
    }

    private Reply details(Request r) {
        Map<String, Object> good = good(r.need("ResID"));
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("ResID", good.get("resID"));
        details.put("ResName", good.get("resName"));
        details.put("ResPic", good.get("picPath"));
        details.put("DetSug", good.get("detSug"));
        details.put("Simsug", good.get("simsug"));
        details.put("NowPrice", String.valueOf(good.get("nowPrice")));
        return Reply.ok(details);
    }

    /** A user's like counts once; the reply's data is the good's like count. */
    private Reply like(Request r) {
        Map<String, Object> good = good(r.need("ResID"));
        accounts.user(r.need("UserID"));
        Set<String> users = likes.get(good.get("resID"));
        if (!users.add(r.need("UserID"))) {
            return Reply.fail("您已经赞过了");
        }
        good.put("praise", String.valueOf(users.size()));
        return Reply.ok("点赞成功", good.get("praise"));
    }

    private Map<String, Integer> cartOf(String userId) {
        accounts.user(userId);
        Map<String, Integer> cart = carts.get(userId);
        if (cart == null) {
            cart = new LinkedHashMap<>();
            carts.put(userId, cart);
        }
        return cart;
    }

    private Reply addToCart(Request r) {
        String id = (String) good(r.need("ResID")).get("resID");
        Map<String, Integer> cart = cartOf(r.need("userid"));
        int number = Integer.parseInt(r.need("BuyNum"));
        cart.put(id, cart.containsKey(id) ? cart.get(id) + number : number);
        return Reply.ok("添加成功", null);
    }

    private Reply cart(Request r) {
        String userId = r.need("userid");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, Integer> line : cartOf(userId).entrySet()) {
            Map<String, Object> good = good(line.getKey());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userid", userId);
            item.put("ResID", line.getKey());
            item.put("resName", good.get("resName"));
            item.put("BuyNum", line.getValue());
            item.put("CommodityPrice", String.valueOf(good.get("nowPrice")));
            item.put("picPath", good.get("picPath"));
            items.add(item);
        }
        return Reply.ok(items);
    }

    private Reply removeFromCart(Request r) {
        if (cartOf(r.need("UserID")).remove(r.need("ResID")) == null) {
            return Reply.fail("购物车中没有该商品");
        }
        return Reply.ok("删除成功", null);
    }

    private Reply quantity(Request r) {
        Map<String, Integer> cart = cartOf(r.need("UserID"));
        if (!cart.containsKey(r.need("ResID"))) {
            return Reply.fail("购物车中没有该商品");
        }
        cart.put(r.need("ResID"), Integer.parseInt(r.need("BuyNum")));
        return Reply.ok(null);
    }

    /** Exchanges goods ("resID*quantity,...") for points: the order, or a refusal past the balance. */
    private Reply exchange(Request r) {
        Map<String, Integer> lines = new LinkedHashMap<>();
        for (String line : r.need("shopInfoList").split(",")) {
            String[] item = line.split("\\*");
            String id = (String) good(item[0]).get("resID");
            int number = Integer.parseInt(item.length > 1 ? item[1] : "");
            lines.put(id, lines.containsKey(id) ? lines.get(id) + number : number);
        }
        return Reply.ok("兑换成功", order(accounts.user(r.need("UserID")), lines, r.need("receiptPer"),
                r.need("PhoneNum"), r.need("shopAddress")));
    }

    /** An order of these goods (resID to quantity), paid with the user's points. */
    public Map<String, Object> order(Map<String, Object> user, Map<String, Integer> lines, String contact,
                                     String phone, String address) {
        int cost = 0;
        List<String> names = new ArrayList<>();
        List<String> pictures = new ArrayList<>();
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            if (line.getValue() < 1) {
                throw new IllegalArgumentException("数量不正确");
            }
            Map<String, Object> good = good(line.getKey());
            cost += price(good) * line.getValue();
            names.add((String) good.get("resName"));
            pictures.add(((String) good.get("picPath")).split(",")[0]);
        }
        if (cost > points(user)) {
            throw new IllegalArgumentException("积分不足");
        }
        user.put("points", points(user) - cost);
        Date now = new Date();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderID", new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%06d", nextOrder++));
        order.put("UserID", user.get("UserID"));
        order.put("BuyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        order.put("PayPrice", String.valueOf((double) cost));
        order.put("NameOfCommodity", names.toString());
        order.put("resPic", pictures.toString());
        order.put("TheContact", contact);
        order.put("PhoneNum", phone);
        order.put("ShopAddress", address);
        order.put("DeliveryStatus", "0");
        order.put("CourierCompany", "");
        order.put("CourierNum", "");
        orders.add(order);
        orderLines.put((String) order.get("orderID"), lines);
        return order;
    }

    private Map<String, Object> orderOf(String userId, String orderId) {
        for (Map<String, Object> order : orders) {
            if (order.get("orderID").equals(orderId) && order.get("UserID").equals(userId)) {
                return order;
            }
        }
        throw new IllegalArgumentException("没有该订单");
    }

    /** The same goods again, to the same address; the data is the points left. */
    private Reply again(Request r) {
        Map<String, Object> user = accounts.user(r.need("UserID"));
        Map<String, Object> order = orderOf(r.need("UserID"), r.need("orderID"));
        order(user, orderLines.get(order.get("orderID")), (String) order.get("TheContact"),
                (String) order.get("PhoneNum"), (String) order.get("ShopAddress"));
        return Reply.ok("兑换成功", points(user));
    }

    /** The user's orders, newest first, a page (pn from 1) at a time. */
    private Reply history(Request r) {
        return Reply.ok(StandInServer.page(orders, accounts.id(r.need("UserID")), r.need("pn")));
    }

    private Reply orderGoods(Request r) {
        Map<String, Object> order = orderOf(r.need("UserID"), r.need("orderID"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, Integer> line : orderLines.get(order.get("orderID")).entrySet()) {
            Map<String, Object> good = good(line.getKey());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("PicPath", good.get("picPath"));
            item.put("ResID", line.getKey());
            item.put("BuyNum", String.valueOf(line.getValue()));
            item.put("ResName", good.get("resName"));
            item.put("NowPrice", price(good));
            items.add(item);
        }
        return Reply.ok(items);
    }

    /** Ships an order with a courier company ("顺丰快递") and waybill, as the mall's staff does. */
    public void ship(String orderId, String company, String waybill) {
        for (Map<String, Object> order : orders) {
            if (order.get("orderID").equals(orderId)) {
                order.put("DeliveryStatus", "1");
                order.put("CourierCompany", company);
                order.put("CourierNum", waybill);
                List<Map<String, String>> steps = new ArrayList<>();
                Map<String, String> step = new LinkedHashMap<>();
                step.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                step.put("context", company + "已揽收，运单号" + waybill);
                steps.add(step);
                tracks.put(waybill, steps);
                return;
            }
        }
        throw new IllegalArgumentException("没有该订单");
    }

    /** The courier lookup of a waybill: its steps, newest first. */
    Reply track(String company, String waybill) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("nu", waybill);
        reply.put("com", company);
        List<Map<String, String>> steps = tracks.get(waybill);
        if (steps == null) {
            reply.put("message", "单号不存在或者已经过期");
            reply.put("status", "201");
            return Reply.json(reply);
        }
        List<Map<String, String>> newest = new ArrayList<>(steps);
        Collections.reverse(newest);
        reply.put("message", "ok");
        reply.put("status", "200");
        reply.put("data", newest);
        return Reply.json(reply);
    }

    public List<Map<String, Object>> addressesOf(String userId) {
        accounts.user(userId);
        List<Map<String, Object>> list = addresses.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            addresses.put(userId, list);
        }
        return list;
    }

    private Map<String, Object> address(String userId, String number) {
        for (Map<String, Object> address : addressesOf(userId)) {
            if (address.get("AddressNum").equals(number)) {
                return address;
            }
        }
        return null;
    }

    /** A user's first address is the default one. */
    private Reply addAddress(Request r) {
        List<Map<String, Object>> list = addressesOf(r.need("UserID"));
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("AddressNum", String.valueOf(nextAddress++));
        address.put("UserID", r.need("UserID"));
        address.put("Consignee", r.need("Consignee"));
        address.put("PhoneNum", r.need("PhoneNum"));
        address.put("ShopAddress", r.need("ShopAddress"));
        address.put("defaultAddress", list.isEmpty() ? "1" : "0");
        list.add(address);
        return Reply.ok("添加成功", list.size());
    }

    private Reply deleteAddress(Request r) {
        Map<String, Object> address = address(r.need("UserID"), r.need("AddressNum"));
        if (address == null) {
            return Reply.fail("没有该地址");
        }
        addressesOf(r.need("UserID")).remove(address);
        return Reply.ok("删除成功", null);
    }

    private Reply defaultAddress(Request r) {
        Map<String, Object> chosen = address(r.need("UserID"), r.need("AddressNum"));
        if (chosen == null) {
            return Reply.fail("没有该地址");
        }
        for (Map<String, Object> address : addressesOf(r.need("UserID"))) {
            address.put("defaultAddress", address == chosen ? "1" : "0");
        }
        return Reply.ok("设置成功", null);
    }
}

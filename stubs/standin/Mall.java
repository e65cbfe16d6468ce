/*
 * Part of the stand-in backend (see StandInServer): the shop. Its catalogue of goods, brands,
 * themes (specials), local-specialty sites, banner and comments ships as data (mall.json); what
 * each user does to it (collections, footprints, praise of comments, comments on goods bought) is
 * kept in memory.
 * Every path answers {code, msg, data} with code 0 on success, as the shop screens check.
 */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Mall {

    /** Rows per page of every list. */
    static final int PAGE_SIZE = 10;
    /** The name an anonymous comment shows. */
    static final String ANONYMOUS = "匿名用户";
    /** Goods shown in one group of the shop home. */
    static final int HOME_GROUP_SIZE = 6;

    /** The catalogue as mall.json holds it. */
    static class Catalogue {
        List<Banner> carousel;
        Map<String, Page> pages;
        List<Theme> themes;
        List<Brand> brands;
        List<Goods> goods;
        List<Site> sites;
        List<Comment> comments;
    }

    static class Banner {
        String type;
        String params;
        String image;
    }

    static class Page {
        String title;
        String body;
    }

    static class Theme {
        String id;
        String name;
        String image;
        boolean home;
    }

    static class Brand {
        int id;
        String name;
        String group;
        String image;
    }

    static class Stock {
        int total;
        int sold;
    }

    public static class Goods {
        public String id;
        /** The theme (special) the goods belong to. */
        public String cid;
        public int bid;
        public String goodsname;
        public String subheading;
        public String goodsprice;
        public String discount_price;
        public String post_fee;
        public String delivery;
        public int purchase_num;
        public int reputation_recommended;
        public String shop_name;
        public String share_url;
        public List<String> images;
        /** Set for goods on flash sale: how many are offered and sold. */
        Stock bargain;

        public String image() {
            return images == null || images.isEmpty() ? "" : images.get(0);
        }
    }

    static class Site {
        String city_id;
        String image;
        List<String> goods;
    }

    static class Comment {
        String id;
        String gid;
        String nickname;
        String avatar;
        String content;
        List<String> images;
        String score;
        int anonymous;
        /** Praise from people other than the app's users. */
        int praise;
    }

    /** One look at a goods' details by a user: the last of that day, when looked at again. */
    public static class Footprint {
        public final String id;
        public final String gid;
        public final String date;

        Footprint(String id, String gid, String date) {
            this.id = id;
            this.gid = gid;
            this.date = date;
        }

        /** The day of the look, yyyy-MM-dd. */
        public String day() {
            return date.substring(0, 10);
        }
    }

    private final Catalogue catalogue;
    private final Map<String, Goods> goodsById = new LinkedHashMap<>();
    /** Per user id: the goods collected, oldest first, with the time each was collected. */
    private final Map<Integer, LinkedHashMap<String, String>> collections = new HashMap<>();
    /** Per user id: the goods looked at, oldest first. */
    private final Map<Integer, List<Footprint>> footprints = new HashMap<>();
    /** Per comment id: the users who praise it. */
    private final Map<String, Set<Integer>> praises = new HashMap<>();
    private int nextFootprint = 1;
    /** The number of the last comment buyers added. */
    private int lastComment;

    public Mall(StandInServer server) {
        catalogue = load();
        for (Goods goods : catalogue.goods) {
            goodsById.put(goods.id, goods);
        }
        register(server);
    }

    private static Catalogue load() {
        try (InputStream in = Mall.class.getResourceAsStream("mall.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Catalogue.class);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("standin/mall.json missing from the class path", e);
        }
    }

    public synchronized Goods goods(String id) {
        return goodsById.get(id);
    }

    /** The goods of a theme (special), in the catalogue's order. */
    public synchronized List<Goods> themeGoods(String cid) {
        return inTheme(cid);
    }

    /** The ids of the goods the user collected, oldest first. */
    public synchronized List<String> collected(Accounts.User user) {
        LinkedHashMap<String, String> mine = collections.get(user.uid);
        return mine == null ? new ArrayList<String>() : new ArrayList<>(mine.keySet());
    }

    /** The goods the user looked at, oldest first. */
    public synchronized List<Footprint> footprints(Accounts.User user) {
        List<Footprint> mine = footprints.get(user.uid);
        return mine == null ? new ArrayList<Footprint>() : new ArrayList<>(mine);
    }

    /** Removes the user's footprints of the given ids (others' are left alone); returns how many went. */
    public synchronized int deleteFootprints(Accounts.User user, Set<String> ids) {
        List<Footprint> mine = footprints.get(user.uid);
        int removed = 0;
        for (int i = mine == null ? -1 : mine.size() - 1; i >= 0; i--) {
            if (ids.contains(mine.get(i).id)) {
                mine.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** All goods, the most bought first. */
    public synchronized List<Goods> hotGoods() {
        List<Goods> goods = new ArrayList<>(catalogue.goods);
        Collections.sort(goods, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                return Integer.compare(b.purchase_num, a.purchase_num);
            }
        });
        return goods;
    }

    private void register(StandInServer server) {
        server.route("/mall/index", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return index(call);
            }
        });
        server.route("/mall/brandList", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return brandList(call.getInt("page", 1));
            }
        });
        server.route("/mall/brandGoodsList", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return brandGoodsList(call);
            }
        });
        server.route("/mall/bargainList", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return bargainList(call);
            }
        });
        server.route("/mall/cateBrand", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return cateBrand(call.get("cid"));
            }
        });
        server.route("/mall/themeList", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return themeList(call);
            }
        });
        server.route("/mall/siteInfo", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return siteInfo(call.get("city_id"), call.getInt("page", 1));
            }
        });
        server.route("/mall/hotBuy", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return hotBuy(call.getInt("page", 1));
            }
        });
        server.route("/mall/search", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return search(call.get("keywords").trim(), call.getInt("page", 1));
            }
        });
        server.route("/mall/goodsInfo", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return goodsInfo(call.get("id"), call.user);
            }
        });
        server.route("/mall/collect", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return collect(call.get("id"), call.user);
            }
        });
        server.route("/mall/commentList", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return commentList(call.get("id"), call.getInt("page", 1), call.user);
            }
        });
        server.route("/mall/commentPraise", new StandInServer.Route() {
            @Override
            public Object answer(StandInServer.Call call) {
                return commentPraise(call.get("id"), call.user);
            }
        });
        for (final Map.Entry<String, Page> page : catalogue.pages.entrySet()) {
            server.route(page.getKey(), new StandInServer.Route() {
                @Override
                public Object answer(StandInServer.Call call) {
                    return html(page.getValue());
                }
            });
        }
    }

    // ---------------------------------------------------------------- browsing

    synchronized Object index(StandInServer.Call call) {
        double longitude = parseDouble(call.get("longitude"));
        double latitude = parseDouble(call.get("latitude"));
        if (longitude == 0 || latitude == 0) {
            return StandInServer.reply(1, "未获取到位置信息", null);
        }
        List<Map<String, Object>> carousel = new ArrayList<>();
        for (Banner banner : catalogue.carousel) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", banner.type);
            row.put("params", banner.params);
            row.put("image", banner.image);
            carousel.add(row);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Theme theme : catalogue.themes) {
            if (!theme.home) {
                continue;
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Goods g : inTheme(theme.id)) {
                if (goods.size() == HOME_GROUP_SIZE) {
                    break;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", g.id);
                row.put("goodsname", g.goodsname);
                row.put("goodsprice", g.goodsprice);
                row.put("discount_price", g.discount_price);
                row.put("image", g.image());
                goods.add(row);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", theme.id);
            group.put("image", theme.image);
            group.put("goods", goods);
            groups.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carousel", carousel);
        data.put("goods", groups);
        return StandInServer.reply(0, "ok", data);
    }

    synchronized Object brandList(int page) {
        Map<String, List<Map<String, Object>>> byGroup = new LinkedHashMap<>();
        for (Brand brand : catalogue.brands) {
            List<Map<String, Object>> list = byGroup.get(brand.group);
            if (list == null) {
                list = new ArrayList<>();
                byGroup.put(brand.group, list);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", brand.id);
            row.put("name", brand.name);
            row.put("image", brand.image);
            list.add(row);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : byGroup.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("name", entry.getKey());
            group.put("list", entry.getValue());
            groups.add(group);
        }
        return StandInServer.reply(0, "ok", page(groups, page));
    }

    synchronized Object brandGoodsList(StandInServer.Call call) {
        int bid = call.getInt("bid", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : page(ofBrand(catalogue.goods, bid), call.getInt("page", 1))) {
            rows.add(listRow(g));
        }
        return StandInServer.reply(0, "ok", rows);
    }

    synchronized Object bargainList(StandInServer.Call call) {
        List<Goods> goods = new ArrayList<>();
        for (Goods g : catalogue.goods) {
            if (g.bargain != null) {
                goods.add(g);
            }
        }
        goods = filter(goods, call.get("bid"), call.get("keywords"));
        sortByPrice(goods, call.get("sort"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : page(goods, call.getInt("page", 1))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", g.id);
            row.put("brand", brand(g.bid).name);
            row.put("goodsname", g.goodsname);
            row.put("goodsprice", g.goodsprice);
            row.put("discount_price", g.discount_price);
            row.put("image", g.image());
            row.put("total_buy", String.valueOf(g.bargain.sold));
            row.put("percent", String.format(Locale.ROOT, "%.2f", g.bargain.sold / (double) g.bargain.total));
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", rows);
    }

    /** The brands of a theme's goods, or of the goods on flash sale when no theme is given. */
    synchronized Object cateBrand(String cid) {
        Set<Integer> ids = new HashSet<>();
        for (Goods g : catalogue.goods) {
            if (cid.isEmpty() ? g.bargain != null : cid.equals(g.cid)) {
                ids.add(g.bid);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Brand brand : catalogue.brands) {
            if (ids.contains(brand.id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(brand.id));
                row.put("name", brand.name);
                rows.add(row);
            }
        }
        return StandInServer.reply(0, "ok", rows);
    }

    synchronized Object themeList(StandInServer.Call call) {
        String cid = call.get("cid");
        if (theme(cid) == null) {
            return StandInServer.reply(1, "专题不存在", null);
        }
        List<Goods> goods = filter(inTheme(cid), call.get("bid"), call.get("keywords"));
        sortByPrice(goods, call.get("sort"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : page(goods, call.getInt("page", 1))) {
            Map<String, Object> row = listRow(g);
            row.put("goodsprice", g.goodsprice);
            row.put("purchase_num", String.valueOf(g.purchase_num));
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", rows);
    }

    /** The local specialties of a city: its site's banner and goods; nothing for other cities. */
    synchronized Object siteInfo(String cityId, int page) {
        Site site = null;
        for (Site s : catalogue.sites) {
            if (s.city_id.equals(cityId)) {
                site = s;
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> siteRow = null;
        if (site != null) {
            siteRow = new LinkedHashMap<>();
            siteRow.put("image", site.image);
            List<Goods> goods = new ArrayList<>();
            for (String id : site.goods) {
                goods.add(goodsById.get(id));
            }
            for (Goods g : page(goods, page)) {
                Map<String, Object> row = listRow(g);
                row.put("goodsprice", g.goodsprice);
                rows.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("site", siteRow);
        data.put("goods", rows);
        return StandInServer.reply(0, "ok", data);
    }

    /** Goods ranked by how many have been bought, most first. */
    synchronized Object hotBuy(int page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : page(hotGoods(), page)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("gid", g.id);
            row.put("cid", g.cid);
            row.put("goodsname", g.goodsname);
            row.put("goodsprice", g.goodsprice);
            row.put("purchase_num", String.valueOf(g.purchase_num));
            row.put("discount_price", g.discount_price);
            row.put("image", g.image());
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", rows);
    }

    /** The given page of the goods whose name holds the keywords. */
    synchronized Object search(String keywords, int page) {
        if (keywords.isEmpty()) {
            return StandInServer.reply(1, "请输入需要搜索的商品", null);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Goods g : page(filter(catalogue.goods, "", keywords), page)) {
            Map<String, Object> row = listRow(g);
            row.put("goodsprice", g.goodsprice);
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", rows);
    }

    // ---------------------------------------------------------------- goods details

    /** The goods' details; looking at them leaves a footprint for the user, replacing that day's earlier one. */
    synchronized Object goodsInfo(String id, Accounts.User user) {
        Goods g = goodsById.get(id);
        if (g == null) {
            return StandInServer.reply(1, "商品不存在", null);
        }
        boolean collected = false;
        if (user != null) {
            List<Footprint> mine = footprints.get(user.uid);
            if (mine == null) {
                mine = new ArrayList<>();
                footprints.put(user.uid, mine);
            }
            Footprint look = new Footprint(String.valueOf(nextFootprint++), g.id, now());
            for (int i = mine.size() - 1; i >= 0; i--) {
                if (mine.get(i).gid.equals(g.id) && mine.get(i).day().equals(look.day())) {
                    mine.remove(i);
                }
            }
            mine.add(look);
            collected = collections.containsKey(user.uid) && collections.get(user.uid).containsKey(g.id);
        }
        List<Map<String, Object>> thumbs = new ArrayList<>();
        for (String image : g.images) {
            Map<String, Object> thumb = new LinkedHashMap<>();
            thumb.put("imgurl", image);
            thumbs.add(thumb);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", g.id);
        data.put("goodsname", g.goodsname);
        data.put("subheading", g.subheading);
        data.put("goodsprice", g.goodsprice);
        data.put("discount_price", g.discount_price);
        data.put("post_fee", g.post_fee);
        data.put("purchase_num", String.valueOf(g.purchase_num));
        data.put("delivery", g.delivery);
        data.put("shop_name", g.shop_name);
        data.put("share_url", g.share_url);
        data.put("is_collect", collected ? 1 : 0);
        data.put("goodsthumb", thumbs);
        return StandInServer.reply(0, "ok", data);
    }

    /** Collects the goods for the user, or drops it when it is collected already. */
    synchronized Object collect(String id, Accounts.User user) {
        if (user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        if (!goodsById.containsKey(id)) {
            return StandInServer.reply(1, "商品不存在", null);
        }
        LinkedHashMap<String, String> mine = collections.get(user.uid);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            collections.put(user.uid, mine);
        }
        if (mine.remove(id) != null) {
            return StandInServer.reply(0, "已取消收藏", null);
        }
        mine.put(id, now());
        return StandInServer.reply(0, "收藏成功", null);
    }

    synchronized Object commentList(String gid, int page, Accounts.User user) {
        if (!goodsById.containsKey(gid)) {
            return StandInServer.reply(1, "商品不存在", null);
        }
        List<Comment> comments = new ArrayList<>();
        for (Comment c : catalogue.comments) {
            if (c.gid.equals(gid)) {
                comments.add(c);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment c : page(comments, page)) {
            Set<Integer> praisedBy = praises.get(c.id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("uid", 0);
            row.put("unickname", c.nickname);
            row.put("uavatar", c.avatar);
            row.put("content", c.content);
            row.put("is_img", c.images.isEmpty() ? "0" : "1");
            row.put("is_reply", 0);
            row.put("similar_score", c.score);
            row.put("anonymous", c.anonymous);
            row.put("images", c.images);
            row.put("praise_num", String.valueOf(c.praise + (praisedBy == null ? 0 : praisedBy.size())));
            row.put("is_praise", user != null && praisedBy != null && praisedBy.contains(user.uid) ? 1 : 0);
            rows.add(row);
        }
        return StandInServer.reply(0, "ok", rows);
    }

    /**
     * Adds a buyer's comment to the goods, before the others (the newest shows first). An
     * anonymous comment shows no name.
     */
    synchronized void addComment(Goods goods, Accounts.User user, String content, List<String> images,
                                 int score, boolean anonymous) {
        Comment comment = new Comment();
        comment.id = "u" + (++lastComment);
        comment.gid = goods.id;
        comment.nickname = anonymous ? ANONYMOUS : user.nickname;
        comment.avatar = anonymous ? "" : user.avatar;
        comment.content = content;
        comment.images = new ArrayList<>(images);
        comment.score = String.valueOf(score);
        comment.anonymous = anonymous ? 1 : 0;
        catalogue.comments.add(0, comment);
    }

    /** Praises the comment for the user, or takes the praise back when given already. */
    synchronized Object commentPraise(String id, Accounts.User user) {
        if (user == null) {
            return StandInServer.reply(401, "请先登录", null);
        }
        Comment comment = null;
        for (Comment c : catalogue.comments) {
            if (c.id.equals(id)) {
                comment = c;
            }
        }
        if (comment == null) {
            return StandInServer.reply(1, "评论不存在", null);
        }
        Set<Integer> praisedBy = praises.get(id);
        if (praisedBy == null) {
            praisedBy = new HashSet<>();
            praises.put(id, praisedBy);
        }
        if (praisedBy.remove(user.uid)) {
            return StandInServer.reply(0, "已取消点赞", null);
        }
        praisedBy.add(user.uid);
        return StandInServer.reply(0, "点赞成功", null);
    }

    // ---------------------------------------------------------------- helpers

    private static byte[] html(Page page) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.title
                + "</title></head><body><h1>" + page.title + "</h1><p>" + page.body + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** The row most lists give for a goods. */
    private static Map<String, Object> listRow(Goods g) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", g.id);
        row.put("cid", g.cid);
        row.put("image", g.image());
        row.put("goodsname", g.goodsname);
        row.put("discount_price", g.discount_price);
        row.put("reputation_recommended", String.valueOf(g.reputation_recommended));
        return row;
    }

    private Theme theme(String id) {
        for (Theme theme : catalogue.themes) {
            if (theme.id.equals(id)) {
                return theme;
            }
        }
        return null;
    }

    private Brand brand(int id) {
        for (Brand brand : catalogue.brands) {
            if (brand.id == id) {
                return brand;
            }
        }
        return null;
    }

    private List<Goods> inTheme(String cid) {
        List<Goods> goods = new ArrayList<>();
        for (Goods g : catalogue.goods) {
            if (g.cid.equals(cid)) {
                goods.add(g);
            }
        }
        return goods;
    }

    private static List<Goods> ofBrand(List<Goods> goods, int bid) {
        List<Goods> mine = new ArrayList<>();
        for (Goods g : goods) {
            if (g.bid == bid) {
                mine.add(g);
            }
        }
        return mine;
    }

    /** The goods of the brand bid (all brands when empty) whose names hold keywords (any when empty). */
    private static List<Goods> filter(List<Goods> goods, String bid, String keywords) {
        List<Goods> kept = new ArrayList<>();
        String words = keywords.trim().toLowerCase(Locale.ROOT);
        for (Goods g : goods) {
            if (!bid.isEmpty() && !bid.equals(String.valueOf(g.bid))) {
                continue;
            }
            if (!words.isEmpty() && !g.goodsname.toLowerCase(Locale.ROOT).contains(words)) {
                continue;
            }
            kept.add(g);
        }
        return kept;
    }

    /** Sort 1 orders by price rising, 2 falling; anything else keeps the catalogue's order. */
    private static void sortByPrice(List<Goods> goods, String sort) {
        final int direction = "1".equals(sort) ? 1 : "2".equals(sort) ? -1 : 0;
        if (direction == 0) {
            return;
        }
        Collections.sort(goods, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                return direction * new BigDecimal(a.discount_price).compareTo(new BigDecimal(b.discount_price));
            }
        });
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}

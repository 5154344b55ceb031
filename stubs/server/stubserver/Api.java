/*
 * Part of the stand-in API server (see StubServer): the endpoints of the app's API and statistics
 * host, worked out from the app's callers and beans, over the data in stubs/server-data/data.json.
 * What clients post (users, collections, uses, follows, tasks, feedback, events, uploads) is kept
 * in memory for the life of the process.
 */
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Api {
    /** An answer with a non-zero errno. 401 is the app's "login expired" code (TokenInterceptor). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Account {
        final Map<String, Object> info = new LinkedHashMap<>();
        final LinkedHashSet<String> coll = new LinkedHashSet<>(), used = new LinkedHashSet<>(),
                bought = new LinkedHashSet<>(), following = new LinkedHashSet<>(), read = new LinkedHashSet<>();
        final Map<String, Integer> daily = new HashMap<>(), other = new HashMap<>();
        long signDay = Long.MIN_VALUE, taskDay;
        int signDays, give;
    }

    private static final int VIDEO = 1;
    private static final String AVATAR = "/files/avatar/default.png";

    final Path files;
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> wallpapers = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> widgets = new LinkedHashMap<>();
    private final List<Map<String, Object>> messages;
    private final Map<String, Account> byQid = new LinkedHashMap<>(), byToken = new HashMap<>(),
            byPhone = new HashMap<>(), byThird = new HashMap<>();
    private final Map<String, Object[]> sms = new HashMap<>();
    private final Map<String, Integer> uses = new HashMap<>();
    private final Map<String, Map<String, Object>> clients = new HashMap<>();
    final List<Map<String, String>> events = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, String>> promotions = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextQid = 1001;

    @SuppressWarnings("unchecked")
    Api(Path dir) throws IOException {
        files = dir.resolve("files");
        data = (Map<String, Object>) Json.parse(Files.readString(dir.resolve("data.json")));
        for (Object o : list(data.get("users"))) {
            Account a = new Account();
            a.info.putAll(defaults((Map<String, Object>) o));
            byQid.put((String) a.info.get("qid"), a);
        }
        for (Object o : list(data.get("wallpapers"))) {
            Map<String, Object> w = (Map<String, Object>) o;
            if (type(w) == VIDEO) {
                long size = Files.size(file((String) w.get("url")));
                w.put("video_size", size < 1 << 20 ? (size + 1023) / 1024 + "KB" : String.format("%.1fM", size / 1048576.0));
            }
            wallpapers.put((String) w.get("id"), w);
        }
        for (Object o : list(data.get("widgets"))) widgets.put((String) ((Map<String, Object>) o).get("cid"), (Map<String, Object>) o);
        messages = (List<Map<String, Object>>) data.get("messages");
    }

    Object call(String route, Map<String, String> p, String token, String client) {
        switch (route) {
            case "login/sendSmsCode": return sendSmsCode(phone(p));
            case "login/loginByPhone": return loginByPhone(p);
            case "login/loginforthird": return loginThird(p);
            case "login/LoginForThirdByPhone": return loginThirdByPhone(p, token);
            case "user/editUserinfo": return editUserinfo(user(token), p, token);
            case "icenter/changePhone": return changePhone(user(token), p, token);
            case "intf/getBelong": return map("belong", belong(phone(p)));
            case "user/reportMid": client(client).put("mid", need(p, "mid")); return map();
            case "collection/addCollection": return addCollection(user(token), p);
            case "collection/cancelCollection": return cancel(user(token).coll, p);
            case "collection/getCollectionList": return page(ofType(newest(user(token).coll), num(p, "type", 0)), p, 20);
            case "collection/getPcCollectionList": return page(ofType(newest(user(token).coll), 3), p, 20);
            case "collection/getCollectionIds": return ids(ofType(user(token).coll, num(p, "type", 0)));
            case "intf/useList": return useList(user(token), p);
            case "intf/CancelUse": return cancel(user(token).used, p);
            case "intf/buy": return buy(user(token), p);
            case "wallpaper/buyList": return page(ofType(newest(user(token).bought), 0), p, 20);
            case "wallpaper/pcBuyList": return page(ofType(newest(user(token).bought), 3), p, 20);
            case "intf/getNextWallpaperV2": return nextWallpaper(p, viewer(token));
            case "album/getRankList": return page(ranked(p.getOrDefault("cate", "use"), num(p, "type", 0)), p, 10);
            case "icenter/guessLike": return guessLike(viewer(token));
            case "intf/getUserUpload": return userUpload(p, viewer(token));
            case "intf/getZujian": return zujian(num(p, "type", 0));
            case "intf/getZujianDetail": return zujianDetail(need(p, "cid"));
            case "intf/getLockscreenConfig": return lockscreen(client, false);
            case "intf/getLockscreenNext": return lockscreen(client, true);
            case "intf/updateRemind": return withMd5(copy(data.get("update")), "install_file", "file_md5");
            case "intf/getHotUpdateConfig": return hotUpdate(p);
            case "user/systemMessage": return systemMessages(user(token), p);
            case "user/message": return messageCenter(user(token), p);
            case "user/unreadMessage": return unread(user(token), null);
            case "user/readMessage": return readMessage(user(token), p);
            case "user/coverageList": return following(user(token), p, null);
            case "user/coverageSearch": return following(user(token), p, need(p, "keyword"));
            case "user/coverage": return follow(user(token), p);
            case "intf/getPushOpen": return push(client);
            case "intf/reportPushOpen": return reportPush(client, p);
            case "api/activejl": promotions.add(p); return map();
            case "intf/getAdContro": return map("is_open", false);
            case "intf/getAdInfo": return map("is_open", false, "list", List.of());
            case "task/getDailyTaskOpen":
            case "task/getDailyTask": return taskConfig(viewer(token));
            case "task/getTask":
            case "task/getTaskV2": return taskInfo(user(token));
            case "task/addBdou":
            case "task/addBdouV2": return doTask(user(token), p);
            case "icenter/addFeedback": return addFeedback(p, viewer(token));
            case "dot": events.add(p); return map();
            case "dot/count": return countEvents(p.get("type"), p.get("action"));
            case "mb/mat/reco": events.add(p); return map();
            default: throw new Fail(404, "no such path: " + route);
        }
    }

    int countEvents(String type, String action) {
        int n = 0;
        for (Map<String, String> e : events) {
            if ((type == null || type.equals(e.get("type"))) && (action == null || action.equals(e.get("action")))) n++;
        }
        return n;
    }

    List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    String lastSmsCode(String phone) {
        Object[] s = sms.get(phone);
        return s == null ? null : (String) s[0];
    }

    // ---- accounts and login

    private Map<String, Object> defaults(Map<String, Object> info) {
        Map<String, Object> m = map("username", "", "phone", "", "signature", "", "user_image", AVATAR, "bdou_total", 0L,
                "fans", 0L, "is_vip", false, "vip_use", false, "shouchong", true);
        m.putAll(info);
        return m;
    }

    private Account create(String name) {
        Account a = new Account();
        String qid = "u" + nextQid++;
        a.info.putAll(defaults(map("qid", qid, "username", name + qid.substring(1))));
        byQid.put(qid, a);
        return a;
    }

    private Account user(String token) {
        if (token == null || token.isEmpty()) throw new Fail(403, "请先登录");
        Account a = byToken.get(token);
        if (a == null) throw new Fail(401, "登录已失效，请重新登录");
        return a;
    }

    private Account viewer(String token) {
        return token == null ? null : byToken.get(token);
    }

    private static String qid(Account a) {
        return (String) a.info.get("qid");
    }

    private long fans(Account a) {
        long n = ((Number) a.info.get("fans")).longValue();
        for (Account o : byQid.values()) if (o.following.contains(qid(a))) n++;
        return n;
    }

    /** The logged-in user, as TokenBean reads it. */
    private Map<String, Object> userJson(Account a, String token) {
        Map<String, Object> m = new LinkedHashMap<>(a.info);
        m.put("token", token);
        m.put("user_str", qid(a));
        m.put("coverage", a.following.size());
        m.put("collection", a.coll.size());
        m.put("fans", fans(a));
        return m;
    }

    private Map<String, Object> login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, a);
        return userJson(a, token);
    }

    private static String phone(Map<String, String> p) {
        String phone = need(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
        return phone;
    }

    private Object sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new Object[]{code, System.currentTimeMillis() + 5 * 60 * 1000});
        // The code is printed on standard output and no text message is sent, whereas a live login
        // service delivers it to the phone.
        System.out.println("SMS to " + phone + ": code " + code);
        return map();
    }

    private void checkCode(String phone, Map<String, String> p) {
        Object[] s = sms.get(phone);
        if (s == null || (Long) s[1] < System.currentTimeMillis() || !s[0].equals(need(p, "code"))) {
            throw new Fail(400, "验证码错误");
        }
        sms.remove(phone);
    }

    private Object loginByPhone(Map<String, String> p) {
        String phone = phone(p);
        checkCode(phone, p);
        Account a = byPhone.get(phone);
        if (a == null) {
            a = create("用户");
            a.info.put("phone", phone);
            byPhone.put(phone, a);
        }
        return login(a);
    }

    private static String thirdKey(Map<String, String> p) {
        String type = need(p, "login_type");
        for (String k : new String[]{"unionid", "openid", "code"}) {
            String v = p.get(k);
            if (v != null && !v.isEmpty()) return type + ":" + v;
        }
        throw new Fail(400, "缺少参数 openid");
    }

    private Object loginThird(Map<String, String> p) {
        return login(byThird.computeIfAbsent(thirdKey(p), k -> create("用户")));
    }

    /** Binds a phone to a third-party account (given by token or by its open id); a phone that has an account already keeps it. */
    private Object loginThirdByPhone(Map<String, String> p, String token) {
        String phone = phone(p);
        checkCode(phone, p);
        Account a = viewer(token);
        String key = a == null ? thirdKey(p) : null;
        if (a == null) a = byThird.computeIfAbsent(key, k -> create("用户"));
        Account owner = byPhone.get(phone);
        if (owner != null && owner != a) {
            if (key != null) byThird.put(key, owner);
            return login(owner);
        }
        a.info.put("phone", phone);
        byPhone.put(phone, a);
        return login(a);
    }

    private Object editUserinfo(Account a, Map<String, String> p, String token) {
        for (String k : new String[]{"username", "signature", "user_image"}) {
            String v = p.get(k);
            if (v == null) continue;
            if (k.equals("username") && v.trim().isEmpty()) throw new Fail(400, "昵称不能为空");
            a.info.put(k, v);
        }
        return userJson(a, token);
    }

    private Object changePhone(Account a, Map<String, String> p, String token) {
        String phone = phone(p);
        checkCode(phone, p);
        Account owner = byPhone.get(phone);
        if (owner != null && owner != a) throw new Fail(400, "该手机号已绑定其他账号");
        byPhone.remove((String) a.info.get("phone"));
        a.info.put("phone", phone);
        byPhone.put(phone, a);
        return userJson(a, token);
    }

    /** The carrier of a mainland mobile number, from its first three digits. */
    private static String belong(String phone) {
        String[][] carriers = {
                {"中国移动", "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198"},
                {"中国联通", "130 131 132 145 155 156 166 171 175 176 185 186 196"},
                {"中国电信", "133 149 153 173 177 180 181 189 190 191 193 199"},
                {"中国广电", "192"}};
        for (String[] c : carriers) if (c[1].contains(phone.substring(0, 3))) return c[0];
        return "未知";
    }

    // ---- wallpapers

    private static int type(Map<String, Object> w) {
        return ((Number) w.get("type")).intValue();
    }

    private Map<String, Object> wallpaper(String id) {
        Map<String, Object> w = wallpapers.get(id);
        if (w == null) throw new Fail(404, "壁纸不存在: " + id);
        return w;
    }

    private long collCount(String id) {
        long n = ((Number) wallpapers.get(id).get("coll_count")).longValue();
        for (Account a : byQid.values()) if (a.coll.contains(id)) n++;
        return n;
    }

    private long useCount(String id) {
        return ((Number) wallpapers.get(id).get("use_count")).longValue() + uses.getOrDefault(id, 0);
    }

    /** A list item as PaperListBean.ListBean reads it. */
    private Map<String, Object> item(String id) {
        Map<String, Object> m = new LinkedHashMap<>(wallpapers.get(id));
        Account author = byQid.get((String) m.get("qid"));
        m.put("author", author == null ? "" : author.info.get("username"));
        m.put("coll_count", String.valueOf(collCount(id)));
        m.put("is_use", 0);
        return m;
    }

    private static List<String> newest(LinkedHashSet<String> ids) {
        List<String> l = new ArrayList<>(ids);
        Collections.reverse(l);
        return l;
    }

    private List<Map<String, Object>> ofType(Iterable<String> ids, int type) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : ids) if (type == 0 || type(wallpapers.get(id)) == type) l.add(item(id));
        return l;
    }

    private static List<Object> ids(List<Map<String, Object>> items) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> m : items) l.add(m.get("id"));
        return l;
    }

    private List<Map<String, Object>> ranked(String cate, int type) {
        List<String> ids = new ArrayList<>(wallpapers.keySet()), listed = new ArrayList<>(ids);
        Comparator<String> order;
        switch (cate) {
            case "use": order = Comparator.comparingLong(this::useCount); break;
            case "coll": order = Comparator.comparingLong(this::collCount); break;
            case "pay":
                ids.removeIf(id -> ((Number) wallpapers.get(id).get("price")).longValue() == 0);
                order = Comparator.comparingLong(id -> byQid.values().stream().filter(a -> a.bought.contains(id)).count());
                break;
            case "hot": order = Comparator.comparingLong(id -> useCount(id) + collCount(id)); break;
            case "new": order = Comparator.comparingInt(listed::indexOf); break;
            default: throw new Fail(400, "未知榜单: " + cate);
        }
        ids.sort(order.reversed());
        return ofType(ids, type);
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> p, int defaultCount) {
        int count = num(p, "count", defaultCount), pageno = num(p, "pageno", 1);
        if (count < 1 || pageno < 1) throw new Fail(400, "分页参数错误");
        int total = all.size(), from = Math.min((pageno - 1) * count, total);
        return map("total_page", (total + count - 1) / count, "total_count", total, "pageno", pageno, "count", count,
                "list", new ArrayList<>(all.subList(from, Math.min(from + count, total))));
    }

    /** Ids sent as "1,2", "[1,2]" or "[\"1\"]". */
    private static List<String> idList(String s) {
        List<String> l = new ArrayList<>();
        if (s != null) for (String id : s.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!id.isEmpty()) l.add(id);
        return l;
    }

    private Object addCollection(Account a, Map<String, String> p) {
        String wid = need(p, "wid");
        wallpaper(wid);
        if (!a.coll.add(wid)) throw new Fail(400, "已收藏");
        return map("coll_count", collCount(wid));
    }

    private Object cancel(LinkedHashSet<String> set, Map<String, String> p) {
        List<String> ids = idList(need(p, "wid"));
        if (!set.removeAll(ids)) throw new Fail(400, "不在列表中: " + ids);
        return map();
    }

    private Object useList(Account a, Map<String, String> p) {
        List<Map<String, Object>> l = ofType(newest(a.used), num(p, "type", 0));
        List<String> all = newest(a.used);
        for (Map<String, Object> m : l) if (m.get("id").equals(all.get(0))) m.put("is_use", 1);
        return page(l, p, 20);
    }

    /** Setting a wallpaper: a priced one is paid once in the user's beans (bdou) and joins the bought list. */
    private Object buy(Account a, Map<String, String> p) {
        String wid = need(p, "wid");
        long price = ((Number) wallpaper(wid).get("price")).longValue();
        long total = ((Number) a.info.get("bdou_total")).longValue();
        if (price > 0 && !a.bought.contains(wid)) {
            if (total < price) throw new Fail(400, "壁纸豆不足");
            a.info.put("bdou_total", total - price);
            a.bought.add(wid);
        }
        a.used.remove(wid);
        a.used.add(wid);
        uses.merge(wid, 1, Integer::sum);
        return item(wid);
    }

    /** The detail pager: pages over the list the wallpaper was opened from, both ways. */
    private Object nextWallpaper(Map<String, String> p, Account viewer) {
        List<String> ids = idList(p.get("ids"));
        String id = p.containsKey("id") ? p.get("id") : ids.isEmpty() ? null : ids.get(0);
        List<Map<String, Object>> list;
        if (ids.size() > 1) {
            list = new ArrayList<>();
            for (String i : ids) {
                wallpaper(i);
                list.add(item(i));
            }
        } else {
            int type = id != null ? type(wallpaper(id)) : num(p, "type", 0);
            list = "rank".equals(p.get("origin")) ? ranked(p.getOrDefault("cate", "use"), type) : ofType(wallpapers.keySet(), type);
        }
        Map<String, String> q = new HashMap<>(p);
        int count = num(p, "count", 3), index = id == null ? 0 : ids(list).indexOf(id);
        if (index < 0) throw new Fail(404, "壁纸不在列表中: " + id);
        if (!p.containsKey("pageno")) q.put("pageno", String.valueOf(index / Math.max(count, 1) + 1));
        Map<String, Object> page = page(list, q, 3);
        if (!p.containsKey("pageno")) page.put("position", index % count + 1);
        String author = id != null ? (String) wallpaper(id).get("qid") : list.isEmpty() ? null : (String) list.get(0).get("qid");
        Account a = author == null ? null : byQid.get(author);
        return map("wallpaper", page, "userinfo", a == null ? map() : author(a, viewer));
    }

    /** Someone's public profile, as AuthorInfoBean reads it. */
    private Map<String, Object> author(Account a, Account viewer) {
        return map("qid", qid(a), "nickname", a.info.get("username"), "user_image", a.info.get("user_image"),
                "signature", a.info.get("signature"), "fans", fans(a), "coverage", a.following.size(),
                "collection", a.coll.size(), "is_coverage", viewer != null && viewer.following.contains(qid(a)));
    }

    private Object userUpload(Map<String, String> p, Account viewer) {
        Account a = byQid.get(need(p, "qid"));
        if (a == null) throw new Fail(404, "用户不存在");
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> w : wallpapers.values()) if (qid(a).equals(w.get("qid"))) ids.add((String) w.get("id"));
        return map("userinfo", author(a, viewer), "wallpaper", page(ofType(ids, 0), p, 20));
    }

    private Object guessLike(Account viewer) {
        List<Map<String, Object>> l = ranked("hot", 0);
        if (viewer != null) l.removeIf(m -> viewer.coll.contains(m.get("id")));
        return page(l, map(), 10);
    }

    // ---- widgets, lock screen, updates

    private Object zujian(int type) {
        if (type < 0 || type > 4) throw new Fail(400, "未知组件类型: " + type);
        Map<String, Object> out = new LinkedHashMap<>();
        for (int t = 1; t <= 4; t++) if (type == 0 || type == t) out.put(String.valueOf(t), new ArrayList<>());
        for (Map<String, Object> w : widgets.values()) {
            @SuppressWarnings("unchecked")
            List<Object> l = (List<Object>) out.get(w.get("type"));
            if (l != null) l.add(map("cid", w.get("cid"), "title", w.get("title"), "type", w.get("type"), "cov_pic", w.get("cov_pic")));
        }
        return out;
    }

    private Object zujianDetail(String cid) {
        Map<String, Object> w = widgets.get(cid);
        if (w == null) throw new Fail(404, "组件不存在: " + cid);
        Map<String, Object> m = new LinkedHashMap<>(w);
        m.put("is_sel", false);
        return m;
    }

    private Map<String, Object> client(String id) {
        return clients.computeIfAbsent(id, k -> map("lock", 0, "push_open", 1, "hot_open", 1, "comment_open", 1));
    }

    /** The lock-screen config with this client's current automatic wallpaper; next moves it on. */
    private Object lockscreen(String client, boolean next) {
        Map<String, Object> c = client(client), config = copy(data.get("lockscreen"));
        List<Object> papers = list(config.remove("wallpapers"));
        int i = (Integer) c.get("lock") + (next ? 1 : 0);
        c.put("lock", i);
        Object paper = papers.get(i % papers.size());
        if (next) return paper;
        config.put("auto_wallpaper", paper);
        return config;
    }

    private Object hotUpdate(Map<String, String> p) {
        Map<String, Object> m = copy(data.get("hotupdate"));
        String appver = p.get("appver");
        if (appver != null && !appver.equals(m.get("appver"))) return map("appver", appver);
        return withMd5(m, "rn_file", "rn_md5");
    }

    private Map<String, Object> withMd5(Map<String, Object> m, String fileKey, String md5Key) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file((String) m.get(fileKey))))) {
                b.append(String.format("%02x", x));
            }
            m.put(md5Key, b.toString());
            return m;
        } catch (Exception e) {
            throw new Fail(500, e.toString());
        }
    }

    Path file(String url) {
        Path f = files.resolve(url.substring("/files/".length())).normalize();
        return f.startsWith(files) ? f : files;
    }

    // ---- messages and following

    private Map<String, Object> message(Map<String, Object> msg, Account a) {
        Map<String, Object> m = new LinkedHashMap<>(msg);
        Account sender = byQid.get((String) m.get("send_id"));
        String time = (String) m.get("create_time");
        m.put("send_name", sender == null ? "系统" : sender.info.get("username"));
        m.put("send_img", sender == null ? AVATAR : sender.info.get("user_image"));
        m.put("qid", qid(a));
        m.put("date", time.substring(0, 10));
        m.put("update_time", time);
        m.put("status", "1");
        m.put("unread", a.read.contains(m.get("id")) ? 0 : 1);
        return m;
    }

    private List<Map<String, Object>> messages(Account a, boolean system) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : messages) if ("system".equals(m.get("type")) == system) l.add(message(m, a));
        return l;
    }

    /** A page of messages; those shown are read from now on. */
    private Map<String, Object> shown(Account a, List<Map<String, Object>> all, Map<String, String> p) {
        Map<String, Object> page = page(all, p, 20);
        for (Object m : (List<?>) page.get("list")) a.read.add((String) ((Map<?, ?>) m).get("id"));
        return page;
    }

    private Object systemMessages(Account a, Map<String, String> p) {
        return shown(a, messages(a, true), p);
    }

    private Object messageCenter(Account a, Map<String, String> p) {
        List<Map<String, Object>> system = messages(a, true);
        Map<String, Object> latest = system.isEmpty() ? map() : system.get(0);
        return map("system", map("content", latest.get("content"), "create_time", latest.get("create_time"),
                "unread", unread(a, true)), "comment", shown(a, messages(a, false), p));
    }

    private int unread(Account a, Boolean system) {
        int n = 0;
        for (Map<String, Object> m : messages) {
            if ((system == null || "system".equals(m.get("type")) == system) && !a.read.contains(m.get("id"))) n++;
        }
        return n;
    }

    private Object readMessage(Account a, Map<String, String> p) {
        List<String> ids = idList(p.get("id"));
        for (Map<String, Object> m : messages) {
            String type = p.get("type");
            if (ids.isEmpty() ? type == null || type.equals(m.get("type")) : ids.contains(m.get("id"))) {
                a.read.add((String) m.get("id"));
            }
        }
        return map("unread", unread(a, null));
    }

    private Object following(Account a, Map<String, String> p, String keyword) {
        List<Object> l = new ArrayList<>();
        for (String q : newest(a.following)) {
            Account f = byQid.get(q);
            String name = (String) f.info.get("username");
            if (keyword != null && !name.contains(keyword)) continue;
            l.add(map("qid", q, "nickname", name, "user_image", f.info.get("user_image"),
                    "signature", f.info.get("signature"), "status", 1));
        }
        return page(l, p, 20);
    }

    /** Follows (status 1) or unfollows (status 2) qid; without status it toggles. */
    private Object follow(Account a, Map<String, String> p) {
        String q = need(p, "qid");
        if (!byQid.containsKey(q)) throw new Fail(404, "用户不存在");
        if (q.equals(qid(a))) throw new Fail(400, "不能关注自己");
        boolean on = p.containsKey("status") ? num(p, "status", 1) == 1 : !a.following.contains(q);
        if (on) a.following.add(q);
        else a.following.remove(q);
        return map("status", on ? 1 : 2, "fans", fans(byQid.get(q)));
    }

    private Object push(String client) {
        Map<String, Object> c = client(client);
        return map("push_open", c.get("push_open"), "hot_open", c.get("hot_open"), "comment_open", c.get("comment_open"));
    }

    private Object reportPush(String client, Map<String, String> p) {
        for (String k : new String[]{"push_open", "hot_open", "comment_open"}) {
            String v = p.get(k);
            if (v != null) client(client).put(k, v.equals("1") || v.equalsIgnoreCase("true") ? 1 : 0);
        }
        return push(client);
    }

    private Object addFeedback(Map<String, String> p, Account viewer) {
        if (p.getOrDefault("suggest", "").trim().isEmpty()) throw new Fail(400, "请填写反馈内容");
        Map<String, Object> f = new LinkedHashMap<>(p);
        f.put("id", feedback.size() + 1);
        f.put("qid", viewer == null ? null : qid(viewer));
        f.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        feedback.add(f);
        return map("id", f.get("id"));
    }

    // ---- tasks: signing in and the daily and other tasks, each paying beans (bdou) into bdou_total

    private Map<String, Object> tasks() {
        return copy(data.get("tasks"));
    }

    private List<Object> giveBdous() {
        return list(tasks().get("give_bdous"));
    }

    private int bdous(int day) {
        List<Object> l = giveBdous();
        return Integer.parseInt(l.get(day % l.size()).toString());
    }

    /** Days signed in a row that still count today: 0 once a day was missed or the cycle was completed. */
    private int streak(Account a) {
        long today = LocalDate.now().toEpochDay();
        if (a.signDay == today) return a.signDays;
        return a.signDay == today - 1 && a.signDays < giveBdous().size() ? a.signDays : 0;
    }

    private void pay(Account a, int beans) {
        a.info.put("bdou_total", ((Number) a.info.get("bdou_total")).longValue() + beans);
        a.give += beans;
    }

    private void newDay(Account a) {
        long today = LocalDate.now().toEpochDay();
        if (a.taskDay != today) {
            a.taskDay = today;
            a.daily.clear();
            a.give = 0;
        }
    }

    private Object taskConfig(Account viewer) {
        Map<String, Object> t = tasks();
        boolean signed = viewer != null && viewer.signDay == LocalDate.now().toEpochDay();
        return map("is_open", t.get("is_open"), "tanchuang_is_open", t.get("tanchuang_is_open"),
                "days", viewer == null ? 0 : streak(viewer), "give_bdous", t.get("give_bdous"), "is_sign", signed);
    }

    @SuppressWarnings("unchecked")
    private Object taskInfo(Account a) {
        newDay(a);
        int days = streak(a);
        boolean signed = a.signDay == LocalDate.now().toEpochDay();
        Map<String, Object> daily = map("sign", map("task_num", giveBdous().size(), "position", days, "is_sign", signed,
                "bdou_num", bdous(signed ? days - 1 : days), "next_num", bdous(signed ? days : days + 1)));
        Map<String, Object> other = map();
        for (String group : new String[]{"daily", "other"}) {
            Map<String, Integer> progress = group.equals("daily") ? a.daily : a.other;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) tasks().get(group)).entrySet()) {
                Map<String, Object> task = (Map<String, Object>) e.getValue();
                int num = ((Number) task.get("task_num")).intValue(), bdou = ((Number) task.get("task_bdou")).intValue();
                int position = progress.getOrDefault(e.getKey(), 0);
                (group.equals("daily") ? daily : other).put(e.getKey(), map("task_num", num, "task_bdou", bdou,
                        "position", position, "next_num", num - position, "bdou_num", num * bdou, "is_sign", false));
            }
        }
        return map("give", a.give, "daily", daily, "other", other);
    }

    /** type "daily" signs in; another task type claims num (default 1) more of that task's rewards. */
    @SuppressWarnings("unchecked")
    private Object doTask(Account a, Map<String, String> p) {
        newDay(a);
        String type = need(p, "type");
        if (type.equals("daily") || type.equals("sign")) {
            if (a.signDay == LocalDate.now().toEpochDay()) throw new Fail(400, "今日已签到");
            int days = streak(a) + 1, beans = bdous(days - 1);
            a.signDays = days;
            a.signDay = LocalDate.now().toEpochDay();
            pay(a, beans);
            return map("bdou_num", beans, "is_sign", true, "position", days, "next_num", bdous(days));
        }
        boolean isDaily = ((Map<String, Object>) tasks().get("daily")).containsKey(type);
        Map<String, Object> task = (Map<String, Object>) ((Map<String, Object>) tasks().get(isDaily ? "daily" : "other")).get(type);
        if (task == null) throw new Fail(400, "未知任务: " + type);
        Map<String, Integer> progress = isDaily ? a.daily : a.other;
        int left = ((Number) task.get("task_num")).intValue() - progress.getOrDefault(type, 0);
        int n = Math.min(num(p, "num", 1), left);
        if (n < 1) throw new Fail(400, left < 1 ? "任务已完成" : "次数错误");
        progress.merge(type, n, Integer::sum);
        int beans = n * ((Number) task.get("task_bdou")).intValue();
        pay(a, beans);
        return map("bdou_num", beans, "is_sign", false, "position", progress.get(type), "next_num", left - n);
    }

    // ---- small helpers

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数 " + key);
        return v;
    }

    private static int num(Map<String, String> p, String key, int def) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误 " + key);
        }
    }

    static <V> Map<String, V> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        @SuppressWarnings("unchecked")
        Map<String, V> out = (Map<String, V>) m;
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Object o) {
        return (Map<String, Object>) Json.parse(Json.write(o));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return (List<Object>) o;
    }
}

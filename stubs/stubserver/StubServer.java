/*
 * Stands in for the app's backend, which cannot be had. A small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers the app's method codes on any path ending in /service or
 * /as, the reverse geocode, the market/game/ad pages, site pages, images and the update file. Each
 * answer is computed from the data file (stubs/stubserver/data.json, or the system property
 * weiyong.server.data) and from what the app posted before; URLs are made absolute from the
 * request's Host header. Run: java -cp <classes>:<android-all.jar> stubserver.StubServer 18080
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer implements HttpHandler {

    static class User {
        String uid, token, mobile, openId, nickname = "微用用户", avatar;
        JSONArray layout = new JSONArray();
        final Set<String> devices = new HashSet<String>();
    }

    static class Fail extends Exception {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private static HttpServer server;
    private static ExecutorService executor;
    private static File dataFile;
    private static JSONObject data;
    private static final Random random = new Random();
    private static final Map<String, JSONObject> sites = new LinkedHashMap<String, JSONObject>();
    private static final Map<String, User> users = new HashMap<String, User>();
    private static final Map<String, String> tokens = new HashMap<String, String>();      // token -> uid
    private static final Map<String, String> codes = new HashMap<String, String>();       // phone -> SMS code
    private static final Map<String, String> deviceUids = new HashMap<String, String>();  // device -> uid
    private static final Map<String, List<JSONObject>> clicks = new HashMap<String, List<JSONObject>>(); // device -> finder visits
    private static final Map<String, Integer> visits = new HashMap<String, Integer>();    // finder id -> visits added
    private static final List<JSONObject> submissions = new ArrayList<JSONObject>();
    private static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();      // path -> uploaded image
    private static int seq;

    /** Starts the server on 127.0.0.1 (port 0 picks a free one), reading the data afresh; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        dataFile = new File(System.getProperty("weiyong.server.data", "stubs/stubserver/data.json"));
        try {
            data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
            sites.clear();
            JSONArray list = data.getJSONArray("sites");
            for (int i = 0; i < list.length(); i++) {
                sites.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
            }
        } catch (Exception e) {
            throw new IOException("bad data file " + dataFile, e);
        }
        users.clear(); tokens.clear(); codes.clear(); deviceUids.clear(); clicks.clear(); visits.clear();
        submissions.clear(); uploads.clear();
        seq = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new StubServer());
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The last SMS code issued (A1101) for this phone number, or null. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stubserver: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 18080));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        try {
            Map<String, String> params = params(ex);
            synchronized (StubServer.class) {
                if (path.endsWith("/service") || path.endsWith("/as")) {
                    if (params.get("data") == null) throw new Fail(400, "缺少 data 参数");
                    send(ex, 200, "application/json; charset=utf-8", answer(new JSONObject(params.get("data")), base).toString());
                } else if (path.startsWith("/maps/api/geocode/")) {
                    send(ex, 200, "application/json; charset=utf-8", geocode(params.get("latlng")).toString());
                } else if (path.equals("/www/appv2/appCenter.html") || path.equals("/www/appv2/gameCenter.html")) {
                    send(ex, 200, "text/html; charset=utf-8", marketPage(base, path.contains("game")));
                } else if (path.equals("/www/ads/wapp.html")) {
                    send(ex, 200, "text/html; charset=utf-8", adPage(base, params.get("appid")));
                } else if (path.startsWith("/site/")) {
                    send(ex, 200, "text/html; charset=utf-8", sitePage(path.substring(6).replace(".html", "")));
                } else if (path.startsWith("/img/")) {
                    byte[] bytes = uploads.get(path);
                    File file = new File(new File(dataFile.getAbsoluteFile().getParentFile(), "img"), path.substring(5));
                    if (bytes == null && path.substring(5).matches("[\\w.-]+") && file.isFile()) bytes = Files.readAllBytes(file.toPath());
                    if (bytes == null) throw new Fail(404, "没有图片 " + path);
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
                } else if (path.startsWith("/download/")) {
                    send(ex, 200, "application/vnd.android.package-archive", apk());
                } else {
                    throw new Fail(404, "没有 " + path);
                }
            }
        } catch (Fail f) {
            send(ex, f.status, "application/json; charset=utf-8", "{\"message\":" + JSONObject.quote(f.getMessage()) + "}");
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", "{\"message\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
    }

    private static Object answer(JSONObject req, String base) throws Exception {
        String method = req.optString("method");
        String device = req.optString("device", req.optString("device_id"));
        switch (method) {
            case "A2006": { // interest options for the first-run picker
                JSONArray out = new JSONArray();
                JSONArray list = data.getJSONArray("interests");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject o = list.getJSONObject(i);
                    JSONArray ids = new JSONArray(o.getJSONArray("sites").toString());
                    JSONObject folder = o.optJSONObject("folder");
                    for (int k = 0; folder != null && k < folder.getJSONArray("sites").length(); k++) ids.put(folder.getJSONArray("sites").get(k));
                    out.put(new JSONObject().put("id", o.getInt("id")).put("title", o.getString("title")).put("sites", ids));
                }
                return out;
            }
            case "A1001": { // chosen interests -> new uid and its default home pages
                JSONArray entries = new JSONArray();
                Set<String> seen = new HashSet<String>();
                JSONArray list = data.getJSONArray("interests");
                for (Object f : list(req.opt("favor"))) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject o = list.getJSONObject(i);
                        if (!String.valueOf(o.getInt("id")).equals(f)) continue;
                        for (int k = 0; k < o.getJSONArray("sites").length(); k++) {
                            if (seen.add(o.getJSONArray("sites").getString(k))) entries.put(o.getJSONArray("sites").getString(k));
                        }
                        if (o.optJSONObject("folder") != null) entries.put(o.getJSONObject("folder"));
                    }
                }
                if (entries.length() == 0) return reply(-1, "请至少选择一个兴趣");
                User u = newUser(device);
                int size = data.optInt("pageSize", 20);
                for (int i = 0; i < entries.length(); i++) {
                    if (i % size == 0) u.layout.put(new JSONArray());
                    u.layout.getJSONArray(i / size).put(entries.get(i));
                }
                return putApps(reply(0, "OK").put("uid", u.uid), u.layout, base);
            }
            case "A1601": // startup report
                return reply(0, "OK");
            case "A1602": { // site click report; a click on a finder item counts a visit and goes to history
                String id = req.optString("site_id");
                if (finderItem(id) != null) {
                    visits.put(id, (visits.containsKey(id) ? visits.get(id) : 0) + 1);
                    if (!clicks.containsKey(device)) clicks.put(device, new ArrayList<JSONObject>());
                    clicks.get(device).add(new JSONObject().put("id", id).put("time", System.currentTimeMillis()));
                }
                return reply(0, "OK");
            }
            case "A1301": { // splash image
                JSONObject s = data.getJSONObject("splash");
                return new JSONArray().put(new JSONObject().put("image", abs(base, s.getString("image")))
                        .put("display_time", s.getInt("display_time")).put("update_time", s.getLong("update_time")));
            }
            case "A1004": { // update check, ad switch and message red dot
                JSONObject ver = data.getJSONObject("version");
                int v = req.optInt("v");
                int code = v >= ver.getInt("latest") ? 0 : v >= ver.getInt("min") ? -1 : -2;
                int newest = 0;
                for (int i = 0; i < data.getJSONArray("messages").length(); i++) newest = Math.max(newest, data.getJSONArray("messages").getJSONObject(i).getInt("id"));
                return reply(code, code == 0 ? "已是最新版本" : ver.getString("msg")).put("display_ad", data.getBoolean("display_ad"))
                        .put("add_red", newest > req.optInt("i", -1) ? 1 : 0).put("web", abs(base, ver.getString("apk"))).put("latest", ver.getInt("latest"));
            }
            case "A2007": { // home layout upload (token, else uid); without apps it only returns the stored one
                User u = tokens.containsKey(req.optString("token")) ? users.get(tokens.get(req.optString("token"))) : userByUid(req.optString("uid"));
                if (u == null) throw new Fail(400, "缺少 uid");
                if (req.has("apps")) u.layout = readLayout(req);
                return putApps(reply(0, "OK").put("uid", u.uid), u.layout, base);
            }
            case "A2001": { // search site titles
                String q = req.optString("query").trim().toLowerCase();
                List<JSONObject> hits = new ArrayList<JSONObject>();
                for (JSONObject s : sites.values()) {
                    if (q.length() > 0 && s.getString("title").toLowerCase().contains(q)) hits.add(s);
                }
                int start = Math.max(0, req.optInt("start")), end = Math.min(hits.size(), start + req.optInt("size", 50));
                JSONArray out = new JSONArray();
                for (int i = start; i < end; i++) out.put(siteObj(hits.get(i), base));
                return reply(0, "OK").put("total", hits.size()).put("sites", out);
            }
            case "A1401": { // city content; {} when the client already has this version
                JSONObject city = city(req.optString("city_name"));
                long time = city.getLong("update_time");
                if (req.has("update_time") && req.optLong("update_time") == time) return new JSONObject();
                Set<String> fresh = new HashSet<String>();
                for (Object id : list(city.optJSONArray("new"))) fresh.add((String) id);
                JSONArray apps = new JSONArray();
                for (int i = 0; i < city.getJSONArray("apps").length(); i++) {
                    Object e = city.getJSONArray("apps").get(i);
                    if (e instanceof JSONObject) {
                        JSONArray folder = new JSONArray().put(((JSONObject) e).getString("folder"));
                        for (Object id : list(((JSONObject) e).getJSONArray("sites"))) folder.put(siteObj(sites.get(id), base).put("isNew", fresh.contains(id)));
                        apps.put(folder);
                    } else {
                        apps.put(siteObj(sites.get(e.toString()), base).put("isNew", fresh.contains(e.toString())));
                    }
                }
                JSONArray adverts = new JSONArray();
                for (int i = 0; i < city.getJSONArray("adverts").length(); i++) {
                    JSONObject a = city.getJSONArray("adverts").getJSONObject(i);
                    adverts.put(new JSONObject().put("image", abs(base, a.getString("image"))).put("url", abs(base, a.getString("url"))));
                }
                return new JSONObject().put("update_time", time).put("city", city.getString("name")).put("apps", apps).put("adverts", adverts);
            }
            case "A1501": { // messages newer than lastId; without lastId it is the push client's registration
                if (!req.has("lastId")) return reply(0, "OK");
                JSONArray items = new JSONArray();
                JSONArray list = data.getJSONArray("messages");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject m = list.getJSONObject(i);
                    if (m.getInt("id") <= req.optInt("lastId")) continue;
                    String url = abs(base, m.optString("url", ""));
                    items.put(new JSONObject().put("id", m.getInt("id")).put("type", m.getString("type")).put("title", m.getString("title"))
                            .put("content", m.getString("content") + (url.length() > 0 ? "<p><a href=\"" + url + "\">查看详情</a></p>" : "")).put("url", url).put("sendTime", m.getString("sendTime")));
                }
                return reply(0, "OK").put("items", items);
            }
            case "A1101": { // SMS code for a phone
                String phone = req.optString("mobile");
                if (phone.length() == 0) return reply(-1, "请输入手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                // The code is only printed on the server's console and kept for lastCode, never
                // sent to the phone. A client that wants to sign in with A1102 has to read it from
                // there. The code stays valid until it is used or replaced.
                System.out.println("stubserver: A1101 code for " + phone + ": " + code);
                return reply(0, "验证码已发送");
            }
            case "A1102": { // phone login
                String phone = req.optString("mobile");
                if (!req.optString("code").equals(codes.get(phone))) return reply(-1, "验证码错误");
                codes.remove(phone);
                User u = null;
                for (User x : users.values()) if (phone.equals(x.mobile)) u = x;
                if (u == null) {
                    u = newAccount(device);
                    u.mobile = phone;
                    u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                }
                return login(u, device, base);
            }
            case "A1103": { // third-party login
                String openId = req.optInt("auth_type") + ":" + req.optString("open_id");
                User u = null;
                for (User x : users.values()) if (openId.equals(x.openId)) u = x;
                if (u == null) {
                    u = newAccount(device);
                    u.openId = openId;
                    if (req.optString("nickname").length() > 0) u.nickname = req.optString("nickname");
                    if (req.optString("head_image").length() > 0) u.avatar = req.optString("head_image");
                }
                return login(u, device, base);
            }
            case "A1104": { // profile: nickname and/or avatar (base64 JPEG)
                User u = owner(req);
                if (u == null || u.token == null) throw new Fail(401, "请先登录");
                if (req.has("nickname")) u.nickname = req.optString("nickname");
                if (req.has("file")) u.avatar = upload(req.getString("file"));
                return reply(0, "修改成功").put("nickname", u.nickname).put("avatar", abs(base, avatar(u)));
            }
            case "A1105": { // logout: the token ends, the posted home goes to a new anonymous uid
                if (tokens.containsKey(req.optString("token"))) users.get(tokens.remove(req.optString("token"))).token = null;
                User u = newUser(device);
                if (req.has("apps")) u.layout = readLayout(req);
                return reply(0, "已注销").put("uid", u.uid);
            }
            case "A2002": { // feedback (the code names no method for it; A2002 is the first free code)
                if (req.optString("title").trim().length() == 0 || req.optString("content").trim().length() == 0) return reply(-1, "标题或内容不能为空");
                return reply(0, "反馈成功");
            }
            case "A1201": { // finder submit (the code names no method for it; A1201 is the free code of the finder group)
                if (req.optString("url").trim().length() == 0) return reply(-1, "请填写网址");
                User u = owner(req);
                JSONObject item = new JSONObject().put("id", 200 + (++seq)).put("title", req.optString("title", req.optString("url")))
                        .put("url", req.optString("url")).put("content", req.optString("content")).put("cate_id", req.optInt("cate_id"))
                        .put("visits", 0).put("nickname", u != null ? u.nickname : "匿名").put("icon", req.has("file") ? upload(req.getString("file")) : "")
                        .put("update_time", System.currentTimeMillis()).put("status", "0").put("owner", u != null ? u.uid : "");
                submissions.add(item);
                return reply(0, "提交成功").put("id", item.getInt("id"));
            }
            case "A1202": { // finder list: cate_id (0 = all), order hot|new, page from 1, size
                List<JSONObject> all = new ArrayList<JSONObject>();
                JSONArray list = data.getJSONArray("finder");
                for (int i = 0; i < list.length(); i++) all.add(list.getJSONObject(i));
                for (JSONObject s : submissions) if ("0".equals(s.getString("status"))) all.add(s);
                List<JSONObject> hits = new ArrayList<JSONObject>();
                for (JSONObject o : all) if (req.optInt("cate_id") == 0 || o.getInt("cate_id") == req.optInt("cate_id")) hits.add(row(o, base, o.getLong("update_time")));
                final boolean byNew = "new".equals(req.optString("order"));
                Collections.sort(hits, (a, b) -> byNew ? Long.compare(b.optLong("update_time"), a.optLong("update_time")) : b.optInt("visits") - a.optInt("visits"));
                return paged(hits, req);
            }
            case "A1203": { // my submissions
                User u = owner(req);
                List<JSONObject> mine = new ArrayList<JSONObject>();
                for (int i = submissions.size() - 1; i >= 0; i--) {
                    if (u != null && u.uid.equals(submissions.get(i).getString("owner"))) mine.add(row(submissions.get(i), base, submissions.get(i).getLong("update_time")));
                }
                return paged(mine, req);
            }
            case "A1205": { // browsing history: finder items visited (A1602) from the user's devices
                User u = owner(req);
                List<JSONObject> seen = new ArrayList<JSONObject>();
                Set<String> ids = new HashSet<String>();
                List<JSONObject> visited = new ArrayList<JSONObject>();
                for (String d : u != null ? u.devices : Collections.<String>emptySet()) if (clicks.containsKey(d)) visited.addAll(clicks.get(d));
                Collections.sort(visited, (a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
                for (JSONObject c : visited) {
                    JSONObject item = finderItem(c.getString("id"));
                    if (item != null && ids.add(c.getString("id"))) seen.add(row(item, base, c.getLong("time")));
                }
                return paged(seen, req);
            }
            case "A1206": {
                User u = owner(req);
                for (Iterator<JSONObject> it = submissions.iterator(); it.hasNext(); ) {
                    JSONObject s = it.next();
                    if (u != null && s.getString("id").equals(req.optString("id")) && u.uid.equals(s.getString("owner"))) {
                        it.remove();
                        return reply(0, "OK");
                    }
                }
                return reply(-1, "没有这条记录");
            }
            case "A1207": { // delete a browsing record
                User u = owner(req);
                boolean found = false;
                for (String d : u != null ? u.devices : Collections.<String>emptySet()) {
                    for (Iterator<JSONObject> it = clicks.containsKey(d) ? clicks.get(d).iterator() : Collections.<JSONObject>emptyIterator(); it.hasNext(); ) {
                        if (it.next().getString("id").equals(req.optString("id"))) { it.remove(); found = true; }
                    }
                }
                return found ? reply(0, "OK") : reply(-1, "没有这条记录");
            }
            default:
                throw new Fail(400, "未知的方法: " + method);
        }
    }

    private static JSONObject reply(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static String abs(String base, String url) {
        return url != null && url.startsWith("/") ? base + url : url;
    }

    private static JSONObject siteObj(JSONObject s, String base) throws Exception {
        return new JSONObject().put("id", s.getString("id")).put("title", s.getString("title")).put("siteUrl", abs(base, s.getString("siteUrl")))
                .put("iconUrl", abs(base, s.getString("iconUrl"))).put("cate", s.getString("cate")).put("appSize", s.optString("appSize", "1"));
    }

    private static User newUser(String device) {
        User u = new User();
        do { u.uid = String.valueOf(10000000 + random.nextInt(90000000)); } while (users.containsKey(u.uid));
        users.put(u.uid, u);
        if (device.length() > 0) { u.devices.add(device); deviceUids.put(device, u.uid); }
        return u;
    }

    /** A new signed-in account starts with the home of the device's anonymous uid. */
    private static User newAccount(String device) throws Exception {
        User anon = users.get(deviceUids.get(device));
        User u = newUser("");
        if (anon != null) u.layout = new JSONArray(anon.layout.toString());
        return u;
    }

    private static User userByUid(String uid) {
        if (uid.length() == 0) return null;
        if (!users.containsKey(uid)) { User u = new User(); u.uid = uid; users.put(uid, u); }
        return users.get(uid);
    }

    /** The user of a token (an unknown token is refused with 401), else of the uid. */
    private static User owner(JSONObject req) throws Fail {
        String token = req.optString("token");
        if (token.length() > 0) {
            if (!tokens.containsKey(token)) throw new Fail(401, "登录已失效，请重新登录");
            return users.get(tokens.get(token));
        }
        return userByUid(req.optString("uid"));
    }

    private static String avatar(User u) {
        return u.avatar != null ? u.avatar : data.optString("avatar");
    }

    private static JSONObject login(User u, String device, String base) throws Exception {
        if (u.token != null) tokens.remove(u.token);
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(u.token, u.uid);
        if (device.length() > 0) u.devices.add(device);
        return putApps(reply(0, "登录成功").put("token", u.token).put("uid", u.uid).put("nickname", u.nickname)
                .put("avatar", abs(base, avatar(u))), u.layout, base);
    }

    private static String upload(String base64) {
        String path = "/img/up/" + (++seq) + ".jpg";
        uploads.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

    /** Pages of [site | {title, sites}] to the client's format: cells {id,iconUrl,title,siteUrl,cate}, a group's children under its long id. */
    private static JSONObject putApps(JSONObject reply, JSONArray layout, String base) throws Exception {
        JSONArray pages = new JSONArray();
        for (int p = 0; p < layout.length(); p++) {
            JSONArray cells = new JSONArray();
            for (int i = 0; i < layout.getJSONArray(p).length(); i++) {
                Object e = layout.getJSONArray(p).get(i);
                if (e instanceof JSONObject) {
                    JSONArray kids = new JSONArray();
                    for (Object id : list(((JSONObject) e).getJSONArray("sites"))) if (sites.containsKey(id)) kids.put(siteObj(sites.get(id), base));
                    if (kids.length() == 0) continue;
                    String key = System.currentTimeMillis() + String.valueOf(1000 + (++seq) % 9000) + "000000";
                    cells.put(new JSONObject().put("id", key).put("title", ((JSONObject) e).getString("title"))
                            .put("iconUrl", abs(base, data.optString("folderIcon"))).put("siteUrl", "").put("cate", ""));
                    reply.put(key, kids);
                } else if (sites.containsKey(e.toString())) {
                    cells.put(siteObj(sites.get(e.toString()), base));
                }
            }
            if (cells.length() > 0) pages.put(cells);
        }
        return reply.put("apps", pages);
    }

    /** The posted "apps" ("[[id, id, groupKey], ...]" or an array); each groupKey names {"title": "[id, id]"}. */
    private static JSONArray readLayout(JSONObject req) throws Exception {
        JSONArray layout = new JSONArray();
        for (Object page : list(req.opt("apps"))) {
            JSONArray p = new JSONArray();
            for (Object e : page instanceof List ? (List<?>) page : Collections.emptyList()) {
                String id = e.toString();
                Object group = req.opt(id);
                if (id.length() > 15 && group != null) {
                    JSONObject g = group instanceof JSONObject ? (JSONObject) group : new JSONObject(group.toString());
                    for (Iterator<String> it = g.keys(); it.hasNext(); ) {
                        String title = it.next();
                        JSONArray kids = new JSONArray();
                        for (Object kid : list(g.opt(title))) kids.put(kid.toString());
                        p.put(new JSONObject().put("title", title).put("sites", kids));
                    }
                } else {
                    p.put(id);
                }
            }
            layout.put(p);
        }
        return layout;
    }

    /** A list from a JSONArray or from its text as Android's org.json writes a Java list ("[3, 5]", "[[1, 2], [3]]"); leaves are strings. */
    private static List<Object> list(Object value) throws Exception {
        List<Object> out = new ArrayList<Object>();
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                Object e = ((JSONArray) value).get(i);
                out.add(e instanceof JSONArray ? list(e) : e.toString());
            }
        } else if (value instanceof String && ((String) value).trim().startsWith("[")) {
            return parseList((String) value, new int[] {((String) value).indexOf('[') + 1});
        }
        return out;
    }

    private static List<Object> parseList(String s, int[] pos) {
        List<Object> out = new ArrayList<Object>();
        StringBuilder token = new StringBuilder();
        while (pos[0] < s.length()) {
            char c = s.charAt(pos[0]++);
            if (c == '[') {
                out.add(parseList(s, pos));
            } else if (c == ',' || c == ']') {
                String t = token.toString().trim();
                if (t.length() > 1 && t.startsWith("\"") && t.endsWith("\"")) t = t.substring(1, t.length() - 1);
                if (t.length() > 0) out.add(t);
                token.setLength(0);
                if (c == ']') break;
            } else {
                token.append(c);
            }
        }
        return out;
    }

    private static JSONObject city(String name) throws Exception {
        JSONArray list = data.getJSONArray("cities");
        String wanted = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).getString("name").equals(wanted)) return list.getJSONObject(i);
        return wanted.equals(data.getString("defaultCity")) ? list.getJSONObject(0) : city(data.getString("defaultCity"));
    }

    private static JSONObject finderItem(String id) throws Exception {
        JSONArray list = data.getJSONArray("finder");
        for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).getString("id").equals(id)) return list.getJSONObject(i);
        for (JSONObject s : submissions) if (s.getString("id").equals(id)) return s;
        return null;
    }

    /** A finder row for the client: icon and url absolute, visits counted, owner left out. */
    private static JSONObject row(JSONObject item, String base, long time) throws Exception {
        JSONObject r = new JSONObject(item.toString());
        r.remove("owner");
        String id = item.getString("id");
        return r.put("icon", abs(base, item.optString("icon"))).put("url", abs(base, item.optString("url")))
                .put("visits", item.getInt("visits") + (visits.containsKey(id) ? visits.get(id) : 0))
                .put("status", item.optString("status", "0")).put("update_time", time);
    }

    private static JSONObject paged(List<JSONObject> rows, JSONObject req) throws Exception {
        int size = Math.max(1, req.optInt("size", 50)), page = Math.max(1, req.optInt("page", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.put(rows.get(i));
        return reply(0, "OK").put("list", out).put("total", rows.size()).put("page", page).put("pages", (rows.size() + size - 1) / size);
    }

    /** Reverse geocode: the data's city nearest to "lat,lng", as address components. */
    private static JSONObject geocode(String latlng) throws Exception {
        if (latlng == null || latlng.split(",").length != 2) throw new Fail(400, "缺少 latlng");
        double lat = Double.parseDouble(latlng.split(",")[0].trim()), lng = Double.parseDouble(latlng.split(",")[1].trim());
        JSONArray list = data.getJSONArray("cities");
        JSONObject best = list.getJSONObject(0);
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            if (Math.hypot(c.getDouble("lat") - lat, c.getDouble("lng") - lng) < Math.hypot(best.getDouble("lat") - lat, best.getDouble("lng") - lng)) best = c;
        }
        JSONArray parts = new JSONArray()
                .put(new JSONObject().put("long_name", best.getString("district")).put("types", new JSONArray().put("sublocality_level_1").put("sublocality").put("political")))
                .put(new JSONObject().put("long_name", best.getString("name")).put("types", new JSONArray().put("locality").put("political")))
                .put(new JSONObject().put("long_name", "中国").put("types", new JSONArray().put("country").put("political")));
        return new JSONObject().put("status", "OK").put("results", new JSONArray().put(new JSONObject().put("address_components", parts)
                .put("formatted_address", "中国" + best.getString("name") + best.getString("district"))));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** App (or game) center: every site (of cate 游戏), each opens its page or goes to the home via the page bridge weiyong.addApp(json). */
    private static String marketPage(String base, boolean games) throws Exception {
        JSONArray apps = new JSONArray();
        StringBuilder rows = new StringBuilder("<ul>");
        for (JSONObject s : sites.values()) {
            if (games != s.getString("cate").equals("游戏")) continue;
            JSONObject o = siteObj(s, base);
            rows.append("<li><a href=\"").append(o.getString("siteUrl")).append("\"><img src=\"").append(o.getString("iconUrl")).append("\" width=\"32\"> ")
                    .append(o.getString("title")).append("</a> <button id=\"add").append(s.getString("id")).append("\" onclick=\"add(").append(apps.length()).append(")\">添加</button></li>");
            apps.put(o.put("appid", o.remove("id")));
        }
        return html(games ? "游戏中心" : "应用中心", rows + "</ul><script>var apps=" + apps
                + ";function add(i){if(window.weiyong){weiyong.addApp(JSON.stringify(apps[i]));}}</script>");
    }

    /** Advert shown before a web app opens; asks the app to show it through weiyong.showPage(). */
    private static String adPage(String base, String appid) throws Exception {
        JSONObject s = sites.get(appid);
        String link = s != null ? abs(base, s.getString("siteUrl")) : base + "/www/appv2/appCenter.html";
        return html(s != null ? s.getString("title") : "推荐", "<a href=\"" + link + "\"><img src=\"" + base + "/img/ad1.png\" width=\"100%\"></a>"
                + "<script>if(window.weiyong){weiyong.showPage();}</script>");
    }

    private static String sitePage(String id) throws Exception {
        JSONObject s = sites.containsKey(id) ? sites.get(id) : finderItem(id);
        if (s == null) throw new Fail(404, "没有页面 " + id);
        return html(s.getString("title"), "<p>" + s.getString("title") + "（" + s.optString("cate", "发现") + "）的页面。</p>");
    }

    /** A small zip standing for the update's APK. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        // The manifest entry is plain text holding only a package and version code. There is no
        // binary manifest, code or signature, so the download stands for an update but cannot be
        // installed.
        zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
        zip.write(("<manifest package=\"com.meltelio.weiyong\" android:versionCode=\"" + data.optJSONObject("version").optInt("latest") + "\"/>").getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        form(ex.getRequestURI().getRawQuery(), m);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        form(body.toString("UTF-8"), m);
        return m;
    }

    private static void form(String s, Map<String, String> m) throws IOException {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes("UTF-8"));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}

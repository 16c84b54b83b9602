/*
 * Small working replacement of the community service's HTTP server (the app's API under /api/v1/app/ and
 * /api/v1/tablets/, the upload address, the update file and pictures, the partner's /api.php/nb/ paths and the
 * news host's list pages), written from the app's calls. State lives in memory, seeded from stubserver/seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The replacement server: one table of path to handler, answering 200 with the bare payload (text for String
 * endpoints, JSON otherwise) or a non-2xx status with a plain-text message. Dispatch is on the path alone, so
 * direct and proxy-form requests to any of the app's hosts reach the same handlers.
 */
public final class CommunityServer {

    private static final Pattern NEWS_LIST = Pattern.compile("touch/reconstruct/article/list/(\\w+)/(\\d+)-(\\d+)\\.html");
    private static final Pattern NEWS_PAGE = Pattern.compile("touch/article/(\\w+)\\.html");
    private static final Pattern FILE_REF = Pattern.compile("(?:https?://[^/\\s\"']+)?/*([\\w/.-]+\\.(?:png|jpg|apk))");
    private static final String[] DATES = {"cardIndate", "birthday", "checkInDate", "rentEndDate"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Object[]> parts = new ArrayList<>();
    private final Random random = new Random();
    private final HttpServer http;
    private final ExecutorService pool;
    private long nextId = 5000;

    private interface Route {
        Object answer(Map<String, String> p) throws Fail;
    }

    /** A refused request: its status and the plain-text message the app shows. */
    private static final class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A payload sent as it is (files, pages). */
    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private CommunityServer(int port) throws IOException {
        seed();
        routes();
        // It listens only on the loopback address, while the real service is reached over the
        // network, so only clients on the same machine reach it, whether they call url() directly
        // or use this server as an HTTP proxy.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static CommunityServer start() {
        return start(0);
    }

    public static CommunityServer start(int port) {
        try {
            return new CommunityServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        CommunityServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    /** e.g. "http://127.0.0.1:34567". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The code last sent to this phone number by common/phoneCode/get, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Sets the version code of the latest version that common/appUpgrade/list reports. */
    public synchronized void setLatestVersion(int versionCode) {
        versions("").get(0).put("versionCode", String.valueOf(versionCode));
    }

    /** Moderates a post: checkFlag "0" in review, "1" passed, "2" rejected (with rejectMsg). */
    public synchronized void setPostCheck(String postId, String checkFlag, String rejectMsg) {
        Map<String, Object> post = find("posts", "id", postId);
        post.put("checkFlag", checkFlag);
        post.put("rejectMsg", rejectMsg == null ? "" : rejectMsg);
    }

    /** Copies of the kept rows of one kind (e.g. "members", "openings", "feedback"), values as text. */
    public synchronized List<Map<String, String>> records(String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, Object> row : table(kind)) {
            Map<String, String> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : row.entrySet()) {
                copy.put(e.getKey(), s(e.getValue()));
            }
            out.add(copy);
        }
        return out;
    }

    /** Adds a row of one kind (e.g. a platform reply, a notice, a device) and returns its id. */
    public synchronized long add(String kind, Map<String, ?> fields) {
        Map<String, Object> row = row(kind);
        row.putAll(fields);
        return Long.parseLong(s(row.get("id")));
    }

    /** Places a file the server serves at this path (e.g. a real update package). */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path.replaceAll("^/+", ""), bytes);
    }

    public synchronized byte[] file(String path) {
        return files.get(path.replaceAll("^/+", ""));
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routes.put("common/phoneCode/get", this::phoneCode);
        routes.put("common/phoneLogin", this::login);
        routes.put("common/newphoneLogin", this::login);
        routes.put("common/resetPwd", this::resetPwd);
        routes.put("common/appUpgrade/list", p -> versions(p.get("applicationId")));
        routes.put("common/dictRegion/list", this::regions);
        routes.put("common/buildingTownInfo/list", p -> where("communities", "countyCd", p.get("countyCd")));
        routes.put("common/buildingInfo/list", p -> where("buildings", "townId", need(p, "townId")));
        routes.put("common/buildingHouse/list", p -> where("rooms", "buildingId", need(p, "buildingId")));
        routes.put("common/memberBuildingHouse/list", this::houses);
        routes.put("common/app/upload", this::upload);
        routes.put("faced/buildingMember/save", this::saveMember);
        routes.put("common/notice/list", this::notices);
        routes.put("common/querybanner", p -> table("banners"));
        routes.put("common/queryCommunityContactNumber", p -> where("phones", "townId", need(p, "townId", "communityId")));
        routes.put("common/queryConsultationList", this::consultations);
        routes.put("common/addConsultation", this::addConsultation);
        routes.put("common/queryReplyList", p -> consultation(find("consultations", "id", need(p, "id", "consultationId"))));
        routes.put("common/addReply", this::addReply);
        routes.put("common/selectRepairTypeList", p -> table("repairTypes"));
        routes.put("common/addRepair", this::addRepair);
        routes.put("common/queryRepairList", p -> newest(where("repairs", "memberId", member(p).get("id"))));
        routes.put("common/addFeedback", this::feedback);
        routes.put("common/forum/selectPostTypeName", p -> table("lifeTypes"));
        routes.put("common/forum/selectPostByMap", this::posts);
        routes.put("common/forum/publish", this::publish);
        routes.put("common/forum/save", this::savePost);
        routes.put("common/memberClient/list", this::doors);
        routes.put("common/deviceOpenDoor", this::openDoor);
        routes.put("common/openpwd/get", this::doorPasswords);
        routes.put("common/addSharingRecords", this::share);
        routes.put("faced/queryBluetoothPreferencesFlay", p -> s(member(p).get("bluetoothFlag")).equals("1") ? "1" : "0");
        routes.put("faced/updateBluetoothPreferences", this::setBluetooth);
        routes.put("common/queryTcCaridentifyNumber", this::cars);
        routes.put("common/addTcCaridentifyNumber", this::addCar);
        routes.put("common/delTcCaridentifyNumber", this::delCar);
        routes.put("stream/roomToken", this::roomToken);
        routes.put("faced/timeoutReject", this::timeoutReject);
        routes.put("scanCodeLogin", this::scanCodeLogin);
        routes.put("faced/bluetoothAddress", this::bluetoothAddress);
        routes.put("api.php/nb/getCustomerRegionList", this::partnerRegions);
        routes.put("api.php/nb/saveCustomerInstallInfo", this::partnerSave);
    }

    private Object answer(String path, Map<String, String> p) throws Fail {
        String key = path.replaceFirst("^/(api/v1/(app|tablets)/)?", "");
        Route route = routes.get(key);
        if (route != null) {
            return route.answer(p);
        }
        Matcher m = NEWS_LIST.matcher(key);
        if (m.matches()) {
            return newsList(m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        }
        m = NEWS_PAGE.matcher(key);
        if (m.matches()) {
            Map<String, Object> n = find("news", "docid", m.group(1));
            if (n == null) {
                throw new Fail(404, "未找到: " + path);
            }
            // The real news host's article page holds the article's own text and layout; this page
            // holds only the seeded item's title, source, time and picture.
            String html = "<html><head><meta charset=\"utf-8\"><title>" + n.get("title") + "</title></head><body><h1>"
                    + n.get("title") + "</h1><p>" + n.get("source") + " " + n.get("ptime") + "</p><img src=\""
                    + n.get("imgsrc") + "\"></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = files.get(key);
        if (bytes == null) {
            throw new Fail(404, "未找到: " + path);
        }
        String type = key.endsWith(".png") ? "image/png" : key.endsWith(".jpg") ? "image/jpeg"
                : key.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Raw(type, bytes);
    }

    // ---------------------------------------------------------------- account

    private Object phoneCode(Map<String, String> p) throws Fail {
        String phone = need(p, "phoneNum");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(400, "手机号码格式不正确");
        }
        // Unlike the real service, no text message goes out here: the code is only kept in codes,
        // where smsCode reads it and login checks it and then removes it.
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return "验证码已发送至" + phone;
    }

    private Object login(Map<String, String> p) throws Fail {
        String phone = need(p, "phoneNum", "phone");
        String code = need(p, "phoneCode", "code");
        if (!code.equals(codes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        codes.remove(phone);
        Map<String, Object> member = find("members", "phone", phone);
        if (member == null) {
            member = row("members");
            member.put("phone", phone);
            member.put("ownerRelationship", "");
            member.put("authed", "1");
        }
        row("logins").putAll(m("memberId", member.get("id"), "phone", phone, "type", s(p.get("type")), "createTime", now()));
        Map<String, Object> info = named(member);
        info.remove("password");
        info.remove("bluetoothFlag");
        return info;
    }

    private Object resetPwd(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        String phone = s(p.get("phoneNum"));
        if (!phone.isEmpty() && !phone.equals(s(member.get("phone")))) {
            throw new Fail(400, "手机号与账号不符");
        }
        String password = need(p, "password");
        if (password.length() < 6) {
            throw new Fail(400, "密码不能少于6位");
        }
        member.put("password", password);
        return "密码设置成功";
    }

    private List<Map<String, Object>> versions(String applicationId) {
        List<Map<String, Object>> list = where("versions", "applicationId", applicationId);
        list = list.isEmpty() ? new ArrayList<>(table("versions")) : list;
        list.sort(Comparator.comparingLong(v -> -Long.parseLong(s(v.get("versionCode")))));
        return list;
    }

    // ---------------------------------------------------------------- places and households

    private Object regions(Map<String, String> p) {
        String name = s(p.get("regionNm"));
        if (name.isEmpty()) {
            String parent = s(p.get("regionCd"));
            return where("regions", "parentCd", parent.isEmpty() ? "0" : parent);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table("regions")) {
            if (s(r.get("regionNm")).equals(name) && (s(p.get("level")).isEmpty() || s(r.get("level")).equals(p.get("level")))) {
                out.add(r);
            }
        }
        return out;
    }

    private Object houses(Map<String, String> p) throws Fail {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : where("houses", "memberId", member(p).get("id"))) {
            out.add(named(h));
        }
        return out;
    }

    /** Upserts the member's household from the HouseholdInfo fields sent, and binds the member to its house. */
    private Object saveMember(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey();
            if (!k.matches("id|memberId|password|authed|bluetoothFlag|(town|building|house)(Id|Name)")) {
                member.put(k, date(k, e.getValue()));
            }
        }
        String houseId = s(p.get("houseId"));
        if (houseId.matches("\\d+")) {
            Map<String, Object> room = find("rooms", "id", houseId);
            Map<String, Object> building = room == null ? null : find("buildings", "id", room.get("buildingId"));
            if (building == null) {
                throw new Fail(404, "房屋不存在");
            }
            member.put("houseId", room.get("id"));
            member.put("buildingId", building.get("id"));
            member.put("townId", building.get("townId"));
            Map<String, Object> house = null;
            for (Map<String, Object> h : where("houses", "memberId", member.get("id"))) {
                house = s(h.get("houseId")).equals(houseId) ? h : house;
            }
            if (house == null) {
                house = row("houses");
                house.putAll(m("memberId", member.get("id"), "townId", building.get("townId"),
                        "buildingId", building.get("id"), "houseId", room.get("id"), "authed", "1"));
            }
            house.put("relationship", s(member.get("relationship")));
        }
        if (s(member.get("authed")).isEmpty()) {
            member.put("authed", "1");
        }
        return "保存成功";
    }

    /** Stores the uploaded file (multipart part "file") and answers its FileInfo. */
    private Object upload(Map<String, String> p) throws Fail {
        if (parts.isEmpty()) {
            throw new Fail(400, "请选择要上传的文件");
        }
        String name = (String) parts.get(0)[0];
        byte[] bytes = (byte[]) parts.get(0)[1];
        String ext = name.matches(".*\\.\\w+") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
        String scene = s(p.get("scene")).replaceAll("\\W", "");
        String url = "/profile/upload/" + (scene.isEmpty() ? "file" : scene) + "/" + (++nextId) + ext;
        files.put(url.substring(1), bytes);
        boolean image = bytes.length > 3 && ((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8
                || (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' || bytes[0] == 'G' && bytes[1] == 'I'
                || bytes[0] == 'B' && bytes[1] == 'M' || bytes[0] == 'R' && bytes[1] == 'I');
        row("uploads").putAll(m("url", url, "name", name, "size", bytes.length, "scene", scene,
                "isHeadPic", s(p.get("isHeadPic")), "createTime", now()));
        return m("url", url, "name", name, "features", String.valueOf(image));
    }

    // ---------------------------------------------------------------- community content and services

    private Object notices(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        String type = s(p.get("noticeType"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : table("notices")) {
            String town = s(n.get("townId"));
            if ((type.isEmpty() || type.equals(s(n.get("noticeType")))) && (town.equals("0") || town.equals(s(member.get("townId"))))) {
                out.add(n);
            }
        }
        return newest(out);
    }

    private Object consultations(Map<String, String> p) throws Fail {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : newest(where("consultations", "memberId", member(p).get("id")))) {
            out.add(consultation(c));
        }
        return out;
    }

    private Map<String, Object> consultation(Map<String, Object> c) throws Fail {
        if (c == null) {
            throw new Fail(404, "咨询不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(c);
        List<Map<String, Object>> replies = where("replies", "consultationId", c.get("id"));
        replies.sort(Comparator.comparing(r -> s(r.get("createTime"))));
        out.put("list", replies);
        return out;
    }

    private Object addConsultation(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        String content = need(p, "content");
        row("consultations").putAll(m("memberId", member.get("id"), "content", content, "createTime", now()));
        return "咨询已提交";
    }

    private Object addReply(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        Map<String, Object> c = consultation(find("consultations", "id", need(p, "consultationId", "id")));
        String content = need(p, "content");
        row("replies").putAll(m("consultationId", c.get("id"), "memberId", member.get("id"), "replyType", 1,
                "content", content, "createTime", now()));
        return "回复成功";
    }

    private Object addRepair(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        Map<String, Object> type = find("repairTypes", "categoryId", need(p, "repairType"));
        if (type == null) {
            throw new Fail(400, "报修类型不存在");
        }
        String content = need(p, "content");
        row("repairs").putAll(m("memberId", member.get("id"), "repairType", type.get("categoryId"),
                "repairTypeName", type.get("categoryName"), "content", content, "picture", s(p.get("picture")),
                "strManagementType", "待处理", "createTime", now()));
        return "报修已提交";
    }

    private Object feedback(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        String content = need(p, "content");
        row("feedback").putAll(m("memberId", member.get("id"), "content", content,
                "picUrl", s(p.get("picUrl")), "createTime", now()));
        return "感谢您的反馈";
    }

    // ---------------------------------------------------------------- life posts

    /** Pages of posts filtered by checkFlag, category, authorId and communityId as given; newest first. */
    private Object posts(Map<String, String> p) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> post : table("posts")) {
            boolean keep = true;
            for (String k : new String[]{"checkFlag", "category", "authorId", "communityId"}) {
                keep &= s(p.get(k)).isEmpty() || s(p.get(k)).equals(s(post.get(k)));
            }
            if (keep) {
                Map<String, Object> author = find("members", "id", post.get("authorId"));
                Map<String, Object> type = find("lifeTypes", "categoryId", post.get("category"));
                Map<String, Object> out = new LinkedHashMap<>(post);
                out.putAll(m("postId", post.get("id"), "communityId", number(post.get("communityId")),
                        "authorName", author == null ? "" : s(author.get("personName")),
                        "categoryName", type == null ? "" : s(type.get("categoryName"))));
                all.add(out);
            }
        }
        newest(all);
        int size = Math.max(1, number(p.getOrDefault("pageSize", "10")).intValue());
        int page = Math.max(1, number(p.getOrDefault("pageNum", "1")).intValue());
        int from = Math.min(all.size(), (page - 1) * size);
        return m("pageNum", page, "pageSize", size, "pages", (all.size() + size - 1) / size, "total", all.size(),
                "list", all.subList(from, Math.min(all.size(), from + size)));
    }

    private Object publish(Map<String, String> p) throws Fail {
        Map<String, Object> author = find("members", "id", need(p, "authorId"));
        if (author == null) {
            throw new Fail(404, "用户不存在");
        }
        return editPost(null, author, p, "发布成功，等待审核");
    }

    private Object savePost(Map<String, String> p) throws Fail {
        Map<String, Object> post = find("posts", "id", need(p, "postId"));
        if (post == null) {
            throw new Fail(404, "信息不存在");
        }
        return editPost(post, null, p, "修改成功，等待审核");
    }

    /** Writes the sent fields into the post (a new one by author when post is null); it goes back to review. */
    private Object editPost(Map<String, Object> post, Map<String, Object> author, Map<String, String> p, String message) throws Fail {
        String content = need(p, "content");
        String category = s(p.get("category"));
        if (!category.isEmpty() && find("lifeTypes", "categoryId", category) == null) {
            throw new Fail(400, "信息类型不存在");
        }
        if (post == null) {
            post = row("posts");
            post.putAll(m("authorId", author.get("id"), "createTime", now()));
        }
        for (String k : new String[]{"title", "phone", "communityId", "category", "picUrl"}) {
            if (p.containsKey(k)) {
                post.put(k, p.get(k));
            }
        }
        post.putAll(m("content", content, "checkFlag", "0", "rejectMsg", ""));
        return message;
    }

    // ---------------------------------------------------------------- doors

    /** The member's door devices: gates of each house's community and unit doors of each house's building. */
    private List<Map<String, Object>> access(Map<String, Object> member) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> h : where("houses", "memberId", member.get("id"))) {
            for (Map<String, Object> d : where("devices", "townId", h.get("townId"))) {
                if (!seen.contains(d.get("id")) && ("1".equals(d.get("gateType")) || s(d.get("buildingId")).equals(s(h.get("buildingId"))))) {
                    seen.add(d.get("id"));
                    Map<String, Object> house = named(h);
                    out.add(m("id", d.get("id"), "loginId", d.get("loginId"), "clientName", d.get("clientName"),
                            "townName", house.get("townName"), "houseName", house.get("houseName"),
                            "buildingName", "1".equals(d.get("gateType")) ? "" : house.get("buildingName"),
                            "gateType", d.get("gateType"), "online", d.get("online"), "status", d.get("status")));
                }
            }
        }
        return out;
    }

    private Map<String, Object> checked(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        if (s(member.get("password")).isEmpty()) {
            throw new Fail(403, "请先设置开门密码");
        }
        if (!s(member.get("password")).equals(p.get("password"))) {
            throw new Fail(403, "开门密码错误");
        }
        return member;
    }

    private Object doors(Map<String, String> p) throws Fail {
        return access(checked(p));
    }

    private Object openDoor(Map<String, String> p) throws Fail {
        Map<String, Object> member = checked(p);
        String loginId = need(p, "loginId");
        Map<String, Object> door = null;
        for (Map<String, Object> d : access(member)) {
            door = loginId.equals(d.get("loginId")) ? d : door;
        }
        if (door == null) {
            throw new Fail(403, "无权开启该门");
        }
        String name = s(door.get("clientName"));
        if (!"0".equals(door.get("status"))) {
            throw new Fail(400, name + "已停用");
        }
        if (!"1".equals(door.get("online"))) {
            throw new Fail(400, name + "离线，无法开门");
        }
        // Unlike the real service, which opens the door, no door device is reached here: success
        // only adds a row to openings, which records("openings") lists.
        row("openings").putAll(m("memberId", member.get("id"), "loginId", loginId, "clientName", name, "createTime", now()));
        return name + "已开门";
    }

    /** One share password per member and door device, made on first request and kept. */
    private Object doorPasswords(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> door : access(member)) {
            Map<String, Object> pwd = null;
            for (Map<String, Object> r : where("doorPasswords", "memberId", member.get("id"))) {
                pwd = s(r.get("clientId")).equals(s(door.get("id"))) ? r : pwd;
            }
            if (pwd == null) {
                pwd = row("doorPasswords");
                pwd.putAll(m("memberId", member.get("id"), "clientId", door.get("id"),
                        "password", String.format("%06d", random.nextInt(1000000))));
            }
            out.add(m("memberId", pwd.get("id"), "clientId", door.get("id"), "password", pwd.get("password"),
                    "townName", door.get("townName"), "buildingName", door.get("buildingName"),
                    "houseName", door.get("houseName"), "clientName", door.get("clientName")));
        }
        return out;
    }

    /** A share of a door password; memberId is the password record's id, as openpwd/get sends it. */
    private Object share(Map<String, String> p) throws Fail {
        Map<String, Object> r = find("doorPasswords", "id", need(p, "memberId"));
        String clientId = need(p, "clientId");
        String password = need(p, "password");
        if (r == null || !s(r.get("clientId")).equals(clientId) || !s(r.get("password")).equals(password)) {
            throw new Fail(404, "开门密码不存在");
        }
        row("shares").putAll(m("passwordId", r.get("id"), "memberId", r.get("memberId"), "clientId", clientId,
                "password", password, "createTime", now()));
        return "分享已记录";
    }

    private Object setBluetooth(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        String flag = need(p, "bluetoothFlag");
        if (!flag.matches("[01]")) {
            throw new Fail(400, "bluetoothFlag只能为0或1");
        }
        member.put("bluetoothFlag", flag);
        return flag.equals("1") ? "蓝牙开门已关闭" : "蓝牙开门已开启";
    }

    private Map<String, Object> device(String id) throws Fail {
        Map<String, Object> d = find("devices", "mac", id);
        d = d == null ? find("devices", "loginId", id) : d;
        if (d == null) {
            throw new Fail(404, "设备不存在");
        }
        return d;
    }

    private Object scanCodeLogin(Map<String, String> p) throws Fail {
        Map<String, Object> member = member(p);
        Map<String, Object> d = device(need(p, "deviceId"));
        boolean allowed = false;
        for (Map<String, Object> door : access(member)) {
            allowed |= door.get("id").equals(d.get("id"));
        }
        if (!allowed) {
            throw new Fail(403, "无权登录该设备");
        }
        row("scanLogins").putAll(m("memberId", member.get("id"), "deviceId", p.get("deviceId"), "loginId", d.get("loginId"), "createTime", now()));
        return d.get("clientName") + "登录成功";
    }

    private Object bluetoothAddress(Map<String, String> p) throws Fail {
        Map<String, Object> d = device(need(p, "deviceId", "mac", "loginId"));
        Map<String, Object> r = row("bluetoothQueries");
        r.putAll(p);
        r.put("createTime", now());
        return s(d.get("bluetooth"));
    }

    private Object timeoutReject(Map<String, String> p) throws Fail {
        need(p, "loginId", "phone");
        String loginId = s(p.get("loginId"));
        Map<String, Object> d = loginId.isEmpty() ? null : find("devices", "loginId", loginId);
        row("rejects").putAll(m("phone", s(p.get("phone")), "loginId", loginId,
                "clientName", d == null ? "" : d.get("clientName"), "createTime", now()));
        return "已拒绝来访呼叫";
    }

    private Object roomToken(Map<String, String> p) throws Fail {
        String room = need(p, "room");
        String user = need(p, "user");
        String claim = "{\"roomName\":\"" + room + "\",\"userId\":\"" + user + "\",\"expireAt\":"
                + (System.currentTimeMillis() / 1000 + 86400) + "}";
        // A Qiniu RTC room token joins the access key, a signature made with the secret key and
        // the encoded room claim, separated by colons. This token has a fixed first part and
        // carries the claim unsigned.
        String token = "community:" + Base64.getUrlEncoder().withoutPadding().encodeToString(claim.getBytes(StandardCharsets.UTF_8));
        row("roomTokens").putAll(m("room", room, "user", user, "roomToken", token, "createTime", now()));
        return m("room", room, "user", user, "roomToken", token);
    }

    // ---------------------------------------------------------------- cars

    private Object cars(Map<String, String> p) {
        String town = firstGiven(p, "townId", "communityId");
        String phone = firstGiven(p, "phone", "lxdh");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : table("cars")) {
            if ((town.isEmpty() || town.equals(s(c.get("townId")))) && (phone.isEmpty() || phone.equals(s(c.get("lxdh"))))) {
                out.add(c);
            }
        }
        return out;
    }

    private Object addCar(Map<String, String> p) throws Fail {
        String carno = need(p, "carno", "plate").toUpperCase(Locale.ROOT);
        Map<String, Object> town = find("communities", "id", need(p, "townId", "communityId"));
        if (town == null) {
            throw new Fail(404, "小区不存在");
        }
        if (find("cars", "carno", carno) != null) {
            throw new Fail(400, "车牌" + carno + "已登记");
        }
        String phone = firstGiven(p, "phone", "lxdh");
        Map<String, Object> owner = phone.isEmpty() ? null : find("members", "phone", phone);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        long type = number(firstGiven(p, "sflx", "type"));
        row("cars").putAll(m("carno", carno, "cname", p.getOrDefault("cname", owner == null ? "" : s(owner.get("personName"))),
                "lxdh", phone, "townId", town.get("id"), "fxrq", today, "ksrq", today,
                "jzrq", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()),
                "sflx", type == 0 ? 1 : type,
                "tfwz", 1, "examine", 0, "parkName", town.get("townName") + "停车场"));
        return "添加成功，等待审核";
    }

    private Object delCar(Map<String, String> p) throws Fail {
        String carno = need(p, "carno", "plate");
        String town = firstGiven(p, "townId", "communityId");
        for (Iterator<Map<String, Object>> it = table("cars").iterator(); it.hasNext(); ) {
            Map<String, Object> c = it.next();
            if (carno.equalsIgnoreCase(s(c.get("carno"))) && (town.isEmpty() || town.equals(s(c.get("townId"))))) {
                it.remove();
                return "删除成功";
            }
        }
        throw new Fail(404, "车辆不存在");
    }

    // ---------------------------------------------------------------- partner and news

    /** Partner regions filtered by every sent key that a region row has (e.g. parentId). */
    private Object partnerRegions(Map<String, String> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table("partnerRegions")) {
            boolean keep = true;
            for (Map.Entry<String, String> e : p.entrySet()) {
                keep &= !r.containsKey(e.getKey()) || s(r.get(e.getKey())).equals(e.getValue());
            }
            if (keep) {
                out.add(r);
            }
        }
        return out;
    }

    private Object partnerSave(Map<String, String> p) throws Fail {
        if (p.isEmpty()) {
            throw new Fail(400, "安装信息不能为空");
        }
        Map<String, Object> r = row("partnerInstalls");
        r.putAll(p);
        r.put("createTime", now());
        return r;
    }

    /** The news host's JSONP list page: artiList({"<column>":[items offset..offset+size)}). */
    private Object newsList(String column, int offset, int size) {
        List<Map<String, Object>> news = table("news");
        List<Map<String, Object>> page = news.subList(Math.min(offset, news.size()), Math.min(offset + size, news.size()));
        return "artiList(" + gson.toJson(m(column, page)) + ")";
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type;
        byte[] body;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] in = readAll(ex.getRequestBody());
            String ct = s(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            Object out;
            synchronized (this) {
                parts.clear();
                if (ct.startsWith("application/x-www-form-urlencoded")) {
                    form(new String(in, StandardCharsets.UTF_8), p);
                } else if (ct.startsWith("application/json") && in.length > 0) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                        p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else if (ct.startsWith("multipart/")) {
                    multipart(in, ex.getRequestHeaders().getFirst("Content-Type"), p);
                }
                out = answer(path(ex.getRequestURI()), p);
                out = out instanceof Raw || out instanceof String ? out : new Raw("application/json; charset=utf-8",
                        gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
            if (out instanceof Raw) {
                type = ((Raw) out).type;
                body = ((Raw) out).bytes;
            } else {
                type = "text/plain; charset=utf-8";
                body = ((String) out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = f.status;
            type = "text/plain; charset=utf-8";
            body = f.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            type = "text/plain; charset=utf-8";
            body = ("请求无效: " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** The path of an origin-form or absolute-form target; "//x" stays a path, not a host. */
    private static String path(URI uri) {
        String raw = uri.getScheme() != null ? uri.getRawPath() : uri.toString().replaceFirst("[?#].*", "");
        return decode(raw).replaceAll("/{2,}", "/");
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (!k.isEmpty()) {
                p.put(decode(k), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Fields go to p; each file part to parts as {file name, bytes}. */
    private void multipart(byte[] in, String contentType, Map<String, String> p) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return;
        }
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                parts.add(new Object[]{file.group(1), content.getBytes(StandardCharsets.ISO_8859_1)});
            } else if (name.find()) {
                p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- data helpers

    private void seed() throws IOException {
        InputStream in = CommunityServer.class.getResourceAsStream("/stubserver/seed.json");
        Map<String, List<Map<String, Object>>> seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        data.putAll(seed);
        for (Map<String, Object> n : table("news")) {
            n.put("url", "http://3g.163.com/touch/article/" + n.get("docid") + ".html");
            n.put("imgsrc", "http://3g.163.com/touch/img/" + n.get("docid") + ".png");
        }
        for (List<Map<String, Object>> rows : data.values()) {
            for (Map<String, Object> row : rows) {
                for (Object v : row.values()) {
                    Matcher m = FILE_REF.matcher(s(v));
                    while (m.find()) {
                        files.put(m.group(1), placeholder(m.group(1)));
                    }
                }
            }
        }
    }

    /** A solid picture whose colour comes from its path, or a small text package for an .apk path. */
    private static byte[] placeholder(String path) throws IOException {
        if (path.endsWith(".apk")) {
            // The real update file is an Android package, but here an .apk path gets only a short
            // text naming it. A run that installs an update needs putFile to place a real package
            // at that path first.
            return ("update package " + path).getBytes(StandardCharsets.UTF_8);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Each picture the seed rows refer to is served as a 64 by 64 square of one colour instead
        // of a real picture. The hue comes from the low byte of the path's hashCode, so the same
        // path always gets the same colour.
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, path.endsWith(".jpg") ? "jpg" : "png", out);
        return out.toByteArray();
    }

    private List<Map<String, Object>> table(String kind) {
        return data.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** A new row with a fresh id, already kept. */
    private Map<String, Object> row(String kind) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", ++nextId);
        table(kind).add(row);
        return row;
    }

    private Map<String, Object> find(String kind, String field, Object value) {
        List<Map<String, Object>> rows = where(kind, field, value);
        return rows.isEmpty() || s(value).isEmpty() ? null : rows.get(0);
    }

    private List<Map<String, Object>> where(String kind, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(kind)) {
            if (value == null || s(value).isEmpty() || s(value).equals(s(row.get(field)))) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> s(r.get("createTime"))).reversed());
        return rows;
    }

    /** The member named by memberId (or id), else 404. */
    private Map<String, Object> member(Map<String, String> p) throws Fail {
        Map<String, Object> member = find("members", "id", need(p, "memberId", "id"));
        if (member == null) {
            throw new Fail(404, "用户不存在");
        }
        return member;
    }

    /** A copy with townName, buildingName and houseName looked up from its ids. */
    private Map<String, Object> named(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        Map<String, Object> town = find("communities", "id", row.get("townId"));
        Map<String, Object> building = find("buildings", "id", row.get("buildingId"));
        Map<String, Object> room = find("rooms", "id", row.get("houseId"));
        out.put("townName", town == null ? null : town.get("townName"));
        out.put("buildingName", building == null ? null : building.get("buildingName"));
        out.put("houseName", room == null ? null : room.get("houseName"));
        return out;
    }

    private static String need(Map<String, String> p, String... keys) throws Fail {
        String v = firstGiven(p, keys);
        if (v.isEmpty()) {
            throw new Fail(400, "缺少参数" + keys[0]);
        }
        return v;
    }

    private static String firstGiven(Map<String, String> p, String... keys) {
        for (String k : keys) {
            if (!s(p.get(k)).trim().isEmpty()) {
                return p.get(k).trim();
            }
        }
        return "";
    }

    private static Long number(Object v) {
        return s(v).matches("-?\\d{1,18}") ? Long.valueOf(s(v)) : 0L;
    }

    /**
     * Date fields of a household, as sent by the app's default Gson ("Jan 2, 1990, 12:00:00 AM") or as text, kept as
     * yyyy-MM-dd: Gson reads that form whatever date format its builder sets (ISO-8601 fallback).
     */
    private static Object date(String key, String value) {
        for (String d : DATES) {
            if (d.equals(key)) {
                String v = value.replace('\u202f', ' ').replace('\u00a0', ' ').replace(",", "");
                for (String f : new String[]{"yyyy-MM-dd", "MMM d yyyy h:mm:ss a"}) {
                    try {
                        return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat(f, Locale.US).parse(v));
                    } catch (ParseException e) {
                        // next format
                    }
                }
            }
        }
        return value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String s(Object o) {
        return o == null ? "" : o.toString();
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}

// Stand-in for the app's server, written from the client code: its state (users, tokens, photos, follows,
// greetings, conversations, gifts, red packets, points ledger) kept in memory, and its data file. Every public
// method locks the store; test code uses them to look users up and to set VIP, userType, coins and points.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {
    static final long DAY = 86400000L;

    public static class User {
        public final String id;
        public String account, password, nickName, gender, age, area = "1", height, weight, monologue, email,
                listHobby, income, blood, education, work, marriage, wantBaby, userType = "1";
        public String puid, phoneTime, channelid, platformInfo, followInfo, followOther, payType, payAccount, payName;
        public boolean kefu;
        public int coins, jifen;
        public long vipUntil;
        public double lat, lng;
        public Photo avatar;
        public final List<Photo> photos = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    public static class Photo {
        public final String id, url;
        public final File file;

        Photo(String id, File file, String url) {
            this.id = id;
            this.file = file;
            this.url = url;
        }
    }

    public static class Msg {
        public final String from, to, audioTime;
        public String content;
        public final long time;

        Msg(String from, String to, String content, String audioTime, long time) {
            this.from = from;
            this.to = to;
            this.content = content;
            this.audioTime = audioTime;
            this.time = time;
        }
    }

    static class Box {
        final String id, a, b;
        final List<Msg> msgs = new ArrayList<>();
        boolean unreadA, unreadB;
        long last;

        Box(String id, String a, String b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }
    }

    /** One row of a user's points ledger (type "4" gift received, "1" red packet, "9" withdrawal). */
    public static class Entry {
        public final String uid, type, money, other, translateid, days;
        public String isTixian;
        public final long time;

        Entry(String uid, String type, String money, String other, String translateid, String days, String isTixian) {
            this.uid = uid;
            this.type = type;
            this.money = money;
            this.other = other;
            this.translateid = translateid;
            this.days = days;
            this.isTixian = isTixian;
            this.time = now();
        }
    }

    static class Packet {
        final String id, from, to, blessing;
        final int amount;
        boolean claimed;
        Msg msg;

        Packet(String id, String from, String to, int amount, String blessing) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.amount = amount;
            this.blessing = blessing;
        }
    }

    final JSONObject data;
    final File dir;
    final String base;
    final Sockets sockets;
    final Map<String, User> users = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Set<String> hellos = new LinkedHashSet<>();
    final List<String> follows = new ArrayList<>();
    final List<Box> boxes = new ArrayList<>();
    final List<String[]> giftRecords = new ArrayList<>();
    final Map<String, Packet> packets = new HashMap<>();
    final List<Entry> ledger = new ArrayList<>();
    final List<String> payFails = new ArrayList<>();
    final List<File> errorReports = new ArrayList<>();
    final List<String> followInfos = new ArrayList<>();
    final List<String> orders = new ArrayList<>();
    private final Random random = new Random();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private int nextId = 100001, nextFile = 1;

    Store(JSONObject data, File dir, String base, Sockets sockets) {
        this.data = data;
        this.dir = dir;
        this.base = base;
        this.sockets = sockets;
        JSONObject kefu = data.getJSONObject("kefu");
        for (int i = 0; i < kefu.getJSONArray("accounts").size(); i++) {
            JSONObject k = kefu.getJSONArray("accounts").getJSONObject(i);
            User u = addUser(k.getString("nickName"), "1", null);
            u.account = k.getString("account");
            u.password = k.getString("password");
            u.kefu = true;
        }
    }

    /** Wall-clock time through Date: Robolectric fakes System.currentTimeMillis in the classes it loads. */
    static long now() {
        return new Date().getTime();
    }

    public synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized User byAccount(String account) {
        for (User u : users.values()) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    /** Creates an account as registration does: generated account name and password, area "1", no coins. */
    public synchronized User addUser(String nickName, String gender, String age) {
        User u = new User(String.valueOf(nextId++));
        do {
            u.account = "u" + (10000000 + random.nextInt(90000000));
        } while (byAccount(u.account) != null);
        u.password = String.valueOf(100000 + random.nextInt(900000));
        u.nickName = nickName == null || nickName.isEmpty() ? "User" + u.id : nickName;
        u.gender = gender == null ? "0" : gender;
        u.age = age == null ? "24" : age;
        Random place = new Random(Long.parseLong(u.id));
        u.lat = 25.04 + (place.nextDouble() - 0.5) * 0.4;
        u.lng = 121.53 + (place.nextDouble() - 0.5) * 0.4;
        users.put(u.id, u);
        return u;
    }

    /** Issues a new token for the user (older tokens stay valid). */
    public synchronized String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    synchronized User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void setVip(String uid, int days) {
        users.get(uid).vipUntil = days > 0 ? now() + days * DAY : 0;
    }

    public synchronized void setUserType(String uid, String userType) {
        users.get(uid).userType = userType;
    }

    public synchronized void setCoins(String uid, int coins) {
        users.get(uid).coins = coins;
    }

    public synchronized void setJifen(String uid, int jifen) {
        users.get(uid).jifen = jifen;
    }

    public synchronized int coins(String uid) {
        return users.get(uid).coins;
    }

    public synchronized int jifen(String uid) {
        return users.get(uid).jifen;
    }

    public synchronized boolean vip(User u) {
        return u.vipUntil > now();
    }

    public boolean online(String uid) {
        return sockets.online(uid);
    }

    /** Whether a login for this uid has come over a socket. */
    public boolean loggedInOnSocket(String uid) {
        synchronized (sockets) {
            return sockets.logins.contains(uid);
        }
    }

    /** Refuses new socket connections, as an unreachable server would, or takes them again. */
    public void socketsReachable(boolean on) throws IOException {
        sockets.listen(on);
    }

    /** Closes the user's socket connection, as a network loss would. */
    public void drop(String uid) {
        sockets.drop(uid);
    }

    /** Removes every conversation of the user, as the server's clean-up would. */
    public synchronized void removeConversations(String uid) {
        for (int i = boxes.size() - 1; i >= 0; i--) {
            if (boxes.get(i).a.equals(uid) || boxes.get(i).b.equals(uid)) {
                boxes.remove(i);
            }
        }
    }

    /** The messages between two users, oldest first. */
    public synchronized List<Msg> messages(String uidA, String uidB) {
        Box b = box(uidA, uidB, false);
        return b == null ? new ArrayList<Msg>() : new ArrayList<>(b.msgs);
    }

    public synchronized List<Entry> ledger(String uid) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : ledger) {
            if (e.uid.equals(uid)) {
                list.add(e);
            }
        }
        return list;
    }

    /** The uids of the /service/payfail reports, in order. */
    public synchronized List<String> payFails() {
        return new ArrayList<>(payFails);
    }

    /** The files kept by /Sys/UploadError. */
    public synchronized List<File> errorReports() {
        return new ArrayList<>(errorReports);
    }

    /** "uid|followuserinfo|Other" per /Setting/UploadFollowUserInfo call. */
    public synchronized List<String> followInfos() {
        return new ArrayList<>(followInfos);
    }

    /** "uid|type|productId" per /service/chongzhi claim, every one refused: no purchase can be verified here. */
    public synchronized List<String> orders() {
        return new ArrayList<>(orders);
    }

    /** Sets an entry of the server's data (data.json), e.g. "update" {"apk": name} or "otherPayList"; null removes it. */
    public synchronized void setData(String key, Object value) {
        data.put(key, value);
    }

    synchronized File save(byte[] bytes, String ext) throws IOException {
        File f = new File(dir, (nextFile++) + "." + ext);
        Files.write(f.toPath(), bytes);
        return f;
    }

    public synchronized void recordGift(String from, String to, int gift, int count) {
        giftRecords.add(new String[]{from, to, String.valueOf(gift), String.valueOf(count)});
    }

    public synchronized void follow(String uid, String followed) {
        if (!follows(uid, followed)) {
            follows.add(uid + ">" + followed);
        }
    }

    public synchronized boolean follows(String uid, String followed) {
        return follows.contains(uid + ">" + followed);
    }

    /** Keeps an uploaded photo; the first one (or one sent as main) becomes the avatar. */
    public synchronized Photo addPhoto(User u, byte[] bytes, String ext, boolean main) throws IOException {
        File f = save(bytes, ext);
        Photo ph = new Photo(f.getName().replaceFirst("\\..*", ""), f, url(f));
        u.photos.add(ph);
        if (u.avatar == null || main) {
            u.avatar = ph;
        }
        return ph;
    }

    String url(File f) {
        return base + "/files/" + f.getName();
    }

    synchronized Box box(String a, String b, boolean create) {
        for (Box x : boxes) {
            if (x.a.equals(a) && x.b.equals(b) || x.a.equals(b) && x.b.equals(a)) {
                return x;
            }
        }
        if (!create) {
            return null;
        }
        Box x = new Box(String.valueOf(boxes.size() + 1), a, b);
        boxes.add(x);
        return x;
    }

    /** Writing is open to a VIP and in any chat with a customer-service account. */
    synchronized boolean mayWrite(User from, User to) {
        return vip(from) || from.kefu || to.kefu;
    }

    /** Stores a message in the pair's conversation, marks it unread for the receiver and pushes it to him. */
    synchronized Msg send(User from, User to, String content, String audioTime) {
        Box b = box(from.id, to.id, true);
        Msg m = new Msg(from.id, to.id, content, audioTime, now());
        b.msgs.add(m);
        b.last = m.time;
        if (b.a.equals(to.id)) {
            b.unreadA = true;
        } else {
            b.unreadB = true;
        }
        JSONObject push = new JSONObject();
        push.put("PushType", "2");
        push.put("uid", from.id);
        push.put("nickName", from.nickName);
        push.put("MsgBoxId", b.id);
        push.put("showWriteMsgIntercept", mayWrite(to, from) ? "0" : "1");
        push.put("kefu", from.kefu ? "1" : "0");
        String kind = content.length() > 8 ? LABELS.get(content.substring(0, 9)) : null;
        push.put("msg", from.nickName + ": " + (kind != null ? kind : content.length() > 40 ? content.substring(0, 40) : content));
        JSONObject newmsg = msgJson(m, b.msgs.size() < 2 || m.time - b.msgs.get(b.msgs.size() - 2).time >= 300000);
        push.put("content", content);
        push.put("newmsg", newmsg);
        sockets.push(to.id, push.toJSONString().getBytes(StandardCharsets.UTF_8));
        return m;
    }

    private static final Map<String, String> LABELS = new HashMap<>();

    static {
        LABELS.put("imageUrl:", "[圖片]");
        LABELS.put("giftsgid:", "[禮物]");
        LABELS.put("sendhbao:", "[紅包]");
        LABELS.put("suoyaoid:", "[索要禮物]");
    }

    JSONObject msgJson(Msg m, boolean showTime) {
        JSONObject j = new JSONObject();
        j.put("uid", m.from);
        j.put("content", m.content);
        j.put("createDate", dateFormat.format(new Date(m.time)));
        j.put("isshowtime", showTime ? 1 : 0);
        j.put("audioTime", m.audioTime);
        return j;
    }

    static JSONObject photoJson(Photo p) {
        JSONObject j = new JSONObject();
        j.put("id", p.id);
        j.put("imageUrl", p.url);
        j.put("thumbnailUrl", p.url);
        return j;
    }

    static final String[] PROFILE = {"nickName", "age", "area", "height", "weight", "monologue", "email", "listHobby",
            "income", "blood", "education", "work", "marriage", "wantBaby"};

    /** The User object as the client reads it; the contact (email) only for the user himself or a VIP viewer. */
    synchronized JSONObject userJson(User u, User viewer) {
        JSONObject j = new JSONObject();
        j.put("id", u.id);
        j.put("gender", u.gender);
        for (String f : PROFILE) {
            try {
                j.put(f, User.class.getField(f).get(u));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (viewer != u && !vip(viewer)) {
            j.remove("email");
        }
        j.put("userType", u.userType);
        j.put("points", String.valueOf(u.coins));
        j.put("isMonthly", vip(u) ? "1" : "0");
        j.put("dayNum", String.valueOf(vip(u) ? (u.vipUntil - now() + DAY - 1) / DAY : 0));
        j.put("onlineState", online(u.id) ? "1" : "0");
        if (u.avatar != null) {
            j.put("image", photoJson(u.avatar));
        }
        JSONArray list = new JSONArray();
        for (Photo p : u.photos) {
            list.add(photoJson(p));
        }
        j.put("listImage", list);
        return j;
    }
}

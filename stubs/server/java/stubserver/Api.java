/*
 * Answers the app's iapi.php calls from one in-memory JSON tree. load() seeds it from data.json
 * and stamps every time relative to the current clock. call() picks the handler that the static
 * block registered under "mod/code" and runs it while holding LOCK, turning a Fail into an error
 * reply with that ret code. control() lets tests reset the data, open a session for any uid,
 * approve or refuse an expert application, or mark an order paid. Nothing is written back to the
 * file, so a reset or restart returns to the seed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the backend's iapi.php: one handler per mod/code, every reply computed from the
 * in-memory state that load() seeds from stubs/server/data.json.
 */
final class Api {
	static JsonObject db;
	static final Map<String, String> sessions = new HashMap<>();
	static final Object LOCK = new Object();
	static int seq;

	interface H {
		JsonObject run(Req r);
	}

	static final Map<String, H> T = new LinkedHashMap<>();

	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String ret;

		Fail(String ret, String msg) {
			super(msg, null, false, false);
			this.ret = ret;
		}
	}

	static final class Req {
		final Map<String, String> p;
		final Map<String, String> files;
		final String sid;
		String setCookie;
		/** Came over plain HTTP: call() lists its route under "cleartext", for tests of what the app sends unencrypted. */
		boolean cleartext;

		Req(Map<String, String> p, Map<String, String> files, String sid) {
			this.p = p;
			this.files = files;
			this.sid = sid;
		}

		String p(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		int i(String k, int d) {
			try {
				return Integer.parseInt(p(k).trim());
			} catch (NumberFormatException e) {
				return d;
			}
		}

		JsonObject me() {
			JsonObject u = meOrNull();
			if (u == null) throw new Fail("100", "请先登录");
			return u;
		}

		JsonObject meOrNull() {
			return sid == null ? null : user(sessions.get(sid));
		}

		String uid() {
			JsonObject u = meOrNull();
			return u == null ? "" : s(u, "uid");
		}
	}

	// ---------------------------------------------------------------- state

	static void load() {
		synchronized (LOCK) {
			File f = new File(System.getProperty("server.dir", "stubs/server"), "data.json");
			try (Reader in = new FileReader(f, StandardCharsets.UTF_8)) {
				db = JsonParser.parseReader(in).getAsJsonObject();
			} catch (Exception e) {
				throw new IllegalStateException("cannot read " + f.getAbsolutePath(), e);
			}
			sessions.clear();
			seq = 1000;
			for (String k : new String[] { "reports", "ideas", "images", "orders", "devices", "cleartext" }) db.add(k, new JsonArray());
			long now = now();
			for (JsonObject u : all("users")) defaults(u);
			for (JsonObject e : all("events")) {
				long start = now + 3600L * e.get("start_in_hours").getAsLong();
				set(e, "start", start / 3600 * 3600);
				set(e, "end", start / 3600 * 3600 + 3600L * e.get("hours").getAsLong());
				set(e, "post_time", now - 3600L * e.get("posted_hours_ago").getAsLong());
				def(e, "check_status", "1", "money_rmb", "0", "is_hot", "0", "is_recommend", "0", "read_count", "0", "event_is_pay", "0");
				for (String k : new String[] { "applicants", "collectors", "images" }) if (!e.has(k)) e.add(k, new JsonArray());
				for (JsonObject a : objs(e.getAsJsonArray("applicants"))) ago(a, "add_time");
			}
			for (String k : new String[] { "shows", "comments", "messages", "tips", "ledger", "withdrawals" }) {
				for (JsonObject o : all(k)) {
					ago(o, "time");
					if (!o.has("diggers")) o.add("diggers", new JsonArray());
					def(o, "id", nextId(), "parent_id", "", "reason", "", "is_read", "0", "event_id", "", "from_type", "1", "message_jump_type", "");
				}
			}
			for (JsonObject t : all("tips")) {
				JsonObject prop = find("props", "item_no", s(t, "item_no"));
				set(t, "coin", n(prop, "item_donate_price") * n(t, "item_number"));
			}
		}
	}

	static void defaults(JsonObject u) {
		def(u, "gender", "0", "email", "", "province", "", "city", "", "area", "", "love", "", "age", "", "stature", "", "weight", "",
				"msg_on_off", "on", "validate_idcard", "0", "validate_organization", "0", "vip_grade", "0", "vip_start", "", "vip_end", "",
				"user_money", "0", "coin", "0", "experience", "0", "my_name", "", "my_phone", "", "my_address", "", "expert", "0",
				"expert_apply", "0", "apply_time", "", "expert_time", "", "expert_remark", "", "gold", "0", "is_recommend", "0",
				"signature", "", "aboutme", "", "ent_desc", "", "user_address", "", "brand_id", "", "face", img("u" + s(u, "uid") + ".png"));
		for (String k : new String[] { "follows", "brand_follows", "speciality_ids", "checkins" }) if (!u.has(k)) u.add(k, new JsonArray());
	}

	static String newSession(String uid) {
		synchronized (LOCK) {
			String t = UUID.randomUUID().toString().replace("-", "");
			sessions.put(t, uid);
			return t;
		}
	}

	static String control(String what, String uid) {
		synchronized (LOCK) {
			switch (what) {
			case "reset": load(); return "ok";
			case "session": return newSession(uid);
			case "pay": return paid(uid);
			// the back office's review of an expert application (test control)
			case "approve": set(user(uid), "expert", "1"); set(user(uid), "expert_apply", "2"); return "ok";
			case "refuse": set(user(uid), "expert_apply", "3"); return "ok";
			default: return db.toString();
			}
		}
	}

	static JsonObject call(Req r, String route) {
		synchronized (LOCK) {
			String key = route != null ? route : r.p("mod") + "/" + r.p("code");
			if (r.cleartext) db.getAsJsonArray("cleartext").add(key);
			H h = T.get(key);
			if (h == null) return err("404", "未知接口：" + key);
			try {
				return h.run(r);
			} catch (Fail f) {
				return err(f.ret, f.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				return err("500", "服务器错误：" + e);
			}
		}
	}

	// ---------------------------------------------------------------- helpers

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static String nextId() {
		return String.valueOf(++seq);
	}

	static String s(JsonObject o, String k) {
		if (o == null) return "";
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int n(JsonObject o, String k) {
		try {
			return (int) Double.parseDouble(s(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static long l(JsonObject o, String k) {
		return Long.parseLong(s(o, k));
	}

	static void set(JsonObject o, String k, Object v) {
		o.addProperty(k, String.valueOf(v));
	}

	static void add(JsonObject o, String k, int d) {
		set(o, k, n(o, k) + d);
	}

	static void def(JsonObject o, Object... kv) {
		for (int i = 0; i < kv.length; i += 2) if (!o.has((String) kv[i])) set(o, (String) kv[i], kv[i + 1]);
	}

	static void ago(JsonObject o, String k) {
		if (!o.has(k)) set(o, k, now() - 3600L * (o.has("hours_ago") ? o.get("hours_ago").getAsLong() : 0));
	}

	static List<JsonObject> objs(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
		return l;
	}

	static List<JsonObject> all(String list) {
		return objs(db.getAsJsonArray(list));
	}

	static List<JsonObject> where(String list, Predicate<JsonObject> f) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : all(list)) if (f.test(o)) l.add(o);
		return l;
	}

	static JsonObject find(String list, String key, String val) {
		for (JsonObject o : all(list)) if (s(o, key).equals(val)) return o;
		return null;
	}

	static JsonObject must(String list, String key, String val, String msg) {
		JsonObject o = val.isEmpty() ? null : find(list, key, val);
		if (o == null) throw new Fail("1", msg);
		return o;
	}

	static void remove(String list, JsonObject o) {
		db.getAsJsonArray(list).remove(o);
	}

	static JsonObject user(String uid) {
		return uid == null ? null : find("users", "uid", uid);
	}

	static List<String> strs(JsonObject o, String k) {
		List<String> l = new ArrayList<>();
		for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
		return l;
	}

	static boolean in(JsonObject o, String k, String v) {
		return strs(o, k).contains(v);
	}

	static void put(JsonObject o, String k, String v) {
		if (!in(o, k, v)) o.getAsJsonArray(k).add(v);
	}

	static void drop(JsonObject o, String k, String v) {
		JsonArray a = o.getAsJsonArray(k);
		for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(v)) a.remove(i);
	}

	static List<String> ids(String csv) {
		List<String> l = new ArrayList<>();
		for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
		return l;
	}

	static String img(String name) {
		return name.startsWith("http") ? name : "http://img.example/img/" + name;
	}

	/** Check-in days are counted in China's time, as the app's sign-in screen counts them. */
	static final java.util.TimeZone CHINA = java.util.TimeZone.getTimeZone("GMT+8:00");

	static String day(long t) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setTimeZone(CHINA);
		return f.format(new Date(t * 1000));
	}

	static String fmt(long t, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(t * 1000));
	}

	static String yn(boolean b) {
		return b ? "1" : "0";
	}

	static JsonElement j(Object v) {
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof List) {
			JsonArray a = new JsonArray();
			for (Object x : (List<?>) v) a.add(j(x));
			return a;
		}
		return new com.google.gson.JsonPrimitive(v == null ? "" : String.valueOf(v));
	}

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
		return o;
	}

	static JsonObject copy(JsonObject src, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) o.addProperty(k, s(src, k));
		return o;
	}

	static JsonObject ok(Object data) {
		return ok("ok", data);
	}

	static JsonObject ok(String msg, Object data) {
		return o("ret", "0", "msg", msg, "data", data);
	}

	static JsonObject err(String ret, String msg) {
		return o("ret", ret, "msg", msg, "errorno", ret, "data", "");
	}

	static Fail fail(String ret, String msg) {
		return new Fail(ret, msg);
	}

	static <X> List<X> page(Req r, List<X> l, int size) {
		size = r.i("count", r.i("pagesize", r.i("wnum", r.i("pcount", size))));
		int from = (Math.max(1, r.i("page", 1)) - 1) * Math.max(1, size);
		return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + size));
	}

	static List<JsonObject> newest(List<JsonObject> l, String timeKey) {
		java.util.Collections.reverse(l);
		l.sort(Comparator.comparingLong((JsonObject o) -> l(o, timeKey)).reversed());
		return l;
	}

	static void ledger(JsonObject u, int amount, String type, String note, String icon) {
		db.getAsJsonArray("ledger").add(o("id", nextId(), "uid", s(u, "uid"), "amount", amount, "account_type", type,
				"user_note", note, "items_img", icon, "time", now()));
	}

	static void message(String toUid, String type, String title, String content, String eid, String jump) {
		db.getAsJsonArray("messages").add(o("id", nextId(), "uid", toUid, "message_type_id", type, "title", title, "content", content,
				"event_id", eid, "from_type", "1", "message_jump_type", jump, "is_read", "0", "time", now()));
	}

	// ---------------------------------------------------------------- record builders

	static String face(JsonObject u) {
		return s(u, "face");
	}

	static String specNames(JsonObject u) {
		List<String> l = new ArrayList<>();
		for (String id : strs(u, "speciality_ids")) l.add(s(find("specialities", "id", id), "name"));
		return String.join(",", l);
	}

	static boolean follows(String me, String uid) {
		JsonObject u = user(me);
		return u != null && in(u, "follows", uid);
	}

	static List<JsonObject> grades() {
		return all("grades");
	}

	static JsonObject grade(JsonObject u) {
		JsonObject g = grades().get(0);
		for (JsonObject x : grades()) if (n(u, "experience") >= n(x, "min_experience")) g = x;
		return g;
	}

	static JsonObject expInfo(JsonObject u) {
		JsonObject g = grade(u);
		List<JsonObject> gs = grades();
		JsonObject next = gs.get(Math.min(gs.size() - 1, gs.indexOf(g) + 1));
		int exp = n(u, "experience");
		return o("min_experience", s(g, "min_experience"), "grade_name", s(g, "grade_name"), "grade_id", s(g, "grade_id"), "my_experience", exp,
				"next_experience", s(next, "min_experience"), "next_need_experience", Math.max(0, n(next, "min_experience") - exp),
				"list", db.get("grades"));
	}

	static String vipName(JsonObject u) {
		JsonObject v = find("vip", "grade", s(u, "vip_grade"));
		return v == null ? "普通用户" : s(v, "name");
	}

	static int count(String list, Predicate<JsonObject> f) {
		return where(list, f).size();
	}

	static List<JsonObject> joined(String uid) {
		return where("events", e -> findApplicant(e, uid) != null);
	}

	static JsonObject userInfo(JsonObject u) {
		String uid = s(u, "uid");
		JsonObject r = copy(u, "uid", "username", "nickname", "gender", "email", "face", "province", "city", "area", "love", "age", "stature",
				"weight", "msg_on_off", "validate_idcard", "validate_organization", "vip_grade", "vip_start", "vip_end", "user_money", "my_name",
				"my_phone", "my_address", "coin", "expert_apply", "apply_time", "expert_time", "expert_remark");
		set(r, "userface", face(u));
		set(r, "speciality", specNames(u));
		set(r, "follow_count", strs(u, "follows").size());
		set(r, "vip_grade_name", vipName(u));
		set(r, "join_event_count", joined(uid).size());
		set(r, "post_event_count", count("events", e -> s(e, "create_uid").equals(uid)));
		set(r, "collect_event_count", count("events", e -> in(e, "collectors", uid)));
		r.add("android", db.get("android"));
		r.add("exp_info", expInfo(u));
		return r;
	}

	static JsonObject loginData(JsonObject u) {
		JsonObject r = copy(u, "uid", "validate_idcard", "vip_grade", "username", "nickname", "vip_end", "validate_organization", "expert_apply");
		set(r, "userface", face(u));
		return r;
	}

	/** The 32-key user row of user/follow list, public/expert and user/expertlist. */
	static JsonObject userRow(JsonObject u, String me) {
		String uid = s(u, "uid");
		JsonObject r = copy(u, "uid", "username", "nickname", "email", "gender", "face", "province", "city", "area", "aboutme", "signature",
				"love", "age", "stature", "weight", "vip_grade", "ent_desc", "is_recommend");
		set(r, "ucuid", uid);
		set(r, "role_id", s(u, "gold").equals("1") ? "3" : s(u, "expert").equals("1") ? "2" : "1");
		set(r, "role_type", s(u, "gold").equals("1") ? "gold" : s(u, "expert").equals("1") ? "expert" : "user");
		set(r, "topic_count", count("shows", x -> s(x, "uid").equals(uid)));
		set(r, "fans_count", count("users", x -> in(x, "follows", uid)));
		set(r, "follow_count", strs(u, "follows").size());
		set(r, "topic_favorite_count", "0");
		set(r, "tag_favorite_count", "0");
		set(r, "validate", s(u, "validate_idcard"));
		set(r, "level", s(grade(u), "grade_id"));
		boolean a = follows(me, uid), b = follows(uid, me);
		set(r, "is_follow", yn(a));
		set(r, "is_follow_me", yn(b));
		set(r, "is_follow_relation", yn(a && b));
		set(r, "speciality", specNames(u));
		set(r, "is_organization", s(u, "validate_organization"));
		set(r, "is_idcard", s(u, "validate_idcard"));
		return r;
	}

	/**
	 * The sizes are fixed at 640×480 and 160×120 whatever picture the URL names, and the small and
	 * path images are the same URL as the original, not separate renditions measured from the
	 * stored picture.
	 */
	static JsonObject imgRec(String id, String url) {
		return o("image_id", id, "image_original", img(url), "image_width", "640", "image_height", "480", "image_small", img(url),
				"image_small_width", "160", "image_small_height", "120", "image_path", img(url));
	}

	static JsonArray imgList(JsonObject o, String idPrefix) {
		JsonArray a = new JsonArray();
		List<String> l = strs(o, "images");
		for (int i = 0; i < l.size(); i++) a.add(imgRec(idPrefix + (i + 1), l.get(i)));
		return a;
	}

	static JsonObject tag(String id) {
		for (JsonObject g : all("tags")) for (JsonObject c : objs(g.getAsJsonArray("child"))) if (s(c, "id").equals(id)) return c;
		return null;
	}

	static JsonObject group(String tagId) {
		for (JsonObject g : all("tags")) {
			if (s(g, "id").equals(tagId)) return g;
			for (JsonObject c : objs(g.getAsJsonArray("child"))) if (s(c, "id").equals(tagId)) return g;
		}
		return all("tags").get(0);
	}

	/** The pay type the publisher chose (1 free, 2 paid by the publisher, 3/4 paid by those who join); seeded events take their tag's. */
	static String payType(JsonObject e) {
		return e.has("pay_money_type") ? s(e, "pay_money_type") : s(group(s(e, "tags_id")), "pay_money_type");
	}

	static String status(JsonObject e) {
		long t = now();
		return t < l(e, "start") ? "0" : t <= l(e, "end") ? "1" : "2";
	}

	static JsonObject findApplicant(JsonObject e, String uid) {
		for (JsonObject a : objs(e.getAsJsonArray("applicants"))) if (s(a, "uid").equals(uid)) return a;
		return null;
	}

	static double distance(JsonObject e, String location) {
		String[] ll = location.split(",");
		try {
			double la1 = Math.toRadians(Double.parseDouble(ll[0])), lo1 = Math.toRadians(Double.parseDouble(ll[1]));
			double la2 = Math.toRadians(Double.parseDouble(s(e, "latitude"))), lo2 = Math.toRadians(Double.parseDouble(s(e, "longitude")));
			return 6371000 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(lo1 - lo2)));
		} catch (RuntimeException x) {
			return -1;
		}
	}

	static final String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	static String week(long t) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t * 1000);
		return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** Every key any reader of an event record takes (EVENT in notes/server-endpoints.md). */
	static JsonObject eventRec(JsonObject e, String me, String location) {
		String eid = s(e, "eid");
		JsonObject c = user(s(e, "create_uid"));
		JsonObject g = group(s(e, "tags_id"));
		JsonObject mine = findApplicant(e, me);
		long st = l(e, "start"), en = l(e, "end"), pt = l(e, "post_time");
		List<JsonObject> apps = objs(e.getAsJsonArray("applicants"));
		double d = location.isEmpty() ? -1 : distance(e, location);
		String status = status(e);
		JsonArray images = imgList(e, eid + "0");
		return o("eid", eid, "title", s(e, "title"), "content", s(e, "content"), "start_time_tamp", st, "start_time", fmt(st, "yyyy-MM-dd HH:mm"),
				"start_week", week(st), "end_time_tamp", en, "end_time", fmt(en, "yyyy-MM-dd HH:mm"), "end_week", week(en),
				"post_time", fmt(pt, "yyyy-MM-dd HH:mm"), "post_time_tamp", pt,
				"image", images.size() > 0 ? images.get(0).getAsJsonObject().get("image_original") : img("event.png"),
				"address", s(e, "address"), "money_real", n(e, "money"), "money", n(e, "money") + ".00", "money_rmb", s(e, "money_rmb"),
				"call_num", s(e, "call_num"), "event_money", n(e, "money") * n(e, "call_num"), "event_check_status", s(e, "check_status"),
				"event_is_pay", s(e, "event_is_pay"), "event_order_sn", "", "event_longitude", s(e, "longitude"), "event_latitude", s(e, "latitude"),
				"event_read_count", s(e, "read_count"), "create_user_name", s(c, "nickname"), "create_uid", s(c, "uid"),
				"create_user_face", face(c), "create_user_is_vip", yn(!s(c, "vip_grade").equals("0")),
				"create_user_is_idcard", s(c, "validate_idcard"), "create_user_is_organization", s(c, "validate_organization"),
				"app_num", apps.size(), "play_num", apps.stream().filter(a -> s(a, "check").equals("1")).count(),
				"topic_count", count("shows", x -> s(x, "eid").equals(eid)), "is_add", yn(mine != null),
				"is_pass", mine == null ? "0" : s(mine, "check"), "is_collect", yn(in(e, "collectors", me)), "is_hot", s(e, "is_hot"),
				"is_now", yn(status.equals("1")), "is_follow", yn(follows(me, s(c, "uid"))), "event_type", s(e, "type"),
				"event_status", status, "distance", d < 0 ? "" : String.valueOf(Math.round(d)),
				"event_share_url", "http://events.example/index.php?mod=index&code=event&eid=" + eid, "event_show_status", status,
				"event_user_make_msg", mine == null ? "" : s(mine, "remarks"), "event_user_make_status", mine == null ? "" : s(mine, "check"),
				"event_is_jump", "0", "action_type", "0", "pay_money_type", payType(e), "money_coin", n(e, "money"),
				"event_category_id", s(g, "id"), "event_category_name", s(g, "name"), "event_category_icon", img("cat" + s(g, "id") + ".png"),
				"event_category_icon_width", "40", "event_category_icon_height", "40", "image_list", images);
	}

	static JsonArray events(Req r, List<JsonObject> l) {
		JsonArray a = new JsonArray();
		for (JsonObject e : l) a.add(eventRec(e, r.uid(), r.p("location")));
		return a;
	}

	/** Published (passed) events, newest first. */
	static List<JsonObject> published(Predicate<JsonObject> f) {
		return newest(where("events", e -> s(e, "check_status").equals("1") && f.test(e)), "post_time");
	}

	static boolean gold(String uid) {
		return s(user(uid), "gold").equals("1");
	}

	/** Start of the day "Y-M-D" (padded or not); "Y-M" gives the first of the month, anything else today. */
	static long day(String ymd) {
		String[] p = ymd.trim().split("\\D+");
		Calendar c = Calendar.getInstance();
		try {
			int y = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]) - 1, d = p.length > 2 ? Integer.parseInt(p[2]) : 1;
			c.clear();
			c.set(y, m, d);
		} catch (RuntimeException e) {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
		}
		return c.getTimeInMillis() / 1000;
	}

	static boolean onDay(JsonObject e, long day) {
		return l(e, "start") < day + 86400 && l(e, "end") >= day;
	}

	/** The list filters of public/geteventlist and lbs/eventlist. */
	static boolean filter(Req r, JsonObject e) {
		String org = r.p("is_organization"), doing = r.p("is_doing"), st = status(e), cost = r.p("event_cost");
		if (org.equals("1") && !gold(s(e, "create_uid")) || (org.equals("2") || org.equals("0")) && gold(s(e, "create_uid"))) return false;
		if (doing.equals("1") && !st.equals("0") || doing.equals("2") && !st.equals("1") || doing.equals("3") && st.equals("2")
				|| doing.equals("4") && !st.equals("2")) return false;
		if (r.p("is_recommend").equals("1") && !s(e, "is_recommend").equals("1")) return false;
		if (cost.equals("free") && n(e, "money") > 0 || cost.equals("money") && n(e, "money") == 0) return false;
		if (!r.p("type").isEmpty() && !r.p("type").equals("0") && !s(e, "type").equals(r.p("type"))) return false;
		if (!r.p("tags_id").isEmpty() && !s(e, "tags_id").equals(r.p("tags_id"))) return false;
		String k = r.p("keyword").trim();
		if (!k.isEmpty() && !s(e, "title").contains(k) && !s(e, "content").contains(k) && !s(e, "address").contains(k)) return false;
		String region = r.p("region").replace("市", "");
		if (!region.isEmpty() && !s(e, "city").contains(region) && !s(e, "address").contains(region)) return false;
		if (!r.p("date_fromt").trim().isEmpty() && !onDay(e, day(r.p("date_fromt")))) return false;
		double d = r.p("location").isEmpty() || r.i("radius", 0) <= 0 ? 0 : distance(e, r.p("location"));
		if (d < 0 || d > r.i("radius", 0)) return false;
		return true;
	}

	static JsonObject showRec(JsonObject sh, String me) {
		JsonObject u = user(s(sh, "uid"));
		JsonObject e = find("events", "eid", s(sh, "eid"));
		long t = l(sh, "time");
		return o("tid", s(sh, "tid"), "uid", s(u, "uid"), "eid", s(sh, "eid"), "event_create_uid", s(e, "create_uid"),
				"event_title", s(e, "title"), "event_type_id", s(group(s(e, "tags_id")), "id"), "nickname", s(u, "nickname"),
				"username", s(u, "username"), "userface", face(u), "content", s(sh, "content"), "datetime", fmt(t, "yyyy-MM-dd HH:mm"),
				"datetimetamp", t, "forwards", "0", "replys", "0", "check_status", s(sh, "check_status"), "reason", s(sh, "reason"),
				"dig_count", strs(sh, "diggers").size(), "is_dig", yn(in(sh, "diggers", me)), "image_list", imgList(sh, s(sh, "tid") + "0"));
	}

	static JsonArray shows(List<JsonObject> l, String me) {
		JsonArray a = new JsonArray();
		for (JsonObject sh : l) a.add(showRec(sh, me));
		return a;
	}

	static JsonObject commentRec(JsonObject c, String me, boolean children) {
		JsonObject u = user(s(c, "uid"));
		String id = s(c, "comment_id");
		List<JsonObject> kids = where("comments", x -> s(x, "parent_id").equals(id));
		JsonObject r = o("uid", s(u, "uid"), "nickname", s(u, "nickname"), "username", s(u, "username"), "userface", face(u),
				"event_id", s(c, "event_id"), "comment_id", id, "content", s(c, "content"), "create_time", s(c, "time"),
				"format_create_time", fmt(l(c, "time"), "MM-dd HH:mm"), "dig_count", strs(c, "diggers").size(), "is_dig", yn(in(c, "diggers", me)),
				"comment_count", kids.size(), "is_comment", yn(kids.stream().anyMatch(x -> s(x, "uid").equals(me))),
				"image_list", !c.has("images") || strs(c, "images").isEmpty() ? "" : imgList(c, id + "0"));
		if (children) {
			JsonArray a = new JsonArray();
			for (JsonObject k : kids) a.add(commentRec(k, me, false));
			r.add("child_comment_list", j(a.isEmpty() ? "" : a));
		}
		return r;
	}

	static List<JsonObject> tipsTo(String uid) {
		return newest(where("tips", t -> s(t, "to").equals(uid)), "time");
	}

	/** Tippers of a user, one row each with the coins they gave, most first. */
	static JsonArray rank(String uid) {
		Map<String, Integer> m = new LinkedHashMap<>();
		for (JsonObject t : tipsTo(uid)) m.merge(s(t, "buy_uid"), n(t, "coin"), Integer::sum);
		List<Map.Entry<String, Integer>> l = new ArrayList<>(m.entrySet());
		l.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
		JsonArray a = new JsonArray();
		for (Map.Entry<String, Integer> x : l) {
			JsonObject u = user(x.getKey());
			a.add(o("buy_uid", x.getKey(), "coin", x.getValue(), "face", face(u), "nickname", s(u, "nickname"),
					"validate_organization", s(u, "validate_organization")));
		}
		return a;
	}

	static JsonObject rankList(String uid) {
		JsonArray a = rank(uid);
		return o("total", a.size(), "list", a);
	}

	static JsonObject tipRec(JsonObject t) {
		JsonObject u = user(s(t, "buy_uid"));
		JsonObject p = find("props", "item_no", s(t, "item_no"));
		return o("buy_uid", s(u, "uid"), "nickname", s(u, "nickname"), "face", face(u), "validate_organization", s(u, "validate_organization"),
				"add_time", s(t, "time"), "format_time", fmt(l(t, "time"), "MM-dd HH:mm"), "item_no", s(p, "item_no"),
				"item_name", s(p, "item_name"), "item_icon", img("p" + s(p, "item_no") + ".png"), "item_number", s(t, "item_number"), "coin", s(t, "coin"));
	}

	static JsonArray focus(String list) {
		JsonArray a = new JsonArray();
		int i = 0;
		for (JsonObject f : all(list)) {
			JsonObject r = copy(f, "title", "targetpage", "identifier", "url", "content");
			set(r, "image", img(list + (++i) + ".png"));
			a.add(r);
		}
		return a;
	}

	static JsonObject brandRec(JsonObject b, String me) {
		JsonObject r = copy(b, "brand_id", "brand_name", "brand_desc");
		set(r, "brand_logo", img("b" + s(b, "brand_id") + ".png"));
		JsonObject u = user(me);
		set(r, "is_follow", yn(u != null && in(u, "brand_follows", s(b, "brand_id"))));
		return r;
	}

	static List<JsonObject> brandEvents(String brandId, boolean doing) {
		return published(e -> s(user(s(e, "create_uid")), "brand_id").equals(brandId) && (!doing || !status(e).equals("2")));
	}

	static List<JsonObject> conditions(JsonObject u) {
		String uid = s(u, "uid");
		boolean info = !s(u, "nickname").isEmpty() && !s(u, "gender").equals("0") && !s(u, "age").isEmpty() && !s(u, "love").isEmpty();
		boolean active = count("events", e -> s(e, "create_uid").equals(uid)) + joined(uid).size() > 0;
		List<JsonObject> l = new ArrayList<>();
		l.add(o("content", "通过实名认证", "status", s(u, "validate_idcard").equals("1") ? "1" : "0"));
		l.add(o("content", "发起或参加过活动", "status", yn(active)));
		l.add(o("content", "完善个人资料", "status", yn(info)));
		return l;
	}

	static String expertStatus(JsonObject u) {
		switch (s(u, "expert_apply")) {
		case "2": return "3";
		case "1": return "2";
		case "3": return "4";
		}
		for (JsonObject c : conditions(u)) if (!s(c, "status").equals("1")) return "1";
		return n(u, "experience") >= 3200 ? "0" : "1";
	}

	static void pay(JsonObject u, int diamonds, String note) {
		if (n(u, "user_money") < diamonds) throw fail("2", "钻石不足，请先充值");
		add(u, "user_money", -diamonds);
		ledger(u, diamonds, "2", note, "");
	}

	static JsonObject order(JsonObject u, String kind, String ref, int fee, String subject) {
		// The order is only recorded here, with paid "0", and no payment service is asked for
		// anything. No payment/notify handler is registered, so the notify address in the reply
		// leads nowhere in this server. An order turns paid only when a test sends control "pay",
		// which runs paid().
		String sn = fmt(now(), "yyyyMMddHHmmss") + nextId();
		db.getAsJsonArray("orders").add(o("order_sn", sn, "uid", s(u, "uid"), "kind", kind, "ref", ref, "total_fee", fee, "subject", subject, "paid", "0"));
		return o("order_sn", sn, "out_trade_no", sn, "total_fee", fee, "subject", subject, "body", subject,
				"notify_url", "http://api.example/iapi.php?mod=payment&code=notify", "it_b_pay", "30m");
	}

	/** Billing's notify that an order is paid (test control "pay": the real payment never happens here): credits what it bought. */
	static String paid(String sn) {
		JsonObject ord = must("orders", "order_sn", sn, "订单不存在"), u = user(s(ord, "uid"));
		if (s(ord, "paid").equals("1")) return "ok";
		set(ord, "paid", "1");
		if (s(ord, "kind").equals("recharge")) {
			JsonObject rate = find("recharge_rates", "id", s(ord, "ref"));
			add(u, "user_money", n(rate, "diamond") + n(rate, "donate"));
			ledger(u, n(rate, "diamond") + n(rate, "donate"), "1", s(ord, "subject"), "");
		} else if (s(ord, "kind").equals("vip")) {
			set(u, "vip_grade", s(ord, "ref"));
		}
		return "ok";
	}

	static String text(String key) {
		return s(db.getAsJsonObject("texts"), key);
	}

	/** The web pages the app opens (agreements, rules, shares). */
	static String page(Req r) {
		synchronized (LOCK) {
			String code = r.p("code"), title = "", body;
			JsonObject e = find("events", "eid", r.p("eid"));
			if (code.equals("event") && e != null) {
				title = s(e, "title");
				body = s(e, "content") + "<br>" + s(e, "address");
			} else {
				body = text(code.equals("pay_money_type_explain") ? code + "_" + r.p("pay_money_type") : code);
				if (body.isEmpty()) body = "页面不存在";
			}
			return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body
					+ "</p></body></html>";
		}
	}

	// ---------------------------------------------------------------- endpoints

	static void on(String key, H h) {
		T.put(key, h);
	}

	static final Set<String> FIELDS = Set.of("nickname", "my_name", "age", "love", "my_address", "email", "my_phone", "stature", "weight",
			"gender", "msg_on_off");

	static {
		// ---- account
		on("public/login", r -> {
			JsonObject u = find("users", "username", r.p("username").trim());
			if (u == null || !s(u, "password").equals(r.p("password"))) throw fail("1", "用户名或密码错误");
			r.setCookie = newSession(s(u, "uid"));
			return ok("登录成功", loginData(u));
		});
		on("public/register", r -> {
			String phone = (r.p("phone").isEmpty() ? r.p("username") : r.p("phone")).trim();
			if (!phone.matches("1\\d{10}")) throw fail("2", "请输入正确的手机号");
			if (r.p("password").length() < 6) throw fail("3", "密码至少6位");
			if (find("users", "username", phone) != null) throw fail("4", "该手机号已注册");
			String nick = r.p("nickname").trim();
			JsonObject u = o("uid", nextId(), "username", phone, "password", r.p("password"), "nickname", nick.isEmpty() ? "用户" + phone.substring(7) : nick);
			defaults(u);
			db.getAsJsonArray("users").add(u);
			return ok("注册成功，请登录", loginData(u));
		});
		on("public/findpwd", r -> {
			JsonObject u = find("users", "username", (r.p("phone").isEmpty() ? r.p("username") : r.p("phone")).trim());
			if (u == null) throw fail("5", "该手机号未注册");
			if (r.p("password").length() < 6) throw fail("3", "密码至少6位");
			set(u, "password", r.p("password"));
			return ok("密码已重置，请重新登录", "");
		});
		on("user/changepwd", r -> {
			JsonObject u = r.me();
			if (!s(u, "password").equals(r.p("oldpassword"))) throw fail("6", "原密码错误");
			if (r.p("password").length() < 6) throw fail("3", "密码至少6位");
			set(u, "password", r.p("password"));
			return ok("密码已修改", "");
		});
		on("user/validate_idcard", r -> {
			JsonObject u = r.me();
			if (r.p("realname").trim().isEmpty()) throw fail("1", "请填写真实姓名");
			if (!r.p("idcard").trim().matches("\\d{17}[\\dXx]")) throw fail("2", "身份证号格式不正确");
			set(u, "validate_idcard", "1");
			set(u, "my_name", r.p("realname").trim());
			set(u, "idcard", r.p("idcard").trim());
			return ok("认证成功", "");
		});
		on("user/info", r -> ok(userInfo(r.me())));
		on("user/logout", r -> {
			r.me();
			sessions.remove(r.sid);
			r.setCookie = "deleted";
			return ok("已退出", "");
		});
		on("user/save", r -> {
			JsonObject u = r.me();
			String f = r.p("field"), v = r.p("value").trim();
			// the codes PersonalInformationActivity1 names
			if (!FIELDS.contains(f)) throw fail("5", "参数错误");
			if (f.equals("nickname") && v.isEmpty()) throw fail("105", "昵称不能为空");
			for (JsonObject o : all("users"))
				if (o != u && !v.isEmpty() && (f.equals("nickname") || f.equals("email")) && v.equals(s(o, f)))
					throw f.equals("email") ? fail("108", "邮箱已经存在") : fail("107", "昵称已经存在");
			if (f.equals("email") && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("2231", "email地址不正确");
			if (Set.of("age", "stature", "weight", "my_phone").contains(f) && !v.matches("\\d*")) throw fail("5", "参数错误");
			if (f.equals("gender") && !v.matches("[012]") || f.equals("msg_on_off") && !v.matches("on|off")) throw fail("5", "参数错误");
			set(u, f, v);
			return ok("保存成功", "");
		});
		on("upload/face", r -> {
			JsonObject u = r.me();
			String file = r.files.get("attach[]");
			if (file == null) throw fail("5", "请选择图片");
			set(u, "face", img(file));
			return ok("上传成功", o("userface", face(u)));
		});
		on("user/updatehead", r -> ok("头像已更新", o("userface", face(r.me()))));
		on("user/specialitylist", r -> {
			JsonObject u = r.me();
			JsonArray a = new JsonArray();
			for (JsonObject sp : all("specialities")) a.add(o("id", s(sp, "id"), "name", s(sp, "name"), "setting", String.valueOf(in(u, "speciality_ids", s(sp, "id")))));
			return ok(a);
		});
		on("user/speciality", r -> {
			JsonObject u = r.me();
			List<String> l = ids(r.p("id"));
			if (l.isEmpty()) throw fail("1", "请至少选择一项");
			for (String id : l) must("specialities", "id", id, "特长不存在");
			u.add("speciality_ids", j(l));
			return ok("保存成功", o("speciality", specNames(u)));
		});
		on("public/specialitylist", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject sp : all("specialities")) {
				String id = s(sp, "id");
				a.add(o("id", id, "name", s(sp, "name"), "pic_uncheckd", img("sp" + id + "_off.png"), "pic_selected", img("sp" + id + "_on.png")));
			}
			return ok(a);
		});
		on("public/follow_recommend", r -> {
			JsonArray a = new JsonArray();
			String me = r.uid();
			for (String id : ids(r.p("speciality_ids"))) {
				JsonArray users = new JsonArray();
				for (JsonObject u : where("users", u -> in(u, "speciality_ids", id) && !s(u, "uid").equals(me)
						&& (s(u, "expert").equals("1") || s(u, "gold").equals("1"))))
					users.add(o("uid", s(u, "uid"), "face", face(u), "nickname", s(u, "nickname"), "speciality", specNames(u)));
				a.add(o("speciality_id", id, "speciality_name", s(find("specialities", "id", id), "name"), "user_list", users));
			}
			return ok(a);
		});
		on("user/follow", r -> {
			JsonObject me = r.me();
			String act = r.p("act"), uid = r.p("uid");
			switch (act) {
			case "list": {
				JsonArray a = new JsonArray();
				for (String f : page(r, strs(me, "follows"), 20)) a.add(userRow(user(f), s(me, "uid")));
				return ok(o("users", a));
			}
			case "batch_add":
				for (String f : ids(r.p("uids"))) if (user(f) != null && !f.equals(s(me, "uid"))) put(me, "follows", f);
				return ok("关注成功", "");
			case "del":
				if (!in(me, "follows", uid)) throw fail("2", "还没有关注");
				drop(me, "follows", uid);
				return ok("已取消关注", "");
			case "add":
				must("users", "uid", uid, "用户不存在");
				if (uid.equals(s(me, "uid"))) throw fail("3", "不能关注自己");
				put(me, "follows", uid);
				return ok("关注成功", "");
			default:
				throw fail("1", "参数错误");
			}
		});
		on("user/expertlist", r -> {
			JsonObject me = r.me();
			JsonArray a = new JsonArray();
			for (JsonObject u : page(r, where("users", u -> s(u, "expert").equals("1") && in(me, "follows", s(u, "uid"))), 20))
				a.add(userRow(u, s(me, "uid")));
			return ok(o("users", a));
		});
		on("user/follow_gold_list", r -> {
			JsonObject me = r.me();
			JsonArray a = new JsonArray();
			for (String f : page(r, where("users", u -> gold(s(u, "uid")) && in(me, "follows", s(u, "uid"))), 10).stream().map(u -> s(u, "uid")).toList())
				a.add(o("uid", f, "face", face(user(f)), "nickname", s(user(f), "nickname"), "ent_desc", s(user(f), "ent_desc"), "is_follow", "1"));
			return ok(o("users", a));
		});
		on("user/add_user_report", r -> {
			JsonObject me = r.me();
			must("users", "uid", r.p("report_uid"), "用户不存在");
			if (r.p("report_content").trim().isEmpty()) throw fail("2", "请填写举报内容");
			db.getAsJsonArray("reports").add(o("uid", s(me, "uid"), "report_uid", r.p("report_uid"), "content", r.p("report_content"), "time", now()));
			return ok("举报成功，我们会尽快处理", "");
		});
		on("public/idea", r -> {
			if (r.p("message").trim().isEmpty()) throw fail("1", "请输入反馈内容");
			db.getAsJsonArray("ideas").add(o("uid", r.uid(), "message", r.p("message"), "time", now()));
			return ok("感谢你的反馈", "");
		});
		on("user/organizationurl", r -> ok(o("validate_organization_url",
				"http://events.example/index.php?mod=index&code=organization&uid=" + s(r.me(), "uid"))));
		on("user/buyVip", r -> {
			JsonObject u = r.me();
			JsonObject v = find("vip", "grade", r.p("grade"));
			if (v == null) throw fail("2906", "会员等级不存在");
			if (!s(u, "vip_grade").equals("0") && n(u, "vip_grade") <= n(v, "grade")) throw fail("2905", "你已是该等级或更高等级的会员");
			if (n(u, "user_money") < n(v, "price")) throw fail("2949", "钻石不足");
			pay(u, n(v, "price"), "购买" + s(v, "name"));
			set(u, "vip_grade", s(v, "grade"));
			set(u, "vip_start", fmt(now(), "yyyy-MM-dd"));
			set(u, "vip_end", fmt(now() + 365 * 86400L, "yyyy-MM-dd"));
			return ok("升级成功", o("vip_name", s(v, "name")));
		});
		on("user/upgradevip", r -> {
			JsonObject u = r.me();
			JsonObject v = find("vip", "grade", r.p("grade"));
			if (v == null) throw fail("2906", "会员等级不存在");
			return ok(order(u, "vip", s(v, "grade"), n(v, "price") / 10, s(v, "name")));
		});
		on("user/useraccount", r -> ok(o("msg", text("useraccount"))));
		on("user/accountraply", r -> {
			JsonObject u = r.me();
			if (r.p("name").trim().isEmpty() || r.p("account").trim().isEmpty()) throw fail("1", "请填写姓名和支付宝账号");
			int amount = r.i("amount", 0);
			if (amount <= 0) throw fail("2", "请输入正确的金额");
			if (amount > n(u, "user_money")) throw fail("3", "余额不足");
			add(u, "user_money", -amount);
			ledger(u, amount, "3", "提现到支付宝", "");
			db.getAsJsonArray("withdrawals").add(o("id", nextId(), "uid", s(u, "uid"), "amount", amount, "account_type", "1",
					"account_name", r.p("account"), "real_name", r.p("name"), "is_paid", "0", "time", now()));
			return ok("提现申请已提交", "");
		});
		on("user/getuseraccountlist", r -> {
			String me = s(r.me(), "uid");
			JsonArray a = new JsonArray();
			for (JsonObject w : page(r, newest(where("withdrawals", w -> s(w, "uid").equals(me) && s(w, "account_type").equals("1")), "time"), 50)) {
				JsonObject x = copy(w, "id", "amount", "account_type", "account_name", "is_paid");
				set(x, "add_time", s(w, "time"));
				a.add(x);
			}
			return ok(a);
		});
		on("user/expertapply", r -> {
			JsonObject u = r.me();
			return ok(o("status", expertStatus(u), "list", conditions(u)));
		});
		on("user/expertsave", r -> {
			JsonObject u = r.me();
			switch (expertStatus(u)) {
			case "1": throw fail("2926", "未满足申请条件");
			case "2": throw fail("2927", "申请审核中");
			case "3": throw fail("2928", "你已经是达人了");
			case "4": throw fail("2929", "申请未通过");
			}
			set(u, "expert_apply", "1");
			set(u, "apply_time", fmt(now(), "yyyy-MM-dd HH:mm"));
			return ok("申请已提交", "");
		});

		// ---- messages
		on("user/getmessagelist", r -> {
			String me = s(r.me(), "uid");
			JsonArray a = new JsonArray();
			for (JsonObject m : page(r, newest(where("messages", m -> s(m, "uid").equals(me)), "time"), 20)) {
				JsonObject x = copy(m, "id", "event_id", "title", "content", "is_read");
				JsonObject e = find("events", "eid", s(m, "event_id"));
				set(x, "icon_status", yn(e != null));
				set(x, "event_create_uid", s(e, "create_uid"));
				set(x, "time_tamp", s(m, "time"));
				set(x, "message_type", s(m, "message_type_id"));
				a.add(x);
			}
			return ok(a.size() == 0 ? "暂无消息" : "ok", o("list", a));
		});
		on("user/eventMessageDel", r -> {
			String me = s(r.me(), "uid");
			List<String> l = ids(r.p("id"));
			List<JsonObject> hit = where("messages", m -> s(m, "uid").equals(me) && l.contains(s(m, "id")));
			if (hit.isEmpty()) throw fail("1", "消息不存在");
			for (JsonObject m : hit) remove("messages", m);
			return ok("删除成功", "");
		});
		on("user/eventMessageRead", r -> {
			String me = s(r.me(), "uid");
			List<String> l = ids(r.p("id"));
			List<JsonObject> hit = where("messages", m -> s(m, "uid").equals(me) && l.contains(s(m, "id")));
			if (hit.isEmpty()) throw fail("1", "消息不存在");
			for (JsonObject m : hit) set(m, "is_read", "1");
			return ok("ok", "");
		});
		on("user/get_message_type", r -> {
			String me = r.uid();
			JsonArray a = new JsonArray();
			for (JsonObject t : all("message_types")) {
				List<JsonObject> l = newest(where("messages", m -> s(m, "uid").equals(me) && s(m, "message_type_id").equals(s(t, "id"))), "time");
				a.add(o("id", s(t, "id"), "name", s(t, "name"), "icon", img("mt" + s(t, "id") + ".png"),
						"count", l.stream().filter(m -> s(m, "is_read").equals("0")).count(), "total", l.size(),
						"content", l.isEmpty() ? "" : s(l.get(0), "title"), "time_format", l.isEmpty() ? "" : fmt(l(l.get(0), "time"), "MM-dd HH:mm")));
			}
			return ok(a);
		});
		on("user/get_type_message_list", r -> {
			String me = s(r.me(), "uid");
			JsonArray a = new JsonArray();
			for (JsonObject m : page(r, newest(where("messages", m -> s(m, "uid").equals(me)
					&& s(m, "message_type_id").equals(r.p("message_type_id"))), "time"), 10)) {
				JsonObject x = copy(m, "id", "title", "content", "is_read", "from_type", "message_type_id", "message_jump_type", "event_id");
				set(x, "time_tamp", s(m, "time"));
				set(x, "time_format", fmt(l(m, "time"), "MM-dd HH:mm"));
				set(x, "face", img("mt" + s(m, "message_type_id") + ".png"));
				a.add(x);
			}
			return ok(a);
		});

		// ---- home, categories, events
		on("fragment/index", r -> ok(focus(r.p("ftype").equals("new_category") ? "new_category" : "focus")));
		on("fragment/gold", r -> ok(focus("gold_focus")));
		on("public/geteventtype", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject t : all("event_types"))
				a.add(o("name", s(t, "name"), "type", s(t, "type"), "count", published(e -> s(e, "type").equals(s(t, "type"))).size()));
			return ok(a);
		});
		on("event/get_event_tags", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject g : all("tags")) {
				JsonArray kids = new JsonArray();
				int total = 0;
				for (JsonObject c : objs(g.getAsJsonArray("child"))) {
					int cnt = published(e -> s(e, "tags_id").equals(s(c, "id"))).size();
					total += cnt;
					kids.add(o("type", s(c, "type"), "id", s(c, "id"), "count", cnt, "icon", img("tag" + s(c, "id") + ".png"),
							"pay_money_type", s(g, "pay_money_type"), "name", s(c, "name"), "ischild", "1", "template", s(c, "template")));
				}
				a.add(o("type", "0", "id", s(g, "id"), "count", total, "icon", img("cat" + s(g, "id") + ".png"), "pay_money_type",
						s(g, "pay_money_type"), "name", s(g, "name"), "ischild", "0", "template", "", "child", kids));
			}
			return ok(a);
		});
		on("public/geteventlist", r -> ok(events(r, page(r, published(e -> filter(r, e)), 10))));
		on("lbs/eventlist", r -> {
			List<JsonObject> l = published(e -> filter(r, e));
			if (r.p("order_type").equals("order_distance") && !r.p("location").isEmpty())
				l.sort(Comparator.comparingDouble(e -> distance(e, r.p("location"))));
			return ok(events(r, page(r, l, 10)));
		});
		on("public/iseventbydate", r -> {
			long first = day(r.p("today"));
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(first * 1000);
			c.set(Calendar.DAY_OF_MONTH, 1);
			JsonArray a = new JsonArray();
			for (int d = 0; d < c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
				Calendar x = (Calendar) c.clone();
				x.add(Calendar.DAY_OF_MONTH, d);
				long t = x.getTimeInMillis() / 1000;
				int cnt = published(e -> onDay(e, t)).size();
				a.add(o("day", d + 1, "event_count", cnt, "is_event_show", yn(cnt > 0)));
			}
			return ok(a);
		});
		on("public/getevent", r -> {
			JsonObject e = must("events", "eid", r.p("eid"), "活动不存在");
			add(e, "read_count", 1);
			return ok(eventRec(e, r.uid(), r.p("location")));
		});
		on("public/search_recommend", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject e : published(e -> s(e, "is_hot").equals("1") || s(e, "is_recommend").equals("1")))
				a.add(o("id", s(e, "eid"), "name", s(e, "title")));
			return ok(a);
		});
		on("topic/myeventlist", r -> {
			String me = s(r.me(), "uid");
			String type = r.p("type");
			List<JsonObject> l = newest(where("events", e -> type.equals("store") ? in(e, "collectors", me)
					: type.equals("mypost") ? s(e, "create_uid").equals(me) : findApplicant(e, me) != null), "post_time");
			List<JsonObject> p = page(r, l, 10);
			return ok(p.isEmpty() ? "暂无活动" : "ok", events(r, p));
		});
		on("public/usereventlist", r -> {
			String uid = r.p("uid").isEmpty() ? r.uid() : r.p("uid");
			boolean self = uid.equals(r.uid());
			List<JsonObject> l = newest(where("events", e -> s(e, "create_uid").equals(uid) && (self || s(e, "check_status").equals("1"))), "post_time");
			return ok(events(r, page(r, l, 10)));
		});
		on("event/create_event", r -> {
			JsonObject u = r.me();
			String uid = s(u, "uid");
			if (r.p("name").trim().isEmpty()) throw fail("1", "请填写活动名称");
			JsonObject tag = tag(r.p("tags_id"));
			if (tag == null) throw fail("2", "请选择活动类型");
			long start, end;
			try {
				start = new SimpleDateFormat("yyyy-M-d H:m").parse(r.p("start_time").trim()).getTime() / 1000;
				end = new SimpleDateFormat("yyyy-M-d H:m").parse(r.p("end_time").trim()).getTime() / 1000;
			} catch (Exception x) {
				throw fail("3", "请选择活动时间");
			}
			if (end <= start) throw fail("4", "结束时间须晚于开始时间");
			int people = r.i("call_num", 0), money = r.i("money", 0);
			if (people <= 0) throw fail("5", "请填写活动人数");
			String pay = r.p("pay_money_type").matches("[1-4]") ? r.p("pay_money_type") : s(group(s(tag, "id")), "pay_money_type");
			if (pay.equals("1")) money = 0;
			if ((pay.equals("3") || pay.equals("4")) && !s(u, "validate_organization").equals("1")
					&& count("events", e -> s(e, "create_uid").equals(uid) && !status(e).equals("2")
							&& payType(e).matches("[34]")) > 0)
				throw fail("3129", "你已有一个进行中的收费活动，申请机构认证后可以发布更多");
			String paid = "0";
			if (pay.equals("2") && r.p("is_balance_pay").equals("yes")) {
				pay(u, money * people, "发布活动：" + r.p("name").trim());
				paid = "1";
			}
			JsonArray images = new JsonArray();
			for (String id : ids(r.p("imageids"))) {
				JsonObject im = find("images", "id", id);
				if (im != null) images.add(s(im, "url"));
			}
			String eid = nextId();
			JsonObject e = o("eid", eid, "title", r.p("name").trim(), "content", r.p("content"), "type", s(tag, "type"), "tags_id", s(tag, "id"),
					"create_uid", uid, "start", start, "end", end, "post_time", now(), "address", r.p("address"),
					"city", s(u, "city").isEmpty() ? "上海" : s(u, "city"), "longitude", r.p("longitude"), "latitude", r.p("latitude"),
					"money", money, "pay_money_type", pay, "money_rmb", "0", "call_num", people, "check_status", "1", "is_hot", "0", "is_recommend", "0",
					"read_count", "0", "event_is_pay", paid, "images", images, "applicants", new JsonArray(), "collectors", new JsonArray());
			db.getAsJsonArray("events").add(e);
			for (String m : ids(r.p("link_member")))
				if (user(m) != null) message(m, "2", "活动邀请", s(u, "nickname") + "邀请你参加" + s(e, "title"), eid, "");
			add(u, "experience", 20);
			return ok("发布成功", o("eid", eid));
		});
		on("topic/upeventpic", r -> {
			r.me();
			String f = r.files.get("pic");
			if (f == null) throw fail("1", "请选择图片");
			String id = nextId();
			db.getAsJsonArray("images").add(o("id", id, "url", img(f)));
			return ok("上传成功", o("img_id", id, "img_path", img(f)));
		});
		on("topic/eventadd", r -> {
			JsonObject u = r.me();
			String uid = s(u, "uid");
			JsonObject e = must("events", "eid", r.p("eid"), "活动不存在");
			if (s(e, "create_uid").equals(uid)) throw fail("2", "不能报名自己发起的活动");
			if (findApplicant(e, uid) != null) throw fail("3", "你已经报名了");
			if (status(e).equals("2")) throw fail("4", "活动已结束");
			if (objs(e.getAsJsonArray("applicants")).stream().filter(a -> s(a, "check").equals("1")).count() >= n(e, "call_num"))
				throw fail("5", "名额已满");
			int cost = payType(e).equals("3") ? n(e, "money") : 0;
			if (cost > 0) pay(u, cost, "报名：" + s(e, "title"));
			e.getAsJsonArray("applicants").add(o("uid", uid, "check", "0", "remarks", r.p("remarks"), "paid", cost, "add_time", now()));
			message(s(e, "create_uid"), "2", "新的报名", s(u, "nickname") + "报名了" + s(e, "title"), s(e, "eid"), "");
			add(u, "experience", 10);
			return ok("报名成功，请等待发起人审核", "");
		});
		on("public/eventadduserlist", r -> {
			JsonObject e = must("events", "eid", r.p("eid"), "活动不存在");
			List<JsonObject> l = newest(objs(e.getAsJsonArray("applicants")), "add_time");
			JsonArray a = new JsonArray();
			for (JsonObject ap : page(r, l, 10)) {
				JsonObject u = user(s(ap, "uid"));
				String uid = s(u, "uid");
				JsonObject x = o("uid", uid, "nickname", s(u, "nickname"), "userface", face(u), "check", s(ap, "check"),
						"add_time", fmt(l(ap, "add_time"), "yyyy-MM-dd HH:mm"), "add_info", o("real_name", s(u, "my_name"), "phone", s(u, "my_phone"),
								"address", s(u, "my_address"), "event_count", joined(uid).size(), "comment_count",
								count("comments", c -> s(c, "uid").equals(uid)), "member_is_vip", s(u, "vip_grade").equals("0") ? "0" : "1",
								"remarks", s(ap, "remarks")));
				JsonArray cl = new JsonArray();
				for (JsonObject c : where("comments", c -> s(c, "uid").equals(uid) && s(c, "event_id").equals(s(e, "eid")))) cl.add(commentRec(c, r.uid(), false));
				x.add("comment_list", cl);
				a.add(x);
			}
			return ok(a);
		});
		on("topic/choosemanage", r -> {
			JsonObject u = r.me();
			JsonObject e = must("events", "eid", r.p("eid"), "活动不存在");
			if (!s(e, "create_uid").equals(s(u, "uid"))) throw fail("2", "只有发起人可以审核");
			boolean agree = r.p("type").equals("agree");
			int done = 0;
			for (String c : ids(r.p("cuid"))) {
				JsonObject ap = findApplicant(e, c);
				if (ap == null) continue;
				if (!agree && !s(ap, "check").equals("-1") && n(ap, "paid") > 0) {
					add(user(c), "user_money", n(ap, "paid"));
					ledger(user(c), n(ap, "paid"), "1", "报名未通过退款：" + s(e, "title"), "");
				}
				set(ap, "check", agree ? "1" : "-1");
				message(c, "2", agree ? "报名已通过" : "报名未通过", "你报名的" + s(e, "title") + (agree ? "已通过审核" : "未通过审核"), s(e, "eid"), "");
				done++;
			}
			if (done == 0) throw fail("1", "报名者不存在");
			return ok("操作成功", "");
		});
		on("topic/eventcollection", r -> {
			JsonObject u = r.me();
			JsonObject e = must("events", "eid", r.p("eid"), "活动不存在");
			if (r.p("type").equals("add")) {
				put(e, "collectors", s(u, "uid"));
				return ok("收藏成功", "");
			}
			drop(e, "collectors", s(u, "uid"));
			return ok("已取消收藏", "");
		});
		on("event/check_event_status", r -> {
			JsonObject e = must("events", "eid", r.p("event_id"), "活动不存在");
			JsonObject rec = eventRec(e, r.uid(), "");
			return ok(copy(rec, "eid", "event_status", "event_check_status", "event_is_pay", "is_add", "is_pass", "app_num", "call_num"));
		});
		on("public/follow_trends", r -> {
			List<String> uids = ids(r.p("uids"));
			JsonObject me = user(uids.isEmpty() ? r.uid() : uids.get(0));
			List<String> who = me == null ? null : strs(me, "follows");
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject e : published(e -> who == null || who.contains(s(e, "create_uid")))) {
				items.add(o("uid", s(e, "create_uid"), "title", "发起了活动：" + s(e, "title"), "content", s(e, "content"), "create_time", s(e, "post_time"),
						"type_id", s(e, "eid"), "image_list", imgList(e, s(e, "eid") + "0")));
			}
			for (JsonObject sh : where("shows", x -> s(x, "check_status").equals("1") && (who == null || who.contains(s(x, "uid"))))) {
				items.add(o("uid", s(sh, "uid"), "title", "晒了活动：" + s(find("events", "eid", s(sh, "eid")), "title"), "content", s(sh, "content"),
						"create_time", s(sh, "time"), "type_id", s(sh, "eid"), "image_list", imgList(sh, s(sh, "tid") + "0")));
			}
			JsonArray a = new JsonArray();
			for (JsonObject x : page(r, newest(items, "create_time"), 10)) {
				JsonObject u = user(s(x, "uid"));
				set(x, "nickname", s(u, "nickname"));
				set(x, "username", s(u, "username"));
				set(x, "userface", face(u));
				set(x, "usertype", s(u, "gold").equals("1") ? "2" : s(u, "expert").equals("1") ? "1" : "0");
				set(x, "format_create_time", fmt(l(x, "create_time"), "MM-dd HH:mm"));
				a.add(x);
			}
			return ok(a);
		});

		// ---- comments
		on("event/get_comment_eid", r -> {
			List<JsonObject> l = newest(where("comments", c -> s(c, "event_id").equals(r.p("eid")) && s(c, "parent_id").isEmpty()), "time");
			JsonArray a = new JsonArray();
			for (JsonObject c : page(r, l, 10)) a.add(commentRec(c, r.uid(), true));
			return ok(a);
		});
		on("event/add_comment", r -> {
			JsonObject u = r.me();
			JsonObject e = must("events", "eid", r.p("eid"), "活动不存在");
			if (r.p("content").trim().isEmpty()) throw fail("2", "评论内容不能为空");
			String parent = "";
			if (!r.p("comment_id").isEmpty()) {
				JsonObject pc = must("comments", "comment_id", r.p("comment_id"), "评论不存在");
				parent = s(pc, "parent_id").isEmpty() ? s(pc, "comment_id") : s(pc, "parent_id");
				if (!s(pc, "uid").equals(s(u, "uid")))
					message(s(pc, "uid"), "3", "收到回复", s(u, "nickname") + "回复了你：" + r.p("content").trim(), s(e, "eid"), "");
			}
			String id = nextId();
			db.getAsJsonArray("comments").add(o("comment_id", id, "event_id", s(e, "eid"), "uid", s(u, "uid"), "parent_id", parent,
					"content", r.p("content").trim(), "time", now(), "diggers", new JsonArray()));
			if (!s(e, "create_uid").equals(s(u, "uid")))
				message(s(e, "create_uid"), "3", "新的评论", s(u, "nickname") + "评论了" + s(e, "title"), s(e, "eid"), "");
			return ok("评论成功", o("comment_id", id));
		});
		on("event/comment_dig", r -> {
			JsonObject u = r.me();
			JsonObject c = must("comments", "comment_id", r.p("id"), "评论不存在");
			if (r.p("act").equals("del")) {
				drop(c, "diggers", s(u, "uid"));
				return ok("已取消", "");
			}
			if (in(c, "diggers", s(u, "uid"))) throw fail("2", "你已经赞过了");
			put(c, "diggers", s(u, "uid"));
			return ok("点赞成功", o("dig_count", strs(c, "diggers").size()));
		});
		on("event/delete_comment", r -> {
			JsonObject u = r.me();
			JsonObject c = must("comments", "comment_id", r.p("comment_id"), "评论不存在");
			if (!s(c, "uid").equals(s(u, "uid")) && !s(find("events", "eid", s(c, "event_id")), "create_uid").equals(s(u, "uid")))
				throw fail("2", "只能删除自己的评论");
			for (JsonObject k : where("comments", k -> s(k, "parent_id").equals(s(c, "comment_id")))) remove("comments", k);
			remove("comments", c);
			return ok("删除成功", "");
		});
		on("event/report_event_comment", r -> {
			JsonObject u = r.me();
			must("comments", "comment_id", r.p("comment_id"), "评论不存在");
			db.getAsJsonArray("reports").add(o("uid", s(u, "uid"), "comment_id", r.p("comment_id"), "content", r.p("content"), "time", now()));
			return ok("吐槽成功", "");
		});

		// ---- shows and photos
		on("public/alleventshow", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject sh : page(r, newest(where("shows", x -> s(x, "check_status").equals("1") && strs(x, "images").size() >= 3), "time"), 10)) {
				JsonObject x = showRec(sh, r.uid());
				x.add("receive_item_ranklist", rankList(s(sh, "uid")));
				a.add(x);
			}
			return ok(a);
		});
		on("public/eventshow", r -> {
			String me = r.uid();
			JsonObject e = must("events", "eid", r.p("eid"), "活动不存在");
			boolean owner = s(e, "create_uid").equals(me);
			return ok(shows(page(r, newest(where("shows", x -> s(x, "eid").equals(s(e, "eid"))
					&& (owner || s(x, "check_status").equals("1") || s(x, "uid").equals(me))), "time"), 10), me));
		});
		on("public/usereventshow", r -> {
			String me = r.uid(), uid = r.p("uid").isEmpty() ? me : r.p("uid");
			return ok(shows(page(r, newest(where("shows", x -> s(x, "uid").equals(uid) && (uid.equals(me) || s(x, "check_status").equals("1"))), "time"), 10), me));
		});
		on("topic/dig", r -> {
			JsonObject u = r.me();
			JsonObject sh = must("shows", "tid", r.p("tid"), "内容不存在");
			if (r.p("act").equals("del")) {
				drop(sh, "diggers", s(u, "uid"));
				return ok("已取消", "");
			}
			if (in(sh, "diggers", s(u, "uid"))) throw fail("2", "你已经赞过了");
			put(sh, "diggers", s(u, "uid"));
			return ok("点赞成功", o("dig_count", strs(sh, "diggers").size()));
		});
		on("topic/manageeventshow", r -> {
			JsonObject u = r.me();
			JsonObject sh = must("shows", "tid", r.p("tid"), "内容不存在");
			if (!s(find("events", "eid", s(sh, "eid")), "create_uid").equals(s(u, "uid"))) throw fail("2", "只有发起人可以审核");
			boolean agree = r.p("type").equals("agree");
			set(sh, "check_status", agree ? "1" : "2");
			set(sh, "reason", agree ? "" : r.p("reason"));
			return ok("操作成功", "");
		});
		on("topic/eventshowpic", r -> {
			r.me();
			String f = r.files.get("topic");
			if (f == null) throw fail("1", "请选择图片");
			String id = nextId();
			db.getAsJsonArray("images").add(o("id", id, "url", img(f)));
			return ok("上传成功", o("imagesid", id, "image_path", img(f)));
		});
		on("topic/addeventshow", r -> {
			JsonObject u = r.me();
			JsonObject e = must("events", "eid", r.p("eid"), "活动不存在");
			if (r.p("content").trim().isEmpty() && ids(r.p("imageid")).isEmpty()) throw fail("2", "说点什么或传张照片吧");
			JsonArray images = new JsonArray();
			for (String id : ids(r.p("imageid"))) {
				JsonObject im = find("images", "id", id);
				if (im != null) images.add(s(im, "url"));
			}
			boolean owner = s(e, "create_uid").equals(s(u, "uid"));
			String tid = nextId();
			db.getAsJsonArray("shows").add(o("tid", tid, "eid", s(e, "eid"), "uid", s(u, "uid"), "content", r.p("content").trim(), "time", now(),
					"check_status", owner ? "1" : "0", "reason", "", "images", images, "diggers", new JsonArray()));
			if (!owner) message(s(e, "create_uid"), "2", "新的活动秀", s(u, "nickname") + "晒了" + s(e, "title") + "，等待你审核", s(e, "eid"), "");
			return ok(owner ? "发布成功" : "发布成功，等待发起人审核", o("tid", tid));
		});
		on("public/photo", r -> {
			String uid = r.p("uid").isEmpty() ? r.uid() : r.p("uid");
			List<JsonObject> l = newest(where("photos", p -> s(p, "uid").equals(uid)), "id");
			l = l.subList(0, Math.min(l.size(), r.i("num", 999)));
			if (l.isEmpty()) throw fail("7", "暂无照片");
			JsonArray a = new JsonArray();
			for (JsonObject p : l) {
				String url = p.has("url") ? s(p, "url") : img("ph" + s(p, "id") + ".png");
				a.add(o("id", s(p, "id"), "image", url, "thumb", url, "desc", s(p, "desc")));
			}
			return ok(a);
		});
		on("upload/image", r -> {
			JsonObject u = r.me();
			String f = r.files.get("userfile");
			if (f == null) throw fail("1", "请选择图片");
			String id = nextId();
			db.getAsJsonArray("photos").add(o("id", id, "uid", s(u, "uid"), "desc", "", "url", img(f)));
			return ok("上传成功", o("id", id, "image", img(f)));
		});
		on("public/delphoto", r -> {
			String me = s(r.me(), "uid");
			List<String> l = ids(r.p("id"));
			List<JsonObject> hit = where("photos", p -> s(p, "uid").equals(me) && l.contains(s(p, "id")));
			if (hit.isEmpty()) throw fail("1", "照片不存在");
			for (JsonObject p : hit) remove("photos", p);
			return ok("删除成功", "");
		});

		// ---- experts and other users
		on("public/speciality", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject sp : all("specialities")) a.add(o("id", s(sp, "id"), "name", s(sp, "name"), "icon", "/img/sp" + s(sp, "id") + ".png"));
			return ok(a);
		});
		on("public/expert", r -> {
			String sp = r.p("speciality_id"), name = r.p("name").trim(), me = r.uid();
			List<JsonObject> l = where("users", u -> s(u, "expert").equals("1") && (!r.p("is_commend").equals("1") || s(u, "is_recommend").equals("1"))
					&& (sp.isEmpty() || sp.equals("0") || in(u, "speciality_ids", sp)) && (name.isEmpty() || s(u, "nickname").contains(name)));
			JsonArray a = new JsonArray();
			for (JsonObject u : page(r, l, 20)) a.add(userRow(u, me));
			int size = Math.max(1, r.i("count", 20));
			return ok(o("users", a, "total", l.size(), "page", Math.max(1, r.i("page", 1)), "page_count", (l.size() + size - 1) / size));
		});
		on("public/showuser", r -> {
			JsonObject u = must("users", "uid", r.p("uid"), "用户不存在");
			JsonObject x = userRow(u, r.uid());
			for (String k : new String[] { "validate_idcard", "validate_organization", "coin" }) set(x, k, s(u, k));
			set(x, "experience_grade_id", s(grade(u), "grade_id"));
			set(x, "experience", s(u, "experience"));
			JsonArray a = new JsonArray();
			for (JsonObject t : tipsTo(s(u, "uid"))) a.add(tipRec(t));
			x.add("receive_item_ranklist", a);
			return ok(x);
		});
		on("public/get_luck_top", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject u : all("users")) {
				int coin = tipsTo(s(u, "uid")).stream().mapToInt(t -> n(t, "coin")).sum();
				if (coin > 0) l.add(o("uid", s(u, "uid"), "userface", face(u), "nickname", s(u, "nickname"), "coin", coin));
			}
			l.sort(Comparator.comparingInt((JsonObject x) -> n(x, "coin")).reversed());
			return ok(j(l.subList(0, Math.min(20, l.size()))));
		});
		on("public/config", r -> {
			String t = text(r.p("config_key"));
			if (t.isEmpty()) throw fail("1", "暂无");
			return ok(t);
		});

		// ---- estate: sign-in, coins, diamonds, tips, bills
		on("estate/checkInList", r -> {
			JsonObject u = r.me();
			Calendar c = Calendar.getInstance(CHINA);
			c.setFirstDayOfWeek(Calendar.MONDAY);
			c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			JsonArray a = new JsonArray();
			for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1))
				a.add(in(u, "checkins", day(c.getTimeInMillis() / 1000)) ? "yes" : "no");
			boolean today = in(u, "checkins", day(now()));
			return ok(today ? "http://events.example/index.php?mod=index&code=checkin_share&uid=" + s(u, "uid") : "ok", a);
		});
		on("estate/checkIn", r -> {
			JsonObject u = r.me();
			String today = day(now());
			if (in(u, "checkins", today)) throw fail("1", "今天已经签到过了");
			put(u, "checkins", today);
			int days = 0;
			while (in(u, "checkins", day(now() - 86400L * days))) days++;
			int diamond = days % 7 == 0 ? 25 : 5;
			add(u, "user_money", diamond);
			add(u, "experience", 10);
			ledger(u, diamond, "1", "签到奖励", "");
			return ok("签到成功，获得" + diamond + "钻石", o("days", days, "diamond", diamond));
		});
		on("estate/coinRate", r -> ok(o("coin", s(r.me(), "coin"), "list", db.get("coin_rates"))));
		on("estate/coin", r -> {
			JsonObject u = r.me();
			JsonObject rate = must("coin_rates", "id", r.p("id"), "请选择提现金额");
			if (r.p("name").trim().isEmpty() || r.p("account").trim().isEmpty()) throw fail("2944", "请填写姓名和支付宝账号");
			if (!s(rate, "withdraw_cash").equals("yes")) throw fail("2956", "该档位暂不能提现");
			if (n(u, "coin") < n(rate, "coin")) throw fail("2945", "赚币不足");
			add(u, "coin", -n(rate, "coin"));
			ledger(u, n(rate, "coin"), "3", "赚币提现" + s(rate, "amount") + "元", "");
			db.getAsJsonArray("withdrawals").add(o("id", nextId(), "uid", s(u, "uid"), "amount", s(rate, "amount"), "account_type", "2",
					"account_name", r.p("account"), "real_name", r.p("name"), "is_paid", "0", "time", now()));
			return ok("提现申请已提交", o("coin", s(u, "coin")));
		});
		on("estate/coinLog", r -> {
			String me = s(r.me(), "uid");
			JsonArray a = new JsonArray();
			for (JsonObject x : page(r, newest(where("ledger", x -> s(x, "uid").equals(me)), "time"), 20)) {
				JsonObject b = copy(x, "id", "amount", "account_type", "user_note", "items_img");
				set(b, "time_stamp", s(x, "time"));
				set(b, "time_format", fmt(l(x, "time"), "yyyy-MM-dd HH:mm"));
				a.add(b);
			}
			if (a.size() == 0) throw fail("7", "暂无账单记录");
			return ok(a);
		});
		on("estate/items", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject p : all("props")) {
				JsonObject x = copy(p, "item_no", "item_name", "item_buy_price", "item_donate_price", "item_experience");
				set(x, "item_icon", img("p" + s(p, "item_no") + ".png"));
				a.add(x);
			}
			JsonObject u = r.meOrNull();
			return ok(o("diamond", u == null ? "0" : s(u, "user_money"), "list", a));
		});
		on("estate/buyItem", r -> {
			JsonObject u = r.me();
			JsonObject to = must("users", "uid", r.p("to"), "用户不存在");
			if (to == u) throw fail("3", "不能打赏自己");
			JsonObject p = must("props", "item_no", r.p("item_no"), "礼物不存在");
			int num = r.i("item_number", 1);
			if (num <= 0) throw fail("4", "数量不正确");
			pay(u, n(p, "item_buy_price") * num, "打赏" + s(to, "nickname") + " " + s(p, "item_name") + "x" + num);
			int coin = n(p, "item_donate_price") * num;
			add(to, "coin", coin);
			add(to, "experience", n(p, "item_experience") * num);
			ledger(to, coin, "1", "收到打赏 " + s(p, "item_name") + "x" + num, img("p" + s(p, "item_no") + ".png"));
			db.getAsJsonArray("tips").add(o("buy_uid", s(u, "uid"), "to", s(to, "uid"), "item_no", s(p, "item_no"), "item_number", num,
					"coin", coin, "time", now()));
			message(s(to, "uid"), "4", "收到打赏", s(u, "nickname") + "送了你" + num + "个" + s(p, "item_name"), "", "gratuity_call");
			return ok("打赏成功", rankList(s(to, "uid")));
		});
		on("estate/donateRanklist", r -> {
			String uid = r.p("uid").isEmpty() ? s(r.me(), "uid") : r.p("uid");
			must("users", "uid", uid, "用户不存在");
			List<JsonObject> l = tipsTo(uid);
			JsonArray list = new JsonArray();
			for (JsonObject t : page(r, l, 20)) list.add(tipRec(t));
			return ok(o("coin", l.stream().mapToInt(t -> n(t, "coin")).sum(), "total", l.size(), "pages", (l.size() + 19) / 20,
					"page", Math.max(1, r.i("page", 1)), "list", list, "ranklist", rank(uid)));
		});
		on("estate/rechargeRate", r -> ok(db.get("recharge_rates")));
		on("estate/recharge", r -> {
			JsonObject u = r.me();
			JsonObject rate = must("recharge_rates", "id", r.p("id"), "充值档位不存在");
			JsonObject ord = order(u, "recharge", s(rate, "id"), n(rate, "money"), "充值" + s(rate, "diamond") + "钻石");
			for (String k : new String[] { "money", "diamond", "donate" }) set(ord, k, s(rate, k));
			return ok(ord);
		});
		on("payment/selectpay", r -> {
			r.me();
			JsonObject ord = must("orders", "order_sn", r.p("order_sn"), "订单不存在");
			set(ord, "pay_type", r.p("pay_type"));
			// The partner id and sign are fixed texts, and the prepay id is just "wx" plus the
			// order number, none of them obtained from WeChat Pay. A real prepay reply carries a
			// sign computed over its fields, which WeChat checks before paying. The app's WeChat
			// stub never checks it and always answers that the user cancelled.
			return ok(o("order_sn", s(ord, "order_sn"), "pay_type", r.p("pay_type"), "total_fee", s(ord, "total_fee"), "subject", s(ord, "subject"),
					"appid", "YOUR_WX_APP_ID", "partnerid", "1000000001", "prepayid", "wx" + s(ord, "order_sn"), "package", "Sign=WXPay",
					"noncestr", Long.toHexString(now()), "timestamp", now(), "sign", "STUB"));
		});
		on("payment/queryorder", r -> {
			JsonObject ord = must("orders", "order_sn", r.p("order_sn"), "订单不存在");
			// This stays at ret 2 until control "pay" has run paid() for the order, because the
			// selectpay reply above starts no real payment that could complete it.
			if (!s(ord, "paid").equals("1")) throw fail("2", "订单未支付");
			return ok("支付成功", o("order_sn", s(ord, "order_sn")));
		});

		// ---- gold merchants and brands
		on("gold/getbrandandevent", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject b : all("brands")) {
				JsonObject x = brandRec(b, r.uid());
				List<JsonObject> l = brandEvents(s(b, "brand_id"), true);
				set(x, "event_doing_count", l.size());
				x.add("event_list", events(r, l.subList(0, Math.min(3, l.size()))));
				a.add(x);
			}
			return ok(a);
		});
		on("gold/getbrandlist", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject b : page(r, all("brands"), 4)) a.add(brandRec(b, r.uid()));
			return ok(a);
		});
		on("gold/getgoldeventlist", r -> ok(events(r, page(r, published(e -> gold(s(e, "create_uid")) && !status(e).equals("2")), 10))));
		on("gold/getgoldlist", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject u : page(r, where("users", u -> s(u, "gold").equals("1")), 4))
				a.add(o("com_uid", s(u, "uid"), "com_avatar", face(u), "com_name", s(u, "nickname"), "is_recommend", s(u, "is_recommend")));
			return ok(a);
		});
		on("gold/getgoldbyid", r -> {
			JsonObject u = must("users", "uid", r.p("uid"), "商家不存在");
			return ok(o("uid", s(u, "uid"), "ent_avatar", face(u), "ent_name", s(u, "nickname"), "ent_desc", s(u, "ent_desc"),
					"is_follow", yn(follows(r.uid(), s(u, "uid")))));
		});
		on("gold/getonegoldeventlist", r -> {
			String uid = r.p("uid");
			boolean doing = r.p("type").equals("doing");
			return ok(events(r, page(r, published(e -> s(e, "create_uid").equals(uid) && (!doing || !status(e).equals("2"))), 10)));
		});
		on("gold/getbrandbyid", r -> ok(brandRec(must("brands", "brand_id", r.p("brand_id"), "品牌不存在"), r.uid())));
		on("gold/geteventlistbybrand", r -> ok(events(r, page(r, brandEvents(must("brands", "brand_id", r.p("brand_id"), "品牌不存在")
				.get("brand_id").getAsString(), false), 10))));
		on("gold/getgoldlistbybrand", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject u : where("users", u -> s(u, "gold").equals("1") && s(u, "brand_id").equals(r.p("brand_id"))))
				a.add(o("uid", s(u, "uid"), "nick_name", s(u, "nickname"), "user_address", s(u, "user_address"), "user_avatar", face(u)));
			return ok(a);
		});
		on("user/brandfollow", r -> {
			JsonObject u = r.me();
			must("brands", "brand_id", r.p("brand_id"), "品牌不存在");
			if (r.p("act").equals("del")) {
				drop(u, "brand_follows", r.p("brand_id"));
				return ok("已取消关注", "");
			}
			put(u, "brand_follows", r.p("brand_id"));
			return ok("关注成功", "");
		});

		// ---- other
		on("public/district", r -> {
			JsonObject d = db.getAsJsonObject("districts"), first = new JsonObject();
			for (String k : d.getAsJsonObject("first").keySet()) first.add(k, names(d.getAsJsonObject("first").getAsJsonArray(k)));
			return ok(o("hot", names(d.getAsJsonArray("hot")), "first", first));
		});
		on("common/app_recommend", r -> {
			JsonArray a = new JsonArray();
			int i = 0;
			for (JsonObject x : all("apps")) {
				JsonObject y = copy(x, "name", "desc", "url");
				set(y, "image", img("app" + (++i) + ".png"));
				a.add(y);
			}
			return ok(a);
		});
		on("public/add_device", r -> {
			if (r.p("device_no").isEmpty()) throw fail("1", "设备号不能为空");
			JsonObject d = find("devices", "device_no", r.p("device_no"));
			if (d == null) {
				// The device key is a fresh random UUID without dashes, made here rather than
				// issued by any push or SMS service. A second add_device with the same device_no
				// returns the first key unchanged.
				d = o("device_no", r.p("device_no"), "app_key", r.p("app_key"), "device_key", UUID.randomUUID().toString().replace("-", ""));
				db.getAsJsonArray("devices").add(d);
			}
			return ok(copy(d, "device_no", "device_key"));
		});
		on("sms/get_token", r -> {
			JsonObject d = must("devices", "device_key", r.p("device_key"), "设备未注册");
			set(d, "device_token", Long.toHexString(now()) + s(d, "device_key").substring(0, 8));
			return ok(copy(d, "device_token"));
		});
	}

	static JsonArray names(JsonArray a) {
		JsonArray r = new JsonArray();
		for (JsonElement e : a) r.add(o("name", e.getAsString()));
		return r;
	}

	private Api() {
	}
}

/*
 * Serves every path through one handler on both the HTTP and HTTPS listeners. The handler parses
 * query, form or multipart parameters and the PHPSESSID cookie. It then serves uploaded or
 * placeholder images, control actions under /__stub/, JSON calls through Api.call or HTML pages
 * through Api.page. The static server fields mark which class loader owns the listeners; other
 * loaders see only the system property and reach the owner's state over HTTP through control.
 * Every public helper reaches ensureStarted before doing its work.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (iapi.php and its pages on every host name in stubs/server/hosts):
 * HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443, state in memory (see Api), seeded from data.json.
 */
public final class StubServer {
	static final String COOKIE = "PHPSESSID";
	static final File UPLOADS = new File("target/server-uploads");
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	/**
	 * Returned for /img/ paths whose file is not among the uploads.
	 */
	static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAATElEQVR42u3PMQ0AAAwDoPrXVlGVsHsJOCB9LgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIClwFFIkI7EKRuHwAAAABJRU5ErkJggg==");
	private static HttpServer http;
	private static HttpsServer https;

	/** Starts the server once per JVM; a copy of this class in another class loader (Robolectric sandbox) finds it running. */
	public static synchronized void ensureStarted() {
		// The system property is JVM-wide while http is per class loader, so a second loader
		// returns here without binding ports 80 and 443 again; its http stays null, which steers
		// control to HTTP.
		if (http != null || System.getProperty("stubserver.running") != null) return;
		try {
			// State is loaded before any listener exists, so no request can arrive before the data
			// is in place.
			Api.load();
			UPLOADS.mkdirs();
			HttpServer h = HttpServer.create(new InetSocketAddress(address(), 80), 0);
			HttpsServer s = HttpsServer.create(new InetSocketAddress(address(), 443), 0);
			// Key store folder and password come from system properties with defaults; a missing
			// server.p12 makes startup fail with IllegalStateException.
			String dir = System.getProperty("test.tls.dir", "target/test-tls");
			char[] pw = System.getProperty("test.tls.password", "changeit").toCharArray();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
				ks.load(in, pw);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pw);
			SSLContext ssl = SSLContext.getInstance("TLS");
			// Only key managers are given; null trust managers and randomness take the platform
			// defaults.
			ssl.init(kmf.getKeyManagers(), null, null);
			s.setHttpsConfigurator(new HttpsConfigurator(ssl));
			h.createContext("/", StubServer::handle);
			s.createContext("/", StubServer::handle);
			h.start();
			s.start();
			// Assigned only after both listeners have started.
			http = h;
			https = s;
			System.setProperty("stubserver.running", "1");
		} catch (Exception e) {
			throw new IllegalStateException("stub server failed to start", e);
		}
	}

	/** Reloads data.json and forgets every session (test isolation). */
	public static synchronized void resetState() {
		control("reset", null);
	}

	/** A copy of the server's state (the lists of data.json as they are now), for tests that check what it holds. */
	public static JsonObject data() {
		return JsonParser.parseString(control("data", null)).getAsJsonObject();
	}

	/** Opens a session for a user without the login screen; the value goes in a PHPSESSID cookie. */
	public static String sessionFor(String uid) {
		return control("session", uid);
	}

	/** Tests only: marks an order paid as billing's notify would, since the real payment never happens here. */
	public static String pay(String orderSn) {
		return control("pay", orderSn);
	}

	/** Runs a control action here when this class loader owns the server, else over HTTP at the owner. */
	private static String control(String what, String uid) {
		ensureStarted();
		if (http != null) return Api.control(what, uid);
		try {
			// A null uid is sent as an empty value, so the owner's Api.control receives "" here
			// where the local path passes null.
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
					"http://" + address() + "/__stub/" + what + "?uid=" + (uid == null ? "" : uid)).openConnection();
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The address the hosts file gives the app's host names (127.0.0.1 in stubs/server/hosts). */
	private static String address() {
		try {
			// Resolved through the hosts file; an unknown name falls back to loopback.
			return java.net.InetAddress.getByName("app.example").getHostAddress();
		} catch (java.net.UnknownHostException e) {
			return "127.0.0.1";
		}
	}

	public static void main(String[] args) throws Exception {
		ensureStarted();
		System.out.println("stub server on 127.0.0.1:80 and :443");
		// Joining its own thread blocks forever, keeping main alive while the listeners serve.
		Thread.currentThread().join();
	}

	private static void handle(HttpExchange x) {
		try {
			Map<String, String> p = new HashMap<>();
			Map<String, String> files = new HashMap<>();
			// Query parameters go in first, so a body parameter of the same name replaces the
			// query value.
			query(x.getRequestURI().getRawQuery(), p);
			byte[] body = x.getRequestBody().readAllBytes();
			String ct = x.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/form-data")) multipart(body, ct, p, files);
			else query(new String(body, StandardCharsets.UTF_8), p);
			String sid = null;
			// Each Cookie header is split on ';'; for "a=1; PHPSESSID=abc" sid becomes "abc", and
			// a later PHPSESSID wins over an earlier one.
			for (String h : x.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
				for (String c : h.split(";")) {
					String[] kv = c.trim().split("=", 2);
					if (kv.length == 2 && kv[0].equals(COOKIE)) sid = kv[1];
				}
			}
			String path = x.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				// Only the last path segment is used, so "/img/x/y.png" looks up "y.png" among the
				// uploads.
				File f = new File(UPLOADS, path.substring(path.lastIndexOf('/') + 1));
				send(x, 200, "image/png", f.isFile() ? Files.readAllBytes(f.toPath()) : PNG);
				return;
			}
			if (path.startsWith("/__stub/")) {
				// substring(8) drops the eight characters of "/__stub/", so "/__stub/reset" runs
				// "reset".
				send(x, 200, "text/plain; charset=utf-8", Api.control(path.substring(8), p.get("uid")).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Api.Req r = new Api.Req(p, files, sid);
			r.cleartext = !(x instanceof HttpsExchange);
			String out;
			String type = "application/json; charset=utf-8";
			// && binds tighter than ||: any /iapi.php request, or /center/index.php only with
			// a=uploadface, goes to Api.call; the second argument is null for /iapi.php and
			// "upload/face" for the upload.
			if (path.equals("/iapi.php") || path.equals("/center/index.php") && "uploadface".equals(p.get("a"))) {
				out = GSON.toJson(Api.call(r, path.equals("/iapi.php") ? null : "upload/face"));
			} else if (path.equals("/index.php") || path.equals("/")) {
				out = Api.page(r);
				type = "text/html; charset=utf-8";
			} else {
				send(x, 404, "text/plain", "not found".getBytes());
				return;
			}
			if (r.setCookie != null) {
				// The value "deleted" adds Max-Age=0 so the client drops the cookie;
				// Domain=.example shares it across the host names.
				x.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.setCookie + "; Domain=.example; Path=/"
						+ (r.setCookie.equals("deleted") ? "; Max-Age=0" : ""));
			}
			send(x, 200, type, out.getBytes(StandardCharsets.UTF_8));
		} catch (Throwable t) {
			t.printStackTrace();
			try {
				// Any failure becomes a 500 with the exception text; this send may itself fail
				// once headers are out, so that error is ignored.
				send(x, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		} finally {
			x.close();
		}
	}

	private static void send(HttpExchange x, int status, String type, byte[] b) throws Exception {
		x.getResponseHeaders().set("Content-Type", type);
		// The JDK server treats a length of 0 as chunked rather than empty; closing the stream
		// ends the body either way.
		x.sendResponseHeaders(status, b.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(b);
		}
	}

	private static void query(String q, Map<String, String> p) {
		if (q == null || q.isEmpty()) return;
		// For "a=1&b&c=x%20y" this gives a="1", b="" and c="x y"; a repeated key keeps its last
		// value.
		for (String kv : q.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
			p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/** multipart/form-data: text parts become parameters, file parts are saved under target/server-uploads. */
	private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, String> files) throws Exception {
		// The 9 skips "boundary="; quotes and any following parameters are dropped, so
		// 'boundary="XYZ"; x=y' gives XYZ.
		String b = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
		// ISO-8859-1 maps each character to one byte, so the delimiter bytes compare directly with
		// the body bytes.
		byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			// "--" right after a delimiter marks the closing delimiter, which ends the loop.
			if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') break;
			// Skips the CRLF that follows the delimiter.
			start += 2;
			int next = indexOf(body, delim, start);
			int he = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			// Stops when there is no next delimiter or the blank line ending the headers lies
			// beyond it.
			if (next < 0 || he < 0 || he > next) break;
			String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
			String name = attr(headers, "name");
			String fileName = attr(headers, "filename");
			// Content starts after the four-byte blank line and ends two bytes before the next
			// delimiter, leaving out its leading CRLF.
			int cs = he + 4, ce = next - 2;
			if (name != null) {
				if (fileName != null) {
					String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".png";
					// The extension loses every character but dots, letters and digits, so ".p/ng"
					// becomes ".png", behind "up" and eight random characters.
					String saved = "up" + java.util.UUID.randomUUID().toString().substring(0, 8) + ext.replaceAll("[^.A-Za-z0-9]", "");
					Files.write(new File(UPLOADS, saved).toPath(), java.util.Arrays.copyOfRange(body, cs, ce));
					files.put(name, saved);
					// A file part is recorded in both maps under its field name, with the saved
					// file name as value.
					p.put(name, saved);
				} else {
					// Parts with no name attribute are skipped.
					p.put(name, new String(body, cs, ce - cs, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attr(String headers, String key) {
		// Requiring ';' or a space before the key keeps "name" from matching inside "filename=".
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] n, int from) {
		outer:
		for (int i = from; i <= a.length - n.length; i++) {
			for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
			return i;
		}
		return -1;
	}
}

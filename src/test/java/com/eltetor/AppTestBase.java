package com.eltetor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.tool.Constants;
import com.eltetor.ui.LoginActicity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * Base of the Robolectric tests: starts the backend stand-in once per JVM (after Robolectric has set
 * its security providers), gives each test fresh server state and no logged-in user, and idles the
 * main looper until a request's reply has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		StubServer.ensureStarted();
		StubServer.resetState();
		Constants.userinfo = null;
		// ButterKnife's click debounce is one static flag; a click left pending by an earlier test
		// must not swallow this test's first click.
		Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
		enabled.setAccessible(true);
		enabled.set(null, true);
	}

	/** Lets the replies of requests still in flight arrive in this test, not in the next one. */
	@After
	public void finishRequests() {
		waitFor(() -> !requestsRunning());
	}

	/** Whether a loopj request is still on its way (sent, or its reply not yet read). */
	protected static boolean requestsRunning() {
		return Thread.getAllStackTraces().values().stream().anyMatch(AppTestBase::isRequest);
	}

	private static boolean isRequest(StackTraceElement[] stack) {
		for (StackTraceElement e : stack) {
			if (e.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")) {
				return true;
			}
		}
		return false;
	}

	/** The routes (mod/code) the stand-in server got over plain HTTP in this test, as a JSON array. */
	protected static String cleartext() {
		return StubServer.data().get("cleartext").toString();
	}

	/** Idles the main looper until the condition holds (at most 20 s); false if it never did. */
	protected static boolean waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}

	/** Seeded users (stubs/server/data.json): every password is 123456. */
	protected static final String USER = "13800000001";
	protected static final String EXPERT = "13800000002";
	protected static final String POOR_USER = "13800000003";
	protected static final String PASSWORD = "123456";

	/** Logs in through the login screen as a user would; Constants.userinfo then holds the user. */
	protected static LoginActicity login(String phone, String password) {
		LoginActicity login = Robolectric.buildActivity(LoginActicity.class).setup().get();
		((EditText) login.findViewById(R.id.phone_number)).setText(phone);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login_bt).performClick();
		return login;
	}

	/** Logs in and waits until the user record has arrived. */
	protected static void loginAs(String phone) {
		login(phone, PASSWORD);
		if (!waitFor(() -> Constants.userinfo != null)) {
			throw new AssertionError("login as " + phone + " did not complete");
		}
	}

	/** The text of the latest toast, or null. */
	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Every shown text below the view, in screen order. */
	protected static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			if (t != null && t.length() > 0) {
				sb.append(t).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}
}

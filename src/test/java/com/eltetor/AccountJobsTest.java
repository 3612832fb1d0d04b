/*
 * Robolectric tests of the account flows against the stub backend. They cover tab switching and
 * the login gate on the main screen, double-back exit, third-party sign-in, registration, password
 * reset and change, form validation, log-out and the push switch. Each test drives real activities
 * and clicks their views. It then uses waitFor to idle the main looper until the server reply has
 * been handled, and checks toasts, started intents and the stub server's stored data. The private
 * helpers find the shown fragment, read the next started activity, fill edit texts and look up a
 * stored user.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.eltetor.tool.Constants;
import com.eltetor.ui.FindPasswordActivity;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.MyFragment;
import com.eltetor.ui.MyReleaseActivity;
import com.eltetor.ui.ProtocolActivity;
import com.eltetor.ui.RegisterActivity;
import com.eltetor.ui.darena.DarenaFragment;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.main.MyMessageFragment;
import com.eltetor.ui.set.SetActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** Tabs and the login gate, third-party log-in, register and passwords, log out, push. */
public class AccountJobsTest extends AppTestBase {

	@Test
	public void loggedInTabsAndReleaseOpenTheirScreens() {
		// Main is created before logging in; the pause and resume then runs it through its
		// lifecycle again with the user set.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		loginAs(USER);
		main.pause().resume();
		MainActivity activity = main.get();
		((RadioButton) activity.findViewById(R.id.message)).performClick();
		// waitFor idles the main looper, which fragment transactions need before the shown
		// fragment changes.
		assertTrue(waitFor(() -> shown(activity) instanceof MyMessageFragment));
		((RadioButton) activity.findViewById(R.id.my)).performClick();
		assertTrue(waitFor(() -> shown(activity) instanceof MyFragment));
		activity.findViewById(R.id.release).performClick();
		// On a logged-in main screen, release opens the release screen directly.
		assertEquals(MyReleaseActivity.class.getName(), nextStarted(activity));
	}

	@Test
	public void loggedOutMessageTabAndReleaseOpenLogin() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) activity.findViewById(R.id.tarento)).performClick();
		((RadioButton) activity.findViewById(R.id.message)).performClick();
		// While logged out, the message tab starts the login screen, and the previous tab stays
		// checked and shown.
		assertEquals(LoginActicity.class.getName(), nextStarted(activity));
		assertTrue(((RadioButton) activity.findViewById(R.id.tarento)).isChecked());
		assertTrue(waitFor(() -> shown(activity) instanceof DarenaFragment));
		activity.findViewById(R.id.release).performClick();
		assertEquals(LoginActicity.class.getName(), nextStarted(activity));
	}

	@Test
	public void backTwiceWithinTwoSecondsClosesEveryScreen() {
		loginAs(USER);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A second open screen, to show that the exit finishes more than main.
		SetActivity other = Robolectric.buildActivity(SetActivity.class).setup().get();
		// The first back only shows the toast; a second one within two seconds finishes every
		// screen.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", lastToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void thirdPartyButtonsSignInThroughShareSdk() {
		LoginActicity login = Robolectric.buildActivity(LoginActicity.class).setup().get();
		login.findViewById(R.id.weibo_bt).performClick();
		login.findViewById(R.id.qq_bt).performClick();
		login.findViewById(R.id.weixin_bt).performClick();
		// Waits until three such lines have been logged under the tag "test", one per button.
		assertTrue(waitFor(() -> ShadowLog.getLogsForTag("test").stream().filter(l -> l.msg.equals("加密后")).count() == 3));
		// Both platforms now hold the user id that the stub returns.
		assertEquals("stub_user_10001", ShareSDK.getPlatform(SinaWeibo.NAME).getDb().getUserId());
		assertEquals("stub_user_10001", ShareSDK.getPlatform(Wechat.NAME).getDb().getUserId());
		// Third-party sign-in alone sets no app user and opens no screen.
		assertNull(Constants.userinfo);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registerThenLogInAsTheNewUser() {
		LoginActicity login = Robolectric.buildActivity(LoginActicity.class).setup().get();
		login.findViewById(R.id.register).performClick();
		// getNextStartedActivity removes the intent it returns, so the next call sees the
		// following start.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		register.findViewById(R.id.register_protocol).performClick();
		Intent protocol = shadowOf(register).getNextStartedActivity();
		assertEquals(ProtocolActivity.class.getName(), protocol.getComponent().getClassName());
		WebView web = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get().findViewById(R.id.webview);
		assertEquals("http://events.example/index.php?mod=index&code=agree", shadowOf(web).getLastLoadedUrl());

		fill(register, R.id.register_phone, "13900000009", R.id.register_password, "abc123", R.id.register_password_again, "abc123");
		register.findViewById(R.id.register_bt).performClick();
		// Registration goes through the stub server, so the screen finishes only once the reply is
		// handled.
		assertTrue(waitFor(register::isFinishing));
		assertEquals("注册成功，请登录", lastToast());
		login("13900000009", "abc123");
		assertTrue(waitFor(() -> Constants.userinfo != null));
		assertEquals("13900000009", Constants.userinfo.getUsername());
	}

	@Test
	public void findPasswordByPhoneResetsIt() {
		LoginActicity login = Robolectric.buildActivity(LoginActicity.class).setup().get();
		login.findViewById(R.id.forget).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
		fill(find, R.id.find_phone, USER, R.id.find_password, "654321", R.id.find_password_again, "654321");
		find.findViewById(R.id.find_bt).performClick();
		assertTrue(waitFor(find::isFinishing));
		assertEquals("密码已重置，请重新登录", lastToast());
		// Checked in the stub server's stored data rather than through the app.
		assertEquals("654321", user("1").get("password").getAsString());
	}

	@Test
	public void changePasswordFromSettings() {
		loginAs(USER);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.relative_change_password).performClick();
		Intent next = shadowOf(set).getNextStartedActivity();
		// The "from" extra set to "change" is what the settings screen sends; the same activity
		// then shows the change form, whose texts begin with its heading.
		assertEquals("change", next.getStringExtra("from"));
		FindPasswordActivity change = Robolectric.buildActivity(FindPasswordActivity.class, next).setup().get();
		assertTrue(texts(change.getWindow().getDecorView()).startsWith("修改密码"));
		fill(change, R.id.find_old_password, PASSWORD, R.id.find_password, "abcdef", R.id.find_password_again, "abcdef");
		change.findViewById(R.id.find_bt).performClick();
		assertTrue(waitFor(change::isFinishing));
		assertEquals("密码已修改", lastToast());
		assertEquals("abcdef", user("1").get("password").getAsString());
	}

	@Test
	public void registerAndPasswordFormsCheckEmptyFieldsAndDifferentPasswords() {
		// The count of stored users beforehand, used at the end to show that the rejected forms
		// created none.
		int users = StubServer.data().getAsJsonArray("users").size();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		fill(register, R.id.register_phone, "13900000009", R.id.register_password, "abc123", R.id.register_password_again, "");
		// Validation messages are asserted without waitFor because they are shown on the click
		// itself, before any request.
		register.findViewById(R.id.register_bt).performClick();
		assertEquals("请填写完整信息", lastToast());
		fill(register, R.id.register_phone, "13900000009", R.id.register_password, "abc123", R.id.register_password_again, "abc124");
		register.findViewById(R.id.register_bt).performClick();
		assertEquals("两次输入的密码不一致", lastToast());

		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		fill(find, R.id.find_phone, "", R.id.find_password, "654321", R.id.find_password_again, "654321");
		find.findViewById(R.id.find_bt).performClick();
		assertEquals("请填写完整信息", lastToast());
		fill(find, R.id.find_phone, USER, R.id.find_password, "654321", R.id.find_password_again, "654320");
		find.findViewById(R.id.find_bt).performClick();
		assertEquals("两次输入的密码不一致", lastToast());

		// Neither screen closed, no user was added, and user 1's password is still the seeded one.
		assertFalse(register.isFinishing() || find.isFinishing());
		assertEquals(users, StubServer.data().getAsJsonArray("users").size());
		assertEquals(PASSWORD, user("1").get("password").getAsString());
	}

	@Test
	public void registeringATakenPhoneShowsServerMessage() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		fill(register, R.id.register_phone, USER, R.id.register_password, "abc123", R.id.register_password_again, "abc123");
		register.findViewById(R.id.register_bt).performClick();
		// The refusal comes from the server, so the test waits for its message to appear as a
		// toast.
		assertTrue(waitFor(() -> "该手机号已注册".equals(lastToast())));
		assertFalse(register.isFinishing());
	}

	@Test
	public void logOutClearsUserAndReturnsToMainLoggedOut() {
		loginAs(USER);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.out_button).performClick();
		// Log-out clears the user, closes settings and starts a main screen, whose my tab then
		// leads to login.
		assertTrue(waitFor(set::isFinishing));
		assertEquals("退出成功", lastToast());
		assertNull(Constants.userinfo);
		Intent next = shadowOf(set).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Built from the started intent, as the system would build it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		((RadioButton) main.findViewById(R.id.my)).performClick();
		assertEquals(LoginActicity.class.getName(), nextStarted(main));
	}

	@Test
	public void pushAliasAtLoginAndMessageSwitchInSettings() {
		loginAs(USER);
		// Waits for a log line under the tag "test" that starts with the given prefix after the
		// login.
		assertTrue(waitFor(() -> ShadowLog.getLogsForTag("test").stream().anyMatch(l -> l.msg.startsWith("结果=0------party_1"))));
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		CheckBox onOff = set.findViewById(R.id.mes_on_off);
		// Unchecking stops push at once, and the stored setting turns "off" after the server call.
		onOff.performClick();
		assertTrue(JPushInterface.isPushStopped(set));
		assertTrue(waitFor(() -> "off".equals(user("1").get("msg_on_off").getAsString())));
		// A freshly opened settings screen shows the switch unchecked from the saved state.
		CheckBox reopened = Robolectric.buildActivity(SetActivity.class).setup().get().findViewById(R.id.mes_on_off);
		assertFalse(reopened.isChecked());
		assertTrue(JPushInterface.isPushStopped(set));
		// Checking it again resumes push and stores "on".
		reopened.performClick();
		assertFalse(JPushInterface.isPushStopped(set));
		assertTrue(waitFor(() -> "on".equals(user("1").get("msg_on_off").getAsString())));
	}

	/**
	 * Returns the first fragment that is added and not hidden, or null if none is.
	 */
	private static Fragment shown(MainActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f.isAdded() && !f.isHidden()) {
				return f;
			}
		}
		return null;
	}

	/**
	 * Returns the class name of the next started activity, or null when nothing was started; the
	 * intent is consumed.
	 */
	private static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static void fill(Activity activity, Object... idsAndTexts) {
		// Takes view-id and text pairs in turn, so the argument count must be even; for example
		// (id1, "a", id2, "b") sets two fields.
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
	}

	/**
	 * Returns the stored user with this uid, or null when there is none.
	 */
	private static JsonObject user(String uid) {
		for (JsonElement e : StubServer.data().getAsJsonArray("users")) {
			if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}

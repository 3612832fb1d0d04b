/*
 * Robolectric tests for the experts tab inside the main screen, an expert's detail, following,
 * tipping, reporting and the expert application, each checked both on screen and in StubServer's
 * data. Most waits go through `settle`, which advances the main looper's clock 50 ms per poll,
 * because the grid's refresh and other UI steps run from delayed posts that plain idling would not
 * reach. Grid rows are read through the adapter: `item` and `names` read its data, and `row`
 * builds a view with its listeners to click. `save` and `stub` change the server from outside the
 * app to set up states the application screen must react to.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.eltetor.bean.DarenaUserItem;
import com.eltetor.tool.Constants;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.SearchActivity;
import com.eltetor.ui.darena.ApplicationDarenaActivity;
import com.eltetor.ui.darena.DaShangBang;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.darena.DarenaFragment;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.MyAttentionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The experts tab, an expert's detail, follow, tip, report and the expert application. */
public class ExpertJobsTest extends AppTestBase {

	@Test
	public void expertsTabListsAllFollowedRecommendedAndBySpeciality() {
		loginAs(USER);
		DarenaFragment tab = expertsTab();
		// Logged in as the user, the unfiltered grid holds both experts, in this order.
		assertTrue(settle(() -> names(tab).equals(List.of("摄影师阿杰", "吃货小美"))));
		AdapterView<?> kinds = (AdapterView<?>) tab.getView().findViewById(R.id.darena_list);
		assertEquals("关注", ((com.eltetor.bean.DarenaListItem) kinds.getAdapter().getItem(1)).getName());
		// Passing a null view with position and id both set to the index is enough for the kinds
		// list's listener; picking the followed kind narrows the grid to the one expert the user
		// follows.
		kinds.performItemClick(null, 1, 1);
		assertTrue(settle(() -> names(tab).equals(List.of("摄影师阿杰"))));
		kinds.performItemClick(null, 5, 5); // 美食
		assertTrue(settle(() -> names(tab).equals(List.of("吃货小美"))));
		kinds.performItemClick(null, 2, 2); // 推荐
		assertTrue(settle(() -> names(tab).equals(List.of("摄影师阿杰"))));
	}

	@Test
	public void expertsTabPagesOnPullUpAndSearchesByName() {
		DarenaFragment tab = expertsTab();
		assertTrue(settle(() -> names(tab).size() == 2));
		PullToRefreshGridView pull = (PullToRefreshGridView) tab.getView().findViewById(R.id.pull_refresh_grid);
		// The pull must start a refresh at once; `settle` then lets the delayed completion run,
		// after which the grid still shows the same two experts in the same order.
		pullUp(pull);
		assertTrue(pull.isRefreshing());
		assertTrue(settle(() -> !pull.isRefreshing()));
		assertEquals(List.of("摄影师阿杰", "吃货小美"), names(tab));

		MainActivity main = (MainActivity) tab.getActivity();
		tab.getView().findViewById(R.id.search_darena).performClick();
		Intent toSearch = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
		((EditText) search.findViewById(R.id.search_input)).setText("小美");
		search.findViewById(R.id.search_button).performClick();
		// The search screen's result code and intent are handed to the main screen by hand; the
		// tab then shows only the matching expert.
		shadowOf(main).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertTrue(settle(() -> names(tab).equals(List.of("吃货小美"))));
	}

	@Test
	public void expertDetailShowsProfilePhotosShowsAndEvents() {
		DarenaFragment tab = expertsTab();
		assertTrue(settle(() -> names(tab).size() == 2));
		// Clicking the first row's `view` starts the detail with uid "2" in its extras, which is
		// then built from that intent.
		row(tab, 0).findViewById(R.id.view).performClick();
		Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
		assertEquals("2", open.getStringExtra("uid"));
		DarenaDetailedActivity detail = Robolectric.buildActivity(DarenaDetailedActivity.class, open).setup().get();
		// Only the name is waited for; age and coin count are read directly once it has arrived.
		assertTrue(settle(() -> text(detail, R.id.darena_name).equals("摄影师阿杰")));
		assertEquals("30岁", text(detail, R.id.darena_age));
		assertEquals("80", text(detail, R.id.coin_count_daren));
		// `count` returns -1 until an adapter is set, so these waits also cover the lists not yet
		// being filled.
		assertTrue(settle(() -> count(detail, R.id.darenadtail_personalshow_gridview) == 1));
		assertTrue(settle(() -> count(detail, R.id.function_list) == 1));
		assertTrue(settle(() -> text(detail, R.id.darenarelease_number).equals("1")));
	}

	@Test
	public void followAndUnfollowInDetailChangeStateAndCount() {
		loginAs(USER);
		// The logged-in profile in `Constants.userinfo` starts with two follows.
		assertEquals("2", Constants.userinfo.getFollow_count());
		DarenaDetailedActivity detail = detail("3");
		detail.findViewById(R.id.darena_isfollow).performClick();
		assertTrue(settle(() -> follows("1").contains("3")));
		// The result is ignored, so a timeout is reported by the assertEquals below with the
		// actual count in the message.
		settle(() -> "3".equals(Constants.userinfo.getFollow_count()));
		assertEquals("3", Constants.userinfo.getFollow_count());
		detail.findViewById(R.id.darena_isfollow).performClick();
		assertTrue(settle(() -> !follows("1").contains("3")));
		settle(() -> "2".equals(Constants.userinfo.getFollow_count()));
		assertEquals("2", Constants.userinfo.getFollow_count());
	}

	@Test
	public void followInGridAndUnfollowInAttentionList() {
		loginAs(USER);
		DarenaFragment tab = expertsTab();
		assertTrue(settle(() -> names(tab).size() == 2));
		// Row 1 is expert "3". Following from the grid updates the server's list and flips the
		// cached item's `is_follow` to "1".
		row(tab, 1).findViewById(R.id.darena_follow).performClick();
		assertTrue(settle(() -> follows("1").contains("3")));
		assertTrue(settle(() -> item(tab, 1).getIs_follow().equals("1")));

		MyAttentionActivity attention = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) attention.findViewById(R.id.list_attention)).getRefreshableView();
		// The adapter is null until the first load, hence the null check before counting.
		assertTrue(settle(() -> list.getAdapter() != null && rows(list).getCount() == 2));
		// A fresh view is built with no convertView, so it shows the adapter's current data. The
		// same is done again below to read the label after unfollowing.
		View first = rows(list).getView(0, null, list);
		assertEquals("摄影师阿杰", ((TextView) first.findViewById(R.id.tv_name_attention)).getText().toString());
		assertEquals("已关注", ((TextView) first.findViewById(R.id.tv_payattention)).getText().toString());
		first.findViewById(R.id.ll_payattention).performClick();
		assertTrue(settle(() -> !follows("1").contains("2")));
		// Unfollowing from this list removes uid "2" from the server's follows and relabels the
		// row.
		assertTrue(settle(() -> ((TextView) rows(list).getView(0, null, list).findViewById(R.id.tv_payattention)).getText().toString().equals("未关注")));
	}

	@Test
	public void followLoggedOutAsksToLogIn() {
		DarenaDetailedActivity detail = detail("2");
		detail.findViewById(R.id.darena_isfollow).performClick();
		// With null as the previous dialog, any message dialog that appears counts.
		AlertDialog dialog = alertAfter(null);
		assertEquals("请先登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the login launch that the positive button triggers.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginActicity.class.getName(), next.getComponent().getClassName());
		assertEquals("function", next.getStringExtra("from"));
	}

	@Test
	public void tipFromDetailMovesDiamondsAndShowsInRanking() {
		loginAs(USER);
		DarenaDetailedActivity detail = detail("3");
		Dialog dialog = tipDialog(detail);
		assertEquals("钻石余额：500", ((TextView) dialog.findViewById(R.id.tv_diamond_buy_item)).getText().toString());
		// A 10-diamond gift takes the balance from 500 to 490 and credits the expert 8 coins,
		// shown once the detail refreshes.
		buy(dialog, 0); // 鲜花: 10 diamonds, 8 coins to the expert
		assertTrue(settle(() -> text(detail, R.id.coin_count_daren).equals("8")));
		assertEquals(490, user("1").get("user_money").getAsInt());

		// The ranking for expert "3" is opened directly with uid "3"; the only tipper so far heads
		// it and is its one row.
		Intent toRank = new Intent(detail, DaShangBang.class).putExtra("uid", "3");
		DaShangBang rank = Robolectric.buildActivity(DaShangBang.class, toRank).setup().get();
		assertTrue(settle(() -> text(rank, R.id.tv_no1).equals("小明")));
		assertEquals(1, count(rank, R.id.list_dashangbang));
	}

	@Test
	public void tipWithoutEnoughDiamondsShowsMessage() {
		loginAs(POOR_USER);
		DarenaDetailedActivity detail = detail("2");
		// A new tip dialog is opened for each purchase because `buy` waits for the dialog to
		// close.
		buy(tipDialog(detail), 2); // 跑车 takes all 100 diamonds
		assertTrue(settle(() -> user("3").get("user_money").getAsInt() == 0));
		// With the balance now 0, the second tip is refused with a toast instead of a charge.
		buy(tipDialog(detail), 0);
		assertTrue(settle(() -> "钻石不足，请先充值".equals(lastToast())));
		assertEquals(3, StubServer.data().getAsJsonArray("tips").size());
	}

	@Test
	public void reportFromDetailIsRecorded() {
		loginAs(USER);
		DarenaDetailedActivity detail = detail("2");
		detail.findViewById(R.id.iconfont).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.confirm).performClick();
		// An empty reason is rejected locally with a toast, and the dialog stays open for a second
		// try.
		assertEquals("请输入拒绝理由", lastToast());
		((EditText) dialog.findViewById(R.id.refuse_dialog_result)).setText("发布广告");
		dialog.findViewById(R.id.confirm).performClick();
		assertTrue(settle(() -> "举报成功".equals(lastToast())));
		JsonObject report = StubServer.data().getAsJsonArray("reports").get(0).getAsJsonObject();
		// The record holds the reporter's uid ("1"), the reported expert's uid ("2") and the typed
		// reason.
		assertEquals("1", report.get("uid").getAsString());
		assertEquals("2", report.get("report_uid").getAsString());
		assertEquals("发布广告", report.get("content").getAsString());
	}

	@Test
	public void applyForExpertShowsConditionsAndSubmits() {
		loginAs(USER);
		ApplicationDarenaActivity apply = Robolectric.buildActivity(ApplicationDarenaActivity.class).setup().get();
		// All four condition marks use the finish drawable once loaded. Only the first is waited
		// for; the rest are read right after.
		assertTrue(settle(() -> background(apply, R.id.apply_check_1) == R.drawable.finish));
		for (int id : new int[] { R.id.apply_check_2, R.id.apply_check_3, R.id.apply_check_4 })
			assertEquals(R.drawable.finish, background(apply, id));
		apply.findViewById(R.id.apply_bt).performClick();
		assertTrue(settle(() -> apply.getString(R.string.apply_sucsses).equals(lastToast())));
		assertEquals("1", user("1").get("expert_apply").getAsString());
	}

	@Test
	public void applyCodesShowTheirMessages() throws Exception {
		loginAs(USER);
		ApplicationDarenaActivity apply = Robolectric.buildActivity(ApplicationDarenaActivity.class).setup().get();
		assertTrue(settle(() -> background(apply, R.id.apply_check_3) == R.drawable.finish));
		// Clearing the field through the server, not the app, makes the next application come back
		// with the unmet-conditions message.
		save("love", ""); // the profile no longer meets the conditions
		assertEquals(apply.getString(R.string.dissatisfy), applyAndRead(apply));
		save("love", "看电影");
		// After the field is restored, the first apply is accepted, and further applies report the
		// review state. The back office's refusal, then its approval, each change the message the
		// same button produces.
		apply.findViewById(R.id.apply_bt).performClick();
		assertTrue(settle(() -> "1".equals(user("1").get("expert_apply").getAsString())));
		assertEquals(apply.getString(R.string.underreview), applyAndRead(apply));
		stub("refuse");
		assertEquals(apply.getString(R.string.nopass), applyAndRead(apply));
		stub("approve");
		assertEquals(apply.getString(R.string.alreadypeople), applyAndRead(apply));
	}

	@Test
	public void applyScreenLoggedOutAsksToLogIn() {
		ApplicationDarenaActivity apply = Robolectric.buildActivity(ApplicationDarenaActivity.class).setup().get();
		assertTrue(settle(() -> apply.getString(R.string.please_login).equals(lastToast())));
	}

	// ---------------------------------------------------------------- helpers

	/** Like waitFor, but lets the clock run so that posted delays (the grid's refresh) come due. */
	private static boolean settle(BooleanSupplier condition) {
		// Each poll advances the clock by 50 ms before testing, so a callback posted with a delay
		// eventually comes due even though real time does not pass.
		return waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return condition.getAsBoolean();
		});
	}

	private static DarenaFragment expertsTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.tarento)).performClick();
		// This result is ignored; the `findFirst().get()` below fails with an exception if the
		// fragment never appeared.
		settle(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DarenaFragment && f.getView() != null));
		return (DarenaFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DarenaFragment).findFirst().get();
	}

	private static GridView grid(DarenaFragment tab) {
		return ((PullToRefreshGridView) tab.getView().findViewById(R.id.pull_refresh_grid)).getRefreshableView();
	}

	private static DarenaUserItem item(DarenaFragment tab, int i) {
		return (DarenaUserItem) grid(tab).getAdapter().getItem(i);
	}

	private static List<String> names(DarenaFragment tab) {
		List<String> l = new ArrayList<>();
		// Reads the nickname of each adapter position in order, giving the grid's contents without
		// laying out views.
		for (int i = 0; i < grid(tab).getAdapter().getCount(); i++) l.add(item(tab, i).getNickname());
		return l;
	}

	/** The grid's row as its adapter builds it, with the row's listeners. */
	private static View row(DarenaFragment tab, int i) {
		// Builds a new view each call, so clicks on it go through the adapter's listeners, not
		// through a laid-out grid child.
		return grid(tab).getAdapter().getView(i, null, grid(tab));
	}

	/** A user's drag upwards at the end of the grid, released past the footer. */
	private static void pullUp(PullToRefreshGridView v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 250, 0));
		// The pointer starts at y=250 and moves up 10 px per step for 60 steps, reaching 250 − 600
		// = −350, with timestamps 1 ms apart from `t`.
		for (int i = 1; i <= 60; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 250 - i * 10, 0));
		// Release happens at the final y of −350, past the footer, which is what starts the
		// refresh.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 61, MotionEvent.ACTION_UP, 100, -350, 0));
	}

	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// A list with header or footer views wraps its adapter, so positions and counts would
		// include those views; unwrapping leaves only the data rows.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static DarenaDetailedActivity detail(String uid) {
		Intent intent = new Intent().putExtra("uid", uid).putExtra("face", "");
		DarenaDetailedActivity detail = Robolectric.buildActivity(DarenaDetailedActivity.class, intent).setup().get();
		// A non-empty name is taken as the profile having loaded.
		assertTrue(settle(() -> !text(detail, R.id.darena_name).isEmpty()));
		return detail;
	}

	private static Dialog tipDialog(DarenaDetailedActivity detail) {
		detail.findViewById(R.id.darena_dashang).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView props = (GridView) dialog.findViewById(R.id.gv_buy_item);
		// The dialog is returned only once its three props have loaded, so callers can pick by
		// position 0 to 2.
		assertTrue(settle(() -> props.getAdapter().getCount() == 3));
		return dialog;
	}

	private static void buy(Dialog dialog, int prop) {
		((GridView) dialog.findViewById(R.id.gv_buy_item)).performItemClick(null, prop, prop);
		dialog.findViewById(R.id.bt_buy_item).performClick();
		// The dialog closing marks the purchase as handled; its outcome is read separately.
		assertTrue(settle(() -> !dialog.isShowing()));
	}

	private static String applyAndRead(Activity apply) {
		// The dialog already showing is recorded first, so `alertAfter` will not return an earlier
		// message.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		apply.findViewById(R.id.apply_bt).performClick();
		return shadowOf(alertAfter(before)).getMessage().toString();
	}

	/** The next message dialog (not a progress dialog) shown after the given one. */
	private static AlertDialog alertAfter(AlertDialog before) {
		// A progress dialog is also an AlertDialog and can be the latest one while a request runs,
		// so it is skipped until a message dialog replaces it.
		assertTrue(settle(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static int background(Activity a, int id) {
		// Gives the drawable resource id the view's background was inflated from, which the tests
		// compare against `R.drawable.finish`.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int count(Activity a, int id) {
		AdapterView<?> v = (AdapterView<?>) a.findViewById(id);
		// Returns -1 with no adapter yet, keeping "not loaded" apart from an empty list.
		return v.getAdapter() == null ? -1 : v.getAdapter().getCount();
	}

	private static JsonObject user(String uid) {
		for (var u : StubServer.data().getAsJsonArray("users")) {
			if (u.getAsJsonObject().get("uid").getAsString().equals(uid)) return u.getAsJsonObject();
		}
		// Fails the test instead of returning null, unlike a lookup that could be used to prove
		// absence.
		throw new AssertionError("no user " + uid);
	}

	private static List<String> follows(String uid) {
		List<String> l = new ArrayList<>();
		// `follows` holds the followed users' uids as strings.
		JsonArray a = user(uid).getAsJsonArray("follows");
		for (var f : a) l.add(f.getAsString());
		return l;
	}

	/** User 1 edits a profile field from another device (user/save with a session of its own). */
	private static void save(String field, String value) throws Exception {
		// POSTs a form body to the same endpoint with a session for uid "1", so the change is made
		// on the server without going through the app's screens.
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/iapi.php").openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", "PHPSESSID=" + StubServer.sessionFor("1"));
		try (OutputStream out = c.getOutputStream()) {
			// Only the value is URL-encoded; the field name is sent as given.
			out.write(("mod=user&code=save&field=" + field + "&value=" + java.net.URLEncoder.encode(value, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"ret\":\"0\""));
		}
	}

	/** The back office approves or refuses user 1's expert application. */
	private static void stub(String review) throws Exception {
		// Calls the stub server's control path for the given review action on uid 1; the body must
		// be exactly "ok".
		try (InputStream in = new URL("http://api.example/__stub/" + review + "?uid=1").openStream()) {
			assertEquals("ok", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}

/*
 * Drives the identity check, follow lists, collected and joined events, and the settings screens
 * against the stub server. `shown` lays the window out at a fixed size before gathering text, so
 * that list and grid rows exist to be read. `pull` calls the pull-to-refresh listener a list has
 * registered, as its own touch handling would. Each test then compares what the screen shows with
 * what `StubServer.data()` holds for the user. For example, the `validate_idcard` flag, the
 * `follows` array or the `ideas` array.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.bean.DarenaUserItem;
import com.eltetor.tool.Constants;
import com.eltetor.ui.MyFragment;
import com.eltetor.ui.darena.ApplicationDarenaActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.AttentionActivity;
import com.eltetor.ui.my.AuthenticationActivity;
import com.eltetor.ui.my.CollectActivity;
import com.eltetor.ui.my.HotRecommendedActivity;
import com.eltetor.ui.my.MyAttentionActivity;
import com.eltetor.ui.my.MyJoinActivity;
import com.eltetor.ui.my.OpinionActivity;
import com.eltetor.ui.set.AboutActivity;
import com.eltetor.ui.set.SetActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** Identity check, my attention, collection and joined events, settings. */
public class MyJobsMoreTest extends AppTestBase {

	private static View my(MainActivity main) {
		// `MyFragment` is found by type among all attached fragments; `null` means the my tab has
		// not been created yet.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyFragment) {
				return f.getView();
			}
		}
		return null;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts a user sees on the screen, after laying it out. */
	private static String shown(Activity a) {
		View root = a.getWindow().getDecorView();
		// Without a measure and layout pass, list and grid rows are never created, and their text
		// would be missing. The window is forced to 480 by 1600 pixels.
		root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
		return texts(root);
	}

	private static JsonObject user(String uid) {
		for (JsonElement u : StubServer.data().getAsJsonArray("users")) {
			if (u.getAsJsonObject().get("uid").getAsString().equals(uid)) {
				return u.getAsJsonObject();
			}
		}
		// Unlike the lookup in `MoneyJobsTest`, a missing uid returns `null`, so a caller's `.get`
		// then throws instead of failing with a message.
		return null;
	}

	private static String dialogMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// This does not check whether the dialog is still showing, so a dialog closed earlier also
		// counts.
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** A pull on the list, as the list's own touch handling reports it. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void pull(PullToRefreshBase list, boolean up) {
		// Reads the private `mOnRefreshListener2`, so the call works only on lists given a two-way
		// refresh listener.
		PullToRefreshBase.OnRefreshListener2 l = ReflectionHelpers.getField(list, "mOnRefreshListener2");
		// `up` true calls the pull-up listener, used for the next page. False calls pull-down,
		// used to reload.
		if (up) {
			l.onPullUpToRefresh(list);
		} else {
			l.onPullDownToRefresh(list);
		}
	}

	@Test
	public void identityCheckFromMyTabAndExpertApplication() {
		loginAs(POOR_USER);
		// Flag "0" opens `MainActivity` on the my tab, whose fragment shows the identity status.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", "0")).setup();
		// The wait checks for `MyFragment` and its status text together, because the fragment view
		// exists before the user data has filled it.
		assertTrue(waitFor(() -> my(c.get()) != null && text(my(c.get()), R.id.validate_idcard).equals("未认证")));
		my(c.get()).findViewById(R.id.list_identity).performClick();
		AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class,
				shadowOf(c.get()).getNextStartedActivity()).setup().get();
		((EditText) auth.findViewById(R.id.authentication_name)).setText("李小美");
		((EditText) auth.findViewById(R.id.authentication_idcard)).setText("31010119900101123X");
		auth.findViewById(R.id.authentication_bt).performClick();
		assertTrue(waitFor(auth::isFinishing));
		assertEquals("认证成功", lastToast());
		assertEquals("1", user("3").get("validate_idcard").getAsString());
		// Pausing and resuming makes the my tab read the changed status back.
		c.pause().resume();
		assertTrue(waitFor(() -> text(my(c.get()), R.id.validate_idcard).equals("已认证")));

		// The expert application screen sends its identity step to the same
		// `AuthenticationActivity`.
		ApplicationDarenaActivity apply = Robolectric.buildActivity(ApplicationDarenaActivity.class).setup().get();
		apply.findViewById(R.id.renfen).performClick();
		assertEquals(AuthenticationActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void identityCheckRefusesMissingOrMalformedInput() {
		loginAs(POOR_USER);
		AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
		auth.findViewById(R.id.authentication_bt).performClick();
		assertEquals("请填写真实姓名和身份证号", lastToast());
		((EditText) auth.findViewById(R.id.authentication_name)).setText("李小美");
		((EditText) auth.findViewById(R.id.authentication_idcard)).setText("12345");
		// "12345" is too short for an ID number. The refusal comes through a toast, and the screen
		// stays open with the server flag still 0.
		auth.findViewById(R.id.authentication_bt).performClick();
		assertTrue(waitFor(() -> "身份证号格式不正确".equals(lastToast())));
		assertFalse(auth.isFinishing());
		assertEquals("0", user("3").get("validate_idcard").getAsString());
	}

	@Test
	public void myAttentionListsAndUnfollows() {
		loginAs(USER);
		AttentionActivity grid = Robolectric.buildActivity(AttentionActivity.class).setup().get();
		// Moves the main looper clock on by 100 ms so that delayed work posted when the grid
		// starts gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(waitFor(() -> shown(grid).contains("摄影师阿杰") && shown(grid).contains("星光文化")));

		MyAttentionActivity a = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
		assertTrue(waitFor(() -> shown(a).contains("摄影师阿杰")));
		a.findViewById(R.id.ll_payattention).performClick();
		assertTrue(waitFor(() -> shown(a).contains("未关注")));
		// Unfollowing from the first fragment removes uid "2" from the user's `follows` on the
		// server.
		assertFalse(user("1").get("follows").toString().contains("\"2\""));

		a.findViewById(R.id.ll_gold_attention).performClick();
		assertTrue(waitFor(() -> shown(a).contains("星光文化")));
		// After switching to the second list, its button is found through fragment 1's view, since
		// both fragments reuse the same id.
		a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.ll_payattention).performClick();
		// The wait ends once the server no longer lists uid "4".
		assertTrue(waitFor(() -> !user("1").get("follows").toString().contains("\"4\"")));
	}

	/** Each follow reply changes the row it answers, also when a second row is tapped before the first reply. */
	@Test
	public void unfollowingTwoRowsBeforeEitherReplyChangesBoth() {
		loginAs("13800000006");
		AttentionActivity a = Robolectric.buildActivity(AttentionActivity.class).setup().get();
		assertTrue(waitFor(() -> shown(a).contains("好友07") && shown(a).contains("好友08")));
		GridView grid = ((PullToRefreshGridView) a.findViewById(R.id.attention_gridview)).getRefreshableView();
		// Both follow buttons are clicked before any reply is handled, so two requests are in
		// flight at once.
		grid.getChildAt(0).findViewById(R.id.darena_follow).performClick();
		grid.getChildAt(1).findViewById(R.id.darena_follow).performClick();
		// The check reads `is_follow` from the adapter items, not from the views, so each reply
		// must change the item at its own position.
		assertTrue(waitFor(() -> ((DarenaUserItem) grid.getAdapter().getItem(0)).getIs_follow().equals("0")
				&& ((DarenaUserItem) grid.getAdapter().getItem(1)).getIs_follow().equals("0")));
		// After both unfollows, user 6 has exactly 19 follows left on the server.
		assertEquals(19, user("6").getAsJsonArray("follows").size());
	}

	@Test
	public void collectionAndJoinedEventsWithPaging() {
		loginAs(USER);
		CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
		PullToRefreshListView collected = collect.findViewById(R.id.collect_list);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the screen's own refresh on resume
		assertTrue(waitFor(() -> shown(collect).contains("周末外滩摄影") && !collected.isRefreshing()));
		// A pull-down reloads the collection from the first page, and the wrapped adapter, without
		// the header, then holds one item.
		pull(collected, false);
		assertTrue(waitFor(() -> ((HeaderViewListAdapter) collected.getRefreshableView().getAdapter()).getWrappedAdapter().getCount() == 1));

		MyJoinActivity join = Robolectric.buildActivity(MyJoinActivity.class).setup().get();
		assertTrue(waitFor(() -> shown(join).contains("星光音乐派对") && shown(join).contains("私房菜组局")));
		PullToRefreshListView joined = join.findViewById(R.id.myjoin_list);
		// Pulling up asks for the next page; the empty-page dialog appears and the rows already
		// loaded stay.
		pull(joined, true);
		assertTrue(waitFor(() -> "暂无活动".equals(dialogMessage())));
		assertTrue(shown(join).contains("私房菜组局"));
		ListView rows = joined.getRefreshableView();
		// Position 1 is the first event, past the header, and it is clicked with its view. The
		// detail screen gets a non-empty `eid`.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		Intent detail = shadowOf(join).getNextStartedActivity();
		assertEquals(FunctionDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertFalse(detail.getStringExtra("eid").isEmpty());
	}

	@Test
	public void settingsAboutRecommendedFeedbackAndCache() {
		loginAs(USER);
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		set.findViewById(R.id.relative_about).performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
		// The about screen shows the version and the about text from the user record that login
		// filled.
		assertTrue(shown(about).contains("版本号：1.7"));
		assertTrue(shown(about).contains(Constants.userinfo.getAndroid().getAbout()));

		set.findViewById(R.id.relative_wonderful).performClick();
		HotRecommendedActivity hot = Robolectric.buildActivity(HotRecommendedActivity.class,
				shadowOf(set).getNextStartedActivity()).setup().get();
		assertTrue(waitFor(() -> shown(hot).contains("城市地图")));

		set.findViewById(R.id.relative_opinion).performClick();
		OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
		((EditText) opinion.findViewById(R.id.opinion)).setText("希望增加夜间模式");
		opinion.findViewById(R.id.opinion_savebutton).performClick();
		assertTrue(waitFor(opinion::isFinishing));
		assertEquals("提交成功", lastToast());
		// The feedback must reach the server's `ideas` array, and its request path must not appear
		// in what `cleartext()` returns.
		assertTrue(StubServer.data().getAsJsonArray("ideas").toString().contains("希望增加夜间模式"));
		assertFalse(cleartext().contains("public/idea"));

		set.findViewById(R.id.clearDiskCache).performClick();
		// The cache clear shows its toast at once, with no server round trip to wait for.
		assertEquals("成功清理本地缓存", lastToast());
	}

	@Test
	public void emptyFeedbackIsNotAccepted() {
		loginAs(USER);
		OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
		opinion.findViewById(R.id.opinion_savebutton).performClick();
		assertTrue(waitFor(() -> "提交失败,请稍后再试".equals(lastToast())));
		assertFalse(opinion.isFinishing());
		// An empty feedback gets the failure toast, the screen stays open, and nothing is stored
		// on the server.
		assertEquals(0, StubServer.data().getAsJsonArray("ideas").size());
	}
}

/*
 * Robolectric tests that drive the event detail screen and its sign-up screen against StubServer,
 * then check both what the views show and what the server's JSON data now holds. Each test opens a
 * detail with `detail`, acts through `click`, `next` and dialog helpers, and reads results through
 * `row`, `dialogSays` and `find`. Tests that need a user call `signIn` before opening the detail,
 * so the screen loads for that user. `serverCall` changes the server's state outside the app, so a
 * test can create an event the app then loads.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.function.ApplicantsActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.my.RechargeActivity;
import com.eltetor.ui.my.UpgradeVIPActivity;
import com.google.gson.JsonObject;


import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The event detail, signing up, comments. */
public class EventJobsTest extends AppTestBase {

	/** Logs in, and forgets the screens the login opened. */
	static void signIn(String phone) {
		loginAs(phone);
		// Clearing matters because `next` and the login checks read the next started activity;
		// without this, they would get the screen that login opened rather than the one the test's
		// own click started.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/**
	 * Builds the detail for event `eid` through create, start and resume, then waits until the
	 * loading overlay `loding_bg` is GONE. The test takes that as the first load being finished,
	 * and fails if the overlay never hides.
	 */
	static FunctionDetailActivity detail(String eid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FunctionDetailActivity.class).putExtra("eid", eid);
		FunctionDetailActivity a = Robolectric.buildActivity(FunctionDetailActivity.class, intent).setup().get();
		assertTrue(waitFor(() -> a.findViewById(R.id.loding_bg).getVisibility() == View.GONE));
		return a;
	}

	/** Clicks like a user: the binder's listeners share one debounce flag, re-enabled on the main looper. */
	static void click(Activity a, int id) {
		// Draining the main looper first runs the posted task that re-enables the shared flag, so
		// two clicks in a row in one test are both handled.
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(id).performClick();
	}

	/**
	 * Takes the intent that `from` started, checks that it targets `type`, and builds the screen
	 * from that same intent so its extras arrive. If nothing was started, the call on the null
	 * intent fails the test.
	 */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The row of a list (shown in full inside the scroll view) that shows the text. */
	static View row(ListView list, String text) {
		// Only attached child views are searched, so a row that was never laid out would be
		// missed. The first row whose text contains `text` wins.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
		}
		throw new AssertionError("no row with " + text + " in\n" + texts(list));
	}

	static boolean dialogSays(String text) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns false rather than failing when there is no dialog, it is hidden, or its message
		// differs. That lets it serve as a `waitFor` condition. The message must match exactly,
		// not merely contain `text`.
		return d != null && d.isShowing() && text.equals(shadowOf(d).getMessage().toString());
	}

	static void confirm() {
		// Idling after the click runs whatever the button's handler posts, such as starting the
		// next screen or sending a request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Linear scan of one named array in the server data; returns the first object whose `key`
	 * equals `value`, or null when none does, which `replyLikeAndDeleteOwnComment` uses to prove a
	 * deletion.
	 */
	static JsonObject find(String list, String key, String value) {
		for (com.google.gson.JsonElement e : StubServer.data().getAsJsonArray(list)) {
			if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
		}
		return null;
	}

	@Test
	public void detailShowsInfoApplicantsShowsAndComments() {
		FunctionDetailActivity a = detail("105");
		View root = a.getWindow().getDecorView();
		// The comment text and the limit line are waited for separately; the test does not treat
		// the overlay hiding as enough for them.
		assertTrue(waitFor(() -> texts(root).contains("这次分享会很棒！") && texts(root).contains("限10人")));
		String shown = texts(root);
		assertTrue(shown, shown.contains("读书分享会") && shown.contains("街角书店") && shown.contains("小明") && shown.contains("已结束"));
		// The applicants view holds exactly one entry for event 105.
		assertEquals(1, ((AdapterView<?>) a.findViewById(R.id.functiondection_apply_people)).getAdapter().getCount());
	}

	@Test
	public void commentsWithAndWithoutRepliesAreListed() {
		signIn(USER);
		FunctionDetailActivity a = detail("101");
		ListView comments = a.findViewById(R.id.comment_list);
		// The opening state has one top-level comment; its reply is shown inside that same row.
		assertTrue(waitFor(() -> comments.getChildCount() == 1));
		assertTrue(texts(row(comments, "几点集合？")).contains("摄影师阿杰:\n晚上七点地铁口见。"));
		// a comment nobody answered yet (the server sends "" for its replies)
		click(a, R.id.my_comment_text);
		((EditText) a.findViewById(R.id.et_message)).setText("我带三脚架");
		// Sending adds the new comment as a second row. A comment with no replies must still
		// render with an empty child list rather than break the row.
		click(a, R.id.tv_send);
		assertTrue(waitFor(() -> comments.getChildCount() == 2));
		assertEquals(0, ((ListView) row(comments, "我带三脚架").findViewById(R.id.comment_child)).getCount());
	}

	@Test
	public void signUpIsRecordedAndListed() throws Exception {
		signIn(EXPERT);
		FunctionDetailActivity a = detail("104");
		click(a, R.id.functiondetail_applybt);
		ApplicantsActivity apply = next(a, ApplicantsActivity.class);
		assertEquals("私房菜组局", ((TextView) apply.findViewById(R.id.baoming_title)).getText().toString());
		((EditText) apply.findViewById(R.id.baoming_content)).setText("带一瓶酒");
		apply.findViewById(R.id.baoming_apply).performClick();
		// Success arrives after a server round trip, hence the wait; the dialog must be confirmed
		// to finish the screen.
		assertTrue(waitFor(() -> dialogSays("报名成功，请等待发起人审核")));
		confirm();
		assertTrue(apply.isFinishing());
		// RESULT_OK is what the detail receives below before it reloads.
		assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
		JsonObject me = find("users", "uid", "2");
		// The sign-up charges the expert: the stored balance reads 240 afterwards.
		assertEquals("240", me.get("user_money").getAsString());
		assertTrue(find("events", "eid", "104").get("applicants").toString().contains("带一瓶酒"));
		// back on the detail, which reloads
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(waitFor(() -> "已报名".contentEquals(((TextView) a.findViewById(R.id.functiondetail_applybt)).getText())));
		assertTrue(waitFor(() -> ((AdapterView<?>) a.findViewById(R.id.functiondection_apply_people)).getAdapter().getCount() == 2));
		// a 派对 published with the 组局 pay type (3) is prepaid: its own pay type counts, not its tag's
		serverCall("4", "mod=event&code=create_event&name=prepaid&tags_id=71&pay_money_type=3&money=30&call_num=5"
				+ "&start_time=2030-1-1+10:0&end_time=2030-1-1+12:0");
		// The eid is assigned by the server on create, so the new event is looked up by its title.
		FunctionDetailActivity prepaid = detail(find("events", "title", "prepaid").get("eid").getAsString());
		click(prepaid, R.id.functiondetail_applybt);
		next(prepaid, ApplicantsActivity.class).findViewById(R.id.baoming_apply).performClick();
		assertTrue(waitFor(() -> dialogSays("报名成功，请等待发起人审核")));
		// The prepaid event's money=30 is taken from the 240 left above: 240 − 30 = 210.
		assertEquals("210", find("users", "uid", "2").get("user_money").getAsString());
	}

	@Test
	public void signingUpCommentingCollectingAndPostingNeedLogin() {
		FunctionDetailActivity a = detail("104");
		// All four actions need a logged-in user. Each click starts one activity, and
		// `getNextStartedActivity` consumes it, so every pass checks only its own click's login
		// screen.
		for (int id : new int[] { R.id.functiondetail_applybt, R.id.my_comment_text, R.id.function_collect_layout, R.id.camera_bt }) {
			click(a, id);
			Intent login = shadowOf(a).getNextStartedActivity();
			assertEquals(LoginActicity.class.getName(), login.getComponent().getClassName());
			assertEquals("function", login.getStringExtra("from"));
		}
	}

	@Test
	public void paidEventWithoutEnoughDiamondsOffersRecharge() throws Exception {
		serverCall("2", "mod=user&code=buyVip&grade=10"); // the expert spends all 300 diamonds
		signIn(EXPERT);
		FunctionDetailActivity a = detail("104");
		click(a, R.id.functiondetail_applybt);
		ApplicantsActivity apply = next(a, ApplicantsActivity.class);
		apply.findViewById(R.id.baoming_apply).performClick();
		// No wait here: the shortage dialog is expected to be up as soon as the click returns.
		assertTrue(dialogSays("钻石不足，是否充值？"));
		confirm();
		// Confirming starts recharge from the sign-up screen, not from the detail.
		RechargeActivity recharge = next(apply, RechargeActivity.class);
		assertEquals("0", ((TextView) recharge.findViewById(R.id.recharge_balance)).getText().toString());
		// The balance shows 0 at once, while the three recharge options load and are waited for.
		assertTrue(waitFor(() -> ((ListView) recharge.findViewById(R.id.recharge_list)).getAdapter().getCount() == 3));
		// The refused sign-up leaves no applicant entry holding uid "2".
		assertFalse(find("events", "eid", "104").get("applicants").toString().contains("\"2\""));
		// a 派对 is not prepaid: the sign-up goes through with no diamonds
		FunctionDetailActivity party = detail("102");
		click(party, R.id.functiondetail_applybt);
		next(party, ApplicantsActivity.class).findViewById(R.id.baoming_apply).performClick();
		assertTrue(waitFor(() -> dialogSays("报名成功，请等待发起人审核")));
		// The free sign-up leaves the zero balance untouched.
		assertEquals("0", find("users", "uid", "2").get("user_money").getAsString());
	}

	@Test
	public void fullEventOffersVip() {
		signIn(USER);
		FunctionDetailActivity a = detail("101");
		click(a, R.id.functiondetail_applybt);
		ApplicantsActivity apply = next(a, ApplicantsActivity.class);
		apply.findViewById(R.id.baoming_apply).performClick();
		// Event 101 is already at its limit for this user, so the server refuses with the
		// full-event dialog; confirming leads to the VIP screen.
		assertTrue(waitFor(() -> dialogSays("名额已满")));
		confirm();
		assertEquals(UpgradeVIPActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void replyLikeAndDeleteOwnComment() {
		signIn(USER);
		FunctionDetailActivity a = detail("101");
		ListView comments = a.findViewById(R.id.comment_list);
		assertTrue(waitFor(() -> comments.getChildCount() == 1));
		// reply
		row(comments, "几点集合？").findViewById(R.id.comment_ico).performClick();
		((EditText) a.findViewById(R.id.et_message)).setText("好的，七点见");
		click(a, R.id.tv_send);
		assertTrue(waitFor(() -> texts(comments).contains("小明:\n好的，七点见")));
		// The stored reply points at comment 301 through `parent_id`, which is how it ends up
		// nested in that row.
		assertEquals("301", find("comments", "content", "好的，七点见").get("parent_id").getAsString());
		// like
		row(comments, "几点集合？").findViewById(R.id.comment_praise).performClick();
		// The like count moves to 2, and the server records uid "1" among the comment's diggers.
		assertTrue(waitFor(() -> "2".contentEquals(((TextView) row(comments, "几点集合？").findViewById(R.id.comment_praise_number)).getText())));
		assertTrue(find("comments", "comment_id", "301").get("diggers").toString().contains("\"1\""));
		// delete own
		row(comments, "几点集合？").findViewById(R.id.comment_shanchu).performClick();
		// The delete confirmation is asked before any request, so no wait is needed; confirming
		// sends the delete.
		assertTrue(dialogSays("是否删除评论【几点集合？】"));
		confirm();
		assertTrue(waitFor(() -> dialogSays("删除评论成功")));
		// After the success dialog the list reloads with no rows, and `find` returns null for
		// comment 301.
		assertTrue(waitFor(() -> comments.getChildCount() == 0));
		assertEquals(null, find("comments", "comment_id", "301"));
	}

	@Test
	public void reportSomeoneElsesComment() {
		signIn(EXPERT);
		FunctionDetailActivity a = detail("101");
		ListView comments = a.findViewById(R.id.comment_list);
		assertTrue(waitFor(() -> comments.getChildCount() == 1));
		View item = row(comments, "几点集合？");
		// The delete button is hidden on comments the signed-in user did not write; report is
		// offered instead.
		assertEquals(View.GONE, item.findViewById(R.id.comment_shanchu).getVisibility());
		item.findViewById(R.id.comment_tucao).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.et_tucao)).setText("广告");
		// The report box is the latest alert dialog, so `confirm` presses its positive button and
		// submits the typed text.
		confirm();
		assertTrue(waitFor(() -> dialogSays("吐槽成功")));
		// The server records the reporter's uid (the expert, "2") with the typed content.
		JsonObject report = StubServer.data().getAsJsonArray("reports").get(0).getAsJsonObject();
		assertEquals("2", report.get("uid").getAsString());
		assertEquals("广告", report.get("content").getAsString());
	}

	@Test
	public void emptyCommentIsRefused() {
		signIn(USER);
		FunctionDetailActivity b = detail("101");
		click(b, R.id.my_comment_text);
		click(b, R.id.tv_send);
		// An empty comment is refused locally: the dialog is up right after the click, with no
		// wait.
		assertTrue(dialogSays("评论内容不能为空"));
	}

	/** A request to the stand-in server as the given user, outside the app (to set up its state). */
	static void serverCall(String uid, String query) throws Exception {
		// Sends a GET with the query as given. The cookie carries a session StubServer issues for
		// `uid`, so the server acts as that user. The body must contain "ret":"0", else the test
		// fails before the app is touched.
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/iapi.php?" + query).openConnection();
		c.setRequestProperty("Cookie", "PHPSESSID=" + StubServer.sessionFor(uid));
		assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"ret\":\"0\""));
	}
}

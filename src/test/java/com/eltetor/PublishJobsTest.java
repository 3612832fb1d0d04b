/*
 * Robolectric tests for publishing an event and listing published events against StubServer. Form
 * tests drive the form through fillForm (name, tag, pay type, money, count, place via
 * NearlyActivity, one photo through the crop screen) and pickTime, then build PreviewActivity from
 * the intent the form started for a result; the other preview tests build it directly from
 * previewIntent. Url.imageurls is static and grows as photos upload, so it is cleared before each
 * test, and addPhoto both clicks at its size and waits for it to reach 1. clickDialog taps and
 * resets dialogs so each later check sees only the next message.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.eltetor.bean.AddressInfo;
import com.eltetor.config.Url;
import com.eltetor.tool.Constants;
import com.eltetor.ui.InviteFriendsActivity;
import com.eltetor.ui.MyReleaseActivity;
import com.eltetor.ui.PreviewActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.AgencyApprovaActivity;
import com.eltetor.ui.my.RechargeActivity;
import com.eltetor.ui.my.ReleaseActivityForMy;
import com.eltetor.ui.place.MapActivity;
import com.eltetor.ui.place.NearlyActivity;
import com.eltetor.view.shearrectangle.ClipImageActivity1;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Publish an event (form, place, photos, friends, preview), and list my published events. */
public class PublishJobsTest extends AppTestBase {

	@Before
	public void clearPhotos() {
		// Url.imageurls is a static list shared across tests; a photo left by an earlier test
		// would move addPhoto's click position and keep its wait for size 1 from holding.
		Url.imageurls.clear();
	}

	/** Release button → form → preview → event/create_event; 50 diamonds × 3 people are paid from the balance. */
	@Test
	public void publishPaidEventFromReleaseButton() {
		// The preview total is 50 × 3 = 150, shown as "150.0", and after publishing the first
		// user's stored money is 350, which is 150 below the 500 the my tab shows for this user.
		loginAs(USER);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.release).performClick();
		// peek leaves the intent queued. The form here is com.eltetor.ui.MyReleaseActivity, while
		// the list opened later is com.eltetor.ui.my.MyReleaseActivity, which is why that one is
		// always written with its full name.
		Intent next = shadowOf(main).peekNextStartedActivity();
		assertEquals(MyReleaseActivity.class.getName(), next.getComponent().getClassName());
		MyReleaseActivity form = Robolectric.buildActivity(MyReleaseActivity.class, next).setup().get();
		fillForm(form, "兼职帮忙日", R.id.iv_release_choulao, "50", "3");
		pickTime(form, R.id.tv_release_begintime, 9);
		pickTime(form, R.id.tv_release_endtime, 18);
		form.findViewById(R.id.release).performClick();

		// The preview is built from the request the form started for a result, so it carries
		// exactly the extras the form produced.
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, startedForResult(form, PreviewActivity.class)).setup().get();
		assertEquals("150.0", text(preview, R.id.perview_money));
		preview.findViewById(R.id.perview_bt).performClick();
		// After the success dialog's button is tapped the preview starts the published-events
		// list.
		assertEquals("发布成功", shadowOf(clickDialog()).getMessage().toString());
		Intent mine = shadowOf(preview).peekNextStartedActivity();
		assertEquals(com.eltetor.ui.my.MyReleaseActivity.class.getName(), mine.getComponent().getClassName());

		JsonObject data = StubServer.data();
		JsonArray events = data.getAsJsonArray("events");
		// The new event is the last one in the array; its single image matches the one photo
		// addPhoto uploaded.
		JsonObject event = events.get(events.size() - 1).getAsJsonObject();
		assertEquals("兼职帮忙日", event.get("title").getAsString());
		assertEquals("1", event.get("event_is_pay").getAsString());
		assertEquals(1, event.getAsJsonArray("images").size());
		assertEquals("350", data.getAsJsonArray("users").get(0).getAsJsonObject().get("user_money").getAsString());
		com.eltetor.ui.my.MyReleaseActivity list = Robolectric.buildActivity(com.eltetor.ui.my.MyReleaseActivity.class, mine).setup().get();
		assertTrue(waitFor(() -> texts(list.getWindow().getDecorView()).contains("兼职帮忙日")));
		assertFalse(cleartext().contains("topic/myeventlist"));
	}

	/** The form refuses missing fields (no times picked), an end before the start and a paid event without money. */
	@Test
	public void formRefusesIncompleteOrWrongEvent() {
		loginAs(USER);
		MyReleaseActivity form = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
		// No times are picked yet, so the first release is refused as incomplete; then 18:00 to
		// 9:00 is refused as ending before it starts.
		fillForm(form, "派对之夜", R.id.iv_release_xianxia, "80", "10");
		form.findViewById(R.id.release).performClick();
		assertEquals("请填写完整信息", shadowOf(clickDialog()).getMessage().toString());
		pickTime(form, R.id.tv_release_begintime, 18);
		pickTime(form, R.id.tv_release_endtime, 9);
		form.findViewById(R.id.release).performClick();
		assertEquals("结束时间不能小于开始时间", shadowOf(clickDialog()).getMessage().toString());
		// With the end moved to 23:00 and the money emptied, the paid event is refused for lacking
		// money, and the next started screen must not be the preview.
		pickTime(form, R.id.tv_release_endtime, 23);
		((EditText) form.findViewById(R.id.et_release_feiyong)).setText("");
		form.findViewById(R.id.release).performClick();
		assertEquals("请填写金额", shadowOf(clickDialog()).getMessage().toString());
		assertNotEquals(PreviewActivity.class.getName(), shadowOf(form).peekNextStartedActivity().getComponent().getClassName());
		((EditText) form.findViewById(R.id.tv_release_count)).setText("");
		// With the count emptied, one tap on the plus button shows "1".
		form.findViewById(R.id.iv_release_jia).performClick();
		assertEquals("1", text(form, R.id.tv_release_count));
	}

	/** The preview's diamond total: money × people, taken from the balance when the switch is on. */
	@Test
	public void previewDiamondTotalWithAndWithoutBalance() {
		loginAs(USER);
		// 40 × 5 = 200; with the balance switch "yes" the whole 200 is taken from the balance and
		// nothing is left to pay, while an empty switch leaves all 200 to pay and shows "0.00"
		// from the balance.
		PreviewActivity withBalance = Robolectric.buildActivity(PreviewActivity.class, previewIntent("2", "40", "5", "yes")).setup().get();
		assertEquals("200.0", text(withBalance, R.id.perview_money));
		assertEquals("200.0", text(withBalance, R.id.tv_preview_zuanbi));
		assertEquals("0.0", text(withBalance, R.id.perview_money_pre));
		PreviewActivity without = Robolectric.buildActivity(PreviewActivity.class, previewIntent("2", "40", "5", "")).setup().get();
		assertEquals("0.00", text(without, R.id.tv_preview_zuanbi));
		assertEquals("200.0", text(without, R.id.perview_money_pre));
	}

	/** 150 diamonds needed, 100 held: the preview offers recharge and publishes nothing. */
	@Test
	public void notEnoughDiamondsLeadsToRecharge() {
		loginAs(POOR_USER);
		// Publishing is checked by the event count staying the same.
		int before = StubServer.data().getAsJsonArray("events").size();
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, previewIntent("2", "50", "3", "yes")).setup().get();
		// 150 is needed and the remainder shown is 50, i.e. 150 minus the 100 this user holds.
		assertEquals("50.0", text(preview, R.id.perview_money_pre));
		preview.findViewById(R.id.perview_bt).performClick();
		assertEquals("钻石不足，是否充值？", shadowOf(clickDialog()).getMessage().toString());
		assertEquals(RechargeActivity.class.getName(), shadowOf(preview).peekNextStartedActivity().getComponent().getClassName());
		assertEquals(before, StubServer.data().getAsJsonArray("events").size());
	}

	/** Code 3129 (one paid event already running): the preview leads to agency approval. */
	@Test
	public void secondPaidEventLeadsToAgencyApproval() {
		loginAs(POOR_USER);
		// payType "3" also makes previewIntent send tag_id "61"; the server's refusal offers
		// agency approval and the preview starts that screen after the tap.
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, previewIntent("3", "30", "5", "yes")).setup().get();
		preview.findViewById(R.id.perview_bt).performClick();
		assertTrue(shadowOf(clickDialog()).getMessage().toString().contains("申请机构认证"));
		assertEquals(AgencyApprovaActivity.class.getName(), shadowOf(preview).peekNextStartedActivity().getComponent().getClassName());
	}

	/** The place screen lists the located spot and places near it, searches a place, and its back button returns it. */
	@Test
	public void pickPlaceBySearchAndShowMap() {
		// No login here; the place screen needs none of the user record.
		MyReleaseActivity form = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
		form.findViewById(R.id.ll_release_address).performClick();
		Intent req = startedForResult(form, NearlyActivity.class);
		NearlyActivity near = Robolectric.buildActivity(NearlyActivity.class, req).setup().get();
		ListView list = (ListView) near.findViewById(R.id.list_view_nearly_activity);
		// Waits until the located list has more than one entry and entry 1 is a place whose name
		// ends in "广场".
		assertTrue(waitFor(() -> list.getCount() > 1 && place(list, 1).getName().endsWith("广场")));
		// Url.CityName is static and no @Before resets it, so this value stays set for later tests
		// in the same run.
		Url.CityName = "上海市"; // the city chosen on the home tab bounds the search
		EditText search = (EditText) near.findViewById(R.id.et_search);
		search.setText("人民广场");
		// The search runs on the IME search action, not on each keystroke; the list must then
		// start with the searched place.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(waitFor(() -> list.getCount() > 0 && place(list, 0).getName().equals("人民广场")));
		near.findViewById(R.id.back_nearly_activity).performClick();
		// The back button sets the result; lat and lng come back as strings, and the form fills
		// its name and address rows from it.
		Intent place = shadowOf(near).getResultIntent();
		assertEquals("31.23276", place.getStringExtra("lat"));
		assertEquals("121.47598", place.getStringExtra("lng"));
		shadowOf(form).receiveResult(req, shadowOf(near).getResultCode(), place);
		assertEquals("人民广场", text(form, R.id.tv_release_address));
		assertEquals("上海市黄浦区人民大道", text(form, R.id.et_address_info));

		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		// The map container must hold exactly one child view after setup.
		assertEquals(1, ((ViewGroup) map.findViewById(R.id.map)).getChildCount());
	}

	/** Followed users in pages of 20, pull up for the next page, filter by name, pick two, hand them to the form. */
	@Test
	public void inviteFollowedFriendsWithPagingAndFilter() {
		loginAs("13800000006");
		MyReleaseActivity form = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
		form.findViewById(R.id.ll_release_call).performClick();
		Intent req = startedForResult(form, InviteFriendsActivity.class);
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, req).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) invite.findViewById(R.id.pull_refresh_list);
		ListView list = pull.getRefreshableView();
		// Idling 100 ms lets posted work on the main looper run before the first page is counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// 22 and then 23 are the adapter's counts as the list reports them, before and after the
		// next page loads.
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 22));
		list.setSelection(20); // scroll to the end, then pull up
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Drags the pull view upward from y 300 to -500, the pull-up gesture that loads the next
		// page.
		drag(pull, 300, -500);
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 23));
		// The follow count in the user record reads 21 afterward.
		assertEquals("21", Constants.userinfo.getFollow_count());

		// Position 1 is picked before filtering and position 1 again inside the filtered list of
		// 3; clearing the filter keeps both picks.
		list.performItemClick(null, 1, 0);
		EditText search = (EditText) invite.findViewById(R.id.invite_search);
		search.setText("小周");
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 3));
		list.performItemClick(null, 1, 0);
		search.setText("");
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 23));
		invite.findViewById(R.id.invite_determine).performClick();
		Intent picked = shadowOf(invite).getResultIntent();
		// The picked ids come back comma-joined with a trailing comma, and the form shows each
		// picked name after an "@".
		assertEquals("7,27,", picked.getStringExtra("link_member"));
		shadowOf(form).receiveResult(req, shadowOf(invite).getResultCode(), picked);
		assertEquals("@好友07 @小周", text(form, R.id.tv_release_linkmenber).trim());
	}

	/** My tab → 我发起的 lists my events; an expert's page opens 我发起的活动 for that user (from=darena). */
	@Test
	public void myPublishedEventsFromMyTabAndExpertPage() {
		loginAs(USER);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.my)).performClick();
		// Waits until the my tab's list_release row exists and is shown before clicking it.
		assertTrue(waitFor(() -> main.findViewById(R.id.list_release) != null && main.findViewById(R.id.list_release).isShown()));
		main.findViewById(R.id.list_release).performClick();
		Intent next = shadowOf(main).peekNextStartedActivity();
		assertEquals(ReleaseActivityForMy.class.getName(), next.getComponent().getClassName());
		ReleaseActivityForMy mine = Robolectric.buildActivity(ReleaseActivityForMy.class, next).setup().get();
		View list = mine.findViewById(R.id.release_for_my_list);
		assertTrue(waitFor(() -> texts(list).contains("读书分享会")));

		// An expert's list is opened for uid "2" with from=darena and an empty flag; its title
		// changes to "ta发起的活动".
		Intent darena = new Intent(RuntimeEnvironment.getApplication(), com.eltetor.ui.my.MyReleaseActivity.class)
				.putExtra("from", "darena").putExtra("flag", "").putExtra("uid", "2");
		com.eltetor.ui.my.MyReleaseActivity his = Robolectric.buildActivity(com.eltetor.ui.my.MyReleaseActivity.class, darena).setup().get();
		assertTrue(waitFor(() -> texts(his.findViewById(R.id.myrelease_list)).contains("周末外滩摄影")));
		assertEquals("ta发起的活动", text(his, R.id.release_title));
		// The user event list path may not appear in cleartext().
		assertFalse(cleartext().contains("public/usereventlist"));
	}

	// ---------------------------------------------------------------- helpers

	private static AddressInfo place(ListView list, int position) {
		// Throws ClassCastException if the item is not an AddressInfo; the position is counted as
		// getItemAtPosition counts it.
		return (AddressInfo) list.getItemAtPosition(position);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The extras the form hands to the preview (one uploaded photo). */
	private static Intent previewIntent(String payType, String money, String count, String balance) {
		// Builds preview extras without the form: fixed 2030 times and address, empty imageids and
		// one image URL; payType "3" picks tag_id "61" and any other value "51", and balance is
		// "yes" or "" for the switch.
		ArrayList<String> urls = new ArrayList<String>();
		urls.add("http://img.example/img/e101a.png");
		return new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("name", "周五聚会").putExtra("type", "2")
				.putExtra("tag_id", payType.equals("3") ? "61" : "51").putExtra("start_time", "2030-6-1 9:0").putExtra("end_time", "2030-6-1 18:0")
				.putExtra("address", "东方广场 北京市东城区东长安街1号").putExtra("content", "一起玩").putExtra("imageids", "")
				.putExtra("money", money).putExtra("call_num", count).putExtra("pay_money_type", payType)
				.putExtra("is_balance_pay", balance).putStringArrayListExtra("imageurls", urls);
	}

	/** The request the activity started for a result, checked to be the given screen. */
	private static Intent startedForResult(Activity a, Class<?> screen) {
		// Consumes the next request started for a result and fails unless it targets the given
		// screen.
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(screen.getName(), r.intent.getComponent().getClassName());
		return r.intent;
	}

	/** Waits for the latest message dialog (not the progress one), taps its first button and returns it. */
	private static AlertDialog clickDialog() {
		// Skips the progress dialog by its "加载中..." message and waits for the next one.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !"加载中...".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the button posted, such as starting the next screen, and reset keeps
		// the next call from finding this same dialog.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();
		return d;
	}

	/** Fills the form as a user does, all but the times: name, tag, pay type, money, count, place, one photo. */
	private static void fillForm(MyReleaseActivity form, String name, int payType, String money, String count) {
		GridView titles = (GridView) form.findViewById(R.id.gv_myrelease_tag_title);
		// Waits for the 4 tag titles to load before anything is chosen; title 1 and then its
		// content item 0 are picked.
		assertTrue(waitFor(() -> titles.getCount() == 4));
		((EditText) form.findViewById(R.id.release_name)).setText(name);
		titles.performItemClick(null, 1, 0);
		((GridView) form.findViewById(R.id.gv_myrelease_tag_content)).performItemClick(null, 0, 0);
		form.findViewById(payType).performClick();
		((EditText) form.findViewById(R.id.et_release_feiyong)).setText(money);
		((EditText) form.findViewById(R.id.tv_release_count)).setText(count);
		form.findViewById(R.id.ll_release_address).performClick();
		Intent req = startedForResult(form, NearlyActivity.class);
		NearlyActivity near = Robolectric.buildActivity(NearlyActivity.class, req).setup().get();
		ListView places = (ListView) near.findViewById(R.id.list_view_nearly_activity);
		assertTrue(waitFor(() -> places.getCount() > 1));
		// Place entry 1 is chosen and the place screen's own result code and intent are handed
		// back to the form.
		places.performItemClick(null, 1, 0);
		shadowOf(form).receiveResult(req, shadowOf(near).getResultCode(), shadowOf(near).getResultIntent());
		addPhoto(form);
	}

	/** Picks 2030-06-01 at the hour in the form's date-time popup. */
	private static void pickTime(Activity form, int id, int hour) {
		form.findViewById(id).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View v = pop.getContentView();
		((DatePicker) v.findViewById(R.id.datapiker_popwindow)).updateDate(2030, 5, 1);
		TimePicker tp = (TimePicker) v.findViewById(R.id.timepicker_popwindow);
		tp.setHour(hour);
		tp.setMinute(0);
		v.findViewById(R.id.tv_popwindow_enter).performClick();
	}

	/** Adds a photo from the album: pick, crop with ClipImageActivity1, upload. */
	private static void addPhoto(Activity form) {
		// Writes a 400×300 PNG to the form's cache folder as the album picture.
		File file = new File(form.getCacheDir(), "album.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		((GridView) form.findViewById(R.id.my_release_gridview)).performItemClick(null, Url.imageurls.size(), 0);
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册中选择");
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		Intent crop = startedForResult(form, ClipImageActivity1.class);
		ActivityController<ClipImageActivity1> clip = Robolectric.buildActivity(ClipImageActivity1.class, crop).setup();
		clip.get().findViewById(R.id.clip_ok).performClick();
		// The crop screen's own result code and intent are returned to the form, and the upload is
		// done when one URL is stored.
		shadowOf(form).receiveResult(crop, shadowOf(clip.get()).getResultCode(), shadowOf(clip.get()).getResultIntent());
		assertTrue(waitFor(() -> Url.imageurls.size() == 1));
	}

	private static boolean clickText(View v, String text) {
		// Depth-first search for a TextView with exactly this text; it returns performClick's
		// result, so a match without a click listener gives false and the search goes on through
		// the remaining siblings.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickText(((ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** A finger drag on the view from y0 to y1 (a pull). */
	private static void drag(View v, float y0, float y1) {
		// Sends down, 40 moves 10 ms apart and up at 500 ms, all at x 100; from 300 to -500 each
		// move goes 20 px up.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
		for (int i = 1; i <= 40; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 40, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, y1, 0));
	}
}

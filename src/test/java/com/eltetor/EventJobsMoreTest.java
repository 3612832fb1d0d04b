/*
 * Robolectric tests of the event flows against the stub backend. They cover collecting, sharing
 * and liking on the event detail, posting a show with three photos, the organiser's approval of
 * shows and applicants, the applicants list, the month calendar and nearby events. The tall screen
 * qualifier gets more list rows laid out as child views, since texts() only walks children that
 * exist. Static helpers create a picture file, click by visible text, run a whole pick, crop and
 * upload round, read an applicant's state, tap a calendar day and tell when month loads have
 * finished; the other helpers come from EventJobsTest.
 */
package com.eltetor;

import static com.eltetor.EventJobsTest.click;
import static com.eltetor.EventJobsTest.detail;
import static com.eltetor.EventJobsTest.dialogSays;
import static com.eltetor.EventJobsTest.find;
import static com.eltetor.EventJobsTest.next;
import static com.eltetor.EventJobsTest.row;
import static com.eltetor.EventJobsTest.serverCall;
import static com.eltetor.EventJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.tool.Constants;
import com.eltetor.tool.datepicker.MonthDateView;
import com.eltetor.ui.function.ApplyPeopleActivity;
import com.eltetor.ui.function.ApplyPeopleActivity1;
import com.eltetor.ui.function.CalendarActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.function.MyShowActivity;
import com.eltetor.ui.nearby.NearByActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.view.shear.ClipImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Collect, like and share; event shows; applicants; the calendar; nearby events. */
@Config(qualifiers = "w360dp-h2400dp")
public class EventJobsMoreTest extends AppTestBase {

	@Test
	public void collectAndShareAnEvent() {
		signIn(USER);
		FunctionDetailActivity a = detail("103");
		click(a, R.id.function_collect_layout);
		// Collecting raises the user's count from 1 to 2 and adds "1" to the event's stored
		// collectors; the second tap undoes both.
		assertTrue(waitFor(() -> "2".equals(Constants.userinfo.getCollect_event_count())));
		assertTrue(find("events", "eid", "103").get("collectors").toString().contains("\"1\""));
		click(a, R.id.function_collect_layout);
		assertTrue(waitFor(() -> "1".equals(Constants.userinfo.getCollect_event_count())));
		assertFalse(find("events", "eid", "103").get("collectors").toString().contains("\"1\""));
		click(a, R.id.share);
		// The share popup is read from the application shadow; choosing a target reports success
		// and closes it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.share_weixin).performClick();
		assertTrue(waitFor(() -> "分享成功".equals(lastToast())));
		assertFalse(popup.isShowing());
	}

	@Test
	public void likeAShowOfTheEvent() {
		signIn(EXPERT);
		FunctionDetailActivity a = detail("105");
		ListView shows = a.findViewById(R.id.logineventshow_list);
		// Waits for the single show row to appear before clicking inside it.
		assertTrue(waitFor(() -> shows.getChildCount() == 1));
		row(shows, "这次分享会很棒！").findViewById(R.id.applyeventshow_praise).performClick();
		// The row is looked up again after the reply, since the list may rebuild its rows.
		assertTrue(waitFor(() -> "2".contentEquals(((TextView) row(shows, "这次分享会很棒！").findViewById(R.id.applyeventshow_praise_number)).getText())));
		assertTrue(find("shows", "tid", "201").get("diggers").toString().contains("\"2\""));
	}

	/** A picture on the device, as the album or the camera leaves it. */
	static File picture(File file) throws Exception {
		// Writes an 80x60 PNG at the path, creating its folders, so the picker or camera result
		// points at a real image.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static void clickText(View root, String text) {
		// On a text match it climbs to the nearest ancestor with a click listener and clicks that,
		// so a label inside a clickable row or menu item works; every match below root is clicked.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			View v = root;
			while (!v.hasOnClickListeners()) v = (View) v.getParent();
			v.performClick();
			return;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
		}
	}

	/** Picks a photo for a slot (album or camera), crops it and waits for its upload. */
	static void addPhoto(MyShowActivity show, int slot, boolean camera, int uploaded) throws Exception {
		// Kept so the test can later tell that the slot's image has been replaced.
		Drawable empty = ((ImageView) show.findViewById(slot)).getDrawable();
		show.findViewById(slot).performClick();
		// The slot opens a choice sheet, which is the latest dialog.
		Dialog sheet = ShadowDialog.getLatestDialog();
		clickText(sheet.getWindow().getDecorView(), camera ? "用相机拍摄" : "去相册中选择");
		Intent pick = shadowOf(show).getNextStartedActivityForResult().intent;
		Intent result = null;
		if (camera) {
			// Camera result: the picture is written where EXTRA_OUTPUT asked, and no data intent
			// is returned.
			picture(new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		} else {
			// Album result: the data intent carries the file's Uri.
			result = new Intent().setData(Uri.fromFile(picture(new File(show.getCacheDir(), "album" + slot + ".png"))));
		}
		shadowOf(show).receiveResult(pick, Activity.RESULT_OK, result);
		ClipImageActivity clip = next(show, ClipImageActivity.class);
		clip.findViewById(R.id.clip_ok).performClick();
		// The crop screen's result intent is fed back to the show screen as its second activity
		// result.
		shadowOf(show).receiveResult(shadowOf(show).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
		// uploaded is the total count of stored images, so the caller passes 1, 2 and 3 for
		// successive photos.
		assertTrue(waitFor(() -> StubServer.data().getAsJsonArray("images").size() == uploaded
				&& ((ImageView) show.findViewById(slot)).getDrawable() != empty));
	}

	@Test
	public void postAShowWithThreePhotosAndViewIt() throws Exception {
		signIn(USER);
		FunctionDetailActivity a = detail("102");
		click(a, R.id.camera_bt);
		MyShowActivity show = next(a, MyShowActivity.class);
		addPhoto(show, R.id.myshow_1, false, 1);
		show.findViewById(R.id.myshow_release).performClick();
		// With only one photo, release is refused at once, before any request.
		assertEquals("请上传至少三张图片!!!", lastToast());
		addPhoto(show, R.id.myshow_2, true, 2);
		addPhoto(show, R.id.myshow_3, false, 3);
		((EditText) show.findViewById(R.id.my_say)).setText("乐队太棒了");
		show.findViewById(R.id.myshow_release).performClick();
		assertTrue(waitFor(show::isFinishing));
		assertEquals(3, find("shows", "content", "乐队太棒了").getAsJsonArray("images").size());
		// A new show is stored with check_status "0", waiting for the organiser.
		assertEquals("0", find("shows", "content", "乐队太棒了").get("check_status").getAsString());
		// back on the detail, the new show waits for the organiser
		shadowOf(a).receiveResult(new Intent(a, MyShowActivity.class), Activity.RESULT_OK, null);
		// The RESULT_OK delivered just above makes the detail reload its shows.
		ListView shows = a.findViewById(R.id.logineventshow_list);
		assertTrue(waitFor(() -> texts(shows).contains("乐队太棒了")));
		View mine = row(shows, "乐队太棒了");
		assertTrue(texts(mine).contains("待审核"));
		AdapterView<?> grid = mine.findViewById(R.id.applyeventshow_gridview);
		// Position 1 is the second image, so the pager's indicator reads 2/3.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		ImagePagerActivity pager = next(a, ImagePagerActivity.class);
		assertEquals("2/3", ((TextView) pager.findViewById(R.id.image_pager_indicator)).getText().toString());
	}

	@Test
	public void organiserLikesApprovesAndRefusesShows() throws Exception {
		// Adds a second show to event 102 as user 1 on the server before the organiser signs in.
		serverCall("1", "mod=topic&code=addeventshow&eid=102&content=" + java.net.URLEncoder.encode("第二条活动秀", "UTF-8"));
		signIn("13800000004");
		FunctionDetailActivity a = detail("102");
		ListView shows = a.findViewById(R.id.logineventshow_list);
		assertTrue(waitFor(() -> shows.getChildCount() == 2));
		View newer = row(shows, "第二条活动秀");
		newer.findViewById(R.id.ll_praise).performClick();
		assertTrue(waitFor(() -> "1".contentEquals(((TextView) row(shows, "第二条活动秀").findViewById(R.id.eventshow_praise_number)).getText())));
		// Only the liked row's count changed.
		assertEquals("0", ((TextView) row(shows, "现场气氛太好了").findViewById(R.id.eventshow_praise_number)).getText().toString());
		row(shows, "第二条活动秀").findViewById(R.id.loginevent_comment_bt).performClick();
		row(shows, "第二条活动秀").findViewById(R.id.eventshow_yes).performClick();
		// Approving removes the pending mark from that row only and stores check_status "1".
		assertTrue(waitFor(() -> !texts(row(shows, "第二条活动秀")).contains("待审核")));
		assertTrue(texts(row(shows, "现场气氛太好了")).contains("待审核"));
		assertEquals("1", find("shows", "content", "第二条活动秀").get("check_status").getAsString());
		// refusing asks for a reason
		row(shows, "现场气氛太好了").findViewById(R.id.eventshow_no).performClick();
		Dialog reason = ShadowDialog.getLatestDialog();
		// Confirming with an empty reason only shows the prompt, so the refuse dialog is opened
		// again.
		reason.findViewById(R.id.tv_entry).performClick();
		assertTrue(dialogSays("请输入拒绝理由"));
		row(shows, "现场气氛太好了").findViewById(R.id.eventshow_no).performClick();
		reason = ShadowDialog.getLatestDialog();
		((EditText) reason.findViewById(R.id.et_reason)).setText("与活动无关");
		reason.findViewById(R.id.tv_entry).performClick();
		// The refusal stores check_status "2" and the reason text on show 202.
		assertTrue(waitFor(() -> "2".equals(find("shows", "tid", "202").get("check_status").getAsString())));
		assertEquals("与活动无关", find("shows", "tid", "202").get("reason").getAsString());
		assertTrue(waitFor(() -> !texts(row(shows, "现场气氛太好了")).contains("待审核")));
	}

	@Test
	public void applicantsListForVisitors() {
		FunctionDetailActivity a = detail("101");
		assertTrue(waitFor(() -> ((AdapterView<?>) a.findViewById(R.id.functiondection_apply_people)).getAdapter().getCount() == 1));
		click(a, R.id.all_apply_people);
		ApplyPeopleActivity list = next(a, ApplyPeopleActivity.class);
		assertTrue(waitFor(() -> texts(list.findViewById(R.id.applypeople_list)).contains("吃货小美")));
	}

	@Test
	public void organiserAgreesOneAndRefusesSeveral() throws Exception {
		// Users 2 and 4 apply to event 104 through the server, which with the applicant already
		// stored gives three.
		serverCall("2", "mod=topic&code=eventadd&eid=104&remarks=");
		serverCall("4", "mod=topic&code=eventadd&eid=104&remarks=");
		signIn(POOR_USER);
		FunctionDetailActivity a = detail("104");
		assertTrue(waitFor(() -> ((AdapterView<?>) a.findViewById(R.id.functiondection_apply_people)).getAdapter().getCount() == 3));
		click(a, R.id.rl_apply_people);
		ApplyPeopleActivity1 manage = next(a, ApplyPeopleActivity1.class);
		ListView list = manage.findViewById(R.id.applypeople_list);
		// swipe menu of one row: 同意
		clickText(row(list, "小明"), "同意");
		// Agreeing stores check "1" for that applicant.
		assertTrue(waitFor(() -> texts(row(list, "小明")).contains("已同意")));
		assertEquals("1", applicant("104", "1"));
		// several at once
		manage.findViewById(R.id.edit_apply).performClick();
		manage.findViewById(R.id.tv_refuse).performClick();
		// Refusing in edit mode with nothing ticked only shows the prompt.
		assertTrue(dialogSays("请选择用户"));
		row(list, "摄影师阿杰").findViewById(R.id.apply_check_box).performClick();
		row(list, "星光文化").findViewById(R.id.apply_check_box).performClick();
		manage.findViewById(R.id.tv_refuse).performClick();
		assertTrue(waitFor(() -> texts(row(list, "星光文化")).contains("已拒绝") && texts(row(list, "摄影师阿杰")).contains("已拒绝")));
		// Refused applicants are stored with check "-1".
		assertEquals("-1", applicant("104", "2"));
		assertEquals("-1", applicant("104", "4"));
	}

	/**
	 * Returns the check value of the applicant with this uid on the stored event, or null when
	 * there is none.
	 */
	static String applicant(String eid, String uid) {
		for (com.google.gson.JsonElement e : find("events", "eid", eid).getAsJsonArray("applicants")) {
			if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject().get("check").getAsString();
		}
		return null;
	}

	/** Taps a day cell of the month view. */
	static void tapDay(MonthDateView view, int day) {
		// Assumes a Sunday-first grid of equal cells: index is the day's slot after counting the
		// blanks before day 1, and rows is how many weeks the month spans. For a 31-day month
		// starting on Wednesday there are 3 blanks, so day 10 is index 12 (row 1, column 5), and
		// there are (3 + 31 + 6) / 7 = 5 rows; the tap lands at the centre of that cell.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		int index = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
		int rows = (c.get(Calendar.DAY_OF_WEEK) - 1 + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
		float x = (index % 7 + 0.5f) * view.getWidth() / 7, y = (index / 7 + 0.5f) * view.getHeight() / rows;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form a tap there.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The screen's first n month loads (one progress dialog each) have been shown and closed again. */
	static boolean loaded(int n) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// True when at least n progress dialogs have appeared and none is still showing.
		return shown.size() >= n && shown.stream().noneMatch(Dialog::isShowing);
	}

	@Test
	public void calendarMonthsDaysAndADaysEvents() {
		CalendarActivity cal = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		ListView list = cal.findViewById(R.id.calendar_function_list);
		MonthDateView month = cal.findViewById(R.id.monthDateView);
		TextView title = cal.findViewById(R.id.date_text);
		Calendar now = Calendar.getInstance();
		// The title text the calendar shows for the current month.
		String thisMonth = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
		assertTrue(waitFor(() -> texts(list).contains("星光音乐派对") && loaded(1)));
		assertEquals(thisMonth, title.getText().toString());
		// a day without events
		int today = now.get(Calendar.DAY_OF_MONTH);
		// Day 1 or 28 stays clear of the seeded events three days ago and tomorrow: if today is
		// the 20th, day 1 is tapped; if it is the 5th, day 28 is tapped.
		tapDay(month, today > 14 ? 1 : 28);
		assertEquals("您所选日期没有活动", ShadowToast.getTextOfLatestToast());
		// next month and back
		cal.findViewById(R.id.iv_right).performClick();
		Calendar later = Calendar.getInstance();
		later.add(Calendar.MONTH, 1);
		assertEquals(later.get(Calendar.YEAR) + "年" + (later.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
		// Each month change starts one more load, hence loaded(2) here and loaded(3) after going
		// back.
		assertTrue(waitFor(() -> loaded(2)));
		cal.findViewById(R.id.iv_left).performClick();
		assertEquals(thisMonth, title.getText().toString());
		assertTrue(waitFor(() -> loaded(3)));
		// a day with events: 读书分享会 was three days ago, 私房菜组局 is tomorrow
		boolean back = today >= 4;
		// Three days back stays inside this month only from the 4th onward; before that,
		// tomorrow's event is used.
		tapDay(month, back ? today - 3 : today + 1);
		String expected = back ? "读书分享会" : "私房菜组局";
		assertTrue(waitFor(() -> texts(list).contains(expected)));
	}

	@Test
	public void nearbyEventsOfTheCity() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearByActivity.class)
				.putExtra("addrStr", "上海市黄浦区南京东路").putExtra("cityname", "上海市");
		NearByActivity near = Robolectric.buildActivity(NearByActivity.class, intent).setup().get();
		// The address comes in as an extra and is shown as given.
		assertEquals("上海市黄浦区南京东路", ((TextView) near.findViewById(R.id.nearby_address)).getText().toString());
		View list = near.findViewById(R.id.nearby_list);
		assertTrue(waitFor(() -> texts(list).contains("私房菜组局") && texts(list).contains("周末外滩摄影")));
		ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list).getRefreshableView();
		View item = row(rows, "私房菜组局");
		assertEquals("60.00", ((TextView) item.findViewById(R.id.earnpush_howmuch)).getText().toString());
		// The adapter position is the child's index plus the first visible position.
		rows.performItemClick(item, rows.indexOfChild(item) + rows.getFirstVisiblePosition(), 0);
		Intent open = shadowOf(near).getNextStartedActivity();
		assertEquals(FunctionDetailActivity.class.getName(), open.getComponent().getClassName());
		// The opened detail gets the event's id as the eid extra.
		assertEquals("104", open.getStringExtra("eid"));
	}
}

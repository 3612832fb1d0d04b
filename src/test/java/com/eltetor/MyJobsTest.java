/*
 * Robolectric tests that drive the launcher's my tab and the screens it opens against StubServer,
 * then check both the views and the records in StubServer.data(). Each test logs in first, builds
 * activities with Robolectric.buildActivity(...).setup(), taps views, and polls with waitFor
 * because server replies can land after a click returns. A screen started by a click is read from
 * the caller's shadow, built as its own activity, and its result is handed back with
 * receiveResult, so each hand-off must be read before the next click queues another intent. Static
 * helpers locate the my fragment's view, read seeded users and photo counts, tap action-sheet
 * items, lay grids out to reach rows, write small PNG files and run the crop screen.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetor.tool.Constants;
import com.eltetor.ui.MyFragment;
import com.eltetor.ui.MyReleaseActivity;
import com.eltetor.ui.darena.ApplicationDarenaActivity;
import com.eltetor.ui.function.CalendarActivity;
import com.eltetor.ui.function.EventShowActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.main.SignInActivity;
import com.eltetor.ui.nearby.NearByActivity;
import com.eltetor.ui.my.AgencyApprovaActivity;
import com.eltetor.ui.my.CollectActivity;
import com.eltetor.ui.my.MyAttentionActivity;
import com.eltetor.ui.my.MyJoinActivity;
import com.eltetor.ui.my.MyPersonalShowActivity;
import com.eltetor.ui.my.PersonalInformationActivity1;
import com.eltetor.ui.my.RechargeActivity;
import com.eltetor.ui.my.ReleaseActivityForMy;
import com.eltetor.ui.my.BalanceWithdrawlsActivity;
import com.eltetor.ui.my.UpgradeVIPActivity;
import com.eltetor.ui.my.WithdrawActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.ui.set.LoveActivity;
import com.eltetor.ui.set.MyNameActivity;
import com.eltetor.ui.set.NicknameActivity;
import com.eltetor.ui.set.SetActivity;
import com.eltetor.ui.set.SpecialityAvctivity;
import com.eltetor.view.shear.ClipImageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The my tab, the photo wall, the daily sign-in and the personal information editors. */
public class MyJobsTest extends AppTestBase {

	/** The launcher on the my tab, logged in, with the user record shown. */
	private static ActivityController<MainActivity> myTab(String phone) {
		loginAs(phone);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", "0")).setup();
		// Polls until a MyFragment exists and its name field equals the nickname in
		// Constants.userinfo, so every caller starts from a tab already filled with the user
		// record; a false result fails the test here rather than in a later lookup.
		assertTrue(waitFor(() -> my(c.get()) != null && text(my(c.get()), R.id.my_name).equals(Constants.userinfo.getNickname())));
		return c;
	}

	private static View my(MainActivity main) {
		// Returns the root view of the first MyFragment among the support manager's current
		// fragments, or null while none is added yet, which is the case the wait in myTab checks
		// for.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyFragment) {
				return f.getView();
			}
		}
		return null;
	}

	private static String text(View root, int id) {
		// The id must name a TextView or a subclass such as EditText under root; an absent id
		// throws NullPointerException and any other view type throws ClassCastException.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The server's record of a seeded user. */
	private static JsonObject user(String uid) {
		// Linear scan of the "users" array matching uid as a string; null when no seeded user has
		// that uid, so a wrong uid fails at the later get call.
		for (JsonElement u : StubServer.data().getAsJsonArray("users")) {
			if (u.getAsJsonObject().get("uid").getAsString().equals(uid)) {
				return u.getAsJsonObject();
			}
		}
		return null;
	}

	private static int photos(String uid) {
		// Counts entries in "photos" whose uid equals the argument, e.g. three rows for "1" and
		// one for "2" make photos("1") return 3.
		int n = 0;
		for (JsonElement p : StubServer.data().getAsJsonArray("photos")) {
			n += p.getAsJsonObject().get("uid").getAsString().equals(uid) ? 1 : 0;
		}
		return n;
	}

	private static String dialogMessage() {
		// Null when no alert dialog has been shown; a dialog without a message becomes the string
		// "null", which never equals any expected message.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** Taps the entry with this text in the latest action sheet. */
	private static void pickSheetItem(String label) {
		// The sheet is taken as the first child of the latest dialog's content frame, and every
		// child of it is assumed to be a TextView; labels must match exactly.
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ViewGroup sheet = (ViewGroup) content.getChildAt(0);
		for (int i = 0; i < sheet.getChildCount(); i++) {
			if (((TextView) sheet.getChildAt(i)).getText().toString().equals(label)) {
				sheet.getChildAt(i).performClick();
				return;
			}
		}
		// A missing label fails loudly instead of silently tapping nothing.
		throw new AssertionError("no sheet item " + label);
	}

	/** A row of a list or grid, after laying the screen out. */
	private static View row(AdapterView<?> list, int position) {
		View root = list.getRootView();
		// Measuring and laying out the whole window at 480×1600 makes the adapter view create its
		// child rows; without this pass getChildAt would find no rows to return.
		root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 1600);
		// Children are indexed from the first visible position, so position 0 maps to child 0 only
		// while the list is at its top; a row outside the laid-out area gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static File picture(File file) throws Exception {
		// Parent folders are created first so a path such as the camera's output location can be
		// written; the 80×60 PNG gives pick and capture results a real image file.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Crops in ClipImageActivity as the screen that started it asked, and hands the result back. */
	private static void crop(Activity caller) {
		// Must run right after the caller received its pick or capture result, because it consumes
		// the next started intent and asserts it targets ClipImageActivity.
		Intent clipIntent = shadowOf(caller).getNextStartedActivity();
		assertEquals(ClipImageActivity.class.getName(), clipIntent.getComponent().getClassName());
		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
		clip.findViewById(R.id.clip_ok).performClick();
		// The "crop_image" extra must name an existing file before the result is handed back to
		// the caller as RESULT_OK.
		assertTrue(new File(shadowOf(clip).getResultIntent().getStringExtra("crop_image")).isFile());
		shadowOf(caller).receiveResult(clipIntent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
	}

	/** Waits until the queued AsyncTasks (the level bar, the reload after an upload) have run and posted back. */
	private static void settle() {
		AtomicBoolean done = new AtomicBoolean();
		// SERIAL_EXECUTOR runs its tasks one at a time in submission order, so this marker runs
		// only after every task queued before it has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		assertTrue(waitFor(done::get));
	}

	@Test
	public void myTabShowsUserRecordAndOpensEveryEntry() {
		MainActivity main = myTab(USER).get();
		View v = my(main);
		// Each expected string below is the seeded record for USER as the tab renders it, e.g. 500
		// for money and 2 for follows; changing the seed changes these values.
		assertEquals("Lv3", text(v, R.id.iv_vip_lv));
		assertEquals("未开通", text(v, R.id.tv_vip_names));
		// A positive height shows the name view was laid out during setup, not merely filled with
		// text.
		assertTrue(v.findViewById(R.id.my_name).getHeight() > 0);
		assertEquals("已认证", text(v, R.id.validate_idcard));
		assertEquals("2", text(v, R.id.follow_count));
		assertEquals("1", text(v, R.id.collect_event_count));
		assertEquals("2", text(v, R.id.join_event_count));
		assertEquals("1", text(v, R.id.post_event_count));
		assertEquals("500", text(v, R.id.money));
		assertEquals("200", text(v, R.id.tv_tixian_my));
		// the figure and the 可提现 group are only as wide as their text, so the middle of the 钻币 row opens recharge
		int row = v.findViewById(R.id.list_account).getWidth();
		assertTrue(v.findViewById(R.id.money).getWidth() < row / 4);
		assertTrue(v.findViewById(R.id.ll_tixian_my).getWidth() < row / 4);
		// ids and screens are parallel arrays of 17 entries; the click on ids[i] must start
		// screens[i], and money and list_account lead to different screens.
		int[] ids = { R.id.myhead, R.id.my_set, R.id.list_attention, R.id.list_collect, R.id.list_join, R.id.rl_sign,
				R.id.vip_grade_name, R.id.list_account, R.id.ll_tixian_my, R.id.list_institution, R.id.list_nearby, R.id.list_rili,
				R.id.list_release, R.id.my_release, R.id.my_join, R.id.for_daren, R.id.money };
		Class<?>[] screens = { PersonalInformationActivity1.class, SetActivity.class, MyAttentionActivity.class,
				CollectActivity.class, MyJoinActivity.class, SignInActivity.class, UpgradeVIPActivity.class,
				RechargeActivity.class, WithdrawActivity.class, AgencyApprovaActivity.class, NearByActivity.class,
				CalendarActivity.class, ReleaseActivityForMy.class, MyReleaseActivity.class, EventShowActivity.class,
				ApplicationDarenaActivity.class, BalanceWithdrawlsActivity.class };
		for (int i = 0; i < ids.length; i++) {
			v.findViewById(ids[i]).performClick();
			// getNextStartedActivity consumes the intent, so each pass sees only what its own
			// click started; a click that starts nothing makes getComponent fail on null.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void photoWallAddFromAlbumViewAndDelete() throws Exception {
		MainActivity main = myTab(USER).get();
		View v = my(main);
		v.findViewById(R.id.radio_gallery).performClick();
		// This user's photo count starts at 2 once the gallery radio is selected.
		assertTrue(waitFor(() -> text(v, R.id.personal_show_count_1).equals("2")));

		// Album path: the sheet item starts ACTION_PICK, the result carries a file URI to a fresh
		// PNG, and crop finishes the add; afterwards the server holds three photos for uid "1" and
		// the tab shows 3.
		v.findViewById(R.id.my_add_phote).performClick();
		pickSheetItem("去相册中选择");
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File album = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.png"));
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
		crop(main);
		assertTrue(waitFor(() -> text(v, R.id.personal_show_count_1).equals("3")));
		assertEquals(3, photos("1"));

		v.findViewById(R.id.personal_show).performClick();
		// The wall intent is kept so a result for it can be delivered to main once the wall
		// closes.
		Intent wall = shadowOf(main).getNextStartedActivity();
		MyPersonalShowActivity show = Robolectric.buildActivity(MyPersonalShowActivity.class, wall).setup().get();
		GridView grid = show.findViewById(R.id.myperson_gridview);
		// row() lays the grid out first so position 0 has a view to pass; the pager then opens on
		// the first of three photos, shown as "1/3".
		grid.performItemClick(row(grid, 0), 0, 0);
		Intent pager = shadowOf(show).getNextStartedActivity();
		ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
		assertEquals("1/3", text(viewer.getWindow().getDecorView(), R.id.image_pager_indicator));

		// Deleting takes three taps in this order: the delete button, the photo view in row 0,
		// then the delete button again; both the server and the grid must then drop to two.
		show.findViewById(R.id.delete_button).performClick();
		row(grid, 0).findViewById(R.id.mypersion_show).performClick();
		show.findViewById(R.id.delete_button).performClick();
		assertTrue(waitFor(() -> photos("1") == 2));
		assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2));
		show.findViewById(R.id.mypsreonshow_back).performClick();
		// Delivering RESULT_OK for the saved wall intent is followed by waiting for the tab's
		// count to read 2 again.
		shadowOf(main).receiveResult(wall, Activity.RESULT_OK, null);
		assertTrue(waitFor(() -> text(v, R.id.personal_show_count_1).equals("2")));
	}

	@Test
	public void signInChecksInOnceAndAddsToTheBalance() {
		ActivityController<MainActivity> c = myTab(USER);
		my(c.get()).findViewById(R.id.rl_sign).performClick();
		SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
		GridView week = sign.findViewById(R.id.grid_sign_in);
		// Before this sign-in the share button is hidden; it only becomes visible once the day is
		// signed.
		assertTrue(waitFor(() -> week.getAdapter() != null));
		assertEquals(View.GONE, sign.findViewById(R.id.share_sign_in).getVisibility());

		// One sign-in shows the completion panel, counts "1天" and raises the stored balance from
		// 500 to 505, i.e. 5 per sign-in.
		sign.findViewById(R.id.rl_sign_in).performClick();
		assertTrue(waitFor(() -> sign.findViewById(R.id.ll_complete_sign_in).getVisibility() == View.VISIBLE));
		assertEquals("1天", text(sign.getWindow().getDecorView(), R.id.tv_sign_in_count));
		assertEquals("505", user("1").get("user_money").getAsString());

		sign.findViewById(R.id.ll_sign_in_information).performClick();
		// The popup is found through the application shadow's latest popup window, and its view
		// tree's text must include "签到".
		assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
		assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("签到"));

		// Pausing and resuming the main activity is followed by the tab showing the new 505
		// balance.
		c.pause().resume();
		assertTrue(waitFor(() -> text(my(c.get()), R.id.money).equals("505")));

		// A second sign-in screen built without an intent sees the day already signed and shows
		// its share button.
		SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
		assertTrue(waitFor(() -> again.findViewById(R.id.share_sign_in).getVisibility() == View.VISIBLE));
		again.findViewById(R.id.share_sign_in).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
		// Idling the main looper runs anything the share option posted; no toast may appear.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(lastToast());
	}

	@Test
	public void signInTwiceTheSameDayShowsTheServerMessage() {
		loginAs(USER);
		SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
		// The first tap signs in; the second on the same day gets the server's refusal as a
		// dialog, and the balance stays at 505, so the refused call adds nothing.
		sign.findViewById(R.id.rl_sign_in).performClick();
		assertTrue(waitFor(() -> sign.findViewById(R.id.ll_complete_sign_in).getVisibility() == View.VISIBLE));
		sign.findViewById(R.id.rl_sign_in).performClick();
		assertTrue(waitFor(() -> "今天已经签到过了".equals(dialogMessage())));
		assertEquals("505", user("1").get("user_money").getAsString());
	}

	@Test
	public void personalInformationSavesFieldsGenderAndSpecialities() {
		loginAs(USER);
		PersonalInformationActivity1 info = Robolectric.buildActivity(PersonalInformationActivity1.class).setup().get();
		// Tapping a field opens an edit dialog; its OK button saves, after which the row shows the
		// new value and the stored age becomes "26".
		info.findViewById(R.id.et_age).performClick();
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) edit.findViewById(R.id.et_dialog_infomation)).setText("26");
		edit.findViewById(R.id.tv_queding_dialog).performClick();
		assertTrue(waitFor(() -> "26".equals(((EditText) info.findViewById(R.id.et_age)).getText().toString())));
		assertEquals("26", user("1").get("age").getAsString());

		info.findViewById(R.id.ll_nv).performClick();
		// Choosing ll_nv selects tv_nv_infomation and stores gender "2".
		assertTrue(waitFor(() -> info.findViewById(R.id.tv_nv_infomation).isSelected()));
		assertEquals("2", user("1").get("gender").getAsString());

		info.findViewById(R.id.ll_speciality_infomation).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		SpecialityAvctivity spec = Robolectric.buildActivity(SpecialityAvctivity.class, pick).setup().get();
		GridView grid = spec.findViewById(R.id.speciality_gridview);
		assertTrue(waitFor(() -> grid.getAdapter() != null));
		// Rows 1 and 2 of the speciality grid are toggled, and saving stores the ids "1" and "3";
		// the picker must finish before its result intent is handed back to the info screen.
		row(grid, 1).findViewById(R.id.speciality_item).performClick();
		row(grid, 2).findViewById(R.id.speciality_item).performClick();
		spec.findViewById(R.id.love_savebutton).performClick();
		assertTrue(waitFor(spec::isFinishing));
		assertEquals("[\"1\",\"3\"]", user("1").get("speciality_ids").toString());
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, shadowOf(spec).getResultIntent());
		assertTrue(text(info.getWindow().getDecorView(), R.id.tv_speciality).contains("美食"));
	}

	@Test
	public void avatarFromCameraIsCroppedAndUploaded() throws Exception {
		loginAs(USER);
		PersonalInformationActivity1 info = Robolectric.buildActivity(PersonalInformationActivity1.class).setup().get();
		info.findViewById(R.id.myhead_infomation).performClick();
		// The camera path gives ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT; the test writes the PNG at
		// that URI's path itself and returns RESULT_OK with no data intent.
		pickSheetItem("用相机更换头像");
		Intent capture = shadowOf(info).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		picture(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
		crop(info);
		// The upload has finished once the face URL contains "/img/up", and the server's face
		// field must then hold the same URL; neither upload path may appear in cleartext().
		assertTrue(waitFor(() -> Constants.userinfo.getUserface().contains("/img/up")));
		assertEquals(Constants.userinfo.getUserface(), user("1").get("face").getAsString());
		assertFalse(cleartext().contains("upload/face") || cleartext().contains("user/updatehead"));
		// Lets the queued tasks finish so none of them is still running when the test ends.
		settle();
	}

	@Test
	public void nonNumericAgeOrPhoneIsRefused() {
		loginAs(USER);
		PersonalInformationActivity1 info = Robolectric.buildActivity(PersonalInformationActivity1.class).setup().get();
		// Both the age and the phone row refuse "二十" with a local dialog right after OK, before
		// any wait.
		for (int id : new int[] { R.id.et_age, R.id.et_phone }) {
			info.findViewById(id).performClick();
			AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) edit.findViewById(R.id.et_dialog_infomation)).setText("二十");
			edit.findViewById(R.id.tv_queding_dialog).performClick();
			assertEquals("内容必须为数字", dialogMessage());
		}
		// After idling, the stored age and phone still hold their seeded values, so a refused edit
		// sends nothing to the server.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("25", user("1").get("age").getAsString());
		assertEquals("13800000001", user("1").get("my_phone").getAsString());
	}

	@Test
	public void savedFieldRefusedByServerShowsItsCodesMessage() {
		loginAs(USER);
		PersonalInformationActivity1 info = Robolectric.buildActivity(PersonalInformationActivity1.class).setup().get();
		// Each case pairs an input with the server's message for it, and rows holds the matching
		// field for the same index.
		String[][] cases = { { "摄影师阿杰", "用户的昵称已经存在" }, { "not-an-email", "email地址不正确" } };
		int[] rows = { R.id.et_nickname, R.id.et_email };
		for (int i = 0; i < rows.length; i++) {
			info.findViewById(rows[i]).performClick();
			AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) edit.findViewById(R.id.et_dialog_infomation)).setText(cases[i][0]);
			edit.findViewById(R.id.tv_queding_dialog).performClick();
			// Copied into a local so the lambda captures an effectively final value.
			String expected = cases[i][1];
			assertTrue(waitFor(() -> expected.equals(dialogMessage())));
		}
		// The nickname keeps its seeded value after the refusal.
		assertEquals("小明", user("1").get("nickname").getAsString());
	}

	@Test
	public void singleFieldEditorsSaveTheirField() {
		loginAs(USER);
		// editors, fields, saves and keys are parallel arrays; each editor is built standalone,
		// its field set to "新的" plus the key, and saved.
		Class<?>[] editors = { LoveActivity.class, MyNameActivity.class, NicknameActivity.class };
		int[] fields = { R.id.love, R.id.myname, R.id.nickname };
		int[] saves = { R.id.love_savebutton, R.id.myname_savebutton, R.id.savebutton };
		String[] keys = { "love", "my_name", "nickname" };
		for (int i = 0; i < editors.length; i++) {
			@SuppressWarnings("unchecked")
			Activity editor = Robolectric.buildActivity((Class<Activity>) editors[i]).setup().get();
			((EditText) editor.findViewById(fields[i])).setText("新的" + keys[i]);
			editor.findViewById(saves[i]).performClick();
			// Saving must finish the editor, toast "保存成功" and store the new value under the
			// matching key.
			assertTrue(waitFor(editor::isFinishing));
			assertEquals("保存成功", lastToast());
			assertEquals("新的" + keys[i], user("1").get(keys[i]).getAsString());
		}
		// Only nickname and love are checked in Constants.userinfo; my_name is checked on the
		// server alone.
		assertEquals("新的nickname", Constants.userinfo.getNickname());
		assertEquals("新的love", Constants.userinfo.getLove());
	}
}

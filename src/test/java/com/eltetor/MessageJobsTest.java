/*
 * Exercises the message centre against the stub server. `messagesTab` opens the message tab of
 * `MainActivity` and waits for its type list of four entries. `MessageInfoAcitivity` is built
 * either from the intent that list starts or from `type(id)`. The helper `rows` waits for its
 * pull-to-refresh list to fill. `tap` combines both to return the screen a message row starts.
 * Results are read back from the UI, from the intents each screen queues and from
 * `StubServer.data()`, whose `messages` array shows what the server still holds.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.main.MessageInfoAcitivity;
import com.eltetor.ui.main.NoticeActivity;
import com.eltetor.ui.my.MyBillActivity;
import com.eltetor.ui.my.PersonalInformationActivity1;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Message centre: types with unread counts, a type's messages, mark read, open the target, delete. */
public class MessageJobsTest extends AppTestBase {

	@Test
	public void readingMarksReadAndDeletingRemovesFromMessagesTab() {
		loginAs(USER);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		ListView types = messagesTab(main);
		// Each type's title is followed by its unread count, so the first two types each start
		// with one unread message.
		assertTrue(texts(types).startsWith("系统通知\n1\n活动消息\n1\n"));
		types.performItemClick(null, 0, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		MessageInfoAcitivity info = Robolectric.buildActivity(MessageInfoAcitivity.class, open).setup().get();
		ListView list = rows(info, 1);
		// Position 1 is the first message, because position 0 is the pull-to-refresh header.
		list.performItemClick(null, 1, 0);
		Intent notice = shadowOf(info).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals("完善资料可以获得经验。", notice.getStringExtra("content"));
		// Row 1's unread marker hides once the mark-read reply arrives. The row at child index 1
		// is the one just tapped.
		assertTrue(waitFor(() -> !list.getChildAt(1).findViewById(R.id.cycle_message).isShown()));
		// The type list is reloaded on resume, so pausing and resuming `MainActivity` makes it
		// fetch the new unread counts.
		controller.pause().resume();
		// With its only unread message read, the first type shows no count, while the second still
		// shows 1.
		assertTrue(waitFor(() -> texts(types).startsWith("系统通知\n活动消息\n1\n")));

		// Edit mode is entered first, so that select-all and delete act on every message of the
		// open type.
		info.findViewById(R.id.edit_message).performClick();
		info.findViewById(R.id.rl_select_all).performClick();
		info.findViewById(R.id.del_message).performClick();
		assertTrue(waitFor(() -> info.findViewById(R.id.noshow).isShown()));
		// The delete must reach the server: the welcome message text is gone from the stub data,
		// not only from the list.
		assertFalse(StubServer.data().get("messages").toString().contains("欢迎加入"));
	}

	@Test
	public void eachMessageTypeOpensItsTarget() {
		loginAs(USER);
		// Type 2 rows open an event detail screen, carrying the event id in the `eid` extra.
		Intent event = tap("2", 0);
		assertEquals(FunctionDetailActivity.class.getName(), event.getComponent().getClassName());
		assertEquals("102", event.getStringExtra("eid"));
		// Type 3 also opens an event, with a different id, so the id comes from the message and
		// not from the type.
		assertEquals("101", tap("3", 0).getStringExtra("eid"));
		Intent bills = tap("4", 0);
		assertEquals(MyBillActivity.class.getName(), bills.getComponent().getClassName());
		assertEquals("coinLog", bills.getStringExtra("code"));
		// Within type 4, row 0 opens the coin bill with code `coinLog` and row 1 opens the
		// personal information screen, so the target depends on the message, not only the type.
		assertEquals(PersonalInformationActivity1.class.getName(), tap("4", 1).getComponent().getClassName());
	}

	@Test
	public void noticeMeButtonClosesMessagesAndSelectsMyTab() {
		loginAs(USER);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		messagesTab(main).performItemClick(null, 0, 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		MessageInfoAcitivity info = Robolectric.buildActivity(MessageInfoAcitivity.class, open).setup().get();
		rows(info, 1).performItemClick(null, 1, 0);
		Intent noticeIntent = shadowOf(info).getNextStartedActivity();
		NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, noticeIntent).setup().get();
		notice.findViewById(R.id.me_notice).performClick();
		assertTrue(notice.isFinishing());
		// Results are passed back by hand with `receiveResult`, so each screen's
		// `onActivityResult` sees the result code the one above it set: first notice to message
		// list, then message list to main.
		shadowOf(info).receiveResult(noticeIntent, shadowOf(notice).getResultCode(), null);
		assertTrue(info.isFinishing());
		// The message list's result code is what makes `MainActivity` select the my tab.
		shadowOf(main).receiveResult(open, shadowOf(info).getResultCode(), null);
		assertTrue(((RadioButton) main.findViewById(R.id.my)).isChecked());
	}

	@Test
	public void deleteWithNothingSelectedAsksForASelection() {
		loginAs(USER);
		MessageInfoAcitivity info = Robolectric.buildActivity(MessageInfoAcitivity.class, type("2")).setup().get();
		// The call only waits for the first message to load; its list is not used.
		rows(info, 1);
		info.findViewById(R.id.edit_message).performClick();
		info.findViewById(R.id.del_message).performClick();
		// Pressing delete with nothing selected shows a dialog instead of sending a request, so
		// the message is still in the stub data.
		assertEquals("请选择需要删除的项", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(StubServer.data().get("messages").toString().contains("报名已通过"));
	}

	@Test
	public void typeWithoutMessagesShowsEmptyView() {
		loginAs(EXPERT);
		// The `EXPERT` account has no messages of type 1, so only the empty view appears.
		MessageInfoAcitivity info = Robolectric.buildActivity(MessageInfoAcitivity.class, type("1")).setup().get();
		assertTrue(waitFor(() -> info.findViewById(R.id.noshow).isShown()));
		assertFalse(info.findViewById(R.id.show_message).isShown());
	}

	private static ListView messagesTab(MainActivity main) {
		((RadioButton) main.findViewById(R.id.message)).performClick();
		assertTrue(waitFor(() -> main.findViewById(R.id.list_message) != null));
		ListView types = (ListView) main.findViewById(R.id.list_message);
		// Four types are expected, so the wait holds until the adapter has every type and not just
		// the first reply.
		assertTrue(waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4));
		return types;
	}

	/** The message rows once at least n have arrived (the pull-to-refresh header is row 0). */
	private static ListView rows(Activity info, int n) {
		ListView list = ((PullToRefreshListView) info.findViewById(R.id.pull_refresh_show_list_message)).getRefreshableView();
		// The count must reach n + 2: with n = 1 the wait needs three adapter entries, the header
		// plus one more beyond the message itself.
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n + 2));
		return list;
	}

	private static Intent type(String id) {
		// `MessageInfoAcitivity` reads the type from `message_type_id`; the title is only there
		// for the screen's header.
		return new Intent().putExtra("message_type_id", id).putExtra("title", "消息");
	}

	/** Opens a type's messages, taps the row and returns the screen it starts. */
	private static Intent tap(String typeId, int row) {
		MessageInfoAcitivity info = Robolectric.buildActivity(MessageInfoAcitivity.class, type(typeId)).setup().get();
		// `row + 1` skips the header. For example, `tap("4", 1)` waits for 2 messages and clicks
		// position 2.
		rows(info, row + 1).performItemClick(null, row + 1, 0);
		return shadowOf(info).getNextStartedActivity();
	}
}

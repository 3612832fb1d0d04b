/*
 * Covers the money screens against the stub server: buying a VIP grade with diamonds, recharging
 * through the WeChat pay flow, withdrawing coins and balance, and the bill lists. Each test signs
 * in with `signIn`, then drives one screen. It follows the screens it starts with `open`, answers
 * dialogs through `buy`, `confirm` and `dialog`, and checks the stub server's user record with
 * `user`. The static `WXAPIFactory.payResult` decides whether a payment comes back paid or
 * cancelled. Any test that changes it puts back the cancel value afterwards. Where a request the
 * form blocks must still reach the server, `api` pulls the screen's own `MyHttpApi` out by
 * reflection.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.api.item.MyHttpApi;
import com.eltetor.tool.Constants;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.PayActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.BalanceWithdrawlsActivity;
import com.eltetor.ui.my.BillActivity;
import com.eltetor.ui.my.MyBillActivity;
import com.eltetor.ui.my.RechargeActivity;
import com.eltetor.ui.my.UpgradeVIPActivity;
import com.eltetor.ui.my.WithdrawActivity;
import com.eltetor.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Buy VIP with diamonds, recharge and pay, withdraw coins, balance and the bills. */
public class MoneyJobsTest extends AppTestBase {

	@Test
	public void vipButtonBuysSilverWithDiamonds() {
		signIn(USER);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_vip_up).performClick();
		UpgradeVIPActivity vip = open(main, UpgradeVIPActivity.class);
		buy(vip, R.id.layout_y, "升级成功");
		JsonObject me = user("1");
		// Silver grade is stored as `vip_grade` 20 and costs 180 diamonds here: `user_money` goes
		// from 500 to 320.
		assertEquals("20", me.get("vip_grade").getAsString());
		assertEquals("320", me.get("user_money").getAsString());
		// A fresh `MainActivity` with flag "0" is built, so the my tab reloads and shows the new
		// grade.
		MainActivity mine = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", "0")).setup().get();
		assertTrue(waitFor(() -> texts(mine.getWindow().getDecorView()).contains("VIP会员\n银卡")));
	}

	@Test
	public void vipTooFewDiamondsOffersRecharge() {
		signIn(POOR_USER);
		UpgradeVIPActivity vip = Robolectric.buildActivity(UpgradeVIPActivity.class).setup().get();
		buy(vip, R.id.layout_y, "钻石不足，是否充值？");
		confirm();
		// Confirming the low-balance dialog leads to recharge, and the failed purchase leaves the
		// grade at 0 on the server.
		assertEquals(RechargeActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
		assertEquals("0", user("3").get("vip_grade").getAsString());
	}

	@Test
	public void vipServerCodes() throws Exception {
		signIn(USER);
		UpgradeVIPActivity vip = Robolectric.buildActivity(UpgradeVIPActivity.class).setup().get();
		// The first two purchases succeed and together take 230 diamonds (500 to 270), ending at
		// grade 20. The third is refused with a "you are already VIP" style message, because the
		// grade is already held.
		buy(vip, R.id.layout_t, "升级成功");
		buy(vip, R.id.layout_y, "升级成功");
		buy(vip, R.id.layout_t, "您已经是vip了");
		// Grade "99" is not among the form's choices, so it is sent straight through the screen's
		// API to reach the server's grade error.
		api(vip).getUpdateVip("99");
		assertTrue(waitFor(() -> "会员等级错误".equals(dialog())));
		// the local balance still says 500; the server holds 270 and answers 2949
		buy(vip, R.id.layout_j, "钻石不足，是否充值？");
		confirm();
		assertEquals(RechargeActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
		assertEquals("20", user("1").get("vip_grade").getAsString());
		// The refused purchases leave the server's grade and balance where the two successful ones
		// put them.
		assertEquals("270", user("1").get("user_money").getAsString());
	}

	@Test
	public void rechargeOrderStaysUnpaidWhenWeChatCancels() {
		signIn(USER);
		WXPayEntryActivity wx = payThroughWeChat();
		assertEquals("支付取消", lastToast());
		assertTrue(wx.isFinishing());
		// Order 0 is the one `payThroughWeChat` just created; with the default cancel result it
		// stays marked unpaid and no diamonds are added.
		JsonObject order = StubServer.data().getAsJsonArray("orders").get(0).getAsJsonObject();
		assertEquals("0", order.get("paid").getAsString());
		assertEquals("500", user("1").get("user_money").getAsString());
	}

	@Test
	public void paidRechargeIsQueriedAndCreditedNotTakenForVip() {
		signIn(USER);
		// A `payResult` of 0 makes the WeChat stub report success; `payThroughWeChat` then also
		// marks the order paid on the stub server.
		WXAPIFactory.payResult = 0;
		try {
			WXPayEntryActivity wx = payThroughWeChat();
			assertTrue(waitFor(() -> shadowOf(wx).peekNextStartedActivity() != null));
			assertEquals("支付成功", lastToast());
			Intent next = shadowOf(wx).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("0", next.getStringExtra("flag"));
			assertEquals("0", Constants.userinfo.getVip_grade());
			// The order is credited as diamonds, 500 to 830, and the grade stays at "0", so a
			// recharge is never taken as a VIP purchase.
			assertEquals("830", user("1").get("user_money").getAsString());
		} finally {
			// Restores the cancel result, which the other tests in this class rely on, even when
			// an assertion above fails.
			WXAPIFactory.payResult = com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
		}
	}

	@Test
	public void withdrawCoinsTwiceThenBillShowsIt() {
		signIn(USER);
		WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
		withdraw(w, 0, "王小明", "xm@alipay.example", "提现成功，余额:100赚币");
		confirm();
		// The first withdrawal leaves 100 coins, and the screen shows that balance after the
		// dialog is confirmed.
		assertTrue(waitFor(() -> "100".equals(text(w, R.id.tv_withdraw_zuanbi_money))));
		withdraw(w, 0, "王小明", "xm@alipay.example", "提现成功，余额:0赚币");
		// The second withdrawal of the same row empties the coins on the server.
		assertEquals("0", user("1").get("coin").getAsString());

		w.findViewById(R.id.tv_zhangdan).performClick();
		MyBillActivity bill = open(w, MyBillActivity.class);
		assertTrue(waitFor(() -> texts(bill.getWindow().getDecorView()).contains("赚币提现10元")));
	}

	@Test
	public void withdrawErrors() throws Exception {
		signIn(POOR_USER);
		WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
		// The checks run from the form's own empty-account check to the server's answers. Then the
		// blank account " " and the third argument "3" are sent by `api` to get the two server
		// errors the form would block. None of the four changes the coin balance.
		withdraw(w, 0, "吃货小美", "", "请输入支付宝账号");
		withdraw(w, 0, "吃货小美", "xiaomei@alipay.example", "赚币不足");
		api(w).getWithdraw("吃货小美", " ", "1");
		assertTrue(waitFor(() -> "支付宝姓名或者账户没有填写".equals(dialog())));
		api(w).getWithdraw("吃货小美", "xiaomei@alipay.example", "3");
		assertTrue(waitFor(() -> "提现失败".equals(dialog())));
		assertEquals("0", user("3").get("coin").getAsString());
	}

	@Test
	public void emptyCoinLogShowsNoBills() {
		signIn(POOR_USER);
		Intent intent = new Intent().putExtra("mod", "estate").putExtra("code", "coinLog");
		MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class, intent).setup().get();
		// An empty `coinLog` shows the no-data view instead of a list.
		assertTrue(waitFor(() -> bill.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE));
	}

	@Test
	public void balanceWithdrawalShowsInWithdrawBill() {
		signIn(USER);
		BalanceWithdrawlsActivity b = Robolectric.buildActivity(BalanceWithdrawlsActivity.class).setup().get();
		assertTrue(waitFor(() -> text(b, R.id.balance_msg).startsWith("提现将在3个工作日内")));
		((EditText) b.findViewById(R.id.balance_name)).setText("王小明");
		((EditText) b.findViewById(R.id.balance_account)).setText("xm@alipay.example");
		((EditText) b.findViewById(R.id.balance_momery)).setText("120");
		b.findViewById(R.id.balance_commit).performClick();
		assertTrue(waitFor(() -> "余额提现成功".equals(lastToast())));
		// 120 is taken from a balance of 500, leaving 380 both in the local `Constants.userinfo`
		// and on the server.
		assertEquals("380", Constants.userinfo.getUser_money());
		assertEquals("380", user("1").get("user_money").getAsString());

		BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
		ListView list = bill.findViewById(R.id.bill_list);
		// The bill list must hold two entries, and the newest, at position 0, is the 120
		// withdrawal.
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("120"));
	}

	/** Logs in and takes the login screen's start of MainActivity off the queue of started screens. */
	private static void signIn(String phone) {
		LoginActicity login = login(phone, PASSWORD);
		// Both the user record and the started `MainActivity` must be present before the intent is
		// removed. Otherwise a later check on the login screen's queue would see it.
		assertTrue(waitFor(() -> Constants.userinfo != null && shadowOf(login).peekNextStartedActivity() != null));
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	private static WXPayEntryActivity payThroughWeChat() {
		RechargeActivity r = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		ListView list = r.findViewById(R.id.recharge_list);
		// Three recharge options must load; position 1, the second, is then picked before pressing
		// recharge.
		assertTrue(waitFor(() -> list.getCount() == 3));
		list.performItemClick(null, 1, 1);
		r.findViewById(R.id.recharge_bt).performClick();
		PayActivity pay = open(r, PayActivity.class);
		assertTrue(texts(pay.getWindow().getDecorView()).contains("充值300钻石\n充值300钻石\n￥30"));
		pay.findViewById(R.id.pay_bt).performClick();
		assertTrue(waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
		Intent wx = shadowOf(pay).getNextStartedActivity();
		// The order is marked paid before the WeChat result screen is built, so that the payment
		// query it makes afterwards finds it paid.
		if (WXAPIFactory.payResult == 0) {
			StubServer.pay(pay.getIntent().getStringExtra("out_trade_no"));
		}
		// `WXPayEntryActivity` is built from the intent the pay screen started, standing in for
		// the return from WeChat.
		return Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup().get();
	}

	/** Picks a grade, confirms, and waits for the dialog the answer shows. */
	private static void buy(UpgradeVIPActivity vip, int grade, String answer) {
		vip.findViewById(grade).performClick();
		vip.findViewById(R.id.up_button).performClick();
		confirm();
		// Each grade goes through the screen's own confirm dialog first, so the answer is the
		// dialog shown after that confirmation.
		assertTrue(waitFor(() -> answer.equals(dialog())));
	}

	private static void withdraw(WithdrawActivity w, int row, String name, String account, String answer) {
		ListView list = w.findViewById(R.id.listview_withdraw);
		// The three withdraw amounts must be loaded before a row can be picked; `row` is used both
		// as position and as id.
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getCount() == 3));
		list.performItemClick(null, row, row);
		((EditText) w.findViewById(R.id.et_user_withdraw)).setText(name);
		((EditText) w.findViewById(R.id.et_zhifubao_withdraw)).setText(account);
		w.findViewById(R.id.tv_withdraw).performClick();
		assertTrue(waitFor(() -> answer.equals(dialog())));
	}

	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		// The start may come after a reply, so it is waited for. Then the class is checked and the
		// screen is built from that exact intent, so its extras arrive.
		assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** The screen's own MyHttpApi, to send a request the form never lets through. */
	private static MyHttpApi api(Activity screen) throws Exception {
		// Reads the private field named `api`; a screen without such a field throws
		// `NoSuchFieldException`, which the tests declare.
		Field f = screen.getClass().getDeclaredField("api");
		f.setAccessible(true);
		return (MyHttpApi) f.get(screen);
	}

	private static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that exists but has been dismissed counts as none. So waiting for an answer
		// never matches the previous, already closed dialog.
		return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
	}

	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// `waitFor` gets a condition that is already true, and its result is ignored; the call
		// serves only for what `waitFor` does before it checks.
		waitFor(() -> true);
	}

	private static String text(Activity a, int id) {
		return String.valueOf(((TextView) a.findViewById(id)).getText());
	}

	private static JsonObject user(String uid) {
		for (com.google.gson.JsonElement u : StubServer.data().getAsJsonArray("users")) {
			if (u.getAsJsonObject().get("uid").getAsString().equals(uid)) {
				return u.getAsJsonObject();
			}
		}
		// A missing uid fails the test at once instead of returning null.
		throw new AssertionError("no user " + uid);
	}
}

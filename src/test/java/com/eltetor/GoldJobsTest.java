/*
 * Drives the gold master list, the brand and merchant detail screens and the organisation
 * application under Robolectric, checking both what each screen shows and what the stub server
 * stores. Navigation is checked by taking the intent a screen started and building the next
 * activity from it. Follow and report actions are confirmed in StubServer.data(), through the user
 * helper, and not only in the UI. Some tests also assert that the text returned by cleartext()
 * holds no gold request path.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.eltetor.ui.GoldMasterActivity;
import com.eltetor.ui.gold.BrandDetail;
import com.eltetor.ui.gold.GoldDetail;
import com.eltetor.ui.gold.GoldDetailActivity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.AgencyApprovaActivity;
import com.eltetor.ui.my.WebAgencyApprovaActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Gold master pages, brand and merchant details, the organisation application. */
public class GoldJobsTest extends AppTestBase {

	/**
	 * The gold master page is reached from both the home banner and the home grid, and its brand
	 * section grows only after the more button is pressed.
	 */
	@Test
	public void goldMasterFromHomeGridShowsSectionsAndPagesBrands() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home tab's views may not exist straight after setup, so the test waits for the grid
		// before it uses it.
		assertTrue(waitFor(() -> main.findViewById(R.id.home_menu) != null));
		GridView menu = (GridView) main.findViewById(R.id.home_menu);
		// The grid has four cells, and cell 3 is the gold entry clicked below.
		assertTrue(waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 4));
		ViewPager banner = HomeJobsTest.homeTab(main).findViewById(R.id.viewpager);
		((View) banner.getAdapter().instantiateItem(banner, 3)).performClick();
		// started() consumes the banner's intent, so the getNextStartedActivity call below returns
		// the intent from the grid click, not from the banner.
		HomeJobsTest.started(main, GoldMasterActivity.class);
		menu.performItemClick(null, 3, 3);
		// The page is built from the grid's intent, which proves the grid click also opens
		// GoldMasterActivity.
		GoldMasterActivity gold = Robolectric.buildActivity(GoldMasterActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		ListView list = (ListView) gold.findViewById(R.id.gold_list);
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 5));
		assertTrue(texts(list).contains("星光文化\n进行中的活动 \n1个活动进行中ing...\n星光音乐派对"));
		// Selecting row 2 scrolls the brand section into view, so its more button and first brand
		// get laid out before the wait checks them.
		list.setSelection(2);
		assertTrue(waitFor(() -> gold.findViewById(R.id.more_brand_bt) != null && texts(list).contains("花园咖啡")));
		// Before the more click, only the first brand is listed.
		assertFalse(texts(list).contains("山野露营"));
		gold.findViewById(R.id.more_brand_bt).performClick();
		// After the more click, both brands are listed in order.
		assertTrue(waitFor(() -> texts(list).contains("花园咖啡\n山野露营\n")));
		assertFalse(cleartext().contains("gold/get"));
	}

	@Test
	public void leavingGoldMasterWhileItLoadsStartsNoFurtherStep() {
		// Only create() is run, so whatever loading create starts is still running when back is
		// pressed.
		GoldMasterActivity gold = Robolectric.buildActivity(GoldMasterActivity.class).create().get();
		gold.findViewById(R.id.gold_back).performClick();
		// The array holds the last time requests were seen running, so the lambda can update it.
		long[] busy = { System.currentTimeMillis() };
		// The wait passes only after 500 ms with no request running, so a callback that starts
		// another request resets the clock.
		assertTrue(waitFor(() -> {
			if (requestsRunning()) busy[0] = System.currentTimeMillis();
			return System.currentTimeMillis() - busy[0] > 500;
		}));
		// The list never reaches its full five rows, which shows that no further loading step ran
		// after leaving.
		assertTrue(((ListView) gold.findViewById(R.id.gold_list)).getAdapter().getCount() < 5);
	}

	@Test
	public void brandAndMerchantDetailsFollow() {
		loginAs(USER);
		BrandDetail brand = Robolectric.buildActivity(BrandDetail.class, new Intent().putExtra("brand_uid", "5")).setup().get();
		assertTrue(waitFor(() -> texts(root(brand)).contains("夜跑团招募领跑员") && texts(root(brand)).contains("国定路")));
		brand.findViewById(R.id.brand_follow).performClick();
		// Matching the quoted "5" keeps uids such as "15" or "50" from passing the check.
		assertTrue(waitFor(() -> user("1").get("brand_follows").toString().contains("\"5\"")));
		assertFalse(cleartext().contains("gold/"));

		Intent merchant = new Intent().putExtra("uid", "5");
		GoldDetail detail = Robolectric.buildActivity(GoldDetail.class, merchant).setup().get();
		assertTrue(waitFor(() -> texts(root(detail)).contains("悦动体育俱乐部，夜跑和骑行。\nTA的活动\n夜跑团招募领跑员")));
		detail.findViewById(R.id.gold_follow).performClick();
		assertTrue(waitFor(() -> user("1").get("follows").toString().contains("\"5\"")));
		// A second click on the same button toggles the follow off again.
		detail.findViewById(R.id.gold_follow).performClick();
		assertTrue(waitFor(() -> !user("1").get("follows").toString().contains("\"5\"")));
		// The same merchant intent opens the other merchant screen.
		GoldDetailActivity page = Robolectric.buildActivity(GoldDetailActivity.class, merchant).setup().get();
		assertTrue(waitFor(() -> texts(root(page)).contains("夜跑团招募领跑员")));
		// The icon starts unselected because the second click above removed the follow.
		assertFalse(page.findViewById(R.id.iv_attention_gold).isSelected());
		page.findViewById(R.id.iv_attention_gold).performClick();
		assertTrue(waitFor(() -> page.findViewById(R.id.iv_attention_gold).isSelected()));
		assertTrue(user("1").get("follows").toString().contains("\"5\""));
	}

	@Test
	public void merchantReportNeedsContent() {
		loginAs(USER);
		GoldDetailActivity page = Robolectric.buildActivity(GoldDetailActivity.class, new Intent().putExtra("uid", "4")).setup().get();
		page.findViewById(R.id.warn_gold).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming with an empty field shows the toast and sends nothing.
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals("请输入拒绝理由", lastToast());
		((EditText) dialog.findViewById(R.id.refuse_dialog_result)).setText("虚假活动");
		dialog.findViewById(R.id.confirm).performClick();
		// The match depends on the stored report keeping report_uid before content, with no other
		// field between them.
		assertTrue(waitFor(() -> StubServer.data().get("reports").toString().contains("\"report_uid\":\"4\",\"content\":\"虚假活动\"")));
	}

	@Test
	public void ownBrandHidesFollowButton() {
		loginAs("13800000004");
		GoldMasterActivity gold = Robolectric.buildActivity(GoldMasterActivity.class).setup().get();
		assertTrue(waitFor(() -> gold.findViewById(R.id.brandandevent_list) != null));
		ListView brands = (ListView) gold.findViewById(R.id.brandandevent_list);
		// getChildCount counts rows that have been laid out, so this waits until five rows are
		// drawn, not merely held by the adapter.
		assertTrue(waitFor(() -> brands.getChildCount() == 5));
		// The account logged in here is expected to own the brand in row 0, so only that row hides
		// its follow button.
		assertEquals(View.GONE, brands.getChildAt(0).findViewById(R.id.gold_follow).getVisibility());
		assertEquals(View.VISIBLE, brands.getChildAt(1).findViewById(R.id.gold_follow).getVisibility());
	}

	@Test
	public void organisationApplicationOpensServerPage() {
		loginAs(USER);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> main.findViewById(R.id.gold_join) != null));
		main.findViewById(R.id.gold_join).performClick();
		AgencyApprovaActivity agency = Robolectric.buildActivity(AgencyApprovaActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		agency.findViewById(R.id.apply_now).performClick();
		// peekNextStartedActivity does not consume the intent, so the getNextStartedActivity call
		// below can still take it.
		assertTrue(waitFor(() -> shadowOf(agency).peekNextStartedActivity().hasExtra("validate_organization_url")));
		Intent web = shadowOf(agency).getNextStartedActivity();
		assertEquals(WebAgencyApprovaActivity.class.getName(), web.getComponent().getClassName());
		WebAgencyApprovaActivity page = Robolectric.buildActivity(WebAgencyApprovaActivity.class, web).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		// The page address carries uid=1, the uid of the logged-in user.
		assertEquals("http://events.example/index.php?mod=index&code=organization&uid=1", url);
	}

	@Test
	public void notLoggedInFollowAndApplyAskForLogin() {
		BrandDetail brand = Robolectric.buildActivity(BrandDetail.class, new Intent().putExtra("brand_uid", "5")).setup().get();
		// The brand is loaded before the click, so the click acts on a filled page.
		assertTrue(waitFor(() -> texts(root(brand)).contains("悦动体育")));
		brand.findViewById(R.id.brand_follow).performClick();
		assertTrue(waitFor(() -> "请先登录".equals(lastToast())));
		AgencyApprovaActivity agency = Robolectric.buildActivity(AgencyApprovaActivity.class).setup().get();
		agency.findViewById(R.id.apply_now).performClick();
		// Without a login, the apply screen shows the toast and stays open.
		assertTrue(waitFor(() -> "请先登录".equals(lastToast()) && !agency.isFinishing()));
		assertNull(shadowOf(agency).getNextStartedActivity());
	}

	private static View root(Activity activity) {
		// The decor view covers the whole window, so texts() sees every view on the screen.
		return activity.getWindow().getDecorView();
	}

	/**
	 * Scans the stub server's users for a matching uid and returns null when none matches, so
	 * callers that chain .get would throw NullPointerException.
	 */
	private static JsonObject user(String uid) {
		for (var u : StubServer.data().getAsJsonArray("users")) {
			if (u.getAsJsonObject().get("uid").getAsString().equals(uid)) {
				return u.getAsJsonObject();
			}
		}
		return null;
	}
}

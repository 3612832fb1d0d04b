/*
 * Covers the category page opened from the home banner, event search, the news feed with its
 * follow onboarding, and the places list, all against the stub server. Setup and teardown reuse
 * HomeJobsTest.inShanghai, so the location and Url.CityName point at Shanghai during a test and
 * are cleared afterwards. The homeTab, started, list and rows helpers come from HomeJobsTest by
 * static import. A result from one activity is handed back by hand with receiveResult, or the next
 * activity is built from the intent that was started.
 */
package com.eltetor;

import static com.eltetor.HomeJobsTest.homeTab;
import static com.eltetor.HomeJobsTest.list;
import static com.eltetor.HomeJobsTest.rows;
import static com.eltetor.HomeJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.adapter.NewsFragmentPagerAdapter;
import com.eltetor.ui.HomeActivty;
import com.eltetor.ui.SearchActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.function.NewsActivity;
import com.eltetor.ui.function.ShowFragment;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.my.PersonalityActivity;
import com.eltetor.ui.my.PersonalityActivityForAttention;
import com.eltetor.ui.place.PlacActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Category page, search, news and the go-follow onboarding, places. */
public class HomeJobsMoreTest extends AppTestBase {

	@Before
	public void inShanghai() {
		HomeJobsTest.inShanghai(true);
	}

	/**
	 * Url.CityName is static, so it must be reset here or it would carry over into the next test.
	 */
	@After
	public void locationDefaults() {
		HomeJobsTest.inShanghai(false);
	}

	/**
	 * The category page opens on the banner's tab, takes a search result from SearchActivity, and
	 * applies the drawer filter to the shown page.
	 */
	@Test
	public void eventListBannerOpensCategoryPageOnItsTabAndDrawerFilters() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager banner = homeTab(main).findViewById(R.id.viewpager);
		assertTrue(waitFor(() -> banner.getAdapter() != null));
		((View) banner.getAdapter().instantiateItem(banner, 2)).performClick();
		// Banner page 2 must start HomeActivty, and its intent decides which tab is preselected.
		HomeActivty screen = Robolectric.buildActivity(HomeActivty.class, started(main, HomeActivty.class)).setup().get();
		ViewGroup tabs = screen.findViewById(R.id.mRadioGroup_content);
		assertTrue(waitFor(() -> tabs.getChildCount() == 5));
		assertEquals("赚外快", ((TextView) tabs.getChildAt(2)).getText().toString());
		assertTrue(tabs.getChildAt(2).isSelected());
		ViewPager pager = screen.findViewById(R.id.mViewPager);
		// The pager starts on index 2, the same tab that is selected in the strip.
		assertEquals(2, pager.getCurrentItem());
		// Waits for page 2, the 赚外快 tab, to finish reloading with exactly one event.
		HomeJobsTest.settled(page(pager, 2), 1);
		assertTrue(rows(list(page(pager, 2))).contains("夜跑团招募领跑员"));

		tabs.getChildAt(0).performClick();
		// Page 0 lists all five seeded events before the search.
		HomeJobsTest.settled(page(pager, 0), 5);
		screen.findViewById(R.id.home_search).performClick();
		// The search is started for a result, and asked keeps the intent so the result can be
		// returned against it.
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, asked.intent).setup().get();
		((EditText) search.findViewById(R.id.search_input)).setText("夜跑");
		search.findViewById(R.id.search_button).performClick();
		// The two activities are built separately, so the search's result intent is passed to the
		// category page by hand.
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		// With the 夜跑 keyword applied, page 0 reloads down to one event.
		HomeJobsTest.settled(page(pager, 0), 1);
		assertTrue(rows(list(page(pager, 0))).contains("夜跑团招募领跑员"));

		screen.findViewById(R.id.filter).performClick();
		screen.findViewById(R.id.free_radio).performClick();
		screen.findViewById(R.id.confirm).performClick();
		ShowFragment free = page(pager, 0);
		// With the free filter on top of the search, page 0 shows its empty view.
		assertTrue(waitFor(() -> free.getView() != null && free.getView().findViewById(R.id.noshow).getVisibility() == View.VISIBLE));
	}

	@Test
	public void searchFromHomeListsTheMatchingEvents() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		homeTab(main).findViewById(R.id.search_menu).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		// Searching from home asks for event results by putting "event" in the type extra.
		assertEquals("event", asked.intent.getStringExtra("type"));
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, asked.intent).setup().get();
		AdapterView<?> hot = search.findViewById(R.id.search_recommend);
		assertTrue(waitFor(() -> hot.getAdapter() != null));
		assertTrue(rows(hot).contains("周末外滩摄影"));
		((EditText) search.findViewById(R.id.search_input)).setText("夜跑");
		search.findViewById(R.id.search_button).performClick();
		// A non-empty query makes the search activity finish itself.
		assertTrue(search.isFinishing());

		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		// Receiving the result makes main start DiscoverySearchActivity, which is checked by class
		// name.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(DiscoverySearchActivity.class.getName(), next.getComponent().getClassName());
		DiscoverySearchActivity found = Robolectric.buildActivity(DiscoverySearchActivity.class, next).setup().get();
		assertEquals("夜跑", ((TextView) found.findViewById(R.id.tv_discovery_search)).getText().toString());
		// Idling lets the fragment in frame_discovery_search attach and start its first load
		// before it is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ShowFragment page = (ShowFragment) found.getSupportFragmentManager().findFragmentById(R.id.frame_discovery_search);
		PullToRefreshBase<?> pull = page.getView().findViewById(R.id.pull_refresh_show_list_show1);
		// The wait needs the refresh to have ended as well, so a count left over from before the
		// load cannot pass.
		assertTrue(waitFor(() -> !pull.isRefreshing() && page.getAdapter().getCount() == 1));
		assertTrue(rows(list(page)).contains("夜跑团招募领跑员"));
	}

	@Test
	public void emptySearchIsRefused() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", "event")).setup().get();
		search.findViewById(R.id.search_button).performClick();
		assertEquals("请输入搜索内容", lastToast());
		// An empty query leaves the search open instead of returning a result.
		assertTrue(!search.isFinishing());
	}

	/**
	 * Checks which dynamics and reviews the news screen shows for a user who follows others.
	 */
	@Test
	public void newsShowsFollowedUsersDynamicsAndReviews() {
		loginAs(USER);
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		AdapterView<?> dynamics = news.findViewById(R.id.listview_dynamic_fragment);
		assertTrue(waitFor(() -> dynamics.getAdapter() != null));
		String shown = rows(dynamics);
		assertTrue(shown.contains("发起了活动：星光音乐派对") && shown.contains("晒了活动：读书分享会"));
		assertTrue(!shown.contains("私房菜组局"));
		// The follow guide stays hidden for this user.
		assertEquals(View.GONE, news.findViewById(R.id.ll_guide_dynamic).getVisibility());
		PullToRefreshBase<?> pull = news.findViewById(R.id.ScrollView_dynamic_fragment);
		// Pulling from the end asks for a next page, and the unchanged rows afterwards show that
		// none was added.
		pull.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pull.setRefreshing();
		assertTrue(waitFor(() -> !pull.isRefreshing()));
		assertEquals(shown, rows(dynamics));

		// title_right switches to the reviews view, whose list may not exist until then, so the
		// wait checks both the view and its adapter.
		news.findViewById(R.id.title_right).performClick();
		assertTrue(waitFor(() -> news.findViewById(R.id.listview_wonderfulreview) != null
				&& ((AdapterView<?>) news.findViewById(R.id.listview_wonderfulreview)).getAdapter() != null));
		assertTrue(rows(news.findViewById(R.id.listview_wonderfulreview)).contains("这次分享会很棒！"));
	}

	@Test
	public void leavingNewsBeforeItsRepliesStillSavesTheFollowUpload() {
		loginAs(USER);
		// Mode 0 is MODE_PRIVATE, and AttentionUids holds the uids still waiting to be followed.
		SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("AttentionUids", 0);
		// commit() writes synchronously, so the activity reads "5" when it is created.
		stored.edit().putString("uids", "5").commit();
		// The activity is run straight through to destroy, so any replies arrive after it is gone.
		Robolectric.buildActivity(NewsActivity.class).create().start().stop().destroy();
		// The pending uids end up emptied, and no request is running by then.
		assertTrue(waitFor(() -> stored.getString("uids", null).isEmpty() && !requestsRunning()));
		// The follow still reaches the server even though the activity was destroyed.
		assertTrue(user("1").get("follows").toString().contains("\"5\""));
	}

	@Test
	public void goFollowPicksSpecialitiesThenFollowsTheRecommendedUsers() {
		loginAs(POOR_USER);
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
		// For this account the follow guide is shown.
		assertEquals(View.VISIBLE, news.findViewById(R.id.ll_guide_dynamic).getVisibility());
		news.findViewById(R.id.quguanzhu_dynamic).performClick();
		PersonalityActivity pick = Robolectric.buildActivity(PersonalityActivity.class, started(news, PersonalityActivity.class)).setup().get();
		AdapterView<?> specialities = pick.findViewById(R.id.grid_view);
		assertTrue(waitFor(() -> specialities.getAdapter() != null && specialities.getAdapter().getCount() == 5));
		// Positions 0, 3 and 4 are picked, and they come out as the ids 1,4,5 in the info extra.
		for (int i : new int[] { 0, 3, 4 }) specialities.performItemClick(null, i, i);
		pick.findViewById(R.id.complete).performClick();
		Intent next = started(pick, PersonalityActivityForAttention.class);
		assertEquals("1,4,5", next.getStringExtra("info"));

		PersonalityActivityForAttention follow = Robolectric.buildActivity(PersonalityActivityForAttention.class, next).setup().get();
		ViewPager pages = follow.findViewById(R.id.viewpager);
		// Three pages of recommended users are offered.
		assertTrue(waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3));
		follow.findViewById(R.id.complete).performClick();
		assertTrue(waitFor(follow::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(follow).getResultCode());
		// The exact string also fixes the order in which the follows were stored: 2, 5, then 4.
		assertEquals("[\"2\",\"5\",\"4\"]", user("3").get("follows").toString());
	}

	@Test
	public void fewerThanThreeSpecialitiesAreRefused() {
		PersonalityActivity pick = Robolectric.buildActivity(PersonalityActivity.class).setup().get();
		AdapterView<?> specialities = pick.findViewById(R.id.grid_view);
		assertTrue(waitFor(() -> specialities.getAdapter() != null));
		// Only one speciality is picked, below the minimum of three.
		specialities.performItemClick(null, 0, 0);
		pick.findViewById(R.id.complete).performClick();
		assertEquals("请至少选择3个特长", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The refusal shows an alert and starts no next screen.
		assertTrue(shadowOf(pick).getNextStartedActivity() == null);
	}

	@Test
	public void placeButtonListsTheCitysEventsAndOpensOne() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		homeTab(main).findViewById(R.id.place).performClick();
		PlacActivity places = Robolectric.buildActivity(PlacActivity.class, started(main, PlacActivity.class)).setup().get();
		AdapterView<?> list = places.findViewById(R.id.plac_list);
		// Five events are listed for the city, and the first row is 私房菜组局.
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 5));
		assertTrue(rows(list).startsWith("私房菜组局\n"));
		list.performItemClick(null, 0, 0);
		// Clicking row 0 opens that event's detail with eid 104.
		assertEquals("104", started(places, FunctionDetailActivity.class).getStringExtra("eid"));
	}

	private static ShowFragment page(ViewPager pager, int position) {
		// Reads the fragment at position through the pager's NewsFragmentPagerAdapter.
		return (ShowFragment) ((NewsFragmentPagerAdapter) pager.getAdapter()).getItem(position);
	}

	/**
	 * Same lookup as in GoldJobsTest: returns the stub user with this uid, or null when none
	 * matches.
	 */
	private static JsonObject user(String uid) {
		for (JsonElement u : StubServer.data().getAsJsonArray("users")) {
			if (u.getAsJsonObject().get("uid").getAsString().equals(uid)) return u.getAsJsonObject();
		}
		return null;
	}
}

/*
 * Exercises the home tab of MainActivity, the city picker and location, the per-type event lists
 * in EventShowActivity with their filter popup and paging, and web pages opened from the banner.
 * inShanghai sets the stub location system properties and the static Url.CityName, and runs before
 * and after every test so the city never carries over. The package-private helpers homeTab,
 * started, list, settled, pull and rows are shared with the other test classes. settled and pull
 * are how a test triggers a list reload and then waits it out.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.eltetor.config.Url;
import com.eltetor.ui.CityActivity;
import com.eltetor.ui.HomeActivty;
import com.eltetor.ui.darena.DarenaDetailedActivity;
import com.eltetor.ui.function.EventShowActivity;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.function.ShowFragment;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.web.WebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Home feed, city and location, event lists by type with filters, web pages. */
public class HomeJobsTest extends AppTestBase {

	/** The device is in Shanghai, where the seeded events are. */
	@Before
	public void inShanghai() {
		inShanghai(true);
	}

	@After
	public void locationDefaults() {
		inShanghai(false);
	}

	/**
	 * On sets both stub location properties to a Shanghai address; off clears them and blanks
	 * Url.CityName.
	 */
	static void inShanghai(boolean on) {
		if (on) {
			System.setProperty("stub.location.city", "上海市");
			System.setProperty("stub.location.addr", "上海市黄浦区人民大道200号");
		} else {
			System.clearProperty("stub.location.city");
			System.clearProperty("stub.location.addr");
		}
		// Url.CityName is static, so it is written in both branches to keep tests apart.
		Url.CityName = on ? "上海市" : "";
	}

	/**
	 * Every block of the home tab renders, and a click on each block opens its target with the
	 * right extra.
	 */
	@Test
	public void homeFeedShowsEveryBlockAndOpensItsTargets() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = homeTab(main);
		AdapterView<?> grid = home.findViewById(R.id.home_menu), gold = home.findViewById(R.id.menu_gold_list),
				earn = home.findViewById(R.id.menu_earnpush), top = home.findViewById(R.id.gv_home_top20);
		// The test waits only on these two adapters before it reads the whole tab's text.
		assertTrue(waitFor(() -> earn.getAdapter() != null && top.getAdapter() != null));
		String shown = texts(home);
		assertTrue(shown.contains("派对\n黄金大咖"));
		assertTrue(shown.contains("夜跑团招募领跑员") && shown.contains("星光音乐派对"));
		assertTrue(shown.contains("LUCKY TOP20\n摄影师阿杰\n32\n小明\n8"));
		assertEquals("周末外滩摄影", ((TextView) earn.getAdapter().getView(0, null, earn).findViewById(R.id.earnpush_title)).getText().toString());
		assertEquals(4, ((android.view.ViewGroup) home.findViewById(R.id.viewGroup)).getChildCount());

		// Grid index 2 yields the string extra "3", one above the index.
		grid.performItemClick(null, 2, 2);
		Intent next = started(main, HomeActivty.class);
		assertEquals("3", next.getStringExtra("position"));
		earn.performItemClick(null, 0, 0);
		assertEquals("101", started(main, FunctionDetailActivity.class).getStringExtra("eid"));
		gold.performItemClick(null, 1, 1);
		assertEquals("102", started(main, FunctionDetailActivity.class).getStringExtra("eid"));
		top.performItemClick(null, 0, 0);
		// A click on row 0 of the top-20 list opens the profile of uid 2.
		assertEquals("2", started(main, DarenaDetailedActivity.class).getStringExtra("uid"));
	}

	@Test
	public void luckyTopExplanationAndPullToRefresh() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = homeTab(main);
		ViewPager banner = home.findViewById(R.id.viewpager);
		assertTrue(waitFor(() -> banner.getAdapter() != null));
		home.findViewById(R.id.iv_explain).performClick();
		assertTrue(waitFor(() -> popup() != null));
		assertTrue(texts(popup().getContentView()).contains("LUCKY TOP20 说明\n按收到的打赏赚币排名，前20名上榜。"));

		// A pull-down replaces the banner adapter, so an identity comparison detects the reload.
		Object before = banner.getAdapter();
		pull(home.findViewById(R.id.menu_scroll), true);
		assertTrue(waitFor(() -> banner.getAdapter() != before));
		// The refresh indicator is off again once the reload is done.
		assertFalse(((PullToRefreshBase<?>) home.findViewById(R.id.menu_scroll)).isRefreshing());
	}

	@Test
	public void locationSetsTheCityAndTheCityListChangesIt() {
		// The city is blanked first, so the value checked below can only come from the location.
		Url.CityName = "";
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		TextView city = homeTab(main).findViewById(R.id.cityName);
		assertTrue(waitFor(() -> "上海市".equals(Url.CityName)));
		assertEquals("上海市黄浦区人民大道200号", Url.addrStr);
		assertEquals("上海市", city.getText().toString());

		city.performClick();
		CityActivity picker = Robolectric.buildActivity(CityActivity.class, started(main, CityActivity.class)).setup().get();
		ListView list = picker.findViewById(R.id.city_list);
		// The full city list has ten entries before any search text is entered.
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10));
		((EditText) picker.findViewById(R.id.search_edit)).setText("无此城");
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 0));
		((EditText) picker.findViewById(R.id.search_edit)).setText("北");
		// Two cities match "北", and the second one is picked below.
		assertTrue(waitFor(() -> list.getAdapter().getCount() == 2));
		// getView builds a fresh row with a null convertView, and clicking its rl_address still
		// runs the row's selection.
		list.getAdapter().getView(1, null, list).findViewById(R.id.rl_address).performClick();
		assertEquals("北京", Url.CityName);
		assertTrue(picker.isFinishing());
		// Pausing and resuming makes main re-read Url.CityName into the label.
		controller.pause().resume();
		assertEquals("北京", city.getText().toString());
	}

	@Test
	public void shortcutOpensItsTypeTabWithThatTypesEvents() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		homeTab(main).findViewById(R.id.menu_nearby).performClick();
		Intent next = started(main, EventShowActivity.class);
		// The nearby shortcut passes an int extra of 4, unlike the grid's string extra.
		assertEquals(4, next.getIntExtra("position", 0));
		EventShowActivity screen = Robolectric.buildActivity(EventShowActivity.class, next).setup().get();
		AdapterView<?> tabs = screen.findViewById(R.id.mHorizontalListView);
		assertTrue(waitFor(() -> tabs.getAdapter().getCount() == 5));
		// Idling lets the pager move to the requested tab before it is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(4, ((ViewPager) screen.findViewById(R.id.mViewPager)).getCurrentItem());
		assertEquals("组局\n", texts(tabs.getAdapter().getView(4, null, tabs)));
		ShowFragment page = page(screen, 4);
		settled(page, 1);
		assertTrue(rows(list(page)).contains("私房菜组局"));
	}

	@Test
	public void filterPopupChoiceReachesTheRequest() {
		EventShowActivity screen = Robolectric.buildActivity(EventShowActivity.class).setup().get();
		ShowFragment all = page(screen, 0);
		settled(all, 5);
		pull(all.getView().findViewById(R.id.pull_refresh_show_list_show1), false);
		// A pull-up on page 0 adds no rows while only five events exist.
		settled(all, 5);
		screen.findViewById(R.id.home_filter).performClick();
		View filter = popup().getContentView();
		filter.findViewById(R.id.rb_popupwindow_cost_2).performClick();
		filter.findViewById(R.id.complete_popupwindow).performClick();
		// The cost option and the complete button reload page 0 with the two matching events.
		settled(all, 2);
		String shown = rows(list(all));
		assertTrue(shown.contains("周末外滩摄影") && shown.contains("读书分享会"));
		assertFalse(shown.contains("星光音乐派对"));
	}

	@Test
	public void cityWithoutEventsShowsTheEmptyView() {
		// No seeded event is in 北京, so page 0 shows its empty view.
		Url.CityName = "北京";
		EventShowActivity screen = Robolectric.buildActivity(EventShowActivity.class).setup().get();
		View noshow = page(screen, 0).getView().findViewById(R.id.noshow);
		assertTrue(waitFor(noshow::isShown));
		assertEquals("暂无活动\n", texts(noshow));
	}

	@Test
	public void pullingUpAsksForTheNextPage() throws Exception {
		// Six more events make eleven: a page of ten, and the oldest (读书分享会) alone on page 2.
		for (int i = 1; i <= 6; i++) {
			// Each call creates one event through EventJobsTest.serverCall, passing "2" as its
			// first argument.
			EventJobsTest.serverCall("2", "mod=event&code=create_event&name=extra" + i
					+ "&tags_id=41&pay_money_type=1&call_num=5&start_time=2030-1-1+10:0&end_time=2030-1-1+12:0");
		}
		EventShowActivity screen = Robolectric.buildActivity(EventShowActivity.class).setup().get();
		ShowFragment all = page(screen, 0);
		// The first page holds ten rows and leaves out the oldest event.
		settled(all, 10);
		assertFalse(rows(list(all)).contains("读书分享会"));
		// Pulling up loads page 2, which brings the total to eleven.
		pull(all.getView().findViewById(R.id.pull_refresh_show_list_show1), false);
		settled(all, 11);
		String shown = rows(list(all));
		assertTrue(shown.contains("extra6") && shown.contains("读书分享会"));
	}

	@Test
	public void webBannerOpensTheWebPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager banner = homeTab(main).findViewById(R.id.viewpager);
		assertTrue(waitFor(() -> banner.getAdapter() != null));
		((View) banner.getAdapter().instantiateItem(banner, 1)).performClick();
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started(main, WebActivity.class)).setup().get();
		assertEquals("新手指南", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
		assertEquals("http://events.example/index.php?mod=index&code=guide",
				shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
	}

	static View homeTab(MainActivity main) {
		// Returns the view of the fragment in R.id.fragment, which is null until that fragment has
		// attached.
		return main.getSupportFragmentManager().findFragmentById(R.id.fragment).getView();
	}

	/**
	 * Consumes the next started intent and asserts its target class, so two calls in a row check
	 * two separate launches; if nothing was started, next is null and this throws
	 * NullPointerException.
	 */
	static Intent started(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	static ListView list(ShowFragment page) {
		// The cast to PullToRefreshBase<ListView> is unchecked and relies on the layout using a
		// list as the refreshable view.
		return ((PullToRefreshBase<ListView>) page.getView().findViewById(R.id.pull_refresh_show_list_show1)).getRefreshableView();
	}

	/** Lets the page reload once as it does on every resume, then waits until it shows count events. */
	static void settled(ShowFragment page, int count) {
		// Idling 200 ms lets the reload that runs on resume begin, so the wait cannot pass on the
		// count from before that reload.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		PullToRefreshBase<?> pull = page.getView().findViewById(R.id.pull_refresh_show_list_show1);
		assertTrue(waitFor(() -> !pull.isRefreshing() && page.getAdapter().getCount() == count));
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; the wait's
	 * result is ignored, so this can return null if the page never attaches.
	 */
	private static ShowFragment page(EventShowActivity screen, int position) {
		ViewPager pager = screen.findViewById(R.id.mViewPager);
		waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position) != null);
		return (ShowFragment) screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
	}

	/** Drags a pull-to-refresh view down from its top (or up from its end, scrolled there first) and lets go. */
	static void pull(PullToRefreshBase<?> view, boolean down) {
		// A pull from the end only works once the list is at its last row, so the list is scrolled
		// half a height at a time until that row is visible.
		if (!down && view.getRefreshableView() instanceof ListView) {
			ListView list = (ListView) view.getRefreshableView();
			while (list.getLastVisiblePosition() < list.getCount() - 1) list.scrollListBy(list.getHeight() / 2);
		}
		// Down starts at y=10 and moves 10 px per step, ending at y=610 after 60 moves; up starts
		// at height-10 and ends at height-610.
		int from = down ? 10 : view.getHeight() - 10, step = down ? 10 : -10;
		ListView lv = view.getRefreshableView() instanceof ListView ? (ListView) view.getRefreshableView() : null;
		// Every event shares the same down time t, the moves are spaced 10 ms apart, and the
		// release comes at t+700.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		for (int i = 1; i <= 60; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + step * i, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, from + step * 60, 0));
	}

	/** The texts of every row of a list, as the list shows them. */
	static String rows(AdapterView<?> list) {
		StringBuilder sb = new StringBuilder();
		// Each row is built fresh with a null convertView, so rows scrolled off screen are counted
		// too, and their texts are joined in list order.
		for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list)));
		return sb.toString();
	}
}

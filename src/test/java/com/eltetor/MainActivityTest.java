/*
 * Builds `MainActivity` with no login in either test and checks what a logged-out user gets. One
 * test checks the default home tab with `MenuFragment` hosted in `R.id.fragment`. The other checks
 * that the my tab sends the user to the login screen and leaves the tab bar on home.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.main.MainActivity;
import com.eltetor.ui.main.MenuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start and the login gate, logged out. */
public class MainActivityTest extends AppTestBase {

	@Test
	public void launcherShowsTabBarAndHomeTab() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The fragment is attached after `setup()` returns, so the lookup waits for it. The result
		// of this wait is not asserted; the next line fails if the fragment never appears.
		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment) != null);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof MenuFragment);
		assertTrue(activity.findViewById(R.id.buttom_tab).isShown());
		assertTrue(((RadioButton) activity.findViewById(R.id.home)).isChecked());
	}

	@Test
	public void myTabLoggedOutOpensLoginAndFallsBackToHome() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) activity.findViewById(R.id.my)).performClick();
		// The tab click starts the login screen synchronously, so the started intent is already
		// queued without waiting.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActicity.class.getName(), next.getComponent().getClassName());
		// The my tab must not stay selected when login is still needed, so the radio group returns
		// to home.
		assertTrue(((RadioButton) activity.findViewById(R.id.home)).isChecked());
	}
}

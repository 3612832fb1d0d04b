/*
 * Drives the login screen through `login` and checks the outcome in the shared static
 * `Constants.userinfo` and in the screen the login starts. A good password fills the user record
 * and then starts `MainActivity`. A wrong one shows a toast and leaves the record empty.
 */
package com.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eltetor.tool.Constants;
import com.eltetor.ui.LoginActicity;
import com.eltetor.ui.main.MainActivity;

import org.junit.Test;

/** Log in with phone and password over https, then user/info fills Constants.userinfo. */
public class LoginTest extends AppTestBase {

	@Test
	public void loginFetchesUserRecordAndOpensMyTab() {
		// The login reply arrives later than this call, so every check below waits for its
		// condition through `waitFor` rather than reading state at once.
		LoginActicity login = login(USER, PASSWORD);
		assertTrue(waitFor(() -> Constants.userinfo != null));
		assertEquals("1", Constants.userinfo.getUid());
		assertEquals("小明", Constants.userinfo.getNickname());
		// `MainActivity` starts only after the user record is in place, so this waits for a queued
		// start before taking it off the queue with `getNextStartedActivity`.
		assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("0", next.getStringExtra("flag"));
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		login(USER, "wrong");
		assertTrue(waitFor(() -> lastToast() != null));
		assertEquals("用户名或密码错误", lastToast());
		// A failed login must not leave a partial record behind, because later screens read
		// `Constants.userinfo`.
		assertNull(Constants.userinfo);
	}
}

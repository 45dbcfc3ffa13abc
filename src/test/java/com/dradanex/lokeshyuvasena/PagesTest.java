/*
 * Opens MainActivity before each test, after AppTestBase has started the server, and checks the
 * pages after the feed: the five picture pages, the two site pages, the connect page's portrait
 * lock and links, and the feedback email.
 */
package com.dradanex.lokeshyuvasena;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pages after the feed, reached through the main screen's pager. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AppTestBase {
	private MainActivity main;

	@Before
	public void openMainScreen() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Jumps to a page without animation, then idles the main looper so the pager's pending
	 * fragment transaction is committed before the view is read.
	 */
	private View page(int position) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		// The tag joins the pager id and the position, which is the form FragmentPagerAdapter
		// gives the fragments it adds.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	private static String loadedUrl(View page) {
		// Robolectric's WebView shadow records the address passed to loadUrl without fetching
		// anything.
		return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void contentAndSitePagesShowTheirOwnLayouts() {
		// Pages 1 to 5 each have an ImageView as the first child of their root; the shadow
		// drawable's source resource id tells which picture it shows.
		int[] pictures = { R.drawable.lokesh, R.drawable.gal1, R.drawable.video2, R.drawable.political, R.drawable.ntr };
		for (int i = 0; i < pictures.length; i++) {
			assertEquals(pictures[i], shadowOf(((ImageView) ((ViewGroup) page(i + 1)).getChildAt(0)).getDrawable()).getCreatedFromResId());
		}
		// Pages 6 and 7 are the WebView pages, loading the Facebook and Twitter addresses.
		assertEquals(Facebook.URL, loadedUrl(page(6)));
		assertEquals(Twitter.URL, loadedUrl(page(7)));
	}

	@Test
	public void connectLocksPortraitAndOpensTwitterAndFacebook() {
		View connect = page(8);
		// Showing page 8 makes the main activity request portrait orientation.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
		connect.findViewById(R.id.twitter).performClick();
		// Each button starts an activity; startNext checks its class and builds it from the
		// recorded intent.
		assertEquals(Twitter.URL, loadedUrl(startNext(Twitter.class)));
		connect.findViewById(R.id.fb).performClick();
		assertEquals(Facebook.URL, loadedUrl(startNext(Facebook.class)));
	}

	private static View startNext(Class<? extends Activity> expected) {
		Intent intent = nextStarted();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Returns the started activity's decor view so the WebView inside its layout can be found.
		return Robolectric.buildActivity(expected, intent).setup().get().getWindow().getDecorView();
	}

	@Test
	public void feedbackSendsTheTypedEmailThroughAChooser() {
		View feedback = page(9);
		((EditText) feedback.findViewById(R.id.etTO)).setText("team@example.org");
		((EditText) feedback.findViewById(R.id.etSubject)).setText("Hello");
		((EditText) feedback.findViewById(R.id.etMsg)).setText("Thanks");
		// The click starts a chooser rather than the email intent itself.
		feedback.findViewById(R.id.send_email_button).performClick();

		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The email intent sits inside the chooser as its EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { "team@example.org" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hello", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Thanks", email.getStringExtra(Intent.EXTRA_TEXT));
	}
}

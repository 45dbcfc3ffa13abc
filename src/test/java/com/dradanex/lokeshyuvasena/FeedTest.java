package com.dradanex.lokeshyuvasena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dradanex.gallery.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The splash, the main screen's feed, likes and the full-screen image. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTestBase {

	@Test
	public void splashOpensMainActivityAfterItsWait() throws Exception {
		// setup runs the splash through its lifecycle; it starts nothing at once, and await then
		// advances the looper clock until it starts MainActivity and finishes itself.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertNull(nextStarted());
		Intent[] next = new Intent[1];
		await(() -> (next[0] = nextStarted()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void feedShowsThePostsWithTheirImagesAndCounts() throws Exception {
		ListView feed = openFeed();
		assertEquals(3, feed.getAdapter().getCount());
		View first = row(feed, 0);
		assertEquals("Youth Wing", text(first, R.id.tvUserName));
		assertEquals("12 minutes ago", text(first, R.id.tvTime));
		assertEquals("3", text(first, R.id.tvLike));
		assertEquals("2", text(first, R.id.tvComments));
		assertEquals(View.VISIBLE, first.findViewById(R.id.ivProductPhoto).getVisibility());
		// A post with no image hides its image view rather than leaving a blank space.
		assertEquals(View.GONE, row(feed, 1).findViewById(R.id.ivProductPhoto).getVisibility());
		View third = row(feed, 2);
		// The third row hides both its like bar and its text.
		assertEquals(View.GONE, third.findViewById(R.id.likelayout).getVisibility());
		assertEquals(View.GONE, third.findViewById(R.id.tvText).getVisibility());
	}

	@Test
	public void likeRaisesTheCountAndReopensTheFeed() throws Exception {
		row(openFeed(), 0).findViewById(R.id.tvLikeClk).performClick();
		// Waits for the toast "1 4", then checks that the server stored 4 likes for post 1, up
		// from the 3 the first row showed.
		await(() -> "1 4".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(4, server.likes(1));
		Intent next = nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4", text(row(openFeed(), 0), R.id.tvLike));
	}

	@Test
	public void tappingAnImageShowsItFullScreen() throws Exception {
		// Tapping a row's image starts the full-screen activity with the image address as its
		// "ImagePath" extra.
		row(openFeed(), 0).findViewById(R.id.ivProductPhoto).performClick();
		Intent next = nextStarted();
		assertEquals(FullScreenViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getStringExtra("ImagePath").endsWith("/img/gal1.png"));

		FullScreenViewActivity full = Robolectric.buildActivity(FullScreenViewActivity.class, next).setup().get();
		ImageView image = (ImageView) full.findViewById(R.id.imgFullscreen);
		await(() -> image.getDrawable() != null);
		assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}
}

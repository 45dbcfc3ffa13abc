package com.dradanex.lokeshyuvasena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reading and posting comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends AppTestBase {

	/**
	 * Builds Comments straight from an intent carrying the two extras a feed row sends, a fixed
	 * image address and the given post id, skipping the feed.
	 */
	private static Comments open(String nId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Comments.class)
				.putExtra("ImagePath", "http://127.0.0.1:1/img/gal1.png").putExtra("nId", nId);
		return Robolectric.buildActivity(Comments.class, intent).setup().get();
	}

	@Test
	public void commentOnAFeedRowListsThatPostsComments() throws Exception {
		// Clicking only records the start request; the test then builds Comments itself from the
		// recorded intent.
		row(openFeed(), 0).findViewById(R.id.tvCommentsClk).performClick();
		Intent intent = nextStarted();
		// The first row of the feed is post 1.
		assertEquals("1", intent.getStringExtra("nId"));
		Comments comments = Robolectric.buildActivity(Comments.class, intent).setup().get();
		ListView list = (ListView) comments.findViewById(R.id.mylist);
		await(() -> list.getAdapter() != null);
		// Post 1 starts with two comments; row 1 is the second of them.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("మేమూ వస్తాం", text(row(list, 1), R.id.txtComments));
	}

	@Test
	public void aPostWithoutImageOrCommentsSaysSo() throws Exception {
		// Row 1 is the second post, which has neither an image nor comments, so a toast stands in
		// for the list.
		row(openFeed(), 1).findViewById(R.id.tvCommentsClk).performClick();
		Robolectric.buildActivity(Comments.class, nextStarted()).setup();
		await(() -> ShadowToast.showedToast("No comments found"));
	}

	@Test
	public void postingStoresTheCommentAndReopensTheFeed() throws Exception {
		Comments comments = open("2");
		((EditText) comments.findViewById(R.id.edComments)).setText("నేనూ వస్తాను");
		comments.findViewById(R.id.tvPostComment).performClick();
		Intent[] next = new Intent[1];
		// Posting finishes asynchronously; the one-element array lets the lambda keep the intent
		// it saw, since a lambda may only capture effectively final locals.
		await(() -> (next[0] = nextStarted()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		// The server stored exactly the typed text, and nothing else, for post 2.
		assertEquals(Arrays.asList("నేనూ వస్తాను"), server.comments(2));
		assertTrue(comments.isFinishing());
		// A freshly opened feed now shows one comment on row 1, which is post 2.
		assertEquals("1", text(row(openFeed(), 1), R.id.tvComments));
	}

	@Test
	public void emptyTextAsksForACommentAndSendsNothing() throws Exception {
		Comments comments = open("2");
		EditText field = (EditText) comments.findViewById(R.id.edComments);
		comments.findViewById(R.id.tvPostComment).performClick();
		// The field's error is the only feedback for empty text; the comment list still loads and
		// is empty, nothing is started and the server stores nothing.
		assertEquals("Enter Comment Here...", field.getError().toString());
		await(() -> ShadowToast.showedToast("No comments found"));
		assertNull(nextStarted());
		assertEquals(Collections.emptyList(), server.comments(2));
	}

	@Test
	public void withoutANetworkItSaysSoAndShowsNoComments() throws Exception {
		// Marks the default network inactive so the app reports that no network is available.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		Comments comments = open("1");
		await(() -> ShadowToast.showedToast("No comments found"));
		assertTrue(ShadowToast.showedToast("No network available"));
		((EditText) comments.findViewById(R.id.edComments)).setText("Offline note");
		comments.findViewById(R.id.tvPostComment).performClick();
		// Posting offline ends in the server-error toast, and post 1 still has only its two
		// starting comments.
		await(() -> ShadowToast.showedToast("Server error, Please try again"));
		assertEquals(2, server.comments(1).size());
	}
}

package com.dradanex.lokeshyuvasena;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradanex.app.AppController;
import com.dradanex.stub.NewsServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server on a free port and points the app at it for each test. */
public abstract class AppTestBase {
	protected NewsServer server;

	@Before
	public void startServer() throws Exception {
		server = new NewsServer();
		// This must happen before any HomeFragment is constructed, since it reads the URL at
		// construction.
		System.setProperty(AppController.SERVER_PROPERTY, server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing it stops one test's port from leaking into the next.
		System.clearProperty(AppController.SERVER_PROPERTY);
	}

	/** Runs the main looper, 100 ms of its clock at a time, until done holds; fails after 10 s. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// The timeout uses wall time. Each pass advances the looper clock 100 ms and sleeps 20 ms
		// so background threads can run, so at most about 500 passes fit in 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	public static View row(ListView list, int position) {
		// A null convertView builds a fresh row, never a recycled one.
		return list.getAdapter().getView(position, null, list);
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The next activity that the app asked to start, or null. */
	public static Intent nextStarted() {
		// Each call takes the intent off the queue; a second call gives the following one or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the main screen and waits until the feed is shown. */
	public static ListView openFeed() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView feed = (ListView) main.findViewById(R.id.nlistview);
		// The feed's adapter appears only after a full parse.
		await(() -> feed.getAdapter() != null);
		return feed;
	}
}

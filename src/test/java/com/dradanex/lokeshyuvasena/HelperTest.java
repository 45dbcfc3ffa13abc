package com.dradanex.lokeshyuvasena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradanex.helperclass.Helper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Helper's calls that no screen reaches. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest extends AppTestBase {

	@Test
	public void getDataFromServerGivesTheBodyOr404() {
		// The feed call's body is the JSON object HomeFragment parses, opening with the feed
		// array.
		assertTrue(Helper.getDataFromServer(server.baseUrl() + "getNewsFeed").startsWith("{\"feed\":["));
		assertEquals("404", Helper.getDataFromServer(server.baseUrl() + "noSuchCall"));
	}

	@Test
	public void sendJSONDataToServerGivesNullWhenTheRequestFails() {
		// Stopping the server first makes the request fail.
		server.stop();
		assertNull(Helper.sendJSONDataToServer(server.baseUrl() + "anyCall", new JSONObject()));
	}

	@Test
	public void getMonthNameCountsFromZero() {
		assertEquals("Jan", Helper.getMonthName(0));
		assertEquals("Dec", Helper.getMonthName(11));
		// An index past 11 gives an empty string instead of throwing.
		assertEquals("", Helper.getMonthName(12));
	}
}

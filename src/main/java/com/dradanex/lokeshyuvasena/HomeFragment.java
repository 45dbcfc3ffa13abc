/*
 * Fetches the feed JSON off the main thread each time the view is created, parses it into FeedItem
 * objects and gives them to a NewsListAdapter on the list. FeedAsync shows a progress dialog
 * first, downloads through Helper in doInBackground, then in onPostExecute dismisses the dialog,
 * parses and sets the adapter. The adapter is set only after the whole parse succeeds, so the
 * tests that wait for a non-null adapter also wait for the full load.
 */
package com.dradanex.lokeshyuvasena;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.dradanex.adapter.NewsListAdapter;
import com.dradanex.app.AppController;
import com.dradanex.data.FeedItem;
import com.dradanex.helperclass.Helper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Page 0: the news feed, loaded from the server each time the page is created.
 */
public class HomeFragment extends Fragment {

	ListView listView;
	/**
	 * Shared with FeedAsync; cleared before each parse so a second load does not append the same
	 * posts again.
	 */
	ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	String urlToGetFeed = AppController.getServerUrl() + "getNewsFeed";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		listView = (ListView) rootView.findViewById(R.id.nlistview);

		new FeedAsync(getActivity()).execute(urlToGetFeed);
		return rootView;
	}

	class FeedAsync extends AsyncTask<String, Void, String> {
		private final Activity activity;

		FeedAsync(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the main thread, before doInBackground starts on a worker.
			Helper.showProgressDialog(activity);
		}

		@Override
		protected String doInBackground(String... params) {
			if (Helper.isNetworkAvailable(activity)) {
				return Helper.getDataFromServer(params[0]);
			}
			Helper.showNoNetwork(activity);
			// This marker tells onPostExecute that no request was made; it then returns early and
			// the list keeps no adapter.
			return "noUserData";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Helper.dismissProgressDialog(activity);

			// Both a null body and the no-network marker leave the list without an adapter; the
			// dialog is already dismissed either way.
			if (result == null || result.equals("noUserData")) {
				return;
			}
			// The feed is {"feed":[{"nId","name","timeStamp","status","profilePic","image",
			// "Likes","Comments"}, ...]}; "image" is null for a post without one.
			feedItems.clear();
			// One bad row or missing required key aborts the whole parse: the toast shows and no
			// adapter is set, even though earlier rows were already added to feedItems.
			try {
				JSONArray feedArray = new JSONObject(result).getJSONArray("feed");
				for (int i = 0; i < feedArray.length(); i++) {
					JSONObject feedObj = feedArray.getJSONObject(i);
					FeedItem item = new FeedItem();
					item.setId(feedObj.getInt("nId"));
					item.setName(feedObj.getString("name"));
					item.setTimeStamp(feedObj.getString("timeStamp"));
					// optString gives an empty string when "status" is absent, where getString
					// would throw and fail the whole feed.
					item.setDesc(feedObj.optString("status"));
					item.setProfilePic(feedObj.getString("profilePic"));
					// isNull is true for an absent key and for JSON null, so the item gets a real
					// null instead of the text "null" that getString returns for JSON null.
					item.setProductImage(feedObj.isNull("image") ? null : feedObj.getString("image"));
					item.setlks(feedObj.getString("Likes"));
					item.setcmt(feedObj.getString("Comments"));
					feedItems.add(item);
				}
			} catch (Exception e) {
				Log.e("Feed", e.toString());
				Toast.makeText(activity, "Server error, Please try again", Toast.LENGTH_SHORT).show();
				return;
			}
			// A new adapter is built on every successful load, using the activity captured when
			// the task was created.
			listView.setAdapter(new NewsListAdapter(activity, feedItems));
		}
	}
}

/*
 * Shows one image full screen with its comments and lets the user add a comment. onCreate reads
 * the "ImagePath" and "nId" extras, loads the image through Volley, and starts CommentSAsync. That
 * task posts {"nId": ...} as the form field "json" to getAllComments, parses the "userComments"
 * array into allComments, and shows it through MyListAdapter. The send button builds a JSON object
 * with nId, comment and cmtDate, stores its text in jsonString, and starts CommentInsertAsync.
 * That task posts it to insertComment and, if the reply says "commented", closes this screen and
 * opens MainActivity. The tasks and the UI share state through fields: proId, jsonString,
 * flagWhichUrl2 and allComments.
 */
package com.dradanex.lokeshyuvasena;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.dradanex.app.AppController;
import com.dradanex.data.CommentData;
import com.dradanex.helperclass.Helper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comments extends Activity {

	ListView listViewMyProdPage;
	String proId, myName, imgString, mobileId, gcmId, comments, jsonString, msg,pOwnerId;

	static int textT = 0;
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Only flagWhichUrl2 is set, to "urlToGetComments" in onCreate. CommentSAsync checks it both
	 * before fetching and before parsing.
	 */
	String flagWhichUrl = "no", flagWhichUrl2 = "no", flagWhichUrl3 = "no";
	/**
	 * Both endpoint URLs are built once, when the activity is instantiated, from AppController's
	 * server URL.
	 */
	String urlToGetComments = AppController.getServerUrl() + "getAllComments";
	String commentInsert = AppController.getServerUrl() + "insertComment";
				
					
	ByteArrayOutputStream bis;
	VolleyFullImageView fullImageView;
	ImageView tvPostComment;
	ScrollView scrl;
	private static final int CAMERA_REQUEST = 100;
	private static final int SELECT_FILE = 200;
	Bitmap operation;
	String desc;
	BitmapDrawable asrc;
	String imagePath;
	LinearLayout linearC;
	Bitmap src;
	EditText edcmt;
	ArrayList<CommentData> allComments;
	Button post;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments);
		
		//To clear image cache when new data of image is requested
		AppController.getInstance().getRequestQueue().getCache().clear();
		
		// Must run before the first task starts, because it creates allComments and finds the
		// views that the tasks' onPostExecute methods use.
		registerComponents();
		
		Intent i = getIntent();
		 // Launching without extras makes getExtras() return null and throw. proId comes from
		 // "nId" and is sent with both the fetch and the insert.
		 imagePath = i.getExtras().getString("ImagePath");
		Log.d("URR", imagePath);
		proId = i.getExtras().getString("nId");
		// Set before execute, because without it CommentSAsync neither fetches nor parses and
		// falls back to "no comments".
		flagWhichUrl2 = "urlToGetComments";

		new CommentSAsync().execute(urlToGetComments);

		fullImageView.setImageUrl(imagePath, imageLoader);
			
		tvPostComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String strMsg=edcmt.getText().toString();
				JSONObject jsonObject = new JSONObject();
				if (!strMsg.equals("")&&strMsg!=null) {
					Calendar cal=Calendar.getInstance();
					// cmtDate is sent as the device clock in milliseconds since the epoch, as a
					// decimal string.
					long t=cal.getTimeInMillis();
					comments=edcmt.getText().toString();
					
			
					
					try {
						
						jsonObject.put("nId", proId);
						jsonObject.put("comment", comments);
						jsonObject.put("cmtDate", Long.toString(t));
						
						// jsonString is a field because CommentInsertAsync.doInBackground reads it
						// on the worker thread; it must be assigned before execute.
						jsonString = jsonObject.toString();

						new CommentInsertAsync().execute(commentInsert);
					} catch (Exception e) {
					}
					
					// The toast, the list reload and the field reset happen right after the insert
					// task starts, whatever the insert's reply turns out to be.
					Toast.makeText(Comments.this, "Comment posted successfully", Toast.LENGTH_SHORT).show();
					new CommentSAsync().execute(urlToGetComments);
					edcmt.setText("");
				}
				else {
					edcmt.setError("Enter Comment Here...");
				}
			}
		});
		
	}
	

	private void registerComponents() {

		fullImageView = (VolleyFullImageView) findViewById(R.id.imgFullscreenCmt);
		tvPostComment=(ImageView)findViewById(R.id.tvPostComment);
		scrl=(ScrollView)findViewById(R.id.scrll1);
		edcmt=(EditText)findViewById(R.id.edComments);

		bis = new ByteArrayOutputStream();
		listViewMyProdPage = (ListView) findViewById(R.id.mylist);
		allComments = new ArrayList<CommentData>();
		allComments.clear();

	}
	

	/**
	 * Sets the list height to the sum of its rows' natural heights plus the dividers between them,
	 * so the ListView has room to lay out every row. For example, 3 rows of 100 px with 2 px
	 * dividers give 300 + 2 × 2 = 304. measure(0, 0) means an UNSPECIFIED spec in both directions.
	 * Here it is only called after at least one row was added.
	 */
	public static void getListViewSize(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			// do nothing
			return;
		}
		// measure every item of the adapter to get the final size
		int totalHeight = 0;
		for (int position = 0; position < myListAdapter.getCount(); position++) {
			View listItem = myListAdapter.getView(position, null, myListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		// apply the total height to the list view
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
		myListView.setLayoutParams(params);
		// print height of adapter on log
		Log.d("height of listItem:", String.valueOf(totalHeight));
	}

	protected void goToPage() {
		
		// Finishing before starting MainActivity means the back key from MainActivity does not
		// come back to this screen.
		finish();
		
		Intent i = new Intent(Comments.this,MainActivity.class);
		startActivity(i);
		
	}
	

	/**
	 * Returns "noUserData" when offline (after the no-network toast) and otherwise the text from
	 * Helper.accessServerAndFetchResult, which is "404" when the request fails.
	 */
	class CommentInsertAsync extends AsyncTask<String, Void, String> {
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			if (Helper.isNetworkAvailable(Comments.this)) {

				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("json", jsonString));

				return Helper.accessServerAndFetchResult(params[0], nameValuePairs);

			} else {
				Helper.showNoNetwork(Comments.this);
			}

			return "noUserData";
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			Log.d("LikeValues",result);
			// Only an empty reply gets the retry toast. "noUserData" and "404" contain neither
			// marker below and end in the server-error branch.
			if (result.equals("") || result == "") {
				Toast.makeText(Comments.this, "Error, Try again", Toast.LENGTH_SHORT).show();
				return;
			}

			// "not_commented" contains "commented", so it has to be excluded here. Otherwise a
			// refusal would be shown as success and close the screen.
			if (result.contains("commented") && !result.contains("not_commented")) {
				
				Toast.makeText(getApplicationContext(), "Comment posted Successfully...", Toast.LENGTH_SHORT).show();
				goToPage();
				
			}else if(result.contains("not_commented")){
				Toast.makeText(getApplicationContext(), "Comment not posted...", Toast.LENGTH_SHORT).show();
			}

			else {
				Toast.makeText(getApplicationContext(), "Server error, Please try again", Toast.LENGTH_SHORT).show();
			}

		}

	
	}
	
	

	

	/****************** Async to fetch the comments from server *************************************/
	class CommentSAsync extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d("Enter", "CommentSAsync");

			// Shown before the background work; onPostExecute dismisses it before any of its
			// branches, so the non-cancellable HUD is removed on every outcome.
			Helper.showProgressDialog(Comments.this);
		}

		@Override
		protected String doInBackground(String... params) {
			JSONObject jsonObject = new JSONObject();
			// This default is what comes back when offline or when the flag check below fails, and
			// onPostExecute shows it as "No comments found".
			String responseString = "no comments";
			String json_error = "json_error";
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			if (Helper.isNetworkAvailable(Comments.this)) {
				Log.d("Enter22", "CommentSAsync2" + " " + params[0]);
				try {

					jsonObject.put("nId", proId);
					nameValuePairs.add(new BasicNameValuePair("json", jsonObject.toString()));
					Log.d("Enter4", jsonObject.toString() + " " + "list" + nameValuePairs);
				} catch (JSONException e) {
					return json_error;
				}

				// For fetching all comments of the post

				if (flagWhichUrl2.equals("urlToGetComments") || flagWhichUrl == "urlToGetComments") {
					Log.d("Enter3", "params" + " " + params[0]);
					responseString = Helper.accessServerAndFetchResult(params[0], nameValuePairs);
				}

			} else {
				Helper.showNoNetwork(Comments.this);
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			

			Helper.dismissProgressDialog(Comments.this);

			// The substring test also treats any reply containing the text "no comments" as empty.
			if (result.equals("") || result == "" || result.contains("no comments") || result == null) {
				Toast.makeText(Comments.this, "No comments found", Toast.LENGTH_SHORT).show();
				return;
			} else if (result.equals("json_error")) {
				Toast.makeText(Comments.this, "Error,  please try again", Toast.LENGTH_SHORT).show();
			} else if (flagWhichUrl2.equals("urlToGetComments") || flagWhichUrl2 == "urlToGetComments") {
				allComments.clear();
				try {
					Log.d("Result", result);
					JSONObject jsonObject = new JSONObject(result);
					Log.d("JsonObjectValues", jsonObject.toString());
					String post = jsonObject.getString("userComments");

					// The value is read with getString and parsed again, so this works whether the
					// server sends a real array or a string holding array JSON.
					JSONArray jArray = new JSONArray(post);
					if (jArray.length() > 0) {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject jsonObjPost = jArray.getJSONObject(i);
							
							CommentData data = new CommentData();

							
							data.setCmts(jsonObjPost.getString("comment"));
							

							allComments.add(data);
						}
						// A new adapter is set on each load. It reads allComments directly, so the
						// list has to be filled before this point.
						MyListAdapter adapter = new MyListAdapter();
						listViewMyProdPage.setAdapter(adapter);
						adapter.notifyDataSetChanged();

						getListViewSize(listViewMyProdPage);

					} else
						Toast.makeText(Comments.this, "No post found", Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			else {
				Toast.makeText(Comments.this, "Server error, Please try again", Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Reads the activity's allComments list directly. getItem returns the position rather than the
	 * CommentData.
	 */
	class MyListAdapter extends BaseAdapter {
		public int getCount() {
			return allComments.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored. getListViewSize
			// depends on getView accepting a null convertView.
			View rowView = getLayoutInflater().inflate(R.layout.comment_listitem, null);

			if (imageLoader == null)
				imageLoader = AppController.getInstance().getImageLoader();

			TextView tvCmt = (TextView) rowView.findViewById(R.id.txtComments);
			
			Log.d("C", allComments.get(position).toString());
			String comment = allComments.get(position).getCmts();
			tvCmt.setText(comment);
			return rowView;
		}

	}
	

}

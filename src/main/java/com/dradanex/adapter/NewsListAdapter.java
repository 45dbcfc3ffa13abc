/*
 * Binds a list of FeedItem posts to reusable post_list_data rows, filling in the poster name, a
 * relative time, an optional description, a profile image and a product image, and the like and
 * comment counts. Each row wires up three taps. The product image opens FullScreenViewActivity,
 * the comments tap opens Comments with the post id, and the like tap posts a JSON body to the
 * server through UpdateStatusAsync. The fields pos, nId, item, tvLike and likelayout are shared by
 * all rows and hold only the most recent bind or tap.
 */
package com.dradanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dradanex.app.AppController;
import com.dradanex.data.FeedItem;
import com.dradanex.helperclass.Helper;
import com.dradanex.lokeshyuvasena.Comments;
import com.dradanex.lokeshyuvasena.FullScreenViewActivity;
import com.dradanex.lokeshyuvasena.MainActivity;
import com.dradanex.lokeshyuvasena.R;
import com.dradanex.lokeshyuvasena.VolleyImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NewsListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private List<FeedItem> feedItems;
	String fimg;
	/**
	 * Taken from the AppController singleton when the adapter is built; getView fetches it again
	 * if it is still null.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	/**
	 * Written by getItem, getItemId and every click handler, so its value only means something
	 * inside the call that just set it.
	 */
	int pos;
	 int nId;
     FeedItem item;
     LinearLayout likelayout; 
	 TextView tvLike,tvComments;
	 /**
	  * Set by the like handler just before the task starts; the handler hands it to the task
	  * through execute(), so a second click cannot overwrite the first request's body.
	  */
	 String WhichTextView,jsonString;
	 /**
	  * The like endpoint, built once per adapter from the server base URL.
	  */
	 String updateOptions = AppController.getServerUrl() + "updateOptions";

	/**
	 * The list is kept by reference, not copied, so getCount and getView read whatever the caller
	 * has put in it since.
	 */
	public NewsListAdapter(Activity activity, List<FeedItem> feedItems) {
		this.activity = activity;
		this.feedItems = feedItems;
	}

	@Override
	public int getCount() {
		return feedItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Besides returning the item, this records the position in the shared pos field.
		pos=position;
		return feedItems.get(position);		
		
	}

	@Override
	public long getItemId(int position) {
		pos=position;
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The inflater is fetched lazily from the activity on the first bind and reused
		// afterwards.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row is reused as is; a new one is inflated only when the list has none to
		// offer.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.post_list_data, null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
			
		// Child views are looked up again on every bind because no holder caches them.
		TextView name = (TextView) convertView.findViewById(R.id.tvUserName);
		TextView timestamp = (TextView) convertView.findViewById(R.id.tvTime);
		TextView statusMsg = (TextView) convertView.findViewById(R.id.tvText);
		NetworkImageView profilePic = (NetworkImageView) convertView
				.findViewById(R.id.ivUserPhoto);
		VolleyImageView feedImageView = (VolleyImageView) convertView
				.findViewById(R.id.ivProductPhoto);
		
		 TextView tvLikeClk = (TextView)convertView.findViewById(R.id.tvLikeClk);
         TextView tvCommentsClk = (TextView)convertView.findViewById(R.id.tvCommentsClk);
         // These fields are overwritten on every getView call, so they point at whichever row was
         // bound last; the click handlers use this row's own views, kept below.
         tvLike = (TextView)convertView.findViewById(R.id.tvLike);
         tvComments = (TextView)convertView.findViewById(R.id.tvComments);
         likelayout = (LinearLayout)convertView.findViewById(R.id.likelayout);
         final TextView rowLike = tvLike;
         final LinearLayout rowLayout = likelayout;
         
         
		
		// getting feed data for the row
	     item = feedItems.get(position);
	     // Same id as item.getId(), read again from the list.
	     nId =feedItems.get(position).getId();
	     Log.d("nIdf", nId+"");
		// uname
		name.setText(item.getName());

		// Timestamp
		CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(
				Long.parseLong(item.getTimeStamp()),
				System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
		// timeAgo comes from the stored epoch-millisecond string at second resolution, so a post
		// 90 s old reads as one minute ago; a non-numeric timestamp makes Long.parseLong throw
		// before this point.
		timestamp.setText(timeAgo);
		// Checking for empty feed description
		if (!TextUtils.isEmpty(item.getDesc())) {
			// Both branches set visibility because a recycled row would otherwise keep the
			// previous post's state.
			statusMsg.setText(item.getDesc());
			statusMsg.setVisibility(View.VISIBLE);
		} else {
			statusMsg.setVisibility(View.GONE);
		}// End of textview for desc
		profilePic.setImageUrl(item.getProfilePic(), imageLoader);
		
		if (item.getProductImage() != null) {
			feedImageView.setImageUrl(item.getProductImage(), imageLoader);
			feedImageView.setVisibility(View.VISIBLE);
			// Both observer callbacks are empty, so a load's success or failure leaves the row
			// unchanged.
			feedImageView
					.setResponseObserver(new VolleyImageView.ResponseObserver() {
						@Override
						public void onError() {
						}

						@Override
						public void onSuccess() {
						}
					});
		} else {
			feedImageView.setVisibility(View.GONE);
		}
		Log.d("pos before click",pos+"");
		//ImageClick
		 feedImageView.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View arg0) {
				 // position is the final parameter captured for this row, so the tap resolves to
				 // this row's post even after pos has moved on.
				 pos = position;
				 Intent i = new Intent(activity, FullScreenViewActivity.class);
				 fimg = feedItems.get(pos).getProductImage();
				 Log.d("Fimg", fimg);
				 Log.d("pos After click",pos+"");
				 // The image URL is passed to the full-screen activity as the string extra
				 // "ImagePath".
				 i.putExtra("ImagePath", Uri.parse(fimg).toString());
			 activity.startActivity(i);}
				} );
		 //visible linearlayout
		 
		  
		  tvLike.setText(item.getlks());
		  tvComments.setText(item.getcmt());
		  
		  // The counts are compared as strings; the layout hides only when both are exactly "0",
		  // so likes "0" with comments "3" still shows it.
		  if(item.getlks().equalsIgnoreCase("0")&&item.getcmt().equalsIgnoreCase("0"))
		  {
			  likelayout.setVisibility(View.GONE);
		  }
		  else
		  {
			  likelayout.setVisibility(View.VISIBLE);
		  }
		 //Update Likes Starts
		  tvLikeClk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// For a post with id 42 the body becomes {"nId":42,"Like":1}.
				JSONObject jsonObject = new JSONObject();
				try {
					
						pos = position;
						nId = feedItems.get(pos).getId();
						Log.d("nIdClick", nId+""+feedItems.get(pos).getId());
						jsonObject.put("nId", nId);
						jsonObject.put("Like", 1);
						jsonString = jsonObject.toString();
						tvLike = rowLike;
						likelayout = rowLayout;
						// A new task is made for each tap because an AsyncTask instance can run
						// only once; the URL arrives as str[0] and the body as str[1].
						new UpdateStatusAsync().execute(new String[]{updateOptions, jsonString});
					}
												
				
				catch (Exception e) {}				
			}
		});
		  
		  //Update Likes Ends
		  
		  
		  
		  //Comments Start
		  tvCommentsClk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				pos = position;
				// The tapped row's count layout is revealed before the comments screen opens.
				rowLayout.setVisibility(View.VISIBLE);
				Intent i = new Intent(activity, Comments.class);
				 fimg = feedItems.get(pos).getProductImage();
				 nId = feedItems.get(pos).getId();
				 // Uri.parse throws on null, so a row without a product image passes an empty path.
				 i.putExtra("ImagePath", fimg == null ? "" : Uri.parse(fimg).toString());				 
				 // The id is sent as text, so 42 arrives as "42".
				 i.putExtra("nId", nId+"");
				 activity.startActivity(i);
			}
		});
		  
		 //Comments End
		return convertView;
	}
	//Update Likes
	
	class UpdateStatusAsync extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog opens on the UI thread before the background work starts, and
			// onPostExecute closes it.
			Helper.showProgressDialog(activity);
		}

		@Override
		protected String doInBackground(String... str) {

			String finalOutput;
			// The body is sent as a single form field named "json".
			if (Helper.isNetworkAvailable(activity)) {
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("json", str[1]));
				finalOutput = Helper.accessServerAndFetchResult(str[0],
						nameValuePairs);
			} else {
				Helper.showNoNetwork(activity);
				// This offline marker is not empty, so onPostExecute tries to parse it as JSON,
				// the parse throws, and the catch ends the call with no row update.
				finalOutput = "noUserData";
			}
			return finalOutput;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog closes before the result is checked, so it never stays open on an error
			// path.
			Helper.dismissProgressDialog(activity);
			Log.d("LikeValues", result);

			// An empty reply from the server gets the retry toast.
			if (result.equals("") || result == "") {
				Toast.makeText(activity, "Error, Try again", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (!result.equalsIgnoreCase("")) {
					try {
						// A reply such as {"nId":"42","Likes":"7"} sets the row's count to 7 and
						// shows the toast "42 7". If either key is missing, getString throws, and
						// the catch leaves the row as it was.
						JSONObject jsonObjectMain = new JSONObject(result);
						String nnId = jsonObjectMain.getString("nId");
						// tvLike is the view of the row tapped last, set by the like handler;
						// reopening MainActivity next reloads the feed anyway.
						tvLike.setText( jsonObjectMain.getString("Likes"));
						likelayout.setVisibility(View.VISIBLE);
						activity.startActivity(new Intent(activity,MainActivity.class));
						Toast.makeText(activity, nnId+" "+jsonObjectMain.getString("Likes"), Toast.LENGTH_SHORT).show();
					} catch (Exception e) {

					}
				} else {
					Toast.makeText(activity, "Server error, Please try again",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}//Update Likes Ends

}

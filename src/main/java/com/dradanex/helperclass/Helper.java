/*
 * Static helpers used by the app's screens: a connectivity check, a local IP lookup, one shared
 * progress HUD with show and dismiss, a "No network available" toast, three ways to call the
 * server, a month-name lookup, a camera check, and an autocomplete field. getJsonAddress and
 * getDataFromServer send a GET through HttpURLConnection, while accessServerAndFetchResult (form
 * fields) and sendJSONDataToServer (JSON body) send a POST through a new Apache HttpClient on each
 * call. Every network method blocks, so callers run it off the UI thread, as the AsyncTasks in
 * Comments do. The HUD lives in one static field, so a dismiss only reaches the HUD from the most
 * recent show.
 */
package com.dradanex.helperclass;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.dradanex.lokeshyuvasena.R;
import com.dradanex.progresshud.ProgressHUD;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class Helper {

	String jsonStr;
	/**
	 * Written by showProgressDialog and read by dismissProgressDialog; it holds only the latest
	 * HUD across all activities.
	 */
	static ProgressHUD pd;
	

	// TO CHECK INTERNET AVAILABILITY
	// True only when some network is connected.
	public static boolean isNetworkAvailable(Activity act) {
		// Starting at false means a null manager, a null array or no connected entry all give
		// false.
		boolean flg = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService(Activity.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			flg = false;
		} else {
			// Looks at every network type and stops at the first one in the CONNECTED state. For
			// example, wifi disconnected and mobile connected gives true.
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						flg = true;
						break;
					}
				}
			}
		}

		return flg;
	}

	/**
	 * Walks each interface and each of its addresses in enumeration order and returns the text of
	 * the first non-loopback address, which can be IPv4 or IPv6. Returns null when every address
	 * is loopback or a SocketException is caught.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						Log.d("error in ip ", inetAddress.getHostAddress());
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("err", ex.toString());
		}
		return null;
	}

	public static void showProgressDialog(Activity act) {
		// Each call builds a new HUD and overwrites pd. Because it is not cancellable, the back
		// key does not close it, and only dismissProgressDialog removes it.
		pd = new ProgressHUD(act, R.style.ProgressHUD);
		pd.setTitle("Friendzdiary");
		pd.setContentView(R.layout.progress_hudd);
		pd.setCancelable(false);
		pd.getWindow().getAttributes().gravity = Gravity.CENTER;
		// lp is the window's own attribute object; setAttributes is what applies the 0.2 dim,
		// which darkens the screen behind the HUD by 20%.
		WindowManager.LayoutParams lp = pd.getWindow().getAttributes();
		lp.dimAmount = 0.2f;
		pd.getWindow().setAttributes(lp);
		pd.show();

	}

	// Toasts must be shown from the UI thread, so a background task can call this.
	public static void showNoNetwork(final Activity act) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(act, "No network available", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void dismissProgressDialog(Activity act) {
		// The null and isShowing checks make a dismiss before any show, or a second dismiss, do
		// nothing.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
	}

	/**
	 * Reads the whole body only on HTTP 200. Any other status or any exception returns the builder
	 * empty, never null, so callers test its length rather than null.
	 */
	public static StringBuilder getJsonAddress(String url) {
		URL linkurl = null;
		HttpURLConnection linkConnection = null;
		StringBuilder result_jsonString = new StringBuilder();
		InputStream linkinStream = null;

		try {
			linkurl = new URL(url);
			linkConnection = (HttpURLConnection) linkurl.openConnection();

			if (linkConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				linkinStream = linkConnection.getInputStream();
				// Decodes with the platform default charset, which is UTF-8 on Android as in the
				// POST helpers below.
				InputStreamReader reader = new InputStreamReader(linkinStream);
				int j;
				char[] buff = new char[1024];
				while ((j = reader.read(buff)) != -1) {
					// Appends only the j chars just read, so a last short read of, say, 300 chars
					// does not copy stale chars from the previous 1024-char fill.
					result_jsonString.append(buff, 0, j);

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the stream and then disconnects, on success and after a
			// caught exception alike.
			if (linkinStream != null) {
				try {
					linkinStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (linkConnection != null) {
				linkConnection.disconnect();
			}
		}
		return result_jsonString;
	}

	/**
	 * Posts the pairs as a UTF-8 form body and returns the reply with "\n" after every line, so a
	 * one-line reply "ok" comes back as "ok\n". If execute or the read throws, the method returns
	 * the literal "404", not an HTTP status.
	 */
	public static String accessServerAndFetchResult(String url,List<NameValuePair> nameValuePair) {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String result_jsonString = "404";

		try {
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity httpEntity = response.getEntity();
			InputStream is = httpEntity.getContent();

			// The form goes out and the reply is read as UTF-8, so non-Latin text survives. The
			// 8-char buffer forces many small reads.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8);

			// The final result
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");

			}
			result_jsonString = sb.toString();

		} catch (ClientProtocolException e) {

		} catch (IOException e) {
		}
		// Runs on every path, because both exceptions are caught above, and releases the
		// connections of this call's own client.
		httpClient.getConnectionManager().shutdown();
		return result_jsonString;
	}
	
	/**
	 * Sends the JSON text twice: as a UTF-8 string body and in a request header named "json".
	 * Returns null if anything throws, as the existing note below says.
	 */
	public static String sendJSONDataToServer( String url, JSONObject jo) {
		HttpClient client = new DefaultHttpClient();
		// A connect timeout of 0 means the client waits with no limit for the connection.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 0);
		String result_jsonString = null;
		try {

			HttpPost post = new HttpPost(url);

			Log.i("jason Object" , jo.toString());

			post.setHeader("json", jo.toString());

			StringEntity se;

			se = new StringEntity(jo.toString(), HTTP.UTF_8);

			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			post.setEntity(se);

			HttpResponse response = client.execute(post);

			// Getting response into string variable
			HttpEntity httpEntity = response.getEntity();
			InputStream is = httpEntity.getContent();

			
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8);

			// The final result
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Lines are joined with no separator, unlike accessServerAndFetchResult, so a
				// two-line reply becomes one line.
				sb.append(line);
			}
			result_jsonString = sb.toString();

		} catch (Exception e) {

			e.printStackTrace();
		}

		client.getConnectionManager().shutdown();
		// If the request failed, result_jsonString is still null, and null is returned.
		return result_jsonString;
	}

	/**
	 * Returns the body of a 200 reply, "404" on HTTP 404, and null for any other status. When an
	 * exception is caught it returns the status read so far as text, so a failure before any
	 * response gives "0".
	 */
	public static String getDataFromServer(String url) {
		URL linkurl = null;
		HttpURLConnection linkConnection = null;
		String result_jsonString = null;
		InputStream linkinStream = null;
		int responseCode = 0;
		try {
			Log.d("the url::", url);
			linkurl = new URL(url);
			linkConnection = (HttpURLConnection) linkurl.openConnection();
			responseCode = linkConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				linkinStream = linkConnection.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Copies one byte per read() call; the loop's start value is replaced at once by
				// the first read.
				for (int i = 0; (i = linkinStream.read()) != -1;) {
					baos.write(i);
				}

				byte[] data = baos.toByteArray();
				// The bytes are decoded with the platform default charset.
				result_jsonString = new String(data);
				Log.d("result::", result_jsonString);
			} else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
				// Returning from inside try still runs the finally block, so the stream and
				// connection are released on this path too.
				return String.valueOf(responseCode);
			}

		} catch (Exception e) {
			return String.valueOf(responseCode);
		} finally {

			if (linkinStream != null) {
				try {
					linkinStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (linkConnection != null) {
				linkConnection.disconnect();
			}
		}
		return result_jsonString;
	}

	/**
	 * Takes a 0-based month as used by java.util.Calendar, so 0 gives "Jan" and 11 gives "Dec".
	 * Any value outside 0 to 11 gives "". Short and full names are mixed: 2 gives "March" but 7
	 * gives "Aug".
	 */
	public static String getMonthName(int month) {
		String month_name = "";
		switch (month) {
		case 0:
			month_name = "Jan";
			break;
		case 1:
			month_name = "Feb";
			break;
		case 2:
			month_name = "March";
			break;
		case 3:
			month_name = "April";
			break;
		case 4:
			month_name = "May";
			break;
		case 5:
			month_name = "June";
			break;
		case 6:
			month_name = "July";
			break;
		case 7:
			month_name = "Aug";
			break;
		case 8:
			month_name = "Sep";
			break;
		case 9:
			month_name = "Oct";
			break;
		case 10:
			month_name = "Nov";
			break;
		case 11:
			month_name = "Dec";
			break;

		}
		return month_name;
	}

	// check whether device has camera or not
	public static boolean isDeviceSupportCamera(Activity act) {
		if (act.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}

	
	/**
	 * A non-static inner class, so each instance is tied to an enclosing Helper. When the user
	 * picks a suggestion, the field's text becomes that item's "description" value instead of the
	 * item's toString.
	 */
	public class CustomAutoCompleteTextView extends AutoCompleteTextView {

		public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		// Override the method in AutoCompleteTextView
		// which is called by the Filter class
		// to set the object to string
		@Override
		protected CharSequence convertSelectionToString(Object selectedItem) {
			// Every adapter item must be a HashMap holding a CharSequence under "description", or
			// the casts throw ClassCastException. If the key is missing, the text becomes null.
			return (CharSequence) ((HashMap<?, ?>) selectedItem).get("description");
		}
	}

}

/*
 * The device's part of the README's start: runs the manifest's launcher under Robolectric against
 * the stand-in server, as a phone would, and prints what the news feed shows. Not run by mvn test.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradanex.lokeshyuvasena.AppTestBase;
import com.dradanex.lokeshyuvasena.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dradanex.lokeshyuvasena");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + launcher.getSimpleName() + ", waiting for the next screen...");
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

		Activity main = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
		ListView feed = (ListView) main.findViewById(R.id.nlistview);
		await(() -> feed.getAdapter() != null);
		System.out.println(main.getClass().getSimpleName() + " shows " + feed.getAdapter().getCount() + " posts:");
		for (int i = 0; i < feed.getAdapter().getCount(); i++) {
			View row = row(feed, i);
			System.out.println("- " + shown(row, R.id.tvUserName) + " (" + shown(row, R.id.tvTime) + "): "
					+ shown(row, R.id.tvText) + (row.findViewById(R.id.likelayout).getVisibility() == View.VISIBLE
					? " [" + shown(row, R.id.tvLike) + " likes, " + shown(row, R.id.tvComments) + " comments]" : ""));
		}
	}

	private static String shown(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}
}

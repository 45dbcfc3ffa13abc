/*
 * Collects recipient, subject and message from three fields and, on the button press, packs them
 * into an ACTION_SEND intent that is offered to the user through a chooser.
 */
package com.dradanex.lokeshyuvasena;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

/**
 * Page 9: writes a feedback email and hands it to the user's email app.
 */
public class FeedbackFragment extends Fragment {

	/**
	 * Kept as fields so the click listener reads each field's text at the moment of the click, not
	 * when the view was built.
	 */
	EditText etTO, etSubject, etMsg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
		etTO = (EditText) rootView.findViewById(R.id.etTO);
		etSubject = (EditText) rootView.findViewById(R.id.etSubject);
		etMsg = (EditText) rootView.findViewById(R.id.etMsg);
		Button send = (Button) rootView.findViewById(R.id.send_email_button);

		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes an array of addresses; the whole text of the one field becomes
				// its single entry, so an empty field gives an array holding one empty string.
				email.putExtra(Intent.EXTRA_EMAIL, new String[] { etTO.getText().toString() });
				email.putExtra(Intent.EXTRA_SUBJECT, etSubject.getText().toString());
				email.putExtra(Intent.EXTRA_TEXT, etMsg.getText().toString());
				// Only email apps handle this type.
				email.setType("message/rfc822");
				// The started intent is ACTION_CHOOSER with the email intent carried in its
				// EXTRA_INTENT, which is what PagesTest unpacks.
				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}
		});
		return rootView;
	}
}

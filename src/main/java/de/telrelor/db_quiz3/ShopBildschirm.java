/*
 * Lists the signal groups for the logged-in player and lets them buy one on offer. onCreate reads
 * the player name from the private file bennutzername and starts a thread that posts it to the
 * shop query script. The reply is parsed on the UI thread into one text row per group. Tapping a
 * row that is on offer asks Abrechnung.kaufen. Only a true answer sends the purchase report on a
 * new thread, and that thread then queries again so the list is redrawn from the server.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import billing.Abrechnung;

public class ShopBildschirm extends Activity {
	/**
	 * Set in onCreate before the query thread starts; stays null if the file can't be read, and
	 * then trim() throws inside each request's catch, so the shop stays empty.
	 */
	String Bennutzername;
	LinearLayout Gruppen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_bildschirm);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Gruppen = (LinearLayout) findViewById(R.id.gruppen);

		// Bennutzername auslesen
		try {
			// Each byte is cast to one char, so the file is read as ISO-8859-1; for example the
			// byte 0xFC becomes ü.
			FileInputStream fin = openFileInput("bennutzername");
			String temp = "";
			int c;
			while ((c = fin.read()) != -1) {
				temp = temp + Character.toString((char) c);
			}
			fin.close();
			Bennutzername = temp;
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The request runs off the UI thread because Android refuses network calls on the main
		// thread.
		new Thread(new Runnable() {
			public void run() {
				kaufabfrage();
			}
		}).start();
	}

	// Signal Verkäufe abfragen
	public void kaufabfrage() {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://quiz-server.example/SignalQuizShopAbfrage.php");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("Bennutzername", Bennutzername.trim()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a string and throws for a status of 300 or
			// above, so a server error ends in the empty catch and leaves the list unchanged.
			final String response = httpclient.execute(httppost, responseHandler);
			System.out.println("Response : " + response);
			// parser creates and adds views, so it is posted to the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					parser(response);
				}
			});
		} catch (Exception e) {
		}
	}

	// Antwort: Gruppe?Status? je Signal-Gruppe (TRUE = im Angebot, SOLD = gekauft, FALSE = nicht verfügbar)
	public void parser(String Message) {
		// Old rows are removed first, so the query after a purchase replaces the list instead of
		// appending to it.
		Gruppen.removeAllViews();
		// String.split drops trailing empty fields, so "A?TRUE?B?SOLD?" gives [A, TRUE, B, SOLD].
		String[] splitter = Message.split("\\?");
		// Steps over name/status pairs; the x + 1 bound skips a last name with no status, so
		// "A?TRUE?B" yields one row.
		for (int x = 0; x + 1 < splitter.length; x = x + 2) {
			final String gruppe = splitter[x];
			TextView zeile = new TextView(this);
			zeile.setTextSize(18);
			zeile.setPadding(0, 16, 0, 16);
			if (splitter[x + 1].equals("SOLD")) {
				zeile.setText(gruppe + ": gekauft");
			} else if (splitter[x + 1].equals("TRUE")) {
				zeile.setText(gruppe + ": kaufen");
				zeile.setTextColor(Color.BLUE);
				zeile.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						kaufen(gruppe);
					}
				});
			} else {
				// Any status other than SOLD or TRUE lands here and gets no click handler.
				zeile.setText(gruppe + ": nicht verfügbar");
				zeile.setTextColor(Color.GRAY);
			}
			Gruppen.addView(zeile);
		}
	}

	// Kauf über den Store; nur ein bezahlter Kauf wird dem Server gemeldet
	void kaufen(final String gruppe) {
		if (Abrechnung.kaufen(gruppe)) {
			// The report is a network call, so it runs on its own thread.
			new Thread(new Runnable() {
				public void run() {
					kaufmeldung(gruppe);
				}
			}).start();
		} else {
			// A false answer only shows this dialog, and the row stays clickable for another try.
			AlertDialog.Builder alert = new AlertDialog.Builder(ShopBildschirm.this);
			alert.setTitle("SignalQuiz - Shop");
			alert.setMessage("Der Kauf wurde nicht abgeschlossen.");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			alert.show();
		}
	}

	/**
	 * Posts name and group to the purchase script, then calls kaufabfrage on the same worker
	 * thread, so the bought state comes from the server's next answer rather than a local change.
	 */
	public void kaufmeldung(String gruppe) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://quiz-server.example/SignalQuizShopKauf.php");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("Bennutzername", Bennutzername.trim()));
			nameValuePairs.add(new BasicNameValuePair("Gruppe", gruppe));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// The reply is only printed. An HTTP error status throws instead, and then the refresh
			// is skipped.
			System.out.println("Response : " + httpclient.execute(httppost, responseHandler));
			kaufabfrage();
		} catch (Exception e) {
		}
	}
}

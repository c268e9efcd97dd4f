/*
 * Shows a ranking of five players fetched from the server. onCreate binds the views and the three
 * icons, then starts abfrage on a background thread. abfrage posts fixed form values and passes
 * the reply to parser on the UI thread, or shows a "server unreachable" dialog on any exception.
 * parser splits the reply on "$" into groups of three fields per rank (picture file name, user
 * name, points) and fills the rows in order. Profile pictures are requested only when at least
 * fifteen fields arrive.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class RanglisteBildschirm extends Activity {

	public ImageView Profilbild1;
	public ImageView Profilbild2;
	public ImageView Profilbild3;
	public ImageView Profilbild4;
	public ImageView Profilbild5;
	public TextView Benutzername1;
	public TextView Benutzername2;
	public TextView Benutzername3;
	public TextView Benutzername4;
	public TextView Benutzername5;
	public TextView Punkte1;
	public TextView Punkte2;
	public TextView Punkte3;
	public TextView Punkte4;
	public TextView Punkte5;
	public ImageView Shop;
	public ImageView Message;
	public ImageView Setting;
	public String ProfilbildName1;
	public String ProfilbildName2;
	public String ProfilbildName3;
	public String ProfilbildName4;
	public String ProfilbildName5;

	public HttpClient httpclient;
	public HttpPost httppost;
	public List<NameValuePair> nameValuePairs;
	public HttpResponse response;
	public String data;
	List<String> RanglisteList = new ArrayList<String>();
	public StringBuffer buffer;
	public String rangliste = "";

	private ImageLoader imgLoader;
	/**
	 * Base address of the profile pictures; parser appends each picture file name from the reply
	 * to it.
	 */
	private String strURL = "http://quiz-server.example/SignalQuizProfilBilder/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rangliste__bildschirm);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Profilbild1 = (ImageView) findViewById(R.id.profilbild1);
		Profilbild2 = (ImageView) findViewById(R.id.profilbild2);
		Profilbild3 = (ImageView) findViewById(R.id.profilbild3);
		Profilbild4 = (ImageView) findViewById(R.id.profilbild4);
		Profilbild5 = (ImageView) findViewById(R.id.profilbild5);
		Benutzername1 = (TextView) findViewById(R.id.bennutzername1);
		Benutzername2 = (TextView) findViewById(R.id.bennutzername2);
		Benutzername3 = (TextView) findViewById(R.id.bennutzername3);
		Benutzername4 = (TextView) findViewById(R.id.bennutzername4);
		Benutzername5 = (TextView) findViewById(R.id.bennutzername5);
		Punkte1 = (TextView) findViewById(R.id.punkte1);
		Punkte2 = (TextView) findViewById(R.id.punkte2);
		Punkte3 = (TextView) findViewById(R.id.punkte3);
		Punkte4 = (TextView) findViewById(R.id.punkte4);
		Punkte5 = (TextView) findViewById(R.id.punkte5);
		Shop = (ImageView) findViewById(R.id.shop);
		Message = (ImageView) findViewById(R.id.message);
		Setting = (ImageView) findViewById(R.id.setting);
		Shop.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				shop();
			}
		});
		// Both the message and settings icons show only an information dialog; shop is the only
		// icon that opens another screen.
		Message.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						RanglisteBildschirm.this);
				alert.setTitle("SignalQuiz - Hauptmenü");
				alert.setMessage("Diese Funktion ist in wenigen Tagen verfügbar.");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				alert.show();
			}
		});
		Setting.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						RanglisteBildschirm.this);
				alert.setTitle("SignalQuiz - Rangliste");
				alert.setMessage("Zurzeit kann man noch keine Einstellungen vornehmen.");
				alert.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				alert.show();
			}
		});
		// The request runs off the main thread, and its result returns to the UI thread inside
		// abfrage.
		new Thread(new Runnable() {
			public void run() {
				abfrage();
			}
		}).start();
	}

	public void abfrage() {
		try {
			httpclient = new DefaultHttpClient();
			this.httppost = new HttpPost(
					"http://quiz-server.example/SignalQuizRanglisteAbfrageUpdate.php");
			this.nameValuePairs = new ArrayList<NameValuePair>(2);
			// Sends fixed literal values rather than user input; trim on these literals changes
			// nothing.
			this.nameValuePairs.add(new BasicNameValuePair("Bennutzername",
					"H".trim()));
			this.nameValuePairs
					.add(new BasicNameValuePair("Antwort", "".trim()));
			this.httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			final String response = this.httpclient.execute(httppost,
					responseHandler);
			System.out.println("Response : " + response);
			// parser sets TextViews, so it must run on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					parser(response);
				}
			});

		} catch (Exception e) {
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							RanglisteBildschirm.this);
					alert.setTitle("SignalQuiz - Rangliste");
					alert.setMessage("Der Server ist nicht erreichbar.");
					// A null listener means OK only dismisses the dialog.
					alert.setPositiveButton("OK", null);
					alert.show();
				}
			});
		}
	}

	/**
	 * Example: the reply "p1.png$Anna$120" gives three fields, so ProfilbildName1 is "p1.png",
	 * Benutzername1 shows "Anna" and Punkte1 shows "120 Punkte". With j at 3, every later check
	 * fails, rows two to five keep their layout text and no pictures are loaded.
	 */
	public void parser(String Message) {
		// "$" is escaped because split takes a regular expression, in which a bare "$" marks the
		// end of input. Trailing empty fields are dropped by split.
		String[] message = Message.split("\\$");
		// Trennt den String bei einem "$"
		Integer j = 0;

		// Each block runs only when j equals its own index. j grows by one per block, so a block
		// runs only if every earlier block ran, and the chain stops at the first missing field.
		if (j == 0 && j < message.length) {
			ProfilbildName1 = message[j];
			j++;
		}
		if (j == 1 && j < message.length) {
			Benutzername1.setText(message[j]);
			j++;
		}
		if (j == 2 && j < message.length) {
			Punkte1.setText(message[j] + " Punkte");
			j++;
		}
		if (j == 3 && j < message.length) {
			ProfilbildName2 = message[j];
			j++;
		}
		if (j == 4 && j < message.length) {
			Benutzername2.setText(message[j]);
			j++;
		}
		if (j == 5 && j < message.length) {
			Punkte2.setText(message[j] + " Punkte");
			j++;
		}
		if (j == 6 && j < message.length) {
			ProfilbildName3 = message[j];
			j++;
		}
		if (j == 7 && j < message.length) {
			Benutzername3.setText(message[j]);
			j++;
		}
		if (j == 8 && j < message.length) {
			Punkte3.setText(message[j] + " Punkte");
			j++;
		}
		if (j == 9 && j < message.length) {
			ProfilbildName4 = message[j];
			j++;
		}
		if (j == 10 && j < message.length) {
			Benutzername4.setText(message[j]);
			j++;
		}
		if (j == 11 && j < message.length) {
			Punkte4.setText(message[j] + " Punkte");
			j++;
		}
		if (j == 12 && j < message.length) {
			ProfilbildName5 = message[j];
			j++;
		}
		if (j == 13 && j < message.length) {
			Benutzername5.setText(message[j]);
			j++;
		}
		// Reached only with at least fifteen fields; fields beyond the fifteenth are ignored. This
		// is the only place where the pictures are loaded.
		if (j == 14 && j < message.length) {
			Punkte5.setText(message[j] + " Punkte");
			// A new ImageLoader is created for each picture, and each one is given the full
			// picture address and the target view.
			imgLoader = new ImageLoader(this);
			imgLoader.DisplayImage(strURL.concat(ProfilbildName1), Profilbild1);
			imgLoader = new ImageLoader(this);
			imgLoader.DisplayImage(strURL.concat(ProfilbildName2), Profilbild2);
			imgLoader = new ImageLoader(this);
			imgLoader.DisplayImage(strURL.concat(ProfilbildName3), Profilbild3);
			imgLoader = new ImageLoader(this);
			imgLoader.DisplayImage(strURL.concat(ProfilbildName4), Profilbild4);
			imgLoader = new ImageLoader(this);
			imgLoader.DisplayImage(strURL.concat(ProfilbildName5), Profilbild5);
			j++;
		}
	}

	@Override
	public void onBackPressed() {
		// The back key opens Hauptmenue instead of closing this screen.
		hauptmenu();
	}

	void shop() {
		startActivity(new Intent(this, ShopBildschirm.class));
	}

	void setting() {
		startActivity(new Intent(this, SettingBildschirm.class));
	}

	void message() {
		startActivity(new Intent(this, MessageBildschirm.class));
	}

	void hauptmenu() {
		startActivity(new Intent(this, Hauptmenue.class));
	}

}

/*
 * Asks the server to send a forgotten password by SMS, in two steps. A click with a non-blank user
 * name runs zuschicken on a background thread, which posts the name and the phone number. A reply
 * of "fehler" shows a dialog, and any other reply is stored in the url field as the address for
 * the second step. abschicken posts to that address and shows the SMS notice when the reply is
 * "100"; otherwise it repeats the request on a new thread. Any exception in either step opens
 * LoginRegistrieren.
 */
package de.telrelor.db_quiz3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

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

public class PasswortVergessen extends ActionBarActivity {
	public ImageView Zuschicken;
	public EditText Bennutzername;
	public String bennutzername = "";
	public String passwort = "";
	public HttpClient httpclient;
	public HttpPost httppost;
	public List<NameValuePair> nameValuePairs;
	public HttpResponse response;
	public String data;

	public StringBuffer buffer;
	String mTelNummer;
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.passwort_vergessen);
		// Telefonnummer# abfragen
		TelephonyManager mTelMan = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
		// Speichert die Telefonnummer# in die Variable
		mTelNummer = mTelMan.getLine1Number();
		getSupportActionBar().hide(); // Action bar aus
		Zuschicken = (ImageView) findViewById(R.id.pwzuschButton);
		Bennutzername = (EditText) findViewById(R.id.vergessenName);

		Zuschicken.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Prüft ob ein Bennutzername eingegeben wurde
				if (!Bennutzername.getText().toString().trim().isEmpty()) {
					new Thread(new Runnable() {
						public void run() {
							zuschicken();
						}
					}).start();
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							PasswortVergessen.this);
					alert.setTitle("SignalQuiz - Passwort vergessen?");
					alert.setMessage("Benutzername ungültig!");

					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
								}
							});
					alert.show();
				}
			}
		});
	}

	/**
	 * Runs on a worker thread because Android does not allow network calls on the main thread.
	 */
	public void zuschicken() {
		// macht den benutzernamen und die telefonnummer drauf
		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost(
					"http://quiz-server.example/SignalQuizPasswortVergessen.php");
			nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("Bennutzername",
					Bennutzername.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("Nummer", mTelNummer));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a String and throws HttpResponseException
			// for status codes of 300 or higher, which lands in the catch block below.
			final String response = httpclient.execute(httppost,
					responseHandler);
			System.out.println("Response : " + response);

			runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			// The comparison ignores case, so "FEHLER" also takes this branch.
			if (response.equalsIgnoreCase("fehler")) {
				// Dialogs must be built on the UI thread, so the alert is posted through
				// runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								PasswortVergessen.this);
						alert.setTitle("SignalQuiz - Passwort vergessen?");
						alert.setMessage("Sie haben keine Handynummer angegeben und können "
								+ "Ihnen somit nicht Ihr Passwort zuschicken lassen."
								+ " Bitte melden Sie sich per Mail an: support@quiz-server.example!");
						alert.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									}
								});
						alert.show();

					}
				});
			} else {
				// Die Antwort ist die URL, die das Passwort verschickt
				new Thread(new Runnable() {
					public void run() {
						// abschicken reads the address from the url field, so the field must be
						// set before the call.
						url = response;
						abschicken();
					}
				}).start();

			}
		} catch (Exception e) {
			// Any failure, such as no network or an error status, opens the login/registration
			// screen without a message.
			weiterlogin();
		}
	}

	/**
	 * Posts an empty request to the address taken from the first reply; only the reply "100"
	 * counts as success.
	 */
	public void abschicken() {
		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost(url);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			final String response = httpclient.execute(httppost,
					responseHandler);
			System.out.println("Response : " + response);
			runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			if (response.equalsIgnoreCase("100")) {
				runOnUiThread(new Runnable() {
					public void run() {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								PasswortVergessen.this);
						alert.setTitle("SignalQuiz - Passwort vergessen?");
						alert.setMessage("In wenigen Sekunden erhalten Sie per SMS Ihr Passwort!");
						alert.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// The app returns to the login screen only after the user
										// confirms the SMS notice.
										weiterlogin();
									}
								});
						alert.show();

					}

				});
			} else {
				// Any reply other than "100" starts the same request again on a new thread, which
				// repeats until the reply is "100" or an exception occurs.
				new Thread(new Runnable() {
					public void run() {
						abschicken();
					}
				}).start();
			}
		} catch (Exception e) {
			weiterlogin();
		}
	}

	/**
	 * Opens LoginRegistrieren without calling finish, so this screen stays below it in the back
	 * stack.
	 */
	void weiterlogin() {
		startActivity(new Intent(this, LoginRegistrieren.class));
	}

}

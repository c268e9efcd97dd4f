/*
 * Registers a new account. A click with a non-blank name and password runs registrieren on a
 * background thread, which posts the name, the password and the phone number to the server. A
 * reply of "ok" writes the trimmed name and password into the private files "bennutzername" and
 * "passwort" on the UI thread and then opens Hauptmenue. Any other reply shows the "name already
 * taken" dialog, and any exception opens LoginRegistrieren.
 */
package de.telrelor.db_quiz3;

import android.app.AlertDialog;
import android.content.Context;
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

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class RegistrierenBildschirm extends ActionBarActivity {
	public ImageView Registrieren;
	public EditText Bennutzername;
	public EditText Passwort;
	public String bennutzername = "";
	public String passwort = "";

	public HttpClient httpclient;
	public HttpPost httppost;
	public List<NameValuePair> nameValuePairs;
	public HttpResponse response;
	public String data;
	public StringBuffer buffer;
	String mTelNummer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide(); // Actionbar aus
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.registrieren_bildschirm);// Tabelle Registeren
														// laden
		TelephonyManager mTelMan = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);// Es
																								// wird
																								// nach
																								// der
																								// Telefonnummer
																								// gesucht
		mTelNummer = mTelMan.getLine1Number();// speichert die Telefonnummer
												// ein
		Registrieren = (ImageView) findViewById(R.id.registrierenButton);
		Passwort = (EditText) findViewById(R.id.registrierenPasswort);
		Bennutzername = (EditText) findViewById(R.id.registrierenName);
		Registrieren.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Both fields are trimmed first, so input made only of spaces counts as empty and
				// triggers the "ungültig" dialog.
				if ((!Bennutzername.getText().toString().trim().isEmpty())
						&& (!Passwort.getText().toString().trim().isEmpty())) {
					new Thread(new Runnable() {

						public void run() {
							registrieren();
						}
					}).start();
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							RegistrierenBildschirm.this);
					alert.setTitle("SignalQuiz - Registrieren");
					alert.setMessage("Benutzername oder Passwort ungültig!");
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

	// Versucht den Spieler zu Registrieren und prüft ob der Benutzername schon
	// vergeben ist
	public void registrieren() {
		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost(
					"http://quiz-server.example/SignalQuizRegistrieren.php");
			// The three form fields are the trimmed name, the trimmed password and the phone
			// number read in onCreate.
			nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("Bennutzername",
					Bennutzername.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("Passwort", Passwort
					.getText().toString().trim()));
			nameValuePairs.add(new BasicNameValuePair("Nummer", mTelNummer));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler throws for status codes of 300 or higher, so an error status
			// goes to the catch block instead of the reply check.
			final String response = httpclient.execute(httppost,
					responseHandler);
			System.out.println("Response : " + response);
			runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			// Case is ignored, so "OK" also counts as success.
			if (response.equalsIgnoreCase("ok")) {
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// Bennutzername wird in die Datei gespeichert
							FileOutputStream fOut = openFileOutput("bennutzername",
									Context.MODE_PRIVATE);
							try {
								// getBytes uses the platform default charset, which is UTF-8 on
								// Android.
								fOut.write(Bennutzername.getText().toString().trim().getBytes());
								fOut.close();
								// Passwort wird in die datei gespeichert
								FileOutputStream fOUt = openFileOutput("passwort",
										Context.MODE_PRIVATE);
								try {
									fOUt.write(Passwort.getText().toString().trim().getBytes());
									fOUt.close();
									// auf hauptmenü weiterleiten
									weiterleitung();
								} catch (IOException e) {
									e.printStackTrace();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();

						}
					}
				});
			} else {// Wenn der Benutzername schon vergeben ist
				// Every reply except "ok" ends here, so any other server answer is also shown as
				// "Benutzername bereits vergeben".
				runOnUiThread(new Runnable() {
					public void run() {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								RegistrierenBildschirm.this);
						alert.setTitle("SignalQuiz - Registrieren");
						alert.setMessage("Benutzername bereits vergeben!");
						alert.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
									}
								});
						alert.show();

					}

				});
			}
		} catch (Exception e) {
			// Network failures and error statuses both open the login/registration screen without
			// a message.
			weiterlogin();
		}
	}

	void weiterlogin() {
		startActivity(new Intent(this, LoginRegistrieren.class));
	}

	void weiterleitung() {
		// Opens Hauptmenue without calling finish, so this screen stays in the back stack.
		startActivity(new Intent(this, Hauptmenue.class));
	}
}

/*
 * Entry screen with two image buttons: one opens LoginBildschirm and the other opens
 * RegistrierenBildschirm. Each click starts the target screen from a new background thread. The
 * back key is disabled, so the user cannot leave this screen backwards.
 */
package de.telrelor.db_quiz3;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class LoginRegistrieren extends ActionBarActivity {
	public ImageView Login;
	public ImageView Registrieren;
	public Button Vergessen;

	/**
	 * These file names match the private files that RegistrierenBildschirm writes after a
	 * successful registration: "passwort" for the password and "bennutzername" for the user name.
	 */
	public String PWFile = "passwort";
	public String BNFile = "bennutzername";
	public EditText Bennutzername;
	public EditText Passwort;

	public String bennutzername = "";
	public String passwort = "";
	public String weiter = "";
	public static Editable Bennutzernam = null;
	public static Editable Passwor = null;
	String mTelNummer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this).create();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.login_registrieren);

		TelephonyManager mTelMan = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);// Telefonnummer#
																								// abfragen
		mTelNummer = mTelMan.getLine1Number();// Telefonnummer#

		Login = (ImageView) findViewById(R.id.logiButton);
		Registrieren = (ImageView) findViewById(R.id.regiButton);
		getSupportActionBar().hide(); // Actionbar aus
		Login.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The click handler only spawns a thread that calls login(), so startActivity runs
				// off the main thread.
				new Thread(new Runnable() {
					public void run() {
						login();
					}
				}).start();
			}
		});
		Registrieren.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				new Thread(new Runnable() {
					public void run() {
						register();
					}
				}).start();
			}
		});
	}

	// Zurück-Taste ist auf diesem Bildschirm deaktiviert
	@Override
	public void onBackPressed() {
	}

	void login() {
		startActivity(new Intent(this, LoginBildschirm.class));
	}

	void register() {
		startActivity(new Intent(this, RegistrierenBildschirm.class));
	}

}

/*
 * Offers two ways to start a duel. onCreate reads the stored user name from a private file and
 * wires two buttons: one only shows a notice dialog, and the other runs beliebigerspielereintrag
 * on a new worker thread. That method posts the name to the server and, once the request succeeds,
 * shows a confirmation on the UI thread whose OK opens the duel menu. Any exception shows a
 * server-unreachable dialog instead.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStreamReader;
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

public class DuellmodusSpielStarten extends Activity {

	ImageView SpielerSuchen;
	ImageView BeliebigerSpieler;
	/**
	 * Set once in onCreate. It is null if the file is missing, which makes the post throw and show
	 * the error dialog.
	 */
	String Bennutzername;
	StringBuffer buffer;
	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	List<NameValuePair> nameValuePairs;
	String data; 
	
	
	ProgressDialog dialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duellmodus_spielstarten);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// SetUp für Bildschirm
		SpielerSuchen = (ImageView) findViewById(R.id.suchen);
		BeliebigerSpieler = (ImageView) findViewById(R.id.beliebiger);
		
		// Bennutzername auslesen
		try {
		InputStreamReader fin = new InputStreamReader(openFileInput("bennutzername"));
		String temp = "";
		int c;
		try {
			while ((c = fin.read()) != -1) {
				// The whole file content becomes the name, one char at a time; trailing whitespace
				// is removed with trim before sending.
				temp = temp + Character.toString((char) c);
			}
			fin.close();
			Bennutzername = temp;
			} catch (IOException e) {
				e.printStackTrace();
				}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Hier wird die Funktion der Knöpfe beschrieben
		SpielerSuchen.setOnClickListener(new ImageView.OnClickListener(){public void onClick(View v){spielersuchen();}});
		// Each click starts a separate thread, so repeated taps send repeated requests.
		BeliebigerSpieler.setOnClickListener(new ImageView.OnClickListener(){public void onClick(View v){
			new Thread(new Runnable() {
                @Override
                public void run() {
                	beliebigerspielereintrag();
                }
		 }).start();}
	});
		
	}
	
	public void beliebigerspielereintrag() {
		
	    try {
	        httpclient = new DefaultHttpClient();
	        httppost = new HttpPost("http://quiz-server.example/SignalQuizDuellmodusBeliebigerSpielerEintrag.php");
	        // This local list, like the local response string below, leaves the same-named fields
	        // unset.
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

	        nameValuePairs.add(new BasicNameValuePair("Bennutzername",Bennutzername.toString().trim()));
	        nameValuePairs.add(new BasicNameValuePair("Antwort","".toString().trim()));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        ResponseHandler <String> responseHandler = new BasicResponseHandler();  
	        // The reply body is only logged, so any successful response leads to the confirmation
	        // whatever it contains. A status of 300 or more makes BasicResponseHandler throw.
	        String response = httpclient.execute(httppost, responseHandler);
	        System.out.println("Response : " + response);

	        // Dialogs must be built on the UI thread, hence both branches post through
	        // runOnUiThread.
	        runOnUiThread(new Runnable() {
	            public void run() {
	            	beliebigerspieler();
	        	}
		     });
	        } catch (Exception e) {
	        	runOnUiThread(new Runnable() {
	        		public void run() {
	        			AlertDialog.Builder alert = new AlertDialog.Builder(DuellmodusSpielStarten.this);
	        			alert.setTitle("SignalQuiz - Duellmodus");
	        			alert.setMessage("Der Server ist nicht erreichbar.");
	        			alert.setPositiveButton("OK", null);
	        			alert.show();
	        		}
	        	});
	    }          
	}
	
	
	void beliebigerspieler() {

		AlertDialog.Builder alert = new AlertDialog.Builder(DuellmodusSpielStarten.this);

		alert.setTitle("SignalQuiz - Duellmodus");

		alert.setMessage("Wir suchen für Sie einen beliebigen Spieler.");

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		// zurueck starts the duel menu with a new intent; this activity is not finished.
		zurueck();
		}
		});

	alert.show();
	}
	
	
	
	void spielersuchen() {

		AlertDialog.Builder alert = new AlertDialog.Builder(DuellmodusSpielStarten.this);

		alert.setTitle("SignalQuiz - Duellmodus");

		alert.setMessage("Diese Funktion ist in wenigen Tagen verfügbar, verwenden Sie in dieser Zeit bitte einen Beliebigen Spieler.");

		// An empty listener; OK just closes the dialog.
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		}
		});

	alert.show();
	}
	
	void zurueck() {
		Intent i = new Intent(DuellmodusSpielStarten.this, DuellmodusBildschirm.class);
		startActivity(i);
	}
	
}

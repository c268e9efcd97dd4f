/*
 * Shows up to five duel entries fetched from a server for the stored user name. onCreate binds
 * twenty row views, reads the name from a private file and starts abfrage on a worker thread.
 * abfrage posts the name and, on success, hands the reply to parser on the UI thread; on any
 * exception it shows an error dialog instead. parser splits the reply at '$' into consecutive
 * groups of four fields per row (picture file, player name, score, ID), fills and reveals those
 * views, and then requests a picture for every one of the five rows.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class DuellmodusBeendeteSpiele extends Activity {

	public String data;
	public StringBuffer buffer;
	public HttpClient httpclient;
	public HttpPost httppost;
	public HttpResponse response;
	public List<NameValuePair> nameValuePairs;
	public String rangliste = "";
	
	ImageView ButtonSpiel1;
	ImageView ButtonSpiel2;
	ImageView ButtonSpiel3;
	ImageView ButtonSpiel4;
	ImageView ButtonSpiel5;
	
	// Punkteanzeigen
	TextView Punkte1;
	TextView Punkte2;
	TextView Punkte3;
	TextView Punkte4;
	TextView Punkte5;
	
	// Namensanzeigen
	TextView Spielername1;
	TextView Spielername2;
	TextView Spielername3;
	TextView Spielername4;
	TextView Spielername5;
	
	ImageView Profilbild1;
	ImageView Profilbild2;
	ImageView Profilbild3;
	ImageView Profilbild4;
	ImageView Profilbild5;
	
	/**
	 * Read once in onCreate. It stays null if the file cannot be opened or read, and abfrage then
	 * throws at trim and lands in its error dialog.
	 */
	String Bennutzername;
	
	/**
	 * Filled by parser from the fourth field of each group; a row the reply does not reach keeps
	 * null.
	 */
	String ID1;
	String ID2;
	String ID3;
	String ID4;
	String ID5;
	String Name1;
	String Name2;
	String Name3;
	String Name4;
	String Name5;
	
	/**
	 * Fallback picture names: a row missing from the reply still gets an image request built from
	 * this name.
	 */
	String ProfilbildName1 = "profil.png";
	String ProfilbildName2 = "profil.png";
	String ProfilbildName3 = "profil.png";
	String ProfilbildName4 = "profil.png";
	String ProfilbildName5 = "profil.png";
	
	/**
	 * Base URL; parser appends each picture file name to it, so a field "anna.png" becomes this
	 * base plus "anna.png".
	 */
	private String strURL = "http://quiz-server.example/SignalQuizProfilBilder/";
	private ImageLoader imgLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duellmodus_anderreihe);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Profilbild1 = (ImageView) findViewById(R.id.profilbild1);
		Profilbild2 = (ImageView) findViewById(R.id.profilbild2);
		Profilbild3 = (ImageView) findViewById(R.id.profilbild3);
		Profilbild4 = (ImageView) findViewById(R.id.profilbild4);
		Profilbild5 = (ImageView) findViewById(R.id.profilbild5);
		
		// Slotsetzung für die Spielknöpfe
		ButtonSpiel1 = (ImageView) findViewById(R.id.spielen1);
		ButtonSpiel2 = (ImageView) findViewById(R.id.spielen2);
		ButtonSpiel3 = (ImageView) findViewById(R.id.spielen3);
		ButtonSpiel4 = (ImageView) findViewById(R.id.spielen4);
		ButtonSpiel5 = (ImageView) findViewById(R.id.spielen5);
		
		//Slotsetzung für die Spielernamen
		Spielername1 = (TextView) findViewById(R.id.benutzername1);
		Spielername2 = (TextView) findViewById(R.id.benutzername2);
		Spielername3 = (TextView) findViewById(R.id.benutzername3);
		Spielername4 = (TextView) findViewById(R.id.benutzername4);
		Spielername5 = (TextView) findViewById(R.id.benutzername5);
		//Slotsetzung für die Punktangaben
		Punkte1 = (TextView) findViewById(R.id.spielstand1);
		Punkte2 = (TextView) findViewById(R.id.spielstand2);
		Punkte3 = (TextView) findViewById(R.id.spielstand3);
		Punkte4 = (TextView) findViewById(R.id.spielstand4);
		Punkte5 = (TextView) findViewById(R.id.spielstand5);
				
		// Bennutzername auslesen
		try {
		// openFileInput reads from the app's private storage; a missing file throws
		// FileNotFoundException, an IOException, caught below.
		InputStreamReader fin = new InputStreamReader(openFileInput("bennutzername"));
		String temp = "";
		int c;
		try {
			// Reads one char at a time until -1 (end of stream), so the whole file becomes the
			// name, including any trailing newline, which abfrage trims away.
			while ((c = fin.read()) != -1) {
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
		
		// Serverabfrage im Hintergrund
		new Thread(new Runnable() {
            @Override
            public void run() {
                abfrage();
            }
        }).start();
		
	}
	
	
	public void abfrage() {
		
	    try {
	        httpclient = new DefaultHttpClient();
	        httppost = new HttpPost("http://quiz-server.example/SignalQuizDuellmodusBeendet.php");
	        nameValuePairs = new ArrayList<NameValuePair>(2);

	        // Both form fields are sent URL-encoded; Antwort is always empty here.
	        nameValuePairs.add(new BasicNameValuePair("Bennutzername",Bennutzername.trim()));
	        nameValuePairs.add(new BasicNameValuePair("Antwort","".toString().trim()));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        ResponseHandler<String> responseHandler = new BasicResponseHandler();  
	        // BasicResponseHandler returns the body as a string and throws for status codes of 300
	        // and above, which also ends in the error dialog.
	        final String response = httpclient.execute(httppost,responseHandler);
	        
	        System.out.println("Response : " + response);

	        // Views may only be changed on the UI thread, so parsing is posted there; an empty
	        // body leaves every row as the layout defines it.
	        runOnUiThread(new Runnable() {
	            public void run() {
	                if(!response.equals("")) {
	                	parser(response);
	                }
	            }
	        });

	        } catch (Exception e) {
	             runOnUiThread(new Runnable() {
	             	public void run() {
	             		AlertDialog.Builder alert = new AlertDialog.Builder(DuellmodusBeendeteSpiele.this);
	             		alert.setTitle("SignalQuiz - Duellmodus");
	             		alert.setMessage("Der Server ist nicht erreichbar.");
	             		alert.setPositiveButton("OK", null);
	             		alert.show();
	             	}
	             });
	    }
	    
	    
	}
	
	public void parser(String Message) {
		// split drops trailing empty strings, so a reply ending in '$' yields fewer fields;
		// "a.png$Anna$7$12" gives four fields and fills only row one.
		String[] splitter = Message.split("\\$");
		// index advances by one per filled field, and each block runs only when index equals its
		// own position, so filling stops at the first field the reply lacks. With three fields,
		// row one gets picture, name and score, but ID1 stays null and rows two to five are
		// untouched.
		Integer index = 0;
		
		if (index == 0 && index < splitter.length) {
			ProfilbildName1 = splitter[index];
			Profilbild1.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 1 && index < splitter.length) {
			Spielername1.setVisibility(View.VISIBLE);
			Spielername1.setText(splitter[index]);
			Name1 = splitter[index];
			index = index + 1;
		}
		if (index == 2 && index < splitter.length) {
			Punkte1.setVisibility(View.VISIBLE);{
			Punkte1.setText(splitter[index]);
			index = index + 1;
		}}
		
		if (index == 3 && index < splitter.length) {
			ID1 = splitter[index];
			index = index + 1;
		}
		
		
		
		
		// Row two takes fields 4 to 7. The same four-field pattern repeats for rows three to five
		// at offsets 8, 12 and 16, and fields past index 19 are ignored.
		if (index == 4 && index < splitter.length) {
			ProfilbildName2 = splitter[index];
			Profilbild2.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 5 && index < splitter.length) {
			Spielername2.setText(splitter[index]);
			Name2 = splitter[index];
			Spielername2.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		if (index == 6 && index < splitter.length) {
			Punkte2.setText(splitter[index]);
			Punkte2.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 7 && index < splitter.length) {
			ID2 = splitter[index];
			index = index + 1;
		}
		
		

		
		
		
		if (index == 8 && index < splitter.length) {
			ProfilbildName3 = splitter[index];
			Profilbild3.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 9 && index < splitter.length) {
			Spielername3.setText(splitter[index]);
			Name3 = splitter[index];
			Spielername3.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		if (index == 10 && index < splitter.length) {
			Punkte3.setText(splitter[index]);
			Punkte3.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 11 && index < splitter.length) {
			ID3 = splitter[index];
			index = index + 1;
		}
		
		
		
		
		
		if (index == 12 && index < splitter.length) {
			ProfilbildName4 = splitter[index];
			Profilbild4.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 13 && index < splitter.length) {
			Spielername4.setText(splitter[index]);
			Name4 = splitter[index];
			Spielername4.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		if (index == 14 && index < splitter.length) {
			Punkte4.setText(splitter[index]);
			Punkte4.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 15 && index < splitter.length) {
			ID4 = splitter[index];
			index = index + 1;
		}
		
		
		
		
		
		
		if (index == 16 && index < splitter.length) {
			ProfilbildName5 = splitter[index];
			Profilbild5.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 17 && index < splitter.length) {
			Spielername5.setText(splitter[index]);
			Name5 = splitter[index];
			Spielername5.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		if (index == 18 && index < splitter.length) {
			Punkte5.setText(splitter[index]);
			Punkte5.setVisibility(View.VISIBLE);
			index = index + 1;
		}
		
		if (index == 19 && index < splitter.length) {
			ID5 = splitter[index];
			index = index + 1;
		}
		
		
		
		
		
		
		// Runs after all parsing, so each row's picture URL uses either the parsed name or the
		// profil.png default; a fresh ImageLoader is created for each of the five views.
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
	 }
	
}

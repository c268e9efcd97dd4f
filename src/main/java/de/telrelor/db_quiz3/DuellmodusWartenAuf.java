/*
 * Reads the saved user name from an app-private file, posts it to a server script on a background
 * thread, and fills up to five player rows from the reply on the UI thread. The reply is a
 * '$'-separated list that parser reads in groups of four fields per player: picture file name,
 * name, score and ID. The flow runs onCreate, then abfrage on a worker thread, then parser via
 * runOnUiThread. onCreate binds the views and reads Bennutzername before it starts the thread,
 * because abfrage and parser depend on both.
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

public class DuellmodusWartenAuf extends Activity{
	public StringBuffer buffer;
	public String data;
	public String rangliste = "";
	public HttpClient httpclient;
	public HttpPost httppost;

	
	public List<NameValuePair> nameValuePairs;
	public HttpResponse response;
	
	ImageView Profilbild1,Profilbild2,Profilbild3,Profilbild4,Profilbild5,
				ButtonSpiel1,ButtonSpiel2,ButtonSpiel3,ButtonSpiel4,ButtonSpiel5;
	
	TextView Spielername1,Spielername2,Spielername3,Spielername4,Spielername5,
			Punkte1,Punkte2,Punkte3,Punkte4,Punkte5;
	
	/**
	 * Each picture name starts as "profil.png" and stays that way when the reply has no picture
	 * field for that slot. parser still loads all five pictures.
	 */
	String ProfilbildName1 = "profil.png";
	String ProfilbildName2 = "profil.png";
	String ProfilbildName3 = "profil.png";
	String ProfilbildName4 = "profil.png";
	String ProfilbildName5 = "profil.png";
	
	/**
	 * Bennutzername is set only if the whole file is read without error. If it stays null, the
	 * trim in abfrage throws, and the catch there shows the "not reachable" dialog.
	 */
	String Bennutzername,Name1,Name2,Name3,Name4,Name5,ID1,ID2,ID3,ID4,ID5;

	
	private ImageLoader imgLoader;
	/**
	 * Picture file names from the reply are appended to this base with concat.
	 */
	private String strURL = "http://quiz-server.example/SignalQuizProfilBilder/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duellmodus_anderreihe);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Profilbild1 = (ImageView) findViewById(R.id.profilbild1);
		Profilbild2 = (ImageView) findViewById(R.id.profilbild2);
		Profilbild3 = (ImageView) findViewById(R.id.profilbild3);
		Profilbild4 = (ImageView) findViewById(R.id.profilbild4);
		Profilbild5 = (ImageView) findViewById(R.id.profilbild5);
		
		
		ButtonSpiel1 = (ImageView) findViewById(R.id.spielen1);
		ButtonSpiel2 = (ImageView) findViewById(R.id.spielen2);
		ButtonSpiel3 = (ImageView) findViewById(R.id.spielen3);
		ButtonSpiel4 = (ImageView) findViewById(R.id.spielen4);
		ButtonSpiel5 = (ImageView) findViewById(R.id.spielen5);
		
		Spielername1 = (TextView) findViewById(R.id.benutzername1);
		Spielername2 = (TextView) findViewById(R.id.benutzername2);
		Spielername3 = (TextView) findViewById(R.id.benutzername3);
		Spielername4 = (TextView) findViewById(R.id.benutzername4);
		Spielername5 = (TextView) findViewById(R.id.benutzername5);
		
		Punkte1 = (TextView) findViewById(R.id.spielstand1);
		Punkte2 = (TextView) findViewById(R.id.spielstand2);
		Punkte3 = (TextView) findViewById(R.id.spielstand3);
		Punkte4 = (TextView) findViewById(R.id.spielstand4);
		Punkte5 = (TextView) findViewById(R.id.spielstand5);
		
		
		/**
		 * Gespeicherten Benutzernamen aus der Datei lesen
		 */
		try {
			// The file is read as text. If it cannot be opened, Bennutzername stays unset.
			InputStreamReader fin = new InputStreamReader(openFileInput("bennutzername"));
			int c;
			String Bennutzer = "";
			try {
				while ((c = fin.read()) != -1) {
					Bennutzer = Bennutzer + Character.toString((char) c);
				}
				fin.close();
				// Assigned only after the read loop reaches end of stream, so a read error leaves
				// the field unset rather than partly filled.
				Bennutzername = Bennutzer;
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		
		/**
		 * Wartende Duelle im Hintergrund vom Server abfragen
		 */
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs off the main thread because Android does not allow network calls on the UI
				// thread.
				abfrage();
			}
		}).start();
		
	}

	public void abfrage() {

		try {

			httpclient = new DefaultHttpClient();
			httppost = new HttpPost("http://quiz-server.example/SignalQuizDuellmodusWartenAuf.php");
		

			// The capacity of 2 matches the two form fields added below.
			nameValuePairs = new ArrayList<NameValuePair>(2);
			// This needs Bennutzername from the file read in onCreate. Any exception in this try
			// block ends the request with a dialog.
			nameValuePairs.add(new BasicNameValuePair("Bennutzername", Bennutzername.trim()));
			// Always sends "Antwort" as an empty string.
			nameValuePairs.add(new BasicNameValuePair("Antwort",("").toString().trim()));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// BasicResponseHandler returns the body as a String and throws for status codes of 300
			// and above, so HTTP errors also end in the catch dialog.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			final String response = httpclient.execute(httppost,
					responseHandler);
			System.out.println("Response : " + response);

			// parser changes views, so it must run on the UI thread. response is final so that it
			// can be captured here.
			runOnUiThread(new Runnable ()  {
				@Override
				public void run() {
					// An empty reply skips parsing, so no row becomes visible and no picture is
					// loaded.
					if(!response.equals("")){
						parser(response);
					}
				}
		
			});
			

			
			
		} catch (Exception e) {
			// This catches every exception from the request, including a null user name, and
			// reports each one with the same dialog.
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alert = new AlertDialog.Builder(DuellmodusWartenAuf.this);
					alert.setTitle("SignalQuiz - Duellmodus");
					alert.setMessage("Der Server ist nicht erreichbar.");
					alert.setPositiveButton("OK", null);
					alert.show();
				}
			});
		}

	}
	
	/**
	 * Antwort je Spieler: Profilbild$Name$Punkte$ID, bis zu fünf Spieler
	 */
	public void parser (String Message){
		// "$" is escaped because split takes a regex. Example: "a.png$Max$12$7" gives
		// ["a.png","Max","12","7"], and split drops trailing empty fields.
		String [] splitter = Message.split("\\$");

		// y is the index of the next field. Each block runs only when y equals its fixed index and
		// that index exists, then advances y. The chain therefore stops at the first missing
		// field. Example: 6 fields fill player 1 completely and show player 2's picture and name,
		// while Punkte2 stays untouched and ID2 stays unset.
		Integer y = 0 ;
		
		if ( y == 0  && y < splitter.length){
			ProfilbildName1 = splitter[y];
			// The picture is only made visible here. The image itself is loaded after all fields
			// are parsed.
			Profilbild1.setVisibility(View.VISIBLE);
			y++;
		}
		if ( y == 1  && y < splitter.length){
			Spielername1.setVisibility(View.VISIBLE);
			Spielername1.setText(splitter[y]);
			Name1 = splitter[y];
			y++;
		}

		if ( y == 2  && y < splitter.length){
			Punkte1.setVisibility(View.VISIBLE);
			Punkte1.setText(splitter[y]);
			y++;
		}

		// The ID is kept in a field and not displayed.
		if ( y == 3  && y < splitter.length){
			ID1 = splitter[y];
			y++;
		}
		
		// Player n starts at index 4*(n-1), so player 2 begins at index 4.
		if ( y == 4  && y < splitter.length){
			ProfilbildName2 = splitter[y];
			Profilbild2.setVisibility(View.VISIBLE);
			y++;
			}

		if ( y == 5  && y < splitter.length){
			Spielername2.setText(splitter[y]);
			Name2 = splitter[y];
			Spielername2.setVisibility(View.VISIBLE);

			y++;
		}
		if ( y == 6  && y < splitter.length){
			Punkte2.setText(splitter[y]);

			Punkte2.setVisibility(View.VISIBLE);
			y++;

		}
		if ( y == 7  && y < splitter.length){
			ID2 = splitter[y];
			y++;

		}
		if ( y == 8  && y < splitter.length){
			ProfilbildName3 = splitter[y];
			Profilbild3.setVisibility(View.VISIBLE);
			y++;
	}
		
		if ( y == 9  && y < splitter.length){
			Spielername3.setText(splitter[y]);
			Name3 = splitter[y];
			Spielername3.setVisibility(View.VISIBLE);
			
			y++;
		}
		if ( y == 10  && y < splitter.length){
			Punkte3.setText(splitter[y]);

			Punkte3.setVisibility(View.VISIBLE);
			y++;
			
		}
		if ( y == 11  && y < splitter.length){
			ID3 = splitter[y];
			y++;

		}
		if ( y == 12  && y < splitter.length){
			ProfilbildName4 = splitter[y];
			Profilbild4.setVisibility(View.VISIBLE);
			y++;

	}
		

		if ( y == 13  && y < splitter.length){
			Spielername4.setText(splitter[y]);
			Name4 = splitter[y];
			Spielername4.setVisibility(View.VISIBLE);

			y++;
		}
		if ( y == 14  && y < splitter.length){
			Punkte4.setText(splitter[y]);

			Punkte4.setVisibility(View.VISIBLE);
			y++;
		}
		if ( y == 15  && y < splitter.length){
			ID4 = splitter[y];
			y++;

		}
		if ( y == 16  && y < splitter.length){
			ProfilbildName5 = splitter[y];
			Profilbild5.setVisibility(View.VISIBLE);
			y++;

	}
		

		if ( y == 17  && y < splitter.length){
			Spielername5.setText(splitter[y]);
			Name5 = splitter[y];

			Spielername5.setVisibility(View.VISIBLE);
			y++;

		}
		if ( y == 18  && y < splitter.length){
			Punkte5.setText(splitter[y]);

			Punkte5.setVisibility(View.VISIBLE);
			y++;

		}
		// Index 19 is the last field read. Anything after the fifth player is ignored.
		if ( y == 19  && y < splitter.length){
			ID5 = splitter[y];
			y++;

		}
	
		
		

		// All five pictures are requested whatever number of players was parsed, so slots without
		// data use "profil.png". A new ImageLoader is created for each call.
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

/*
 * Shows up to five duel opponents fetched from the server and lets the user pick one. onCreate
 * binds five rows of picture, name, score and play button, reads the user name from the private
 * file "bennutzername" on the UI thread, and then starts a worker thread that runs abfrage.
 * abfrage posts the name; on success it hands the reply to parser on the UI thread, and on any
 * exception it shows a server-unreachable dialog. parser fills the rows from a $-separated reply
 * and loads the profile images. A play button writes its row's ID to the private file
 * "duellmodusID" and opens Duellmodus.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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

public class DuellmodusAnDerReihe extends Activity {
	
	public HttpResponse response;
	public HttpClient httpclient;
	public HttpPost httppost;
	public List<NameValuePair> nameValuePairs;
	public String data;
	public StringBuffer buffer;
	public String rangliste= "";
	ImageView Profilbild1;
	ImageView Profilbild2;
	ImageView Profilbild3;
	ImageView Profilbild4;
	ImageView Profilbild5;
	ImageView ButtonSpiel1;
	ImageView ButtonSpiel2;
	ImageView ButtonSpiel3;
	ImageView ButtonSpiel4;
	ImageView ButtonSpiel5;
	TextView Spielername1;
	TextView Spielername2;
	TextView Spielername3;
	TextView Spielername4;
	TextView Spielername5;
	TextView Punkte1;
	TextView Punkte2;
	TextView Punkte3;
	TextView Punkte4;
	TextView Punkte5;
	String Name1;
	String Bennutzername;
	String Name2;
	String Name3;
	String Name4;
	String Name5;
	String ID1;
	String ID2;
	String ID3;
	String ID4;
	String ID5;
	/**
	 * Default picture name for each row; a row the reply does not fill still requests profil.png
	 * from the picture folder.
	 */
	String ProfilbildName1 = "profil.png";
	String ProfilbildName2 = "profil.png";
	String ProfilbildName3 = "profil.png";
	String ProfilbildName4 = "profil.png";
	String ProfilbildName5 = "profil.png";
	/**
	 * Base folder for profile pictures; parser appends each picture name to it.
	 */
	private String strURL = "http://quiz-server.example/SignalQuizProfilBilder/";
	private ImageLoader imgLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duellmodus_anderreihe);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		/* TextView wird erstellt */

		Profilbild1   = (ImageView) findViewById(R.id.profilbild1);
		Profilbild2   = (ImageView) findViewById(R.id.profilbild2);
		Profilbild3   = (ImageView) findViewById(R.id.profilbild3);
		Profilbild4   = (ImageView) findViewById(R.id.profilbild4);
		Profilbild5   = (ImageView) findViewById(R.id.profilbild5);
		
		ButtonSpiel1   = (ImageView) findViewById(R.id.spielen1);
		ButtonSpiel2   = (ImageView) findViewById(R.id.spielen2);
		ButtonSpiel3   = (ImageView) findViewById(R.id.spielen3);
		ButtonSpiel4   = (ImageView) findViewById(R.id.spielen4);
		ButtonSpiel5   = (ImageView) findViewById(R.id.spielen5);
		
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
		
		// All five listeners work the same way for their own row. Each overwrites duellmodusID
		// with that row's ID, since MODE_PRIVATE replaces the old content, and only then opens
		// Duellmodus, so the next screen reads the chosen ID. parser makes each button visible.
		ButtonSpiel1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				{
					try
					{
					FileOutputStream fOut = openFileOutput("duellmodusID",MODE_PRIVATE );
					  try {
						// getBytes encodes the ID with the platform default charset.
						fOut.write(ID1.getBytes());	
						fOut.close();
						// Navigation happens only after the write and close succeed; on an
						// IOException the trace is printed and the screen stays.
						weiterleitung();
					} catch (IOException e) {
						e.printStackTrace();
					}
					  
					} catch (FileNotFoundException e) {
					e.printStackTrace();
					}
				}
			}
		});

		ButtonSpiel2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				{
					try
					{
					FileOutputStream fOut = openFileOutput("duellmodusID",MODE_PRIVATE );
					  try {
						fOut.write(ID2.getBytes());	
						fOut.close();
						weiterleitung();
					} catch (IOException e) {
						e.printStackTrace();
					}
					  
					} catch (FileNotFoundException e) {
					e.printStackTrace();
					}
				}
			}
		});
		
		ButtonSpiel3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				{
					try
					{
					FileOutputStream fOut = openFileOutput("duellmodusID",MODE_PRIVATE );
					  try {
						fOut.write(ID3.getBytes());	
						fOut.close();
						weiterleitung();
					} catch (IOException e) {
						e.printStackTrace();
					}
					  
					} catch (FileNotFoundException e) {
					e.printStackTrace();
					}
				}
			}
		});
		
		ButtonSpiel4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				{
					try
					{
					FileOutputStream fOut = openFileOutput("duellmodusID",MODE_PRIVATE );
					  try {
						fOut.write(ID4.getBytes());	
						fOut.close();
						weiterleitung();
					} catch (IOException e) {
						e.printStackTrace();
					}
					  
					} catch (FileNotFoundException e) {
					e.printStackTrace();
					}
				}
			}
		});
		
		ButtonSpiel5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				{
					try
					{
					FileOutputStream fOut = openFileOutput("duellmodusID",MODE_PRIVATE );
					  try {
						fOut.write(ID5.getBytes());	
						fOut.close();
						weiterleitung();
					} catch (IOException e) {
						e.printStackTrace();
					}
					  
					} catch (FileNotFoundException e) {
					e.printStackTrace();
					}
				}
			}
		});

		{
			try
			{
				// The name is read on the UI thread before the worker starts, so Bennutzername is
				// already set when abfrage uses it.
				InputStreamReader fin = new InputStreamReader(openFileInput("bennutzername"));
				int c;
				String temp="";
			
				try {
					// The InputStreamReader decodes characters with the default charset rather
					// than taking one char per byte.
					while( (c = fin.read()) != -1){
						temp = temp + Character.toString((char)c);
					}
					fin.close();
					Bennutzername = temp;
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		 
	// The blocking HTTP call runs off the UI thread; views are touched again only through
	// runOnUiThread.
	new Thread(new Runnable() {
         public void run() {
              abfrage();
         }
    }).start();
	       
	
}

public void abfrage(){
try 
{
	httpclient = new DefaultHttpClient();
	httppost = new HttpPost("http://quiz-server.example/SignalQuizDuellmodusAnDerReihe.php");

	nameValuePairs = new ArrayList<NameValuePair>(2);
	
	// Sends the trimmed name plus an empty Antwort field, both form-url-encoded in the request
	// body.
	nameValuePairs.add(new BasicNameValuePair("Bennutzername",Bennutzername.trim()));
	nameValuePairs.add(new BasicNameValuePair("Antwort","".toString().trim()));
	httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	

	ResponseHandler<String> responseHandler = new BasicResponseHandler();
	// BasicResponseHandler throws for status codes of 300 or higher, which leads to the same
	// dialog as a connection failure.
	final String response = httpclient.execute(httppost, responseHandler);
	System.out.println("Response : " + response);
	
	runOnUiThread(new Runnable() {
		public void run() 
		{
			// An empty reply skips parser entirely, so no row is filled and no image is requested.
			if(!response.equals(""))
			{
				parser(response);
			}
		}
	});
       } 
       catch (final Exception e) 
       {
    	   // The catch runs on the worker thread, so the dialog is built on the UI thread.
    	   runOnUiThread(new Runnable() {
    	   	public void run() {
    	   		AlertDialog.Builder alert = new AlertDialog.Builder(DuellmodusAnDerReihe.this);
    	   		alert.setTitle("SignalQuiz - Duellmodus");
    	   		alert.setMessage("Der Server ist nicht erreichbar.");
    	   		alert.setPositiveButton("OK", null);
    	   		alert.show();
    	   	}
    	   });
      }

			
	}
	
	// Antwort: je Spieler Profilbild$Name$Punkte$ID, bis zu fünf Spieler
	public void parser(String Message)
	{
		// split takes a regular expression, so the dollar sign is escaped; split also drops
		// trailing empty fields.
		String [] splitter =  Message.split("\\$");
		
		// y is the index of the next field. Each block consumes one field only when y matches its
		// slot and that field exists, so parsing stops at the first missing field. Example:
		// "p1.png$A$12$7$p2.png$B" has 6 fields, which fill row 1 fully (picture, name, score 12,
		// ID 7) and row 2's picture and name. y ends at 6, so Punkte2, ButtonSpiel2 and ID2 stay
		// unset.
		Integer y = 0;
				
		// y == 0 always holds here; only the length check decides.
		if (y == 0 && y < splitter.length)
		{
			ProfilbildName1 = splitter[y];
			Profilbild1.setVisibility(View.VISIBLE);
			y = y +1;
		}
		if (y == 1 && y < splitter.length)
		{
			Spielername1.setVisibility(View.VISIBLE);
			Spielername1.setText(splitter[y]);
			Name1 = splitter[y];
			y = y +1;
		}
		if (y == 2 && y < splitter.length)
		{
			Punkte1.setVisibility(View.VISIBLE);
			// The play button is shown together with the score, one field before the row's ID is
			// read.
			ButtonSpiel1.setVisibility(View.VISIBLE);
			Punkte1.setText(splitter[y]);
			y = y +1;	
		}
		if (y == 3 && y < splitter.length)
		{
			ID1 = splitter[y];
			y = y +1;
		}
		
		// Fields 4 to 7 belong to row 2 in the same order: picture, name, score, ID. Rows 3, 4 and
		// 5 start at fields 8, 12 and 16.
		if (y == 4 && y < splitter.length)
		{
			ProfilbildName2 = splitter[y];
			Profilbild2.setVisibility(View.VISIBLE);
			y = y +1;
		}
		if (y == 5 && y < splitter.length)
		{
			Spielername2.setText(splitter[y]);
			Name2 = splitter[y];
			Spielername2.setVisibility(View.VISIBLE);
			y = y +1;	
		}
		if (y == 6 && y < splitter.length)
		{
			Punkte2.setText(splitter[y]);
			Punkte2.setVisibility(View.VISIBLE);
			ButtonSpiel2.setVisibility(View.VISIBLE);
			y = y +1;
		}
		if (y == 7 && y < splitter.length)
		{
			ID2 = splitter[y];
			y = y +1;
		}
		
		if (y == 8 && y < splitter.length)
		{
			ProfilbildName3 = splitter[y];
			Profilbild3.setVisibility(View.VISIBLE);
			y = y +1;
		}
		if (y == 9 && y < splitter.length)
		{
			Spielername3.setText(splitter[y]);
			Name3 = splitter[y];
			Spielername3.setVisibility(View.VISIBLE);
			y = y +1;	
		}
		if (y == 10 && y < splitter.length)
		{
			Punkte3.setText(splitter[y]);
			Punkte3.setVisibility(View.VISIBLE);
			ButtonSpiel3.setVisibility(View.VISIBLE);
			y = y +1;
		}
		if (y == 11 && y < splitter.length)
		{
			ID3 = splitter[y];
			y = y +1;
		}
		
		if (y == 12 && y < splitter.length)
		{
			ProfilbildName4 = splitter[y];
			Profilbild4.setVisibility(View.VISIBLE);
			y = y +1;
		}
		if (y == 13 && y < splitter.length)
		{
			Spielername4.setText(splitter[y]);
			Name4 = splitter[y];
			Spielername4.setVisibility(View.VISIBLE);
			y = y +1;	
		}
		if (y == 14 && y < splitter.length)
		{
			Punkte4.setText(splitter[y]);
			Punkte4.setVisibility(View.VISIBLE);
			ButtonSpiel4.setVisibility(View.VISIBLE);
			y = y +1;
		}
		if (y == 15 && y < splitter.length)
		{
			ID4 = splitter[y];
			y = y +1;
		}
		
		if (y == 16 && y < splitter.length)
		{
			ProfilbildName5 = splitter[y];
			Profilbild5.setVisibility(View.VISIBLE);
			y = y +1;
		}
		if (y == 17 && y < splitter.length)
		{
			Spielername5.setText(splitter[y]);
			Name5 = splitter[y];
			Spielername5.setVisibility(View.VISIBLE);
			y = y +1;	
		}
		if (y == 18 && y < splitter.length)
		{
			Punkte5.setText(splitter[y]);
			Punkte5.setVisibility(View.VISIBLE);
			ButtonSpiel5.setVisibility(View.VISIBLE);
			y = y +1;
		}
		// Fields past index 19 are ignored, so at most five rows are filled.
		if (y == 19 && y < splitter.length)
		{
			ID5 = splitter[y];
			y = y +1;
		}
		
	

		// All five images are requested every time, and a new ImageLoader is created for each
		// call. Rows the reply left out use the default profil.png name.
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
	
	/**
	 * Called by the play buttons after duellmodusID has been written.
	 */
	public void weiterleitung()
	{
		Intent i = new Intent(this,Duellmodus.class);
		startActivity(i);
	}
}

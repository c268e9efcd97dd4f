/*
 * Decides on start whether the stored user may enter duel mode. onCreate starts a worker thread
 * that reads the user name from the private file "bennutzername" and posts it to the server. The
 * result is handled back on the UI thread: a reply of exactly "JA" opens DuellmodusBildschirm, and
 * any other reply shows a dialog whose OK button opens Hauptmenue. Bennutzername is set on the
 * worker thread before the request reads it, so the file read has to come first.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import java.io.FileInputStream;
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

public class DuellKontrolle extends Activity{
	HttpResponse response;
	HttpClient httpclient;
	HttpPost httppost;
	List<NameValuePair> nameValuePairs;
	String data;
	StringBuffer buffer;
	String Bennutzername;
	ProgressDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duell_kontrolle);
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The HTTP call blocks, so it runs off the UI thread; only the handling of the reply is
		// posted back through runOnUiThread.
		new Thread(new Runnable() {
            public void run() {
            	duellmodusabfrage();
            }
		}).start();	
	}

	public void duellmodusabfrage(){
		{	
			try {
				FileInputStream fin = openFileInput("bennutzername");
				int c;
				String temp="";

				try {
					// Each byte is cast to one char, so the stored name is read as single-byte
					// text.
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

			{
				try 
				{

					httpclient = new DefaultHttpClient();
					httppost = new HttpPost("http://quiz-server.example/SignalQuizDuellmodusAbfrage.php");

					nameValuePairs = new ArrayList<NameValuePair>(2);

					// Trimming drops leading and trailing whitespace, such as a newline stored in
					// the file, before the name is sent.
					nameValuePairs.add(new BasicNameValuePair("Bennutzername",Bennutzername.toString().trim()));
					// Antwort is always sent as an empty value.
					nameValuePairs.add(new BasicNameValuePair("Antwort","".toString().trim()));

					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					// BasicResponseHandler returns the body as a String and throws for status
					// codes of 300 or higher, which lands in the catch below.
					final String response = httpclient.execute(httppost, responseHandler);

					runOnUiThread(new Runnable() {
						public void run() 
						{
							// Server antwortet "JA", wenn der Duellmodus freigeschaltet ist
							if(response.equals("JA"))
							{
								duellmodus();
							}
							else
							{
								dialog();
							}


						}
					});
				} 
				catch (final Exception e) 
				{
				}
			}

		}
	}

	void duellmodus ()
	{	
		Intent i = new Intent(this,DuellmodusBildschirm.class);
		startActivity(i);
	}
	
	void zuruck ()
	{	
		Intent i = new Intent(this,Hauptmenue.class);
		startActivity(i);
	}
	
	void dialog()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("SignalQuiz - Hauptmenü");
		alert.setMessage("Sie müssen alle Signal-Gruppen gekauft haben um im Duellmodus gegen andere User spielen zu können.");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Opens the main menu; this activity is not finished here.
				zuruck();
			}
		});
		alert.show();

	}
}

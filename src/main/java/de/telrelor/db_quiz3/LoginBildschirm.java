/*
 * Takes a user name and password, checks them with the quiz server on a worker thread, and on
 * success stores both in private files and opens Hauptmenue. Hauptmenue later reads the
 * bennutzername file written here. The device's line number, read once in onCreate, is sent with
 * each login request. A wrong answer shows an error dialog, while an exception during the request
 * opens LoginRegistrieren instead.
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

/**
 * Holds the two buttons, the input fields and the request objects used by login.
 */
public class LoginBildschirm extends ActionBarActivity {

		public ImageView Login;
		public ImageView PWvergessen;
		
		public String bennutzername = "";
		public String passwort= "";
		
	    public EditText Passwort;
	    public EditText Bennutzername;
	    
	    public HttpClient httpclient;
		public HttpPost httppost;
		public HttpResponse response;
		public List<NameValuePair> nameValuePairs;
		public String data;
		public StringBuffer buffer;
		/**
		 * Read from TelephonyManager in onCreate; getLine1Number may give null or an empty string
		 * on devices that do not report a number.
		 */
		String mTelNummer;
		
		
	  @Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);
	    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    setContentView(R.layout.login_bildschirm);
	    TelephonyManager mTelMan =(TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
	    mTelNummer = mTelMan.getLine1Number();
	    getSupportActionBar().hide();
	    
	    Login = (ImageView) findViewById(R.id.loginButton);
	    PWvergessen = (ImageView) findViewById(R.id.pwvergButton);
	    Passwort = (EditText) findViewById(R.id.loginPasswort);
	    Bennutzername = (EditText) findViewById(R.id.loginName);

		
			Login.setOnClickListener(new View.OnClickListener()				//Logindaten beim Server prüfen
			{
				public void onClick(View v)
				{
					 // login does network I/O, so it runs on its own thread rather than the UI
					 // thread.
					 new Thread(new Runnable() {
		  					public void run() {
		                		login();						
		  					}
		  			}).start();					
				}
			});
			
		
			
			PWvergessen.setOnClickListener(new View.OnClickListener()			//Passwort vergessen
			{
				public void onClick(View v)
				{
					// pwverg only starts an activity, yet it is also called from a new thread.
					new Thread(new Runnable() {
	  					public void run() {
	                		pwverg();						
	  					}
					}).start();		
				}
			});
			
	}
		
	  /**
	   * Posts the trimmed name, the trimmed password and the line number, then branches on the
	   * answer. Success writes the name file first and the password file inside it, so the second
	   * write only happens if the first succeeded.
	   */
	  public void login()					// Logindaten beim Server prüfen
	   {
			 try
			 {
					 httpclient=new DefaultHttpClient();
					 httppost= new HttpPost("http://quiz-server.example/SignalQuizLogin.php");
					 nameValuePairs = new ArrayList<NameValuePair>(3);
					 nameValuePairs.add(new BasicNameValuePair("Bennutzername", Bennutzername.getText().toString().trim()));
				     nameValuePairs.add(new BasicNameValuePair("Passwort", Passwort.getText().toString().trim()));
				     nameValuePairs.add(new BasicNameValuePair("Nummer", mTelNummer));
					 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					 //Execute HTTP Post Request
					 ResponseHandler <String> responseHandler =new BasicResponseHandler();
					 final String response = httpclient.execute(httppost, responseHandler);
					 // The body is already read, so the client's connections can be closed here.
					 httpclient.getConnectionManager().shutdown();
					 System.out.println("Response : " + response);
					 runOnUiThread(new Runnable() {
						    public void run() { 
						    	
						    	
						    }
					 	});
				
					 
		// Only the answer ERFOLGREICH counts as success, in any letter case; the comparison uses
		// the untrimmed response.
		if(response.equalsIgnoreCase("ERFOLGREICH"))
					 {
		runOnUiThread(new Runnable() {
						    public void run() { 
			
						    	 FileOutputStream fOut;
						       	  		try {
						       	  			fOut = openFileOutput("bennutzername", MODE_PRIVATE);
						       	  			try {
												// Hauptmenue reads this trimmed name back to show it
												// and to send it in its requests.
												fOut.write(Bennutzername.getText().toString().trim().getBytes());
												fOut.close();
												
												FileOutputStream fOUt;
									       	  	try {
									       	  			fOUt = openFileOutput("passwort", MODE_PRIVATE);
									       	  			try {
															fOUt.write(Passwort.getText().toString().trim().getBytes());
															fOUt.close();
															// The main menu opens only after both files are
															// written and closed; a failed write only prints the
															// stack trace and leaves the user on this screen.
															weiterleitung();
														} catch (IOException e) {
															e.printStackTrace();
														}
									       	  		} catch (FileNotFoundException e) {
															e.printStackTrace();
													}		    	
														
											} catch (IOException e) {
												e.printStackTrace();
											}
						       	  		} catch (FileNotFoundException e) {
												e.printStackTrace();
										}		    	
						    }
						    
						 });  
						 
					 }else
					 {
						 // Any other answer, including an empty body, shows the error dialog.
						 runOnUiThread(new Runnable() {
							    public void run() { 
							    	AlertDialog.Builder alert = new AlertDialog.Builder(LoginBildschirm.this);
						        	alert.setTitle("SignalQuiz - Login");
						        	alert.setMessage("Benutzername oder Passwort falsch!");
						        	alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									
										public void onClick(DialogInterface dialog, int whichButton) {
						
							          }
						        	});		
						        	alert.show();	
							    }
							    
							 });  
						 
						
					 }
			 }
			 catch(Exception e)
			 {
				// Any exception, such as no network or a status of 300 or above from
				// BasicResponseHandler, opens LoginRegistrieren instead of the error dialog.
				weiterlogin();
			 }
				
		}
	  
		 
	  void weiterlogin()
	    {
	    	Intent WeiterIntent = new Intent(this, LoginRegistrieren.class);
			startActivity(WeiterIntent);
	    }
	  
	  /**
	   * Opens the main menu without finishing this screen.
	   */
	  void weiterleitung()
	    {
	    	Intent WeiterIntent = new Intent(this, Hauptmenue.class);
			startActivity(WeiterIntent);
	    }
	  
	    void pwverg()			//Passwort vergessen
	    {
	    	Intent RegIntent = new Intent(this, PasswortVergessen.class);
			startActivity(RegIntent);
	    }
	}

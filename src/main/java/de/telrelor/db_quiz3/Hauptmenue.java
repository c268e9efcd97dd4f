/*
 * Shows the signed-in main menu: it reads small files stored by the app (picture name, user name,
 * admin flag, last hidden server message) and uses them to load the profile picture and to post
 * requests to the quiz server. onCreate wires the buttons and starts two background threads: one
 * fetches points and rank and hands them to parser, the other runs admindatei. admindatei leads to
 * adminabfrage when the admin file is missing, and both paths end in serverabfrage. Network calls
 * run on worker threads, and every view or dialog change is posted back with runOnUiThread.
 */
package de.telrelor.db_quiz3;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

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
 * Holds the views, the user name read from storage, and the request objects that the worker
 * threads reuse.
 */
public class Hauptmenue extends ActionBarActivity
 {
public Resources res;
public int resID;
	
	
	
	public TextView Punkte;
	public TextView Rang;
	public TextView Punktetext;
	public TextView Willkommentext;
	
	private ImageView Profilbild;
	public ImageView Shop;
	public ImageView Message;
	public ImageView Setting;
	public ImageView Uebungsmodus;
	public ImageView Duellmodus;
	public TextView LoginBennutzername;
	public TextView Impressum;
	public ImageView Raiting;
	
	/**
	 * Filled from the bennutzername file in onCreate and again in adminabfrage; sent as the user
	 * name in the admin and ranking requests.
	 */
	public String Bennutzername = "";
	/**
	 * Text of the admin file; set only by admindatei.
	 */
	String Berechtigung = "";
	String Punktestand = "";
	
	/**
	 * adminabfrage and serverabfrage both assign these shared fields before each use;
	 * rangpunkteabfrage declares its own locals instead.
	 */
	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	ResponseHandler <String> responseHandler;
	List<NameValuePair> nameValuePairs;
	String data;
	StringBuffer buffer;
	Timer timer;
	public Drawable drawable;
	public Integer count;
	/**
	 * Last server message the user chose to hide, read from ServerMessage; it stays null when that
	 * file does not exist.
	 */
	String kontrolltext;
	ProgressDialog dialog = null;
	private ImageLoader imgLoader;
	
	private String strURL = "";
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);
	    // findViewById below only finds the views once this layout is set.
	    setContentView(R.layout.hauptmenue);
	    getSupportActionBar().hide();
	    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    LoginBennutzername = (TextView) findViewById (R.id.benutzername);
	    Impressum = (TextView) findViewById (R.id.impressum);
	    Punkte = (TextView) findViewById(R.id.punkte);
	    Rang = (TextView) findViewById(R.id.rang);
	    Profilbild = (ImageView) findViewById(R.id.profilbildButton);
	    Shop = (ImageView) findViewById(R.id.shop);
	    Message = (ImageView) findViewById(R.id.message);
	    Setting = (ImageView) findViewById(R.id.setting);
	    Uebungsmodus = (ImageView) findViewById(R.id.uebungsmodus);
	    Duellmodus = (ImageView) findViewById(R.id.duellmodus);
	    Raiting = (ImageView) findViewById(R.id.raiting);
	    
	    String BildName = "";
	   //Strings aus der intern gespeicherten Datei auslesen -> START
	    InputStreamReader fin;
	       try{
	              // openFileInput throws FileNotFoundException, an IOException, when no picture
	              // name was stored; the outer catch handles it and BildName stays empty.
	              fin = new InputStreamReader(openFileInput("bildname"));
	              String temp = "";
	              int c;

	              try {
	                     // read returns one char code per call and -1 at the end, so the loop
	                     // appends the whole file one char at a time.
	                     while( (c = fin.read()) != -1){
	                           temp = temp + Character.toString((char)c);
	                     }
	                     fin.close();
	                     BildName = temp;
	              } catch (IOException e) {
	                     e.printStackTrace();
	              }

	       } catch (IOException e1) {
	              e1.printStackTrace();
	       }
	  //STOP
	     strURL = "http://quiz-server.example/SignalQuizProfilBilder/".concat(BildName);
		 // ImageLoader fetches the picture at strURL and shows it in Profilbild.
		 imgLoader = new ImageLoader(Hauptmenue.this);
		 imgLoader.DisplayImage(strURL, Profilbild);
		 
		 

		InputStreamReader namefin;
	       try{
	    	   // This is the file LoginBildschirm writes after a successful login; if it is
	    	   // missing, the name label stays unset and no ranking request starts.
	    	   namefin = new InputStreamReader(openFileInput("bennutzername"));
	              String temp = "";
	              int c;

	              try {
	                     while( (c = namefin.read()) != -1){
	                           temp = temp + Character.toString((char)c);
	                     }
	                     namefin.close();
	                     Bennutzername = temp;
	                     LoginBennutzername.setText("Angemeldet als:\n" + Bennutzername);
	          			// The ranking request needs the user name, so it starts only after the
	          			// file was read, and it runs off the UI thread because it does network
	          			// I/O.
	          			new Thread(new Runnable() {
							public void run() {
					    		rangpunkteabfrage();						
							}
						}).start();
	              } catch (IOException e) {
	                     e.printStackTrace();
	              }

	       } catch (IOException e1) {
	              e1.printStackTrace();
	       }
		 
		Raiting.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				rang();
			}
		});
		
		Shop.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				shop();	
			}
		});
		
		Uebungsmodus.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				uebungsmodus();
			}
		});
		
		Duellmodus.setOnClickListener(new View.OnClickListener() 
		{	
			public void onClick(View v) 
			{
				// The duel button opens DuellKontrolle through zwischengang, not
				// DuellmodusBildschirm.
				zwischengang();
			}
		});
		
		Message.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Shows a notice instead of opening a screen; OK only closes the dialog.
				AlertDialog.Builder alert = new AlertDialog.Builder(Hauptmenue.this);
	        	
	        	alert.setTitle("SignalQuiz - Hauptmenü");
	        	alert.setMessage("Diese Funktion ist in wenigen Tagen verfügbar.");
	        	
	        	alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int whichButton) {

		          }
	        	});		
	        	
	        	alert.show();	
			}
		});
		
		Setting.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Like the message button, this only shows a notice whose OK just closes it.
				AlertDialog.Builder alert = new AlertDialog.Builder(Hauptmenue.this);
	        	
	        	alert.setTitle("SignalQuiz - Hauptmenü");
	        	alert.setMessage("Zurzeit kann man noch keine Einstellungen vornehmen.");
	        	
	        	alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int whichButton) {

		          }
	        	});		
	        	
	        	alert.show();	
				
			}
		});
		
		Impressum.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				
				AlertDialog.Builder alert = new AlertDialog.Builder(Hauptmenue.this);
	        	
	        	alert.setTitle("SignalQuiz - Impressum");
	        	alert.setMessage("Beispiel Apps" +  "\n" + "Max Mustermann" + "\n" +"Musterstraße 1" + "\n" + "D-12345 Musterstadt" + "\n " + "\n" + "E-Mail: info@beispiel-apps.example" + "\n" + "Internet: www.beispiel-apps.example" + "\n " + "\n " + "\n" +
	        			"Info über mich:" + "\n " + "\n" +  "Ich bin EiB L/T Azubi im 2. Lehrjahr bei der Deutschen Bahn und interessiere mich sehr für Computer und Programmierung." + "\n" + "Ich programmiere diese App alleine und habe noch viele Ideen zur Weiterentwicklung." + "\n " + "\n" + "Ich wünsche Ihnen viel Spaß und ich würde mich über eine Bewertung im PlayStore freuen.");
	        	
	        	alert.setPositiveButton("Bewerten", new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int whichButton) {
						Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=de.telrelor.db_quiz3");
						Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
						// If no app can open the store link, ActivityNotFoundException is caught
						// and the dialog simply closes.
						try  
						{
						    startActivity(myAppLinkToMarket);
						}
						catch (ActivityNotFoundException e) 
						{
						}	
		          }
	        	});		
				
				alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int whichButton) {
		
		          }
	        	});		
	        	
	        	alert.show();	
			}
		});
		
		
		// The admin check can make network calls, so it runs on its own thread.
		new Thread(new Runnable() {
			public void run() {
	    		admindatei();						
			}
		}).start();
		
	  }
	
	
	   /**
	    * Chooses the server query path: if the admin file can be opened it goes to serverabfrage,
	    * and if opening fails the status is asked for with adminabfrage.
	    */
	   void admindatei()		// Admin Prüfung 
	   {
	        FileInputStream fin;
	        try {
	        	fin = openFileInput("admin");
	        	String temp = "";
                int c;
                try {
                	while( (c = fin.read()) != -1)
                    {
                		temp = temp + Character.toString((char)c);
                	}
                    fin.close();
                    Berechtigung = temp;
                    // An empty admin file leaves temp as the same empty literal, so this check is
                    // false and no server message query starts.
                    if(Berechtigung != "")
        			{
        				new Thread(new Runnable() {
        					public void run() {
        	            		serverabfrage();						
        					}
        				}).start();
        			}
               } catch (IOException e) {
                	e.printStackTrace();
               }

	        } catch (IOException e1) 
	        {
				// A missing admin file means no JA answer was stored yet, so the server is asked.
				new Thread(new Runnable() {
		    		public void run() {
		    			adminabfrage();						
					}
				}).start();
	        }
	    }
	   
	   /**
	    * Reads the user name again and posts it. On the answer JA it stores JA in the admin file,
	    * so later starts take the admindatei path. Any other answer moves on to serverabfrage. Any
	    * exception, e.g. no network, ends the method without a server message query.
	    */
	   public void adminabfrage()					// Tester-Status beim Server abfragen
	   {
		   //Strings aus der intern gespeicherten Datei auslesen -> START
		   InputStreamReader fin;
		       try{
		              fin = new InputStreamReader(openFileInput("bennutzername"));
		              String temp = "";
		              int c;

		              try {
		                     while( (c = fin.read()) != -1){
		                           temp = temp + Character.toString((char)c);
		                     }
		                     fin.close();
		                     Bennutzername = temp;
		              } catch (IOException e) {
		            	  e.printStackTrace();
		              }

		       } catch (IOException e1) {
		              e1.printStackTrace();
		       }
		  //STOP
		   try
			 {
				 httpclient=new DefaultHttpClient();
				 httppost= new HttpPost("http://quiz-server.example/SignalQuizAdminAbfrage.php");
				 nameValuePairs = new ArrayList<NameValuePair>(2);
				 nameValuePairs.add(new BasicNameValuePair("Bennutzername", Bennutzername.toString().trim()));
			     nameValuePairs.add(new BasicNameValuePair("Antwort", "".toString().trim()));
				 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				 //Execute HTTP Post Request
				 responseHandler=new BasicResponseHandler();
				 // BasicResponseHandler returns the body as a string and throws for status codes
				 // of 300 and above, which lands in the empty catch.
				 final String response = httpclient.execute(httppost, responseHandler);
				 
				 if(response.equalsIgnoreCase("JA"))
				 {
					 // The dialog in adminmitteilung must be shown on the UI thread, so the file
					 // write and the dialog are posted there together.
					 runOnUiThread(new Runnable() { // läuft auf dem UI-Thread
					    public void run() { 
					    	FileOutputStream fOut;
			       	  		try {
			       	  			fOut = openFileOutput("admin", MODE_PRIVATE);
			       	  			try {
									fOut.write("JA".getBytes());
									fOut.close();
									// Reached only when both write and close succeed.
									adminmitteilung();
								} catch (IOException e) {
									e.printStackTrace();
								}
			       	  		} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
					    }
					    
					 }); 
				 }
				 else
				 {
			 			new Thread(new Runnable() {
			 					public void run() {
			 	            		serverabfrage();						
			 					}
			 			}).start();
				 }
			 }
			 catch(Exception e)
			 {
				
			 }
				
	   }
	   
	   
	   /**
	    * On this path the server message is checked only after the user taps OK, which starts
	    * serverabfrage on a new thread.
	    */
	   public void adminmitteilung()
	   {
		   AlertDialog.Builder alert = new AlertDialog.Builder(Hauptmenue.this);
	        	
	        	alert.setTitle("SignalQuiz - Hauptmenü");
	        	alert.setMessage("Herzlichen Glückwunsch!\nSie wurden erfolgreich als Tester hinzugefügt. Als Tester können Sie alle SignalQuiz Erweiterungen KOSTENLOS nutzen.\n " +
	        					 "\nBei Verbesserungsvorschläge können Sie uns immer über folgende E-Mail Adresse erreichen:\nkontakt@beispiel-apps.example" +
	        					 "\n " + "\nWir wünschen Ihnen viel Spaß als neuer Tester beim SignalQuiz.");
	        	
	        	alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
					public void onClick(DialogInterface dialog, int whichButton) {
					
					new Thread(new Runnable() {
						public void run() {
    	            		serverabfrage();						
						}
					}).start();

		          }
	        	});		
	        	
	        	alert.show();	
	   }
	   
	   /**
	    * Posts a fixed query and shows the answer as a dialog unless it is OK or equals the text
	    * the user chose to hide. Exceptions end the method with nothing shown.
	    */
	   public void serverabfrage()					// Server-Nachricht abfragen
	   {
		   //Strings aus der intern gespeicherten Datei auslesen -> START
		   InputStreamReader fin;
		       try{
		              fin = new InputStreamReader(openFileInput("ServerMessage"));
		              String temp = "";
		              int c;

		              try {
		                     while( (c = fin.read()) != -1){
		                           temp = temp + Character.toString((char)c);
		                     }
		                     fin.close();
		                     kontrolltext = temp;
		              } catch (IOException e) {
		            	  e.printStackTrace();
		              }

		       } catch (IOException e1) {
		              e1.printStackTrace();
		       }
		  //STOP
		   try
			 {
					 httpclient=new DefaultHttpClient();
					 httppost= new HttpPost("http://quiz-server.example/SignalQuizServerAbfrage.php");
					 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
					 // The user name field carries the fixed value abfrage, not the stored name.
					 nameValuePairs.add(new BasicNameValuePair("Bennutzername", "abfrage".toString().trim()));
				     nameValuePairs.add(new BasicNameValuePair("Antwort", "".toString().trim()));
					 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					 //Execute HTTP Post Request
					 responseHandler =new BasicResponseHandler();
					 final String response = httpclient.execute(httppost, responseHandler);
					 System.out.println("Response : " + response);
				
					 // Example: stored text A and response "A " match after trim, so nothing is
					 // shown. With no ServerMessage file kontrolltext is null, and any answer
					 // other than OK shows the dialog. The OK test uses the untrimmed response.
					 if(response.equalsIgnoreCase("OK") || response.trim().equals(kontrolltext))
					 {
						 // Wenn der Server ok, bzw. keine Server Nachricht vorhanden ist
					 }
					 else
					 {
							// The handlers below capture the final response, so the saved text is
							// exactly what was shown.
							runOnUiThread(new Runnable() {
								public void run() {
									AlertDialog.Builder alert = new AlertDialog.Builder(Hauptmenue.this);
						        	alert.setTitle("SignalQuiz - Server");
						        	alert.setMessage(response + "\n \n " + 
				        					 "\nINFO: Wenn Sie nicht mehr anzeigen klicken, wird diese Anzeige solang nicht mehr angezeigt bis es eine neue Anzeige gibt.");
						        
						        	alert.setIcon(R.drawable.attention);
						        	
						        	alert.setPositiveButton("Weiter!", new DialogInterface.OnClickListener() {
								
						        		public void onClick(DialogInterface dialog, int whichButton) {

							          }
						        	});		
				        	
						        	// Only this button stores the text; pressing Weiter! shows the
						        	// same message again on the next check.
						        	alert.setNeutralButton("Nicht mehr anzeigen!", new DialogInterface.OnClickListener() 
						        	{		
				        	
						        		public void onClick(DialogInterface dialog, int whichButton) 
						        		{				     
									   		textspeichern(response);
						        		}
						        	});		
						        	
				        			alert.show(); 
								}
							});
					 }
			 }
			 catch(Exception e)
			 {
				
			 }
				
	   }
	   
	   /**
	    * Overwrites ServerMessage with the trimmed text, which serverabfrage compares against on
	    * its next run; write errors are only printed.
	    */
	   public void textspeichern(String response)
	   {
		      FileOutputStream fOut;
  	  		try {
  	  			fOut = openFileOutput("ServerMessage", MODE_PRIVATE);
  	  			try {
						fOut.write(response.toString().trim().getBytes());
						fOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
  	  		} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
	   }
	   
	   /**
	    * Posts the stored user name and passes the answer to parser on the UI thread, since parser
	    * sets TextViews. Any failure leaves the labels as they are.
	    */
	   public void rangpunkteabfrage()					// Punkte und Platzierung abfragen
	   {
		   try
			 {
				 HttpClient httpclient=new DefaultHttpClient();
				 HttpPost httppost= new HttpPost("http://quiz-server.example/SignalQuizRangPunkteAbfrage.php");
				 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				 nameValuePairs.add(new BasicNameValuePair("Bennutzername", Bennutzername.toString().trim()));
			     nameValuePairs.add(new BasicNameValuePair("Antwort", "".toString().trim()));
				 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				 //Execute HTTP Post Request
				 ResponseHandler <String> responseHandler =new BasicResponseHandler();
				 final String response = httpclient.execute(httppost, responseHandler);
				 System.out.println("Response : " + response);
					runOnUiThread(new Runnable() {
						public void run() {
							 parser(response);
						}
					});
			 }
			 catch(Exception e)
			 {
				
			 }
				
	   }

	/**
	 * Example: the answer 120?5 sets the points label to 120 and the rank label to 5.
	 */
	public void parser(String Message)
	{
			// split takes a regular expression, so the question mark is escaped.
			String data[] = Message.split("\\?");
		  
		     // Only the first two parts are used; an answer without ? fills only the points label.
		     for (int x=0; x<data.length; x++)
		     {
		         switch(x)
		         {
		            case 0:
		            	Punkte.setText("Meine Punkte: " + data[x]); 
		            	break;            
		            
		            case 1:
		            	
		            	Rang.setText("Meine Platzierung: " + data[x]);
		             	break;

		         }
		     }
	}

 	    /**
 	     * These helpers each start one screen without finishing this activity, so Back from there
 	     * returns here.
 	     */
 	    void weiterleitung()
	    {
	    	Intent WeiterIntent = new Intent(this, LoginRegistrieren.class);
			startActivity(WeiterIntent);
	    }
	    
 	    void rang()
	    {
	    	Intent WeiterIntent = new Intent(this, RanglisteBildschirm.class);
			startActivity(WeiterIntent);
	    }
 	    
	    
 	    void start()
	    {
	    	Intent WeiterIntent = new Intent(this, StartBildschirm.class);
			startActivity(WeiterIntent);
	    }
 	    
 	    void shop()
	    {
	    	Intent WeiterIntent = new Intent(this, ShopBildschirm.class);
			startActivity(WeiterIntent);
	    }
 	    
 	    void uebungsmodus()
	    {
	    	Intent WeiterIntent = new Intent(this, UebungsmodusBildschirm.class);
			startActivity(WeiterIntent);
	    }
 	    void duellmodus()
	    {
	    	Intent WeiterIntent = new Intent(this, DuellmodusBildschirm.class);
			startActivity(WeiterIntent);
	    }
 	    
 	    
 	    void setting()
	    {
	    	Intent WeiterIntent = new Intent(this, SettingBildschirm.class);
			startActivity(WeiterIntent);
	    }
 	    
 	    
 	    void message()
	    {
	    	Intent WeiterIntent = new Intent(this, MessageBildschirm.class);
			startActivity(WeiterIntent);
	    }
 	    
 	   
 	    void zwischengang()
	    {
	    	Intent WeiterIntent = new Intent(this, DuellKontrolle.class);
			startActivity(WeiterIntent);
	    }
 	    

	    /**
	     * A notice about the duel mode; Zum Shop opens the shop screen, OK just closes.
	     */
	    void dialog()							//Alert Dialog
	    {
	    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
        	
        	alert.setTitle("SignalQuiz - Hauptmenü");
        	alert.setMessage("Sie müssen alle Signal-Gruppen gekauft haben und den Duellmodus freigeschalten haben um im Duellmodus gegen andere User spielen zu können.");
        	
        	alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int whichButton) {

	          }
        	});		
        	
   
        	alert.setNegativeButton("Zum Shop", new DialogInterface.OnClickListener(){
				
				public void onClick(DialogInterface dialog, int whichButton) {
					shop();
	          }
        	});		
        	
        	
        	alert.show();
	
	    }

	    
	    /**
	     * Replaces the default Back behavior with a confirm dialog. Ja brings the home screen
	     * forward and then ends the whole process with System.exit(0); Nein only closes the
	     * dialog.
	     */
	    @Override
        public void onBackPressed() 
        {
     	   AlertDialog.Builder alert = new AlertDialog.Builder(Hauptmenue.this);
        	
        	alert.setTitle("SignalQuiz - Hauptmenü");
        	alert.setMessage("Möchten Sie SignalQuiz verlassen?");
        	
        	alert.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int whichButton) {
					
				      Intent startMain = new Intent(Intent.ACTION_MAIN);   
				      startMain.addCategory(Intent.CATEGORY_HOME); 
				      // The launcher is started from an activity context, and this flag makes it
				      // come up in its own task.
				      startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				      startActivity(startMain); 
				      System.exit(0);
				      
	          }
        	});		
        	
   

        	alert.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int whichButton) {

	          }
        	});		
        	
        	
        	alert.show();	
        
        }

}

/*
 * Runs a timed multiple-choice practice screen: a question with an image and three answers comes
 * from a quiz server, the user ticks any combination of answers, and per-answer icons show the
 * result before the next question is requested. onCreate reads the stored user name and a
 * '?'-separated list of thirteen T/F category flags. parser2 stores the flags, and once the
 * thirteenth is read, zufallsgenerator picks an enabled category and starts network on a
 * background thread. network posts the user name, last result, coin flag and category, then hands
 * the '$'-separated reply to parser on the UI thread, which fills the views and opens a new answer
 * window. A one-second Timer decrements count and clears coin when the window closes, while
 * Geantwortet, loesungx and Auswertung tie the click listeners, the evaluation and the next
 * request together.
 */
package de.telrelor.db_quiz3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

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
 * The UI thread, the Timer thread and the request threads all touch these fields. Only count and
 * coin are guarded, by synchronizing on this activity instance.
 */
public class Uebungsmodus extends ActionBarActivity {
	
	/**
	 * Scratch resource handle, ID and drawable reused by parser for the question image and for the
	 * cleared answer icons.
	 */
	public Resources res;
	public int resID;
	/**
	 * Drawable IDs written by the wrong-answer evaluation in the Weiter listener. The right-answer
	 * branch declares locals of the same names instead, so it leaves these untouched.
	 */
	int resI1;
	int resI2;
	int resI3;
	public Drawable drawable;
	/**
	 * Correct answer set from the server reply, coded like Geantwortet: the digits of the right
	 * answers in ascending order, e.g. 23 means answers 2 and 3.
	 */
	public Integer loesungx = 0;
	/**
	 * Parts of the current question as parsed by parser from the last server reply.
	 */
	public String FrageID = "";
	public String Fragex = "";
	public String Bildx = "";
	public String Antwort1x = "";
	public String Antwort2x = "";
	public String Antwort3x = "";
	/**
	 * Evaluation state: 0 accepts ticks, 1 means the answer was right and the next question is
	 * already requested, 2 means it was wrong and the next tap on Weiter requests the next
	 * question.
	 */
	public Integer Auswertung = 0;
	// Selected answers as digits, e.g. 13 = answers 1 and 3 ticked
	public Integer Geantwortet = 0;
	/**
	 * Result of the last evaluation, 'richtig' or 'falsch', sent to the server as Status with the
	 * next request; empty for the very first request.
	 */
	public String Status = "";
	public String MeldenText="";
	/**
	 * Read from the private file bennutzername in onCreate; stays null if that file cannot be
	 * opened.
	 */
	public String Bennutzername;
	/**
	 * Raw '?'-separated flag string read from the file aktivuebungsmodus.
	 */
	String aktivuebung;
	/**
	 * Seconds left in the answer window: parser sets 15, the timer counts down to 0 and then to
	 * -1, where it stays until the next question.
	 */
	int count;
	/**
	 * HTTP objects rebuilt on every network call.
	 */
	HttpClient httpclient;
	HttpPost httppost;
	HttpResponse response;
	StringBuffer buffer;
	List<NameValuePair> nameValuePairs;
	Timer timer;
	String data;
	/**
	 * '1' while the answer window is open and '0' once it has run out. It is volatile because the
	 * timer thread writes it while the UI and request threads read it.
	 */
	volatile String coin = "0";
	/**
	 * Answer icons double as tap targets; Weiter is the submit and continue button.
	 */
	public ImageView Bild,Antwort1Logo,Antwort2Logo,Antwort3Logo,Weiter;
	public TextView Frage,Antwort1,Antwort2,Antwort3;
	/**
	 * Category flags, 'F' by default and switched to 'T' only by parser2; zufallsgenerator draws
	 * only among those set to 'T'.
	 */
	String mast;
	String vr;
	String zs;
	String sh;
	String wn;
	String ks;
	String bue;
	String el;
	String hp;
	String lf;
	String ne;
	String zp;
	String ra;
	/**
	 * Key of the category chosen by zufallsgenerator, sent to the server as Next.
	 */
	String next;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uebungsmodus);
		getSupportActionBar().hide();
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Frage = (TextView)findViewById(R.id.frage);
		Bild = (ImageView)findViewById(R.id.image);
		Antwort1 = (TextView)findViewById(R.id.antwort1);
		Antwort2 = (TextView)findViewById(R.id.antwort2);
		Antwort3 = (TextView)findViewById(R.id.antwort3);
		
		// The timer starts before any question arrives. With count at its default 0, the first
		// tick sets coin to '0' and count to -1, so coin stays '0' until parser opens a window.
		CountDown();
		
		Antwort1Logo = (ImageView)findViewById(R.id.hakenantwort1);
		Antwort2Logo = (ImageView)findViewById(R.id.hakenantwort2);
		Antwort3Logo = (ImageView)findViewById(R.id.hakenantwort3);
		
		Weiter = (ImageView)findViewById(R.id.abgeben);
		// Weiter stays hidden until at least one answer is ticked; the listeners show it on the
		// change away from 0 and hide it on the change back to 0.
		Weiter.setVisibility(View.INVISIBLE);
		
		// All categories start disabled; parser2 only ever switches flags on, so a shorter flag
		// string leaves the remaining ones at 'F'.
		mast = "F";
		vr = "F";
		sh = "F";
		zs = "F";
		ks = "F";
		bue = "F";
		wn = "F";
		hp = "F";
		el = "F";
		lf = "F";
		ne = "F";
		zp = "F";
		ra = "F";
		
		InputStreamReader fin;
		try {
			// openFileInput throws when the file is absent, which is caught here and leaves
			// Bennutzername null.
			fin = new InputStreamReader(openFileInput("bennutzername"));
			int c;
		    String temp="";
		    try {
		    	// Reads one char at a time, decoding with the reader's default charset, until read
		    	// returns -1 at end of file.
		    	while( (c = fin.read()) != -1){
		    		temp = temp + Character.toString((char)c);
		    	}
		    	fin.close();
		    	Bennutzername = temp;
		    }
		    catch (IOException e) {
		        e.printStackTrace();
		    }
		} catch (IOException e) {
			e.printStackTrace();
		}
			
		try {
			// Loading the flag file and passing it to parser2 is the only path in onCreate that
			// leads to the first question request.
			fin = new InputStreamReader(openFileInput("aktivuebungsmodus"));
			int c;
		    String temp="";
		    try {
		    	while( (c = fin.read()) != -1){
		    		temp = temp + Character.toString((char)c);
		    	}
		    	fin.close();
				aktivuebung = temp;
				if (aktivuebung != ""){
					parser2(aktivuebung);
				}
		    }
		    catch (IOException e) {
		    e.printStackTrace();
		    }
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Answer 1 text toggles digit 1 in Geantwortet while keeping the digits ascending, e.g. 23
		// becomes 123 and 13 becomes 3. It swaps the icon between abgehackt and leer and does
		// nothing once Auswertung is no longer 0.
		Antwort1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Auswertung == 0){
					// These four values are the selections without digit 1, so this branch adds
					// it; every other reachable value contains 1 and falls to the removing branch.
					if (Geantwortet == 0 || Geantwortet == 2 || Geantwortet == 3 || Geantwortet == 23){
						
						if (Geantwortet == 2){
							Geantwortet = 12; 
						}else if(Geantwortet == 3){
							Geantwortet = 13; 
						}else if(Geantwortet == 23){
							Geantwortet = 123; 
						}else if(Geantwortet == 0){
							Geantwortet = 1; 
							// Going from no tick to one tick is the only change that makes Weiter
							// visible.
							Weiter.setVisibility(View.VISIBLE);
						}
						
			    		Resources res = getResources();
						int resI1 = res.getIdentifier("abgehackt", "drawable", getPackageName());
						Drawable drawable1 = res.getDrawable(resI1);
						
			    		Antwort1Logo.setImageDrawable(drawable1);
					
					}else{
						
						if (Geantwortet == 1){
							Geantwortet = 0; 
							// Removing the last tick hides Weiter again, so an empty selection
							// cannot be submitted.
							Weiter.setVisibility(View.INVISIBLE);
						}else if(Geantwortet == 12){
							Geantwortet = 2; 
						}else if(Geantwortet == 13){
							Geantwortet = 3; 
						}else if(Geantwortet == 123){
							Geantwortet = 23; 
						}
						
			    		Resources res = getResources();
						int resI1 = res.getIdentifier("leer", "drawable", getPackageName());
						Drawable drawable1 = res.getDrawable(resI1);
						
			    		Antwort1Logo.setImageDrawable(drawable1);
					}
				}
			}
		});
		
		// The tick icon of answer 1 runs the same toggle as its text, so tapping either view has
		// the same effect.
		Antwort1Logo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Auswertung == 0){
					if (Geantwortet == 0 || Geantwortet == 2 || Geantwortet == 3 || Geantwortet == 23){
						
						if (Geantwortet == 2){
							Geantwortet = 12; 
						}else if(Geantwortet == 0){
							Geantwortet = 1; 
							Weiter.setVisibility(View.VISIBLE);
						}else if(Geantwortet == 3){
							Geantwortet = 13; 
						}else if(Geantwortet == 23){
							Geantwortet = 123; 
						}
						
			    		Resources res = getResources();
						int resI1 = res.getIdentifier("abgehackt", "drawable", getPackageName());
						Drawable drawable1 = res.getDrawable(resI1);
						
			    		Antwort1Logo.setImageDrawable(drawable1);
					
					}else{
						
						if (Geantwortet == 1){
							Geantwortet = 0; 
							Weiter.setVisibility(View.INVISIBLE);
						}else if(Geantwortet == 12){
							Geantwortet = 2; 
						}else if(Geantwortet == 13){
							Geantwortet = 3; 
						}else if(Geantwortet == 123){
							Geantwortet = 23; 
						}
						
			    		Resources res = getResources();
						int resI1 = res.getIdentifier("leer", "drawable", getPackageName());
						Drawable drawable1 = res.getDrawable(resI1);
						
			    		Antwort1Logo.setImageDrawable(drawable1);
					}
				}
			}
		});
		
		// Answer 2 toggles digit 2 the same way, e.g. 1 becomes 12 and 13 becomes 123, and
		// removing it turns 123 into 13.
		Antwort2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (Auswertung == 0){
							if (Geantwortet == 0 || Geantwortet == 1 || Geantwortet == 3 || Geantwortet == 13){
								
								if (Geantwortet == 1){
									Geantwortet = 12; 
								}else if(Geantwortet == 0){
									Geantwortet = 2; 
									Weiter.setVisibility(View.VISIBLE);
								}else if(Geantwortet == 3){
									Geantwortet = 23; 
								}else if(Geantwortet == 13){
									Geantwortet = 123; 
								}
								
					    		Resources res = getResources();
								int resI2 = res.getIdentifier("abgehackt", "drawable", getPackageName());
								Drawable drawable1 = res.getDrawable(resI2);
								
					    		Antwort2Logo.setImageDrawable(drawable1);
							
							}else{
								
								if (Geantwortet == 2){
									Geantwortet = 0; 
									Weiter.setVisibility(View.INVISIBLE);
								}else if(Geantwortet == 12){
									Geantwortet = 1; 
								}else if(Geantwortet == 23){
									Geantwortet = 3; 
								}else if(Geantwortet == 123){
									Geantwortet = 13; 
								}
								
					    		Resources res = getResources();
								int resI2 = res.getIdentifier("leer", "drawable", getPackageName());
								Drawable drawable1 = res.getDrawable(resI2);
								
					    		Antwort2Logo.setImageDrawable(drawable1);
							}
						}
					}
		});
		
		// Same digit-2 toggle as the answer 2 text, bound to its icon.
		Antwort2Logo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (Auswertung == 0){
							if (Geantwortet == 0 || Geantwortet == 1 || Geantwortet == 3 || Geantwortet == 13){
								
								if (Geantwortet == 1){
									Geantwortet = 12; 
								}else if(Geantwortet == 0){
									Geantwortet = 2; 
									Weiter.setVisibility(View.VISIBLE);
								}else if(Geantwortet == 3){
									Geantwortet = 23; 
								}else if(Geantwortet == 13){
									Geantwortet = 123; 
								}
								
					    		Resources res = getResources();
								int resI2 = res.getIdentifier("abgehackt", "drawable", getPackageName());
								Drawable drawable1 = res.getDrawable(resI2);
								
					    		Antwort2Logo.setImageDrawable(drawable1);
							
							}else{
								
								if (Geantwortet == 2){
									Geantwortet = 0; 
									Weiter.setVisibility(View.INVISIBLE);
								}else if(Geantwortet == 12){
									Geantwortet = 1; 
								}else if(Geantwortet == 23){
									Geantwortet = 3; 
								}else if(Geantwortet == 123){
									Geantwortet = 13; 
								}
								
					    		Resources res = getResources();
								int resI2 = res.getIdentifier("leer", "drawable", getPackageName());
								Drawable drawable1 = res.getDrawable(resI2);
								
					    		Antwort2Logo.setImageDrawable(drawable1);
							}
						}		
					}
		});
		
		// Answer 3 toggles digit 3, e.g. 2 becomes 23 and 12 becomes 123, and removing it turns 13
		// into 1.
		Antwort3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Auswertung == 0){
					if (Geantwortet == 0 || Geantwortet == 1 || Geantwortet == 2 || Geantwortet == 12){
						
						if (Geantwortet == 1){
							Geantwortet = 13; 
						}else if(Geantwortet == 0){
							Geantwortet = 3; 
							Weiter.setVisibility(View.VISIBLE);
						}else if(Geantwortet == 2){
							Geantwortet = 23; 
						}else if(Geantwortet == 12){
							Geantwortet = 123; 
						}
						
			    		Resources res = getResources();
						int resI3 = res.getIdentifier("abgehackt", "drawable", getPackageName());
						Drawable drawable1 = res.getDrawable(resI3);
						
			    		Antwort3Logo.setImageDrawable(drawable1);
					
					}else{
						
						if (Geantwortet == 3){
							Geantwortet = 0; 
							Weiter.setVisibility(View.INVISIBLE);
						}else if(Geantwortet == 13){
							Geantwortet = 1; 
						}else if(Geantwortet == 23){
							Geantwortet = 2; 
						}else if(Geantwortet == 123){
							Geantwortet = 12; 
						}
						
			    		Resources res = getResources();
						int resI3 = res.getIdentifier("leer", "drawable", getPackageName());
						Drawable drawable1 = res.getDrawable(resI3);
						
			    		Antwort3Logo.setImageDrawable(drawable1);
					}
				}
			}
		});
		
		// Same digit-3 toggle as the answer 3 text, bound to its icon.
		Antwort3Logo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (Auswertung == 0){
					if (Geantwortet == 0 || Geantwortet == 1 || Geantwortet == 2 || Geantwortet == 12){
						
						if (Geantwortet == 1){
							Geantwortet = 13; 
						}else if(Geantwortet == 0){
							Geantwortet = 3; 
							Weiter.setVisibility(View.VISIBLE);
						}else if(Geantwortet == 2){
							Geantwortet = 23; 
						}else if(Geantwortet == 12){
							Geantwortet = 123; 
						}
						
			    		Resources res = getResources();
						int resI3 = res.getIdentifier("abgehackt", "drawable", getPackageName());
						Drawable drawable1 = res.getDrawable(resI3);
						
			    		Antwort3Logo.setImageDrawable(drawable1);
					
					}else{
						
						if (Geantwortet == 3){
							Geantwortet = 0; 
							Weiter.setVisibility(View.INVISIBLE);
						}else if(Geantwortet == 13){
							Geantwortet = 1; 
						}else if(Geantwortet == 23){
							Geantwortet = 2; 
						}else if(Geantwortet == 123){
							Geantwortet = 12; 
						}
						
			    		Resources res = getResources();
						int resI3 = res.getIdentifier("leer", "drawable", getPackageName());
						Drawable drawable1 = res.getDrawable(resI3);
						
			    		Antwort3Logo.setImageDrawable(drawable1);
					}
				}
			}
		});
		
		// When Auswertung is 0 and something is ticked, Weiter evaluates the answer; after a wrong
		// answer (Auswertung 2) it instead requests the next question. With Auswertung 1, taps do
		// nothing until parser resets it to 0.
		Weiter.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (Auswertung == 0){
						if (Geantwortet != 0){
							// Set before drawing so the answer listeners stop accepting ticks
							// during and after evaluation.
							Auswertung = 1;
							// Only an exact match of the digit codes counts as right; a partial
							// selection such as 1 against solution 12 goes to the wrong branch.
							if (loesungx == Geantwortet){
								Status = "richtig";
								
								// On a right answer every ticked answer shows abgehacktrichtig and
								// every unticked one falsch; e.g. 13 gives abgehacktrichtig,
								// falsch, abgehacktrichtig.
								if (Geantwortet == 1){
									int resI1,resI2,resI3;
						    		
						    		Resources res = getResources();
						    		resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
									resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
						    		Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
						    		
								}else if(Geantwortet == 12){
									int resI1,resI2,resI3;
						    		
						    		Resources res = getResources();
									resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
						    		Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 13){
									int resI1,resI2,resI3;
						    		
						    		Resources res = getResources();
									resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
									resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
						    		Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 2){
									int resI1,resI2,resI3;
						    		
						    		Resources res = getResources();
									resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
									resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
						    		Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 23){
									int resI1,resI2,resI3;
						    		
						    		Resources res = getResources();
									resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
									resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
						    		Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 3){
									int resI1,resI2,resI3;
						    		
						    		Resources res = getResources();
									resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
									resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
									resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
						    		Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 123){
									int resI1,resI2,resI3;
						    		
						    		Resources res = getResources();
						    		resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
						    		Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}
								
								// A right answer requests the next question at once with Status
								// 'richtig' and the current coin. Auswertung stays 1 so taps are
								// ignored until parser sets it back to 0.
								zufallsgenerator();
								
							}else{
								// On a wrong answer each icon shows one of four states: ticked and
								// correct is abgehacktrichtig, ticked but not correct is
								// abgehacktfalsch, unticked but correct is richtig, and unticked
								// and not correct is falsch. E.g. a selection of 13 against
								// solution 2 gives abgehacktfalsch, richtig, abgehacktfalsch.
								Auswertung = 2;
								Status = "falsch";	
								// Each branch lists the solution codes other than the selected
								// one, since equality was handled above. Assignments go to the
								// fields resI1 to resI3, so a code outside the list keeps whatever
								// IDs those fields held.
								if (Geantwortet == 1){
									Resources res = getResources();
									if (loesungx == 12){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									}else if(loesungx == 13){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 2){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									}else if(loesungx == 3){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 23){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 123){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
									Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 12){
									Resources res = getResources();
									if (loesungx == 1){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									}else if(loesungx == 13){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 2){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									}else if(loesungx == 3){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 23){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 123){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
									Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 13){
									Resources res = getResources();
									if (loesungx == 1){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 12){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 3){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}else if(loesungx == 2){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 23){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}else if(loesungx == 123){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
									Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 2){
									Resources res = getResources();
									if (loesungx == 1){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									}else if(loesungx == 12){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
									}else if(loesungx == 13){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 3){
										resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 23){
										resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}else if(loesungx == 123){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
									}
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
									Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 23){
									Resources res = getResources();
									if (loesungx == 1){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 12){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 3){
										resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}else if(loesungx == 13){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}else if(loesungx == 2){
										resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 123){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
									Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 3){
									Resources res = getResources();
									if (loesungx == 1){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 12){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 13){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}else if(loesungx == 2){
										resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 23){
										resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}else if(loesungx == 123){
										resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
									Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}else if(Geantwortet == 123){
									Resources res = getResources();
									if (loesungx == 1){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 12){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 13){
										resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}else if(loesungx == 3){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}else if(loesungx == 2){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
									}else if(loesungx == 23){
										resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
										resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
										resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
									}
									Drawable drawable1 = res.getDrawable(resI1);
									Drawable drawable2 = res.getDrawable(resI2);
									Drawable drawable3 = res.getDrawable(resI3);
									
									Antwort1Logo.setImageDrawable(drawable1);
						    		Antwort2Logo.setImageDrawable(drawable2);
						    		Antwort3Logo.setImageDrawable(drawable3);
									
								}
							}
							
						 }
					    } else if(Auswertung == 2){
					    	// After a wrong answer this second tap requests the next question with
					    	// Status 'falsch'. coin is read when that request starts, so the time
					    	// spent viewing the result counts toward the window.
					    	zufallsgenerator();
					    }
					}
					
		});
	}
	
	/**
	 * Meant to run off the UI thread: it posts the four values as a URL-encoded form, blocks for
	 * the body, and passes the body to parser on the UI thread. Any exception, including the one
	 * BasicResponseHandler throws for a status of 300 or above, shows a retry dialog instead.
	 */
	void network(final String Bennutzername,final String Message, final String Coin, final String Next)
	{ 
		try { 
			httpclient = new DefaultHttpClient(); 
			httppost = new HttpPost("http://quiz-server.example/SignalQuizUebungsmodusNeuNeu.php");
			// Form keys Bennutzername, Status, Coin and Next carry the user name, last result,
			// coin flag and chosen category, each trimmed.
			nameValuePairs = new ArrayList<NameValuePair>(4); 
			nameValuePairs.add(new BasicNameValuePair("Bennutzername", Bennutzername.toString().trim())); 
			nameValuePairs.add(new BasicNameValuePair("Status", Message.toString().trim())); 
			nameValuePairs.add(new BasicNameValuePair("Coin", Coin.toString().trim())); 
			nameValuePairs.add(new BasicNameValuePair("Next", Next.toString().trim())); 
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs)); 
			ResponseHandler<String> responseHandler = new BasicResponseHandler(); 
			final String response = httpclient.execute(httppost, responseHandler); 
			// The client is shut down after each request; the next call builds a fresh
			// DefaultHttpClient.
			httpclient.getConnectionManager().shutdown();
			System.out.println("Response : " + response); 
			// parser updates views, so it must run on the UI thread rather than this request
			// thread.
			runOnUiThread(new Runnable(){ 
				public void run() { 
					parser(response); 
				} 
			});
		} 
		catch (Exception e) 
		{ 
			runOnUiThread(new Runnable(){ 
				public void run() { 
					AlertDialog.Builder alert = new AlertDialog.Builder(Uebungsmodus.this);
					alert.setTitle("SignalQuiz - \u00dcbungsmodus");
					alert.setMessage("Der Server ist nicht erreichbar.");
					// Nochmal repeats the same request with the same arguments on a new thread,
					// keeping the blocking call off the UI thread.
					alert.setPositiveButton("Nochmal", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							new Thread(new Runnable(){
								public void run() {
									network(Bennutzername, Message, Coin, Next);
								}
							}).start();
						}
					});
					alert.show();
				} 
			});
		} 
	}
	
	/**
	 * Schedules a task every 1000 ms, starting immediately, on the Timer's own thread. Each tick
	 * lowers count while it is positive; the tick that finds 0 sets coin to '0' and moves count to
	 * -1, after which ticks change nothing. Counting from 15, coin drops on the sixteenth tick
	 * after parser ran, about 15 to 16 seconds later.
	 */
	void CountDown(){
		timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() {       
			@Override       
			public void run() {    
				// Uses the same monitor as parser, so a tick can never fall between its reset of
				// count to 15 and coin to '1'.
				synchronized (Uebungsmodus.this) {
					System.out.println(count);
					if (count > 0){
						count = count -1;
					}else if (count == 0){
						coin = "0";
						System.out.println("Coin: " + coin);
						count = count -1;
					}
				}
			}   
		}; 
		timer.schedule(doAsynchronousTask, 0, 1000);  
	}
	
	/**
	 * Reads the reply's seven '$'-separated fields in order: question text, image drawable name,
	 * three answer texts, solution code and question ID. The y counter makes each block run after
	 * the previous one; a reply with fewer fields throws at the first missing index, after the
	 * earlier views were already updated.
	 */
	public void parser(String Message){
		// split takes a regular expression, so the dollar sign is escaped to split on the literal
		// character.
		String splitter[] = Message.split("\\$");
		
		Integer y = 0;
		if (y == 0){
			Fragex = splitter[y];
			System.out.println(Fragex);
			Frage.setText(splitter[y]);
			
				// A new question clears the selection, opens a fresh coin window under the timer's
				// lock, hides Weiter and re-enables ticking through Auswertung 0.
				Geantwortet = 0;
				synchronized (this) {
					count = 15;
					coin = "1";
				}
				System.out.println("Coin: " + coin);
				Weiter.setVisibility(View.INVISIBLE);
				
				Auswertung = 0;
			y++;
		}
		if (y == 1){
			Bildx = splitter[y];
			System.out.println(Bildx);
    	    res = getResources();
    		// The second field must name a drawable in this package; getIdentifier returns 0 for a
    		// name it does not know.
    		resID = res.getIdentifier(splitter[y] , "drawable", getPackageName());
    		drawable = res.getDrawable(resID );
    		Bild.setImageDrawable(drawable);
			y++;
		}
		if (y == 2){
			Antwort1x = splitter[y];
			System.out.println(Antwort1x);
			Antwort1.setText(splitter[y]);
    	    res = getResources();
    		// Resetting each answer icon to leer clears the evaluation icons left from the
    		// previous question.
    		resID = res.getIdentifier("leer", "drawable", getPackageName());
    		drawable = res.getDrawable(resID );
    		Antwort1Logo.setImageDrawable(drawable);
    		y++;
		}
		if (y == 3){
			Antwort2x = splitter[y];
			System.out.println(Antwort2x);
			Antwort2.setText(splitter[y]);
    	    res = getResources();
    		resID = res.getIdentifier("leer", "drawable", getPackageName());
    		drawable = res.getDrawable(resID );
    		Antwort2Logo.setImageDrawable(drawable);
			y++;
		}
		if (y == 4){
			Antwort3x = splitter[y];
			System.out.println(Antwort3x);
			Antwort3.setText(splitter[y]);
    	    res = getResources();
    		resID = res.getIdentifier("leer", "drawable", getPackageName());
    		drawable = res.getDrawable(resID );
    		Antwort3Logo.setImageDrawable(drawable);
			y++;
		}
		if (y == 5){
			// Integer.valueOf throws NumberFormatException unless the solution field is a plain
			// number such as 13.
			loesungx = Integer.valueOf(splitter[y]);
			System.out.println(loesungx);
			y++;
		}
		if (y == 6){
			FrageID = splitter[y];
			System.out.println(FrageID);
			y++;
		}
	}
	
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("SignalQuiz - \u00dcbungsmodus");
        alert.setMessage("M\u00f6chten Sie den \u00dcbungsmodus verlassen?");
        alert.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               weiterleitung();
     	   }
        });

        alert.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
        }
        });
        alert.show();    
    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread; Timer.cancel has no further effect if weiterleitung already
		// cancelled it.
		timer.cancel();
	}
	/**
	 * Stops the countdown and opens Hauptmenue; this activity is not finished here, so onDestroy
	 * may still run later and cancel again.
	 */
	public void weiterleitung(){
		timer.cancel();
		Intent wechseln = new Intent(Uebungsmodus.this, Hauptmenue.class);
		startActivity(wechseln);
	}
	
	/**
	 * Maps the flags by position onto the thirteen category fields, setting one only when its
	 * entry equals 'T' exactly. The order here (e.g. 2 feeds zs, 3 feeds sh) is the stored format
	 * and differs from the draw order in zufallsgenerator. Entries past the thirteenth are
	 * ignored.
	 */
	public void parser2(String Message){
		
		// The question mark is a regex metacharacter, so it is escaped to split on the literal
		// character.
		String split[] = Message.split("\\?");
		
		for (int x = 0; x < split.length; x++) {
			switch(x){
			case 0:
				if (split[x].equals("T")){
					mast = "T";
				}
				break;
			case 1:
				if (split[x].equals("T")){
					vr = "T";
				}
				break;
			case 2:
				if (split[x].equals("T")){
					zs = "T";
				}
				break;
			case 3:
				if (split[x].equals("T")){
					sh = "T";
				}
				break;
			case 4:
				if (split[x].equals("T")){
					ks = "T";
				}
				break;
			case 5:
				if (split[x].equals("T")){
					ra = "T";
				}
				break;
			case 6:
				if (split[x].equals("T")){
					lf = "T";
				}
				break;
			case 7:
				if (split[x].equals("T")){
					zp = "T";
				}
				break;
			case 8:
				if (split[x].equals("T")){
					wn = "T";
				}
				break;
			case 9:
				if (split[x].equals("T")){
					ne = "T";
				}
				break;
			case 10:
				if (split[x].equals("T")){
					bue = "T";
				}
				break;
			case 11:
				if (split[x].equals("T")){
					el = "T";
				}
				break;
			case 12:
				if (split[x].equals("T")){
					hp = "T";
				}
				// Reaching the thirteenth entry means all flags are set, so the first question
				// request starts here; a string with fewer entries never triggers it.
				zufallsgenerator();
				break;
			}
		} 
	}
	
	/**
	 * Draws numbers 0 to 12 on the calling thread until one maps to a category flagged 'T', so
	 * every enabled category has the same chance. E.g. with only vr and el enabled, draws of 1 and
	 * 12 end the loop with equal odds and all others repeat. The chosen key goes to next.
	 */
	void zufallsgenerator(){
		String ok = "false";
		while (ok.equals("false")){
			Random generator = new Random();
			int num = generator.nextInt(13);
			
			if (num == 0 && mast.equals("T")){
				ok = "true";
				next = "mast";
			}else if(num == 1 && vr.equals("T")){
				ok = "true";
				next = "vr";
			}else if(num == 2 && sh.equals("T")){
				ok = "true";
				next = "sh";
			}else if(num == 3 && zs.equals("T")){
				ok = "true";
				next = "zs";
			}else if(num == 4 && ks.equals("T")){
				ok = "true";
				next = "ks";
			}else if(num == 5 && ra.equals("T")){
				ok = "true";
				next = "ra";
			}else if(num == 6 && hp.equals("T")){
				ok = "true";
				next = "hp";
			}else if(num == 7 && lf.equals("T")){
				ok = "true";
				next = "lf";
			}else if(num == 8 && zp.equals("T")){
				ok = "true";
				next = "zp";
			}else if(num == 9 && wn.equals("T")){
				ok = "true";
				next = "wn";
			}else if(num == 10 && ne.equals("T")){
				ok = "true";
				next = "ne";
			}else if(num == 11 && bue.equals("T")){
				ok = "true";
				next = "bue";
			}else if(num == 12 && el.equals("T")){
				ok = "true";
				next = "el";
			}
		}
		
			// network blocks on the HTTP call, so it runs on its own thread; Status, coin and next
			// are read when that thread runs, not when it is created.
			new Thread(new Runnable(){
				public void run() {
					network(Bennutzername,Status,coin,next);
				}
			}).start();	
	}
}

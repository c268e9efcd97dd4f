/*
 * Runs the practice-mode setup screen, where the user ticks which of thirteen signal-group
 * checkboxes to drill, then saves that choice and opens the practice activity. On creation it
 * restores the last saved choice from the private file aktivuebungsmodus through parser2. It then
 * starts a background thread in kaufabfrage that reads the stored user name, posts it to a shop
 * endpoint and hands the '?'-separated reply to parser on the UI thread. parser fills one status
 * string per purchasable group, and the checkbox listeners and the Start handler read those
 * strings, so their behaviour depends on whether that reply has arrived. Start encodes the ticked
 * boxes as T/F tokens and writes them back to the same file that parser2 reads.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.FileInputStream;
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

public class UebungsmodusBildschirm extends Activity{

	//Allgemeines
	String speicherung;
	ProgressDialog dialog = null;
	StringBuffer buffer;
	/**
	 * nameValuePairs, httppost and httpclient are rebuilt on every kaufabfrage call, and no other
	 * method in this class reads them.
	 */
	List<NameValuePair> nameValuePairs;
	HttpResponse response;
	HttpPost httppost;
	HttpClient httpclient;
	String data;
	
	//String für Signal Verkäufe
	String Bennutzername;
	/**
	 * Holds one status token per purchasable group, in checkbox order, set by parser from the
	 * server reply and null until then. The code tests three values: FALSE disables the box, TRUE
	 * makes a tick open the buy prompt, and SOLD lets a ticked box be saved as T when Start is
	 * pressed.
	 */
	String Mastschilder_Verkauf;
	String Vr_Signale_Verkauf;
	String Zs_Signale_Verkauf;
	String Sh_Signale_Verkauf;
	String Ks_Signale_Verkauf;
	String Ra_Signale_Verkauf;
	String Lf_Signale_Verkauf;
	String Zp_Signale_Verkauf;
	String Wn_Signale_Verkauf;
	String Ne_Signale_Verkauf;
	String Bü_Signale_Verkauf;
	String El_Signale_Verkauf;
	
	//Einlesestring
	String aktivuebung;
	
	
	//einige Elemente erstellen
	CheckBox mast;
	/**
	 * Holds one checkbox per signal group. The twelve from mast to el are paired with a status
	 * string above; hp has none, so it is never disabled, never prompts for purchase and is saved
	 * purely by its ticked state.
	 */
	CheckBox vr;
	CheckBox zs;
	CheckBox sh;
	CheckBox ks;
	CheckBox ra;
	CheckBox lf;
	CheckBox zp;
	CheckBox wn;
	CheckBox ne;
	CheckBox bue;
	CheckBox el;
	CheckBox hp;
	/**
	 * Acts as the Start button; its listener builds the selection string and saves it.
	 */
	ImageView start;
	
	/**
	 * Wires views and listeners first, then restores the saved selection, then launches the
	 * purchase query. The order matters because parser2 and parser both write to the checkboxes: a
	 * group restored as ticked is still unticked and disabled if the later server reply marks it
	 * FALSE.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		//Attribute setzen
		setContentView(R.layout.uebungsmodus_bildschirm);
		// With portrait locked, rotating the device does not recreate the activity, which would
		// rerun the file read and the network query.
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		
		//Elemente mit Inhalt beleben
		mast = (CheckBox) findViewById(R.id.mastschilder);
		vr = (CheckBox) findViewById(R.id.vrsignale);
		zs = (CheckBox) findViewById(R.id.zssignale);
		sh = (CheckBox) findViewById(R.id.shsignale);
		ks = (CheckBox) findViewById(R.id.kssignale);
		ra = (CheckBox) findViewById(R.id.rasignale);
		lf = (CheckBox) findViewById(R.id.lfsignale);
		zp = (CheckBox) findViewById(R.id.zpsignale);
		wn = (CheckBox) findViewById(R.id.wnsignale);
		ne = (CheckBox) findViewById(R.id.nesignale);
		bue = (CheckBox) findViewById(R.id.buesignale);
		el = (CheckBox) findViewById(R.id.elsignale);
		hp = (CheckBox) findViewById(R.id.hpsignale);
		start = (ImageView) findViewById(R.id.spielen);
		
		//Clicklistener für Mastschilder
		mast.setOnClickListener(new OnClickListener(){
		    // A tick on a group whose status is TRUE is reverted at once and answered with a
		    // dialog. Fortfahren just closes it and leaves the box unticked; Kaufen opens the shop
		    // screen. Any other status, including SOLD, lets the tick stand, and unticking never
		    // prompts.
		    public void onClick(View v)
		    {
		        // The cast reads the state after the click, so this branch only runs when the box
		        // has just been ticked.
		        if(((CheckBox)v).isChecked() && Mastschilder_Verkauf.equals("TRUE"))
		        {
		        	mast.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	// The empty handler still gives the dialog a button that dismisses it.
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Vr-Signale
		vr.setOnClickListener(new OnClickListener(){
		    // Follows the same TRUE-prompt pattern as the mast listener, keyed on the Vr status.
		    // The listeners for zs through el below do the same with their own status field.
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Vr_Signale_Verkauf.equals("TRUE"))
		        {
		        	vr.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Zs-Signale
		zs.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Zs_Signale_Verkauf.equals("TRUE"))
		        {
		        	zs.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Sh-Signale
		sh.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Sh_Signale_Verkauf.equals("TRUE"))
		        {
		        	sh.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Ks-Signale
		ks.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Ks_Signale_Verkauf.equals("TRUE"))
		        {
		        	ks.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Ra-Signale
		ra.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Ra_Signale_Verkauf.equals("TRUE"))
		        {
		        	ra.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Lf-Signale
		lf.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Lf_Signale_Verkauf.equals("TRUE"))
		        {
		        	lf.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Zp-Signale
		zp.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Zp_Signale_Verkauf.equals("TRUE"))
		        {
		        	zp.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Wn-Signale
		wn.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Wn_Signale_Verkauf.equals("TRUE"))
		        {
		        	wn.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Ne-Signale
		ne.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Ne_Signale_Verkauf.equals("TRUE"))
		        {
		        	ne.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für Bü-Signale
		bue.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && Bü_Signale_Verkauf.equals("TRUE"))
		        {
		        	bue.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Clicklistener für El-Signale
		el.setOnClickListener(new OnClickListener(){
		    public void onClick(View v)
		    {
		        if(((CheckBox)v).isChecked() && El_Signale_Verkauf.equals("TRUE"))
		        {
		        	el.setChecked(false);
		        	AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		        	alert.setTitle("SignalQuiz - Übungsmodus");
		        	alert.setMessage("Sie haben diese Signal-Gruppe nicht gekauft, möchten Sie ohne dieser Signal-Gruppe fortfahren oder möchten Sie diese Signal-Gruppe im Shop kaufen?");
		        	alert.setPositiveButton("Fortfahren", new DialogInterface.OnClickListener() {
		        		public void onClick(DialogInterface dialog, int id) {
		        		}
		        		 });
		        	alert.setNegativeButton("Kaufen", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int id) {
		        				shop();
		        			}
		        			  });
		        	alert.show();
		        }
		    }
		});
		
		//Bei Click auf Start
		start.setOnClickListener(new OnClickListener(){
		    // Builds one token per group in checkbox order: 'T?' or 'F?' for the twelve
		    // purchasable groups and a bare T or F for hp. The string therefore ends without a
		    // separator, and parser2 can split it into thirteen fields. For example, with only
		    // mast ticked, its status SOLD and hp unticked, the result is T? followed by eleven F?
		    // and a final F.
		    public void onClick(View v)
		    {
		    	// Resets the field on every press, since it still holds the string from the
		    	// previous press.
		    	speicherung = "";
		    	//Mastfehler
		    	if(mast.isChecked()){
		    		// Only a SOLD status lets a ticked group be recorded as T.
		    		if(Mastschilder_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Vr-Fehler
		    	if(vr.isChecked()){
		    		if(Vr_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Zs-Fehler
		    	if(zs.isChecked()){
		    		if(Zs_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Sh-Fehler
		    	if(sh.isChecked()){
		    		if(Sh_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Ks-Fehler
		    	if(ks.isChecked()){
		    		if(Ks_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Ra-Fehler
		    	if(ra.isChecked()){
		    		if(Ra_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Lf-Fehler
		    	if(lf.isChecked()){
		    		if(Lf_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Zp-Fehler
		    	if(zp.isChecked()){
		    		if(Zp_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Wn-Fehler
		    	if(wn.isChecked()){
		    		if(Wn_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Ne-Fehler
		    	if(ne.isChecked()){
		    		if(Ne_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Bü-Fehler
		    	if(bue.isChecked()){
		    		if(Bü_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//El-Fehler
		    	if(el.isChecked()){
		    		if(El_Signale_Verkauf.equals("SOLD")){
		    			speicherung = speicherung+"T?";
		    		}
		    	}else{
		    		speicherung = speicherung+"F?";
		    	}
		    	
		    	//Hp-Fehler
		    	if(hp.isChecked()){
		    			// hp has no purchase status, so its tick is recorded directly, and its
		    			// token carries no trailing '?'.
		    			speicherung = speicherung+"T";
		    	}else{
		    		speicherung = speicherung+"F";
		    	}
		    	
		    	// Twelve F? and a final F is the encoding of every box unticked. That case only
		    	// shows a notice and writes nothing, so the previously saved selection stays in
		    	// the file.
		    	if(speicherung.equals("F?F?F?F?F?F?F?F?F?F?F?F?F"))
		    	{
		    		AlertDialog.Builder alert = new AlertDialog.Builder(UebungsmodusBildschirm.this);
		    		alert.setTitle("SignalQuiz - Übungsmodus");
		    		alert.setMessage("Sie müssen mindestens eine Signal-Gruppe aktivieren.");
		    		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int id) {
		    			}
		    			 });
		    		alert.show();
		    	}else{
		    		//Datei speichern
		    		try {
		    			// MODE_PRIVATE replaces any earlier content of this app-private file, so
		    			// it holds only the latest selection, which the loading block in onCreate
		    			// reads back next time.
		    			FileOutputStream fOut = openFileOutput("aktivuebungsmodus", MODE_PRIVATE);	
		    			try {
		    				// The tokens are plain ASCII, so each written byte comes back as the
		    				// same char in the byte-by-byte loading loop.
		    				fOut.write(speicherung.getBytes());
		    				fOut.close();
		    				// Opens the practice activity only after both the write and the close
		    				// succeed. On an IOException the trace is printed and the user stays
		    				// on this screen.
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
		
		//Einlesen der aktiven Fehler
		String temp = "";
		// Restores the selection saved by the Start handler. If the file has never been written,
		// openFileInput throws FileNotFoundException, the outer catch takes it, and the boxes keep
		// their layout defaults.
		FileInputStream fin;
		try {
			fin = this.openFileInput("aktivuebungsmodus");
			try {
				int c;
				while( (c = fin.read()) != -1){
					// Turns each byte into one char, matching the single-byte T, F and ? tokens.
					// The saved string is at most 25 characters: twelve two-character tokens and
					// one single-character token.
					temp = temp + Character.toString((char)c);
				}
				fin.close();
				aktivuebung = temp;
				if(aktivuebung != ""){
					// parser2 only ever ticks boxes, so this call changes only the groups saved as
					// T.
					parser2(aktivuebung);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//Signal Verkäufe abfragen
		new Thread(new Runnable() {
			// The shop query does network I/O, which cannot run on the UI thread. kaufabfrage
			// hands its result back to the UI thread itself.
			public void run() {
				kaufabfrage();
			}
		}).start();
		
		
	}
	
	//Resultat verarbeiten
	public void parser(String Message){
		// Splits the server reply on '?' and reads the status of the twelve purchasable groups
		// from the odd positions 1, 3, …, 23, in checkbox order. Even positions are skipped, and
		// fields past position 24 fall through the switch untouched. For example, a reply whose
		// fields are [a, SOLD, b, FALSE, …] sets the mast status to SOLD and disables the Vr box.
		// A shorter reply leaves the later statuses unassigned. This must run on the UI thread
		// because it changes checkbox views.
		String[] splitter = Message.split("\\?");
		for(int x = 0; x < splitter.length;x++){
			switch(x){
			case 0:
				break;
			case 1:
				Mastschilder_Verkauf = splitter[x];
				// FALSE marks the group unavailable: the label gets a suffix and turns red, and
				// the box is unticked and disabled. This overrides a tick restored earlier by
				// parser2, and a disabled box no longer fires its click listener.
				if(Mastschilder_Verkauf.equals("FALSE")){
					mast.setText("Mastschilder (Nicht verfügbar!)");
					mast.setTextColor(Color.RED);
					mast.setChecked(false);
					mast.setEnabled(false);
				}
				break;
			case 2:
				break;
			case 3:
				Vr_Signale_Verkauf = splitter[x];
				// Applies the same FALSE handling to each following group, with that group's own
				// label text.
				if(Vr_Signale_Verkauf.equals("FALSE")){
					vr.setText("Vr-Signale (Nicht verfügbar!)");
					vr.setTextColor(Color.RED);
					vr.setChecked(false);
					vr.setEnabled(false);
				}
				break;
			case 4:
				break;
			case 5:
				Zs_Signale_Verkauf = splitter[x];
				if(Zs_Signale_Verkauf.equals("FALSE")){
					zs.setText("Zs-Signale (Nicht verfügbar!)");
					zs.setTextColor(Color.RED);
					zs.setChecked(false);
					zs.setEnabled(false);
				}
				break;
			case 6:
				break;
			case 7:
				Sh_Signale_Verkauf = splitter[x];
				if(Sh_Signale_Verkauf.equals("FALSE")){
					sh.setText("Sh-Signale (Nicht verfügbar!)");
					sh.setTextColor(Color.RED);
					sh.setChecked(false);
					sh.setEnabled(false);
				}
				break;
			case 8:
				break;
			case 9:
				Ks_Signale_Verkauf = splitter[x];
				if(Ks_Signale_Verkauf.equals("FALSE")){
					ks.setText("Ks-Signale (Nicht verfügbar!)");
					ks.setTextColor(Color.RED);
					ks.setChecked(false);
					ks.setEnabled(false);
				}
				break;
			case 10:
				break;
			case 11:
				Ra_Signale_Verkauf = splitter[x];
				if(Ra_Signale_Verkauf.equals("FALSE")){
					ra.setText("Ra-Signale (Nicht verfügbar!)");
					ra.setTextColor(Color.RED);
					ra.setChecked(false);
					ra.setEnabled(false);
				}
				break;
			case 12:
				break;
			case 13:
				Lf_Signale_Verkauf = splitter[x];
				if(Lf_Signale_Verkauf.equals("FALSE")){
					lf.setText("Lf-Signale (Nicht verfügbar!)");
					lf.setTextColor(Color.RED);
					lf.setChecked(false);
					lf.setEnabled(false);
				}
				break;
			case 14:
				break;
			case 15:
				Zp_Signale_Verkauf = splitter[x];
				if(Zp_Signale_Verkauf.equals("FALSE")){
					zp.setText("Zp-Signale (Nicht verfügbar!)");
					zp.setTextColor(Color.RED);
					zp.setChecked(false);
					zp.setEnabled(false);
				}
				break;
			case 16:
				break;
			case 17:
				Wn_Signale_Verkauf = splitter[x];
				if(Wn_Signale_Verkauf.equals("FALSE")){
					wn.setText("Wn-Signale (Nicht verfügbar!)");
					wn.setTextColor(Color.RED);
					wn.setChecked(false);
					wn.setEnabled(false);
				}
				break;
			case 18:
				break;
			case 19:
				Ne_Signale_Verkauf = splitter[x];
				if(Ne_Signale_Verkauf.equals("FALSE")){
					ne.setText("Ne-Signale (Nicht verfügbar!)");
					ne.setTextColor(Color.RED);
					ne.setChecked(false);
					ne.setEnabled(false);
				}
				break;
			case 20:
				break;
			case 21:
				Bü_Signale_Verkauf = splitter[x];
				if(Bü_Signale_Verkauf.equals("FALSE")){
					bue.setText("Bü-Signale (Nicht verfügbar!)");
					bue.setTextColor(Color.RED);
					bue.setChecked(false);
					bue.setEnabled(false);
				}
				break;
			case 22:
				break;
			case 23:
				El_Signale_Verkauf = splitter[x];
				if(El_Signale_Verkauf.equals("FALSE")){
					el.setText("El-Signale (Nicht verfügbar!)");
					el.setTextColor(Color.RED);
					el.setChecked(false);
					el.setEnabled(false);
				}
				break;
			case 24:
				break;
			}
		}
	}
	
	//Einleslestring verarbeiten
	public void parser2(String Message2){
		// Splits the saved selection on '?' and maps positions 0 to 12 onto the checkboxes from
		// mast to hp, in the order the Start handler wrote them. A field equal to T ticks its box;
		// anything else leaves the box as it is, so this never unticks. Positions beyond 12 are
		// ignored. For example, F?T? followed by ten F? and a final T ticks vr and hp.
		String[] splitter = Message2.split("\\?");
		for(int x = 0; x < splitter.length;x++){
			switch(x){
			case 0:
				if(splitter[x].equals("T"))mast.setChecked(true);
				break;
			case 1:
				if(splitter[x].equals("T"))vr.setChecked(true);
				break;
			case 2:
				if(splitter[x].equals("T"))zs.setChecked(true);
				break;
			case 3:
				if(splitter[x].equals("T"))sh.setChecked(true);
				break;
			case 4:
				if(splitter[x].equals("T"))ks.setChecked(true);
				break;
			case 5:
				if(splitter[x].equals("T"))ra.setChecked(true);
				break;
			case 6:
				if(splitter[x].equals("T"))lf.setChecked(true);
				break;
			case 7:
				if(splitter[x].equals("T"))zp.setChecked(true);
				break;
			case 8:
				if(splitter[x].equals("T"))wn.setChecked(true);
				break;
			case 9:
				if(splitter[x].equals("T"))ne.setChecked(true);
				break;
			case 10:
				if(splitter[x].equals("T"))bue.setChecked(true);
				break;
			case 11:
				if(splitter[x].equals("T"))el.setChecked(true);
				break;
			case 12:
				// hp's field is the last one and has no trailing separator, so it arrives without
				// a '?' to strip.
				if(splitter[x].equals("T"))hp.setChecked(true);
				break;
			}
			
		}
	}
	

	
	
	//Bennutzername einlesen, Käufe abfragen
	public void kaufabfrage(){
		//Bennutzername einlesen
		String temp = "";
		// Runs on the worker thread started in onCreate. Reads the user name from the private file
		// bennutzername byte by byte, posts it as the form field Bennutzername to the shop
		// endpoint, and passes the reply body to parser on the UI thread.
		FileInputStream fin;
		try {
			fin = this.openFileInput("bennutzername");
			try {
				int c;
				while( (c = fin.read()) != -1){
					temp = temp + Character.toString((char)c);
				}
				fin.close();
				// If the file cannot be opened or read, Bennutzername keeps its previous value,
				// which is null on a fresh activity.
				Bennutzername = temp;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//Kaufabfrage
		try
		{
			
			 // Any exception from here on, including a null user name or a network failure, lands
			 // in the empty catch at the end. parser is then not called, and the status fields and
			 // checkboxes stay as they were.
			 httpclient = new DefaultHttpClient();
			 httppost = new HttpPost("http://quiz-server.example/SignalQuizShopAbfrage.php");
			 nameValuePairs = new ArrayList<NameValuePair>(1);
			 // trim drops surrounding whitespace, such as a trailing newline, from the stored name
			 // before it is sent.
			 nameValuePairs.add(new BasicNameValuePair("Bennutzername",Bennutzername.toString().trim()));
			 // UrlEncodedFormEntity sends the single pair as an application/x-www-form-urlencoded
			 // request body.
			 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			 
			 // BasicResponseHandler returns the body as a string and throws HttpResponseException
			 // for statuses of 300 and above. The catch below absorbs that exception, so parser
			 // only ever receives a successful body.
			 ResponseHandler<String> responseHandler=new BasicResponseHandler();
			 final String response = httpclient.execute(httppost, responseHandler);
			 System.out.println("Response : " + response);
			 // The views parser touches belong to the UI thread, so the call is posted there.
			 // response is final so the anonymous Runnable can capture it.
			 runOnUiThread(new Runnable() {
			        public void run() {
			        	parser(response);
			        }
			    });
			 

		}
		catch(Exception exception)
		{
			
		}
	}
	
	//Übungsmodus
	void weiterleitung(){
		// The intent carries no extras; the selection is left in the aktivuebungsmodus file
		// written just before. This activity is not finished, so Back returns here.
		Intent i = new Intent(this, Uebungsmodus.class);
		startActivity(i);
	}
	
	//Shop
	void shop(){
		// Reached from the Kaufen button of any group's prompt. This activity is not finished, so
		// Back returns here, but the statuses are queried only from onCreate.
		Intent i = new Intent(this, ShopBildschirm.class);
		startActivity(i);
	}
}

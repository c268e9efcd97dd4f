/*
 * Duel-mode menu: each of four image buttons starts one duel activity, and the back key opens the
 * main menu instead of leaving.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class DuellmodusBildschirm extends Activity {

	// Definiert die vier Knöpfe der Oberfläche
	ImageView SpielStarten;
	ImageView AnDerReihe;
	ImageView WartenAuf;
	ImageView BeendeteSpiele;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duellmodus_bildschirm);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Zuweisung der vier Knöpfe an die XML-Datei
		SpielStarten = (ImageView) findViewById(R.id.neuesSpiel);
		AnDerReihe = (ImageView) findViewById(R.id.anderReihe);
		WartenAuf = (ImageView) findViewById(R.id.wartenauf);
		BeendeteSpiele = (ImageView) findViewById(R.id.beendetespiele);
		
		// Auf Knopfklick wird die entsprechende Funktion ausgeführt
		SpielStarten.setOnClickListener(new ImageView.OnClickListener(){public void onClick(View v){spielstarten();}});
		
		AnDerReihe.setOnClickListener(new ImageView.OnClickListener(){public void onClick(View v){anderreihe();}});
		
		WartenAuf.setOnClickListener(new ImageView.OnClickListener(){public void onClick(View v){wartenauf();}});
		
		BeendeteSpiele.setOnClickListener(new ImageView.OnClickListener(){public void onClick(View v){beendetespiele();}});
		
		
	}
	
	void spielstarten() {
		Intent i = new Intent(DuellmodusBildschirm.this, DuellmodusSpielStarten.class);
		startActivity(i);
	}
	
	void anderreihe() {
		Intent i = new Intent(DuellmodusBildschirm.this, DuellmodusAnDerReihe.class);
		startActivity(i);
	}
	
	void wartenauf() {
		Intent i = new Intent(DuellmodusBildschirm.this, DuellmodusWartenAuf.class);
		startActivity(i);
	}
	
	void beendetespiele() {
		Intent i = new Intent(DuellmodusBildschirm.this, DuellmodusBeendeteSpiele.class);
		startActivity(i);
	}
	
	
	// Diverse Hardwarefunktionen
		void hauptmenue() {
			// Starts the main menu with a new intent rather than returning to whatever screen
			// opened this one.
			Intent i = new Intent(DuellmodusBildschirm.this, Hauptmenue.class);
			startActivity(i);
		}
		
		/**
		 * Overrides the default back action, so back does not finish this activity directly; it
		 * always launches the main menu.
		 */
		@Override
		public void onBackPressed() {
			hauptmenue();
		}
	
	
	
	
	
}

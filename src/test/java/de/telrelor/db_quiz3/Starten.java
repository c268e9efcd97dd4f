package de.telrelor.db_quiz3;

import android.content.Intent;

import org.junit.Test;

/**
 * Launches the app as a new user would: starts the stand-in quiz server, runs StartBildschirm through its
 * countdown and version check, and prints the screen that it reaches. Run by the README's start command.
 */
public class Starten extends QuizTestBasis {

	@Test
	public void starten() {
		oeffnen(StartBildschirm.class);
		Intent intent = naechsterBildschirm();
		System.out.println("Erreichter Bildschirm: " + intent.getComponent().getShortClassName());
	}
}

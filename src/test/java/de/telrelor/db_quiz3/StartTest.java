/*
 * Checks where StartBildschirm leads. A stored login that the server accepts goes to the main
 * menu, while a missing or rejected login goes to the choice screen. A version the server doesn't
 * match leads to the update screen, and an unreachable server shows a dialog. The last test checks
 * the update button's store intent.
 */
package de.telrelor.db_quiz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;

/** The launcher's countdown, version check and stored login; the update screen. */
public class StartTest extends QuizTestBasis {

	@Test
	public void gespeicherterLoginFuehrtZumHauptmenue() throws Exception {
		datei("bennutzername", "Lokfuehrer");
		datei("passwort", "geheim1");
		oeffnen(StartBildschirm.class);
		erwarteBildschirm(Hauptmenue.class);
		// After the login, the start screen is expected to store the player's picture name in the
		// file bildname.
		assertEquals("profil.png", lesen("bildname"));
	}

	@Test
	public void gespeicherterLoginMitUmlautFuehrtZumHauptmenue() {
		// The umlaut checks that a non-ASCII name still passes the stored-login check.
		registrieren("Zugführer");
		oeffnen(StartBildschirm.class);
		erwarteBildschirm(Hauptmenue.class);
	}

	@Test
	public void serverNichtErreichbarZeigtDialogUndNochmalPrueftErneut() {
		// The dialog's positive button checks again, now with the server back.
		ohneServer(() -> oeffnen(StartBildschirm.class)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		erwarteBildschirm(LoginRegistrieren.class);
	}

	@Test
	public void ohneGespeichertenLoginFolgtLoginRegistrieren() {
		oeffnen(StartBildschirm.class);
		erwarteBildschirm(LoginRegistrieren.class);
	}

	@Test
	public void abgelehnterLoginFuehrtZuLoginRegistrieren() throws Exception {
		datei("bennutzername", "Lokfuehrer");
		datei("passwort", "falsch");
		oeffnen(StartBildschirm.class);
		erwarteBildschirm(LoginRegistrieren.class);
	}

	@Test
	public void veralteteVersionFuehrtZumUpdate() {
		// Any version other than the app's own makes the server answer NOOK; the finally restores
		// the value the app sends, so other tests pass the check.
		server.setVersion("3.0.2.0");
		try {
			oeffnen(StartBildschirm.class);
			erwarteBildschirm(UpdateBildschirm.class);
		} finally {
			server.setVersion("3.0.1.1");
		}
	}

	@Test
	public void updateKnopfOeffnetDieStoreSeite() {
		UpdateBildschirm u = oeffnen(UpdateBildschirm.class);
		klicken(u, R.id.aktualisieren);
		// Robolectric records the click's intent instead of starting it, and the activity's shadow
		// hands it back.
		Intent intent = shadowOf(u).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().endsWith("details?id=de.telrelor.db_quiz3"));
	}
}

/*
 * Drives the duel screens in Robolectric against the local quiz server that QuizTestBasis starts
 * once and all tests share. Each player is registered under a fresh name, and the acting player is
 * switched by rewriting the private file bennutzername before a screen is opened. eintragen and
 * zugSpielen turn a full duel into a sequence: both players queue, the one who completes the pair
 * plays first, then the other plays, and the duel then shows as finished.
 */
package de.telrelor.db_quiz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The purchase check, the duel menu, pairing, the duel lists and a whole duel. */
public class DuellTest extends QuizTestBasis {

	@Test
	public void duellNurMitAllenGruppen() {
		// Without all groups bought, DuellKontrolle shows a dialog instead of opening the duel
		// menu.
		String name = registrieren("Kontrolle");
		oeffnen(DuellKontrolle.class);
		assertTrue(dialogText().startsWith("Sie müssen alle Signal-Gruppen gekauft haben"));

		// The purchases are set directly in the server, bypassing the shop.
		server.alleGruppenKaufen(name);
		oeffnen(DuellKontrolle.class);
		erwarteBildschirm(DuellmodusBildschirm.class);
	}

	@Test
	public void duellmenueOeffnetVierBildschirme() {
		DuellmodusBildschirm d = oeffnen(DuellmodusBildschirm.class);
		klicken(d, R.id.neuesSpiel);
		erwarteBildschirm(DuellmodusSpielStarten.class);
		klicken(d, R.id.anderReihe);
		erwarteBildschirm(DuellmodusAnDerReihe.class);
		klicken(d, R.id.wartenauf);
		erwarteBildschirm(DuellmodusWartenAuf.class);
		klicken(d, R.id.beendetespiele);
		erwarteBildschirm(DuellmodusBeendeteSpiele.class);
	}

	@Test
	public void zweiSpielerDuellierenSichBisZumEnde() throws Exception {
		String erster = registrieren("Erster");
		String zweiter = registrieren("Zweiter");
		server.alleGruppenKaufen(erster);
		server.alleGruppenKaufen(zweiter);
		eintragen(erster);
		eintragen(zweiter);

		// Who completes the pair plays first; the other waits for him.
		datei("bennutzername", erster);
		DuellmodusWartenAuf w = oeffnen(DuellmodusWartenAuf.class);
		// The list comes from a background request, so the test waits until the first row becomes
		// visible.
		warte(() -> sichtbar(w, R.id.benutzername1));
		assertEquals(zweiter, text(w, R.id.benutzername1));
		assertEquals("0:0", text(w, R.id.spielstand1));
		// The waiting side gets no play button, since it is the opponent's turn.
		assertFalse(sichtbar(w, R.id.spielen1));

		// Order matters: zugSpielen expects a play button in the caller's list, and the second
		// player got the first turn by completing the pair.
		zugSpielen(zweiter, erster);
		zugSpielen(erster, zweiter);

		DuellmodusBeendeteSpiele b = oeffnen(DuellmodusBeendeteSpiele.class);
		warte(() -> sichtbar(b, R.id.benutzername1));
		assertEquals(zweiter, text(b, R.id.benutzername1));
		// 3:3 because each player answered three questions right, at one point each.
		assertEquals("3:3", text(b, R.id.spielstand1));
	}

	@Test
	public void ohneServerMeldenListeUndDuell() throws Exception {
		registrieren("Offline");
		// ohneServer checks the unreachable dialog's text and brings the server back afterwards.
		ohneServer(() -> oeffnen(DuellmodusAnDerReihe.class));
		datei("duellmodusID", "0");
		// The duel screen gets an ID through its file; confirming the unreachable dialog is
		// expected to return to the main menu.
		ohneServer(() -> oeffnen(Duellmodus.class)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		erwarteBildschirm(Hauptmenue.class);
	}

	/**
	 * The dialog text is the same whether the player is queued or paired, so both calls expect it.
	 */
	static void eintragen(String name) throws Exception {
		datei("bennutzername", name);
		DuellmodusSpielStarten s = oeffnen(DuellmodusSpielStarten.class);
		klicken(s, R.id.beliebiger);
		assertEquals("Wir suchen für Sie einen beliebigen Spieler.", dialogText());
	}

	/** Opens the duel from the player's list and answers three questions right, then FERTIG. */
	static void zugSpielen(String name, String gegner) throws Exception {
		datei("bennutzername", name);
		DuellmodusAnDerReihe liste = oeffnen(DuellmodusAnDerReihe.class);
		warte(() -> sichtbar(liste, R.id.spielen1));
		assertEquals(gegner, text(liste, R.id.benutzername1));
		klicken(liste, R.id.spielen1);
		erwarteBildschirm(Duellmodus.class);

		// Robolectric only records the started intent, so the test builds the Duellmodus itself
		// and waits for the first question to set FrageID.
		Duellmodus d = oeffnen(Duellmodus.class);
		warte(() -> !d.FrageID.isEmpty());
		for (int frage = 1; frage <= 3; frage++) {
			// loesungx holds the digits of the right answers, which ankreuzen ticks.
			ankreuzen(d, d.loesungx.toString());
			klicken(d, R.id.abgeben);
			// After the third answer the server replies FERTIG and the screen goes to the main
			// menu, so only the first two answers wait for the next question to load.
			if (frage < 3) {
				warte(() -> d.Auswertung == 0);
			}
		}
		erwarteBildschirm(Hauptmenue.class);
		// Clears dialogs recorded during the turn so that later dialog lookups start empty.
		ShadowAlertDialog.reset();
	}
}

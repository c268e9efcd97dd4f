/*
 * Tests the group choice screen and the practice quiz against the shared server. The file
 * aktivuebungsmodus holds one T or F flag per group, separated by '?'. Tests write that file
 * directly to skip the choice screen. Points are checked afterwards on a freshly opened main menu.
 */
package de.telrelor.db_quiz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;

/** Choosing the signal groups and answering practice questions. */
public class UebungsmodusTest extends QuizTestBasis {
	/**
	 * Thirteen flags with only the last one T, which is the value that ticking the Hp box
	 * produces.
	 */
	static final String NUR_HP = "F?F?F?F?F?F?F?F?F?F?F?F?T";

	@Test
	public void auswahlLeerNichtGekauftUndHp() throws Exception {
		registrieren("Auswahl");
		UebungsmodusBildschirm u = oeffnen(UebungsmodusBildschirm.class);
		// Waits until El_Signale_Verkauf is non-null before any click.
		warte(() -> u.El_Signale_Verkauf != null);
		klicken(u, R.id.spielen);
		assertEquals("Sie müssen mindestens eine Signal-Gruppe aktivieren.", dialogText());

		// Ticking a group that was not bought shows a dialog and leaves the box unchecked.
		klicken(u, R.id.mastschilder);
		assertTrue(dialogText().startsWith("Sie haben diese Signal-Gruppe nicht gekauft"));
		assertFalse(((CheckBox) u.findViewById(R.id.mastschilder)).isChecked());

		// The Hp box is accepted for a new player who bought nothing.
		klicken(u, R.id.hpsignale);
		klicken(u, R.id.spielen);
		erwarteBildschirm(Uebungsmodus.class);
		assertEquals(NUR_HP, lesen("aktivuebungsmodus"));
	}

	@Test
	public void richtigeAntwortBringtPunktUndNaechsteFrage() throws Exception {
		registrieren("Richtig");
		datei("aktivuebungsmodus", NUR_HP);
		Uebungsmodus u = oeffnen(Uebungsmodus.class);
		warte(() -> !u.FrageID.isEmpty());
		assertTrue(text(u, R.id.frage).contains("Hp"));
		assertFalse(text(u, R.id.antwort3).isEmpty());

		ankreuzen(u, u.loesungx.toString());
		klicken(u, R.id.abgeben);
		// Status is set as soon as the answer is given; Auswertung returning to 0 marks that the
		// next question has loaded.
		assertEquals("richtig", u.Status);
		warte(() -> u.Auswertung == 0);

		Hauptmenue h = oeffnen(Hauptmenue.class);
		// The server credits the point when the next question is requested, so the menu shows 1.
		warte(() -> text(h, R.id.punkte).equals("Meine Punkte: 1"));
	}

	@Test
	public void serverNichtErreichbarZeigtDialogUndNochmalLaedtFrage() throws Exception {
		registrieren("Netz");
		datei("aktivuebungsmodus", NUR_HP);
		Uebungsmodus[] u = new Uebungsmodus[1];
		// The array lets the lambda hand out the activity; the retry button then loads a question
		// with the server back.
		ohneServer(() -> u[0] = oeffnen(Uebungsmodus.class)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		warte(() -> !u[0].FrageID.isEmpty());
	}

	@Test
	public void falscheAntwortZeigtMarkenUndZweiterTippBringtNaechsteFrage() throws Exception {
		registrieren("Falsch");
		datei("aktivuebungsmodus", NUR_HP);
		Uebungsmodus u = oeffnen(Uebungsmodus.class);
		warte(() -> !u.FrageID.isEmpty());

		// For example, solution 1 gives 2 and solution 2 gives 3.
		String falsch = u.loesungx == 1 ? "2" : "3";
		ankreuzen(u, falsch);
		klicken(u, R.id.abgeben);
		// Auswertung 2 is the state after a wrong answer, in which the marks are shown and the
		// next tap moves on.
		assertEquals(2, (int) u.Auswertung);
		int[] marken = { R.id.hakenantwort1, R.id.hakenantwort2, R.id.hakenantwort3 };
		// The ticked wrong answer carries the wrong-tick mark, and answer 1 is expected to carry
		// the right mark.
		ImageView angekreuzt = (ImageView) u.findViewById(marken[falsch.charAt(0) - '1']);
		assertEquals(R.drawable.abgehacktfalsch, shadowOf(angekreuzt.getDrawable()).getCreatedFromResId());
		ImageView eins = (ImageView) u.findViewById(R.id.hakenantwort1);
		assertEquals(R.drawable.richtig, shadowOf(eins.getDrawable()).getCreatedFromResId());

		// The second tap moves on; once the next question is in, the marks are cleared to leer.
		klicken(u, R.id.abgeben);
		warte(() -> u.Auswertung == 0);
		assertEquals(R.drawable.leer, shadowOf(eins.getDrawable()).getCreatedFromResId());

		Hauptmenue h = oeffnen(Hauptmenue.class);
		// A wrong answer earns no point, so the menu still shows 0.
		warte(() -> text(h, R.id.punkte).equals("Meine Punkte: 0"));
	}
}

/*
 * Checks the main menu, the ranking list and the shop against the shared local server. Tests
 * either register a fresh player or rely on the players seeded in the server's data. Before
 * asserting, they use warte to let background requests finish. Tests that change server-wide or
 * static state, such as the notice text or the payment switch, reset it in a finally block so
 * later tests see the defaults.
 */
package de.telrelor.db_quiz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import billing.Abrechnung;

/** The main menu, the ranking and the shop. */
public class HauptmenueTest extends QuizTestBasis {

	@Test
	public void zeigtNamePunktePlatzUndProfilbild() throws Exception {
		String name = registrieren("Menü");
		datei("bildname", "profil.png");
		Hauptmenue h = oeffnen(Hauptmenue.class);
		assertEquals("Angemeldet als:\n" + name, text(h, R.id.benutzername));
		// The rank arrives from a background request, so the test waits for its text.
		warte(() -> text(h, R.id.rang).startsWith("Meine Platzierung: "));
		assertEquals("Meine Punkte: 0", text(h, R.id.punkte));
		// substring(19) cuts off "Meine Platzierung: ", which has 19 characters; the test expects
		// a new player with 0 points to rank below 5.
		assertTrue(Integer.parseInt(text(h, R.id.rang).substring(19)) > 5);
		// The profile picture is downloaded in the background, so the test waits until the button
		// holds a bitmap.
		warte(() -> ((ImageView) h.findViewById(R.id.profilbildButton)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void knoepfeOeffnenIhreBildschirmeUndDialoge() {
		registrieren("Knopf");
		Hauptmenue h = oeffnen(Hauptmenue.class);
		klicken(h, R.id.raiting);
		erwarteBildschirm(RanglisteBildschirm.class);
		klicken(h, R.id.shop);
		erwarteBildschirm(ShopBildschirm.class);
		klicken(h, R.id.uebungsmodus);
		erwarteBildschirm(UebungsmodusBildschirm.class);
		klicken(h, R.id.duellmodus);
		erwarteBildschirm(DuellKontrolle.class);
		klicken(h, R.id.message);
		assertEquals("Diese Funktion ist in wenigen Tagen verfügbar.", dialogText());
		klicken(h, R.id.setting);
		assertEquals("Zurzeit kann man noch keine Einstellungen vornehmen.", dialogText());
		klicken(h, R.id.impressum);
		assertTrue(dialogText().startsWith("Beispiel Apps"));
		// Back on the menu asks for confirmation instead of leaving.
		h.onBackPressed();
		assertEquals("Möchten Sie SignalQuiz verlassen?", dialogText());
	}

	@Test
	public void testerBekommtDialogUndDateiAdmin() throws Exception {
		String name = registrieren("Tester");
		// The tester flag is set directly in the server; opening the menu is expected to show the
		// dialog and write JA to the file admin.
		server.zumTester(name);
		oeffnen(Hauptmenue.class);
		assertTrue(dialogText().contains("erfolgreich als Tester hinzugefügt"));
		assertEquals("JA", lesen("admin"));
	}

	@Test
	public void serverHinweisErscheintBisNichtMehrAnzeigen() {
		registrieren("Hinweis");
		server.setHinweis("Heute Wartungsarbeiten in Köln");
		try {
			oeffnen(Hauptmenue.class);
			AlertDialog dialog = naechsterDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Heute Wartungsarbeiten in Köln"));
			// The neutral button is treated as the choice not to show the notice again; idling the
			// main looper runs its click handling before the menu is opened again.
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			shadowOf(Looper.getMainLooper()).idle();

			Hauptmenue h = oeffnen(Hauptmenue.class);
			warte(() -> text(h, R.id.rang).startsWith("Meine Platzierung: "));
			// Waits a full second after the rank arrives so that a late notice dialog would have
			// time to appear; none may be recorded.
			long ende = System.currentTimeMillis() + 1000;
			warte(() -> System.currentTimeMillis() > ende);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		} finally {
			// An empty notice makes the server answer OK, so other tests see no notice.
			server.setHinweis("");
		}
	}

	@Test
	public void ranglisteZeigtFuenfSpielerBesteZuerst() {
		RanglisteBildschirm r = oeffnen(RanglisteBildschirm.class);
		// The test treats text in the fifth points field as the sign that the list has loaded.
		warte(() -> !text(r, R.id.punkte5).isEmpty());
		int[] namen = { R.id.bennutzername1, R.id.bennutzername2, R.id.bennutzername3, R.id.bennutzername4, R.id.bennutzername5 };
		int[] punkte = { R.id.punkte1, R.id.punkte2, R.id.punkte3, R.id.punkte4, R.id.punkte5 };
		// vorher starts at Integer.MAX_VALUE so the first row always passes; each later row may
		// have no more points than the one above it.
		int vorher = Integer.MAX_VALUE;
		for (int i = 0; i < 5; i++) {
			assertTrue(text(r, punkte[i]).endsWith(" Punkte"));
			int p = Integer.parseInt(text(r, punkte[i]).replace(" Punkte", ""));
			assertTrue(p <= vorher);
			vorher = p;
			assertTrue(!text(r, namen[i]).isEmpty());
		}
		// The test expects the seeded player Lokfuehrer to lead.
		assertEquals("Lokfuehrer", text(r, R.id.bennutzername1));
	}

	@Test
	public void ranglisteMitWenigerAlsFuenfSpielern() {
		RanglisteBildschirm r = oeffnen(RanglisteBildschirm.class);
		warte(() -> !text(r, R.id.punkte5).isEmpty());
		// parser is fed a single bild$name$punkte triple to cover a list shorter than five.
		r.parser("profil.png$Einzelner$7");
		assertEquals("Einzelner", text(r, R.id.bennutzername1));
		assertEquals("7 Punkte", text(r, R.id.punkte1));
	}

	@Test
	public void shopKaufUnbezahltUndBezahlt() {
		registrieren("Kunde");
		ShopBildschirm s = oeffnen(ShopBildschirm.class);
		LinearLayout gruppen = (LinearLayout) s.findViewById(R.id.gruppen);
		// Waits for the 12 rows the test expects the server to list.
		warte(() -> gruppen.getChildCount() == 12);
		TextView mast = (TextView) gruppen.getChildAt(0);
		assertEquals("Mastschilder: kaufen", mast.getText().toString());

		// With the billing class's default unpaid answer, the click only shows the not-completed
		// dialog.
		mast.performClick();
		assertEquals("Der Kauf wurde nicht abgeschlossen.", dialogText());

		// The flag is static and shared, so the finally resets it for other tests.
		Abrechnung.bezahlen(true);
		try {
			mast.performClick();
			// The row changes only after the report and the follow-up query return; the second
			// group staying on offer shows that only the one group was bought.
			warte(() -> ((TextView) gruppen.getChildAt(0)).getText().toString().equals("Mastschilder: gekauft"));
			assertEquals("Vr-Signale: kaufen", ((TextView) gruppen.getChildAt(1)).getText().toString());
		} finally {
			Abrechnung.bezahlen(false);
		}
	}
}

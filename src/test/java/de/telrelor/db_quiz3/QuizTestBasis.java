package de.telrelor.db_quiz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import quizserver.QuizServer;

/** Runs the app in Robolectric against the stand-in quiz server on 127.0.0.1:80. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTestBasis {
	static QuizServer server;

	@BeforeClass
	public static void serverStarten() throws Exception {
		server = QuizServer.starten(80);
	}

	static String neuerName(String vorsilbe) {
		return vorsilbe + System.nanoTime();
	}

	/** Runs the main looper until the condition holds, while the app's threads work. */
	static void warte(BooleanSupplier bedingung) {
		long ende = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (bedingung.getAsBoolean()) {
				return;
			}
			assertTrue("Zeit abgelaufen", System.currentTimeMillis() < ende);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Ticks the answers whose digits the solution names, e.g. 13 = answers 1 and 3. */
	static void ankreuzen(Activity a, String ziffern) {
		int[] antworten = { R.id.antwort1, R.id.antwort2, R.id.antwort3 };
		for (char c : ziffern.toCharArray()) {
			klicken(a, antworten[c - '1']);
		}
	}

	static <T extends Activity> T oeffnen(Class<T> klasse) {
		return Robolectric.buildActivity(klasse).setup().get();
	}

	/** The next screen that the app starts. */
	static Intent naechsterBildschirm() {
		Intent[] intent = new Intent[1];
		warte(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return intent[0];
	}

	static void erwarteBildschirm(Class<?> klasse) {
		Intent intent = naechsterBildschirm();
		assertNotNull(intent.getComponent());
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(klasse.getName()));
	}

	/** The next dialog shown. */
	static AlertDialog naechsterDialog() {
		warte(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		return dialog;
	}

	/** The message of the next dialog shown. */
	static String dialogText() {
		return shadowOf(naechsterDialog()).getMessage().toString();
	}

	/** Runs the step while the server is down and returns the dialog that tells of it; then the server is back. */
	static AlertDialog ohneServer(Runnable schritt) {
		server.setErreichbar(false);
		try {
			schritt.run();
			AlertDialog dialog = naechsterDialog();
			assertEquals("Der Server ist nicht erreichbar.", shadowOf(dialog).getMessage().toString());
			return dialog;
		} finally {
			server.setErreichbar(true);
		}
	}

	static void klicken(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static void eingeben(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static boolean sichtbar(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String lesen(String name) throws Exception {
		try (FileInputStream ein = RuntimeEnvironment.getApplication().openFileInput(name)) {
			return new String(ein.readAllBytes(), "ISO-8859-1");
		}
	}

	static void datei(String name, String inhalt) throws Exception {
		try (FileOutputStream aus = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE)) {
			aus.write(inhalt.getBytes("ISO-8859-1"));
		}
	}

	/** Registers a new player through RegistrierenBildschirm, which stores the login and opens Hauptmenue. */
	static String registrieren(String vorsilbe) {
		String name = neuerName(vorsilbe);
		RegistrierenBildschirm r = oeffnen(RegistrierenBildschirm.class);
		eingeben(r, R.id.registrierenName, name);
		eingeben(r, R.id.registrierenPasswort, "pw");
		klicken(r, R.id.registrierenButton);
		erwarteBildschirm(Hauptmenue.class);
		return name;
	}
}

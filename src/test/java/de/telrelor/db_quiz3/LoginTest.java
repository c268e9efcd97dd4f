/*
 * Checks the choice screen, login, registration and the forgotten-password flow against the shared
 * server. The tests use seeded players such as Fahrdienstleiter as well as freshly registered
 * ones. Results are read from dialogs, from the next started screen and from the private files
 * bennutzername and passwort that a successful login or registration writes.
 */
package de.telrelor.db_quiz3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Choosing login or registration, login, registration and a forgotten password. */
public class LoginTest extends QuizTestBasis {

	@Test
	public void loginRegistrierenOeffnetBeideBildschirme() {
		LoginRegistrieren l = oeffnen(LoginRegistrieren.class);
		klicken(l, R.id.logiButton);
		erwarteBildschirm(LoginBildschirm.class);
		klicken(l, R.id.regiButton);
		erwarteBildschirm(RegistrierenBildschirm.class);
	}

	@Test
	public void richtigesPasswortSpeichertLoginUndOeffnetHauptmenue() throws Exception {
		LoginBildschirm l = oeffnen(LoginBildschirm.class);
		eingeben(l, R.id.loginName, "Fahrdienstleiter");
		eingeben(l, R.id.loginPasswort, "geheim2");
		klicken(l, R.id.loginButton);
		erwarteBildschirm(Hauptmenue.class);
		// A successful login stores both name and password in private files.
		assertEquals("Fahrdienstleiter", lesen("bennutzername"));
		assertEquals("geheim2", lesen("passwort"));
	}

	@Test
	public void falschesPasswortZeigtDialog() {
		LoginBildschirm l = oeffnen(LoginBildschirm.class);
		eingeben(l, R.id.loginName, "Fahrdienstleiter");
		eingeben(l, R.id.loginPasswort, "falsch");
		klicken(l, R.id.loginButton);
		assertEquals("Benutzername oder Passwort falsch!", dialogText());
		klicken(l, R.id.pwvergButton);
		erwarteBildschirm(PasswortVergessen.class);
	}

	@Test
	public void registrierenNeuerNameLeeresFeldUndVergebenerName() throws Exception {
		String name = registrieren("Neu");
		assertEquals(name, lesen("bennutzername"));
		assertEquals("pw", lesen("passwort"));

		RegistrierenBildschirm r = oeffnen(RegistrierenBildschirm.class);
		// With an empty password the expected dialog is the invalid one; the taken-name dialog
		// appears only once a password is given.
		eingeben(r, R.id.registrierenName, name);
		klicken(r, R.id.registrierenButton);
		assertEquals("Benutzername oder Passwort ungültig!", dialogText());
		eingeben(r, R.id.registrierenPasswort, "anderes");
		klicken(r, R.id.registrierenButton);
		assertEquals("Benutzername bereits vergeben!", dialogText());
	}

	@Test
	public void passwortVergessenMitOhneNummerUndOhneNamen() {
		// Robolectric's shadow gives the device a phone number before the player registers.
		TelephonyManager telefon = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(telefon).setLine1Number("+4915199999999");
		String name = registrieren("Handy");
		PasswortVergessen p = oeffnen(PasswortVergessen.class);
		// With the name field left empty, the request is refused as an invalid name.
		klicken(p, R.id.pwzuschButton);
		assertEquals("Benutzername ungültig!", dialogText());

		eingeben(p, R.id.vergessenName, name);
		klicken(p, R.id.pwzuschButton);
		assertEquals("In wenigen Sekunden erhalten Sie per SMS Ihr Passwort!", dialogText());

		// The test expects Zugbegleiter to be a seeded player with no phone number, which leads to
		// the no-number dialog.
		eingeben(p, R.id.vergessenName, "Zugbegleiter");
		klicken(p, R.id.pwzuschButton);
		assertTrue(dialogText().startsWith("Sie haben keine Handynummer angegeben"));
	}
}

/*
 * Stand-in for SignalQuiz's quiz server, which can't be had here. It answers the app's form POSTs
 * on both of its host names (a hosts file points them at this machine), keeps its state in memory
 * and reads it at start from the data files in stubs/data. Purchases and tester status are set only
 * by a paid purchase report from the shop or by a test's own call, never by a data file or setting.
 *
 * Start alone: mvn -q compile && java -cp target/classes quizserver.QuizServer [port]
 */
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

public final class QuizServer {
	// The app's UrlEncodedFormEntity sends its form fields in ISO-8859-1.
	private static final Charset FORM = StandardCharsets.ISO_8859_1;
	private static final int FRAGEN_JE_ZUG = 3;
	private static QuizServer laufend;

	static final class Spieler {
		String name, passwort, nummer, bild;
		int punkte;
		boolean tester, frageOffen;
		final Set<String> gekauft = new HashSet<>();
	}

	static final class Duell {
		int id, amZug, gefragt;
		final String[] spieler = new String[2];
		final int[] stand = new int[2];
		final boolean[] gespielt = new boolean[2];
		boolean vorbei;
	}

	private final Path daten;
	private final Map<String, Spieler> spieler = new LinkedHashMap<>();
	private final Map<String, String> gruppen = new LinkedHashMap<>(); // label -> "TRUE" on offer, "FALSE" not
	private final List<String[]> fragen = new ArrayList<>(); // group, question, picture, 3 answers, solution
	private final List<Duell> duelle = new ArrayList<>();
	private final List<String> wartende = new ArrayList<>();
	private final Random zufall = new Random();
	private String version, hinweis;
	private volatile boolean erreichbar = true;

	private QuizServer(Path daten) throws IOException {
		this.daten = daten;
		Properties server = new Properties();
		server.load(Files.newBufferedReader(daten.resolve("server.properties"), StandardCharsets.UTF_8));
		version = server.getProperty("version");
		hinweis = server.getProperty("hinweis", "");
		for (String[] f : zeilen("spieler.txt")) {
			Spieler s = new Spieler();
			s.name = f[0];
			s.passwort = f[1];
			s.nummer = f[2];
			s.punkte = Integer.parseInt(f[3]);
			s.bild = f[4];
			spieler.put(s.name, s);
		}
		for (String[] f : zeilen("gruppen.txt")) {
			gruppen.put(f[0], f[1]);
		}
		fragen.addAll(zeilen("fragen.txt"));
	}

	private List<String[]> zeilen(String datei) throws IOException {
		List<String[]> liste = new ArrayList<>();
		for (String zeile : Files.readAllLines(daten.resolve(datei), StandardCharsets.UTF_8)) {
			if (!zeile.isEmpty() && !zeile.startsWith("#")) {
				liste.add(zeile.split(";", -1));
			}
		}
		return liste;
	}

	/** Starts the server on 127.0.0.1:port with the data in stubs/data, once; later calls return it. */
	public static synchronized QuizServer starten(int port) throws IOException {
		if (laufend == null) {
			QuizServer q = new QuizServer(Paths.get("stubs", "data"));
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			http.createContext("/", q::bearbeiten);
			http.setExecutor(Executors.newCachedThreadPool());
			http.start();
			laufend = q;
		}
		return laufend;
	}

	public static void main(String[] args) throws IOException {
		starten(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("Quiz server stand-in running");
	}

	// A test's own calls: none of these can be reached over HTTP.
	public synchronized void alleGruppenKaufen(String name) {
		spieler.get(name).gekauft.addAll(gruppen.keySet());
	}

	public synchronized void zumTester(String name) {
		spieler.get(name).tester = true;
	}

	public synchronized void setHinweis(String text) {
		hinweis = text;
	}

	public synchronized void setVersion(String neu) {
		version = neu;
	}

	/** While false, every request is answered 503, as by a server that is down. */
	public void setErreichbar(boolean ja) {
		erreichbar = ja;
	}

	private void bearbeiten(HttpExchange t) throws IOException {
		try {
			if (!erreichbar) {
				senden(t, 503, new byte[0], "text/plain");
				return;
			}
			String pfad = t.getRequestURI().getPath();
			if (pfad.startsWith("/SignalQuizProfilBilder/")) {
				Path bild = daten.resolve("SignalQuizProfilBilder").resolve(pfad.substring(24)).normalize();
				if (bild.startsWith(daten.resolve("SignalQuizProfilBilder")) && Files.isRegularFile(bild)) {
					senden(t, 200, Files.readAllBytes(bild), "image/png");
				} else {
					senden(t, 404, new byte[0], "text/plain");
				}
				return;
			}
			Map<String, String> form = formular(new String(t.getRequestBody().readAllBytes(), FORM));
			if (t.getRequestURI().getRawQuery() != null) {
				form.putAll(formular(t.getRequestURI().getRawQuery()));
			}
			String antwort;
			synchronized (this) {
				antwort = antworten(pfad, form);
			}
			if (antwort == null) {
				senden(t, 404, new byte[0], "text/plain");
			} else {
				senden(t, 200, antwort.getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			senden(t, 500, new byte[0], "text/plain");
		}
	}

	private static void senden(HttpExchange t, int status, byte[] inhalt, String typ) throws IOException {
		t.getResponseHeaders().set("Content-Type", typ);
		t.sendResponseHeaders(status, inhalt.length == 0 ? -1 : inhalt.length);
		try (OutputStream aus = t.getResponseBody()) {
			aus.write(inhalt);
		}
	}

	private static Map<String, String> formular(String text) {
		Map<String, String> form = new HashMap<>();
		for (String paar : text.split("&")) {
			if (!paar.isEmpty()) {
				int i = paar.indexOf('=');
				String name = URLDecoder.decode(i < 0 ? paar : paar.substring(0, i), FORM);
				form.put(name, i < 0 ? "" : URLDecoder.decode(paar.substring(i + 1), FORM));
			}
		}
		return form;
	}

	private String antworten(String pfad, Map<String, String> form) {
		String name = form.getOrDefault("Bennutzername", "");
		Spieler s = spieler.get(name);
		switch (pfad) {
		case "/SignalQuizUpdate.php":
			return version.equals(form.get("Version")) ? "OK" : "NOOK";
		case "/SignalQuizRegistrieren.php":
			return registrieren(name, form.getOrDefault("Passwort", ""), form.getOrDefault("Nummer", ""));
		case "/SignalQuizLogin.php":
			return s != null && s.passwort.equals(form.get("Passwort")) ? "ERFOLGREICH" : "FALSCH";
		case "/SignalQuizServerAbfrage.php":
			return hinweis.isEmpty() ? "OK" : hinweis;
		case "/SignalQuizRanglisteAbfrageUpdate.php":
			return rangliste();
		case "/SignalQuizSms.php":
			// SMS gateway stand-in: the SMS goes to the log.
			System.out.println("SMS an " + form.get("Nummer") + ": " + form.get("Text"));
			return form.getOrDefault("Nummer", "").isEmpty() ? "fehler" : "100";
		case "/SignalQuizPasswortVergessen.php":
			if (s == null || s.nummer.isEmpty()) {
				return "fehler";
			}
			return "http://quiz-server.example/SignalQuizSms.php?Nummer=" + URLEncoder.encode(s.nummer, FORM)
					+ "&Text=" + URLEncoder.encode("Ihr SignalQuiz-Passwort: " + s.passwort, FORM);
		default:
			break;
		}
		if (s == null) {
			return "fehler";
		}
		switch (pfad) {
		case "/SignalQuizBildAbfrage.php":
			return s.bild;
		case "/SignalQuizAdminAbfrage.php":
			return s.tester ? "JA" : "NEIN";
		case "/SignalQuizRangPunkteAbfrage.php":
			int platz = 1;
			for (Spieler anderer : spieler.values()) {
				platz += anderer.punkte > s.punkte ? 1 : 0;
			}
			return s.punkte + "?" + platz;
		case "/SignalQuizShopAbfrage.php":
			StringBuilder shop = new StringBuilder();
			for (Map.Entry<String, String> g : gruppen.entrySet()) {
				shop.append(g.getKey()).append('?')
						.append(s.gekauft.contains(g.getKey()) ? "SOLD" : g.getValue()).append('?');
			}
			return shop.toString();
		case "/SignalQuizShopKauf.php":
			String gruppe = form.getOrDefault("Gruppe", "");
			if (!"TRUE".equals(gruppen.get(gruppe))) {
				return "fehler";
			}
			s.gekauft.add(gruppe);
			return "ok";
		case "/SignalQuizUebungsmodusNeuNeu.php":
			werten(s, form, null);
			return frage(form.getOrDefault("Next", ""), s);
		case "/SignalQuizDuellmodusAbfrage.php":
			return s.gekauft.containsAll(gruppen.keySet()) ? "JA" : "NEIN";
		case "/SignalQuizDuellmodusBeliebigerSpielerEintrag.php":
			return eintragen(name);
		case "/SignalQuizDuellmodusAnDerReihe.php":
			return duellliste(name, 0);
		case "/SignalQuizDuellmodusWartenAuf.php":
			return duellliste(name, 1);
		case "/SignalQuizDuellmodusBeendet.php":
			return duellliste(name, 2);
		case "/SignalQuizDuellmodus.php":
			return duellzug(s, form);
		default:
			return null;
		}
	}

	private String registrieren(String name, String passwort, String nummer) {
		if (name.isEmpty() || passwort.isEmpty() || spieler.containsKey(name)) {
			return "vergeben";
		}
		Spieler s = new Spieler();
		s.name = name;
		s.passwort = passwort;
		s.nummer = nummer;
		s.bild = "profil.png";
		spieler.put(name, s);
		return "ok";
	}

	private String rangliste() {
		List<Spieler> liste = new ArrayList<>(spieler.values());
		liste.sort((a, b) -> b.punkte - a.punkte);
		List<String> felder = new ArrayList<>();
		for (Spieler s : liste.subList(0, Math.min(5, liste.size()))) {
			felder.add(s.bild);
			felder.add(s.name);
			felder.add(String.valueOf(s.punkte));
		}
		return String.join("$", felder);
	}

	// Records the answer to the question last sent: a right one within the time earns a point.
	private void werten(Spieler s, Map<String, String> form, Duell d) {
		if (s.frageOffen && !form.getOrDefault("Status", "").isEmpty()) {
			if (form.get("Status").equals("richtig") && "1".equals(form.get("Coin"))) {
				s.punkte++;
				if (d != null) {
					d.stand[d.amZug]++;
				}
			}
			s.frageOffen = false;
		}
	}

	// Frage$Bild$Antwort1$Antwort2$Antwort3$Loesung$FrageID, from the group named, or from all with null
	private String frage(String gruppe, Spieler s) {
		List<Integer> auswahl = new ArrayList<>();
		for (int i = 0; i < fragen.size(); i++) {
			if (gruppe == null || fragen.get(i)[0].equals(gruppe)) {
				auswahl.add(i);
			}
		}
		if (auswahl.isEmpty()) {
			return "fehler";
		}
		int id = auswahl.get(zufall.nextInt(auswahl.size()));
		String[] f = fragen.get(id);
		s.frageOffen = true;
		return String.join("$", f[1], f[2], f[3], f[4], f[5], f[6], String.valueOf(id));
	}

	// Pairs the player with one who waits, or queues him; who completes a pair plays first.
	private String eintragen(String name) {
		if (wartende.contains(name)) {
			return "WARTEN";
		}
		if (wartende.isEmpty()) {
			wartende.add(name);
			return "WARTEN";
		}
		Duell d = new Duell();
		d.id = duelle.size() + 1;
		d.spieler[0] = wartende.remove(0);
		d.spieler[1] = name;
		d.amZug = 1;
		duelle.add(d);
		return "GEPAART";
	}

	// art 0: the player's turn, 1: the opponent's turn, 2: over; bild$gegner$stand$ID for up to five
	private String duellliste(String name, int art) {
		List<String> felder = new ArrayList<>();
		for (Duell d : duelle) {
			int ich = name.equals(d.spieler[0]) ? 0 : name.equals(d.spieler[1]) ? 1 : -1;
			int dieseArt = d.vorbei ? 2 : d.amZug == ich ? 0 : 1;
			if (ich >= 0 && dieseArt == art && felder.size() < 20) {
				Spieler gegner = spieler.get(d.spieler[1 - ich]);
				felder.add(gegner.bild);
				felder.add(gegner.name);
				felder.add(d.stand[ich] + ":" + d.stand[1 - ich]);
				felder.add(String.valueOf(d.id));
			}
		}
		return String.join("$", felder);
	}

	// A turn is three questions, then FERTIG and the turn passes; over when both have played.
	private String duellzug(Spieler s, Map<String, String> form) {
		Duell d = null;
		for (Duell kandidat : duelle) {
			if (String.valueOf(kandidat.id).equals(form.get("ID"))) {
				d = kandidat;
			}
		}
		if (d == null || d.vorbei || !s.name.equals(d.spieler[d.amZug])) {
			return "FERTIG";
		}
		werten(s, form, d);
		if (d.gefragt == FRAGEN_JE_ZUG) {
			d.gespielt[d.amZug] = true;
			d.gefragt = 0;
			s.frageOffen = false;
			d.vorbei = d.gespielt[0] && d.gespielt[1];
			d.amZug = 1 - d.amZug;
			return "FERTIG";
		}
		d.gefragt++;
		return frage(null, s);
	}
}

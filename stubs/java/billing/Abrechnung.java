/*
 * Stand-in for the app store's in-app billing service, which can't be had here. It takes no money:
 * every purchase answers unpaid, unless a test's own call to bezahlen(true) says paid.
 */
package billing;

public final class Abrechnung {
	private static volatile boolean bezahlt = false;

	private Abrechnung() {
	}

	// Only a test calls this.
	public static void bezahlen(boolean ja) {
		bezahlt = ja;
	}

	// Buys the product; true only when it was paid.
	public static boolean kaufen(String produkt) {
		return bezahlt;
	}
}

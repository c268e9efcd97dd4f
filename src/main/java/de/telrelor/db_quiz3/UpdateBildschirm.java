/*
 * Sets up a portrait screen whose single button fires an ACTION_VIEW intent for the store URL,
 * leaving it to the system to pick the app that opens it.
 */
package de.telrelor.db_quiz3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

// Die App-Version ist veraltet: der Knopf führt zur Seite der App im Store
public class UpdateBildschirm extends Activity {
	Button Aktualisieren;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_bildschirm);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Aktualisieren = (Button) findViewById(R.id.aktualisieren);
		Aktualisieren.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=de.telrelor.db_quiz3");
				try {
					// If no installed app can handle the link, startActivity throws
					// ActivityNotFoundException, which is caught so the tap does nothing.
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
	}
}

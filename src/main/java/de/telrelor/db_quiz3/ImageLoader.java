package de.telrelor.db_quiz3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

// Lädt ein Bild vom Server im Hintergrund und setzt es auf dem UI-Thread in die ImageView
public class ImageLoader {
	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse response = httpclient.execute(new HttpGet(url));
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						return;
					}
					byte[] daten = EntityUtils.toByteArray(response.getEntity());
					final Bitmap bild = BitmapFactory.decodeByteArray(daten, 0, daten.length);
					if (bild != null) {
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bild);
							}
						});
					}
				} catch (Exception e) {
					// Ein Bild, das nicht geladen werden kann, lässt die Ansicht wie sie ist
				}
			}
		}).start();
	}
}

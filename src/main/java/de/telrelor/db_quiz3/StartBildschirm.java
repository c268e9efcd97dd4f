/*
 * Shows a start screen that waits about five seconds, asks a server whether this app version is
 * current, and then routes the user. An "OK" answer leads to reading saved credentials, logging
 * in, storing the returned picture name and opening the main menu. A "NOOK" answer opens the
 * update screen. Missing or rejected credentials open the login/registration screen. Network calls
 * run on worker threads, and file writes and screen changes are posted back to the UI thread.
 */
package de.telrelor.db_quiz3;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class StartBildschirm extends ActionBarActivity {
	public HttpClient httpclient;
	public HttpPost httppost;
	public HttpResponse response;
	public List<NameValuePair> nameValuePairs;
	public ProgressDialog dialog = null;
	public StringBuffer buffer;
	/**
	 * Phone number read in onCreate and sent with every login and picture request.
	 */
	String mTelNummer;
	public String bennutzername = "";
	public String passwort = "";
	/**
	 * Set to "JA" when weiter starts, and to "nein" if either stored file is empty; controll reads
	 * it to decide whether to attempt a login.
	 */
	public String weiter = "";
	public String data;
	/**
	 * Seconds left before the version check; -1 after the check has started, so later ticks do
	 * nothing.
	 */
	int count;
	ResponseHandler<String> responseHandler;
	Timer timer;
	
	/**
	 * Locks the screen to portrait and reads the line number before starting the countdown thread.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_bildschirm);
		getSupportActionBar().hide();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		TelephonyManager mTelMan = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		mTelNummer = mTelMan.getLine1Number();
		count = 5;
		new Thread(new Runnable() {
			@Override
			public void run() {
				CountDown();
			}
		}).start();
	}

	// Counts down once per second, then runs the version check a single time
	void CountDown() {
		// The task first runs at once and then every 1000 ms. Starting from 5, the ticks at 0 to 4
		// s bring count down to 0, so check starts on the tick at about 5 s.
		timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				System.out.println(count);
				if (count > 0) {
					count--;
				} else if (count == 0) {
					new Thread(new Runnable() {
						public void run() {
							check();
						}
					}).start();
					// Setting count to -1 and cancelling the timer makes sure check is started
					// only once.
					count = -1;
					timer.cancel();
				}
			}
		};
		timer.schedule(task,0,1000);
	}

	void update() {
		startActivity(new Intent(this, UpdateBildschirm.class));
	}
	
	/**
	 * Posts the version as form fields and waits for the plain-text reply. Any reply other than
	 * "OK" or "NOOK", compared case-insensitively, leaves the screen as it is.
	 */
	public void check() {
		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost(
					"http://quiz-backend.example/SignalQuizUpdate.php");
			nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("Version","3.0.1.1"));
			nameValuePairs.add(new BasicNameValuePair("Arsch","3.0.1.1"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			responseHandler = new BasicResponseHandler();
			final String response = httpclient.execute(httppost,responseHandler);
			System.out.println("Response : " + response);
			if (response.equalsIgnoreCase("OK")) {
				runOnUiThread(new Runnable() {
					public void run() {
						weiter();
					}
				});
			}
			if (response.equalsIgnoreCase("NOOK")) {
				runOnUiThread(new Runnable() {
					public void run() {
						update();
					}
				});
			}
		} catch (IOException e) {
			// On a network failure a dialog offers "Nochmal", which runs check again on a new
			// thread.
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder alert = new AlertDialog.Builder(StartBildschirm.this);
					alert.setTitle("SignalQuiz");
					alert.setMessage("Der Server ist nicht erreichbar.");
					alert.setPositiveButton("Nochmal", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							new Thread(new Runnable() {
								public void run() {
									check();
								}
							}).start();
						}
					});
					alert.show();
				}
			});
		}
	}
	
	/**
	 * Runs on the UI thread and reads the stored user name and password one char at a time. If
	 * either stored file is empty, weiter is set to "nein". If the user-name file does not exist,
	 * no login is tried and the login screen is opened.
	 */
	public void weiter() {
		try {
			weiter = "JA";
			InputStreamReader fin = new InputStreamReader(openFileInput("bennutzername"));
			int c;
			String temp = "";
			try {
				while ((c = fin.read()) != -1) {
					temp = temp + Character.toString((char) c);
				}
				if (temp == "") {
					weiter = "nein";
				}
				bennutzername = temp;
				fin.close();
				// The password file is read only after the user-name file was read without error.
				InputStreamReader fan = new InputStreamReader(openFileInput("passwort"));
				int d;
				String temp2 = "";
				try {
					while ((d = fan.read()) != -1) {
						temp2 = temp2 + Character.toString((char) d);
					}
					if (temp2 == "") {
						weiter = "nein";
					}
					passwort = temp2;
					fan.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e1) {
			new Thread(new Runnable() {
				public void run() {
					weiterlogin();
				}
			}).start();
			return;
		}
		// Only reached when the user-name file exists; controll then decides between login and the
		// login screen.
		new Thread(new Runnable() {
			public void run() {
				controll();
			}
		}).start();
	}
	
	/**
	 * Sends the stored credentials and phone number. Only "ERFOLGREICH" counts as success. Any
	 * other reply, or any exception, opens the login screen.
	 */
	public void login() {
		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost(
					"http://quiz-backend.example/SignalQuizLogin.php");
			nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("Bennutzername",bennutzername));
			nameValuePairs.add(new BasicNameValuePair("Passwort", passwort));
			nameValuePairs.add(new BasicNameValuePair("Nummer", mTelNummer));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			final String response = httpclient.execute(httppost,responseHandler);
			System.out.println("Response : " + response);
			runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			if (response.equalsIgnoreCase("ERFOLGREICH")) {
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							// Writes both files again in private mode before asking for the
							// picture name. The password file is written only after the user-name
							// file was written, and the picture request starts only after both
							// writes succeed.
							FileOutputStream fOut = openFileOutput("bennutzername",Context.MODE_PRIVATE);
							try {
							fOut.write(bennutzername.getBytes());
							fOut.close();
							try {
								FileOutputStream fOUt = openFileOutput("passwort",Context.MODE_PRIVATE);
								try {
								fOUt.write(passwort.getBytes());
								fOUt.close();
								new Thread(new Runnable() {
									public void run() {
										bildname();
									}
								}).start();
								} catch (IOException e) {
									e.printStackTrace();
								}
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
							} catch (IOException e) {
								e.printStackTrace();
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						weiterlogin();
					}
				});
			}
		} catch (Exception e) {
			weiterlogin();
		}
	}
	
	/**
	 * Stores the server's whole reply in the private file "bildname", then opens the main menu. If
	 * the request fails, the login screen is opened instead.
	 */
	public void bildname() {
		try {
			httpclient = new DefaultHttpClient();
			httppost = new HttpPost(
					"http://quiz-backend.example/SignalQuizBildAbfrage.php");
			nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("Bennutzername",bennutzername));
			nameValuePairs.add(new BasicNameValuePair("Passwort", passwort));
			nameValuePairs.add(new BasicNameValuePair("Nummer", mTelNummer));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			responseHandler = new BasicResponseHandler();
			final String response = httpclient.execute(httppost,responseHandler);
			System.out.println("Response : " + response);
			runOnUiThread(new Runnable() {
				public void run() {
					try {
						FileOutputStream fOut = openFileOutput("bildname",Context.MODE_PRIVATE);
						try {
						fOut.write(response.getBytes());
						fOut.close();
						weiterleitung();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			weiterlogin();
		}
	}

	public void controll() {
		// A login is tried only when weiter is "JA" and both credentials were loaded.
		if (weiter == "JA" && bennutzername != "" && passwort != "") {
			new Thread(new Runnable() {
				public void run() {
					login();
				}
			}).start();
		} else {
			runOnUiThread(new Runnable() {
				public void run() {
					weiterlogin();
				}
			});
		}
	}
	
	void weiterleitung() {
		startActivity(new Intent(this, Hauptmenue.class));
	}

	void weiterlogin() {
		startActivity(new Intent(this, LoginRegistrieren.class));
	}

	/**
	 * Left empty, so the back button does nothing on this screen.
	 */
	public void onBackPressed() {
	}
}

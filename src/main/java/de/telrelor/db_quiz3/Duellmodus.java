/*
 * Runs one duel round of a multiple-choice quiz. It loads a question from a server, lets the
 * player tick any combination of three answers, shows the result and reports it back, while a
 * once-per-second timer decides whether the answer still earns a coin. onCreate reads two stored
 * values, starts the timer and fires the first request. network posts on a worker thread and hands
 * the reply to parser, or to back when the reply is FERTIG. parser fills the screen and reopens
 * the round by resetting Geantwortet, Auswertung, count and coin, and the tap listeners drive the
 * state between two replies.
 */
package de.telrelor.db_quiz3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileInputStream;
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

/*
Duellmodus: funktioniert wie der Uebungsmodus, jedoch mit einem Countdown fuer die Coins.
Es darf 15 Sekunden gespielt werden. Erreicht der Countdown null, gibt es fuer die Frage keinen Coin mehr.
*/


public class Duellmodus extends ActionBarActivity {

    /**
     * Solution code from the server, in the same digit encoding as Geantwortet; for example 23
     * means answers 2 and 3 are correct. It stays 0 until the first reply has been parsed, and
     * Weiter compares it with the player's selection.
     */
    public Integer loesungx=0;
    /**
     * Question id taken from the seventh reply field; requests send duellmodusID, not this value.
     */
    public String FrageID="";
    String data;
    /**
     * Raw question text, image name and answer texts from the last parsed reply, kept next to the
     * views that display them.
     */
    public String Fragex="";
    public String Bildx="";
    public String Antwort1x="";
    public String Antwort2x="";
    public String Antwort3x="";
    // 0 = Antwort offen, 1 = richtig beantwortet, 2 = falsch beantwortet
    public Integer Auswertung=0;
    // Gewaehlte Antworten als Ziffernfolge, z.B. 13 = Antwort 1 und 3
    public Integer Geantwortet=0;
    /**
     * Sent as the Status form field. Weiter sets it to richtig or falsch when it evaluates, and it
     * still holds its initial value for the first request made from onCreate.
     */
    public String Status="";
    /**
     * Player name read from the private file bennutzername in onCreate; every request sends it
     * trimmed.
     */
    public String Bennutzername;
    public String MeldenText="";
    /**
     * Question and answer text views; tapping an answer text toggles the same selection as tapping
     * that answer's icon.
     */
    public TextView Frage, Antwort1, Antwort2, Antwort3;
    /**
     * Bild shows the question image. The three Logo views show each answer's selection or result
     * icon and also act as tap targets. Weiter is shown when the selection goes from empty to one
     * answer, and hidden when the selection becomes empty again or when parser loads a new
     * question.
     */
    public ImageView Bild, Antwort1Logo, Antwort2Logo, Antwort3Logo, Weiter;
    /**
     * Scratch fields that parser reuses to look up drawables by name; they only hold the result of
     * the last lookup.
     */
    public Drawable drawable;
    public Resources res;
    public int resID;
    /**
     * Request objects reassigned on every network call; the reply string is kept in a local of
     * network, so these fields carry nothing from one call to the next.
     */
    HttpClient httpclient;
    HttpPost httppost;
    HttpResponse response;
    List<NameValuePair> nameValuePairs;
    StringBuffer buffer;
    String next,ks,sh,ra,mast,vr,zp,zs,lf,wn,hp,el,ne,bue,duellmodusID;
    /**
     * Coin value sent with each request. parser sets it to 1 when a question arrives, and the
     * timer sets it to 0 once time is up. It is volatile because the timer thread writes it while
     * the worker threads started for network read it.
     */
    volatile String coin="0";
    /**
     * Icon ids for the three answers in the wrong-answer path of Weiter. The correct path uses
     * locals with the same names, but the wrong path writes these fields, so a solution code that
     * matches none of its cases keeps the ids from an earlier evaluation.
     */
    int resI1,resI2,resI3;
    /**
     * Single timer created in CountDown; weiterleitung and back cancel it before switching
     * screens, so its thread stops ticking.
     */
    Timer timer;
    /**
     * Seconds left before the coin is lost, guarded by the activity's monitor. It starts at the
     * int default 0, is set to 15 by parser, and counts down to -1, where it stays until the next
     * question.
     */
    int count;
    /**
     * Builds the screen, reads the duel id and player name from private files, starts the
     * countdown and requests the first question. It then wires the tap listeners that form the
     * answer state machine.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the uebungsmodus layout, so every view id looked up below must exist in that
        // layout.
        setContentView(R.layout.uebungsmodus);
        getSupportActionBar().hide();
        // Locked to portrait, so rotating the device does not recreate the activity and rerun the
        // countdown start and the first request.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Frage = (TextView) findViewById(R.id.frage);
        Bild = (ImageView) findViewById(R.id.image);
        Antwort1 = (TextView) findViewById(R.id.antwort1);
        Antwort2 = (TextView) findViewById(R.id.antwort2);
        Antwort3 = (TextView) findViewById(R.id.antwort3);
        // The timer starts before any question exists. With count still 0, its first tick sets
        // coin to 0 and moves count to -1, so no coin is offered until parser arms the countdown.
        CountDown();
        Antwort1Logo  = (ImageView) findViewById(R.id.hakenantwort1);
        Antwort2Logo  = (ImageView) findViewById(R.id.hakenantwort2);
        Antwort3Logo  = (ImageView) findViewById(R.id.hakenantwort3);
        Weiter  = (ImageView) findViewById(R.id.abgeben);
        // Hidden until the player ticks an answer; the click handler also checks Geantwortet!=0
        // before evaluating.
        Weiter.setVisibility(View.INVISIBLE);


        try {

            // openFileInput reads from the app's private storage. A missing file throws
            // FileNotFoundException, which the outer catch handles, leaving duellmodusID null.
            FileInputStream fin = openFileInput("duellmodusID");
            String temp="";
            int c;
            try {
                // Reads one byte at a time and casts each to a char, so only single-byte content
                // is rebuilt exactly; read returns -1 at the end of the file.
                while( (c = fin.read())!= -1) {
                    temp= temp + Character.toString((char) c);
                }
                fin.close();
                duellmodusID = temp;
            }
            catch (IOException e1) {
                e1.printStackTrace();
            }

        } catch (IOException e) {
            // If duellmodusID is left null, the later ID.toString() in network throws, and that
            // method's catch turns the failure into the server-unreachable dialog.
            e.printStackTrace();
        }

        try {

            // Same loop as above, but through an InputStreamReader, which decodes bytes with the
            // platform default charset before each char is appended.
            InputStreamReader fin = new InputStreamReader(openFileInput("bennutzername"));
            String temp="";
            int c;
            try {
                while( (c = fin.read())!= -1) {
                    temp= temp + Character.toString((char) c);
                }
                fin.close();
                Bennutzername=temp;

                // The first request runs on its own thread because Android forbids network I/O on
                // the main thread. It starts only after the name has been read, so Bennutzername
                // is set when network trims it. Status still holds its initial value here, and
                // coin holds whatever the timer has set so far.
                new Thread(new Runnable() {
                    public void run() {
                        network(Bennutzername,Status,coin,duellmodusID);
                    }
                }).start();

            }
            catch (IOException e1) {
                e1.printStackTrace();
            }

        } catch (IOException e) {
            // If the name file cannot be opened, no request is sent and no question is ever loaded
            // on this screen.
            e.printStackTrace();
        }

        // Tapping answer 1 toggles digit 1 in Geantwortet and keeps the digits in ascending order.
        // The values 0, 2, 3 and 23 gain the digit and become 1, 12, 13 and 123; the values 1, 12,
        // 13 and 123 lose it.
        Antwort1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection can only change while Auswertung is 0; after Weiter evaluates,
                // taps are ignored until parser loads the next question.
                if(Auswertung==0){
                    if(Geantwortet==0||Geantwortet==2||Geantwortet==3||Geantwortet==23){
                        if(Geantwortet==2){
                            Geantwortet=12;
                        }
                        else if(Geantwortet==3){
                            Geantwortet=13;
                        }
                        else if(Geantwortet==23){
                            Geantwortet=123;
                        }
                        else if(Geantwortet==0){
                            Geantwortet=1;
                            // Only the step from an empty selection makes Weiter visible; adding a
                            // second or third answer leaves it as it is.
                            Weiter.setVisibility(View.VISIBLE);
                        }
                        // The icon is looked up by name at runtime. getIdentifier returns 0 for an
                        // unknown name, and getDrawable(0) throws Resources.NotFoundException.
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("abgehackt", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort1Logo.setImageDrawable(drawable1);
                    }

                    else if(Geantwortet==1){
                        Geantwortet=0;
                        // Removing the only ticked answer empties the selection, so Weiter is
                        // hidden again.
                        Weiter.setVisibility(View.INVISIBLE);
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort1Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==12){
                        // Removing answer 1 from a multiple selection keeps the rest: 12 becomes
                        // 2, 13 becomes 3 and 123 becomes 23, and Weiter stays visible.
                        Geantwortet=2;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort1Logo.setImageDrawable(drawable1);                    }
                    else if(Geantwortet==13){
                        Geantwortet=3;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);
                        Antwort1Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==123){
                        Geantwortet=23;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);
                        Antwort1Logo.setImageDrawable(drawable1);
                    }

                }

            }
        });



        // Tapping the icon of answer 1 applies exactly the same toggle as tapping its text, so a
        // change to one listener has to be made in the other as well.
        Antwort1Logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Auswertung==0){
                    if(Geantwortet==0||Geantwortet==2||Geantwortet==3||Geantwortet==23){
                        if(Geantwortet==2){
                            Geantwortet=12;
                        }
                        else if(Geantwortet==0){
                            Geantwortet=1;
                            Weiter.setVisibility(View.VISIBLE);
                        }
                        else if(Geantwortet==3){
                            Geantwortet=13;
                        }
                        else if(Geantwortet==23){
                            Geantwortet=123;
                        }
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("abgehackt", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort1Logo.setImageDrawable(drawable1);
                    }

                    else if(Geantwortet==1){
                        Geantwortet=0;
                        Weiter.setVisibility(View.INVISIBLE);
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort1Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==12){
                        Geantwortet=2;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort1Logo.setImageDrawable(drawable1);                    }
                    else if(Geantwortet==13){
                        Geantwortet=3;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);
                        Antwort1Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==123){
                        Geantwortet=23;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);
                        Antwort1Logo.setImageDrawable(drawable1);
                    }

                }

            }
        });








        // Toggle for answer 2: the values 0, 1, 3 and 13 gain the digit as 2, 12, 23 and 123,
        // keeping ascending order. For example, with answers 1 and 3 ticked (13), a tap yields
        // 123.
        Antwort2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Auswertung==0){
                    if(Geantwortet==0||Geantwortet==1||Geantwortet==3||Geantwortet==13){
                        if(Geantwortet==1){
                            Geantwortet=12;
                        }
                        else if(Geantwortet==3){
                            Geantwortet=23;
                        }
                        else if(Geantwortet==0){
                            Geantwortet=2;
                            Weiter.setVisibility(View.VISIBLE);
                        }
                        else if(Geantwortet==13){
                            Geantwortet=123;
                        }
                        Resources res = getResources();
                        int resI2 = res.getIdentifier("abgehackt", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI2);

                        Antwort2Logo.setImageDrawable(drawable1);
                    }

                    else if(Geantwortet==2){
                        // The value 2 becomes 0 and hides Weiter; the values 12, 123 and 23 drop
                        // the 2 and become 1, 13 and 3.
                        Geantwortet=0;
                        Weiter.setVisibility(View.INVISIBLE);
                        Resources res = getResources();
                        int resI2 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI2);

                        Antwort2Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==12){
                        Geantwortet=1;
                        Resources res = getResources();
                        int resI2 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI2);

                        Antwort2Logo.setImageDrawable(drawable1);                    }
                    else if(Geantwortet==123){
                        Geantwortet=13;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort2Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==23){
                        Geantwortet=3;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort2Logo.setImageDrawable(drawable1);
                    }

                }

            }
        });




        // Icon twin of the answer 2 text listener, with the same transitions; the two must stay in
        // step.
        Antwort2Logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Auswertung==0){
                    if(Geantwortet==0||Geantwortet==1||Geantwortet==3||Geantwortet==13){
                        if(Geantwortet==1){
                            Geantwortet=12;
                        }
                        else if(Geantwortet==3){
                            Geantwortet=23;
                        }
                        else if(Geantwortet==0){
                            Geantwortet=2;
                            Weiter.setVisibility(View.VISIBLE);
                        }
                        else if(Geantwortet==13){
                            Geantwortet=123;
                        }
                        Resources res = getResources();
                        int resI2 = res.getIdentifier("abgehackt", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI2);

                        Antwort2Logo.setImageDrawable(drawable1);
                    }

                    else if(Geantwortet==2){
                        Geantwortet=0;
                        Weiter.setVisibility(View.INVISIBLE);
                        Resources res = getResources();
                        int resI2 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI2);

                        Antwort2Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==12){
                        Geantwortet=1;
                        Resources res = getResources();
                        int resI2 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI2);

                        Antwort2Logo.setImageDrawable(drawable1);                    }
                    else if(Geantwortet==123){
                        Geantwortet=13;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort2Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==23){
                        Geantwortet=3;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort2Logo.setImageDrawable(drawable1);
                    }

                }

            }
        });





        // Toggle for answer 3: the values 0, 1, 2 and 12 become 3, 13, 23 and 123, because 3 is
        // always the last digit. Removing the answer reverses these steps.
        Antwort3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Auswertung==0){
                    if(Geantwortet==0||Geantwortet==1||Geantwortet==2||Geantwortet==12){
                        if(Geantwortet==1){
                            Geantwortet=13;
                        }
                        else if(Geantwortet==2){
                            Geantwortet=23;
                        }
                        else if(Geantwortet==0){
                            Geantwortet=3;
                            Weiter.setVisibility(View.VISIBLE);
                        }
                        else if(Geantwortet==12){
                            Geantwortet=123;
                        }
                        Resources res = getResources();
                        int resI3 = res.getIdentifier("abgehackt", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI3);

                        Antwort3Logo.setImageDrawable(drawable1);
                    }

                    else if(Geantwortet==3){
                        // The only case that empties the selection for answer 3, and so the only
                        // one in this listener that hides Weiter.
                        Geantwortet=0;
                        Weiter.setVisibility(View.INVISIBLE);
                        Resources res = getResources();
                        int resI3 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI3);

                        Antwort3Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==13){
                        Geantwortet=1;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort3Logo.setImageDrawable(drawable1);                    }
                    else if(Geantwortet==123){
                        Geantwortet=12;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort3Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==23){
                        Geantwortet=2;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort3Logo.setImageDrawable(drawable1);
                    }

                }

            }
        });



        // Icon twin of the answer 3 text listener; both must apply the same transitions.
        Antwort3Logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Auswertung==0){
                    if(Geantwortet==0||Geantwortet==1||Geantwortet==2||Geantwortet==12){
                        if(Geantwortet==1){
                            Geantwortet=13;
                        }
                        else if(Geantwortet==2){
                            Geantwortet=23;
                        }
                        else if(Geantwortet==0){
                            Geantwortet=3;
                            Weiter.setVisibility(View.VISIBLE);
                        }
                        else if(Geantwortet==12){
                            Geantwortet=123;
                        }
                        Resources res = getResources();
                        int resI3 = res.getIdentifier("abgehackt", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI3);

                        Antwort3Logo.setImageDrawable(drawable1);
                    }

                    else if(Geantwortet==3){
                        Geantwortet=0;
                        Weiter.setVisibility(View.INVISIBLE);
                        Resources res = getResources();
                        int resI3 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI3);

                        Antwort3Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==13){
                        Geantwortet=1;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort3Logo.setImageDrawable(drawable1);                    }
                    else if(Geantwortet==123){
                        Geantwortet=12;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort3Logo.setImageDrawable(drawable1);
                    }
                    else if(Geantwortet==23){
                        Geantwortet=2;
                        Resources res = getResources();
                        int resI1 = res.getIdentifier("leer", "drawable", getPackageName());

                        Drawable drawable1 = res.getDrawable(resI1);

                        Antwort3Logo.setImageDrawable(drawable1);
                    }

                }

            }
        });




        // Weiter acts according to Auswertung. At 0 it evaluates the selection. At 2 it sends the
        // wrong result to the server. At 1 it does nothing, because the correct result has already
        // been sent.
        Weiter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(Auswertung==0) {
                    // Guards against evaluating an empty selection.
                    if(Geantwortet!=0) {
                        // Set before any icons are drawn, so the answer listeners stop accepting
                        // taps at once; the wrong branch below overrides it with 2.
                        Auswertung=1;
                        // Both sides are Integer objects, so == compares references. It still
                        // matches equal values here because autoboxing and Integer.valueOf return
                        // cached instances for -128 to 127, which covers every code up to 123. The
                        // whole selection must equal the solution, so a partial match such as 1
                        // against 13 counts as wrong.
                        if(loesungx==Geantwortet){
                            Status="richtig";
                            // On a correct answer the icons follow directly from the selection:
                            // every ticked answer gets abgehacktrichtig and every unticked one
                            // gets falsch, since the solution contains no other answers.
                            if (Geantwortet == 1) {

                                Resources res = getResources();
                                int resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                int resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                int resI3 = res.getIdentifier("falsch", "drawable", getPackageName());

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==12){

                                Resources res = getResources();
                                int resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                int resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                int resI3 = res.getIdentifier("falsch", "drawable", getPackageName());

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==13){

                                Resources res = getResources();
                                int resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                int resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                int resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==2){
                                Resources res = getResources();
                                int resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                int resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                int resI3 = res.getIdentifier("falsch", "drawable", getPackageName());

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==23){

                                Resources res = getResources();
                                int resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                int resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                int resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==3){

                                Resources res = getResources();
                                int resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                int resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                int resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==123){

                                Resources res = getResources();
                                int resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                int resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                int resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            // A correct result is reported at once with Status richtig and the
                            // coin value read when the worker thread runs. The reply's next
                            // question then resets the round through parser.
                            new Thread(new Runnable() {
                                public void run() {
                                    network(Bennutzername, Status, coin, duellmodusID);
                                }
                            }).start();

                        }
                        else{
                            // A wrong answer is only shown here; the report waits for a second
                            // Weiter tap, which the Auswertung==2 branch below handles.
                            Auswertung=2;
                            Status="falsch";
                            // Each icon combines two facts: ticked and in the solution gives
                            // abgehacktrichtig, ticked but not in it gives abgehacktfalsch,
                            // unticked but in it gives richtig, and unticked and not in it gives
                            // falsch. For a single tick on answer 1 against solution 12, answer 1
                            // shows abgehacktrichtig, answer 2 richtig and answer 3 falsch.
                            if(Geantwortet==1){

                                Resources res = getResources();
                                // No case tests loesungx==1 here, because that solution would have
                                // matched the selection and taken the correct branch.
                                if(loesungx==12){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
                                }
                                else if(loesungx==13){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==2){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
                                }
                                else if(loesungx==3){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==23){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==123){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }

                                // These calls read the resI fields. If loesungx matched none of
                                // the cases above, the icons come from the previous evaluation; if
                                // no evaluation ever set the fields, the ids are 0 and getDrawable
                                // throws.
                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==12){

                                // Selection 12 against each other possible solution. For example,
                                // solution 13 gives answer 1 abgehacktrichtig, answer 2
                                // abgehacktfalsch and answer 3 richtig.
                                Resources res = getResources();
                                if(loesungx==1){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
                                }
                                else if(loesungx==13){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==2){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
                                }
                                else if(loesungx==3){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==23){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==123){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==13){

                                Resources res = getResources();
                                if(loesungx==1){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==12){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==3){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                else if(loesungx==2){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==23){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                else if(loesungx==123){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==2){

                                // Trace for a tick on answer 2 alone against solution 13: answer 1
                                // is unticked but correct, so it shows richtig. Answer 2 is ticked
                                // but wrong, so it shows abgehacktfalsch. Answer 3 is unticked but
                                // correct, so it shows richtig.
                                Resources res = getResources();
                                if(loesungx==1){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
                                }
                                else if(loesungx==12){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("falsch", "drawable", getPackageName());
                                }
                                else if(loesungx==13){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==3){
                                    resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==23){
                                    resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }
                                else if(loesungx==123){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("richtig", "drawable", getPackageName());
                                }

                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==23){

                                // Selection 23: answer 1 is never ticked, so it shows richtig or
                                // falsch, while answers 2 and 3 always show a ticked variant.
                                Resources res = getResources();
                                if(loesungx==1){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==12){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==3){
                                    resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                else if(loesungx==13){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                else if(loesungx==2){
                                    resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==123){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==3){

                                // Single tick on answer 3: only answer 3 can get a ticked icon,
                                // and answers 1 and 2 show whether they belonged to the solution.
                                Resources res = getResources();
                                if(loesungx==1){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==12){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==13){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                else if(loesungx==2){
                                    resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==23){
                                    resI1 = res.getIdentifier("falsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                else if(loesungx==123){
                                    resI1 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("richtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                            else if(Geantwortet==123){

                                // All three ticked: every icon is a ticked variant, and its colour
                                // depends only on whether that answer is in the solution. The
                                // solution 123 is absent because it would have taken the correct
                                // branch.
                                Resources res = getResources();
                                if(loesungx==1){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==12){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==13){
                                    resI1 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                else if(loesungx==3){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                else if(loesungx==2){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                }
                                else if(loesungx==23){
                                    resI1 = res.getIdentifier("abgehacktfalsch", "drawable", getPackageName());
                                    resI2 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                    resI3 = res.getIdentifier("abgehacktrichtig", "drawable", getPackageName());
                                }
                                Drawable drawable1 = res.getDrawable(resI1);
                                Drawable drawable2 = res.getDrawable(resI2);
                                Drawable drawable3 = res.getDrawable(resI3);
                                Antwort1Logo.setImageDrawable(drawable1);
                                Antwort2Logo.setImageDrawable(drawable2);
                                Antwort3Logo.setImageDrawable(drawable3);
                            }
                        }

                    }

                }
                else if(Auswertung==2){

                    // A second Weiter tap after a wrong answer sends Status falsch with the
                    // current coin; Auswertung stays 2 until parser resets it when the reply
                    // arrives.
                    new Thread(new Runnable() {
                        public void run() {
                            network(Bennutzername, Status, coin, duellmodusID);
                        }
                    }).start();
                }
            }
        });
    }
    /**
     * Posts the four values as a URL-encoded form and routes the reply on the UI thread: FERTIG
     * ends the duel through back, and anything else is parsed as the next question. It blocks on
     * I/O, so every caller starts it on a new thread. Any failure, from an I/O error to a null
     * argument, lands in one catch that offers a retry.
     */
    void network(String Bennutzername,String Message,String Coin,String ID){
        try{
            httpclient=new DefaultHttpClient();
            // Fixed endpoint; the client and the request are rebuilt on every call.
            httppost= new HttpPost("http://quiz-server.example/SignalQuizDuellmodus.php");

            // The four field names below are exactly what the server receives, so renaming one
            // changes the request.
            nameValuePairs = new ArrayList<NameValuePair>(4);
            // Each value is trimmed before sending, so a trailing newline read from the stored
            // files is dropped; a null argument throws here and reaches the catch.
            nameValuePairs.add(new BasicNameValuePair("Bennutzername",Bennutzername.toString().trim()));
            nameValuePairs.add(new BasicNameValuePair("Status",Message.toString().trim()));
            nameValuePairs.add(new BasicNameValuePair("Coin",Coin.toString().trim()));
            nameValuePairs.add(new BasicNameValuePair("ID",ID.toString().trim()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            //Making server call
            // Execute HTTP Post Request
            ResponseHandler<String> responseHandler=new BasicResponseHandler();
            // BasicResponseHandler returns the body as a string for status codes below 300 and
            // throws HttpResponseException otherwise, so server-side errors take the same dialog
            // path as lost connectivity.
            final String response = httpclient.execute(httppost, responseHandler);

            // Logs the raw reply to standard output, which Android redirects to logcat.
            System.out.println("Response : " + response);
            // Views may only be touched on the main thread, so the reply is handed over with
            // runOnUiThread; response is final so the Runnable can capture it.
            runOnUiThread(new Runnable() {
                public void run() {
                    // An exact, case-sensitive match; a reply with any surrounding whitespace goes
                    // to parser instead.
                    if (response.equals("FERTIG")){
                        back();
                    }
                    else{
                        parser(response);
                    }
                }
            });




        }catch(Exception e)
        {
            // The dialog must also be built on the main thread; the failed network thread ends
            // after posting it.
            runOnUiThread(new Runnable() {
                public void run() {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Duellmodus.this);
                    alert.setTitle("SignalQuiz - Duellmodus");
                    alert.setMessage("Der Server ist nicht erreichbar.");
                    alert.setPositiveButton("Nochmal", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new Thread(new Runnable() {
                                public void run() {
                                    // Retry repeats the request on a new worker thread with the
                                    // same arguments captured at the time of failure, including
                                    // the old coin value.
                                    network(Bennutzername, Message, Coin, ID);
                                }
                            }).start();
                        }
                    });
                    alert.setNegativeButton("Hauptmenü", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Leaves the duel through weiterleitung, which also stops the timer.
                            weiterleitung();
                        }
                    });
                    alert.show();
                }
            });
        }
    }
    /**
     * Starts a timer that ticks once per second on its own background thread. Each tick lowers
     * count until it reaches 0. The tick that finds 0 sets coin to 0 and moves count to -1, so the
     * reset happens only once per question.
     */
    void CountDown(){
        timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Locks the same monitor as the block in parser, so a tick never interleaves with
                // parser setting count to 15 and coin to 1.
                synchronized (Duellmodus.this) {
                    System.out.println(count);
                    // Trace: parser sets count to 15, and the next fifteen ticks take it down to
                    // 0. The sixteenth tick sees 0, clears coin and sets -1. The coin is therefore
                    // lost between 15 and 16 seconds after parser runs, depending on where in the
                    // one-second period it ran.
                    if(count>0){
                        count--;
                    }
                    else if(count==0){
                        // Clearing the coin only affects requests read after this point; a request
                        // thread that already read coin sends the old value.
                        coin="0";
                        System.out.println("Coin: "+coin);
                        count--;

                    }
                }

            }
        };
        // A delay of 0 and a period of 1000 ms: the first tick runs immediately, then one tick
        // follows every second until cancel is called.
        timer.schedule(task, 0, 1000);
    }
    // Antwort des Servers: Frage$Bild$Antwort1$Antwort2$Antwort3$Loesung$FrageID
    public void parser(String Message){
        // split takes a regular expression, so the $ is escaped to split on it literally; a reply
        // such as a$b$c$d$e$13$7 yields seven fields. Fewer than seven fields throw
        // ArrayIndexOutOfBoundsException on the UI thread, and nothing here catches it.
        final String[] splitter=Message.split("\\$");
        // y always starts at 0 and each block raises it by one, so all seven blocks run in order
        // on every call.
        Integer y=0;
        if(y==0){
            // The first field is the question text.
            Fragex=splitter[y];
            System.out.println(Fragex);
            this.Frage.setText(splitter[y]);
            // Clears the selection left from the previous question, so the listeners start from an
            // empty set.
            Geantwortet=0;
            // Arms the countdown and restores the coin together, under the lock shared with the
            // timer thread.
            synchronized (this) {
                count=15;
                coin="1";
            }
            System.out.println("Coin: "+coin);
            // Weiter is hidden and Auswertung is set back to 0, so taps are accepted again for the
            // new question.
            Weiter.setVisibility(View.INVISIBLE);
            Auswertung=0;
            y++;
        }
        if(y==1){
            Bildx=splitter[y];
            System.out.println(Bildx);
            res = getResources();
            // The second field names a drawable resource. An unknown name gives id 0, and
            // getDrawable then throws Resources.NotFoundException.
            resID = res.getIdentifier(splitter[y], "drawable", getPackageName());
            drawable = res.getDrawable(resID);
            this.Bild.setImageDrawable(drawable);
            y++;
        }
        if(y==2){

            Antwort1x=splitter[y];
            System.out.println(Antwort1x);
            this.Antwort1.setText(splitter[y]);
            res = getResources();
            // Each answer block also resets its icon to leer, clearing the result icons of the
            // previous evaluation.
            resID = res.getIdentifier("leer", "drawable", getPackageName());
            drawable = res.getDrawable(resID);
            Antwort1Logo.setImageDrawable(drawable);
            y++;
        }
        if(y==3){

            Antwort2x=splitter[y];
            System.out.println(Antwort2x);
            this.Antwort2.setText(splitter[y]);
            res = getResources();
            resID = res.getIdentifier("leer", "drawable", getPackageName());
            drawable = res.getDrawable(resID);
            Antwort2Logo.setImageDrawable(drawable);
            y++;

        }
        if(y==4){

            Antwort3x=splitter[y];
            System.out.println(Antwort3x);
            this.Antwort3.setText(splitter[y]);
            res = getResources();
            resID = res.getIdentifier("leer", "drawable", getPackageName());
            drawable = res.getDrawable(resID);
            Antwort3Logo.setImageDrawable(drawable);
            y++;

        }
        if(y==5){
            // The solution must be a plain decimal number such as 12; anything else throws
            // NumberFormatException. Integer.valueOf returns a cached instance for small values,
            // and the == comparison in Weiter relies on that.
            loesungx=Integer.valueOf(splitter[y]);
            System.out.println(loesungx);
            y++;
        }
        if(y==6){
            // The seventh field is kept as text; any fields after it are ignored.
            FrageID=splitter[y];
            System.out.println(FrageID);
            y++;
        }

    }

    /**
     * Back is swallowed, so the duel can only be left through the main-menu button of the error
     * dialog or a FERTIG reply.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Called from the error dialog: stops the timer, then opens the main menu.
     */
    public void weiterleitung(){
        timer.cancel();
        Intent intent= new Intent(Duellmodus.this,Hauptmenue.class);
        startActivity(intent);

    }
    /**
     * Called for a FERTIG reply; it does the same as weiterleitung, cancelling the timer before
     * opening the main menu.
     */
    public void back(){
        timer.cancel();
        Intent intent= new Intent(Duellmodus.this,Hauptmenue.class);
        startActivity(intent);
    }
}

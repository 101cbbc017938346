/*
 * Runs a small Android fortune game. onCreate shows the intro layout and calls flashScreen, which
 * plays the first track and starts AtTheStart; five seconds later that timer swaps in the main
 * layout with a level button, web view, music and a bubble burst. Touches draw drifting colored
 * squares, and once enough accumulate EraseAll wipes the screen. The goto methods pick a category
 * and open the choose layout, where PerfFamous rolls a random result, updates the positive and
 * negative tallies, and may switch the music, after which back rebuilds the main screen and
 * replays the XP rings. The single media player is shared by every method, so each one that starts
 * a new track releases the old player first. The tallies, XP, level and ring state live in fields,
 * which lets them survive each setContentView that discards the views.
 */
package com.example.account.lucky;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Most view fields are rebound with findViewById after each setContentView, because a layout swap
 * discards the views they held. Game state such as tallies, XP, level, hue and the media player is
 * kept in plain fields instead.
 */
public class MainActivity extends Activity {
    TextView txtFourteen,txtFourDesc;
    Button famous,back,animals,jobs;
    RelativeLayout background;
    TextView txt1,txt2,txtDesc,txtfamous,txtpositive,txtnegative;
    ImageView imgFourteen,bubble;
    ImageView iv;
    ImageView bonus;
    LinearLayout backk,backr;
    private Context context;
    /**
     * Category key set by gotoFamous, gotoJobs or gotoAnimals and read on every PerfFamous tick to
     * choose which table to roll from. Until one of those runs it is null, and no table matches.
     */
    String what;
    /**
     * Index rolled on the latest PerfFamous tick. It is kept after the roll so onFinish can
     * compare it with repeat.
     */
    int n;
    /**
     * Running tallies of good and bad results. They outlive layout swaps and are copied back into
     * the positive and negative labels by back and EraseAll.
     */
    int positive=0;
    int negative=0;
    WebView webview;
    /**
     * Cleared at the start of each PerfFamous tick and set only by the jobs table, so after a roll
     * they hold the lean of the final tick alone.
     */
    boolean positiveLean = false;
    boolean negativeLean =false;
    Random rn = new Random();
    int up=0;
    TextView good;
    int rapidmove = 1;
    TextView bad;
    /**
     * The one player shared by the whole activity. flashScreen creates it first, and runmusic and
     * runsong replace it, so every method that calls stop or release depends on flashScreen having
     * run.
     */
    MediaPlayer media ;
    /**
     * Counts PerfFamous ticks across all rolls.
     */
    int counter;
    /**
     * Intro hold whose ticks do nothing. After 5 s it swaps in the main layout, rebuilds the level
     * button, starts music and the web page, and runs a 1 s bubble burst. onPause, onRestart and
     * onDestroy cancel it so the swap cannot happen while the activity is away. onResume starts it
     * again while the intro still shows.
     */
    CountDownTimer AtTheStart = new CountDownTimer(5000,2500) {


        @Override
        public void onTick(long millis) {



        }

        @Override
        public void onFinish() {
            // The intro views are discarded here, so every view reference is rebuilt next against
            // activity_main.
            setContentView(R.layout.activity_main);

            makeHomeBub();
            // Releases the intro track that flashScreen started before runmusic(2) replaces the
            // reference with a new player.
            media.release();
            runmusic(2);
            // runmusic(2) already sets this same volume, so the track keeps playing at 0.2 on both
            // channels.
            media.setVolume(0.2f, 0.2f);
            loadWeb();


            // 1000 ms at a 25 ms interval gives roughly 40 ticks. Each one spawns a bubble and
            // moves hue one step, so the burst moves the hue by about 40.
            CountDownTimer tr = new CountDownTimer(1000,25) {

                @Override
                public void onTick(long mili) {


                    makeBubble();
                    // hue sweeps from 0 up to 360 and back down, staying inside the HSV hue
                    // range. reverse flips at each end.
                    if(reverse==false){hue++;
                        if(hue==360){reverse=true;}}

                    else{hue--;
                        if(hue==0){reverse=false;}}


                }

                @Override
                public void onFinish() {

                }

            };tr.start();



        }

    };

    /**
     * Returns true after loading the URL in the same view, so tapped links stay inside this
     * WebView and are not passed to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;

        }}

    /**
     * Set to true by PerfFamous once the backdrop alpha k reaches 254.
     */
    boolean pumpdown = false;
    /**
     * n from the previous finished roll. It starts at 0, so the very first roll also earns a bonus
     * if it ends on index 0.
     */
    int repeat = 0;

    /**
     * Supplies the random drift distances for the squares drawn in onTouchEvent.
     */
    Random rndss = new Random();

    /**
     * Past 300 spawns, this plays a growing, fading bubble over the level button. 500 ms later it
     * replaces the whole layout, which drops every spawned view, rebuilds the button, reloads the
     * web page and restores the counters from the fields. It advances the hue on every call,
     * whatever the count.
     */
    public void EraseAll(){
        RelativeLayout rl = findViewById(R.id.background);

        // Any exception in the wipe, for example a missing background view, is turned into a short
        // toast, and the hue step below still runs.
        try{


            // countCubes goes up once per touch move and once per circlesAround bubble. countCubes
            // is reset only when the 500 ms timer ends, so until then every further call passes
            // this test again and starts another bubble and another timer.
            if(countCubes>300){

                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;

                ImageView iv = new ImageView(this);
                iv.setImageResource(R.drawable.bubble);
                RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(300, 300);
                // For a 1080 px wide screen the left margin is 360, so the 300 px bubble spans 360
                // to 660 and sits in the same place as the level button that makeHomeBub adds.
                b.leftMargin=width/2-180;
                b.topMargin = height/2-250;
                rl.addView(iv, b);
                // At a scale of 15.2 the 300 px bubble reaches about 4560 px, which is large
                // enough to cover the screen while it fades out.
                PropertyValuesHolder hXyss = PropertyValuesHolder.ofFloat(View.SCALE_X, 15.2f);
                PropertyValuesHolder hYyss = PropertyValuesHolder.ofFloat(View.SCALE_Y, 15.2f);
                ObjectAnimator dc = ObjectAnimator.ofPropertyValuesHolder(iv, hXyss, hYyss);

                dc.start();
                dc.setDuration(1000);
                ObjectAnimator e= ObjectAnimator.ofFloat(iv,View.ALPHA,1,0);
                e.setDuration(1000);
                e.start();
                // The 500 ms delay lets the bubble grow and half fade before the layout is
                // replaced.
                CountDownTimer plus = new CountDownTimer(500,100) {
                    @Override
                    public void onTick(long mili) {

                    }

                    @Override
                    public void onFinish() {
                        // Resetting the count means another 300 or more moves or bubbles are
                        // needed before the next wipe.
                        countCubes=0;
                        setContentView(R.layout.activity_main);
                        makeHomeBub();
                        loadWeb();
                        // The new layout has fresh text views, so they are looked up again and
                        // filled from the positive and negative fields.
                        txtpositive = findViewById(R.id.positive); txtpositive.setText(String.valueOf(positive));
                        txtnegative = findViewById(R.id.negative); txtnegative.setText(String.valueOf(negative));

                    }
                };plus.start();}}catch (Exception e){myMsg("fourteen ;)");

        }if(reverse==false){hue++;
            if(hue==360){reverse=true;}}

        else{hue--;
            if(hue==0){reverse=false;}}




    }

    /**
     * Current hue in degrees, from 0 to 360, used for the touch squares. It is stepped by EraseAll
     * and by the intro burst.
     */
    int hue = 0;
    /**
     * Counts the squares added in onTouchEvent. It is never reset.
     */
    int countC=0;
    /**
     * Wipe trigger: EraseAll acts only once this passes 300. circlesAround sets it to 301 to force
     * a wipe.
     */
    int countCubes = 0;
    /**
     * Direction of the hue sweep: false counts up, true counts down.
     */
    boolean reverse = false;
    /**
     * Adds the level button to whatever background layout is current, so activity_main must
     * already be set. Each click runs circlesAround and then refreshes the button and XP labels
     * from the fields it may have changed.
     */
    public void makeHomeBub(){
        final Button levelButton = new Button(this);

        RelativeLayout rl = findViewById(R.id.background);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        levelButton.setBackgroundResource(R.drawable.level);
        // The label shows the level field at the moment the button is built, and it is refreshed
        // again on every click.
        levelButton.setText(String.valueOf(level)+" Level ");
        levelButton.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(300, 300);
        b.leftMargin=width/2-180;
        b.topMargin = height/2-250;
        rl.addView(levelButton, b);

        // The XP label lives in the layout, not in the button, so it is captured here for the
        // click handler to update.
        final TextView xpbtn = findViewById(R.id.xpID);
        xpbtn.setText("XP "+String.valueOf(nextXP));
        levelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // circlesAround can spend XP and raise the level, so the labels are rewritten only
                // after it returns.
                circlesAround();
                xpbtn.setText("XP "+String.valueOf(nextXP));
                levelButton.setText(String.valueOf(level)+" Level ");



                PropertyValuesHolder hXyss = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f);
                PropertyValuesHolder hYyss = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f);
                ObjectAnimator aimator = ObjectAnimator.ofPropertyValuesHolder(levelButton, hXyss, hYyss);

                // One repeat in REVERSE mode makes the button grow to 1.1 times its size and
                // shrink back, a single 1 s pulse.
                aimator.setRepeatCount(1);
                aimator.setRepeatMode(ValueAnimator.REVERSE);
                aimator.start();
                aimator.setDuration(500);

            }
        });}

    /**
     * Uses the application context so the toast does not depend on the current layout.
     */
    public void myMsg(String msg)
    {

        Context context = getApplicationContext();
        CharSequence text = msg;
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();

    }

    /**
     * Only rebinds backr to the backdrop of the current layout.
     */
    public void rainbow(){backr = findViewById(R.id.backr);}

    /**
     * Maps four keys to song resources. An unknown key plays nothing and leaves media pointing at
     * whatever player it held before, so callers release the old player first.
     */
    public void runsong(String choice){

        switch(choice){



            case "timber":media=MediaPlayer.create(this, R.mipmap.stimber);
                media.start(); break;

            case "summit":media=MediaPlayer.create(this, R.mipmap.stou);
                media.start(); break;

            case "sanimals":media=MediaPlayer.create(this, R.mipmap.sanimals);
                media.start(); break;

            case "maliciga":media=MediaPlayer.create(this, R.mipmap.sciga);
                media.start(); break;

        }


    }

    /**
     * INVISIBLE hides the web view but keeps its space in the layout, so toggling it does not
     * shift the other views.
     */
    public void startWeb(View v){ webview = findViewById(R.id.webView);
        if(webview.getVisibility()== View.VISIBLE){
            webview.setVisibility(View.INVISIBLE);}else{
            webview.setVisibility(View.VISIBLE);}}
    /**
     * A repeat index of -1 plays the pattern once. The pattern alternates wait and vibrate
     * durations, starting with a wait.
     */
    public void vibrate(long[] time){Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(time, -1);}
    /**
     * Pulses the bonus image to twice its size and back, vibrates, and over 2 s grows its layout
     * size by about 20 px at one pixel every 100 ms, then hides it and vibrates again.
     */
    public void PerformBonus(){bonus = findViewById(R.id.imageView2);
        PropertyValuesHolder hX = PropertyValuesHolder.ofFloat(View.SCALE_X, 2.0f);
        PropertyValuesHolder hY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2.0f);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(bonus, hX, hY);

        animator1.setRepeatCount(1);
        animator1.setRepeatMode(ValueAnimator.REVERSE);
        animator1.start();
        // 0 ms wait, 100 ms buzz, 100 ms wait, 200 ms buzz. The same array is used again in
        // onFinish.
        long[] pattern = {0, 100, 100, 200};
        vibrate(pattern);
        CountDownTimer tr = new CountDownTimer(2000,100) {


            @Override
            public void onTick(long mili) {


                // Each tick edits the layout params in place, so across the roughly 20 ticks the
                // width and height each gain about 20.
                bonus.getLayoutParams().width++;
                bonus.getLayoutParams().height++;
            }

            @Override
            public void onFinish() {
                bonus.setVisibility(View.INVISIBLE);
                vibrate(pattern);
            }

        };tr.start();
    }


    /**
     * Intro sequence on the fourteen layout, so that layout must be set first. It creates the
     * first media player that every other method relies on, fades in the backdrop, animates the
     * logo and text, and finally starts AtTheStart.
     */
    public void flashScreen(){media=MediaPlayer.create(this, R.mipmap.welcomespace); media.start();

        txtFourteen = findViewById(R.id.txtfourteen); imgFourteen = findViewById(R.id.imgfourteen);
        txtFourDesc = findViewById(R.id.textView2);
        backk =  findViewById(R.id.backk);
        // A 4 s fade from 0 to 1. startCONTENT acts only once this fade reaches full alpha.
        ObjectAnimator  a = ObjectAnimator.ofFloat(backk,View.ALPHA,0,1);
        a.setDuration(4000);
        a.getInterpolator();
        a.start();

        PropertyValuesHolder hXys = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f);
        PropertyValuesHolder hYys = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f);
        ObjectAnimator aimators = ObjectAnimator.ofPropertyValuesHolder(imgFourteen, hXys, hYys);

        aimators.setRepeatMode(ValueAnimator.REVERSE);
        aimators.start();
        aimators.setDuration(1000);
        // With 4 repeats in REVERSE mode the 1 s pulse runs five times, about 5 s in all.
        aimators.setRepeatCount(4);
        ObjectAnimator r = ObjectAnimator.ofFloat(imgFourteen,View.ROTATION,-30,0);
        r.start();
        r.setDuration(4000);
        // A 1 ms interval makes it tick as often as the main thread delivers messages, so the
        // speed of the fade depends on the device, not on the timer length.
        CountDownTimer tr = new CountDownTimer(4000,1) {
            // visib is the text alpha and s is the logo alpha. Both are fields of the timer, so
            // they keep their values between ticks.
            int visib = 0;
            int counter  = 0;
            float s = 0;
            boolean chance = false;
            @Override
            public void onTick(long mili) {
                counter++;
                // s gains 0.005 per tick, so it passes 0.5 after about 100 ticks. From then on
                // visib gains 2 per tick, so the text fades in only after the logo is half
                // visible.
                if(s>0.5f){
                    visib +=2;}
                if(s==1){cancel();}

                s+=0.005f;

                // The text alpha is capped below 250, so after about 125 more ticks the text stops
                // changing.
                if(visib<250){txtFourteen.setTextColor(Color.argb(visib,255,255,255)); txtFourDesc.setTextColor(Color.argb(visib,255,255,255));}
                // View.setAlpha exists only from API 11, so older devices skip the logo fade.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    imgFourteen.setAlpha(s);

                }



            }

            @Override
            public void onFinish() {
                // 0 ms wait, 0 ms buzz, 100 ms wait, 100 ms buzz, played once.
                long[] patterns = {0, 0, 100, 100};
                Vibrator v = (Vibrator) getSystemService (Context.VIBRATOR_SERVICE);
                v.vibrate(patterns, -1);
            }

        };tr.start();




        // The 5 s countdown to the main screen starts here, at the same time as the intro
        // animations.
        AtTheStart.start();
    }
    /**
     * Binds the web view from the current layout, so it must be called after a layout that has
     * one. MyBrowser keeps links in place, and JavaScript is turned on before the start page
     * loads.
     */
    public void loadWeb(){
        webview = findViewById(R.id.webView);
        webview.setWebViewClient(new MyBrowser());
        String url = "http://app-host.example/";
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }





    /**
     * Choices 1 to 7 each create and start a new player in media. Any other value plays nothing
     * and leaves media as it was. Callers release the old player first.
     */
    public void runmusic(int choice){
        if(choice==1){media=MediaPlayer.create(this, R.mipmap.welcomespace);
            media.start();
        }
        // Track 2 plays at 0.2 on both channels, and track 4 below at 0.15.
        if(choice==2){media=MediaPlayer.create(this, R.mipmap.intro);media.start();
            media.setVolume(0.2f, 0.2f);
        }
        if(choice==3){media=MediaPlayer.create(this, R.mipmap.welcome);media.start();
        }
        if(choice==4){media=MediaPlayer.create(this, R.mipmap.worksong);media.start();
            media.setVolume(.15f, .15f);
        }if(choice==5){media=MediaPlayer.create(this, R.mipmap.click);media.start();
        }if(choice==6){media=MediaPlayer.create(this, R.mipmap.psy);media.start();

        }if(choice==7){media=MediaPlayer.create(this, R.mipmap.dubs);media.start();

        }
    }



    public int lick = 0;
    /**
     * The intro layout is set before flashScreen because flashScreen looks up its views and
     * creates the player every later stop or release uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourteen);


        flashScreen();

    }

    /**
     * Rolls a result for the current category. The 2.5 s timer ticks every 10 ms, about 250 times,
     * and each tick picks a fresh random entry, so the result is whatever the last tick chose.
     * Both buttons stay disabled until the roll ends.
     */
    public void PerfFamous(View v)
    {

        backr = findViewById(R.id.backr);
        back=findViewById(R.id.backBTN);
        // Each roll adds 10 XP, which circlesAround later spends at 30 per ring.
        nextXP+=10;
        TextView msg = findViewById(R.id.idofMessage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            // The message slides down 150 px and back while the back button slides up 150 px and
            // back, each move taking 1.8 s.
            ObjectAnimator r = ObjectAnimator.ofFloat(msg,View.TRANSLATION_Y, 150);
            r.setRepeatCount(1);
            r.setRepeatMode(ValueAnimator.REVERSE);
            r.start();
            r.setDuration(1800);

            ObjectAnimator r1 = ObjectAnimator.ofFloat(back,View.TRANSLATION_Y, -150);
            r1.setRepeatCount(1);
            r1.setDuration(1800);
            r.setCurrentPlayTime(1);
            r1.setRepeatMode(ValueAnimator.REVERSE);
            r1.start();



        }

        bonus = findViewById(R.id.imageView2);
        bonus.setVisibility(View.INVISIBLE);
        // The old player must be released before runmusic, which overwrites media. Afterwards the
        // reference to the old player is gone.
        media.release();
        runmusic(4);
        txtfamous = findViewById(R.id.textFamousID);
        txtfamous.setTextColor(Color.BLACK);
        // Disabling the label and the back button keeps a second roll or an exit from starting
        // mid-roll. onFinish turns them back on.
        txtfamous.setClickable(false); back.setClickable(false); back.setTextColor(Color.GRAY);

        txtDesc = findViewById(R.id.txtDesc);
        txtDesc.setVisibility(View.INVISIBLE);
        txtDesc.setTextColor(Color.BLACK); rainbow();

        CountDownTimer tr = new CountDownTimer(2500,10) {
            Random rand = new Random();
            // rnd is seeded with 0, so every roll walks the same fixed rndS sequence. Which entry
            // is chosen therefore depends only on how many ticks the roll gets, while rand is
            // unseeded.
            Random rnd = new Random(0);
            CharSequence text = "Thinking...";
            Context context = getApplicationContext();
            int duration = Toast.LENGTH_SHORT;int opacity=0; float ss=0;
            int k = 0;
            @Override
            public void onTick(long mili) {
                // Per tick the label alpha rises by 1 and its size by 0.3 sp, so after about 250
                // ticks it reaches an alpha near 250 and a size near 75 sp.
                opacity++;
                ss+=0.3f;
                // The leans are cleared on every tick so only the final tick's entry can count.
                negativeLean=false;
                positiveLean=false;
                txtfamous.setTextColor(Color.argb(opacity,0,0,0));
                txtfamous.setTextSize(TypedValue.COMPLEX_UNIT_SP, ss);


                counter++;
                // k rises by 2 per tick from 0 and stops at 254 after 127 ticks, about 1.27 s,
                // fading the backdrop toward white. After that only the pumpdown flag is set.
                if (k==254){pumpdown= true;}else{k+=2;   backr.setBackgroundColor(Color.argb(k,255,255,255));}

                // n runs from 0 to 20. The famous table covers 1 to 20, jobs 0 to 15 and animals 1
                // to 15. Any other value leaves the label and text from the previous tick, or the
                // starting "Thinking..." text.
                n=rand.nextInt(21);
                // rndS runs from 0 to 3 and picks one of the four lines and its lean inside each
                // job.
                int rndS = rnd.nextInt(4);

                // The famous and animals entries set only a label and text. Only the jobs entries
                // set a lean, so only jobs rolls change the tallies through leans.
                if(what=="famous")
                {
                    switch(n){
                        case 1: txtfamous.setText("Britney Spears");text = "Ako si muško, jbg. "; break;
                        case 2: txtfamous.setText("PSY"); text = "{Gangnam Style}";break;
                        case 3: txtfamous.setText("Dačić"); text= "One D"; break;
                        case 4: txtfamous.setText("Beogradski sindikat");text = "SISTEM TE LAŽE";  break;
                        case 5: txtfamous.setText("Sandra Afrika"); text ="Afrika"; break;
                        case 6: txtfamous.setText("Pokemon"); text = "Squirtly"; break;
                        case 7: txtfamous.setText("Ceca Cura"); text = "Bez velikog tura....."; break;
                        case 8: txtfamous.setText("J.Karleuša"); text = ":X";  break;
                        case 9: txtfamous.setText("DJUS"); text = "Keš Kolica"; break;
                        case 10: txtfamous.setText("Brena"); text = "Pali se sirena"; break;
                        case 11: txtfamous.setText("Coldplay"); text= "You make me feel, live again"; break;
                        case 12: txtfamous.setText("50 cent");  text="50 cent";break;
                        case 13: txtfamous.setText("Shakira"); text="Shakira"; break;
                        case 14: txtfamous.setText("Pitbull"); text ="Timber"; break;
                        case 15: txtfamous.setText("Skrillex"); text = "Summit"; break;
                        case 16: txtfamous.setText("Medo Brundo"); text = "[{MeDoBrUnDo}]"; break;
                        case 17: txtfamous.setText("M.Garrix"); text = "Animals"; break;
                        case 18: txtfamous.setText("Šaban"); text= "Pevaš ko šaban"; break;
                        case 19: txtfamous.setText("Keba"); text = "Keba bez leba"; break;
                        case 20: txtfamous.setText("Mali Ciga"); text= "Najaci"; break;

                    }
                }if(what=="jobs")
                {
                    switch(n){
                        case 0: txtfamous.setText("Programer");
                            switch(rndS)
                            {
                                case 0: text = "Ima i boljih.";  negativeLean=true;break;
                                case 1: text = "Veoma dobar!."; positiveLean=true;break;
                                case 2: text = "Mozda, ipak ne.";  negativeLean=true;break;
                                case 3: text = "Vrhunski!"; positiveLean=true;break;
                            }
                            break;
                        case 1: txtfamous.setText("Vojnik");
                            switch(rndS)
                            {
                                case 0: text = "Vojnik, a u dusi, ribar.";  negativeLean=true;break;
                                case 1: text = "Major te hvali! Kowalski ti se smeje."; positiveLean=true;break;
                                case 2: text = "Izdaces svog najboljeg druga.";  negativeLean=true;break;
                                case 3: text = "Pomocices svojoj domovini, i jednoj baki"; positiveLean=true;break;
                            }
                            break;
                        case 2: txtfamous.setText("Inzenjer");
                            switch(rndS)
                            {
                                case 0: text = "Izumećeš, dasku za WC.";  negativeLean=true;break;
                                case 1: text = "Ti ces napraviti MINECRAFT."; positiveLean=true;break;
                                case 2: text = "Dizajniraćeš raketu za MESEC!";  positiveLean=true;break;
                                case 3: text = "LUDI NAUCNIK!";  positiveLean=true;break;
                            }
                            break;
                        case 3: txtfamous.setText("Glumac");
                            switch(rndS)
                            {
                                case 0: text = "Glumićeš u poznatom filmu.";  positiveLean=true;break;
                                case 1: text = "Poljubićeš partnera u filmu!."; positiveLean=true;break;
                                case 2: text = "Čarli Čaprin!";  positiveLean=true;break;
                                case 3: text = "Glumićeš magarca u predstavi, ne treba da se trudiš!";  negativeLean=true;break;
                            }
                            break;
                        case 4: txtfamous.setText("Konj");
                            switch(rndS)
                            {
                                case 0: text = "Konj si, ali brz, konj!";  positiveLean=true;break;
                                case 1: text = "Veoma snažan konj!."; positiveLean=true;break;
                                case 2: text = "Svi te jašu.";  negativeLean=true;break;
                                case 3: text = "Nisi ti ni za šta!";  negativeLean=true;break;
                            }break;
                        case 5: txtfamous.setText("Bankar");
                            switch(rndS)
                            {
                                case 0: text = "Ćeka te veoma veliko bogatsvo!";  positiveLean=true;break;
                                case 1: text = "Bankar, bez para...";  positiveLean=true;break;
                                case 2: text = "Sve te, hoće sem para.";  negativeLean=true;break;
                                case 3: text = "Nisi ti za ovo, bate moj!";  negativeLean=true;break;
                            }break;
                        case 6: txtfamous.setText("Pevač");
                            switch(rndS)
                            {
                                case 0: text = "Bićeš zauvek poznat i cenjen.";  positiveLean=true;break;
                                case 1: text = "Pevaćeš breni na uvce.";  positiveLean=true;break;
                                case 2: text = "Svi te vole, sem, kebe.";  negativeLean=true;break;
                                case 3: text = "Pevaš ko Yasserstain :Q!";  negativeLean=true;break;
                            }break;


                        case 7: txtfamous.setText("Youtuber");
                            switch(rndS)
                            {
                                case 0: text = "Zaradićeš milione.";  positiveLean=true;break;
                                case 1: text = "Bićeš kao PewDiePie.";  negativeLean=true;break;
                                case 2: text = "'Toza' ti zamera..";  negativeLean=true;break;
                                case 3: text = "Snimaćeš minecraft. (0)Views!";  negativeLean=true;break;
                            }break;
                        case 8: txtfamous.setText("Milioner");
                            switch(rndS)
                            {
                                case 0: text = "Padaće ti pare sa neba.";  positiveLean=true;break;
                                case 1: text = "Najači si brate!";  positiveLean=true;break;
                                case 2: text = "Bojan hoće da te opljačka :O";  positiveLean=true;break;
                                case 3: text = "Milioner bez devojke :/";  positiveLean=true;break;
                            }break;
                        case 9: txtfamous.setText("Luzer");
                            switch(rndS)
                            {
                                case 0: text = "Luzer bio, luzer osto, 100%";  negativeLean=true;break;
                                case 1: text = "Popularan Luzer ;)";  positiveLean=true;break;
                                case 2: text = "Bojan hoće da te opljačka :O";  negativeLean=true;break;
                                case 3: text = "L OO ZER-u. Imaćeš devojku Vesnu.";  positiveLean=true;break;
                            }break;
                        case 10: txtfamous.setText("Policajac");
                            switch(rndS)
                            {
                                case 0: text = "Devojke te vole";  negativeLean=true;break;
                                case 1: text = "Policajac u stvari teški kriminalac";  negativeLean=true;break;
                                case 2: text = "Bojan hoće da te opljačka :O";  negativeLean=true;break;
                                case 3: text = "Niko te ne voli.";  negativeLean=true;break;
                            }break;
                        case 11: txtfamous.setText("CAR");
                            switch(rndS)
                            {
                                case 0: text = "Bićeš CAR!";  positiveLean=true;break;
                                case 1: text = "PONEKAD KRALJ!";  positiveLean=true;break;
                                case 2: text = "Ae bate moj, brzo ćeš ti da letiš";  negativeLean=true;break;
                                case 3: text = "Bravo, bate moj.";  negativeLean=true;break;
                            }break;
                        case 12: txtfamous.setText("Kuvar");
                            switch(rndS)
                            {
                                case 0: text = "Volećeš čorbu od hobotnice!";  positiveLean=true;break;
                                case 1: text = "Pravićeš jela za Kralja!"; positiveLean=true;break;
                                case 2: text = "Zoran veli da ti supa, kida!";  negativeLean=true;break;
                                case 3: text = "Goran, gleda sve da pojede";  negativeLean=true;break;
                            }break;
                        case 13: txtfamous.setText("DJUBRETAR");
                            switch(rndS)
                            {
                                case 0: text = "Mašeš ribi koja prolazi, sa kamiona";  positiveLean=true;break;
                                case 1: text = "Teodora te obožava!";  positiveLean=true;break;
                                case 2: text = "Pravi, dar, mar.";  positiveLean=true;break;
                                case 3: text = ":X";  negativeLean=true;break;


                            }break;
                        case 14: txtfamous.setText("Kraljica");
                            switch(rndS)
                            {
                                case 0: text = "Ako si muško, jbg.";  positiveLean=true;break;
                                case 1: text = "Spašavaš živote!"; positiveLean=true;break;
                                case 2: text = "Kraljica Vesna";  negativeLean=true;break;
                                case 3: text = "Najlepša!.";  negativeLean=true;break;
                            }break;
                        case 15: txtfamous.setText("Vlasnik Kompanije");
                            switch(rndS)
                            {
                                case 0: text = "CEO!";  positiveLean=true;break;
                                case 1: text = "Kupićeš jahtu, i sa jahtom Danicu!";  positiveLean=true;break;
                                case 2: text = "Pravićeš cool stvari!";  positiveLean=true;break;
                                case 3: text = "Svi te vole!";  positiveLean=true;break;
                            }break;




                    }
                }
                // Animal entries set no lean. Of these, only the KRALJ label changes a tally,
                // through the +14 in onFinish.
                if(what=="animals")
                {
                    switch (n)
                    { case 1: txtfamous.setText("ZEC!");text = "Zekonja si ti!."; break;
                        case 2: txtfamous.setText("OVCA");text = "Ovca bez sorca."; break;
                        case 3: txtfamous.setText("KOZA");text = "Ili si ti update-ovana ovca?."; break;
                        case 4: txtfamous.setText("MAGARE!");text = "Za to.....sam....siguran!"; break;
                        case 5: txtfamous.setText("KORNJACA!");text = "Spor si, brate!"; break;
                        case 6: txtfamous.setText("PAS!");text = "Domaca Obicna Dzukela, salim se."; break;
                        case 7: txtfamous.setText("PRASE!");text = "Prase, s tvoje terase."; break;
                        case 8: txtfamous.setText("LAV!");text = "Zapravo, Kravlji mrav!"; break;
                        case 9: txtfamous.setText("PEVAC");text = "Brzo ce tebe u supu."; break;
                        case 10: txtfamous.setText("KOKOSKA");text = "Desu ti jaja iz tvoga kraja."; break;
                        case 11: txtfamous.setText("PANDA");text = "Ja sam fenomentasticni PANDA-PO."; break;
                        case 12: txtfamous.setText("KRALJ");text = "TI SI KRALJ!"; break;
                        case 13: txtfamous.setText("KONJ");text = "Kad mogu da te zajasem! Ihaaa.!"; break;
                        case 14: txtfamous.setText("SLON");text = "Kako ces uci u VC to je tvoj problem."; break;
                        case 15: txtfamous.setText("AJKULA");text = "DRAKULA, MAU MAU, BUBISARBA"; break;
                    }
                }




            }

            @Override
            public void onFinish() {

                // the same result twice in a row gives a bonus
                if (repeat == n)
                {
                    bonus =findViewById(R.id.imageView2);
                    bonus.setVisibility(View.VISIBLE);
                    PerformBonus(); if(positiveLean==true){positive++;}
                    if(negativeLean==true){negative++;}
                }

                // Stored before the next roll overwrites n.
                repeat =n;
                if(positiveLean==true){positive++;}
                if(negativeLean==true){negative++;}
                // context and duration are fields captured when the timer was built.
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                txtDesc.setVisibility(View.VISIBLE);
                txtDesc.setText(text);
                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(500);
                // The label becomes clickable again only after one more second, while the back
                // button is enabled at once.
                CountDownTimer ll = new CountDownTimer(1000,10) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        txtfamous.setClickable(true);
                    }
                }.start();
                back.setClickable(true);

                // Two labels add 14 to the positive tally on top of the lean. The others only
                // switch music and backdrop color. Each branch releases media first, for the same
                // reason as above.
                if(txtfamous.getText()=="KRALJ"){
                    positive+=14;
                    media.release();
                    runmusic(3);
                    backr.setBackgroundColor(Color.parseColor("#ffd700"));
                }
                if(txtfamous.getText()=="Mali Ciga"){
                    media.release();
                    runsong("maliciga");
                    backr.setBackgroundColor(Color.parseColor("#60affa"));

                }if(txtfamous.getText()=="Pitbull"){
                    media.release();
                    runsong("timber");
                    backr.setBackgroundColor(Color.parseColor("#60abcd"));
                }
                if(txtfamous.getText()=="M.Garrix"){
                    media.release();
                    runsong("sanimals");
                    backr.setBackgroundColor(Color.parseColor("#60abcd"));
                }
                if(txtfamous.getText()=="Skrillex"){
                    media.release();
                    runsong("summit");
                    backr.setBackgroundColor(Color.parseColor("#60abcd"));
                }
                if(txtfamous.getText()=="PSY"){
                    media.release();
                    runmusic(6);
                    backr.setBackgroundColor(Color.parseColor("#00CCCC"));
                }if(txtfamous.getText()=="Milioner"){
                    media.release();
                    runmusic(6);
                    positive+=14;
                    backr.setBackgroundColor(Color.parseColor("#ffd800"));
                }if(txtfamous.getText()=="DJUBRETAR"){
                    media.release();
                    runmusic(7);
                    backr.setBackgroundColor(Color.parseColor("#702b22"));
                    txtfamous.setTextColor(Color.WHITE);
                }



                // Restores the back button's text color, which was grayed at the start of the
                // roll.
                back.setTextColor(Color.WHITE);
            }
        };tr.start();
    }

    /**
     * A move step counts toward the wipe threshold and then falls through to also draw a square. A
     * release draws one square, and a press does nothing. Returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        RelativeLayout rl = findViewById(R.id.background);

        // The coordinates are relative to the activity's view and are truncated to whole pixels.
        int x = (int)me.getX();
        int y = (int)me.getY();



        switch (me.getAction()) {
            case MotionEvent.ACTION_MOVE:
                countCubes++;
                EraseAll();
                // falls through: a move also spawns a square

            case MotionEvent.ACTION_UP:
                try{
                    int rndInt = rndss.nextInt(1000);
                    // The color follows hue, so squares drawn over time cycle through the color
                    // wheel.
                    float hsv[] = {hue, 100, 100};

                    ImageView iv = new ImageView(this);
                    RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(25, 25);
                    // The 25 px square spans from x-50 to x-25, so it appears up and to the left
                    // of the finger. A touch at 300,400 draws it from 250,350 to 275,375.
                    b.leftMargin=x-50;
                    b.topMargin = y-50;
                    rl.addView(iv, b);
                    countC++;

                    iv.setBackgroundColor(Color.HSVToColor(hsv));

                    ObjectAnimator r = ObjectAnimator.ofFloat(iv,View.ROTATION,360);r.setDuration(500);
                    r.start();



                    // The square drifts left and up by separate random amounts from 0 to 999 px
                    // over 3 s, while it turns once in 500 ms.
                    ObjectAnimator ai = ObjectAnimator.ofFloat(iv,View.TRANSLATION_X,-(rndInt));
                    ai.setDuration(3000);
                    ai.start();

                    rndInt = rndss.nextInt(1000);
                    ObjectAnimator o = ObjectAnimator.ofFloat(iv,View.TRANSLATION_Y,-rndInt);
                    o.setDuration(3000);
                    o.start();

                    // With one repeat in REVERSE mode the alpha goes from 0 to 1 and back to 0
                    // over 2 s. The view stays in the layout until the next setContentView.
                    ObjectAnimator endAnimator = ObjectAnimator.ofFloat(iv,View.ALPHA,0,1);
                    endAnimator.setRepeatCount(1); endAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    endAnimator.setDuration(1000);
                    endAnimator.start();
                }

                catch (Exception wr)
                {
                }



                break;
        }


        return false;

    }



    /**
     * A 2 s smiley roll that ticks every 10 ms and shows a random face. At the end it adds one to
     * the positive or negative label by parsing its current text, so those labels must hold
     * integers. It writes only the labels and not the fields, so back and EraseAll later overwrite
     * these counts.
     */
    public void BasicToast(View view)
    {background = findViewById(R.id.background);
        txt1 = findViewById(R.id.txt1);
        txt2 = findViewById(R.id.textFamousID);
        Random rand = new Random();  txtpositive = findViewById(R.id.positive);
        txtnegative = findViewById(R.id.negative);

        CountDownTimer tr = new CountDownTimer(2000,10) {
            int temp;
            boolean positiveSymbol = false;
            CharSequence text = "Thinking...";
            Context context = getApplicationContext();
            int duration = Toast.LENGTH_SHORT;



            @Override
            public void onTick(long millis) {

                // millis/200 gives 10 at the start of the 2 s run and falls toward 0 as it ends.
                txt1.setText("Još: " + millis/200 + " sekundi");
                // n is 0 to 10. On 0 no case matches, and the previous face and flag stay.
                int n=rand.nextInt(11);
                switch(n){
                    case 1: txt2.setText(":)");positiveSymbol = true;break;
                    case 2: txt2.setText(":(");; positiveSymbol = false;break;
                    case 3: txt2.setText(":D");; positiveSymbol = true;break;
                    case 4: txt2.setText("-.-");; positiveSymbol = false;break;
                    case 5: txt2.setText("(:");; positiveSymbol = true;break;
                    case 6: txt2.setText("^.^");; positiveSymbol = true;break;
                    case 7: txt2.setText("<°.0>");; positiveSymbol = false;break;
                    case 8: txt2.setText("O:x");; positiveSymbol = false;break;
                    case 9: txt2.setText("-X-");; positiveSymbol = false;break;
                    case 10: txt2.setText("{°˘°}");; positiveSymbol = true;break;


                }}

            @Override
            public void onFinish() {

                Toast toast = Toast.makeText(context, "fourteen@", duration);
                toast.show();
                ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                txt1.setText("Kraj, Koji si smajli?");
                // positiveSymbol holds the flag of the last face that was actually shown, because
                // ticks that roll 0 leave it unchanged.
                if(positiveSymbol){
                    temp = Integer.parseInt(txtpositive.getText().toString());
                    txtpositive.setText(String.valueOf(temp+1));
                    ;}else{
                    temp = Integer.parseInt(txtnegative.getText().toString());
                    txtnegative.setText(String.valueOf(temp+1));}

            } };tr.start();}

    /**
     * Ring state: ringScale, ringSize and ringShift give the next ring's pulse, size and margin
     * shift, steps counts the rings drawn this level, nextXP is the spendable XP, and level is
     * capped at 14 by circlesAround.
     */
    public float ringScale = 3.0f;     public int ringSize = 50;public int ringShift=0;public int nextXP =140;public int currentXP=20;     public int steps=0; public int level=1;
    /**
     * Draws one ring from the current ring state and then advances that state. It draws the same
     * way as circlesAround, but spends no XP and does not count steps. back uses it to replay the
     * rings already earned.
     */
    public void runAnimation(){
        RelativeLayout rl = findViewById(R.id.background);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        iv = new ImageView(this);
        iv.setImageResource(R.drawable.xp);
        RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(ringSize, ringSize);
        // The ring grows by 30 px and its margin shifts by 15 px per ring, so its centre stays
        // fixed. Ring 0 centres at width/2-57+25, which is width/2-32, and ring 1 at
        // width/2-57-15+40, also width/2-32.
        b.leftMargin=width/2-57-ringShift;
        b.topMargin = height/2-125-ringShift;
        rl.addView(iv, b);
        PropertyValuesHolder hXyf = PropertyValuesHolder.ofFloat(View.SCALE_X, ringScale);
        PropertyValuesHolder hYyf = PropertyValuesHolder.ofFloat(View.SCALE_Y, ringScale);
        ObjectAnimator air = ObjectAnimator.ofPropertyValuesHolder(iv, hXyf, hYyf);
        air.setRepeatMode(ValueAnimator.REVERSE);
        air.start();
        air.setStartDelay(800);
        air.setDuration(1000);
        air.setRepeatCount(1);
        air.setRepeatMode(ValueAnimator.REVERSE);
        // The fade repeats forever in REVERSE mode between alpha 0 and 0.8, after an 800 ms delay.
        ObjectAnimator c= ObjectAnimator.ofFloat(iv,View.ALPHA,0,0.8f);
        c.setDuration(2000);
        c.start();
        c.setRepeatCount(ValueAnimator.INFINITE);
        c.setRepeatMode(ValueAnimator.REVERSE);
        c.setStartDelay(800);
        // After seven rings the state stands at a scale of 4.4, a size of 260 px and a shift of
        // 105 px.
        ringScale+=0.2f;
        ringSize+=30;
        ringShift+=15;

    }
    /**
     * Rebuilds the main screen and replays one ring per step at 300 ms intervals. Ring state is
     * reset first so the replay starts from the smallest ring. The first tick comes at once and
     * onFinish draws the last ring, so the timer runs one interval less than the steps. With steps
     * at 0 it has no length, and the onFinish guard skips drawing.
     */
    public void back(View v)
    {
        setContentView(R.layout.activity_main);
        ringScale = 3;     ringSize = 50;ringShift=0;
        // With steps at 3 the timer runs 600 ms. Ticks at 0 and 300 ms draw two rings and onFinish
        // draws the third, giving three rings in all.
        CountDownTimer dcd = new CountDownTimer((steps-1)*300,300) {
            @Override
            public void onTick(long l) {
                runAnimation();
            }

            @Override
            public void onFinish() {
                if(steps!=0){runAnimation();}
            }
        }; dcd.start();

        // Called after setContentView because the button and web view attach to the new layout.
        makeHomeBub();
        loadWeb();
        txtpositive = findViewById(R.id.positive);
        txtnegative = findViewById(R.id.negative);

        // Released before runmusic(2) replaces the reference.
        media.release();


        // The fresh labels are filled from the fields, which discards any counts BasicToast wrote
        // only into the labels.
        txtpositive.setText(String.valueOf(positive));
        txtnegative.setText(String.valueOf(negative));
        runmusic(2);


    }

    /**
     * Sets the category for PerfFamous, stops the music, plays a grow and fade animation on the
     * button, and opens the choose layout after 1 s. The player is only stopped here, and
     * PerfFamous later releases it before starting a new track.
     */
    public void gotoFamous(View view)
    {
        what = "famous";
        media.stop();
        famous = findViewById(R.id.famousID);
        ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        // Property animations need API 11. On older devices the layout simply switches after 1 s
        // with no animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator al= ObjectAnimator.ofFloat(famous,View.ALPHA,1,0);
            al.setDuration(1000);
            al.start();

            PropertyValuesHolder hXys = PropertyValuesHolder.ofFloat(View.SCALE_X, 2.0f);
            PropertyValuesHolder hYys = PropertyValuesHolder.ofFloat(View.SCALE_Y, 2.0f);
            ObjectAnimator dc = ObjectAnimator.ofPropertyValuesHolder(famous, hXys, hYys);

            dc.start();
            dc.setDuration(2000);}
        CountDownTimer tr = new CountDownTimer(1000,10) {


            @Override
            public void onTick(long mili) {

            }

            @Override
            public void onFinish() {
                setContentView(R.layout.choose);
            }
        };tr.start();
    }

    /**
     * Same flow as gotoFamous for the jobs table, with a single 1.2x pulse instead of a fade.
     */
    public void gotoJobs(View view)
    {what = "jobs";

        media.stop();
        jobs = findViewById(R.id.jobsID);

        ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            PropertyValuesHolder hXys = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f);
            PropertyValuesHolder hYys = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f);
            ObjectAnimator dc = ObjectAnimator.ofPropertyValuesHolder(jobs, hXys, hYys);

            dc.setRepeatMode(ValueAnimator.REVERSE);
            dc.start();
            dc.setDuration(500);
            dc.setRepeatCount(1);}
        CountDownTimer tr = new CountDownTimer(1000,10) {
            @Override
            public void onTick(long mili) {}
            @Override
            public void onFinish() {
                setContentView(R.layout.choose);
            }
        };tr.start();}
    /**
     * Same flow for the animals table. The button darkens, rises 200 px and fades out before the
     * choose layout appears.
     */
    public void gotoAnimals(View view)
    {media.stop();
        what = "animals";
        animals = findViewById(R.id.animID);
        animals.setBackgroundColor(Color.argb(100,0,0,0));
        ((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(50);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ObjectAnimator ao= ObjectAnimator.ofFloat(animals,View.TRANSLATION_Y, -200);
            ao.setDuration(2000);
            ao.start();
            ObjectAnimator alo= ObjectAnimator.ofFloat(animals,View.ALPHA,1,0);
            alo.setDuration(1000);
            alo.start();}
        CountDownTimer tr = new CountDownTimer(1000,10) {


            @Override
            public void onTick(long mili) {

            }

            @Override
            public void onFinish() {
                setContentView(R.layout.choose);
            }
        };tr.start();}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The settings item is consumed and does nothing else. Other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Stops the music and cancels the intro timer so the layout cannot switch while the activity
     * is in the background. Nothing in onResume restarts the music.
     */
    @Override
    public void onPause(){super.onPause();
        media.stop(); AtTheStart.cancel();
    }
    @Override
    public void onDestroy(){super.onDestroy();
        media.release(); AtTheStart.cancel();
    }
    @Override
    public void onRestart(){super.onRestart();
        media.stop(); AtTheStart.cancel();
    }
    /**
     * backk exists only in the intro layout, so the 5 s countdown starts again only while the
     * intro is still on screen. On first launch this also runs just after onCreate.
     */
    @Override
    public void onResume(){super.onResume(); if(findViewById(R.id.backk)!=null){AtTheStart.start();} }


    /**
     * Runs only after the intro backdrop has fully faded in. It drops two wide images down the
     * screen, fades the intro out, and after 1 s shows the main layout with the level button.
     * AtTheStart is not cancelled here, so its onFinish still runs later and sets up the layout,
     * music and web page again.
     */
    public void startCONTENT(View view)
    {if(backk.getAlpha()==1){backk = findViewById(R.id.backk);
        ImageView SAI = new ImageView(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        SAI.setAlpha(0.5f);
        LinearLayout rl = findViewById(R.id.backk);
        SAI.setImageResource(R.drawable.clean);
        // Each image is 100 px wider than the screen and offset by -50 px so it overhangs both
        // edges. It starts far above the screen and moves from -200 to 1300 px.
        LinearLayout.LayoutParams b = new LinearLayout.LayoutParams(width+100, height/2);
        b.leftMargin=-50;
        b.topMargin = -1500;
        rl.addView(SAI, b);
        ObjectAnimator r = ObjectAnimator.ofFloat(SAI,View.TRANSLATION_Y,-200,1300);

        r.start();
        r.setRepeatMode(ValueAnimator.RESTART);
        r.setDuration(500);
        SAI = new ImageView(this);
        SAI.setImageResource(R.drawable.clean);
        b = new LinearLayout.LayoutParams(width+100, height/2);
        b.leftMargin=-50;
        b.topMargin = -1500;
        rl.addView(SAI, b);
        ObjectAnimator o = ObjectAnimator.ofFloat(SAI,View.TRANSLATION_Y,-200,1300);

        o.start();
        o.setRepeatMode(ValueAnimator.RESTART);
        o.setDuration(800); o.setStartDelay(100);

        ObjectAnimator as= ObjectAnimator.ofFloat(backk,View.ALPHA,1,0);
        as.setDuration(800);
        as.start();
        CountDownTimer tr = new CountDownTimer(1000,500) {


            @Override
            public void onTick(long mili) {

            }

            @Override
            public void onFinish() {
                setContentView(R.layout.activity_main);
                makeHomeBub();
            }
        }; tr.start();}
    }


    /**
     * Spawns a white 25 px square at a random point that rises 200 px, grows eightfold and fades
     * out over 1 s. The faded view stays in the layout until a setContentView replaces it.
     */
    public void makeBubble(){
        iv = new ImageView(this);
        Random rnd = new Random();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;



        RelativeLayout rl = findViewById(R.id.background);

        // Random.nextInt needs a positive bound, so this relies on a display with nonzero size.
        int x = rnd.nextInt(width);
        int y = rnd.nextInt(height);

        try{

            RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(25, 25);
            b.leftMargin=x-50;
            b.topMargin = y-50;
            rl.addView(iv, b);

            iv.setBackgroundColor(Color.argb(255, 255, 255, 255));


            ObjectAnimator o = ObjectAnimator.ofFloat(iv,View.TRANSLATION_Y,-200);
            o.setDuration(1000);
            o.start();

            PropertyValuesHolder hXyss = PropertyValuesHolder.ofFloat(View.SCALE_X, 8f);
            PropertyValuesHolder hYyss = PropertyValuesHolder.ofFloat(View.SCALE_Y, 8f);
            ObjectAnimator dc = ObjectAnimator.ofPropertyValuesHolder(iv, hXyss, hYyss);

            dc.start();
            dc.setDuration(1000);


            ObjectAnimator endAnimator = ObjectAnimator.ofFloat(iv,View.ALPHA,1,0);
            endAnimator.setDuration(1000);
            endAnimator.start();}
        catch (Exception wr){}}


    /**
     * Handler for the level button. On steps 0 to 6 it draws a ring and takes 30 XP if more than
     * 30 remain. On step 7 it resets the rings, forces a wipe and raises the level. Every click
     * then plays two centre flashes and 14 rising bubbles.
     */
    public void circlesAround(){RelativeLayout rl = findViewById(R.id.background);



        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

       // the seventh step resets the rings and raises the level, up to 14
       if(steps==7){
        ringScale = 3;     ringSize = 50;ringShift=0;
           // EraseAll runs while countCubes still holds its old value, and then the count is set
           // to 301. The first bubble in the loop below calls EraseAll again, passes the over-300
           // test and wipes the screen.
           EraseAll(); countCubes=301;
        steps = 0;
           if(level==14){myMsg("Congratulations!!");}else{level++;}} else{
           // The test is strictly more than 30. Starting from 140, rings are drawn at 140, 110, 80
           // and 50, which leaves 20, and no more rings appear until rolls add XP.
           if(nextXP>30){
        steps++;
        nextXP=nextXP-30;
        iv = new ImageView(this);
        iv.setImageResource(R.drawable.xp);
        RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(ringSize, ringSize);
        b.leftMargin=width/2-57-ringShift;
        b.topMargin = height/2-125-ringShift;
        rl.addView(iv, b);
        PropertyValuesHolder hXyf = PropertyValuesHolder.ofFloat(View.SCALE_X, ringScale);
        PropertyValuesHolder hYyf = PropertyValuesHolder.ofFloat(View.SCALE_Y, ringScale);
        ObjectAnimator air = ObjectAnimator.ofPropertyValuesHolder(iv, hXyf, hYyf);
        air.setRepeatMode(ValueAnimator.REVERSE);
        air.start();
        air.setStartDelay(800);
        air.setDuration(1000);
        air.setRepeatCount(1);
        air.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator c= ObjectAnimator.ofFloat(iv,View.ALPHA,0,0.8f);
        c.setDuration(2000);
        c.start();
        // ValueAnimator.INFINITE makes the fade run without end. The ring keeps pulsing until the
        // next setContentView drops it.
        c.setRepeatCount(ValueAnimator.INFINITE);
        c.setRepeatMode(ValueAnimator.REVERSE);
        c.setStartDelay(800);
        ringScale+=0.2f;
        ringSize+=30;
        ringShift+=15;}
       }



        // The first flash is a 400 px image that grows fivefold and fades out after an 800 ms
        // delay.
        iv = new ImageView(this);
        iv.setImageResource(R.drawable.cnt2);


        RelativeLayout.LayoutParams b = new RelativeLayout.LayoutParams(400, 400);
        b.leftMargin=width/2-230;
        b.topMargin = height/2-300;
        rl.addView(iv, b);

        PropertyValuesHolder hXy = PropertyValuesHolder.ofFloat(View.SCALE_X, 5f);
        PropertyValuesHolder hYy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 5f);
        ObjectAnimator  an = ObjectAnimator.ofPropertyValuesHolder(iv, hXy, hYy);

        an.setRepeatMode(ValueAnimator.REVERSE);
        an.start();
        an.setStartDelay(800);
        an.setDuration(1000);

        ObjectAnimator a= ObjectAnimator.ofFloat(iv,View.ALPHA,1,0);
        a.setDuration(800);
        a.start();
        a.setStartDelay(800);


        iv = new ImageView(this);
        iv.setImageResource(R.drawable.cnt);


        b = new RelativeLayout.LayoutParams(400, 400);
        b.leftMargin=width/2-230;
        b.topMargin = height/2-300;
        rl.addView(iv, b);

        // The second flash starts transparent, and its own grow and fade begin only after a 1 s
        // delay.
        iv.setAlpha(0f);
        hXy = PropertyValuesHolder.ofFloat(View.SCALE_X, 5f);
        hYy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 5f);
        an = ObjectAnimator.ofPropertyValuesHolder(iv, hXy, hYy);

        an.setRepeatMode(ValueAnimator.REVERSE);
        an.start();
        an.setDuration(1000);
        an.setStartDelay(1000);

        a= ObjectAnimator.ofFloat(iv,View.ALPHA,1,0);
        a.setDuration(800);
        a.start();
        a.setStartDelay(1000);
        // Each of the 14 bubbles adds one to countCubes and calls EraseAll, so one click can push
        // the count past 300 and trigger a wipe.
        for(int i = 0; i<14;i++)
        {
            iv = new ImageView(this);
            Random rnd = new Random();

            int x = rnd.nextInt(size.x);
            int y = rnd.nextInt(size.y);
            try {
                countCubes++;
                EraseAll();
                iv.setImageResource(R.drawable.bubble);
                b = new RelativeLayout.LayoutParams(25, 25);
                b.leftMargin = x;
                b.topMargin = y;
                rl.addView(iv, b);


                ObjectAnimator o = ObjectAnimator.ofFloat(iv, View.TRANSLATION_Y, -600);
                o.setDuration(6000);
                o.start();

                PropertyValuesHolder hXY = PropertyValuesHolder.ofFloat(View.SCALE_X, 4f);
                PropertyValuesHolder hYY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 4f);
                ObjectAnimator dc = ObjectAnimator.ofPropertyValuesHolder(iv, hXY, hYY);
                dc.setRepeatCount(4);
                dc.setRepeatMode(ValueAnimator.REVERSE);
                dc.start();
                dc.setDuration(1000);


                // With 4 repeats in REVERSE mode the bubble pulses and blinks for 5 s while it
                // rises 600 px over 6 s.
                ObjectAnimator endAnimator = ObjectAnimator.ofFloat(iv, View.ALPHA, 0.6f, 0);
                endAnimator.setRepeatCount(4);
                endAnimator.setRepeatMode(ValueAnimator.REVERSE);
                endAnimator.setDuration(1000);
                endAnimator.start();
            } catch (Exception wr) {
            }

        }};

    /**
     * Fetches the URL passed as the first parameter on a background thread and returns the body
     * decoded as UTF-8. On an IOException it prints the stack trace and returns whatever
     * jsonAsString already held, "" on a first failure.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        String jsonAsString = "";HttpClient mHttpClient = null;int can = 0;
        @Override
        protected String doInBackground(String... params) {

            try {
                // can is always 0, so every run creates a new client.
                if(can == 0) {
                    mHttpClient = new DefaultHttpClient();}
                HttpGet httpget = new HttpGet(params[0]);
                HttpResponse response = mHttpClient.execute(httpget);
                jsonAsString =  EntityUtils.toString(response.getEntity(),"UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }


            return jsonAsString;

        }

        @Override
        protected void onPostExecute(String json) {
            // onPostExecute runs on the UI thread, which is why the label can be set here
            // directly.
            txtfamous.setText(json);
        }
    }

}

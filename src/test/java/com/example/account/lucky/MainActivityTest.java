/*
 * Robolectric tests drive MainActivity through its intro, main screen and category draw screen by
 * clicking views and letting the paused main looper run in 10 ms steps. The helpers read results
 * from views (text, newest button, child images by drawable) and from shadows (the current sound
 * resource and the last vibration pattern). Nearly every test depends on timing: toMain waits out
 * the intro's 5 s hold, and toChoose then opens a category and waits 1 s for its screen. Some
 * tests set activity fields directly (nextXP, level, steps, positive) so that late states can be
 * reached quickly.
 */
package com.example.account.lucky;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept alongside the activity so the lifecycle test can pause, stop and destroy the same
     * instance the other helpers read.
     */
    ActivityController<MainActivity> controller;
    MainActivity a;

    @Before
    public void launch() {
        // Every source is declared to last 1000 ms with no preparation delay, so the activity's
        // MediaPlayer calls can proceed even though Robolectric plays no audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Frames come only as time passes, so that animations do not run the clock ahead.
        ShadowChoreographer.setPaused(true);
        // setup() runs the activity through create, start and resume, and it becomes visible, so
        // the intro is already running when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
    }

    /** Lets time pass in steps that each end in a frame, as on a device. */
    void idle(long ms) {
        // Time advances in 10 ms slices, and any remainder rounds up a whole step: idle(5) runs
        // one 10 ms step, while idle(4100) runs 410 steps.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    <T extends View> T view(int id) {
        // The generic return lets callers assign the view to any subtype without a cast; a wrong
        // type fails with ClassCastException at that assignment.
        return a.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    int playing() {
        // The resource id the activity's current player was loaded from, compared against mipmap
        // sound resources.
        return shadowOf(a.media).getSourceResId();
    }

    long[] buzz() {
        return shadowOf((Vibrator) a.getSystemService(Vibrator.class)).getPattern();
    }

    /** The views of the main screen's root made from the given drawable. */
    int count(int drawable) {
        // Only direct children of the root are scanned, so images nested deeper are not counted.
        ViewGroup root = view(R.id.background);
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // Images without a drawable are skipped, and a match compares the resource id the
            // drawable was created from.
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable) {
                n++;
            }
        }
        return n;
    }

    /** The newest button on the main screen with the given text. */
    Button button(String text) {
        ViewGroup root = view(R.id.background);
        // The scan runs from the last child backwards, so if several buttons share the text, the
        // most recently added one is returned; null when none matches.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            View v = root.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
                return (Button) v;
            }
        }
        return null;
    }

    void toMain() {
        // 5100 ms covers the intro's 5 s hold plus 100 ms of slack for the main screen to be
        // built.
        idle(5100);
    }

    void toChoose(int category) {
        toMain();
        view(category).performClick();
        idle(1000);
    }

    /** A touch where no view lies, right of the level button. */
    void touch(int action) {
        // Arguments are down time, event time, action, x = 900, y = 500 and meta state.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 900, 500, 0));
    }

    @Test
    public void introHandsOverToMainScreen() {
        assertNotNull(view(R.id.backk));
        assertEquals(R.mipmap.welcomespace, playing());
        // After 4.1 s the intro is fully opaque, its text has faded in and one vibration has
        // fired.
        idle(4100);
        assertEquals(1f, view(R.id.backk).getAlpha(), 0f);
        assertTrue(Color.alpha(((TextView) view(R.id.txtfourteen)).getCurrentTextColor()) > 100);
        assertArrayEquals(new long[] {0, 0, 100, 100}, buzz());
        idle(1000);
        // By 5.1 s the intro has handed over to the main screen, with the level button, 140 XP,
        // the web page and the intro music.
        assertNotNull(button("1 Level "));
        assertEquals("XP 140", text(R.id.xpID));
        assertEquals("http://app-host.example/", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
        assertEquals(R.mipmap.intro, playing());
        ViewGroup root = view(R.id.background);
        int before = root.getChildCount();
        idle(500);
        // Half a second later the root has gained more than ten children, so an animation keeps
        // adding views.
        assertTrue(root.getChildCount() > before + 10);
    }

    @Test
    public void tapGoesOnOnlyOnceTheIntroHasFadedIn() {
        idle(1000);
        view(R.id.backk).performClick();
        idle(1100);
        // A tap at 1 s, before the fade-in ends, does not open the main screen, though the intro
        // gains three children.
        assertNull(view(R.id.background));
        assertEquals(3, ((ViewGroup) view(R.id.backk)).getChildCount());
        idle(2000);
        // The 5 s hold would open the main screen too: only the tap may do it here.
        a.AtTheStart.cancel();
        view(R.id.backk).performClick();
        // A tap after the fade-in opens the main screen between 900 and 1100 ms later.
        idle(900);
        assertNull(view(R.id.background));
        idle(200);
        assertNotNull(button("1 Level "));
    }

    @Test
    public void levelButtonSpendsXpOnRings() {
        toMain();
        Button level = button("1 Level ");
        // Each click costs 30 XP: four clicks take 140 down to 20 and add four rings. A fifth
        // click with 20 left changes nothing.
        for (int i = 0; i < 4; i++) {
            level.performClick();
        }
        assertEquals("XP 20", text(R.id.xpID));
        assertEquals(4, count(R.drawable.xp));
        level.performClick();
        assertEquals("XP 20", text(R.id.xpID));
        assertEquals(4, count(R.drawable.xp));
    }

    @Test
    public void seventhStepRaisesTheLevelUpTo14() {
        toMain();
        // Raised so that XP never stops the clicks and only the step count matters.
        a.nextXP = 1000;
        Button level = button("1 Level ");
        for (int i = 0; i < 7; i++) {
            level.performClick();
        }
        assertEquals(7, count(R.drawable.xp));
        // The eighth click renames this button to level 2 at once; after 600 ms the rings are gone
        // and a fresh level button is shown.
        level.performClick();
        assertEquals("2 Level ", level.getText().toString());
        idle(600);
        assertEquals(0, count(R.drawable.xp));
        assertNotNull(button("2 Level "));
        // Seven steps at level 14 put the next click on the final step, which shows the
        // congratulation toast.
        a.level = 14;
        a.steps = 7;
        button("2 Level ").performClick();
        assertEquals("Congratulations!!", ShadowToast.getTextOfLatestToast());
        idle(600);
        assertNotNull(button("14 Level "));
    }

    @Test
    public void touchesDrawSquaresUntilTheBurst() {
        toMain();
        idle(1000);
        ViewGroup root = view(R.id.background);
        int before = root.getChildCount();
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(before, root.getChildCount());
        touch(MotionEvent.ACTION_MOVE);
        touch(MotionEvent.ACTION_UP);
        // A move and an up add two views, the first with a plain colour background, while a down
        // adds none.
        assertEquals(before + 2, root.getChildCount());
        assertTrue(root.getChildAt(before).getBackground() instanceof ColorDrawable);
        // After 299 further moves there is still no bubble; the move after that bursts.
        for (int i = 1; i < 300; i++) {
            touch(MotionEvent.ACTION_MOVE);
        }
        assertEquals(0, count(R.drawable.bubble));
        touch(MotionEvent.ACTION_MOVE);
        assertEquals(1, count(R.drawable.bubble));
        idle(600);
        // 600 ms after the burst the square count is back to zero and a new root replaces the old
        // one.
        assertEquals(0, a.countCubes);
        assertNotSame(root, view(R.id.background));
        assertNotNull(button("1 Level "));
    }

    @Test
    public void eachCategoryOpensTheDrawScreen() {
        int[] buttons = {R.id.famousID, R.id.jobsID, R.id.animID};
        String[] categories = {"famous", "jobs", "animals"};
        toMain();
        for (int i = 0; i < 3; i++) {
            view(buttons[i]).performClick();
            // Each category screen appears between 900 and 1100 ms after its click, and going back
            // leaves no rings on the main screen.
            idle(900);
            assertNull(view(R.id.backr));
            idle(200);
            assertNotNull(view(R.id.backr));
            assertEquals(categories[i], a.what);
            view(R.id.backBTN).performClick();
            idle(500);
            assertEquals(0, count(R.drawable.xp));
        }
    }

    @Test
    public void drawShowsAPickAndDisablesBackMeanwhile() {
        toChoose(R.id.famousID);
        View back = view(R.id.backBTN);
        TextView label = view(R.id.textFamousID);
        ShadowMediaPlayer before = shadowOf(a.media);
        // Starting a draw disables back, switches the music to worksong and ends the previous
        // player.
        label.performClick();
        assertFalse(back.isClickable());
        assertEquals(R.mipmap.worksong, playing());
        assertEquals(ShadowMediaPlayer.State.END, before.getState());
        // After 2.6 s the pick is shown, its description matches the latest toast, and the XP goal
        // is 150.
        idle(2600);
        assertTrue(back.isClickable());
        assertNotEquals("?", label.getText().toString());
        assertEquals(View.VISIBLE, view(R.id.txtDesc).getVisibility());
        assertEquals(ShadowToast.getTextOfLatestToast(), text(R.id.txtDesc));
        assertEquals(150, a.nextXP);
        // The label stays unclickable for up to another 1.1 s, so draws cannot overlap.
        assertFalse(label.isClickable());
        idle(1100);
        assertTrue(label.isClickable());
    }

    /**
     * A field, not a local, so the condition lambda in samePickTwiceShowsTheBonus can read it
     * across draws.
     */
    int bonuses;

    /**
     * Draws in a category until done. Each draw counts its lean, twice with the bonus when the pick
     * repeats the last one, and KRALJ and Milioner add 14 to positive.
     */
    void drawUntil(int category, BooleanSupplier done) {
        toChoose(category);
        // Capped at 300 draws so that an unmet condition fails the final assertion instead of
        // looping forever.
        for (int draws = 0; draws < 300 && !done.getAsBoolean(); draws++) {
            int positive = a.positive, negative = a.negative, previous = a.repeat;
            view(R.id.textFamousID).performClick();
            idle(2600);
            // The pick repeats when repeat before the draw equals n after it: previous 3 and n 3
            // give times = 2 and a visible bonus image.
            int times = previous == a.n ? 2 : 1;
            bonuses += times - 1;
            assertEquals(times == 2 ? View.VISIBLE : View.INVISIBLE, view(R.id.imageView2).getVisibility());
            // Only jobs picks with n up to 15 lean exactly one way; every other pick leans both
            // ways or neither.
            assertEquals(category == R.id.jobsID && a.n <= 15, a.positiveLean != a.negativeLean);
            int added = text(R.id.textFamousID).matches("KRALJ|Milioner") ? 14 : 0;
            // Example: positive 5, a positive lean, a repeat and a Milioner pick give 5 + 2 + 14 =
            // 21.
            assertEquals(positive + (a.positiveLean ? times : 0) + added, a.positive);
            assertEquals(negative + (a.negativeLean ? times : 0), a.negative);
            // The wait is skipped once done, so the caller sees the state right after the final
            // pick.
            if (!done.getAsBoolean()) {
                idle(1000);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void jobsDrawsCountTheirLeanAndMilionerAddsFourteen() {
        drawUntil(R.id.jobsID, () -> text(R.id.textFamousID).equals("Milioner"));
        assertEquals(R.mipmap.psy, playing());
        assertEquals(0xffffd800, ((ColorDrawable) view(R.id.backr).getBackground()).getColor());
    }

    @Test
    public void animalsDrawKraljAddsFourteen() {
        drawUntil(R.id.animID, () -> text(R.id.textFamousID).equals("KRALJ"));
        assertEquals(R.mipmap.welcome, playing());
        assertEquals(0xffffd700, ((ColorDrawable) view(R.id.backr).getBackground()).getColor());
    }

    @Test
    public void samePickTwiceShowsTheBonus() {
        drawUntil(R.id.famousID, () -> bonuses > 0);
        ImageView bonus = view(R.id.imageView2);
        int width = bonus.getLayoutParams().width;
        // 2.1 s later the bonus image is hidden, has grown more than 10 px wider, and a second
        // vibration pattern has fired.
        idle(2100);
        assertEquals(View.INVISIBLE, bonus.getVisibility());
        assertTrue(bonus.getLayoutParams().width > width + 10);
        assertArrayEquals(new long[] {0, 100, 100, 200}, buzz());
    }

    @Test
    public void backRestoresTalliesAndReplaysRings() {
        toMain();
        // Two clicks leave two rings, which are replayed on the main screen within 1 s of going
        // back.
        button("1 Level ").performClick();
        button("1 Level ").performClick();
        view(R.id.famousID).performClick();
        idle(1000);
        // Tallies changed on the draw screen are shown on the main screen after back.
        a.positive = 5;
        a.negative = 2;
        view(R.id.backBTN).performClick();
        assertEquals("5", text(R.id.positive));
        assertEquals("2", text(R.id.negative));
        assertEquals(R.mipmap.intro, playing());
        assertEquals("http://app-host.example/", shadowOf((WebView) view(R.id.webView)).getLastLoadedUrl());
        assertNotNull(button("1 Level "));
        idle(1000);
        assertEquals(2, count(R.drawable.xp));
    }

    @Test
    public void smileyDrawCountsDownToOneMoreTally() {
        toMain();
        // Tapping this label on the main screen starts a countdown that ends by adding exactly one
        // tally.
        view(R.id.textFamousID).performClick();
        idle(500);
        assertTrue(text(R.id.txt1).startsWith("Još: "));
        idle(1600);
        assertEquals("Kraj, Koji si smajli?", text(R.id.txt1));
        assertEquals("fourteen@", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Integer.parseInt(text(R.id.positive)) + Integer.parseInt(text(R.id.negative)));
    }

    @Test
    public void webPageShowsHidesAndKeepsLinks() {
        toMain();
        WebView web = view(R.id.webView);
        // Found by its string resource text: the first click hides the page and the second shows
        // it again.
        View button = button(a.getString(R.string.web));
        button.performClick();
        assertEquals(View.INVISIBLE, web.getVisibility());
        button.performClick();
        assertEquals(View.VISIBLE, web.getVisibility());
        String link = "http://app-host.example/next";
        // The client claims the link and loads it in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void optionsMenuHandlesSettings() {
        Menu menu = new RoboMenu(a);
        assertTrue(a.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals(a.getString(R.string.action_settings), settings.getTitle().toString());
        assertTrue(a.onOptionsItemSelected(settings));
    }

    @Test
    public void leavingStopsTheMusicAndTheIntroHold() {
        ShadowMediaPlayer intro = shadowOf(a.media);
        controller.pause();
        // Pausing stops the intro music, and the 5 s hold then never opens the main screen.
        assertEquals(ShadowMediaPlayer.State.STOPPED, intro.getState());
        idle(6000);
        assertNull(view(R.id.background));
        // Running the full lifecycle through destroy moves the intro player to its end state.
        controller.stop().restart().start().resume().pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, intro.getState());
    }
}

/*
 * Drives MainActivity under Robolectric and checks what the user sees and hears: the first-run
 * cookies dialog, which sample each pad plays and at what volume and rate, the side drawers and
 * their panels, the ad keywords and what pausing stops. Each test gets an activity already taken
 * through its startup by start(), acts on views by id, and reads the results from Robolectric
 * shadows, mainly the SoundPool shadow's per-resource playback lists. MainActivity wires some
 * listeners from background threads, so tests poll with waitFor() before touching those views, and
 * every drawer move goes through settle().
 */
package com.telnotor.cinta.telnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.StopRecordingSoundPool.class)
public class MainActivityTest {

    /** Robolectric's SoundPool shadow records no stop(): this one does. */
    @Implements(SoundPool.class)
    public static class StopRecordingSoundPool extends ShadowSoundPool {
        /**
         * Stream IDs in call order, one list per SoundPool, since each pool gets its own shadow.
         */
        final List<Integer> stopped = new ArrayList<>();

        @Implementation
        protected void stop(int streamID) {
            stopped.add(streamID);
        }
    }

    /**
     * Kept so a test can drive later lifecycle steps, as the pause test does.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start, post-create and resume and makes the window visible, so work
        // done on resume, such as the silent loop, has already happened.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // audio_pads() sets the pads' listeners from a background thread, MC_4's last
        waitFor(() -> shadowOf((View) activity.findViewById(R.id.id_MC_4)).getOnTouchListener() != null);
    }

    @Test
    public void firstStartShowsCookiesDialogWithPolicyLinkAndSecondStartDoesNot() {
        // The dialog comes from the activity built in start(), and nothing has dismissed it yet.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cookies", shadowOf(dialog).getTitle().toString());

        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Only the first clickable span is checked, and the text it covers must match exactly.
        assertEquals("Google policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://www.google.com/policies/privacy/", policy.getDataString());

        // Idling lets posted work run before the preference is read; the default of true makes the
        // assertion fail if the key was never written.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertFalse(activity.getSharedPreferences("localPreferences", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));

        Robolectric.buildActivity(MainActivity.class).setup();
        // A second, separate activity shows no new dialog, so the latest one is still the first;
        // this proves the stored flag is honoured.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void drumPadsPlayTheirBongoSampleAtDrumsVolumeOnTouchDown() {
        // Pairs of {pad id, raw sample}; several pads share one sample, such as H_1, H_2, H_5 and
        // H_6, which is why assertPadsPlay counts relative to a before value.
        int[][] pads = {
                {R.id.id_H_1, R.raw.h_1_h_bongo_1}, {R.id.id_H_2, R.raw.h_1_h_bongo_1},
                {R.id.id_H_3, R.raw.h_3_h_bongo_1}, {R.id.id_H_4, R.raw.h_3_h_bongo_1},
                {R.id.id_H_5, R.raw.h_1_h_bongo_1}, {R.id.id_H_6, R.raw.h_1_h_bongo_1},
                {R.id.id_HC_1, R.raw.hc_1_h_bongo_1}, {R.id.id_HC_2, R.raw.hc_1_h_bongo_1},
                {R.id.id_HC_3, R.raw.hc_1_h_bongo_1}, {R.id.id_HC_4, R.raw.hc_1_h_bongo_1},
                {R.id.id_M_1, R.raw.h_1_m_bongo_1}, {R.id.id_M_2, R.raw.h_1_m_bongo_1},
                {R.id.id_M_3, R.raw.h_2_m_bongo_1}, {R.id.id_M_4, R.raw.h_2_m_bongo_1},
                {R.id.id_M_5, R.raw.h_5_m_bongo_1}, {R.id.id_M_6, R.raw.h_1_m_bongo_1},
                {R.id.id_MC_1, R.raw.hc_1_m_bongo_1}, {R.id.id_MC_2, R.raw.hc_1_m_bongo_1},
                {R.id.id_MC_3, R.raw.hc_3_m_bongo_1}, {R.id.id_MC_4, R.raw.hc_4_m_bongo_1}};
        ((SeekBar) activity.findViewById(R.id.id_vol)).setProgress(7);
        // Progress 7 arrives as leftVolume 0.7, progress divided by ten; the accessory bar below
        // turns 3 into 0.3.
        assertPadsPlay(pads, 0.7f);

        // An up event on a pad must add no playback.
        int before = plays(R.raw.h_1_h_bongo_1);
        touch(R.id.id_H_1, MotionEvent.ACTION_UP);
        assertEquals(before, plays(R.raw.h_1_h_bongo_1));
    }

    @Test
    public void accessoryPadsPlayTheirDefaultSamples() {
        int[][] pads = {
                {R.id.id_A_1, R.raw.plat}, {R.id.id_B_1, R.raw.ride},
                {R.id.id_A_2, R.raw.lp_salsa_cha_cha}, {R.id.id_B_2, R.raw.lp_salsa_cha_cha},
                {R.id.id_A_3, R.raw.agud_camp_1}, {R.id.id_B_3, R.raw.greu_camp_1},
                {R.id.id_A_4, R.raw.block}, {R.id.id_B_4, R.raw.block}};
        ((SeekBar) activity.findViewById(R.id.id_vol_accesoris)).setProgress(3);
        assertPadsPlay(pads, 0.3f);
    }

    @Test
    public void soundsPanelSwitchesPadsBetweenBongoAndCongaArrangements() {
        View audios = activity.findViewById(R.id.id_audios);
        TextView bongo = activity.findViewById(R.id.id_bongo_btn);
        TextView conga = activity.findViewById(R.id.id_conga_btn);
        // Position 4 of the right list opens the sounds panel without the drawer being opened
        // first.
        rightItem(4);
        assertEquals(View.VISIBLE, audios.getVisibility());

        // Each mode button gets a down and then an up, as a real tap delivers.
        touch(R.id.id_conga_btn);
        touch(R.id.id_conga_btn, MotionEvent.ACTION_UP);
        assertEquals(Color.BLACK, conga.getCurrentTextColor());
        assertEquals(Color.LTGRAY, bongo.getCurrentTextColor());
        touch(R.id.id_H_1);
        // After the switch to conga, H_1 plays a conga sample instead of its bongo one; the count
        // is 1 because no pad was touched earlier in this test.
        assertEquals(1, plays(R.raw.h_1_t_conga_1));

        activity.findViewById(R.id.id_mano_btn).performClick();
        touch(R.id.id_bongo_btn);
        touch(R.id.id_bongo_btn, MotionEvent.ACTION_UP);
        assertEquals(Color.BLACK, bongo.getCurrentTextColor());
        assertEquals(Color.LTGRAY, conga.getCurrentTextColor());
        touch(R.id.id_H_1);
        touch(R.id.id_M_1);
        // Back in bongo, H_1 and M_1 each play their own bongo sample once.
        assertEquals(1, plays(R.raw.h_1_m_bongo_1));
        assertEquals(1, plays(R.raw.h_1_h_bongo_1));

        touch(R.id.id_ok_audio_btn);
        assertEquals(View.INVISIBLE, audios.getVisibility());
    }

    @Test
    public void volumePanelSetsDrumsAndAccessoriesVolumes() {
        View volum = activity.findViewById(R.id.id_menu_vol);
        rightItem(3);
        assertEquals(View.VISIBLE, volum.getVisibility());

        ((SeekBar) activity.findViewById(R.id.id_vol)).setProgress(5);
        ((SeekBar) activity.findViewById(R.id.id_vol_accesoris)).setProgress(0);
        touch(R.id.id_H_1);
        touch(R.id.id_A_1);
        // Progress 5 gives 0.5, and progress 0 still plays the accessory, at volume 0.
        assertEquals(0.5f, lastPlay(R.raw.h_1_h_bongo_1).leftVolume, 0f);
        assertEquals(0f, lastPlay(R.raw.plat).leftVolume, 0f);

        activity.findViewById(R.id.id_ok).performClick();
        assertEquals(View.INVISIBLE, volum.getVisibility());
    }

    @Test
    public void accessorySlotTakesTheChosenInstrument() {
        DrawerLayout drawer = activity.findViewById(R.id.id_pantalla);
        ListView left = activity.findViewById(R.id.id_listView_esquerra);
        View popup = activity.findViewById(R.id.id_acessoris);
        // The drawer is opened and settled first so that the item click has an open drawer to
        // close.
        drawer.openDrawer(left);
        settle(drawer);
        // Position 1 picks accessory slot 1, whose picture is id_imatge_accesori_1 and whose pads
        // are A_1 and B_1.
        left.performItemClick(left, 1, 1);
        settle(drawer);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertFalse(drawer.isDrawerOpen(left));

        // configurar_accesori_N() sets the popup's listeners from a background thread, plat's last
        View plat = activity.findViewById(R.id.id_plat_accesori);
        waitFor(() -> shadowOf(plat).getOnClickListener() != null);
        activity.findViewById(R.id.id_camp_1_accesori).performClick();
        // The bell choice sets slot 1's picture to lp_rock and splits the slot across its pads:
        // A_1 plays agud_camp_1 and B_1 plays greu_camp_1.
        assertImage(R.id.id_imatge_accesori_1, R.drawable.lp_rock);
        touch(R.id.id_A_1);
        touch(R.id.id_B_1);
        assertEquals(1, plays(R.raw.agud_camp_1));
        assertEquals(1, plays(R.raw.greu_camp_1));

        activity.findViewById(R.id.id_block_2_accesori).performClick();
        assertImage(R.id.id_imatge_accesori_1, R.drawable.block_blau);
        touch(R.id.id_A_1);
        // Both block choices share one sample and differ only in rate: block_2 plays it at 1.5,
        // block_1 further down at 1.
        assertEquals(1.5f, lastPlay(R.raw.block).rate, 0f);

        plat.performClick();
        assertImage(R.id.id_imatge_accesori_1, R.drawable.plat);
        touch(R.id.id_A_1);
        touch(R.id.id_B_1);
        assertEquals(1, plays(R.raw.plat));
        assertEquals(1, plays(R.raw.ride));

        // Opening another slot installs new listeners, so the test waits until plat's listener
        // differs from slot 1's rather than clicking the old one.
        View.OnClickListener slot_1 = shadowOf(plat).getOnClickListener();
        left.performItemClick(left, 4, 4);
        waitFor(() -> shadowOf(plat).getOnClickListener() != slot_1);
        activity.findViewById(R.id.id_camp_2_accesori).performClick();
        assertImage(R.id.id_imatge_accesori_4, R.drawable.lp_cha);
        touch(R.id.id_B_4);
        // The count is 2, not 1, because the silent looping lp_salsa_cha_cha stream started on
        // resume already counts as one playback of this sample.
        assertEquals(2, plays(R.raw.lp_salsa_cha_cha));
        activity.findViewById(R.id.id_block_1_accesori).performClick();
        assertImage(R.id.id_imatge_accesori_4, R.drawable.block);
        touch(R.id.id_A_4);
        assertEquals(1f, lastPlay(R.raw.block).rate, 0f);

        activity.findViewById(R.id.id_cerrar_accesori).performClick();
        assertEquals(View.INVISIBLE, popup.getVisibility());
    }

    @Test
    public void arrowsOpenTheirDrawersAndFacebookOpensThePage() {
        DrawerLayout drawer = activity.findViewById(R.id.id_pantalla);
        ListView left = activity.findViewById(R.id.id_listView_esquerra);
        ListView right = activity.findViewById(R.id.id_listView_dreta);
        // Each arrow opens its own drawer; the left one is closed and settled again so only the
        // right drawer is open for the next check.
        activity.findViewById(R.id.id_fletxa_esquerra).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(left));
        drawer.closeDrawer(left);
        settle(drawer);

        activity.findViewById(R.id.id_fletxa_dreta).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(right));

        // Position 1 of the right list starts a view intent for the page and closes the drawer.
        right.performItemClick(right, 1, 1);
        settle(drawer);
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("http://www.facebook.com/sampleapp", facebook.getDataString());
        assertFalse(drawer.isDrawerOpen(right));
    }

    @Test
    public void adBannerGetsTheKeywordRequest() {
        AdView adView = activity.findViewById(R.id.adView);
        assertNotNull(adView.getAdRequest());
        assertTrue(adView.getAdRequest().getKeywords().contains("bongos"));
        // The stub AdRequest keeps keywords in a set, so 40 counts distinct keywords and a
        // repeated one would not raise it.
        assertEquals(40, adView.getAdRequest().getKeywords().size());
    }

    @Test
    public void pauseStopsTheSilentBellLoopThatResumeStarted() {
        ShadowSoundPool.Playback loop = lastPlay(R.raw.lp_salsa_cha_cha);
        // Loop -1 repeats the stream until it is stopped, and volume 0 keeps it silent.
        assertEquals(-1, loop.loop);
        assertEquals(0f, loop.leftVolume, 0f);

        controller.pause();
        StopRecordingSoundPool pool = Shadow.extract(activity.soundPool);
        // Exact list equality also proves that pause stops nothing else and calls stop only once,
        // with the stream ID held in camp_2_st.
        assertEquals(List.of(activity.camp_2_st), pool.stopped);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits briefly for what MainActivity sets up from its background threads. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms, about five seconds, idling the main looper each round so
        // that work posted from background threads runs.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // Checked once more, so a condition still false after the last round fails the test.
        assertTrue(condition.getAsBoolean());
    }

    private void touch(int id) {
        touch(id, MotionEvent.ACTION_DOWN);
    }

    private void touch(int id, int action) {
        // downTime, eventTime, x, y and metaState are all 0; only the action varies between calls.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void rightItem(int position) {
        ListView right = activity.findViewById(R.id.id_listView_dreta);
        // The position doubles as the row id.
        right.performItemClick(right, position, position);
    }

    private int plays(int raw) {
        // Counts the plays of that raw resource on the activity's own pool, which is new in every
        // test.
        return shadowOf(activity.soundPool).getResourcePlaybacks(raw).size();
    }

    private ShadowSoundPool.Playback lastPlay(int raw) {
        List<ShadowSoundPool.Playback> playbacks = shadowOf(activity.soundPool).getResourcePlaybacks(raw);
        // Throws IndexOutOfBoundsException, failing the test, if the sample never played.
        return playbacks.get(playbacks.size() - 1);
    }

    /** Touches each pad {id, raw} and checks it played its sample once, at the volume. */
    private void assertPadsPlay(int[][] pads, float volume) {
        for (int[] pad : pads) {
            int before = plays(pad[1]);
            touch(pad[0]);
            assertEquals(before + 1, plays(pad[1]));
            assertEquals(volume, lastPlay(pad[1]).leftVolume, 0f);
        }
    }

    private void assertImage(int id, int drawable) {
        ImageView image = activity.findViewById(id);
        // Compares the resource the drawable was created from, not its pixels.
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** DrawerLayout slides in computeScroll(), which no frame calls here. */
    private static void settle(DrawerLayout drawer) {
        // 20 rounds of 100 ms give two seconds of looper time, each followed by computeScroll() to
        // advance the slide.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }
}

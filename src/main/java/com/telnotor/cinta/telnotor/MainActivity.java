/*
 * Runs a touch percussion screen on which drum pads (the H, HC, M and MC rows) and four two-pad
 * accessory slots (A_n and B_n) each play a preloaded SoundPool sample when a finger goes down.
 * onCreate binds the views and creates the pool. It then installs the menu, volume, kit and pad
 * listeners and loads the default bongo kit and the accessory samples, so the pool must exist
 * before any load or play. The kit buttons reload the drum sample IDs into the fields that the pad
 * listeners read at touch time. The accessory popup choices replace the touch listeners on one
 * slot's two pads, and two gain fields written by seek bars are read on every play. onStart shows
 * a consent dialog until the user accepts it, and run loads a banner ad.
 */
package com.telnotor.cinta.telnotor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Runnable is implemented only so that run() exists; onCreate calls run() directly, so its body
 * runs on the UI thread inside onCreate, not on a separate thread.
 */
public class MainActivity extends AppCompatActivity implements  Runnable {



    /**
     * Read only when a kit is loaded by bongo_audio or conga_audio: the checked and unchecked
     * states swap which sample family goes to the H/HC rows and which to the M/MC rows. Toggling
     * it alone reloads nothing, and the new mapping applies at the next kit button press.
     */
    ToggleButton mano_btn;

    /**
     * The one pool shared by every pad; soundpool_inici creates it, and onCreate calls that before
     * any load. Every _s field below is a sound ID that is valid only in this pool.
     */
    SoundPool soundPool;



    /**
     * Each drum pad pairs a view with two ints: the _s field holds the sound ID that
     * soundPool.load returned for the current kit, and the _st field holds the stream ID of that
     * pad's latest play. Listeners read the _s field at touch time, so reloading a kit changes the
     * sound without touching the listeners.
     */
    ImageView H_1;
    int H_1_s;
    int H_1_st;
    /**
     * A_n and B_n are the two pads of accessory slot n; configurar_accesori_n always replaces both
     * of their listeners together.
     */
    ImageView A_1;


    ImageView H_2;
    int H_2_s;
    int H_2_st;
    ImageView A_2;


    ImageView H_3;
    int H_3_s;
    int H_3_st;
    ImageView A_3;


    ImageView H_4;
    int H_4_s;
    int H_4_st;
    ImageView A_4;


    ImageView H_5;
    int H_5_s;
    int H_5_st;
    ImageView B_2;


    ImageView H_6;
    int H_6_s;
    int H_6_st;
    ImageView B_1;


    /**
     * The HC row shares the kit with the H row; each kit method gives it the hc_ resources of the
     * H row's family.
     */
    ImageView HC_1;
    int HC_1_s;
    int HC_1_st;
    ImageView B_3;


    ImageView HC_2;
    int HC_2_s;
    int HC_2_st;
    ImageView B_4;


    ImageView HC_3;
    int HC_3_s;
    int HC_3_st;
    /**
     * Text views used as kit selector buttons; their text and background colors show which kit was
     * pressed last.
     */
    TextView bongo_btn;


    ImageView HC_4;
    int HC_4_s;
    int HC_4_st;
    TextView conga_btn;


    /**
     * The M and MC rows get the sample family that the H and HC rows do not get in the current
     * mano_btn state.
     */
    ImageView M_1;
    int M_1_s;
    int M_1_st;


    ImageView M_2;
    int M_2_s;
    int M_2_st;


    ImageView M_3;
    int M_3_s;
    int M_3_st;


    ImageView M_4;
    int M_4_s;
    int M_4_st;


    ImageView M_5;
    int M_5_s;
    int M_5_st;


    ImageView M_6;
    int M_6_s;
    int M_6_st;


    ImageView MC_1;
    int MC_1_s;
    int MC_1_st;


    ImageView MC_2;
    int MC_2_s;
    int MC_2_st;


    ImageView MC_3;
    int MC_3_s;
    int MC_3_st;


    ImageView MC_4;
    int MC_4_s;
    int MC_4_st;



    /**
     * Accessory sound IDs and latest stream IDs; audio_accesoris loads them once, and unlike the
     * drum fields no kit change reloads them.
     */
    int plat_s;
    int plat_st;

    int ride_s;
    int ride_st;
    int greu_camp_1_s;
    int greu_camp_1_st;
    int agud_camp_1_s;
    int agud_camp_1_st;
    /**
     * block_s serves both block choices of the popup; the second choice plays it at rate 1.5
     * instead of using another sample.
     */
    int block_s;
    int block_st;
    int block_2_s;
    int camp_2_s;
    /**
     * Written by every camp_2 play and by the silent loop started in onResume; each new play
     * overwrites it, and onPause stops whichever stream it holds at that moment.
     */
    int camp_2_st;



    AudioManager audioManager;



    /**
     * Holds the two side drawers: lv_esquerra lists the accessory slots, and lv_dreta lists the
     * link, volume and sounds entries; the arrow images open them.
     */
    DrawerLayout drawerLayout;
    ListView lv_esquerra;
    ListView lv_dreta;
    /**
     * Drum gain, passed as both the left and the right volume to play and kept between 0 and 1 in
     * steps of 0.1 by the sk_volum listener. It starts at full and stays there until the bar is
     * first moved, whatever the bar's initial position.
     */
    float volumen = 1;
    /**
     * Gain for the eight accessory pads, set the same way by sk_volum_accesoris and independent of
     * the drum gain.
     */
    float volumen_accesoris = 1;



    /**
     * Overlay panels that drawer items show and their own ok or close buttons hide; only their
     * visibility changes, so their state persists between openings.
     */
    LinearLayout volum_lyt;
    LinearLayout audios_lyt;
    LinearLayout accesoris_lyt;

    /**
     * Both bars are read only through their change listeners; nothing reads their progress
     * directly.
     */
    SeekBar sk_volum;
    SeekBar sk_volum_accesoris;

    /**
     * Arrow images that open the right and the left drawer.
     */
    ImageView fletxa_dreta;
    ImageView fletxa_esquerra;
    /**
     * Hides volum_lyt (see ok()); ok_audio_btn hides audios_lyt and cerrar_popup hides
     * accesoris_lyt.
     */
    ImageView ok_vol_btn;
    ImageView ok_audio_btn;
    ImageView cerrar_popup;


    /**
     * The five choices of the accessory popup. Each configurar_accesori_n call reinstalls all five
     * click listeners, so the choices act on the slot whose drawer item was picked last.
     */
    TextView block_popup;
    TextView block_2_popup;
    TextView camp_1_popup;
    TextView camp_2_popup;
    TextView plat_popup;
    /**
     * Images that show what each slot plays; onCreate sets them to match the default sounds that
     * audio_pads binds.
     */
    ImageView accesori_1;
    ImageView accesori_2;
    ImageView accesori_3;
    ImageView accesori_4;



    @Override
    protected void onPause() {
        super.onPause();

        // pauseTimers works process-wide and pauses the layout, parsing and JavaScript timers of
        // every WebView, so a newly created instance is enough to make the call.
        WebView webView = new WebView(MainActivity.this);
        webView.pauseTimers();

        // Stops the stream whose ID camp_2_st holds now; that is the silent loop from onResume
        // unless a camp_2 pad play has since replaced the ID.
        soundPool.stop(camp_2_st);

    }



    @Override
    protected void onResume() {
        super.onResume();

        // Counterpart of onPause: it resumes the timers of every WebView in the process.
        WebView webView = new WebView(MainActivity.this);
        webView.resumeTimers();

        // silent endless loop of the cha-cha bell sample
        camp_2_st = soundPool.play(camp_2_s, 0, 0, 1, -1, 1.0f);
    }



    /**
     * Wires the whole screen. The calls at the end depend on their order: soundpool_inici must
     * create the pool before bongo_audio and audio_accesoris load into it, while the pad listeners
     * read the pool and the sample fields only when a pad is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or every findViewById below returns null.
        setContentView(R.layout.activity_main);



        fletxa_dreta = findViewById(R.id.id_fletxa_dreta);
        // The listener reads drawerLayout only when clicked, so assigning it further down works:
        // no click can arrive before onCreate returns.
        fletxa_dreta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // openDrawer takes the drawer's own view; lv_dreta must be a drawer child of
                // id_pantalla with a gravity set, or the call throws.
                drawerLayout.openDrawer(lv_dreta);
            }
        });

        fletxa_esquerra = findViewById(R.id.id_fletxa_esquerra);
        fletxa_esquerra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the right arrow, but it opens the left list.
                drawerLayout.openDrawer(lv_esquerra);
            }
        });



        // Must be assigned before the user can tap an arrow or a list item, since all those
        // handlers call it.
        drawerLayout = findViewById(R.id.id_pantalla);


        lv_esquerra = findViewById(R.id.id_listView_esquerra);
        // Positions 0 and 5 are blank padding rows with no case in the listener below, so tapping
        // them does nothing; positions 1 to 4 map to accessory slots 1 to 4.
        String st_esquerra[] = {"", "ACC  1", "ACC  2" , "ACC  3",  "ACC  4", ""};
        // With this constructor ArrayAdapter requires the row layout to be a TextView, and it
        // writes each string into it.
        ArrayAdapter<String> adp_esquerra = new ArrayAdapter<>(getApplicationContext(), R.layout.llista_desplegable, st_esquerra);
        lv_esquerra.setAdapter(adp_esquerra);


        lv_esquerra.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Each slot case first points the popup choices at that slot and then shows the
                // popup and closes the drawer. For example, tapping position 3 makes later popup
                // choices change accesori_3, A_3 and B_3.
                switch (i) {


                    case 1:
                        configurar_accesori_1();
                        // accesoris_lyt is assigned later in onCreate, which is fine because the
                        // listener runs only after onCreate returns.
                        accesoris_lyt.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(lv_esquerra);
                        break;

                    case 2:
                        configurar_accesori_2();
                        accesoris_lyt.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(lv_esquerra);
                        break;
                    case 3:
                        configurar_accesori_3();
                        accesoris_lyt.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(lv_esquerra);
                        break;
                    case 4:
                        configurar_accesori_4();
                        accesoris_lyt.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(lv_esquerra);
                        break;



                }


            }
        });



        lv_dreta = findViewById(R.id.id_listView_dreta);
        // Positions 0, 2 and 5 are blank spacers with no case below; 1 opens a web page, 3 the
        // volume panel and 4 the sounds panel.
        String st_dreta[] = {"", "Facebook", "" , "VOL",  "SOUNDS", ""};
        ArrayAdapter<String> adp_dreta = new ArrayAdapter<>(getApplicationContext(), R.layout.llista_desplegable, st_dreta);
        lv_dreta.setAdapter(adp_dreta);


        lv_dreta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {


                    case 1:


                        // Hands the URI to any app that handles ACTION_VIEW for http; if no such
                        // app exists, startActivity throws ActivityNotFoundException.
                        Intent intent_fb = new Intent(Intent.ACTION_VIEW);
                        intent_fb.setData(Uri.parse("http://www.facebook.com/sampleapp"));
                        startActivity(intent_fb);
                        drawerLayout.closeDrawer(lv_dreta);
                        break;


                    case 3:
                        // Only reveals the panel; volum_audios and volum_audios_accesoris
                        // installed the seek bar listeners during onCreate.
                        volum_lyt.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(lv_dreta);
                        break;
                    case 4:
                        // Reveals the kit buttons and the mano toggle; a kit changes only when one
                        // of its buttons is pressed.
                        audios_lyt.setVisibility(View.VISIBLE);
                        drawerLayout.closeDrawer(lv_dreta);
                        break;


                }


            }
        });



        // These views are used only by listeners installed later in onCreate, so they must be
        // found before volum_audios, audio_opcions and ok run.
        volum_lyt = findViewById(R.id.id_menu_vol);
        sk_volum = findViewById(R.id.id_vol);
        sk_volum_accesoris = findViewById(R.id.id_vol_accesoris);
        ok_vol_btn = findViewById(R.id.id_ok);

        audios_lyt = findViewById(R.id.id_audios);
        mano_btn = findViewById(R.id.id_mano_btn);
        bongo_btn = findViewById(R.id.id_bongo_btn);
        conga_btn = findViewById(R.id.id_conga_btn);
        // Conga starts grey while bongo keeps its layout color, which matches the bongo kit that
        // onCreate loads by default.
        conga_btn.setTextColor(Color.LTGRAY);
        ok_audio_btn = findViewById(R.id.id_ok_audio_btn);



        // Accessory pads: A_n is the first pad and B_n the second pad of slot n.
        A_1 = findViewById(R.id.id_A_1);
        B_1 = findViewById(R.id.id_B_1);

        A_2 = findViewById(R.id.id_A_2);
        B_2 = findViewById(R.id.id_B_2);

        A_3 = findViewById(R.id.id_A_3);
        B_3 = findViewById(R.id.id_B_3);

        A_4 = findViewById(R.id.id_A_4);
        B_4 = findViewById(R.id.id_B_4);


        // Drum pads; audio_pads sets their listeners, and the kit methods set the sample IDs those
        // listeners play.
        H_1 = findViewById(R.id.id_H_1);
        H_2 = findViewById(R.id.id_H_2);
        H_3 = findViewById(R.id.id_H_3);
        H_4 = findViewById(R.id.id_H_4);
        H_5 = findViewById(R.id.id_H_5);
        H_6 = findViewById(R.id.id_H_6);



        HC_1 = findViewById(R.id.id_HC_1);
        HC_2 = findViewById(R.id.id_HC_2);
        HC_3 = findViewById(R.id.id_HC_3);
        HC_4 = findViewById(R.id.id_HC_4);


        M_1 = findViewById(R.id.id_M_1);
        M_2 = findViewById(R.id.id_M_2);
        M_3 = findViewById(R.id.id_M_3);
        M_4 = findViewById(R.id.id_M_4);
        M_5= findViewById(R.id.id_M_5);
        M_6 = findViewById(R.id.id_M_6);

        MC_1 = findViewById(R.id.id_MC_1);
        MC_2 = findViewById(R.id.id_MC_2);
        MC_3 = findViewById(R.id.id_MC_3);
        MC_4 = findViewById(R.id.id_MC_4);



        // The popup that shows the five accessory choices; a left-drawer slot entry makes it
        // visible.
        accesoris_lyt = findViewById(R.id.id_acessoris);

        // The initial slot images mirror the defaults in audio_pads: slot 1 shows plat (plat and
        // ride), slot 2 lp_cha (camp_2), slot 3 lp_rock (the two camp_1 samples) and slot 4 block.
        accesori_1 = findViewById(R.id.id_imatge_accesori_1);
        accesori_1.setImageResource(R.drawable.plat);

        accesori_2 = findViewById(R.id.id_imatge_accesori_2);
        accesori_2.setImageResource(R.drawable.lp_cha);

        accesori_3 = findViewById(R.id.id_imatge_accesori_3);
        accesori_3.setImageResource(R.drawable.lp_rock);

        accesori_4 = findViewById(R.id.id_imatge_accesori_4);
        accesori_4.setImageResource(R.drawable.block);



        // The popup choices have no listeners until the first configurar_accesori_n call; before
        // that, tapping them does nothing.
        block_popup = findViewById(R.id.id_block_1_accesori);
        block_2_popup = findViewById(R.id.id_block_2_accesori);
        camp_1_popup = findViewById(R.id.id_camp_1_accesori);
        camp_2_popup = findViewById(R.id.id_camp_2_accesori);
        plat_popup = findViewById(R.id.id_plat_accesori);


        cerrar_popup = findViewById(R.id.id_cerrar_accesori);
        // Closing only hides the popup; the pad listeners that the last choice installed stay in
        // place.
        cerrar_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                accesoris_lyt.setVisibility(View.INVISIBLE);
            }
        });



        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Must run before any soundPool.load below, since the pool field is null until then.
        soundpool_inici();

        // These only install listeners; both gains stay at 1 until a bar is moved.
        volum_audios();
        audio_opcions();
        volum_audios_accesoris();

        // Installs listeners that read the _s fields at touch time, so registering them before
        // bongo_audio fills those fields does no harm: an early tap plays ID 0, which play
        // rejects, so it sounds nothing.
        audio_pads();


        // Makes the volume panel's ok button hide that panel.
        ok();

        // Loads the default drum kit, with mano_btn's initial checked state deciding the row
        // mapping. SoundPool decodes asynchronously, so taps made very early may sound nothing
        // until decoding finishes.
        bongo_audio();

        // Accessory samples are loaded only here.
        audio_accesoris();

        // A direct call rather than a Thread start, so the thread-priority change and the ad
        // request both happen on the UI thread during onCreate.
        run();



    }



    /**
     * Raises the priority of the thread that calls it and requests a banner ad; since onCreate
     * calls it directly, that thread is the UI thread.
     */
    @Override
    public void run() {


        // Thread setup
        Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);



        // ad banner
        AdView mAdView = findViewById(R.id.adView);
        // The keywords are targeting hints sent with the ad request; they affect nothing else in
        // the activity.
        final AdRequest adRequest = new AdRequest.Builder()
                .addKeyword("latino")
                .addKeyword("percussion")
                .addKeyword("glockenspiel")
                .addKeyword("congas")
                .addKeyword("bongos")
                .addKeyword("lp")
                .addKeyword("timbales")
                .addKeyword("toca percussion")
                .addKeyword("pearl percussion")
                .addKeyword("latin percusion")
                .addKeyword("meinl")
                .addKeyword("movil")
                .addKeyword("mobile")
                .addKeyword("phone")
                .addKeyword("tecnologia")
                .addKeyword("technology")
                .addKeyword("baile")
                .addKeyword("djembe")
                .addKeyword("middle eastern drum")
                .addKeyword("music")
                .addKeyword("free music")
                .addKeyword("merenge")
                .addKeyword("regeton")
                .addKeyword("latin instruments")
                .addKeyword("cars")
                .addKeyword("motorcycles")
                .addKeyword("motos")
                .addKeyword("coches")
                .addKeyword("ordenadores")
                .addKeyword("pc")
                .addKeyword("oferta telefonia")
                .addKeyword("telephony offer")
                .addKeyword("caribe")
                .addKeyword("drums")
                .addKeyword("djembe")
                .addKeyword("chicas")
                .addKeyword("girls")
                .addKeyword("love")
                .addKeyword("chat")
                .addKeyword("game")
                .addKeyword("app")
                .build();
        // loadAd returns at once, and the AdView fills in the banner later on its own.
        mAdView.loadAd(adRequest);



    }



    /**
     * Installs the default touch listener on all 28 pads: 20 drum pads that play the kit fields at
     * volumen, and 8 accessory pads that play fixed accessory samples at volumen_accesoris. Every
     * handler plays only on ACTION_DOWN, with priority 1, no loop and rate 1, and stores the
     * returned stream ID.
     */
    public void audio_pads(){


        // The thread only registers listeners and then ends; the view system later delivers the
        // touch callbacks on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {



                // Slot 2 default: both pads play camp_2_s, the sample that onResume loops
                // silently, so each tap here also replaces the ID that onPause will stop.
                B_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        // getAction keeps the pointer-index bits, so only a plain ACTION_DOWN
                        // matches; a second finger on the same pad arrives as ACTION_POINTER_DOWN
                        // and plays nothing.
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                // The arguments are sound ID, left gain, right gain, priority,
                                // loop count 0 (play once) and rate 1; play returns 0 when the
                                // sample has not finished loading.
                                camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                break;
                        }
                        // Returning true claims the gesture, so later move and up events come back
                        // to this listener and the view's own click handling never runs.
                        return true;
                    }
                });




                A_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });




                // Slot 1 default: A_1 plays plat and B_1 plays ride, matching the image onCreate
                // puts in accesori_1 and the pair that the plat popup choice installs.
                A_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                plat_st = soundPool.play(plat_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                B_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                ride_st = soundPool.play(ride_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });




                // Slot 3 default: A_3 gets agud_camp_1 and B_3 gets greu_camp_1, the same pair
                // that the camp_1 popup choice installs.
                A_3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                agud_camp_1_st = soundPool.play(agud_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                B_3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                greu_camp_1_st = soundPool.play(greu_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                // Slot 4 default: both pads play block_s at rate 1, like the block popup choice;
                // block_st keeps only the newer of two overlapping streams.
                A_4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                B_4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });



                // The drum pads use volumen rather than volumen_accesoris, so the two seek bars
                // balance the drums against the accessories.
                H_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                // H_1_s is read on every touch, so a kit reload applies from the
                                // next tap on; a stream already sounding keeps playing, because
                                // nothing stops the old H_1_st.
                                H_1_st = soundPool.play(H_1_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });




                // Same pattern for the second H pad; in the bongo kit it gets the same resource as
                // H_1 but a separate sound ID.
                H_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                H_2_st = soundPool.play(H_2_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });



                H_3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                H_3_st = soundPool.play(H_3_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                H_4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                H_4_st = soundPool.play(H_4_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });



                // In the checked bongo mapping H_5 repeats the H_1 sample and H_6 gets the h_5
                // resource; the unchecked mapping gives both pads the H_1 resource.
                H_5.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                H_5_st = soundPool.play(H_5_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });



                H_6.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                H_6_st = soundPool.play(H_6_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                // The HC row follows the same pattern; which hc_ resource each pad gets depends on
                // the kit and on mano_btn.
                HC_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                HC_1_st = soundPool.play(HC_1_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });

                HC_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                HC_2_st = soundPool.play(HC_2_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                HC_3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                HC_3_st = soundPool.play(HC_3_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                HC_4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                HC_4_st = soundPool.play(HC_4_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });




                // The M row gets the family that the H row gets in the other toggle state, though
                // the per-pad order can differ; in the unchecked bongo kit h_5 sits on M_5, while
                // in the checked kit it sits on H_6.
                M_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                M_1_st = soundPool.play(M_1_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });




                M_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                M_2_st = soundPool.play(M_2_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });



                M_3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                M_3_st = soundPool.play(M_3_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                M_4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                M_4_st = soundPool.play(M_4_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });



                M_5.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                M_5_st = soundPool.play(M_5_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });



                M_6.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                M_6_st = soundPool.play(M_6_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                // The MC row mirrors HC in the same way; in the checked bongo kit all four MC pads
                // get the same resource, each with its own sound ID.
                MC_1.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                MC_1_st = soundPool.play(MC_1_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });

                MC_2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                MC_2_st = soundPool.play(MC_2_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                MC_3.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                MC_3_st = soundPool.play(MC_3_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });


                MC_4.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:


                                MC_4_st = soundPool.play(MC_4_s, volumen, volumen, 1, 0, 1f);


                                break;
                        }
                        return true;
                    }
                });



            }
        }).start();




    }





    /**
     * Installs the kit selector listeners and the close listener of the sounds panel; a kit loads
     * when the finger goes down, and the button colors settle when it is lifted.
     */
    public void audio_opcions(){


        bongo_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:


                        // Reloads all 20 drum sample IDs with the bongo resources; mano_btn is
                        // read now, so its state at this press decides the row mapping.
                        bongo_audio();
                        // Black text on a black background hides the label while the finger stays
                        // down.
                        bongo_btn.setTextColor(Color.BLACK);
                        bongo_btn.setBackgroundColor(Color.BLACK);


                        break;



                    // Only a plain release restores the frame; if the gesture is cancelled
                    // instead, no case matches and the black background stays until a later
                    // release.
                    case MotionEvent.ACTION_UP:

                        // On release the other kit's label turns grey and this button gets its
                        // frame back while its text stays black. For example, after pressing and
                        // releasing bongo, bongo reads black and conga reads grey.
                        conga_btn.setTextColor(Color.LTGRAY);


                        // Uses a platform drawable, so the frame's look follows the device's
                        // built-in resources.
                        bongo_btn.setBackgroundResource(android.R.drawable.picture_frame);

                        break;

                }
                return true;
            }
        });


        conga_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:


                        // Reloads the drum IDs with the conga resources under the same mano_btn
                        // rule.
                        conga_audio();
                        conga_btn.setTextColor(Color.BLACK);
                        conga_btn.setBackgroundColor(Color.BLACK);


                        break;



                    case MotionEvent.ACTION_UP:

                        // Mirrors the bongo release: the bongo label turns grey, and the conga
                        // label keeps the black text set on touch down.
                        bongo_btn.setTextColor(Color.LTGRAY);


                        conga_btn.setBackgroundResource(android.R.drawable.picture_frame);

                        break;

                }
                return true;
            }
        });




        // Hides the sounds panel when the finger goes down; the kit loaded last stays in effect.
        ok_audio_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:



                        audios_lyt.setVisibility(View.INVISIBLE);


                        break;

                }

                return true;
            }
        });



    }


    /**
     * Creates the pool by the API that the running platform supports. 32 caps the number of
     * streams playing at once; past that cap, a new play makes SoundPool stop an existing stream,
     * and since every play here uses priority 1, fast rolls can cut off earlier notes.
     */
    final void soundpool_inici(){

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From API 21 on, attributes replace stream types: the sound is tagged as music
            // content with game usage.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build();

            // The builder path uses the same 32-stream cap as the older constructor, so behavior
            // under load matches on both branches.
            soundPool = new SoundPool.Builder().setMaxStreams(32).setAudioAttributes(audioAttributes).build();
        }

        else{
            // Older constructor: 32 streams on the music stream, with sample-rate converter
            // quality passed as 0.
            soundPool = new SoundPool(32, AudioManager.STREAM_MUSIC,0);


        }


    }


    /**
     * Loads 20 samples and overwrites every drum _s field with a new sound ID; load gives a new ID
     * on each call, even for a resource that is already loaded. IDs from the previous kit leave
     * the fields but stay loaded in the pool.
     */
    final void bongo_audio()
    {

        // When checked, the H and HC rows get the resources with _m_ in their names and the M and
        // MC rows get _h_; unchecked reverses the two families.
        if(mano_btn.isChecked())
        {


            // Loading is asynchronous; until decoding finishes, play on the returned ID gives no
            // sound.
            H_1_s = soundPool.load(this, R.raw.h_1_m_bongo_1, 1);
            H_2_s = soundPool.load(this, R.raw.h_1_m_bongo_1,1);
            H_3_s = soundPool.load(this, R.raw.h_2_m_bongo_1,1);
            H_4_s = soundPool.load(this, R.raw.h_2_m_bongo_1,1);
            H_5_s = soundPool.load(this, R.raw.h_1_m_bongo_1,1);
            H_6_s = soundPool.load(this, R.raw.h_5_m_bongo_1,1);
            HC_1_s = soundPool.load(this, R.raw.hc_1_m_bongo_1,1);
            HC_2_s = soundPool.load(this, R.raw.hc_1_m_bongo_1,1);
            HC_3_s = soundPool.load(this, R.raw.hc_4_m_bongo_1,1);
            HC_4_s = soundPool.load(this, R.raw.hc_3_m_bongo_1,1);
            M_1_s = soundPool.load(this, R.raw.h_1_h_bongo_1,1);
            M_2_s = soundPool.load(this, R.raw.h_1_h_bongo_1,1);
            M_3_s = soundPool.load(this, R.raw.h_3_h_bongo_1,1);
            M_4_s = soundPool.load(this, R.raw.h_3_h_bongo_1,1);
            M_5_s = soundPool.load(this, R.raw.h_1_h_bongo_1,1);
            M_6_s = soundPool.load(this, R.raw.h_1_h_bongo_1,1);
            MC_1_s = soundPool.load(this, R.raw.hc_1_h_bongo_1,1);
            MC_2_s = soundPool.load(this, R.raw.hc_1_h_bongo_1,1);
            MC_3_s = soundPool.load(this, R.raw.hc_1_h_bongo_1,1);
            MC_4_s = soundPool.load(this, R.raw.hc_1_h_bongo_1,1);


        }

        else
        {

            // The unchecked branch: the _h_ family goes to the H/HC rows and the _m_ family to
            // M/MC.
            H_1_s = soundPool.load(this, R.raw.h_1_h_bongo_1,1);
            H_2_s = soundPool.load(this, R.raw.h_1_h_bongo_1,1);
            H_3_s = soundPool.load(this, R.raw.h_3_h_bongo_1,1);
            H_4_s = soundPool.load(this, R.raw.h_3_h_bongo_1,1);
            H_5_s = soundPool.load(this, R.raw.h_1_h_bongo_1,1);
            H_6_s = soundPool.load(this, R.raw.h_1_h_bongo_1,1);
            HC_1_s = soundPool.load(this, R.raw.hc_1_h_bongo_1,1);
            HC_2_s = soundPool.load(this, R.raw.hc_1_h_bongo_1,1);
            HC_3_s = soundPool.load(this, R.raw.hc_1_h_bongo_1,1);
            HC_4_s = soundPool.load(this, R.raw.hc_1_h_bongo_1,1);
            M_1_s = soundPool.load(this, R.raw.h_1_m_bongo_1,1);
            M_2_s = soundPool.load(this, R.raw.h_1_m_bongo_1,1);
            M_3_s = soundPool.load(this, R.raw.h_2_m_bongo_1,1);
            M_4_s = soundPool.load(this, R.raw.h_2_m_bongo_1,1);
            M_5_s = soundPool.load(this, R.raw.h_5_m_bongo_1,1);
            M_6_s = soundPool.load(this, R.raw.h_1_m_bongo_1,1);
            MC_1_s = soundPool.load(this, R.raw.hc_1_m_bongo_1,1);
            MC_2_s = soundPool.load(this, R.raw.hc_1_m_bongo_1,1);
            MC_3_s = soundPool.load(this, R.raw.hc_3_m_bongo_1,1);
            MC_4_s = soundPool.load(this, R.raw.hc_4_m_bongo_1,1);



        }


    }

    /**
     * Same structure as bongo_audio with the conga resources: when checked, the _c_ family goes to
     * H/HC and _t_ to M/MC, and unchecked reverses them.
     */
    final void conga_audio(){

        if(mano_btn.isChecked()){


            H_1_s = soundPool.load(this, R.raw.h_1_c_conga_1, 1);
            H_2_s = soundPool.load(this, R.raw.h_1_c_conga_1,1);
            H_3_s = soundPool.load(this, R.raw.h_3_c_conga_1,1);
            H_4_s = soundPool.load(this, R.raw.h_3_c_conga_1,1);
            H_5_s = soundPool.load(this, R.raw.h_1_c_conga_1,1);
            H_6_s = soundPool.load(this, R.raw.h_5_c_conga_1,1);
            HC_1_s = soundPool.load(this, R.raw.hc_1_c_conga_1,1);
            HC_2_s = soundPool.load(this, R.raw.hc_1_c_conga_1,1);
            HC_3_s = soundPool.load(this, R.raw.hc_1_c_conga_1,1);
            HC_4_s = soundPool.load(this, R.raw.hc_3_c_conga_1,1);
            M_1_s = soundPool.load(this, R.raw.h_1_t_conga_1,1);
            M_2_s = soundPool.load(this, R.raw.h_1_t_conga_1,1);
            M_3_s = soundPool.load(this, R.raw.h_3_t_conga_1,1);
            M_4_s = soundPool.load(this, R.raw.h_3_t_conga_1,1);
            M_5_s = soundPool.load(this, R.raw.h_1_t_conga_1,1);
            M_6_s = soundPool.load(this, R.raw.h_1_t_conga_1,1);
            MC_1_s = soundPool.load(this, R.raw.hc_1_t_conga_1,1);
            MC_2_s = soundPool.load(this, R.raw.hc_1_t_conga_1,1);
            MC_3_s = soundPool.load(this, R.raw.hc_1_t_conga_1,1);
            MC_4_s = soundPool.load(this, R.raw.hc_1_t_conga_1,1);



        }

        else{

            // The unchecked conga mapping: _t_ on the H/HC rows and _c_ on M/MC, with h_5 on M_5
            // and hc_3 on MC_3.
            H_1_s = soundPool.load(this, R.raw.h_1_t_conga_1,1);
            H_2_s = soundPool.load(this, R.raw.h_1_t_conga_1,1);
            H_3_s = soundPool.load(this, R.raw.h_3_t_conga_1,1);
            H_4_s = soundPool.load(this, R.raw.h_3_t_conga_1,1);
            H_5_s = soundPool.load(this, R.raw.h_1_t_conga_1,1);
            H_6_s = soundPool.load(this, R.raw.h_1_t_conga_1,1);
            HC_1_s = soundPool.load(this, R.raw.hc_1_t_conga_1,1);
            HC_2_s = soundPool.load(this, R.raw.hc_1_t_conga_1,1);
            HC_3_s = soundPool.load(this, R.raw.hc_1_t_conga_1,1);
            HC_4_s = soundPool.load(this, R.raw.hc_1_t_conga_1,1);
            M_1_s = soundPool.load(this, R.raw.h_1_c_conga_1,1);
            M_2_s = soundPool.load(this, R.raw.h_1_c_conga_1,1);
            M_3_s = soundPool.load(this, R.raw.h_3_c_conga_1,1);
            M_4_s = soundPool.load(this, R.raw.h_3_c_conga_1,1);
            M_5_s = soundPool.load(this, R.raw.h_5_c_conga_1,1);
            M_6_s = soundPool.load(this, R.raw.h_1_c_conga_1,1);
            MC_1_s = soundPool.load(this, R.raw.hc_1_c_conga_1,1);
            MC_2_s = soundPool.load(this, R.raw.hc_1_c_conga_1,1);
            MC_3_s = soundPool.load(this, R.raw.hc_3_c_conga_1,1);
            MC_4_s = soundPool.load(this, R.raw.hc_1_c_conga_1,1);




        }


    }




    /**
     * Loads the seven accessory sound IDs; block_s and block_2_s come from the same resource but
     * get separate IDs.
     */
    final void audio_accesoris(){


        plat_s = soundPool.load(this, R.raw.plat, 1);
        ride_s = soundPool.load(this, R.raw.ride, 1);
        greu_camp_1_s = soundPool.load(this, R.raw.greu_camp_1, 1);
        agud_camp_1_s = soundPool.load(this, R.raw.agud_camp_1, 1);
        block_s = soundPool.load(this, R.raw.block, 1);
        block_2_s = soundPool.load(this, R.raw.block, 1);
        // onResume's silent loop plays this ID; on the first resume right after onCreate it may
        // still be decoding, and play then returns 0.
        camp_2_s = soundPool.load(this, R.raw.lp_salsa_cha_cha, 1);

    }


    /**
     * Maps the drum seek bar to volumen in tenths: a progress p from 0 to 10 gives p/10, so 7
     * gives 0.7f. Any progress outside that range matches no branch and leaves the previous value.
     */
    public void volum_audios(){

        sk_volum.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The branches are separate ifs rather than else-ifs, but at most one can match a
                // given progress.
                if(progress == 0){

                    volumen = 0;

                }


                if(progress == 1){

                    volumen = 0.1f;

                }



                if(progress == 2){

                    volumen = 0.2f;

                }



                if(progress == 3){

                    volumen = 0.3f;

                }



                if(progress == 4){

                    volumen = 0.4f;

                }

                if(progress == 5){

                    volumen = 0.5f;

                }



                if(progress == 6){

                    volumen = 0.6f;

                }


                if(progress == 7){

                    volumen = 0.7f;

                }



                if(progress == 8){

                    volumen = 0.8f;

                }



                if(progress == 9){

                    volumen = 0.9f;

                }



                // Progress 10 gives back the initial full gain of 1.
                if(progress == 10){

                    volumen = 1.0f;

                }



            }

            // Empty, because onProgressChanged applies the value on every step; fromUser is
            // ignored there, so a setProgress call from code also changes volumen.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }




    /**
     * Same tenth-step mapping as volum_audios, but it writes volumen_accesoris for the eight
     * accessory pads; for example, progress 3 gives 0.3f.
     */
    public void volum_audios_accesoris(){

        sk_volum_accesoris.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The same single-match rule applies: one value per progress from 0 to 10, and any
                // other progress leaves the gain unchanged.
                if(progress == 0){

                    volumen_accesoris = 0;

                }


                if(progress == 1){

                    volumen_accesoris = 0.1f;

                }



                if(progress == 2){

                    volumen_accesoris = 0.2f;

                }



                if(progress == 3){

                    volumen_accesoris = 0.3f;

                }



                if(progress == 4){

                    volumen_accesoris = 0.4f;

                }

                if(progress == 5){

                    volumen_accesoris = 0.5f;

                }



                if(progress == 6){

                    volumen_accesoris = 0.6f;

                }


                if(progress == 7){

                    volumen_accesoris = 0.7f;

                }



                if(progress == 8){

                    volumen_accesoris = 0.8f;

                }



                if(progress == 9){

                    volumen_accesoris = 0.9f;

                }



                if(progress == 10){

                    volumen_accesoris = 1.0f;

                }



            }

            // Left empty for the same reason as the drum bar: each change is applied as it
            // happens.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }


    /**
     * Only the volume panel's close action; the gains were already applied live while the bars
     * were dragged.
     */
    public void ok(){


        ok_vol_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                volum_lyt.setVisibility(View.INVISIBLE);
            }
        });





    }



    /**
     * Gets the five drawables once and starts a thread that reattaches the five popup choice
     * listeners so they target slot 1. Each choice sets accesori_1's image and replaces the touch
     * listeners on A_1 and B_1, which drops the earlier slot-1 binding.
     */
    public void configurar_accesori_1() {

        // These locals are captured by the anonymous classes below, which Java allows because they
        // are never reassigned.
        Drawable campana_1_dr = getResources().getDrawable(R.drawable.lp_rock);
        Drawable campana_2_dr = getResources().getDrawable(R.drawable.lp_cha);
        Drawable block_dr = getResources().getDrawable(R.drawable.block);
        Drawable block_2_dr = getResources().getDrawable(R.drawable.block_blau);
        Drawable plat_dr = getResources().getDrawable(R.drawable.plat);





        // The thread only sets listeners; popup taps and pad touches are handled later on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {


                // camp_1 choice: A_1 plays the agud sample and B_1 the greu sample, so the slot's
                // two pads give the two pitches.
                camp_1_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        accesori_1.setImageDrawable(campana_1_dr);


                        A_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        agud_camp_1_st = soundPool.play(agud_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });


                        B_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        greu_camp_1_st = soundPool.play(greu_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });




                // camp_2 choice: both pads play camp_2_s, and each tap also updates the camp_2_st
                // that onPause stops.
                camp_2_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_1.setImageDrawable(campana_2_dr);


                        A_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                        B_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });






                    }
                });




                // block choice: both pads play block_s at normal rate, sharing block_st with every
                // other slot that uses the block.
                block_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_1.setImageDrawable(block_dr);


                        A_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                        B_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });






                // The block_2 choice shows a different image but reuses block_s at rate 1.5, so it
                // sounds higher and shorter: a 200 ms sample plays in about 133 ms.
                block_2_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_1.setImageDrawable(block_2_dr);


                        A_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        // Rate 1.5 lies inside SoundPool's accepted range of 0.5
                                        // to 2.0.
                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1.5f);


                                        break;
                                }
                                return true;
                            }
                        });



                        B_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1.5f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });






                // plat choice: it brings back slot 1's default from onCreate, plat on A_1 and ride
                // on B_1.
                plat_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_1.setImageDrawable(plat_dr);


                        A_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        plat_st = soundPool.play(plat_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });





                        B_1.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        ride_st = soundPool.play(ride_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });


                    }
                });






            }
        }).start();



    }




    /**
     * Same as configurar_accesori_1 but targets accesori_2, A_2 and B_2. Because all four methods
     * share the popup views, calling it replaces the listeners that any earlier slot call
     * installed.
     */
    public void configurar_accesori_2() {

        Drawable campana_1_dr = getResources().getDrawable(R.drawable.lp_rock);
        Drawable campana_2_dr = getResources().getDrawable(R.drawable.lp_cha);
        Drawable block_dr = getResources().getDrawable(R.drawable.block);
        Drawable block_2_dr = getResources().getDrawable(R.drawable.block_blau);
        Drawable plat_dr = getResources().getDrawable(R.drawable.plat);






        new Thread(new Runnable() {
            @Override
            public void run() {




                // camp_1 on slot 2 replaces its default camp_2 pair with the agud/greu pair.
                camp_1_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        accesori_2.setImageDrawable(campana_1_dr);


                        A_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        agud_camp_1_st = soundPool.play(agud_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });



                        B_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        greu_camp_1_st = soundPool.play(greu_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });




                // camp_2 choice restores slot 2's default sound, and the image goes back to
                // lp_cha.
                camp_2_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_2.setImageDrawable(campana_2_dr);


                        A_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                        B_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });






                    }
                });




                block_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_2.setImageDrawable(block_dr);


                        A_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                        B_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });






                // As in slot 1, the second block choice only changes the image and plays the
                // shared block_s at rate 1.5.
                block_2_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_2.setImageDrawable(block_2_dr);


                        A_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1.5f);


                                        break;
                                }
                                return true;
                            }
                        });



                        B_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1.5f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });






                // The plat choice gives slot 2 the plat/ride pair, which it does not have by
                // default.
                plat_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_2.setImageDrawable(plat_dr);


                        A_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        plat_st = soundPool.play(plat_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);



                                        break;
                                }
                                return true;
                            }
                        });



                        B_2.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        ride_st = soundPool.play(ride_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });


                    }
                });






            }
        }).start();



    }




    /**
     * Targets accesori_3, A_3 and B_3 with the same five choices; the camp_1 choice matches this
     * slot's default.
     */
    public void configurar_accesori_3() {

        Drawable campana_1_dr = getResources().getDrawable(R.drawable.lp_rock);
        Drawable campana_2_dr = getResources().getDrawable(R.drawable.lp_cha);
        Drawable block_dr = getResources().getDrawable(R.drawable.block);
        Drawable block_2_dr = getResources().getDrawable(R.drawable.block_blau);
        Drawable plat_dr = getResources().getDrawable(R.drawable.plat);





        new Thread(new Runnable() {
            @Override
            public void run() {




                camp_1_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        accesori_3.setImageDrawable(campana_1_dr);


                        A_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        agud_camp_1_st = soundPool.play(agud_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });



                        B_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        greu_camp_1_st = soundPool.play(greu_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });




                camp_2_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_3.setImageDrawable(campana_2_dr);


                        A_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                        B_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });






                    }
                });




                block_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_3.setImageDrawable(block_dr);


                        A_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                        B_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });






                // Same second-block rule: block_s at rate 1.5 on both pads of slot 3.
                block_2_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_3.setImageDrawable(block_2_dr);


                        A_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1.5f);


                                        break;
                                }
                                return true;
                            }
                        });



                        B_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1.5f);


                                        break;
                                }
                                return true;
                            }
                        });




                    }
                });






                plat_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_3.setImageDrawable(plat_dr);


                        A_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        plat_st = soundPool.play(plat_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });



                        B_3.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        ride_st = soundPool.play(ride_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });


                    }
                });






            }
        }).start();



    }





    /**
     * Targets accesori_4, A_4 and B_4; here the block choice matches the slot's default.
     */
    public void configurar_accesori_4() {

        Drawable campana_1_dr = getResources().getDrawable(R.drawable.lp_rock);
        Drawable campana_2_dr = getResources().getDrawable(R.drawable.lp_cha);
        Drawable block_dr = getResources().getDrawable(R.drawable.block);
        Drawable block_2_dr = getResources().getDrawable(R.drawable.block_blau);
        Drawable plat_dr = getResources().getDrawable(R.drawable.plat);





        new Thread(new Runnable() {
            @Override
            public void run() {




                camp_1_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        accesori_4.setImageDrawable(campana_1_dr);


                        A_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        agud_camp_1_st = soundPool.play(agud_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);



                                        break;
                                }
                                return true;
                            }
                        });




                        B_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        greu_camp_1_st = soundPool.play(greu_camp_1_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });


                    }
                });




                camp_2_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_4.setImageDrawable(campana_2_dr);


                        A_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });



                        B_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        camp_2_st = soundPool.play(camp_2_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });






                    }
                });




                block_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_4.setImageDrawable(block_dr);


                        A_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });




                        B_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);

                                        break;
                                }
                                return true;
                            }
                        });



                    }
                });






                // Rate 1.5 again sets the second block apart from the default block on this slot.
                block_2_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_4.setImageDrawable(block_2_dr);


                        A_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1.5f);


                                        break;
                                }
                                return true;
                            }
                        });


                        B_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        block_st = soundPool.play(block_s, volumen_accesoris, volumen_accesoris, 1, 0, 1.5f);


                                        break;
                                }
                                return true;
                            }
                        });



                    }
                });






                plat_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        accesori_4.setImageDrawable(plat_dr);


                        A_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        plat_st = soundPool.play(plat_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });



                        B_4.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                switch (event.getAction()){
                                    case MotionEvent.ACTION_DOWN:


                                        ride_st = soundPool.play(ride_s, volumen_accesoris, volumen_accesoris, 1, 0, 1f);


                                        break;
                                }
                                return true;
                            }
                        });


                    }
                });






            }
        }).start();



    }




    /**
     * Runs at every start, so the consent dialog shows again each time the activity becomes
     * visible until the neutral button has stored false under isFirstRun.
     */
    @Override
    public void onStart() {
        super.onStart();

        // messageClickable must stay inside message; otherwise indexOf returns -1 and setSpan
        // throws.
        String message = "On this site device identifiers are used to personalize content and ads , in order to provide social media features and to analyze traffic . We also share these identifiers and other information on your device with our social media partners , advertising and web analytics . Google policy";
        String messageClickable = "Google policy";
        String button_sms = "I understand";

        // Private preferences file owned by this app; only the isFirstRun key is used here.
        final SharedPreferences settings = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install shows the dialog.
        if(settings.getBoolean("isFirstRun", true)) {
            SpannableString messageSpannable= new SpannableString(message);
            ClickableSpan clickableSpan= new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the policy page in whatever app handles ACTION_VIEW for that URI.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/policies/privacy/"));
                    startActivity(browserIntent);
                }
            };
            // The span starts at the first occurrence of messageClickable, here the end of
            // message, and covers its 13 characters, so only that phrase is a link.
            messageSpannable.setSpan(clickableSpan,
                    message.indexOf(messageClickable),
                    message.indexOf(messageClickable) + messageClickable.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // findViewById on the dialog works only after show(), because the dialog builds its
            // content views when it is first shown.
            TextView textView= new AlertDialog.Builder(this)
                    .setTitle("Cookies")
                    .setMessage(messageSpannable)
                    .setNeutralButton(button_sms, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // apply writes in the background; only this button sets the flag, so
                            // dismissing the dialog with back leaves it true.
                            settings.edit().putBoolean("isFirstRun", false).apply();
                        }
                    })
                    .show()
                    .findViewById(android.R.id.message);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan,
            // and the link would do nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }




}

/*
 * Shows a full-screen splash, fetches an ad configuration for this package from a server, and
 * stores it in the static xnsvideo_data list and in HDVdo_ConstActivity fields. It then moves to
 * HDVdo_Start_Activity, either directly or after an interstitial from Facebook, AdMob or Appnext,
 * chosen by the first record's splashmode. Control starts in onCreate, which on API 21 and above
 * either starts the fetch and a 7-second fallback timer at once, or leaves them to
 * onRequestPermissionsResult. The timer and the network callbacks share tm and isTimerStarted:
 * each response branch cancels the timer and then proceeds only if the timer has not already
 * fired. The close and error callbacks of each ad network both end by launching the start screen
 * and finishing this activity.
 */
package com.velnodex.launcher.computerlauncher;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnodex.launcher.computerlauncher.global.Globals;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class HDVdo_SplashScreen extends AppCompatActivity {
    /**
     * Overlay shown for 3000 ms between the Appnext interstitial loading and being displayed.
     */
    private LinearLayout showingAd;
    /**
     * Overlay shown for 2000 ms between the AdMob interstitial loading and being displayed.
     */
    RelativeLayout admob_showing;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Public and static, so the parsed configuration lives on after this activity finishes. Index
     * 0 is the record every ad method in this class reads.
     */
    public static ArrayList<HDVdo_MyXomiModel> xnsvideo_data = new ArrayList<>();
    private Context mContext;
    private Activity activity;
    boolean check_localad;
    KProgressHUD hud;
    private Timer tm;
    /**
     * Set to true by the timer task when it fires, and reset to false in onResume. The network
     * callbacks check it so they don't launch the start screen after the timer already has.
     */
    boolean isTimerStarted;
    /**
     * These hold the last parsed values. With several records in the response they end up with the
     * final record's values, while xnsvideo_data keeps one model per record.
     */
    String startonenativemode, starttwonativemode, exitnativeadmode, startonebannermode, splashmode, tatostartmode,
            taptostarttwomode, taptostartbackmode, mainbackmode, exityesmode, mainshowingmode;
    private Dialog progressDialog;
    AsyncHttpClient client_snaptube = new AsyncHttpClient();
    /**
     * Status flag read from the response; only the value 1 leads to parsing the data array.
     */
    int success = 0;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private Interstitial appnextinterstitial;
    GifImageView gifImageView;
    AlertDialog alertDialog;
    ImageView start;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, otherwise the framework
        // throws; the fullscreen flag hides the status bar for the splash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.hd_activity_splash);
        this.showingAd = findViewById(R.id.showingAd);
        admob_showing = findViewById(R.id.admob_showing);
        gifImageView = findViewById(R.id.stylishProgress);
        // Both fields point at this activity. mContext is used for the package name, the
        // permission checks and the Facebook loading dialog.
        this.mContext = HDVdo_SplashScreen.this;
        this.activity = HDVdo_SplashScreen.this;


        // The startup only runs on API 21 and above. With permission already held, the fetch and
        // the fallback timer start together; otherwise they wait for the user's answer in
        // onRequestPermissionsResult.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                if (checkPermission()) {
                    getdata_Snaptube();
                    starttimer();
                } else {
                    requestPermission();
                }
            }

        } catch (Exception e2) {
        }
    }
    /**
     * Posts the package name and parses each record of the response's data array into a
     * HDVdo_MyXomiModel. It then dispatches on record 0's splashmode, either to one of the three
     * ad methods or straight to the start screen. Any failure goes to the default-record fallback
     * in onFailure.
     */
    private void getdata_Snaptube() {
        RequestParams params = new RequestParams();
        params.put("packagename", mContext.getPackageName());


        // The request is asynchronous, and its callbacks arrive later. By then the 7000 ms timer
        // started in onCreate may already have fired, which is why every branch below checks
        // isTimerStarted.
        client_snaptube.post("http://" + Globals.SERVER + "/example/config.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());

                try {
                    // Reparses the response from its string form. getInt and the getters below
                    // throw JSONException when a key is missing, and that routes to the catch at
                    // the end.
                    JSONObject jObj = new JSONObject(String.valueOf(response));
                    success = jObj.getInt("success");
                    // For any other success value nothing is done here. No branch cancels the
                    // timer, so the start screen opens when the 7000 ms timer fires.
                    if (success == 1) {
                        JSONArray jArry = jObj.getJSONArray("data");

                        for (int i = 0; i < jArry.length(); i++) {
                            JSONObject jObjchild = jArry.getJSONObject(i);
                            Log.i("ARRAY : ", "" + jObjchild);

                            // Every field is read with a strict getter, so a single missing key in
                            // any record abandons the whole parse and falls through to the failure
                            // path.
                            check_localad = jObjchild.getBoolean("check_localad");
                            String admob_appid = jObjchild.getString("admob_appid");
                            String admob_interid = jObjchild.getString("admob_interid");
                            String admob_bannerid = jObjchild.getString("admob_bannerid");
                            String admob_nativeid = jObjchild.getString("admob_nativeid");
                            startonenativemode = jObjchild.getString("startonenativemode");

                            String fb_startonenativead = jObjchild.getString("fb_startonenativead");
                            starttwonativemode = jObjchild.getString("starttwonativemode");

                            String fb_starttwonativead = jObjchild.getString("fb_starttwonativead");
                            exitnativeadmode = jObjchild.getString("exitnativeadmode");


                            String fb_exitnativead = jObjchild.getString("fb_exitnativead");
                            startonebannermode = jObjchild.getString("startonebannermode");


                            String fb_startonebannerad = jObjchild.getString("fb_startonebannerad");
                            splashmode = jObjchild.getString("splashmode");


                            String fb_splash_inter = jObjchild.getString("fb_splash_inter");
                            tatostartmode = jObjchild.getString("tatostartmode");


                            String fb_tatostartinter = jObjchild.getString("fb_tatostartinter");
                            taptostarttwomode = jObjchild.getString("taptostarttwomode");


                            String fb_taptostarttwointer = jObjchild.getString("fb_taptostarttwointer");
                            taptostartbackmode = jObjchild.getString("taptostartbackmode");


                            String fb_taptostartbackinter = jObjchild.getString("fb_taptostartbackinter");
                            mainbackmode = jObjchild.getString("mainbackmode");


                            String fb_mainbackinter = jObjchild.getString("fb_mainbackinter");
                            mainshowingmode = jObjchild.getString("mainshowingmode");


                            String fb_mainshowinginter = jObjchild.getString("fb_mainshowinginter");
                            exityesmode = jObjchild.getString("exityesmode");


                            String fb_exityesinter = jObjchild.getString("fb_exityesinter");


                            String moreapps = jObjchild.getString("moreapps");
                            String privacypolicy = jObjchild.getString("privacypolicy");


                            // The model copies every field read above, including the local String
                            // values that are not kept in activity fields. Other screens can read
                            // them from xnsvideo_data.
                            HDVdo_MyXomiModel item = new HDVdo_MyXomiModel();
                            item.setCheck_localad(check_localad);
                            item.setstartonenativemode(startonenativemode);
                            item.setstarttwonativemode(starttwonativemode);
                            item.setstartonebannermode(startonebannermode);
                            item.setexitnativeadmode(exitnativeadmode);
                            item.setsplashmode(splashmode);
                            item.settatostartmode(tatostartmode);
                            item.settaptostarttwomode(taptostarttwomode);
                            item.settaptostartbackmode(taptostartbackmode);
                            item.setmainbackmode(mainbackmode);
                            item.setexityesmode(exityesmode);
                            item.setmainshowingmode(mainshowingmode);
                            item.setAdmob_interid(admob_interid);
                            item.setAdmob_appid(admob_appid);
                            item.setAdmob_bannerid(admob_bannerid);
                            item.setAdmob_nativeid(admob_nativeid);
                            item.setfb_mainshowinginter(fb_mainshowinginter);
                            item.setfb_startonebannerad(fb_startonebannerad);
                            item.setfb_startonenativead(fb_startonenativead);
                            item.setfb_starttwonativead(fb_starttwonativead);
                            item.setFb_exitnativead(fb_exitnativead);
                            item.setFb_splash_inter(fb_splash_inter);
                            item.setFb_tatostartinter(fb_tatostartinter);
                            item.setfb_taptostartbackinter(fb_taptostartbackinter);
                            item.setfb_mainbackinter(fb_mainbackinter);
                            item.setFb_taptostarttwointer(fb_taptostarttwointer);
                            item.setFb_exityesinter(fb_exityesinter);
                            item.setmoreapps(moreapps);
                            item.setprivacypolicy(privacypolicy);

                            // The list is cleared when the first record arrives, so a repeated
                            // fetch replaces the old entries instead of adding to them. The AdMob
                            // ids and links copied into HDVdo_ConstActivity come from record 0
                            // only. ADMOB_FETCH_IDS records that they were loaded from the server.
                            if (i == 0) {
                                xnsvideo_data.clear();
                                HDVdo_ConstActivity.ADMOB_INTER_AD = admob_interid;
                                HDVdo_ConstActivity.ADMOB_BANNER_AD = admob_bannerid;
                                HDVdo_ConstActivity.ADMOB_NATIVE_AD = admob_nativeid;
                                HDVdo_ConstActivity.ADMOB_APP_ID = admob_appid;
                                HDVdo_ConstActivity.MOREAPPS= moreapps;
                                HDVdo_ConstActivity.PRIVACY_POLICY = privacypolicy;
                                HDVdo_ConstActivity.ADMOB_FETCH_IDS = true;
                            }

                            xnsvideo_data.add(item);
                        }
                        // Record 0 decides the splash path. "fb", "admob" and "appnext" load an
                        // interstitial, and "off" opens the start screen at once. Each branch
                        // first cancels the fallback timer. Any other value matches no branch, so
                        // the timer is left running and opens the start screen after 7000 ms.
                        if (xnsvideo_data.get(0).splashmode.equals("fb")) {
                            // cancel stops the pending fallback task from running; purge then
                            // removes the cancelled task from the timer's queue.
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            // If the timer fired before the response came in, the start screen is
                            // already open and this activity is finishing, so no ad is loaded.
                            if (!isTimerStarted) {
                                Fb_splashshowing();
                            }

                        } else if (xnsvideo_data.get(0).splashmode.equals("admob")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerStarted) {
                                admob_showing();
                            }

                        } else if (xnsvideo_data.get(0).splashmode.equals("appnext")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerStarted) {
                                appnext_showing();
                            }

                        } else if (xnsvideo_data.get(0).splashmode.equals("off")) {
                            if (tm != null) {
                                tm.cancel();
                                tm.purge();
                            }
                            if (!isTimerStarted) {
                                // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition animation.
                                // finish removes the splash so Back from the start screen does not
                                // return here.
                                Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(mainIntent);
                                finish();
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error is handed to the string onFailure, so it gets the same default
                    // record and navigation as a network failure. String.valueOf supplies the
                    // response text.
                    onFailure(statusCode, headers, String.valueOf(response), e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Delegates so both failure overloads share one fallback. String.valueOf turns a
                // missing error body into the text "null".
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {

                // This is the default record used when the configuration cannot be loaded:
                // check_localad is true and every id, mode and link is empty. It is appended so
                // that code reading xnsvideo_data.get(0) still finds an entry.
                HDVdo_MyXomiModel item = new HDVdo_MyXomiModel();
                item.setCheck_localad(true);
                item.setstartappmode("");
                item.setstartonenativemode("");
                item.setstarttwonativemode("");
                item.setexitnativeadmode("");
                item.setsplashmode("");
                item.settatostartmode("");
                item.settaptostarttwomode("");
                item.settaptostartbackmode("");
                item.setmainbackmode("");
                item.setexityesmode("");
                item.settextstylenativemode("");
                item.setmainshowingmode("");
                item.setCheck_startappflag(true);
                item.setstartappid("");
                item.setAdmob_interid("");
                item.setAdmob_appid("");
                item.setAdmob_bannerid("");
                item.setAdmob_nativeid("");
                item.setfb_mainshowinginter("");
                item.setfb_startonenativead("");
                item.setfb_starttwonativead("");
                item.setFb_exitnativead("");
                item.setFb_splash_inter("");
                item.setFb_tatostartinter("");
                item.setfb_taptostartbackinter("");
                item.setfb_mainbackinter("");
                item.setFb_taptostarttwointer("");
                item.setFb_exityesinter("");
                item.setmoreapps("");
                item.setprivacypolicy("");


                xnsvideo_data.add(item);
                // Same cancel-then-check as the success branches. The start screen opens at once
                // unless the timer has already done so.
                if (tm != null) {
                    tm.cancel();
                    tm.purge();
                }
                if (!isTimerStarted) {
                    Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(mainIntent);
                    finish();
                }
                Log.e("Response : ", response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Uses record 0's fb_splash_inter value as the Appnext placement id. All callbacks are
     * registered before loadAd, so the load and error events have handlers when they arrive.
     */
    public void appnext_showing() {
        appnextinterstitial = new Interstitial(HDVdo_SplashScreen.this, xnsvideo_data.get(0).fb_splash_inter);
        try {
            appnextinterstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });
            appnextinterstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    // Both branches of check_localad launch the same screen, so the flag does not
                    // change what happens after the ad closes.
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(mainIntent);
                        finish();
                    }

                }
            });
            appnextinterstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    // Shows the ad error text to the user before moving on to the start screen.
                    Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_LONG).show();

                    if (xnsvideo_data.get(0).check_localad) {
                        Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(mainIntent);
                        finish();
                    }
                }
            });
            appnextinterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String bannerID, AppnextAdCreativeType creativeType) {

                    // On load, the overlay is shown for 3000 ms; the delayed runnable then hides
                    // it and displays the interstitial. Closing that interstitial reaches
                    // onAdClosed above.
                    showingAd.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showingAd.setVisibility(View.GONE);
                            appnextinterstitial.showAd();
                        }
                    }, 3000);
                }
            });

            appnextinterstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a Facebook interstitial with record 0's fb_splash_inter placement and starts loading
     * it. When it loads, a non-cancellable transparent loading dialog is shown for about 2000 ms,
     * then the ad is displayed. Dismissal or an error leads to the start screen.
     */
    public void Fb_splashshowing() {
        interstitialAd = new InterstitialAd(getApplicationContext(), xnsvideo_data.get(0).fb_splash_inter);
        interstitialAd.loadAd();
        try {

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(mainIntent);
                        finish();
                    }
                    // Drops the reference after dismissal; the start screen has already been
                    // launched at this point.
                    interstitialAd = null;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Shows the numeric Facebook error code, then continues exactly as after a
                    // dismissal.
                    Toast.makeText(getApplicationContext(), "" + adError.getErrorCode(), Toast.LENGTH_LONG).show();
                    if (xnsvideo_data.get(0).check_localad) {
                        Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(mainIntent);
                        finish();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The dialog uses a transparent window background, so only the fb_loading
                    // layout is visible. setCancelable(false) keeps Back from closing it during
                    // the wait.
                    progressDialog = new Dialog(HDVdo_SplashScreen.this.mContext);
                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    progressDialog.setContentView(R.layout.fb_loading);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // The 2000 ms pause runs on a new thread so the main thread keeps drawing the
                    // loading dialog. The catch sits inside run, so the dialog is dismissed even
                    // when sleep or show throws.
                    Thread thread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                interstitialAd.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            progressDialog.dismiss();
                        }
                    };
                    thread.start();

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

        } catch (Exception e) {
            Log.d("Chack290", "Error Aave Che");
        }


    }

    /**
     * Initializes MobileAds with record 0's app id and loads the interstitial for admob_interid.
     * This happens only when HDVdo_ConstActivity.isActive_adMob is true; otherwise no ad is
     * requested and no listener is attached. Any exception during setup is swallowed.
     */
    private void admob_showing(){
        try {
            MobileAds.initialize(this, HDVdo_SplashScreen.xnsvideo_data.get(0).admob_appid);
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            if (HDVdo_ConstActivity.isActive_adMob) {
                mInterstitialAd.setAdUnitId(HDVdo_SplashScreen.xnsvideo_data.get(0).admob_interid);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        // Both branches behave alike: closing the ad opens the start screen and
                        // finishes the splash.
                        if (HDVdo_SplashScreen.xnsvideo_data.get(0).check_localad) {
                            Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(mainIntent);
                            finish();
                        } else {
                            Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(mainIntent);
                            finish();
                        }

                    }

                    // A load failure, whatever the error code i, moves on to the start screen the
                    // same way as a closed ad.
                    public void onAdFailedToLoad(int i) {
                        if (xnsvideo_data.get(0).check_localad) {
                            Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(mainIntent);
                            finish();
                        } else {
                            Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(mainIntent);
                            finish();
                        }
                    }

                    public void onAdLeftApplication() {
                    }

                    public void onAdOpened() {
                    }

                    // On load, the overlay is shown and HideBannerRunnable runs 2000 ms later. It
                    // hides the overlay and shows the interstitial, whose closing then reaches
                    // onAdClosed.
                    public void onAdLoaded() {
                        admob_showing.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new HideBannerRunnable(), 2000);
                    }

                    class HideBannerRunnable implements Runnable {
                        @Override
                        public void run() {
                            admob_showing.setVisibility(View.GONE);
                            mInterstitialAd.show();
                        }
                    }
                });
            }

        }catch (Exception e){}
    }

    /**
     * One-shot fallback that fires after 7000 ms on the Timer's background thread. It sets
     * isTimerStarted, opens the start screen and finishes the splash. It only runs when no
     * response branch has cancelled tm first: for example, when the server is slow, success is not
     * 1, or splashmode matches none of the four values.
     */
    public void starttimer() {
        TimerTask yourtask = new TimerTask() {
            @Override
            public void run() {
                isTimerStarted = true;
                Intent mainIntent = new Intent(HDVdo_SplashScreen.this, HDVdo_Start_Activity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(mainIntent);
                finish();
            }
        };

        tm = new Timer();
        // The delay is in milliseconds, so 7000 gives the configuration fetch and ad dispatch
        // seven seconds before the fallback takes over.
        tm.schedule(yourtask, 7000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so on a fresh start the flag is reset before the 7000 ms
        // timer could set it.
        isTimerStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy keeps the timer from launching the start screen after the splash
        // is gone, for example when the user leaves during the wait.
        if (tm != null) {
            tm.cancel();
        }
    }

    /**
     * Returns true when either storage permission is granted. For example, write denied but read
     * granted still counts as granted, and startup proceeds without asking.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED || result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Both permissions are asked in one request, and their results come back in grantResults
        // in the same order: write first, read second.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Here both results must be granted, index 0 for write and index 1 for read. If
                // either is refused, the splash just closes without fetching or starting anything.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    getdata_Snaptube();
                    starttimer();
                } else {
                    finish();
                }
                break;
        }
    }
}

/*
 * Runs an exit screen that checks connectivity on create and, reading the first entry of the
 * shared video config list, picks a native ad and an exit interstitial to load by the mode strings
 * "fb", "admob" or "appnext". It also fills a horizontal and a vertical RecyclerView with promoted
 * apps read from a static cache on HDVdo_Start_Activity.AdData, fetching them over HTTP in
 * background AsyncTasks when that cache is empty. Back press opens an exit dialog whose yes button
 * shows the loaded interstitial; the interstitial's close callback, or the lack of a loaded ad,
 * leads to a thank-you dialog that broadcasts a close action and finishes the task's activities. A
 * rating dialog appears two seconds after creation, and tapping a promoted app posts a click count
 * to the server before opening that app's store page.
 */
package com.velnodex.launcher.computerlauncher;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAdListener;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.hsalf.smilerating.SmileRating;
import com.squareup.picasso.Picasso;
import com.velnodex.launcher.computerlauncher.global.Globals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HD_AdViewExit extends Activity {
    Button button;
    ImageView yesimg;
    /**
     * Assigned only inside showAd, once the cache holds at least one entry, so it stays null while
     * the list is empty.
     */
    RecyclerView ad_exit_recycle_view;

    // new admob inter ad
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Set to this activity in onCreate before any list is loaded; the adapters, both fetches and
     * gotoAppStore read it, so it must be assigned before loadAds runs.
     */
    private Context mContext;
    /**
     * The exit dialog from the latest ExitDialog call; every interstitial close callback dismisses
     * it, which relies on that ad having been opened from this dialog's yes button.
     */
    public Dialog dialog;
    /**
     * Rating dialog built by RateDialog; only its close icon dismisses it.
     */
    Dialog dialog2;
    /**
     * Reassigned from the shared static cache each time loadAds, loadAds_vertical, showAd or
     * showAd_vertical runs, so it reflects whatever the cache held at the last of those calls.
     */
    ArrayList<HDVdo_Start_Activity.AdData> arrAdData = new ArrayList<HDVdo_Start_Activity.AdData>();
    RecyclerView ad_exit_recycle_vertical;
    /**
     * Holds the last "success" value parsed by either fetch; a fetch stores its list in the cache
     * only when this is 1.
     */
    int success = 0;
    /**
     * Base address for the three PHP endpoints used here; the host comes from Globals.SERVER.
     */
    public static final String HOST_URL = "http://" + Globals.SERVER + "/prank_adservice/";
    /**
     * Created only when the device is online, the ad flag is on and the exit yes mode is
     * "appnext"; otherwise it stays null and the yes button goes straight to the thank-you dialog.
     */
    com.appnext.ads.interstitial.Interstitial interstitial_Ad;
    /**
     * Created only for exit yes mode "fb" under the same online and flag conditions; null
     * otherwise, which the yes handler checks for.
     */
    private InterstitialAd fbinterstitialAd;
    //Facebook Native Ad
    private NativeAd nativeAd;
    /**
     * Container the fb native unit is inflated into; the AdChoices view is added to this same
     * container.
     */
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    /**
     * Appnext native ad views bound in setViews and filled by the appnext native listener once an
     * ad loads.
     */
    TextView textView, rating, description;
    MediaView mediaView;
    ImageView imageView, btnNo, btnYes;

    /**
     * Native template for the admob mode; made visible only when a native ad arrives.
     */
    HDVdo_TemplateView template;

    // Appnext native ad
    NativeAdView nativeAdView;
    /**
     * Spinner shown while the appnext native ad loads; hidden on both load and error.
     */
    ProgressBar progressBar;
    private Timer tm;
    ColorDrawable background;
    boolean isTimerStarted;

    /**
     * Backgrounds cycled by the vertical adapter through position modulo 4, so position 5 gets the
     * second drawable and position 8 the first again.
     */
    int[] img = {
            R.drawable.boxx1,
            R.drawable.boxx2,
            R.drawable.boxx3,
            R.drawable.boxx4
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hd_adview_layout_exit);

        // appnext native ad
        Appnext.init(this);

        // Looked up before any ad loads, because the admob native callback reveals and fills this
        // template.
        template = findViewById(R.id.my_mid_template);

        mContext = this;

        // Ads are loaded only when a network is up; offline, a toast is shown, yet the
        // promoted-app lists and the rating dialog below still run.
        if (isConnected()){
            // Both native and interstitial loading sit behind this flag whatever the mode strings
            // say, so when it is off no ad object is created and the yes button falls through to
            // the thank-you dialog.
            if (HDVdo_ConstActivity.isActive_adMob) {
                // The modes come from the first config entry, so that list must be non-empty here;
                // a mode matching none of the three strings loads no native ad.
                if (HDVdo_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("fb")) {
                    // fb ad
                    loadNativeAd();


                } else if (HDVdo_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("admob")) {

                    // native ad
                    middleadmobnative();


                } else if (HDVdo_MyApplication.xnsvideo_data.get(0).exitnativeadmode.equals("appnext")) {


                    //appnext native ad
                    appnext_native();


                }


                // Interstitial mode is chosen separately from the native mode; the yes handler in
                // ExitDialog must branch on the same strings to show whichever ad was loaded here.
                if (HDVdo_MyApplication.xnsvideo_data.get(0).exityesmode.equals("fb")) {

                    loadfbinter();

                } else {

                    if (HDVdo_MyApplication.xnsvideo_data.get(0).exityesmode.equals("admob")) {

                        admob_inter();


                    } else {

                        if (HDVdo_MyApplication.xnsvideo_data.get(0).exityesmode.equals("appnext")) {

                            // appnext interstetial ad
                            appnext_inter();


                        }

                    }
                }
            }

        }else {
            // Offline path: only this toast, no ad objects, so every yes tap ends in the thank-you
            // dialog.
            Toast.makeText(getApplicationContext(),"Connect Internet",Toast.LENGTH_LONG).show();
        }



        // Binds the views the appnext native listener writes to; that listener was set before this
        // call, so its callbacks must not fire before these fields are assigned.
        setViews();

        // A blocking progress dialog covers the screen while the lists and ads start loading; a
        // background thread closes it after 1.6 seconds.
        final ProgressDialog dialog = ProgressDialog.show(HD_AdViewExit.this, "Loading", "Please wait....", true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // If this sleep is interrupted, the catch only logs, so the dismiss call is
                    // skipped and the progress dialog stays open.
                    Thread.sleep(1600);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Posted on the main thread after 2000 ms, so the rating dialog opens about 400 ms after
        // the 1600 ms progress dialog has been dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RateDialog();
            }
        }, 2000);


        // Both lists read the same static cache; when it is empty each starts its own fetch, both
        // fetches write that cache, so each view shows whatever the cache holds when its own fetch
        // finishes.
        loadAds();
        loadAds_vertical();


    }

    /**
     * Loads an appnext native ad using the exit native placement id from the config and fills the
     * views bound in setViews when it arrives.
     */
    public void appnext_native() {


        com.appnext.nativeads.NativeAd nativeAd1 = new com.appnext.nativeads.NativeAd(this, HDVdo_MyApplication.xnsvideo_data.get(0).fb_exitnativead);
        nativeAd1.setPrivacyPolicyColor(0);
        nativeAd1.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd nativeAd, AppnextAdCreativeType creativeType) {
                super.onAdLoaded(nativeAd, creativeType);

                // On load the ad view is revealed and the spinner hidden, then icon, title, media,
                // store rating and description are filled and the whole native view is made
                // clickable for this ad.
                nativeAdView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                nativeAd.downloadAndDisplayImage(getApplicationContext(), imageView, nativeAd.getIconURL());
                textView.setText(nativeAd.getAdTitle());
                nativeAd.setMediaView(mediaView);
                rating.setText(nativeAd.getStoreRating());
                description.setText(nativeAd.getAdDescription());
                nativeAd.registerClickableViews(nativeAdView);
                nativeAd.setNativeAdView(nativeAdView);

            }

            @Override
            public void onAdClicked(com.appnext.nativeads.NativeAd ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                super.onError(ad, error);
                // On error only the spinner is hidden; the native view keeps the visibility set in
                // the layout.
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void adImpression(com.appnext.nativeads.NativeAd ad) {
                super.adImpression(ad);
            }
        });
        // The request allows every creative type but limits caching to static assets and asks for
        // short, low-quality video.
        nativeAd1.loadAd(new NativeAdRequest()
                .setCachingPolicy(NativeAdRequest.CachingPolicy.STATIC_ONLY)
                .setCreativeType(NativeAdRequest.CreativeType.ALL)
                .setVideoLength(NativeAdRequest.VideoLength.SHORT)
                .setVideoQuality(NativeAdRequest.VideoQuality.LOW));

    }


    /**
     * Must run before the appnext native ad loads, since that ad's listener writes into every
     * field assigned here.
     */
    private void setViews() {
        nativeAdView = this.findViewById(R.id.na_view);
        progressBar = this.findViewById(R.id.progressBar);
        imageView = this.findViewById(R.id.na_icon);
        textView = this.findViewById(R.id.na_title);
        mediaView = this.findViewById(R.id.na_media);
        button = this.findViewById(R.id.install);
        rating = this.findViewById(R.id.rating);
        description = this.findViewById(R.id.description);
    }

    /**
     * Called on each back press; every call builds a new dialog and replaces the dialog field,
     * which the interstitial close callbacks later dismiss.
     */
    public void ExitDialog() {
        dialog = new Dialog(HD_AdViewExit.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.hd_layout_exitdialog);
        // Not cancelable, so back or an outside tap cannot close it; only the yes or no buttons
        // leave it.
        dialog.setCancelable(false);


        yesimg = dialog.findViewById(R.id.btnyes);
        RelativeLayout rel = dialog.findViewById(R.id.exit_dialog);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        rel.startAnimation(anim);
        ImageView btnno = dialog.findViewById(R.id.btnno);

        dialog.show();

        // Shows the interstitial that matches the exit yes mode when it is loaded, leaving this
        // dialog open so the ad's close callback can dismiss it and open the thank-you dialog;
        // with no loaded ad it dismisses and opens the thank-you dialog at once.
        yesimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // new admob inter ad
                if (HDVdo_MyApplication.xnsvideo_data.get(0).exityesmode.equals("admob")) {
                    // When ADMOB_FETCH_IDS is false, admob_inter never set a unit id or loaded
                    // anything, so this path skips straight to the thank-you dialog.
                    if (HDVdo_ConstActivity.ADMOB_FETCH_IDS) {
                        // Null check is required because admob_inter runs only when online with
                        // the ad flag on; isLoaded is false while a request is still pending,
                        // which also leads to the thank-you dialog.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            dialog.dismiss();
                            ThankYouDialog();

                        }
                    }
                    else {
                        dialog.dismiss();
                        ThankYouDialog();
                    }

                } else {
                    // Same pattern for the fb interstitial: show it if loaded, otherwise close the
                    // exit dialog and thank the user now.
                    if (HDVdo_MyApplication.xnsvideo_data.get(0).exityesmode.equals("fb")) {
                        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                            fbinterstitialAd.show();


                        } else {
                            dialog.dismiss();
                            ThankYouDialog();
                        }
                    } else {
                        // For any exit yes mode other than the three known strings, the final else
                        // sends the user straight to the thank-you dialog.
                        if (HDVdo_MyApplication.xnsvideo_data.get(0).exityesmode.equals("appnext")) {
                            if (interstitial_Ad != null && interstitial_Ad.isAdLoaded()) {
                                interstitial_Ad.showAd();

                            } else {
                                dialog.dismiss();
                                ThankYouDialog();

                            }

                        } else {
                            dialog.dismiss();
                            ThankYouDialog();
                        }
                    }


                }

            }

        });


        // No restarts HDVdo_Start_Activity with FLAG_ACTIVITY_CLEAR_TOP, which, when that activity
        // is already in the task, finishes the activities above it, this exit screen included.
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HDVdo_Start_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                dialog.dismiss();
            }
        });

    }

    /**
     * Final step of the exit flow, reached from the yes button or from an interstitial close
     * callback; it is not cancelable, so the OK button is the only way out.
     */
    public void ThankYouDialog() {
        final Dialog rcodialog = new Dialog(HD_AdViewExit.this);
        rcodialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rcodialog.setContentView(R.layout.hd_activity_thankyou);
        rcodialog.setCancelable(false);
        TextView btn = rcodialog.findViewById(R.id.ok);
        RelativeLayout relativeLayout = rcodialog.findViewById(R.id.dialog_thankyou);
        Animation bottomup = AnimationUtils.loadAnimation(HD_AdViewExit.this, R.anim.bottom_top);
        relativeLayout.startAnimation(bottomup);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends a broadcast with the custom action string shown, for any receivers
                // registered for it, before the activities close.
                Intent intent = new Intent(
                        "ACTION_CLOSE");
                sendBroadcast(intent);
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                finishAffinity();



            }
        });
        rcodialog.show();

    }

    /**
     * Built two seconds after onCreate; preselects a smiley, and any selection opens this app's
     * store page.
     */
    public void RateDialog() {

        dialog2 = new Dialog(this);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog2.setContentView(R.layout.rate_dialog);

        ImageView ic_close = dialog2.findViewById(R.id.ic_close);
        SmileRating ratingView = dialog2.findViewById(R.id.ratingView);
        ImageView rate = dialog2.findViewById(R.id.rating);
        ratingView.setSelectedSmile(4);
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        // Fires for any smiley, including a reselection, and always opens the store; the selection
        // value itself is never read.
        ratingView.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {


                Uri uri = Uri.parse("market://details?id=" + HD_AdViewExit.this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store as a separate task document that is not kept in
                // history, so returning leaves this exit screen in place.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    HD_AdViewExit.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    HD_AdViewExit.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + HD_AdViewExit.this.getPackageName())));
                }
            }
        });
        // Not cancelable: only the close icon dismisses it, because choosing a smiley opens the
        // store but leaves the dialog up.
        dialog2.setCancelable(false);
        dialog2.show();

    }

    // appnext
    public void appnext_inter() {
        // Uses the fb_exityesinter placement id from the config, the same field the fb
        // interstitial reads.
        interstitial_Ad = new Interstitial(this, HDVdo_MyApplication.xnsvideo_data.get(0).fb_exityesinter);
        // Loaded at creation so it can be ready when the user taps yes in the exit dialog.
        interstitial_Ad.loadAd();

        // After the ad closes, the exit dialog is dismissed, the thank-you dialog shown, and
        // another ad is preloaded.
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                dialog.dismiss();

                ThankYouDialog();
                interstitial_Ad.loadAd();

            }
        });
        // Load errors are ignored; isAdLoaded then stays false and the yes button falls back to
        // the thank-you dialog.
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String string) {

            }
        });
    }

    /**
     * The interstitial object is always created, but a unit id, listener and request are set only
     * when both the ad flag and ADMOB_FETCH_IDS are true.
     */
    public void admob_inter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        if (HDVdo_ConstActivity.isActive_adMob) {
            try {
                if (HDVdo_ConstActivity.ADMOB_FETCH_IDS) {
                    mInterstitialAd.setAdUnitId(HDVdo_ConstActivity.ADMOB_INTER_AD);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdClosed() {

                            // Whichever value check_localad holds, both branches dismiss the exit
                            // dialog and show the thank-you dialog.
                            boolean check_localad = HDVdo_MyApplication.xnsvideo_data.get(0).check_localad;

                            if (check_localad) {

                                dialog.dismiss();

                                ThankYouDialog();

                            } else {

                                dialog.dismiss();

                                ThankYouDialog();

                            }

                            // Requests a new ad after each close so isLoaded can be true again on
                            // a later yes tap.
                            requestNewInterstitial();
                        }
                    });
                    // First request; until it completes isLoaded is false and yes goes straight to
                    // the thank-you dialog.
                    requestNewInterstitial();

                }
            } catch (Exception e) {

            }
        }


    }


    /**
     * Initializes the mobile ads SDK with the app id, then requests one native ad for the native
     * unit and renders it in the template.
     */
    public void middleadmobnative() {
        MobileAds.initialize(this, HDVdo_ConstActivity.ADMOB_APP_ID);
        AdLoader adLoader = new AdLoader.Builder(this, HDVdo_ConstActivity.ADMOB_NATIVE_AD)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        // The template becomes visible only on success; no failure listener is
                        // set, so on failure it keeps its layout visibility.
                        template.setVisibility(View.VISIBLE);
                        HDVdo_NativeTemplateStyle styles = new
                                HDVdo_NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    // Load Native Ad
    private void loadNativeAd() {
        // Uses the fb_starttwonativead placement id from the config for this fb native ad.
        nativeAd = new NativeAd(this,
                HDVdo_MyApplication.xnsvideo_data.get(0).fb_starttwonativead);

        nativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Errors are ignored, so a failed fb native ad leaves the container as laid out.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for an ad other than the current nativeAd field, or when that
                // field has been cleared.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);


            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {


            }
        });
        //Load Ads
        nativeAd.loadAd();


    }

    //Facebook Inflate Native Ad
    private void inflateAd(NativeAd nativeAds) {
        // set native ad
        nativeAds.unregisterView();
        // The container is looked up on each inflate, and the new unit is appended to whatever it
        // already holds.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the container as parent only for layout params and not attached, then
        // added explicitly on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.hdvdo_unitad_fb, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        // Same container as above; inserting the AdChoices view at index 0 places it before the
        // inflated ad unit.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAds, true);
        adChoicesContainer.addView(adChoicesView, 0);
        // Looked up through the activity after the unit was added, so these ids resolve to views
        // inside the inflated unit.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);


        com.facebook.ads.MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView native_ad_sponsored_label = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);


        nativeAdTitle.setText(nativeAds.getAdvertiserName());
        nativeAdBody.setText(nativeAds.getAdBodyText());
        nativeAdSocialContext.setText(nativeAds.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAds.getAdCallToAction());
        native_ad_sponsored_label.setText(nativeAds.getSponsoredTranslation());


        // Only the title and call-to-action button react to clicks; media and icon are passed
        // separately below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAds.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Creates the fb exit interstitial and starts loading it right away so it can be ready for the
     * exit dialog's yes button.
     */
    public void loadfbinter() {
        fbinterstitialAd = new InterstitialAd(HD_AdViewExit.this,
                HDVdo_MyApplication.xnsvideo_data.get(0).fb_exityesinter);

        try {

            fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // As in the admob listener, both branches dismiss the exit dialog and show the
                    // thank-you dialog, whatever check_localad holds.
                    boolean check_localad = HDVdo_MyApplication.xnsvideo_data.get(0).check_localad;

                    if (check_localad) {

                        dialog.dismiss();
                        ThankYouDialog();

                    } else {
                        dialog.dismiss();
                        ThankYouDialog();
                    }

                    // Reloads after dismissal so a later yes tap can show an ad again.
                    fbinterstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // Load errors reach the empty onError, leaving isAdLoaded false, which the yes handler
            // treats as no ad.
            fbinterstitialAd.loadAd();

        } catch (Exception e) {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isTimerStarted = false;
    }

    // new admob inter ad
    private void requestNewInterstitial() {
        // Assumes admob_inter has already set a unit id and listener on mInterstitialAd, which
        // holds for every caller here.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * True only when an active network exists and reports itself both available and connected; any
     * exception is logged and gives false.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            connected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }


    /**
     * With entries already cached the list is built at once; otherwise a background fetch fills
     * the cache and builds the list when it finishes.
     */
    private void loadAds() {
        this.arrAdData = HDVdo_Start_Activity.AdData.getArrAdDataExit();

        if (arrAdData.size() > 0) {

            showAd();

        } else {
            new AdDataExitFetch().execute();
        }
    }

    /**
     * Same flow as loadAds for the vertical list, but an empty cache triggers the fetch from the
     * other endpoint.
     */
    private void loadAds_vertical() {
        this.arrAdData = HDVdo_Start_Activity.AdData.getArrAdDataExit();

        if (arrAdData.size() > 0) {

            showAd_vertical();

        } else {
            new AdDataExitFetch_Vertical().execute();
        }
    }

    /**
     * Network work runs in doInBackground off the main thread; onPostExecute then runs on the main
     * thread, where touching views is allowed.
     */
    private class AdDataExitFetch_Vertical extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            HD_AdViewExit.this.getAdDataExit_vertical();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Re-reads the cache, so a failed fetch leaves it empty and ends in
            // callWhenAdNotVisible.
            HD_AdViewExit.this.showAd_vertical();
        }
    }

    /**
     * Same two-step flow as the vertical task, fetching the full ad list for the horizontal row.
     */
    private class AdDataExitFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            HD_AdViewExit.this.getAdDataExit();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            HD_AdViewExit.this.showAd();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this activity directly; it always opens the
        // exit dialog.
        ExitDialog();

    }


    /**
     * Builds the horizontal promoted-app row from the cache when it holds entries; otherwise it
     * defers to callWhenAdNotVisible.
     */
    private void showAd() {
        this.arrAdData = HDVdo_Start_Activity.AdData.getArrAdDataExit();
        boolean isVisible = this.arrAdData.size() > 0;
        if (isVisible) {
            this.ad_exit_recycle_view = findViewById(R.id.ad_exit_recycle_view);
            this.ad_exit_recycle_view.setHasFixedSize(true);
            // A frozen RecyclerView skips layout and scroll requests, so the row is laid out as
            // set here and does not scroll.
            this.ad_exit_recycle_view.setLayoutFrozen(true);
            // One span in horizontal orientation gives a single row of items.
            GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(this, 1);
            recyclerViewLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            this.ad_exit_recycle_view.setLayoutManager(recyclerViewLayoutManager);
            AdViewAdapter recyclerViewAdapter = new AdViewAdapter(mContext, this.arrAdData);
            ad_exit_recycle_view.setAdapter(recyclerViewAdapter);

            // A tap opens the store for the tapped item's package, using the adapter's own list so
            // the index matches what is shown.
            HDVdo_ItemClickSupport.addTo(ad_exit_recycle_view).setOnItemClickListener(new HDVdo_ItemClickSupport.OnItemClickListener() {

                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                    HD_AdViewExit.this.gotoAppStore(recyclerViewAdapter.data.get(position).getApp_name(), recyclerViewAdapter.data.get(position).getPackage_name());


                }
            });
        } else {
            this.callWhenAdNotVisible();
        }
    }

    /**
     * Vertical counterpart of showAd: a single column using the vertical adapter with cycling
     * backgrounds.
     */
    private void showAd_vertical() {
        this.arrAdData = HDVdo_Start_Activity.AdData.getArrAdDataExit();
        boolean isVisible = this.arrAdData.size() > 0;
        if (isVisible) {
            this.ad_exit_recycle_vertical = findViewById(R.id.ad_exit_recycle_vertical);
            this.ad_exit_recycle_vertical.setHasFixedSize(true);
            this.ad_exit_recycle_vertical.setLayoutFrozen(true);
            GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(this, 1);
            recyclerViewLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            this.ad_exit_recycle_vertical.setLayoutManager(recyclerViewLayoutManager);
            AdViewAdapter_verical recyclerViewAdapter = new AdViewAdapter_verical(mContext, this.arrAdData);
            ad_exit_recycle_vertical.setAdapter(recyclerViewAdapter);

            HDVdo_ItemClickSupport.addTo(ad_exit_recycle_vertical).setOnItemClickListener(new HDVdo_ItemClickSupport.OnItemClickListener() {

                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    HD_AdViewExit.this.gotoAppStore(recyclerViewAdapter.data.get(position).getApp_name(), recyclerViewAdapter.data.get(position).getPackage_name());

                }
            });
        } else {
            this.callWhenAdNotVisible();
        }
    }

    /**
     * Has no body, so an empty cache leaves both lists as laid out.
     */
    private void callWhenAdNotVisible() {
    }


    /**
     * Runs on a worker thread through UpdateCounter; posts this app's package, the tapped package
     * and the adtype value as a form, then only logs the reply.
     */
    private void updateCounter(String clickedAppPackageName) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HOST_URL + "updatedownloadcount.php");

        try {
            List<NameValuePair> nameVisibleValuePairs = new ArrayList<NameValuePair>();
            nameVisibleValuePairs.add(new BasicNameValuePair("frompackagename", this.mContext.getPackageName())); // from package name
            nameVisibleValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedAppPackageName)); // clicked app package name
            nameVisibleValuePairs.add(new BasicNameValuePair("adtype", "2"));
            post.setEntity(new UrlEncodedFormEntity(nameVisibleValuePairs));
            HttpResponse response = client.execute(post);
            HttpEntity resEntity = response.getEntity();

            String responseJSONObject = EntityUtils.toString(resEntity);

            // The reply is only logged; protocol and I/O errors are swallowed, so a failed count
            // has no visible effect.
            Log.i("Response : ", "" + responseJSONObject);


        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Starts the count request before opening the store, so it is sent whether or not the store
     * opens.
     */
    private void gotoAppStore(String AppName, String packageName) {
        new UpdateCounter().execute(packageName);

        try {
            // Tries the market scheme first and falls back to the web store URL when no app
            // handles it.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Must be executed with at least one argument, the tapped package name, because doInBackground
     * reads params[0].
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            HD_AdViewExit.this.updateCounter(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Posts this app's package name to the full ad-list endpoint and, when the reply has success
     * 1, stores the parsed list in the shared cache.
     */
    private void getAdDataExit() {
        // Each fetch fills a list of its own and hands it on whole, once filled.
        ArrayList<HDVdo_Start_Activity.AdData> arrAdData = new ArrayList<HDVdo_Start_Activity.AdData>();
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HOST_URL + "getalladsnew.php");
        try {


            List<NameValuePair> data = new ArrayList<NameValuePair>(3);
            data.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            post.setEntity(new UrlEncodedFormEntity(data));

            HttpResponse response = client.execute(post);
            HttpEntity resEntity = response.getEntity();

            String responseJSONObject = EntityUtils.toString(resEntity);
            Log.i("Response : ", "" + responseJSONObject);

            JSONObject json = new JSONObject(responseJSONObject);
            // The success value also lands in the shared field, so it reflects whichever fetch
            // parsed last.
            this.success = json.getInt("success");

            // For a reply like {"success":1,"data":[{...},{...}]} two AdData items are built and
            // cached; with success 0 the cache is left as it was.
            if (success == 1) {
                JSONArray data_array = json.getJSONArray("data");

                for (int i = 0; i < data_array.length(); i++) {
                    JSONObject json_ = data_array.getJSONObject(i);

                    // A missing app_name, package_name or app_icon key throws JSONException, which
                    // abandons the whole list, so nothing from this reply is cached.
                    String app_name = json_.getString("app_name");
                    String package_name = json_.getString("package_name");
                    String app_icon = json_.getString("app_icon");

                    HDVdo_Start_Activity.AdData obj = new HDVdo_Start_Activity.AdData();

                    obj.setApp_name(app_name);
                    obj.setPackage_name(package_name);
                    obj.setApp_icon(app_icon);

                    arrAdData.add(obj);
                }

                HDVdo_Start_Activity.AdData.setArrAdDataExit(arrAdData);


            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Same parsing as getAdDataExit but against a different endpoint; its result replaces the same
     * shared cache.
     */
    private void getAdDataExit_vertical() {
        // Each fetch fills a list of its own and hands it on whole, once filled.
        ArrayList<HDVdo_Start_Activity.AdData> arrAdData = new ArrayList<HDVdo_Start_Activity.AdData>();
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(HOST_URL + "get12adsnew.php");
        try {


            List<NameValuePair> data = new ArrayList<NameValuePair>(3);
            data.add(new BasicNameValuePair("packagename", mContext.getPackageName()));

            post.setEntity(new UrlEncodedFormEntity(data));

            HttpResponse response = client.execute(post);
            HttpEntity resEntity = response.getEntity();

            String responseJSONObject = EntityUtils.toString(resEntity);
            Log.i("Response : ", "" + responseJSONObject);

            JSONObject json = new JSONObject(responseJSONObject);
            this.success = json.getInt("success");

            // Only success 1 updates the cache, so a failed reply leaves showAd_vertical with
            // whatever was cached before.
            if (success == 1) {
                JSONArray data_array = json.getJSONArray("data");

                for (int i = 0; i < data_array.length(); i++) {
                    JSONObject json_ = data_array.getJSONObject(i);

                    String app_name = json_.getString("app_name");
                    String package_name = json_.getString("package_name");
                    String app_icon = json_.getString("app_icon");

                    HDVdo_Start_Activity.AdData obj = new HDVdo_Start_Activity.AdData();

                    obj.setApp_name(app_name);
                    obj.setPackage_name(package_name);
                    obj.setApp_icon(app_icon);

                    arrAdData.add(obj);
                }

                HDVdo_Start_Activity.AdData.setArrAdDataExit(arrAdData);


            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }


    /**
     * Adapter for the horizontal row; each item shows the app icon and name from the list passed
     * to its constructor.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<HDVdo_AdViewHolder> {
        ArrayList<HDVdo_Start_Activity.AdData> data = new ArrayList<HDVdo_Start_Activity.AdData>();
        Context context;
        int layoutResourceId;

        /**
         * With this constructor, data stays the empty default list and context stays null, so
         * nothing is shown.
         */
        public AdViewAdapter() {
            super();
        }

        public AdViewAdapter(Context context, ArrayList<HDVdo_Start_Activity.AdData> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public HDVdo_AdViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {

            // attachToRoot must be false here, since RecyclerView adds item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hd_adview_listitem_exit, parent, false);
            HDVdo_AdViewHolder viewHolder = new HDVdo_AdViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(HDVdo_AdViewHolder holder,
                                     int position) {
            HDVdo_Start_Activity.AdData mCurrent = data.get(position);


            // Picasso loads the icon URL asynchronously into the holder's image view, using the
            // activity context rather than the adapter's context field.
            Picasso.with(mContext)
                    .load(mCurrent.getApp_icon())
                    .into(holder.appicon);

            holder.appname.setText(mCurrent.getApp_name());
            // setTextSize with a plain number uses scaled pixels, so names render at 12sp.
            holder.appname.setTextSize(12);


        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Adapter for the vertical list; it differs from AdViewAdapter in its item layout and in
     * per-row background images.
     */
    public class AdViewAdapter_verical extends RecyclerView.Adapter<HDVdo_AdViewHolder> {
        ArrayList<HDVdo_Start_Activity.AdData> data = new ArrayList<HDVdo_Start_Activity.AdData>();
        Context context;
        int layoutResourceId;

        public AdViewAdapter_verical() {
            super();
        }

        public AdViewAdapter_verical(Context context, ArrayList<HDVdo_Start_Activity.AdData> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public HDVdo_AdViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {

            // Uses its own item layout, which must contain the rel_bg view that the bind step
            // below sets.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.start2_listitem_exit, parent, false);
            HDVdo_AdViewHolder viewHolder = new HDVdo_AdViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(HDVdo_AdViewHolder holder,
                                     int position) {
            HDVdo_Start_Activity.AdData mCurrent = data.get(position);
            Picasso.with(mContext)
                    .load(mCurrent.getApp_icon())
                    .into(holder.appicon);
            holder.appname.setText(mCurrent.getApp_name());
            holder.appname.setTextSize(12);
            // Picks a background by position modulo 4: position 6 gives 6 % 4 = 2, the third
            // drawable, so the four images repeat every four rows.
            holder.rel_bg.setBackgroundResource(img[position % 4]);

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}

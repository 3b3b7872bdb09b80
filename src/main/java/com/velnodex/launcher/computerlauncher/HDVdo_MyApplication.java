/*
 * Application class that installs MultiDex and, whenever a StartAdListener is registered, posts
 * the package name to a config endpoint. It turns the JSON reply into HDVdo_MyXomiModel entries
 * held in the static xnsvideo_data list, and the first entry also fills the static ID and link
 * fields of HDVdo_ConstActivity. A reply with "success" equal to 1 ends in onStartAdLoaded. An
 * HTTP or JSON failure ends in onStartAdError, after a default entry is added if the list is still
 * empty. The listener stored when the reply arrives is the one notified.
 */
package com.velnodex.launcher.computerlauncher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnodex.launcher.computerlauncher.global.Globals;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HDVdo_MyApplication extends MultiDexApplication {

    /**
     * These hold the modes of the most recently parsed entry. Each entry overwrites them, so after
     * the loop they carry the last entry's values while the list keeps all of them.
     */
    String splashmode, tatostartmode, taptostartbackmode, mainbackmode, exityesmode, mainshowingmode;
    String taptostarttwomode;

    public static final String EXTRA_SELECTED_BOOKMARK = "com.velnodex.launcher.computerlauncher.extra.SELECTED_BOOKMARK";
    public static final String EXTRA_FOLDER = "com.velnodex.launcher.computerlauncher.extra.FOLDER";


    /**
     * Overwritten per entry, like the mode strings above.
     */
    boolean check_localad;

    /**
     * Static, so it outlives any single request and is shared app-wide. A reply clears it only
     * once that reply's first entry has parsed.
     */
    public static ArrayList<HDVdo_MyXomiModel> xnsvideo_data = new ArrayList<>();

    String startonenativemode, starttwonativemode, startonebannermode, exitnativeadmode;
    private StartAdListener startAdListener;

    /**
     * The last "success" value read from a reply. Only 1 leads to parsing and onStartAdLoaded.
     */
    int success;

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so that classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }


    /**
     * A plain holder that stays null until setFileAttachIntent is called and keeps that Intent
     * until it is replaced.
     */
    private Intent fileAttachIntent;

    public Intent getFileAttachIntent() {
        return fileAttachIntent;
    }

    public void setFileAttachIntent(Intent intent) {
        this.fileAttachIntent = intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * One client, reused by each request this application sends.
     */
    AsyncHttpClient client_snaptube = new AsyncHttpClient();

    private void getdata_Snaptube() {
        final RequestParams params = new RequestParams();

        // The only form field sent is "packagename", holding this app's package name.
        params.put("packagename", getApplicationContext().getPackageName());

        this.client_snaptube.post("http://" + Globals.SERVER + "/api/config.php", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Log.e("Response : ", response.toString());

                try {
                    // Reparses the response through its string form, which yields a separate
                    // JSONObject with the same content.
                    JSONObject jsonObject = new JSONObject(String.valueOf(response));

                    // getInt throws JSONException when "success" is missing or not numeric, which
                    // sends control to the catch and then to onFailure.
                    success = jsonObject.getInt("success");

                    if (success == 1) {
                        // Each field below is read with getString or getBoolean, so one missing
                        // key in any entry aborts the loop with JSONException. Entries added
                        // before that point stay in the list.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj = jsonArray.getJSONObject(i);

                            Log.i("ARRAY : ", "" + obj);


                            check_localad = obj.getBoolean("check_localad");

                            String admob_appid = obj.getString("admob_appid");
                            String admob_interid = obj.getString("admob_interid");
                            String admob_bannerid = obj.getString("admob_bannerid");
                            String admob_nativeid = obj.getString("admob_nativeid");


                            startonenativemode = obj.getString("startonenativemode");
                            String fb_startonenativead = obj.getString("fb_startonenativead");


                            starttwonativemode = obj.getString("starttwonativemode");
                            String fb_starttwonativead = obj.getString("fb_starttwonativead");


                            exitnativeadmode = obj.getString("exitnativeadmode");
                            String fb_exitnativead = obj.getString("fb_exitnativead");


                            startonebannermode = obj.getString("startonebannermode");
                            String fb_startonebannerad = obj.getString("fb_startonebannerad");


                            splashmode = obj.getString("splashmode");
                            String fb_splash_inter = obj.getString("fb_splash_inter");


                            tatostartmode = obj.getString("tatostartmode");
                            String fb_tatostartinter = obj.getString("fb_tatostartinter");


                            taptostarttwomode = obj.getString("taptostarttwomode");
                            String fb_taptostarttwointer = obj.getString("fb_taptostarttwointer");


                            taptostartbackmode = obj.getString("taptostartbackmode");
                            String fb_taptostartbackinter = obj.getString("fb_taptostartbackinter");

                            mainbackmode = obj.getString("mainbackmode");
                            String fb_mainbackinter = obj.getString("fb_mainbackinter");


                            mainshowingmode = obj.getString("mainshowingmode");
                            String fb_mainshowinginter = obj.getString("fb_mainshowinginter");


                            exityesmode = obj.getString("exityesmode");
                            String fb_exityesinter = obj.getString("fb_exityesinter");


                            String moreapps = obj.getString("moreapps");
                            String privacypolicy = obj.getString("privacypolicy");


                            // Copies the parsed values into a new model. Fields the reply does not
                            // carry, such as startappid, stay null.
                            HDVdo_MyXomiModel xnsvideoModel = new HDVdo_MyXomiModel();

                            xnsvideoModel.setCheck_localad(check_localad);

                            xnsvideoModel.setstartonenativemode(startonenativemode);
                            xnsvideoModel.setstarttwonativemode(starttwonativemode);
                            xnsvideoModel.setstartonebannermode(startonebannermode);
                            xnsvideoModel.setexitnativeadmode(exitnativeadmode);
                            xnsvideoModel.setsplashmode(splashmode);
                            xnsvideoModel.settatostartmode(tatostartmode);
                            xnsvideoModel.settaptostarttwomode(taptostarttwomode);
                            xnsvideoModel.settaptostartbackmode(taptostartbackmode);
                            xnsvideoModel.setmainbackmode(mainbackmode);
                            xnsvideoModel.setexityesmode(exityesmode);
                            xnsvideoModel.setmainshowingmode(mainshowingmode);


                            xnsvideoModel.setAdmob_interid(admob_interid);
                            xnsvideoModel.setAdmob_appid(admob_appid);
                            xnsvideoModel.setAdmob_bannerid(admob_bannerid);
                            xnsvideoModel.setAdmob_nativeid(admob_nativeid);

                            xnsvideoModel.setfb_mainshowinginter(fb_mainshowinginter);
                            xnsvideoModel.setfb_startonebannerad(fb_startonebannerad);
                            xnsvideoModel.setfb_startonenativead(fb_startonenativead);
                            xnsvideoModel.setfb_starttwonativead(fb_starttwonativead);

                            xnsvideoModel.setFb_exitnativead(fb_exitnativead);
                            xnsvideoModel.setFb_splash_inter(fb_splash_inter);
                            xnsvideoModel.setFb_tatostartinter(fb_tatostartinter);
                            xnsvideoModel.setfb_taptostartbackinter(fb_taptostartbackinter);
                            xnsvideoModel.setfb_mainbackinter(fb_mainbackinter);
                            xnsvideoModel.setFb_taptostarttwointer(fb_taptostarttwointer);
                            xnsvideoModel.setFb_exityesinter(fb_exityesinter);


                            xnsvideoModel.setmoreapps(moreapps);
                            xnsvideoModel.setprivacypolicy(privacypolicy);

                            // The list is cleared only after the first entry has fully parsed, so
                            // a reply whose first entry is bad leaves the previous list in place.
                            // With three good entries the list ends holding exactly those three,
                            // and the shared IDs come from entry 0.
                            if (i == 0) {
                                xnsvideo_data.clear();
                                HDVdo_ConstActivity.ADMOB_INTER_AD = admob_interid;
                                HDVdo_ConstActivity.ADMOB_BANNER_AD = admob_bannerid;
                                HDVdo_ConstActivity.ADMOB_NATIVE_AD = admob_nativeid;
                                HDVdo_ConstActivity.ADMOB_APP_ID = admob_appid;

                                HDVdo_ConstActivity.MOREAPPS = moreapps;
                                HDVdo_ConstActivity.PRIVACY_POLICY = privacypolicy;

                                HDVdo_ConstActivity.ADMOB_FETCH_IDS = true;
                            }

                            xnsvideo_data.add(xnsvideoModel);
                        }

                        // Also reached when "data" is an empty array. In that case the list stays
                        // as it was and loading is still reported.
                        if (startAdListener != null) {
                            startAdListener.onStartAdLoaded();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routes JSON errors through the same failure path as HTTP errors, so the
                    // default entry and onStartAdError apply to both.
                    onFailure(statusCode, headers, String.valueOf(response), e);
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Funnels the JSON-body failure variant into the String variant so that both end
                // in the same fallback.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                Log.e("Response : ", "" + response);

                // No config came: an entry with the ad modes read from this list off, unless an earlier one is there.
                if (xnsvideo_data.isEmpty()) {
                    // Only check_localad and three mode strings are set on this placeholder. All
                    // ID, link and other mode fields remain null.
                    HDVdo_MyXomiModel xnsvideoModel = new HDVdo_MyXomiModel();

                    xnsvideoModel.setCheck_localad(true);

                    xnsvideoModel.setexitnativeadmode("");
                    xnsvideoModel.setmainbackmode("");
                    xnsvideoModel.setexityesmode("");

                    xnsvideo_data.add(xnsvideoModel);
                }

                if (startAdListener != null) {
                    // Fires whenever this path runs, including when a partial list from this reply
                    // or an earlier list is kept.
                    startAdListener.onStartAdError();
                }
            }
        });
    }

    /**
     * The listener is stored before the request starts because the asynchronous callbacks read
     * this field when they fire. Each call here sends a new request.
     */
    public void setStartAdListener(StartAdListener startAdListener) {
        this.startAdListener = startAdListener;

        getdata_Snaptube();
    }

    /**
     * Callback for the config request. A reply whose "success" is anything other than 1 calls
     * neither method.
     */
    public interface StartAdListener {

        void onStartAdLoaded();

        void onStartAdError();

    }

}

/*
 * Fetches the list of promoted apps from the server with a Volley GET request and reports the
 * result to the calling context. The raw response is saved under SPLASH_JSON, and a true status
 * also stores the privacy and account links in Globals. On success the listener receives the
 * parsed list. Every failure path reports null instead, including a false status, a missing key, a
 * network error or an exception while building the request.
 */
package com.velnodex.launcher.computerlauncher.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.velnodex.launcher.computerlauncher.global.Globals;
import com.velnodex.launcher.computerlauncher.model.AppList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> newsLists, boolean needUpdate);
    }

    /**
     * Reassigned from the context on each callback rather than set once.
     */
    AppListListener listener;
    RequestQueue requestQueue;

    /**
     * The context must implement AppListListener; it is cast only when a result arrives, so a
     * wrong type fails at that point. needUpdate is passed back unchanged so the caller can tell
     * the reason for the call.
     */
    public void SelectAllApps(final Context context, String str, final boolean needUpdate) {
        try {

            // One queue for this parser, started on its first call.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            // The URL is strURL, then str, a slash and APP_ID. The empty JSONObject is sent as the
            // request body.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, Globals.strURL + str + "/" + Globals.APP_ID, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONArray jsonArray;
                                Log.e("reponse1", response.toString());

                                if (response != null) {
                                    // The raw response is cached before the status check, so a
                                    // reply with a false status still overwrites the saved copy.
                                    Globals.setPrefString(context, Globals.SPLASH_JSON, response.toString());
                                    if (response.getBoolean("status")) {
                                        Globals.privacyPolicy = response.getString("privacy_link");
                                        Globals.accountLink = response.getString("ac_link");
                                        jsonArray = response.getJSONArray("data");
                                        if (jsonArray != null) {
                                            listener = (AppListListener) context;
                                            // An empty "data" array produces an empty list, not
                                            // null. A bad element makes the parser return null.
                                            listener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray), needUpdate);
                                        } else {
                                            listener = (AppListListener) context;
                                            listener.OnAppListReceived(null, needUpdate);
                                        }
                                    } else {
                                        listener = (AppListListener) context;
                                        listener.OnAppListReceived(null, needUpdate);
                                    }
                                } else {
                                    listener = (AppListListener) context;
                                    listener.OnAppListReceived(null, needUpdate);
                                }
                            } catch (Exception jsonExp) {
                                jsonExp.printStackTrace();
                                listener = (AppListListener) context;
                                listener.OnAppListReceived(null, needUpdate);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors are reported the same way as a false status, as a
                    // null list.
                    listener = (AppListListener) context;
                    listener.OnAppListReceived(null, needUpdate);
                }
            });
            requestQueue.add(jsonRequest);

        } catch (Exception glistenExp) {
            glistenExp.printStackTrace();
            listener = (AppListListener) context;
            listener.OnAppListReceived(null, needUpdate);
        }
    }

    /**
     * Reads application_name, application_link and icon_link from each element in order. If any
     * element lacks one of these keys, the whole result is discarded and null is returned.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        ArrayList<AppList> appLists = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                AppList appList = new AppList();
                appList.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
                appList.setAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                appList.setAppImage(jsonArray.getJSONObject(i).getString("icon_link"));
                appLists.add(appList);
            }
            return appLists;
        } catch (Exception e) {
            return null;
        }
    }
}

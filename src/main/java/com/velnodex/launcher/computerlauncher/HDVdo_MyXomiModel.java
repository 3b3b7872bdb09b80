/*
 * Mutable record of one config entry: ad mode strings, ID strings, per-placement fb_ strings, two
 * link strings and two Boolean flags. They are public fields, most with a getter and setter that
 * only read or write them. HDVdo_MyApplication fills one model per reply entry and keeps them in
 * its static list. Its failure placeholder sets only check_localad and three modes.
 */
package com.velnodex.launcher.computerlauncher;

public class HDVdo_MyXomiModel {
    /**
     * A boxed Boolean, so it stays null until set, and unboxing it into a boolean before then
     * throws NullPointerException.
     */
    public Boolean check_localad;
    /**
     * Mode strings are stored exactly as the reply sends them. The failure placeholder sets
     * exitnativeadmode, mainbackmode and exityesmode to empty strings.
     */
    public String splashmode;
    public String tatostartmode;
    public String taptostarttwomode;
    public String taptostartbackmode;
    public String mainbackmode;
    public String exityesmode;
    public String mainshowingmode;
    /**
     * Has accessors, but the config parser in HDVdo_MyApplication does not set it, so it stays
     * null unless a caller does.
     */
    public String textstylenativemode;
    public String exitnativeadmode;
    /**
     * infonativemode, mainactbanneradmode and stickerdetailnativemode have no accessors and are
     * reachable only as public fields. The parser does not fill them.
     */
    public String infonativemode;
    public String mainactbanneradmode;
    public String stickerdetailnativemode;

    /**
     * The parser fills neither of these. The flag's accessors are named getCheck_startappflag and
     * setCheck_startappflag rather than after the field.
     */
    public String startappid;
    public Boolean startappflag;

    public String startonenativemode;
    public String starttwonativemode;
    public String startonebannermode;

    /**
     * Copied from the reply's admob_* keys. Entry 0's values are also written to
     * HDVdo_ConstActivity.
     */
    public String admob_interid;
    public String admob_bannerid;
    public String admob_nativeid;
    public String admob_appid;

    /**
     * Entry 0's values also go to HDVdo_ConstActivity.MOREAPPS and PRIVACY_POLICY.
     */
    public String moreapps;
    public String privacypolicy;

    /**
     * Each fb_ value comes from the reply key of the same name. The exceptions are
     * fb_starttwobannerad, fb_stickerdetailnativead, fb_mainactbannerad and fb_infonativead, which
     * the parser never reads.
     */
    public String fb_startonebannerad;
    public String fb_stickerdetailnativead;
    public String fb_mainactbannerad;
    public String fb_starttwobannerad;
    public String fb_exitnativead;
    public String fb_mainshowinginter;
    public String fb_infonativead;
    public String fb_startonenativead;
    public String fb_starttwonativead;


    /**
     * Several fields share one declaration here, but each has its own getter and setter below.
     */
    public String fb_splash_inter, fb_exityesinter, fb_tatostartinter;
    public String fb_taptostartbackinter, fb_mainbackinter, fb_taptostarttwointer;


    /**
     * Returns the boxed value, which is null until a setter runs.
     */
    public Boolean getCheck_localad() {
        return check_localad;
    }

    public void setCheck_localad(Boolean check_localad) {
        this.check_localad = check_localad;
    }

    public String gettatostartmode() {
        return tatostartmode;
    }

    public void settatostartmode(String tatostartmode) {
        this.tatostartmode = tatostartmode;
    }

    public String gettaptostarttwomode() {
        return taptostarttwomode;
    }

    public void settaptostarttwomode(String taptostarttwomode) {
        this.taptostarttwomode = taptostarttwomode;
    }

    public String gettaptostartbackmode() {
        return taptostartbackmode;
    }

    public void settaptostartbackmode(String taptostartbackmode) {
        this.taptostartbackmode = taptostartbackmode;
    }

    public String getmainbackmode() {
        return mainbackmode;
    }

    public void setmainbackmode(String mainbackmode) {
        this.mainbackmode = mainbackmode;
    }

    public String getexityesmode() {
        return exityesmode;
    }

    public void setexityesmode(String exityesmode) {
        this.exityesmode = exityesmode;
    }

    public String gettextstylenativemode() {
        return textstylenativemode;
    }

    public void settextstylenativemode(String textstylenativemode) {
        this.textstylenativemode = textstylenativemode;
    }

    public String getmainshowingmode() {
        return mainshowingmode;
    }

    public void setmainshowingmode(String mainshowingmode) {
        this.mainshowingmode = mainshowingmode;
    }

    public String getsplashmode() {
        return splashmode;
    }

    public void setsplashmode(String splashmode) {
        this.splashmode = splashmode;
    }

    /**
     * startappmode is declared just below this getter, and its setter sits further down. The
     * parser does not fill it.
     */
    public String getstartappmode() {
        return startappmode;
    }

    public String startappmode;


    public String getstartonenativemode() {
        return startonenativemode;
    }

    public void setstartonenativemode(String startonenativemode) {
        this.startonenativemode = startonenativemode;
    }

    public String getstarttwonativemode() {
        return starttwonativemode;
    }

    public void setstarttwonativemode(String starttwonativemode) {
        this.starttwonativemode = starttwonativemode;
    }

    public String getstartonebannermode() {
        return startonebannermode;
    }

    public void setstartonebannermode(String startonebannermode) {
        this.startonebannermode = startonebannermode;
    }

    public String getexitnativeadmode() {
        return exitnativeadmode;
    }

    public void setexitnativeadmode(String exitnativeadmode) {
        this.exitnativeadmode = exitnativeadmode;
    }

    public void setstartappmode(String startappmode) {
        this.startappmode = startappmode;
    }

    public Boolean getCheck_startappflag() {
        return startappflag;
    }

    public void setCheck_startappflag(Boolean startappflag) {
        this.startappflag = startappflag;
    }

    public String getstartappid() {
        return startappid;
    }

    public void setstartappid(String startappid) {
        this.startappid = startappid;
    }

    public String getAdmob_interid() {
        return admob_interid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }


    public String getAdmob_appid() {
        return admob_appid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public String getAdmob_bannerid() {
        return admob_bannerid;
    }

    public void setAdmob_bannerid(String admob_bannerid) {
        this.admob_bannerid = admob_bannerid;
    }

    public String getAdmob_nativeid() {
        return admob_nativeid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    /**
     * Accessor names mix the Fb_ and fb_ prefixes field by field, as in getFb_splash_inter and
     * getfb_mainbackinter, so callers need each exact spelling.
     */
    public String getFb_splash_inter() {
        return fb_splash_inter;
    }

    public void setFb_splash_inter(String fb_splash_inter) {
        this.fb_splash_inter = fb_splash_inter;
    }

    public String getFb_exityesinter() {
        return fb_exityesinter;
    }

    public void setFb_exityesinter(String fb_exityesinter) {
        this.fb_exityesinter = fb_exityesinter;
    }

    public String getFb_tatostartinter() {
        return fb_tatostartinter;
    }

    public void setFb_tatostartinter(String fb_tatostartinter) {
        this.fb_tatostartinter = fb_tatostartinter;
    }

    public String getfb_taptostartbackinter() {
        return fb_taptostartbackinter;
    }

    public void setfb_taptostartbackinter(String fb_taptostartbackinter) {
        this.fb_taptostartbackinter = fb_taptostartbackinter;
    }

    public String getfb_mainbackinter() {
        return fb_mainbackinter;
    }

    public void setfb_mainbackinter(String fb_mainbackinter) {
        this.fb_mainbackinter = fb_mainbackinter;
    }

    public String getFb_taptostarttwointer() {
        return fb_taptostarttwointer;
    }

    public void setFb_taptostarttwointer(String fb_taptostarttwointer) {
        this.fb_taptostarttwointer = fb_taptostarttwointer;
    }

    public String getfb_startonenativead() {
        return fb_startonenativead;
    }

    public void setfb_startonenativead(String fb_startonenativead) {
        this.fb_startonenativead = fb_startonenativead;
    }

    public String getfb_mainshowinginter() {
        return fb_mainshowinginter;
    }

    public void setfb_mainshowinginter(String fb_mainshowinginter) {
        this.fb_mainshowinginter = fb_mainshowinginter;
    }

    public String getfb_startonebannerad() {
        return fb_startonebannerad;
    }

    public void setfb_startonebannerad(String fb_startonebannerad) {
        this.fb_startonebannerad = fb_startonebannerad;
    }

    public String getfb_starttwobannerad() {
        return fb_starttwobannerad;
    }

    public void setfb_starttwobannerad(String fb_starttwobannerad) {
        this.fb_starttwobannerad = fb_starttwobannerad;
    }

    public String getfb_starttwonativead() {
        return fb_starttwonativead;
    }

    public void setfb_starttwonativead(String fb_starttwonativead) {
        this.fb_starttwonativead = fb_starttwonativead;
    }

    public String getFb_exitnativead() {
        return fb_exitnativead;
    }

    public void setFb_exitnativead(String fb_exitnativead) {
        this.fb_exitnativead = fb_exitnativead;
    }

    /**
     * Null on the failure placeholder, which never sets this field or privacypolicy.
     */
    public String getmoreapps() {
        return moreapps;
    }

    public void setmoreapps(String moreapps) {
        this.moreapps = moreapps;
    }

    public String getprivacypolicy() {
        return privacypolicy;
    }

    public void setprivacypolicy(String privacypolicy) {
        this.privacypolicy = privacypolicy;
    }
}

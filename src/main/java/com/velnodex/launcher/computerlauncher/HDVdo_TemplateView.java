/*
 * Builds its own view tree in code, so no layout resource is needed: a vertical LinearLayout
 * holding a headline TextView, a body TextView and a call-to-action Button, in that order.
 * setStyles applies the background from a HDVdo_NativeTemplateStyle, and setNativeAd copies the
 * ad's three text assets into those views. The two calls are independent and can come in either
 * order.
 */
package com.velnodex.launcher.computerlauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Frame that shows an AdMob native ad: its headline, body and call to action.
 */
public class HDVdo_TemplateView extends FrameLayout {
    private final TextView headlineView;
    private final TextView bodyView;
    private final Button callToActionView;

    public HDVdo_TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headlineView = new TextView(context);
        bodyView = new TextView(context);
        callToActionView = new Button(context);
        content.addView(headlineView);
        content.addView(bodyView);
        content.addView(callToActionView);
        addView(content);
    }

    public void setStyles(HDVdo_NativeTemplateStyle styles) {
        // A null colour leaves the current background as it is, but styles itself must not be
        // null.
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
    }
}

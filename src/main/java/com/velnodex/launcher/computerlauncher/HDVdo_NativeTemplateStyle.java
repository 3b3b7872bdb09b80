/*
 * Holds the style that HDVdo_TemplateView.setStyles applies, built through Builder. Only a main
 * background colour exists, and leaving it unset means setStyles keeps the view's own background.
 */
package com.velnodex.launcher.computerlauncher;

import android.graphics.drawable.ColorDrawable;

/**
 * Colours that HDVdo_TemplateView applies to a native ad.
 */
public class HDVdo_NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    /**
     * build hands out the one instance the Builder fills, so calling a with-method after build
     * changes styles already returned.
     */
    public static class Builder {
        private final HDVdo_NativeTemplateStyle styles = new HDVdo_NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public HDVdo_NativeTemplateStyle build() {
            return styles;
        }
    }
}

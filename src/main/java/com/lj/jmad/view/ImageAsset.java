package com.lj.jmad.view;

import java.util.Locale;

/**
 * The SDK's images; each one's text is the name of its file in the assets.
 */
public enum ImageAsset {
    ICON, CHECKED, UNCHECKED, STAR, ITEM_BUTTON_NORMAL, ITEM_BUTTON_PRESSED, DOWNLOAD_BUTTON_NORMAL,
    DOWNLOAD_BUTTON_PRESSED, SUMMARY_BACKGROUND, SECTION_LEFT_ICON, SECTION_RIGHT_ICON,
    SECTION_BANNER, FAVORITE_NORMAL, FAVORITE_PRESSED, ACTION_NORMAL, ACTION_PRESSED, SHARE_NORMAL,
    SHARE_PRESSED, BUTTON_NORMAL, BUTTON_PRESSED;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT) + ".png";
    }
}

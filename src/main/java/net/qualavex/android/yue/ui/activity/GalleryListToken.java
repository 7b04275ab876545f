package net.qualavex.android.yue.ui.activity;

import net.qualavex.android.yue.bean.Gallery;

// Captures the generic type List<Gallery> for later lookup.
class GalleryListToken extends com.google.gson.reflect.TypeToken<java.util.List<Gallery>> {
    /**
     * Stored here but not read anywhere in this class.
     */
    final PreviewActivity activity;

    GalleryListToken(PreviewActivity activity) {
        this.activity = activity;
    }
}

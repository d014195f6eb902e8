/*
 * Stand-in for afinal's FinalBitmap, which can't be had here. The app creates one and never uses it;
 * its images are loaded by Universal Image Loader.
 */
package net.tsz.afinal;

import android.content.Context;

public class FinalBitmap {

    private FinalBitmap() {
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }
}

// Stand-in for the Android Image Cropper library's CropImage.ActivityBuilder: starts
// CropImageActivity for request 203.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;

public class i {
    boolean fixAspectRatio;

    // Guidelines are only drawn by the real crop view; this stand-in draws none.
    public i a(s guidelines) {
        return this;
    }

    public i a(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        return this;
    }

    public void a(Activity activity) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(CropImageActivity.FIX_ASPECT_RATIO, fixAspectRatio);
        activity.startActivityForResult(intent, 203);
    }
}

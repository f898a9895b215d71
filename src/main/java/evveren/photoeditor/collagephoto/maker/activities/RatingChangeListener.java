/*
 * Rating listener for the back-press dialog. Every rating change, whatever its value and whether
 * or not the user made it, opens the app's store page over http, using the app's own package name
 * as the id.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final MainActivity mainActivity;

    RatingChangeListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
    }
}

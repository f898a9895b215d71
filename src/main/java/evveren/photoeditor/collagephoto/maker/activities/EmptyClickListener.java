/*
 * A view click listener for MainActivity whose onClick body is empty, so clicks have no effect.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MainActivity activity;

    EmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
    }
}

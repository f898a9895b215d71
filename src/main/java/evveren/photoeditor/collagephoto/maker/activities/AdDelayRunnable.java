/*
 * Delayed step of the splash flow that opens MainActivity from the splash screen and then finishes
 * the splash screen.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Intent;

class AdDelayRunnable implements Runnable {
    final AdConfigTask holder;

    AdDelayRunnable(AdConfigTask adconfigtask) {
        holder = adconfigtask;
    }

    @Override
    public void run() {
        holder.activity.startActivity(new Intent(holder.activity, MainActivity.class));
        holder.activity.finish();
    }
}

/*
 * Ad listener that moves the splash flow on to MainActivity. A failed load and the callback a both
 * open MainActivity and finish the splash screen. d calls adHelper.c only when adHelper.b returns
 * true and otherwise just logs.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener2 extends AdListener {
    final AdConfigTask holder;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        holder.activity.startActivity(new Intent(holder.activity, MainActivity.class));
        holder.activity.finish();
    }


    @Override
    public void a() {
        holder.activity.startActivity(new Intent(holder.activity, MainActivity.class));
        holder.activity.finish();
    }

    @Override
    public void d() {
        if (holder.activity.adHelper.b()) {
            holder.activity.adHelper.c();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }


    /**
     * o, e and c are left empty, so those callbacks change nothing here.
     */
    @Override
    public void o() {
        //do nothing
    }

    @Override
    public void e() {
        //do nothing
    }

    @Override
    public void c() {
        //do nothing
    }

    InterstitialAdListener2(AdConfigTask adconfigtask) {
        super();
        holder = adconfigtask;
    }
}

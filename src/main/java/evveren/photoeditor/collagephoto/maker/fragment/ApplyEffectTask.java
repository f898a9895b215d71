/*
 * Applies the current effect settings of an EffectFragment off the main thread. onPreExecute marks
 * the fragment busy and shows a progress dialog. doInBackground rebuilds resultBitmap from
 * sourceBitmap, may replace it through b_2, and passes it to applyBitmap. onPostExecute clears the
 * busy flag, closes the dialog and hands resultBitmap to bitmapCallback if the fragment is still
 * attached.
 */
package evveren.photoeditor.collagephoto.maker.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;

@SuppressLint("StaticFieldLeak")
public class ApplyEffectTask extends AsyncTask {

    ProgressDialog progressDialog;
    final EffectFragment fragment;
    public ApplyEffectTask(EffectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        // isProcessing is raised before the dialog is shown, so it is set even if showing the
        // dialog throws.
        fragment.isProcessing = true; try {
            progressDialog = new ProgressDialog(fragment.context); progressDialog.setMessage("Please Wait..."); progressDialog.show();
        } catch (Exception e) { e.printStackTrace(); }

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // A detached fragment gets no bitmap work; onPostExecute still runs afterwards and closes
        // the dialog.
        if (!fragment.isAttached()) {
            fragment.isProcessing = false; return "Executed";
        }
        // The first run allocates a mutable ARGB_8888 copy; later runs paint the source over the
        // existing resultBitmap.
        if (fragment.resultBitmap == null) fragment.resultBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        else new Canvas(fragment.resultBitmap).drawBitmap(fragment.sourceBitmap, 0, 0, new Paint());
        Canvas canvas = new Canvas(fragment.resultBitmap); canvas.drawBitmap(fragment.sourceBitmap, 0, 0, new Paint());

        // This branch runs only above JELLY_BEAN_MR1 and only for a positive radius; b_2 gets its
        // own mutable copy of the source, and its return value becomes resultBitmap.
        if (fragment.settings.blurRadius > 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) { Bitmap sourceClone = fragment.sourceBitmap.copy(fragment.sourceBitmap.getConfig(), true); fragment.resultBitmap = new b.b.a.b_2().a(sourceClone, fragment.settings.blurRadius); }
        // This is checked again after the slow step; cancel(true) makes completion go to
        // onCancelled instead of onPostExecute.
        if (!fragment.isAttached()) { cancel(true); fragment.isProcessing = false; return "Executed"; }

        fragment.applyBitmap(fragment.resultBitmap); return "Executed";
    }

    @Override
    protected void onProgressUpdate(Object[] values) { }

    @Override
    protected void onCancelled(Object o) {
        // Cancelled once the fragment detached: onPostExecute does not run, so the dialog closes here.
        try { progressDialog.dismiss(); } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    protected void onPostExecute(Object o) {
        fragment.isProcessing = false; try { progressDialog.dismiss(); } catch (Exception e) { e.printStackTrace(); }
        if (fragment.isAttached()) fragment.bitmapCallback.onBitmapReady(fragment.resultBitmap);
    }
}

/*
 * Loads the photos passed to the collage page in the background and then builds the collage screen
 * from them. onPreExecute shows a progress dialog that cannot be cancelled. doInBackground reads
 * either an id and orientation array or a single image path, decodes each image with a shared
 * sample size, drops the ones that fail, and creates one ParcelSettings per loaded bitmap.
 * onPostExecute closes the page if nothing loaded; otherwise it creates the CollageView,
 * animations, effect fragment and scrapbook items, then brings the toolbars to the front. The task
 * writes straight into many CollagePage fields, which the page only has once the task has
 * finished.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.NinePatchDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;
import evveren.photoeditor.collagephoto.maker.fragment.EffectFragment;
import evveren.photoeditor.collagephoto.maker.layout.LayoutIcons;

@SuppressLint("StaticFieldLeak")
class CollageLoadTask extends AsyncTask<Bundle, String, Void> {
    /**
     * Number of usable photos: set from the id array length, reduced by failed decodes, and set to
     * 1 on the single-path route; zero makes onPostExecute close the page.
     */
    int photoCount;
    final CollagePage page;
    ProgressDialog progressDialog;
    /**
     * First bundle given to execute; holds the scrapbook flag, the id and orientation arrays, or
     * the single image path.
     */
    Bundle args;

    CollageLoadTask(CollagePage collagePage) {
        this.page = collagePage;
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.page);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("loading images!");
        this.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Void param) {
        try {
            // Dismissing can throw if the dialog's window is already gone, so any exception here
            // is ignored.
            this.progressDialog.dismiss();
        } catch (Exception e) {
        }
        // When no image loaded, a centered toast is shown and the page finishes before any view is
        // built.
        if (this.photoCount <= 0) {
            Toast toast = Toast.makeText(this.page, "Couldn't load images!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, toast.getXOffset() / 3, toast.getYOffset() / 3);
            toast.show();
            this.page.finish();
            return;
        }
        // Picks the layout icon set by bitmap count, e.g. 3 bitmaps use iconSets[2]; the adapter
        // is refreshed only when the array reference differs.
        int[] ids = LayoutIcons.iconSets[this.page.bitmaps.length - 1];
        if (ids != this.page.iconAdapter.itemIds) {
            this.page.iconAdapter.itemIds = ids;
            this.page.iconAdapter.notifyDataSetChanged();
            Log.e("CollageView", "change collage icons");
        }
        // Scrapbook mode needs the remove and scale handle bitmaps plus a nine-patch shadow for
        // its item views.
        if (this.page.scrapBook) {
            this.page.removeIcon = BitmapFactory.decodeResource(this.page.getResources(), R.drawable.scrapbook_remove);
            this.page.scaleIcon = BitmapFactory.decodeResource(this.page.getResources(), R.drawable.scrapbook_scale);
        }
        if (this.page.scrapBook) {
            this.page.shadowDrawable = (NinePatchDrawable) ContextCompat.getDrawable(this.page, R.drawable.shadow_7);
            Log.e("CollageView", "ndp width " + this.page.shadowDrawable.getMinimumHeight());
        }
        // The collage view is only created here, after the bitmaps exist; listeners that use
        // page.collageView see null until then.
        this.page.collageView = new CollageView(this.page, this.page, this.page.gridPaint, this.page.borderPaint);
        this.page.collageLayout = this.page.findViewById(R.id.collage_main_layout);
        this.page.collageLayout.addView(this.page.collageView);
        this.page.viewFlipper.bringToFront();
        this.page.slideInLeft = AnimationUtils.loadAnimation(this.page, R.anim.slide_in_left);
        this.page.slideOutLeft = AnimationUtils.loadAnimation(this.page, R.anim.slide_out_left);
        this.page.slideInRight = AnimationUtils.loadAnimation(this.page, R.anim.slide_in_right);
        this.page.slideOutRight = AnimationUtils.loadAnimation(this.page, R.anim.slide_out_right);
        // An effect fragment already held by the fragment manager under "FULL_FRAGMENT" is reused;
        // otherwise a new one gets the intent extras. Either way it is then hidden and given a
        // BitmapLoadCallback.
        if (this.page.effectFragment == null) {
            this.page.effectFragment = (EffectFragment) this.page.getSupportFragmentManager().findFragmentByTag("FULL_FRAGMENT");
            if (this.page.effectFragment == null) {
                this.page.effectFragment = new EffectFragment();
                this.page.effectFragment.setArguments(this.page.getIntent().getExtras());
                FragmentTransaction transaction = this.page.getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.collage_effect_fragment_container, this.page.effectFragment, "FULL_FRAGMENT");
                transaction.commit();
            } else {
                int selected = this.page.collageView.selectedSlotIndex;
                // A negative selectedSlotIndex means no slot is chosen, so the reused fragment
                // gets no photo.
                if (selected >= 0) {
                    this.page.effectFragment.setPhoto(this.page.bitmaps[selected], this.page.collageParams[selected]);
                }
            }
            FragmentTransaction transaction = this.page.getSupportFragmentManager().beginTransaction();
            transaction.hide(this.page.effectFragment);
            transaction.commit();
            this.page.effectFragment.setCallback(new BitmapLoadCallback(this.page));
            this.page.findViewById(R.id.collage_effect_fragment_container).bringToFront();
        }
        if (this.photoCount == 1) {
            this.page.setupSinglePhoto();
        }
        // Scrapbook mode hides the layout, space and swap buttons, shows delete, and adds the
        // movable item views.
        if (this.page.scrapBook) {
            this.page.findViewById(R.id.button_collage_layout).setVisibility(View.GONE);
            this.page.findViewById(R.id.button_collage_space).setVisibility(View.GONE);
            this.page.findViewById(R.id.button_collage_context_swap).setVisibility(View.GONE);
            this.page.findViewById(R.id.button_collage_context_delete).setVisibility(View.VISIBLE);
            this.page.addItems();
        }
        // Reads the flipper again and brings the footer, header, context menu and slot buttons
        // above the collage view; swap and filter start invisible.
        this.page.viewFlipper = this.page.findViewById(R.id.collage_view_flipper);
        this.page.viewFlipper.bringToFront();
        this.page.findViewById(R.id.collage_footer).bringToFront();
        this.page.findViewById(R.id.collage_header).bringToFront();
        this.page.contextMenu = this.page.findViewById(R.id.collage_context_menu);
        this.page.contextMenu.bringToFront();
        this.page.swapButton = this.page.findViewById(R.id.select_image_swap);
        this.page.swapButton.bringToFront();
        this.page.swapButton.setVisibility(View.INVISIBLE);
        this.page.filterButton = this.page.findViewById(R.id.select_image_filter);
        this.page.filterButton.bringToFront();
        this.page.filterButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected Void doInBackground(Bundle... params) {
        // If reading the bundle throws, imageIds stays an empty array, so the id branch runs with
        // zero photos and the page later closes.
        long[] imageIds = new long[0];
        int[] orientations = new int[0];
        try {
            this.args = params[0];
            Bundle s = params[1];
            this.page.scrapBook = this.args.getBoolean("is_scrap_book", false);
            imageIds = this.args.getLongArray("photo_id_list");
            orientations = this.args.getIntArray("photo_orientation_list");
            this.photoCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        int index = 0;
        // getLongArray returns null when the key is missing, which selects the single-path route
        // instead.
        if (imageIds != null) {
            this.photoCount = imageIds.length;
            this.page.bitmaps = new Bitmap[this.photoCount];
            int count = this.photoCount;
            // The sample size is computed for at least 3 photos, so 1 or 2 photos decode as if
            // there were 3, with the fixed 1500.0f argument.
            if (count < 3) {
                count = 3;
            }
            int sampleSize = BitmapLoader.calculateSize(this.page, count, 1500.0f);
            int cnt = 0;
            int i = 0;
            while (i < this.photoCount) {
                // orientations must have at least as many entries as imageIds, since both are
                // indexed by i.
                Bitmap bm = BitmapLoader.loadBitmap(this.page, imageIds[i], orientations[i], sampleSize, this.page.scrapBook);
                if (bm != null) {
                    this.page.bitmaps[i] = bm;
                } else {
                    cnt++;
                }
                i++;
            }
            // Drop the images that could not be loaded.
            if (cnt > 0) {
                // Compacts in the original order, e.g. 4 ids where slot 1 failed give a buffer of
                // 3 holding slots 0, 2 and 3.
                int loadedCount = this.photoCount - cnt;
                Bitmap[] buf = new Bitmap[loadedCount];
                int offset = 0;
                for (int j = 0; j < this.photoCount; j++) {
                    if (this.page.bitmaps[j] != null) {
                        buf[offset] = this.page.bitmaps[j];
                        offset++;
                    }
                }
                this.photoCount = loadedCount;
                this.page.bitmaps = buf;
            }
        } else {
            String path = this.args.getString("selected_image_path");
            // With no path, photoCount stays 0 and bitmaps is left untouched, so onPostExecute
            // closes the page.
            if (path != null) {
                this.photoCount = 1;
                this.page.bitmaps = new Bitmap[this.photoCount];
                this.page.bitmaps[0] = BitmapLoader.loadBitmap(path, BitmapLoader.calculateSize(this.page, 3, 1500.0f), this.page.scrapBook);
            }
        }
        // One default settings object per loaded bitmap keeps collageParams and bitmaps on the
        // same indexes; the loop exits by returning null once all are filled.
        this.page.collageParams = new ParcelSettings[this.photoCount];
        while (true) {
            if (index >= this.page.collageParams.length) {
                return null;
            }
            this.page.collageParams[index] = new ParcelSettings();
            index++;
        }
    }
}

/*
 * Receives the result of a bitmap load for a CollagePage. On failure it hides the gallery and
 * redraws. On success it puts the bitmap into the selected slot position of every slot group and
 * stores a new ParcelSettings built from the load settings for that slot. It then hides the effect
 * fragment and redraws.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentTransaction;

import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;
import evveren.photoeditor.collagephoto.maker.fragment.BitmapLoadListener;

class BitmapLoadCallback implements BitmapLoadListener {

    final CollagePage page;

    BitmapLoadCallback(CollagePage page) {
        this.page = page;
    }


    @Override
    public void onBitmapFailed() {
        page.setGalleryVisible(false);
        page.collageView.postInvalidate();

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ParcelSettings settings) {
        // With no slot selected (index below 0) the bitmap is dropped, and only the redraw and
        // fragment hiding happen.
        if (page.collageView.selectedSlotIndex >= 0) {
            for (int i = 0; i < page.collageView.slotGroups.size(); i++) {
                // The same index is used in each group, so every group needs at least
                // selectedSlotIndex + 1 slots.
                page.collageView.slotGroups.get(i).slots[page.collageView.selectedSlotIndex].setBitmap(bitmap, true);

            }
        }
        if (page.collageView.selectedSlotIndex >= 0) {
            page.collageParams[page.collageView.selectedSlotIndex] = new ParcelSettings(settings);
        }
        page.collageView.postInvalidate();


        // The effect fragment is hidden only after the bitmap is stored, so the redraw shows the
        // new image.
        FragmentTransaction ft = page.getSupportFragmentManager().beginTransaction();
        ft.hide(page.effectFragment);
        ft.commit();
        page.collageView.postInvalidate();


    }


}

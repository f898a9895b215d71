package evveren.photoeditor.collagephoto.maker.collagelib;

import android.graphics.Bitmap;

import androidx.fragment.app.N;

import evveren.photoeditor.collagephoto.maker.common_lib.ParcelSettings;
import evveren.photoeditor.collagephoto.maker.fragments.BitmapLoadListener;

class BitmapLoadCallback implements BitmapLoadListener {

    final CollagePage page;

    BitmapLoadCallback(CollagePage page) {
        this.page = page;
    }


    /**
     * On failure the gallery is hidden and nothing in the slots changes.
     */
    @Override
    public void onBitmapFailed() {
        page.setGalleryVisible(false);
        page.collageView.postInvalidate();

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ParcelSettings settings) {
        // The bitmap goes into the same slot index in every group, so switching layouts keeps the
        // photo; every group must have at least selectedSlotIndex + 1 slots.
        if (page.collageView.selectedSlotIndex >= 0) {
            for (int i = 0; i < page.collageView.slotGroups.size(); i++) {
                page.collageView.slotGroups.get(i).slots[page.collageView.selectedSlotIndex].setBitmap(bitmap, true);

            }
        }
        if (page.collageView.selectedSlotIndex >= 0) {
            // Settings are copied, so later changes to the caller's object do not reach the saved
            // slot.
            page.collageView.collageData.slotSettings[page.collageView.selectedSlotIndex] = new ParcelSettings(settings);
        }
        page.collageView.postInvalidate();


        // The gallery fragment is removed only after the bitmap is stored, so the redraw shows the
        // new image.
        N ft = page.f().a();
        ft.a(page.galleryFragment);
        ft.a();
        page.collageView.postInvalidate();


    }


}

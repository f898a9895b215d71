/*
 * Handles a sticker index picked in a list: it frees mirrorView's current sticker bitmap, decodes
 * the resource at StickerResources.ids[index] unless the index is 0, and asks the view to redraw.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.graphics.BitmapFactory;

import evveren.photoeditor.collagephoto.maker.listener.IndexSelectListener;
import evveren.photoeditor.collagephoto.maker.utils.StickerResources;

class StickerSelectListener implements IndexSelectListener {
    final MirrorNewActivity activity;

    StickerSelectListener(MirrorNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        // The old bitmap is recycled and cleared first so two sticker bitmaps are not held at
        // once; the isRecycled check avoids recycling twice.
        if (activity.mirrorView.stickerBitmap != null && !activity.mirrorView.stickerBitmap.isRecycled()) {
            activity.mirrorView.stickerBitmap.recycle();
            activity.mirrorView.stickerBitmap = null;
        }

        // Index 0 means no sticker
        if (index != 0) {
            // index must lie inside StickerResources.ids, or the lookup throws
            // ArrayIndexOutOfBoundsException.
            activity.mirrorView.stickerBitmap = BitmapFactory.decodeResource(activity.mirrorView.getResources(), StickerResources.ids[index]);
        }
        activity.mirrorView.postInvalidate();
    }
}

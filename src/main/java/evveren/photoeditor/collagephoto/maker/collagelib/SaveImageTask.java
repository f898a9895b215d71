/*
 * Renders the current collage to a JPEG off the UI thread and opens a preview of it. onPreExecute
 * clears edit state and shows a progress dialog. doInBackground draws the background, slots,
 * scrapbook items, texts and visible stickers onto a bitmap sized by SizeUtils.getMaxSize and
 * writes it under external storage. onPostExecute closes the dialog, starts PriviewActivity with
 * the path and creates a MediaScanner for the file; savedPath carries the result between threads.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import evveren.photoeditor.collagephoto.maker.PriviewActivity;
import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.sticker.StickerItem;
import evveren.photoeditor.collagephoto.maker.text.TextData;

@SuppressLint("StaticFieldLeak")
class SaveImageTask extends AsyncTask {
    /**
     * Created in onPreExecute and cancelled in onPostExecute.
     */
    ProgressDialog progressDialog;
    final CollagePage page;
    /**
     * Set only after the JPEG is fully written; while null, onPostExecute skips the preview and
     * the scan.
     */
    String savedPath = null;

    SaveImageTask(CollagePage page) {
        this.page = page;
    }

    @SuppressLint("WrongThread")
    @Override
    protected Object doInBackground(Object... params) {
        CollageView collageView = page.collageView;

        int pageWidth = page.viewWidth;
        int pageHeight = page.viewHeight;

        // Both ratios multiply pageWidth, so the output keeps widthRatio to heightRatio; e.g.
        // pageWidth 500 with ratios 2 and 1 gives 1000x500.
        int width = (int) (collageView.widthRatio * pageWidth);
        int height = (int) (collageView.heightRatio * pageWidth);

        float maxSize = SizeUtils.getMaxSize(collageView.collagePage);

        // The longer side is fitted to maxSize; with 1000x500 and maxSize 2000, scale is 2.0 and
        // the bitmap is 2000x1000.
        float scale = maxSize / Math.max(width, height);

        int w = (int) (width * scale);
        int h = (int) (height * scale);

        // A size that scales to zero or below reverts to the unscaled value, since createBitmap
        // rejects non-positive dimensions.
        if (w <= 0) {
            w = width;
        }

        if (h <= 0) {
            h = height;
        }

        Bitmap canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);

        SlotGroup slotGroup = collageView.slotGroups.get(collageView.layoutIndex);
        ImageSlot[] slots = slotGroup.slots;

        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.preScale(scale, scale);
        // This first matrix only scales, so the background below covers the whole output in
        // view-sized units, before zoom and offset apply.
        canvas.setMatrix(matrix);

        // backgroundMode 0 fills with fillPaint; mode 1 stretches backgroundSrcRect of the
        // background bitmap over the page and is skipped if that bitmap is null or recycled.
        if (collageView.backgroundMode == 0) {
            canvas.drawRect(0, 0, width, height, collageView.fillPaint);
        }

        if (collageView.backgroundBitmap != null && !collageView.backgroundBitmap.isRecycled() && collageView.backgroundMode == 1) {
            canvas.drawBitmap(collageView.backgroundBitmap, collageView.backgroundSrcRect, new RectF(0, 0, width, height), collageView.bitmapPaint);
        }

        // Zoom is added after the output scale, pivoting on the bitmap's center (w/2, h/2);
        // preTranslate shifts content by the view offset before any scaling.
        matrix.postScale(collageView.zoom, collageView.zoom, w / 2F, h / 2F);

        matrix.preTranslate(-collageView.offsetX, -collageView.offsetY);
        canvas.setMatrix(matrix);

        // The layer's bounds are the page size divided by zoom, extended by the offsets; saveCount
        // goes to each drawClipped call and is restored after all layers are drawn.
        int saveCount = canvas.saveLayer(-pageWidth / collageView.zoom, -pageHeight / collageView.zoom,
                (float) pageWidth / collageView.zoom + collageView.offsetX, pageHeight / collageView.zoom + collageView.offsetY, null, Canvas.ALL_SAVE_FLAG);

        // In shapeMode every slot is drawn with drawShape and both flags false; otherwise
        // drawClipped is told whether the slot matches selectedIndex.
        for (int j = 0; j < slots.length; j++) {
            boolean selected = j == slotGroup.selectedIndex;
            if (collageView.collagePage.shapeMode) {
                slots[j].drawShape(canvas, false, false);
            } else {
                slots[j].drawClipped(canvas, saveCount, selected);
            }
        }

        // Scrapbook items stand in view coordinates too, drawn in their order.
        Matrix itemMatrix = new Matrix();
        // Translate then scale, with no zoom: items, texts and stickers get only the view offset
        // and the output scale.
        itemMatrix.setTranslate(-collageView.offsetX, -collageView.offsetY);
        itemMatrix.postScale(scale, scale);
        canvas.setMatrix(itemMatrix);
        for (int j = 0; j < page.items.size(); j++) {
            page.items.get(j).draw(canvas);
        }

        if (collageView.collagePage.texts != null) {
            for (int j = 0; j < collageView.collagePage.texts.size(); j++) {
                Matrix textMatrix = new Matrix();
                // A copy of textMatrix is used so the offset and scale added here leave the
                // TextData's own matrix unchanged.
                textMatrix.set(((TextData) collageView.collagePage.texts.get(j)).textMatrix);
                textMatrix.postTranslate(-collageView.offsetX, -collageView.offsetY);
                textMatrix.postScale(scale, scale);
                canvas.setMatrix(textMatrix);
                canvas.drawText(((TextData) collageView.collagePage.texts.get(j)).text,
                        ((TextData) collageView.collagePage.texts.get(j)).x,
                        ((TextData) collageView.collagePage.texts.get(j)).y,
                        ((TextData) collageView.collagePage.texts.get(j)).paint);
            }
        }

        // Stickers come from the static CollagePage.stickers list; only visible ones are drawn,
        // each decoded again from its resource id and drawn at its matrix's origin.
        if (CollagePage.stickers != null) {
            for (int j = 0; j < CollagePage.stickers.size(); j++) {
                if (((StickerItem) CollagePage.stickers.get(j)).isVisible()) {
                    Bitmap stickerBitmap = BitmapFactory.decodeResource(collageView.getResources(),
                            ((StickerItem) CollagePage.stickers.get(j)).getResId());
                    Matrix stickerMatrix = new Matrix();
                    stickerMatrix.set(((StickerItem) CollagePage.stickers.get(j)).getMatrix());
                    stickerMatrix.postTranslate(-collageView.offsetX, -collageView.offsetY);
                    stickerMatrix.postScale(scale, scale);
                    canvas.setMatrix(stickerMatrix);
                    canvas.drawBitmap(stickerBitmap, 0f, 0f, new Paint());
                }
            }
        }

        // Restoring to saveCount pops the saved layer, compositing it into canvasBitmap before
        // compression.
        canvas.restoreToCount(saveCount);

        // The name is System.currentTimeMillis() plus ".jpg", placed under external storage and
        // the directory string resource.
        String path = Environment.getExternalStorageDirectory().toString() + collageView.collagePage.getString(R.string.directory) + String.valueOf(System.currentTimeMillis()) + ".jpg";

        File file = new File(path);
        // mkdirs creates missing parent folders; its result is not checked, so a failure surfaces
        // as an IOException when the stream is opened.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(path);
            // JPEG at quality 90; the path is reported only once the file is written.
            canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            savedPath = path;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Recycled after the write attempt, whether or not it succeeded, since the pixels are no
        // longer needed.
        canvasBitmap.recycle();

        // The outcome travels through savedPath, not through the return value.
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // isShowing keeps cancel from running on a dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        if (savedPath != null) {
            Intent intent = new Intent(page, PriviewActivity.class);
            intent.putExtra("imagePath", savedPath);
            page.startActivity(intent);

            // MediaScanner connects in its constructor, so creating it starts the scan; the
            // preview is launched first.
            new MediaScanner(page, page.getApplicationContext(), new File(savedPath));
        }
    }

    @Override
    protected void onPreExecute() {
        // The edit overlay is deactivated before rendering, and so is the selected item.
        if (page.editOverlay != null) {
            page.editOverlay.setActive(false);
        }
        if (page.selectedItem != null) {
            page.selectedItem.setSelected(false);
        }

        // onPreExecute runs on the UI thread, so the dialog is built and shown here with the page
        // as its context.
        progressDialog = new ProgressDialog(page);
        progressDialog.setMessage("Saving image...");
        progressDialog.show();
    }
}

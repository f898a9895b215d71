/*
 * Receives the text items loaded for a CollagePage. On success it stores each item's matrix
 * relative to the collage view and keeps the list. On both success and cancel it marks text data
 * as loaded, removes the text layer and redraws.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.graphics.Matrix;

import java.util.ArrayList;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.text.ItemsCallback;
import evveren.photoeditor.collagephoto.maker.text.TextData;

class ItemsLoadCallback implements ItemsCallback {

    final CollagePage page;

    ItemsLoadCallback(CollagePage page) {
        this.page = page;
    }

    @Override
    public void onLoadCancelled() {
        page.textDataLoaded = true;
        page.mainLayout.removeView(page.textLayer);
        page.collageView.postInvalidate();

    }

    @Override
    public void onItemsLoaded(ArrayList items) {

        for (TextData data : (ArrayList<TextData>) items) {

            Matrix viewMatrix = page.collageView.viewMatrix;
            TextData.MirrorMatrix relativeMatrix = new TextData.MirrorMatrix(viewMatrix);
            // Inverse of viewMatrix, then preConcat textMatrix, so viewMatrix × savedMatrix equals
            // the item's textMatrix.
            viewMatrix.invert(relativeMatrix);
            relativeMatrix.preConcat(data.textMatrix);
            data.savedMatrix = relativeMatrix;


        }

        page.texts = items;
        page.textDataLoaded = true;
        if (page.mainLayout == null)
            page.mainLayout = page.findViewById(R.id.collage_main_layout);
        page.mainLayout.removeView(page.textLayer);
        page.collageView.postInvalidate();
    }

}

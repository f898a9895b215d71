/*
 * Receives a list of TextData items and gives each one a matrix relative to the mirror view. It
 * then hands the list to the mirror activity, flags the text as updated, removes the text layer
 * and redraws.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.graphics.Matrix;

import java.util.ArrayList;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.text.ItemsCallback;
import evveren.photoeditor.collagephoto.maker.text.TextData.MirrorMatrix;
import evveren.photoeditor.collagephoto.maker.text.TextData;

class MirrorListener implements ItemsCallback {
    final MirrorNewActivity activity;

    @Override
    public void onItemsLoaded(ArrayList texts) {
        // Store each item's matrix relative to the mirror view's matrix
        for (TextData textData : (ArrayList<TextData>) texts) {
            // invert writes the inverse of viewMatrix into relativeMatrix, and preConcat then puts
            // textMatrix first. Concatenating viewMatrix with savedMatrix therefore gives
            // textMatrix back.
            Matrix matrix = activity.mirrorView.viewMatrix;
            MirrorMatrix relativeMatrix = new MirrorMatrix(matrix);
            matrix.invert(relativeMatrix);
            relativeMatrix.preConcat(textData.textMatrix);
            textData.savedMatrix = relativeMatrix;
        }

        activity.textDataList = texts;
        activity.textUpdated = true;
        // mainLayout is looked up only when it has not been set yet.
        if (activity.mainLayout == null) {
            activity.mainLayout = activity.findViewById(R.id.layout_mirror_activity);
        }
        activity.mainLayout.removeView(activity.textLayer);
        // postInvalidate schedules the redraw and may be called from any thread.
        activity.mirrorView.postInvalidate();
    }

    @Override
    public void onLoadCancelled() {
        // On cancel, textDataList is left as it was, but the text is still flagged as updated, the
        // layer is removed and the view is redrawn.
        activity.textUpdated = true;
        activity.mainLayout.removeView(activity.textLayer);
        activity.mirrorView.postInvalidate();
    }

    MirrorListener(MirrorNewActivity mirrornewactivity) {
        activity = mirrornewactivity;
    }
}

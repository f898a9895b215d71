package evveren.photoeditor.collagephoto.maker.activities;

import android.graphics.Matrix;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.overlay.ItemsCallback;
import evveren.photoeditor.collagephoto.maker.overlay.MirrorMatrix;
import evveren.photoeditor.collagephoto.maker.overlay.TextData;

class MirrorListener implements ItemsCallback {
    final MirrorNewActivity activity;

    @Override
    public void onMatricesReady(ArrayList arraylist) {
        // Store each item's matrix relative to the mirror view's matrix
        for (TextData textdata : (ArrayList<TextData>) arraylist) {
            Matrix matrix = activity.mirrorView.viewMatrix;
            if (textdata == null) {
                throw null;
            }
            MirrorMatrix relativeMatrix = new MirrorMatrix(matrix);
            matrix.invert(relativeMatrix);
            relativeMatrix.preConcat(textdata.baseMatrix);
            textdata.relativeMatrix = relativeMatrix;
        }

        activity.textDataList = arraylist;
        activity.textUpdated = true;
        if (activity.mainLayout == null) {
            activity.mainLayout = (RelativeLayout) activity.findViewById(R.id.layout_mirror_activity);
        }
        activity.mainLayout.removeView(activity.textEditorView);
        activity.mirrorView.postInvalidate();
    }

    @Override
    public void onMirrorReset() {
        activity.textUpdated = true;
        activity.mainLayout.removeView(activity.textEditorView);
        activity.mirrorView.postInvalidate();
    }

    MirrorListener(MirrorNewActivity mirrornewactivity) {
        activity = mirrornewactivity;
    }
}

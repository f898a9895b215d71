/*
 * Dialog button handler that applies the collage view's current effect to its selected slot,
 * passing along the page's grid and border paints.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.content.DialogInterface;

class ApplyEffectClickListener implements DialogInterface.OnClickListener {
    final CollagePage page;

    ApplyEffectClickListener(CollagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CollageView collageView = this.page.collageView;
        collageView.applyEffect(collageView.selectedSlotIndex, this.page.gridPaint, this.page.borderPaint);
    }
}

package evveren.photoeditor.collagephoto.maker.collagelib;

import evveren.photoeditor.collagephoto.maker.utils.StickerResources;

class StickerPickListener implements ItemSelectListener {
    final CollagePage page;

    StickerPickListener(CollagePage collagePage) {
        this.page = collagePage;
    }

    // Position 0 is "no sticker"; any other puts that sticker on the collage.
    @Override
    public void onItemSelected(int position) {
        // position indexes StickerResources.ids directly, so the list order must follow that
        // array.
        if (position != 0) {
            this.page.editOverlay.addSticker(StickerResources.ids[position]);
        }
    }
}

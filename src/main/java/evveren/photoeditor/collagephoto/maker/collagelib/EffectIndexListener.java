/*
 * Passes the chosen effect index from a picker to the page's collage view, which must already
 * exist.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

class EffectIndexListener implements ItemSelectListener {
    final CollagePage page;

    EffectIndexListener(CollagePage collagePage) {
        this.page = collagePage;
    }

    @Override
    public void onItemSelected(int index) {
        this.page.collageView.setEffectIndex(index);
    }
}

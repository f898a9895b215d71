/*
 * Passes the selected index to the collage view's setZoom; the collage view must already exist.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

class ZoomListener implements ItemSelectListener {
    final CollagePage page;

    ZoomListener(CollagePage collagePage) {
        this.page = collagePage;
    }

    @Override
    public void onItemSelected(int index) {
        this.page.collageView.setZoom(index);
    }
}

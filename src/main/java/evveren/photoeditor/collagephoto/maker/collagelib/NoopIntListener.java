/*
 * Item selection listener with an empty handler; picking any position has no effect on the page.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

class NoopIntListener implements ItemSelectListener {
    final CollagePage page;

    NoopIntListener(CollagePage collagePage) {
        this.page = collagePage;
    }

    @Override
    public void onItemSelected(int position) {
    }
}

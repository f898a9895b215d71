/*
 * Passes the picked position straight to the page's selectLayout, which decides how the layout
 * changes.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

class ForwardIntListener implements ItemSelectListener {
    final CollagePage page;

    ForwardIntListener(CollagePage collagePage) {
        this.page = collagePage;
    }

    @Override
    public void onItemSelected(int position) {
        this.page.selectLayout(position);
    }
}

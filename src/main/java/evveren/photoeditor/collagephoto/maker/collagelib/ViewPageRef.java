/*
 * Implements CollageListener and only stores the CollageView and CollagePage it is created with.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

class ViewPageRef implements CollageListener {
    final CollageView view;
    final CollagePage page;

    ViewPageRef(CollageView view, CollagePage page) {
        this.view = view;
        this.page = page;
    }
}

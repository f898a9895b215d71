/*
 * Touch states; TouchListener pans only in NONE, DRAG or FLING.
 */
package evveren.photoeditor.collagephoto.maker.utils;

enum TouchMode {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}

package evveren.photoeditor.collagephoto.maker.collagelib;

/**
 * What the collage view hands to its RotationGestureDetector (a ViewPageRef).
 */
public interface CollageListener extends RotationListener {
}

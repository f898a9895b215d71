package evveren.photoeditor.collagephoto.maker.collagelib;

/**
 * Receives the rotation detected by {@link RotationGestureDetector}.
 */
public interface RotationListener {

}

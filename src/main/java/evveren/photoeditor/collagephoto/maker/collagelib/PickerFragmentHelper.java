package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.View;

import androidx.fragment.app.N;
import androidx.fragment.app.l;
import androidx.fragment.app.q;

public class PickerFragmentHelper {

    /**
     * Reuses the picker under a fixed tag if present, so repeated calls do not stack duplicate
     * fragments.
     */
    public static evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity attachPickerFragment(l activity, int viewId, boolean showTabs, View overlayView) {
        q fm = activity.f();
        String tag = "myFragmentTag";

        evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity pickerFragment = (evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity) fm.a(tag);
        if (pickerFragment == null) {
            pickerFragment = new evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity();
            N ft = fm.a();
            ft.a(viewId, pickerFragment, tag);
            ft.b();

            // The listener is set only on a new fragment; a reused one keeps the listener it was
            // given before.
            PickerCallbackImpl impl = new PickerCallbackImpl(overlayView, activity, pickerFragment);
            pickerFragment.setGalleryListener(impl);
            // The container is raised above sibling views so the picker draws on top.
            activity.findViewById(viewId).bringToFront();

            return pickerFragment;
        } else {
            // An existing picker is shown again instead of being recreated.
            N ft = activity.f().a();
            ft.c(pickerFragment);
            ft.b();
            return pickerFragment;
        }
    }
}

/*
 * Shows the gallery picker fragment in the given container view, looking it up by tag so one
 * instance is reused. A new fragment is added and given a PickerCallbackImpl to react to
 * selections. Its container is then raised above sibling views. An existing fragment is only shown
 * again, and either way the fragment is returned.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PickerFragmentHelper {

    public static evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity attachPickerFragment(FragmentActivity activity, int viewId, boolean showTabs, View overlayView) {
        FragmentManager fm = activity.getSupportFragmentManager();
        String tag = "myFragmentTag";

        evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity pickerFragment = (evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity) fm.findFragmentByTag(tag);
        // The listener is attached only on creation; a found fragment is not given a new one here.
        if (pickerFragment == null) {
            pickerFragment = new evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(viewId, pickerFragment, tag);
            ft.commit();

            PickerCallbackImpl impl = new PickerCallbackImpl(overlayView, activity, pickerFragment);
            pickerFragment.setGalleryListener(impl);
            activity.findViewById(viewId).bringToFront();

            return pickerFragment;
        } else {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.show(pickerFragment);
            ft.commit();
            return pickerFragment;
        }
    }
}

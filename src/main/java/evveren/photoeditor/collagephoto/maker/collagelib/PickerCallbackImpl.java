package evveren.photoeditor.collagephoto.maker.collagelib;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import evveren.photoeditor.collagephoto.maker.gallerylib.GallerySelectionListener;

/**
 * Receives the gallery picker's result: on cancel it removes the picker, on selection it opens the
 * collage page.
 */
final class PickerCallbackImpl implements GallerySelectionListener {
	
	final evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity pickerFragment;
	final  FragmentActivity activity;
	final View overlayView;

	/**
	 * The constructor
	 * 
	 * @param overlayView The view made visible again when the picker reports back
	 * @param activity The activity containing the picker fragment
	 * @param pickerFragment The picker fragment itself
	 */
	PickerCallbackImpl(View overlayView, FragmentActivity activity, evveren.photoeditor.collagephoto.maker.gallerylib.GalleryActivity pickerFragment) {
		this.overlayView = overlayView;
		this.activity = activity;
		this.pickerFragment = pickerFragment;
	}
	
	@SuppressLint("WrongConstant")
	@Override
	public void onSelectionCleared() {
		// The overlay is shown again in both outcomes, so the screen behind the picker comes back.
		if (overlayView != null && overlayView.getVisibility() != View.VISIBLE)
			overlayView.setVisibility(View.VISIBLE);
		// The picker fragment is removed and the transaction committed, returning to the previous
		// screen.
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.hide(pickerFragment);
		ft.commit();
	}
	
	/**
	 * This method is called when photos are selected. It launches the collage page with the selected photos
	 * and finishes the current activity.
	 */
	@Override
	public void onSelectionChanged(long[] photoIds, int[] orientations, boolean scrapBook, boolean shapes) {
		if (overlayView != null && overlayView.getVisibility() != View.VISIBLE)
			overlayView.setVisibility(View.VISIBLE);
	
		// The extra keys must match what CollagePage reads; the id and orientation arrays are
		// expected to be parallel, one entry per photo.
		Intent inte = new Intent(activity, CollagePage.class);
		inte.putExtra("photo_id_list", photoIds);
		inte.putExtra("photo_orientation_list", orientations);
		inte.putExtra("is_scrap_book", scrapBook);
		inte.putExtra("is_shape", shapes);
		activity.startActivity(inte);
		// The current activity is finished, so Back from the collage page does not return to the
		// picker.
		activity.finish();
	}
}

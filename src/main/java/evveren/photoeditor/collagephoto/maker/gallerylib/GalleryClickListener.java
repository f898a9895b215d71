/*
 * Handles taps on the gallery screen: removing one selected thumbnail, opening the delete-all
 * confirmation, clearing everything, and going on with next. A removal takes out the strip view,
 * id and orientation at the same index, then lowers the matching item's selectedCount, which it
 * finds through findPosition. If that item's row is on screen, the row's badge is refreshed too.
 * Next sets adWaiting, may show an interstitial, and starts a polling ClickAdWaitTask, which later
 * calls proceed and clears the flag.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ff.addemo.AdUnitIds;
import com.ff.addemo.Google_Intertitial;

import java.util.Timer;

import evveren.photoeditor.collagephoto.maker.R;

class GalleryClickListener implements android.view.View.OnClickListener {
    final GalleryActivity gallery;

    GalleryClickListener(GalleryActivity gallery) {
        this.gallery = gallery;
    }

    public void onClick(View v) {
        int id = v.getId();
        // The id checks are separate ifs rather than else-if, but each view id matches only one of
        // them.
        if (id == R.id.imageView_delete) {
            View parent = (View) v.getParent();
            if (parent != null && parent.getParent() != null) {
                // The index of the tapped row within the selected strip is also its index in
                // selectedIds and selectedOrientations, so the view and both lists must be removed
                // together to stay aligned.
                int ind = ((ViewGroup) parent.getParent()).indexOfChild(parent);
                this.gallery.selectedContainer.removeView(parent);
                this.gallery.selectedCountText.setText("(" + this.gallery.selectedContainer.getChildCount() + ")");
                // ind is an int, so this calls the index-based remove and returns the removed id.
                long selId = this.gallery.selectedIds.remove(ind);
                this.gallery.selectedOrientations.remove(ind);
                // In the returned Point, x is the section index and y the item index within that
                // section; a null result leaves all counts unchanged.
                Point pos = this.gallery.findPosition(selId);
                if (pos != null) {
                    ((GalleryItem) this.gallery.sections.get(pos.x).items.get(pos.y)).selectedCount--;
                    int selCnt = ((GalleryItem) this.gallery.sections.get(pos.x).items.get(pos.y)).selectedCount;
                    // The badge is updated only when the section's item list is the same instance
                    // as the one shown, and the row is on screen. The row's child index is pos.y
                    // minus the first visible position; for example, with the first visible row at
                    // 10 and pos.y 13 it is child 3.
                    if (this.gallery.sections.get(pos.x).items == this.gallery.selectedSection.items && this.gallery.listView.getFirstVisiblePosition() <= pos.y && pos.y <= this.gallery.listView.getLastVisiblePosition() && this.gallery.listView.getChildAt(pos.y - this.gallery.listView.getFirstVisiblePosition()) != null) {
                        TextView countText = (TextView) this.gallery.listView.getChildAt(pos.y - this.gallery.listView.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
                        countText.setText(selCnt + "");
                        // The badge hides once no copies of the item remain selected.
                        if (selCnt <= 0 && countText.getVisibility() == View.VISIBLE) {
                            countText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
        // Has an effect only when at least one thumbnail is selected; it shows the confirmation
        // layout, hides the count and slides the layout in.
        if (id == R.id.gallery_delete_all && this.gallery.selectedContainer != null && this.gallery.selectedContainer.getChildCount() != 0) {
            this.gallery.deleteAllLayout.setVisibility(View.VISIBLE);
            this.gallery.selectedCountText.setVisibility(View.INVISIBLE);
            this.gallery.deleteAllLayout.startAnimation(this.gallery.slideAnimation);
        }
        if (id == R.id.gallery_remove_all) {
            this.gallery.clearAll();
        }
        // A second tap on next while the first one waits on the ad is ignored.
        if (id == R.id.gallery_next && !this.gallery.adWaiting) {
            this.gallery.adWaiting = true;

            // An interstitial is requested only while showCount is at most
            // AdUnitIds.adRefreshSeconds; either way the wait task below runs.
            if(Google_Intertitial.showCount<=AdUnitIds.adRefreshSeconds)
                Google_Intertitial.showInterstitial(gallery.getActivity());
            Timer adRemovedWaitTimer = new Timer();
            // Polls every 5 ms with no initial delay until the task cancels this timer.
            adRemovedWaitTimer.scheduleAtFixedRate(new ClickAdWaitTask(this, adRemovedWaitTimer), 0, 5);

        }
    }
}

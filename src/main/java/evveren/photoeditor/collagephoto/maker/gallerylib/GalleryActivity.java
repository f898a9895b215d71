/*
 * Lets the user pick photos from the MediaStore images: onCreateView groups every image row into
 * one GallerySection per bucket and shows those sections as album rows. A tap opens an album;
 * further taps pick photos. In multiple mode each pick goes into selectedIds, selectedOrientations
 * and a thumbnail strip; in single mode one tap replaces the picks, may show an interstitial and
 * starts a timer task. proceed() hands the picks to galleryListener on the main thread, and back
 * either leaves the album or clears everything.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ff.addemo.AdUnitIds;
import com.ff.addemo.Google_Intertitial;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import evveren.photoeditor.collagephoto.maker.R;
import evveren.photoeditor.collagephoto.maker.collagelib.BitmapLoader;
import evveren.photoeditor.collagephoto.maker.layout.LayoutIcons;

/**
 * The photo picker: albums (one GallerySection per MediaStore bucket) and their photos in listView.
 * In multiple mode taps fill the selected strip and Next proceeds; otherwise one tap proceeds.
 */
public class GalleryActivity extends Fragment {
    public static final boolean DEFAULT_SQUARE_MODE = false;

    /**
     * One section per bucket id, in the order the cursor first meets each bucket.
     */
    List<GallerySection> sections = new ArrayList<>();
    // The album list is shown as a section whose items are the sections
    final GallerySection albums = new GallerySection();
    /**
     * Either albums itself, while the album list shows, or one of sections; the adapter and
     * onItemClick branch on this identity.
     */
    GallerySection selectedSection = albums;
    AbsListView listView;
    /**
     * Scroll state of the album list, saved when an album opens so going back can restore it.
     */
    Parcelable listViewState;
    GalleryAdapter adapter;
    TextView titleText;
    View selectedBar;
    LinearLayout selectedContainer;
    TextView selectedCountText;
    View deleteAllLayout;
    Animation slideAnimation;
    // The picked ids in pick order and, at the same index, each pick's orientation
    List<Long> selectedIds = new ArrayList<>();
    List<Integer> selectedOrientations = new ArrayList<>();
    /**
     * Set by the first tap in single mode; while true, further taps there do nothing.
     */
    boolean adWaiting;
    boolean multiple;
    boolean mirror;
    boolean square = DEFAULT_SQUARE_MODE;
    GallerySelectionListener galleryListener;
    /**
     * One listener shared by the delete-all, remove-all and next buttons and by each strip row's
     * delete icon.
     */
    final GalleryClickListener clickListener = new GalleryClickListener(this);

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment, container, false);
        listView = view.findViewById(R.id.gallery_list);
        titleText = view.findViewById(R.id.gallery_title);
        selectedBar = view.findViewById(R.id.gallery_selected_bar);
        selectedContainer = view.findViewById(R.id.gallery_selected_container);
        selectedCountText = view.findViewById(R.id.gallery_selected_count);
        deleteAllLayout = view.findViewById(R.id.gallery_delete_all_layout);
        slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
        view.findViewById(R.id.gallery_delete_all).setOnClickListener(clickListener);
        view.findViewById(R.id.gallery_remove_all).setOnClickListener(clickListener);
        view.findViewById(R.id.gallery_next).setOnClickListener(clickListener);
        // albums.items is the sections list itself, so every section loadSections adds becomes an
        // album row.
        albums.items = sections;
        loadSections();
        adapter = new GalleryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GalleryItemClickListener(this));
        // Applied again now that selectedBar exists: a setMultiple call made before the view was
        // built only stored the flag.
        setMultiple(multiple);
        return view;
    }

    void loadSections() {
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "bucket_id", "bucket_display_name", "orientation"}, null, null, null);
        // No cursor leaves sections empty, so the list shows no albums.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            GallerySection section = null;
            // Scans every section for each row, so the cost grows with rows times albums; ids stay
            // unique because a section is only added when none matched.
            for (GallerySection s : sections) {
                if (s.bucketId == cursor.getLong(1)) {
                    section = s;
                }
            }
            // A section is created by its first photo, so every section holds at least one item,
            // which the adapter's album thumbnail relies on.
            if (section == null) {
                section = new GallerySection();
                section.bucketId = cursor.getLong(1);
                section.title = cursor.getString(2);
                section.items = new ArrayList();
                sections.add(section);
            }
            section.items.add(new GalleryItem(cursor.getLong(0), cursor.getInt(3)));
        }
        cursor.close();
    }

    // A small upright copy of the photo, its longer side at most 400 pixels
    Bitmap loadThumbnail(GalleryItem item) {
        return BitmapLoader.loadBitmap(getActivity(), item.id, item.orientation, 400, false);
    }

    void onItemClick(int position) {
        if (selectedSection == albums) {
            listViewState = listView.onSaveInstanceState();
            selectedSection = sections.get(position);
            titleText.setText(selectedSection.title);
            adapter.notifyDataSetChanged();
            listView.setSelection(0);
            return;
        }
        GalleryItem item = (GalleryItem) selectedSection.items.get(position);
        if (multiple) {
            // The collage has layouts for at most LayoutIcons.iconSets.length photos
            if (selectedIds.size() == LayoutIcons.iconSets.length) {
                Toast.makeText(getActivity(), "At most " + selectedIds.size() + " photos", Toast.LENGTH_SHORT).show();
                return;
            }
            // A photo may be picked again: each tap adds another strip row and raises its badge,
            // so tapping one photo twice gives selectedCount 2.
            item.selectedCount++;
            selectedIds.add(item.id);
            selectedOrientations.add(item.orientation);
            View row = getLayoutInflater().inflate(R.layout.gallery_selected_item, selectedContainer, false);
            ((ImageView) row.findViewById(R.id.gallery_selected_image)).setImageBitmap(loadThumbnail(item));
            row.findViewById(R.id.imageView_delete).setOnClickListener(clickListener);
            selectedContainer.addView(row);
            // The count shown is the number of strip rows, which matches selectedIds while both
            // grow together here.
            selectedCountText.setText("(" + selectedContainer.getChildCount() + ")");
            adapter.notifyDataSetChanged();
            return;
        }
        // A second tap while the first one waits on the ad is ignored
        if (adWaiting) {
            return;
        }
        adWaiting = true;
        selectedIds.clear();
        selectedOrientations.clear();
        selectedIds.add(item.id);
        selectedOrientations.add(item.orientation);
        if (Google_Intertitial.showCount <= AdUnitIds.adRefreshSeconds)
            Google_Intertitial.showInterstitial(getActivity());
        Timer adRemovedWaitTimer = new Timer();
        // Runs an AdWaitTask at once and then every 5 milliseconds, giving it the timer it runs
        // on.
        adRemovedWaitTimer.scheduleAtFixedRate(new AdWaitTask(this, adRemovedWaitTimer), 0, 5);
    }

    // Section index (x) and item index (y) of the photo with this id, or null
    Point findPosition(long id) {
        // Sections are searched in order and the first photo with the id wins; an id found in no
        // section gives null.
        for (int i = 0; i < sections.size(); i++) {
            List items = sections.get(i).items;
            for (int j = 0; j < items.size(); j++) {
                if (((GalleryItem) items.get(j)).id == id) {
                    return new Point(i, j);
                }
            }
        }
        return null;
    }

    /**
     * Resets every photo's badge as well as both pick lists and the strip, so badges and strip
     * agree after a clear.
     */
    void clearAll() {
        for (GallerySection section : sections) {
            for (Object item : section.items) {
                ((GalleryItem) item).selectedCount = 0;
            }
        }
        selectedIds.clear();
        selectedOrientations.clear();
        selectedContainer.removeAllViews();
        selectedCountText.setText("(0)");
        selectedCountText.setVisibility(View.VISIBLE);
        deleteAllLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    // Called from the ad-wait timer threads: the picks are handed on from the main thread
    void proceed() {
        // The Handler targets the main looper, so ProceedRunnable and the listener call run on the
        // UI thread.
        new Handler(Looper.getMainLooper()).post(new ProceedRunnable(this));
    }

    public boolean isSelectionActive() {
        return isVisible();
    }

    // Back: an open album goes back to the album list, the album list clears the picks and closes
    public void clearSelection() {
        if (selectedSection != albums) {
            selectedSection = albums;
            titleText.setText("Albums");
            adapter.notifyDataSetChanged();
            // Posted so it runs on a later main-thread turn, after the adapter change above.
            listView.post(new ListStateRestorer(this));
            return;
        }
        clearAll();
        // galleryListener must be set by now; it is called without a null check.
        galleryListener.onSelectionCleared();
    }

    public void setGalleryListener(GallerySelectionListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
        if (selectedBar != null) {
            selectedBar.setVisibility(multiple ? View.VISIBLE : View.GONE);
        }
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setSquare(boolean square) {
        this.square = square;
    }
}

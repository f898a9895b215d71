// Stands in for the phone's MediaStore (authority "media"): serves the images under `folder`, each
// sub-folder one album, on content://media/external/images/media (selection and sort order are not
// read) and each image's bytes at .../<id>. An image's id is its place (from 1) in the albums and
// files in name order.
package hosts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    public static File folder;

    public boolean onCreate() {
        return true;
    }

    static List<File> images() {
        List<File> images = new ArrayList<>();
        File[] albums = folder.listFiles();
        Arrays.sort(albums);
        for (File album : albums) {
            File[] files = album.listFiles();
            if (files != null) {
                Arrays.sort(files);
                images.addAll(Arrays.asList(files));
            }
        }
        return images;
    }

    // The EXIF orientation in degrees, as MediaStore gives it
    static int orientation(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
        }
        return 0;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        List<File> images = images();
        for (int i = 0; i < images.size(); i++) {
            File image = images.get(i);
            cursor.newRow().add("_id", i + 1L)
                    .add("bucket_id", image.getParent().toLowerCase().hashCode())
                    .add("bucket_display_name", image.getParentFile().getName())
                    .add("orientation", orientation(image))
                    .add("_data", image.getPath());
        }
        return cursor;
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<File> images = images();
        // Ids are list places, so adding a file shifts later ids; MediaStore keeps each row's id.
        int index = (int) ContentUris.parseId(uri) - 1;
        if (index < 0 || index >= images.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(images.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    public String getType(Uri uri) {
        // Every image is typed as JPEG here; MediaStore gives each row its own MIME type.
        return "image/jpeg";
    }

    /**
     * Nothing can be written in this stub; MediaStore adds, changes and removes rows.
     */
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}

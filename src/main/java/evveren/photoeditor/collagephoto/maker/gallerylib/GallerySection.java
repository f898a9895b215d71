/*
 * Plain holder for one gallery group's title, bucket id, position, items and selection lists.
 */
package evveren.photoeditor.collagephoto.maker.gallerylib;

import java.util.ArrayList;
import java.util.List;

public class GallerySection {
    int position;
    String title;
    long bucketId;
    List items;
    List selectedIds = new ArrayList<>();
    List selectedPositions = new ArrayList<>();
}

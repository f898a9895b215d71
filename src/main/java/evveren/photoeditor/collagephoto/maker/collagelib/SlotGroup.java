package evveren.photoeditor.collagephoto.maker.collagelib;

/**
 * A class for holding a group of image slots.
 */
public class SlotGroup {
    /**
     * The array is used as given, not copied.
     */
    ImageSlot[] slots;

    /**
     * -1 means no slot selected.
     */
    int selectedIndex = -1;

    public SlotGroup(ImageSlot[] slots) {
        this.slots = slots;
    }
}

/*
 * Holds one item's adjustment values (offsets, tilt, opacity, colour tweaks, rotation, blur,
 * stroke width, scale, z-order) plus an id, and carries them through an Android Parcel or Java
 * serialization. The no-argument constructor sets defaults and takes a fresh id from a counter
 * shared by every instance. The copy constructor and copyFrom copy the source's id instead.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types.
 */
package evveren.photoeditor.collagephoto.maker.common_lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class ParcelSettings implements Serializable, Parcelable {
    /**
     * Android's Parcel machinery looks up this static field by name to rebuild instances.
     */
    public static final Creator CREATOR = new SettingsCreator();
    /**
     * The counter starts at 0 and only the no-argument constructor draws from it; the parcel and
     * copy constructors leave it untouched.
     */
    public static AtomicInteger idCounter = new AtomicInteger();
    public int blurRadius = 0;
    public int brightness;
    public int contrast;
    public int hueShift;
    public int offsetX;
    public int offsetY;
    public int opacity;
    public float rotation = 0.0f;
    public float scaleFactor = 0.0f;
    public float strokeWidth = 0.0f;
    public int saturation;
    public int tilt;
    public int uniqueId;
    public int warmth;
    public int zOrder = 0;

    public ParcelSettings() {
        // resetToDefaults does not set zOrder or uniqueId, so the constructor sets them here.
        resetToDefaults();
        this.uniqueId = idCounter.getAndIncrement();
        this.zOrder = 0;
    }

    /**
     * Reads ten ints, a float, an int, two floats and then an int, mirroring writeToParcel
     * exactly; reordering either side shifts every later value.
     */
    public ParcelSettings(Parcel in) {
        this.offsetX = in.readInt();
        this.offsetY = in.readInt();
        this.tilt = in.readInt();
        this.opacity = in.readInt();
        this.hueShift = in.readInt();
        this.contrast = in.readInt();
        this.brightness = in.readInt();
        this.saturation = in.readInt();
        this.warmth = in.readInt();
        this.zOrder = in.readInt();
        this.rotation = in.readFloat();
        this.blurRadius = in.readInt();
        this.strokeWidth = in.readFloat();
        this.scaleFactor = in.readFloat();
        this.uniqueId = in.readInt();
    }

    /**
     * The copy keeps the source's uniqueId rather than drawing a new one.
     */
    public ParcelSettings(ParcelSettings source) {
        copyFrom(source);
    }

    /**
     * Sets opacity to 50 and the other values to zero, leaving zOrder and uniqueId as they were.
     */
    public void resetToDefaults() {
        this.offsetX = 0;
        this.offsetY = 0;
        this.tilt = 0;
        this.opacity = 50;
        this.hueShift = 0;
        this.contrast = 0;
        this.brightness = 0;
        this.saturation = 0;
        this.warmth = 0;
        this.rotation = 0.0f;
        this.blurRadius = 0;
        this.strokeWidth = 0.0f;
        this.scaleFactor = 0.0f;
    }

    /**
     * Copies every field, including zOrder and uniqueId; a null source throws
     * NullPointerException.
     */
    public void copyFrom(ParcelSettings source) {
        this.offsetX = source.offsetX;
        this.tilt = source.tilt;
        this.offsetY = source.offsetY;
        this.opacity = source.opacity;
        this.hueShift = source.hueShift;
        this.contrast = source.contrast;
        this.brightness = source.brightness;
        this.saturation = source.saturation;
        this.warmth = source.warmth;
        this.rotation = source.rotation;
        this.blurRadius = source.blurRadius;
        this.strokeWidth = source.strokeWidth;
        this.scaleFactor = source.scaleFactor;
        this.zOrder = source.zOrder;
        this.uniqueId = source.uniqueId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in the Parcel constructor.
        out.writeInt(this.offsetX);
        out.writeInt(this.offsetY);
        out.writeInt(this.tilt);
        out.writeInt(this.opacity);
        out.writeInt(this.hueShift);
        out.writeInt(this.contrast);
        out.writeInt(this.brightness);
        out.writeInt(this.saturation);
        out.writeInt(this.warmth);
        out.writeInt(this.zOrder);
        out.writeFloat(this.rotation);
        out.writeInt(this.blurRadius);
        out.writeFloat(this.strokeWidth);
        out.writeFloat(this.scaleFactor);
        out.writeInt(this.uniqueId);
    }
}

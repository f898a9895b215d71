/*
 * Builds ParcelSettings objects and typed arrays from a Parcel for ParcelSettings.CREATOR.
 */
package evveren.photoeditor.collagephoto.maker.common_lib;

import android.os.Parcel;
import android.os.Parcelable;

class SettingsCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel source) {
        return new ParcelSettings(source);
    }

    public Object[] newArray(int size) {
        return new ParcelSettings[size];
    }
}

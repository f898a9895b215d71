// Stand-in for the Android Image Cropper library's CropImage.ActivityResult: the cropped file's
// Uri (g()) or the error (c()).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the cropped Uri and the error travel here; the library's result also carries the original
 * Uri and crop rectangle.
 */
public class k implements Parcelable {
    public static final Creator<k> CREATOR = new ResultCreator();
    final Uri uri;
    final Exception error;

    public k(Uri uri, Exception error) {
        this.uri = uri;
        this.error = error;
    }

    public Uri g() {
        return uri;
    }

    public Exception c() {
        return error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeSerializable(error);
    }

    static class ResultCreator implements Creator<k> {
        @Override
        public k createFromParcel(Parcel in) {
            return new k((Uri) in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public k[] newArray(int size) {
            return new k[size];
        }
    }
}

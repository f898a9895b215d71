// Stand-in for the Android Image Cropper library's CropImageView.Guidelines.
package com.theartofdev.edmodo.cropper;

public enum s {
    ON
}

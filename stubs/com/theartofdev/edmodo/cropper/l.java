// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper.CropImage):
// its entry point that makes the crop activity builder.
package com.theartofdev.edmodo.cropper;

public class l {
    public static i a() {
        return new i();
    }
}

// Stand-in for the Android Image Cropper library's CropImageActivity: asks for an image
// (GET_CONTENT), shows it, and on "Crop" writes the crop window (the whole image; its centred
// square with the fixed-ratio flag) as a JPEG to the cache dir. An unreadable image answers 204.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {
    static final String FIX_ASPECT_RATIO = "fix_aspect_ratio";
    Bitmap image;
    ImageView imageView;
    Button cropButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        cropButton = new Button(this);
        cropButton.setText("Crop");
        cropButton.setOnClickListener(new CropListener(this));
        layout.addView(cropButton);
        layout.addView(imageView);
        setContentView(layout);
        if (savedInstanceState == null) {
            // Only a GET_CONTENT picker is offered here; the library's image chooser also offers
            // the camera.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            image = BitmapFactory.decodeStream(in);
            in.close();
            if (image == null) {
                throw new IOException("Not an image: " + data.getData());
            }
            imageView.setImageBitmap(image);
        } catch (IOException e) {
            answer(204, new k(null, e));
        }
    }

    void crop() {
        int w = image.getWidth(), h = image.getHeight();
        if (getIntent().getBooleanExtra(FIX_ASPECT_RATIO, false)) {
            // The crop window cannot be moved or resized here, as the library's crop view allows:
            // a 400x300 image with the flag gives its 300x300 middle, starting at x 50, y 0.
            w = h = Math.min(w, h);
        }
        Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h);
        try {
            File file = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            answer(RESULT_OK, new k(Uri.fromFile(file), null));
        } catch (IOException e) {
            answer(204, new k(null, e));
        }
    }

    void answer(int resultCode, k result) {
        setResult(resultCode, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result));
        finish();
    }

    static class CropListener implements View.OnClickListener {
        final CropImageActivity activity;

        CropListener(CropImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.crop();
        }
    }
}

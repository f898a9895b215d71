// Stand-in for the Android Image Cropper library's CropImageActivity: asks for an image
// (GET_CONTENT), shows it, and on "Crop" writes the crop window (the whole image unless
// setCropRect chose one; square with the fixed-ratio flag) as a JPEG to the cache dir.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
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
    Rect cropRect;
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
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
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

    /** Sets the crop window in image pixels. */
    public void setCropRect(Rect rect) {
        cropRect = new Rect(rect);
    }

    /** The crop window: the one set or the whole image, made square and centred with the flag. */
    public Rect getCropRect() {
        Rect rect = cropRect != null ? new Rect(cropRect) : new Rect(0, 0, image.getWidth(), image.getHeight());
        if (getIntent().getBooleanExtra(FIX_ASPECT_RATIO, false)) {
            int side = Math.min(rect.width(), rect.height());
            rect.left += (rect.width() - side) / 2;
            rect.top += (rect.height() - side) / 2;
            rect.right = rect.left + side;
            rect.bottom = rect.top + side;
        }
        return rect;
    }

    void crop() {
        try {
            Rect rect = getCropRect();
            Bitmap cropped = Bitmap.createBitmap(image, rect.left, rect.top, rect.width(), rect.height());
            File file = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            answer(RESULT_OK, new k(Uri.fromFile(file), null));
        } catch (IOException | IllegalArgumentException e) {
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

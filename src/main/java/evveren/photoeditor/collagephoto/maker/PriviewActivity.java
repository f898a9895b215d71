/*
 * Takes the path from the "imagePath" extra that FolderActivity.openImage sets. It wires the back,
 * home and action buttons to their listener objects and starts BitmapLoadTask to load the picture.
 */
package evveren.photoeditor.collagephoto.maker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import evveren.photoeditor.collagephoto.maker.utils.TouchImageView;

/**
 * Shows a saved image, zoomable, with back, home (album) and share buttons.
 */
public class PriviewActivity extends AppCompatActivity {

    String imagePath;
    TouchImageView imageView;
    Bitmap previewBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        imagePath = getIntent().getStringExtra("imagePath");
        imageView = findViewById(R.id.preview_image);
        findViewById(R.id.preview_back).setOnClickListener(new PreviewBackListener(this));
        findViewById(R.id.preview_home).setOnClickListener(new HomeClickListener(this));
        findViewById(R.id.preview_action).setOnClickListener(new PreviewActionListener(this));
        new BitmapLoadTask(this).execute(new Void[0]);
    }

    // Shares the saved image file.
    void performAction() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // Uri.fromFile gives a file-scheme Uri for the path; the chooser lets the user pick the
        // receiving app each time.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        startActivity(Intent.createChooser(share, "Share image"));
    }

    void goBack() {
        // finish closes the preview and returns to the activity below it in the task.
        finish();
    }
}

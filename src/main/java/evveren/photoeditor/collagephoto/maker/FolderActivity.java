/*
 * Reads the save folder into two parallel arrays, imagePaths and imageNames, whose indices match
 * the list rows FolderAdapter builds. A row tap goes through FolderItemClickListener to
 * showOptions, whose buttons call openImage or confirmDelete with that same position. openImage
 * hands the path to PriviewActivity as the "imagePath" extra. The public static instance points at
 * the running album and is cleared only by that same activity.
 */
package evveren.photoeditor.collagephoto.maker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ff.addemo.AdUnitIds;
import com.ff.addemo.Google_Intertitial;
import com.ff.addemo.LegacyInterstitialAdHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Timer;

/**
 * The album: lists the images saved in the save folder, newest first. A tap opens the options
 * dialog (open in the preview, or delete after a confirm).
 */
public class FolderActivity extends AppCompatActivity {

    public static FolderActivity instance;

    /**
     * Same length and order as imageNames; index i is list row i.
     */
    String[] imagePaths;
    String[] imageNames;
    FolderAdapter folderAdapter;
    ListView imageListView;
    Dialog optionsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        instance = this;
        imageListView = findViewById(R.id.folder_list);
        imageListView.setOnItemClickListener(new FolderItemClickListener(this));
        loadImagePaths();
        folderAdapter = new FolderAdapter(this, imagePaths, imageNames);
        imageListView.setAdapter(folderAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    void loadImagePaths() {
        // The directory resource is appended to the storage path as text, so it has to begin with
        // a path separator. listFiles returns null when the folder is missing or unreadable, and
        // that becomes an empty list below.
        File[] files = new File(Environment.getExternalStorageDirectory() + getString(R.string.directory)).listFiles();
        if (files == null) {
            files = new File[0];
        }
        // the names are save times, so the newest comes first
        Arrays.sort(files, Collections.reverseOrder());
        imagePaths = new String[files.length];
        imageNames = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            imagePaths[i] = files[i].getAbsolutePath();
            imageNames[i] = files[i].getName();
        }
    }

    void showOptions(int position) {
        // Kept in a field so openImage can dismiss it; each tap replaces it with a new dialog.
        optionsDialog = new Dialog(this, R.style.UserDialog);
        optionsDialog.setContentView(R.layout.dialog_image_options);
        optionsDialog.findViewById(R.id.options_open).setOnClickListener(new OpenImageListener(this, position));
        optionsDialog.findViewById(R.id.options_delete).setOnClickListener(new ConfirmDeleteListener(this, position));
        optionsDialog.show();
    }

    void openImage(int position) {
        optionsDialog.dismiss();
        Intent intent = new Intent(this, PriviewActivity.class);
        intent.putExtra("imagePath", imagePaths[position]);
        startActivity(intent);
    }

    void confirmDelete(int position) {
        Dialog dialog = new Dialog(this, R.style.UserDialog);
        dialog.setContentView(R.layout.dialog_delete_confirm);
        dialog.findViewById(R.id.delete_yes).setOnClickListener(new DeleteImageListener(this, position, dialog));
        dialog.findViewById(R.id.delete_no).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The legacy interstitial is offered only while showCount is at most adRefreshSeconds.
        // super.onBackPressed is not called, so the back press alone does not finish the activity.
        if (Google_Intertitial.showCount <= AdUnitIds.adRefreshSeconds) {
            LegacyInterstitialAdHelper.showInterstitial(this);
        }
        // ExitTimerTask finishes once no ad is showing
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new ExitTimerTask(this, timer), 0, 5);
    }
}

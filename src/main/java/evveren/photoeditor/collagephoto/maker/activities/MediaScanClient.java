/*
 * Adds one saved file to the media store. The constructor connects, onMediaScannerConnected
 * requests the scan, and onScanCompleted disconnects, so each connection serves a single scan.
 */
package evveren.photoeditor.collagephoto.maker.activities;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanClient implements android.media.MediaScannerConnection.MediaScannerConnectionClient {
    final MirrorNewActivity activity;
    private String path;
    private MediaScannerConnection connection;

    public MediaScanClient(MirrorNewActivity mirrornewactivity, Context context, File file) {
        super();
        activity = mirrornewactivity;
        path = file.getAbsolutePath();
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}

/*
 * Asks the system media scanner to index one saved file. The constructor connects,
 * onMediaScannerConnected scans the stored absolute path with a null MIME type, and
 * onScanCompleted disconnects. scanFile is called only from the connected callback, because the
 * connection must be up first.
 */
package evveren.photoeditor.collagephoto.maker.collagelib;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    final CollagePage page;
    private MediaScannerConnection connection;
    private String filePath;

    MediaScanner(CollagePage page, Context ctx, File f) {
        this.page = page;
        filePath = f.getAbsolutePath();
        connection = new MediaScannerConnection(ctx, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}

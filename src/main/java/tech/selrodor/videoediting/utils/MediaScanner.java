/*
 * Asks the system to index a newly written file in two ways. It broadcasts a scan intent that
 * carries a FileProvider content URI. It also opens a MediaScannerConnection, which scans the
 * file's absolute path once connected and disconnects when the scan completes.
 */
package tech.selrodor.videoediting.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private File file;
    private MediaScannerConnection scannerConnection;

    /**
     * constructor
     *
     * @param fileIn file
     */
    public MediaScanner(final Context context, final File fileIn) {

        // With a null context nothing happens: no connection is opened, so neither callback runs.
        if (context != null) {
            file = fileIn;
            // Assigned before connect so that onMediaScannerConnected can use it.
            scannerConnection = new MediaScannerConnection(context, this);
            scannerConnection.connect();
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileIn);

            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }

    @Override
    public void onMediaScannerConnected() {
        scannerConnection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scannerConnection.disconnect();
    }

}

/*
 * Downloads the park map image off the UI thread for MenuExpandableAdapter. onPreExecute shows a
 * progress dialog on the adapter's activity, and doInBackground decodes the URL's stream into a
 * bitmap held on the adapter. onPostExecute then either saves and opens the image or shows an
 * error toast, and it dismisses the dialog in both cases.
 */
package com.belberix.parqueelagua.menu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.belberix.parqueelagua.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

class MapDownloadTask extends AsyncTask<String, Void, Bitmap> {
    final MenuExpandableAdapter owner;
    MapDownloadTask(MenuExpandableAdapter menu) {
        owner = menu;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            InputStream stream = (InputStream) new URL(urls[0]).getContent();
            try {
                // The stream is closed in finally even if decoding throws.
                owner.downloadedMap = BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            // Any failure is only printed. The method then returns whatever downloadedMap holds,
            // which is null unless this adapter stored a bitmap earlier.
            e.printStackTrace();
        }
        return owner.downloadedMap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onDownloaded(result);
    }

    protected void onDownloaded(Bitmap result) {
        if (result != null) {
            // This must be set before saveMap, which compresses that static bitmap.
            MenuExpandableAdapter.mapBitmap = result;
            owner.progress.dismiss();
            owner.saveMap();

            // Asks the media scanner to index the saved image so it shows up in galleries.
            owner.appContext.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "mapaSampleVenue.jpg"))));
        } else {
            owner.progress.dismiss();
            Toast.makeText(owner.appContext, R.string.error_in_download, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built on the activity, not the application context, because a dialog needs
        // an activity window.
        owner.progress = new ProgressDialog(owner.activity);
        owner.progress.setMessage(owner.resources.getString(R.string.msj_loading));
        owner.progress.show();
    }
}

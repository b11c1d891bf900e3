/*
 * Handles taps on a menu child image. If the map JPEG already exists in external storage, shareMap
 * opens it at once; otherwise MapDownloadTask fetches it first.
 */
package com.belberix.parqueelagua.menu;

import android.os.Environment;
import android.view.View;

import java.io.File;

class MapClickListener implements View.OnClickListener {
    final MenuExpandableAdapter menu;
    MapClickListener(MenuExpandableAdapter menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {

        File mediaFile = new File(
                Environment.getExternalStorageDirectory() + "/mapaSampleVenue.jpg");

        if (mediaFile.exists()) {
            menu.shareMap();
        } else {
            // The server base comes from the system property parqueelagua.server, with a fixed
            // default.
            new MapDownloadTask(menu).execute(System.getProperty("parqueelagua.server", "http://www.venue.example") + "/publicidad/fotos/mapa_gigante_web.jpg");
        }
    }
}

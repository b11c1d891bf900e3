/*
 * Feeds the menu's expandable list with six groups built from string resources, each having
 * exactly one child whose text sits at the same index in a parallel list. It also handles the park
 * map. A tap on a child image reaches MapClickListener, which either opens the stored map through
 * shareMap or starts MapDownloadTask. That task fills downloadedMap and the static mapBitmap, then
 * calls saveMap, which writes the JPEG to external storage and calls shareMap.
 */
package com.belberix.parqueelagua.menu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belberix.parqueelagua.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListAdapter and convenient class to include the options available when user
 * enters into the Menu. Each item is included in this class.
 */
public class MenuExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Shared by all instances. MapDownloadTask sets it and saveMap reads it, so it must be
     * non-null before saveMap runs.
     */
    static Bitmap mapBitmap;
    private List<String> groupTitles;
    private List<String> childTexts;
    private LayoutInflater inflater;
    private FileOutputStream mapStream;
    private ImageView childImage;
    /**
     * Written by MapDownloadTask from its background thread.
     */
    Bitmap downloadedMap;
    Context appContext;
    Resources resources;
    /**
     * Created in MapDownloadTask.onPreExecute and dismissed in its onDownloaded.
     */
    ProgressDialog progress;
    /**
     * Used to build the progress dialog, while appContext serves toasts, the media-scan broadcast
     * and starting the viewer.
     */
    Activity activity;

    /**
     * Constructor.
     *
     * @param activity Application's activity.
     */
    public MenuExpandableAdapter(Activity activity) {
        inflater = activity.getLayoutInflater();
        appContext = activity.getApplicationContext();
        this.activity = activity;
        resources = activity.getResources();

        // groupTitles and childTexts are parallel lists: entry i of one pairs with entry i of the
        // other, so both must be added in the same order.
        groupTitles = new ArrayList<String>();
        groupTitles.add(resources.getString(R.string.button_qsomos));
        groupTitles.add(resources.getString(R.string.button_normativa));
        groupTitles.add(resources.getString(R.string.button_recom));
        groupTitles.add(resources.getString(R.string.button_horarios));
        groupTitles.add(resources.getString(R.string.button_contacto));
        groupTitles.add("Mapa del Parque");

        childTexts = new ArrayList<String>();
        childTexts.add(resources.getString(R.string.msj_qsomos));
        childTexts.add(resources.getString(R.string.msj_normativa));
        childTexts.add(resources.getString(R.string.msj_recomendaciones));
        childTexts.add(resources.getString(R.string.msj_horario));
        childTexts.add(resources.getString(R.string.msj_contacto));
        childTexts.add(resources.getString(R.string.instrucciones_descarga_mapa));
    }

    /**
     * Compresses mapBitmap to a JPEG at quality 100 in memory, then writes it to the
     * external-storage file, replacing earlier contents. On success it shows a toast and opens the
     * file through shareMap. A failed createNewFile is only printed, because opening the
     * FileOutputStream creates the file anyway.
     */
    final void saveMap() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        mapBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File mediaFile = new File(
                Environment.getExternalStorageDirectory() + "/mapaSampleVenue.jpg");

        try {
            mediaFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            // If opening the file fails, nothing is written and the failure is shown.
            mapStream = new FileOutputStream(mediaFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            Toast.makeText(appContext, R.string.error_in_download, Toast.LENGTH_SHORT).show();
            return;
        }


        if (bytes.toByteArray() != null) {
            try {
                mapStream.write(bytes.toByteArray());
                mapStream.close();
                Toast.makeText(appContext, R.string.msj_saved_image, Toast.LENGTH_SHORT).show();
                shareMap();
            } catch (IOException e1) {
                // A write failure only closes the stream, so no toast appears and the viewer is
                // not opened.
                e1.printStackTrace();
                try {
                    mapStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            Log.d("SIP>>> ES NULL", ":(");
        }
    }

    /**
     * Launch an intent to open the downloaded map.
     */
    final void shareMap() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is required because the viewer is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(
                Environment.getExternalStorageDirectory(), "mapaSampleVenue.jpg")), "image/*");
        appContext.startActivity(intent);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored. Each group has a single child, whose text is the entry at
        // groupPosition.
        return childTexts.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // All ids are zero, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        convertView = inflater.inflate(R.layout.cmp_child, null);

        TextView textView = (TextView) convertView.findViewById(R.id.textViewChild);
        textView.setText((String) getChild(groupPosition, childPosition));

        childImage = (ImageView) convertView.findViewById(R.id.imageChild);
        childImage.setOnClickListener(new MapClickListener(this));

        // The map group is recognised by its child text equalling the download-instructions
        // string. Only that child shows the map thumbnail.
        if (getChild(groupPosition, childPosition).equals(resources.getString(R.string.instrucciones_descarga_mapa))) {
            childImage.setImageResource(R.drawable.mapa_pp);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, which getChild relies on.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.cmp_item, null);

        TextView textView = (TextView) convertView.findViewById(R.id.textViewItem);
        textView.setText((String) getGroup(groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected as list items, but clicks on the child image still reach its
        // own listener.
        return false;
    }

}

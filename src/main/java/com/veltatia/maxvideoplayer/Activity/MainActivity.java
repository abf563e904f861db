/*
 * Builds the folder list when the screen is created and keeps it fixed from then on. onCreate
 * calls loadFolders once, on the main thread, and hands the result to FolderAdapter. Each
 * keystroke in the search field is passed to adapter.filter. The drawer list maps tap positions to
 * actions, so the titles, the icons and the switch cases must keep the same order. The scan also
 * refills the static CommonUtilities.video_list, which getFolderMedia later reads to find one
 * folder's videos.
 */
package com.veltatia.maxvideoplayer.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltatia.maxvideoplayer.BackActivity.ExitActivity;
import com.veltatia.maxvideoplayer.R;
import com.veltatia.maxvideoplayer.TokanData.Glob;
import com.veltatia.maxvideoplayer.Utiles.CommonUtilities;
import com.veltatia.maxvideoplayer.adepter.DrawerItemCustomAdapter;
import com.veltatia.maxvideoplayer.adepter.FolderAdapter;
import com.veltatia.maxvideoplayer.modul.folder_l;
import com.veltatia.maxvideoplayer.modul.video_l;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * The folder list: scans MediaStore for videos, fills CommonUtilities.video_list, and shows one row
 * per folder, sorted by path, with a search field and a side drawer.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set before any listener is attached, because the menu button opens this drawer and every
     * drawer tap closes it.
     */
    DrawerLayout drawerLayout;
    FolderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);

        // The scan finishes before the adapter exists, so the first frame already shows every
        // folder, and video_list is filled before any folder row can be tapped.
        adapter = new FolderAdapter(this, getApplicationContext(), loadFolders());
        RecyclerView recyclerView = findViewById(R.id.rv_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including deletions, so clearing the field passes "" to
                // the filter.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.tv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        ListView drawerList = findViewById(R.id.lv_drawer);
        // Index order matters: 0 is Home, 1 rates, 2 opens more apps, 3 opens the privacy page and
        // 4 exits, matching the switch below.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("Home", "Rate us", "More apps", "Privacy policy", "Exit"));
        String[] icons = {"ic_home", "ic_rate", "ic_more", "ic_privacy", "ic_exit"};
        drawerList.setAdapter(new DrawerItemCustomAdapter(this, titles, icons));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer closes first for every tap; position 0 (Home) has no case, so closing
                // the drawer is all it does.
                drawerLayout.closeDrawer(GravityCompat.START);
                switch (position) {
                    case 1:
                        openLink(Glob.app_link);
                        break;
                    case 2:
                        openLink(Glob.acc_link);
                        break;
                    case 3:
                        startActivity(new Intent(MainActivity.this, TermsConditionsActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(MainActivity.this, ExitActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Reads every video's id and path from MediaStore into CommonUtilities.video_list and returns
     * one folder_l per parent folder with its video count.
     */
    private ArrayList<folder_l> loadFolders() {
        // Cleared first so that running onCreate again, as on rotation, replaces the list instead
        // of adding duplicates.
        CommonUtilities.video_list.clear();
        // A TreeMap iterates keys in String order, so folders come out sorted by path; for example
        // DCIM sorts before Movies, and Movies sorts before Movies/sub.
        TreeMap<String, Integer> counts = new TreeMap<>();
        // Asks only for the id and the file path, with no filter and no sort order, so rows arrive
        // in the provider's order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA}, null, null, null);
        // A null cursor skips the scan: the method returns an empty list and video_list stays
        // empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String parent = path == null ? null : new File(path).getParent();
                // Rows with no path, or with a path that has no parent such as a bare "a.mp4", are
                // skipped entirely, so they neither reach video_list nor count toward any folder.
                if (parent == null) {
                    continue;
                }
                CommonUtilities.video_list.add(new video_l(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), path));
                Integer count = counts.get(parent);
                // The first video in a folder stores 1, and each later one adds 1; two files in
                // Movies give Movies a count of 2.
                counts.put(parent, count == null ? 1 : count + 1);
            }
            cursor.close();
        }
        ArrayList<folder_l> folders = new ArrayList<>();
        // Walks the map in key order, so the returned list is already sorted and each folder
        // appears once.
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            folders.add(new folder_l(entry.getKey(), entry.getValue()));
        }
        return folders;
    }

    private void openLink(String link) {
        // With no app able to view the link, the exception is logged and nothing else happens, so
        // the user sees no message.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lists external storage in four tabs: Files browses one folder at a time, while Images, Audio and
 * Videos each gather every file with a matching extension from the whole storage tree. Every tab
 * switch or folder change goes through showTab, which rebuilds the shared items list and hands it
 * to a new adapter. The click listener then looks up rows by position in that same list, so the
 * list and the adapter must always be replaced together. Back moves up one folder in the Files tab
 * until the root is reached.
 */
package sharpen.filter.app.usbotgfilemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import sharpen.filter.app.usbotgfilemanager.R;
import sharpen.filter.app.usbotgfilemanager.app.AppController;

import unnamed.AudioListAdapter;
import unnamed.DividerItemDecoration;
import unnamed.ImageListAdapter;
import unnamed.MediaItem;
import unnamed.MediaListAdapter;
import unnamed.RecyclerItemClickHelper;
import unnamed.StorageState;
import unnamed.VideoListAdapter;

/**
 * The file manager: the external storage's files, images, audio and videos in four tabs.
 */
public class MainActivity extends AppCompatActivity {
    public static PermissionCallback permissionCallback;

    /**
     * These are kept lowercase and without the dot, because extension() lowercases its result
     * before it is looked up here.
     */
    private static final String[] IMAGE_TYPES = {"png", "jpg", "jpeg"};
    private static final String[] AUDIO_TYPES = {"mp3"};
    private static final String[] VIDEO_TYPES = {"mp4", "3gp", "wmv", "avi"};

    private RecyclerView recyclerView;
    private File rootFolder;
    private File currentFolder;
    private int currentTab = 0;
    /**
     * Filled by showTab and collect and read by the click listener; entry i is row i of the
     * current adapter.
     */
    private ArrayList<MediaItem> items = new ArrayList<>();

    public interface PermissionCallback {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(new ItemClickListener());

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("Files"));
        tabLayout.addTab(tabLayout.newTab().setText("Images"));
        tabLayout.addTab(tabLayout.newTab().setText("Audio"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        // The listener is added after the tabs, so the first listing comes from the explicit
        // showTab(0) call below.
        tabLayout.addOnTabSelectedListener(new TabListener());

        rootFolder = Environment.getExternalStorageDirectory();
        currentFolder = rootFolder;
        showTab(0);
    }

    private void showTab(int tab) {
        currentTab = tab;
        // A fresh list comes first because collect appends to this field. On unreadable storage
        // the tab is left empty with no adapter at all.
        items = new ArrayList<>();
        if (!StorageState.isExternalStorageReadable()) {
            Toast.makeText(this, "External storage is not readable", Toast.LENGTH_SHORT).show();
            recyclerView.setAdapter(null);
            return;
        }
        switch (tab) {
            case 0:
                // Only the direct entries of the current folder are listed, and a null listing
                // leaves the list empty. Arrays.sort orders File objects by path, so folders and
                // files are mixed, for example a_docs before b_photo.png.
                File[] files = currentFolder.listFiles();
                if (files != null) {
                    Arrays.sort(files);
                    for (File file : files) {
                        items.add(new MediaItem(file));
                    }
                }
                recyclerView.setAdapter(new MediaListAdapter(items));
                break;
            case 1:
                collect(rootFolder, IMAGE_TYPES);
                recyclerView.setAdapter(new ImageListAdapter(items));
                break;
            case 2:
                collect(rootFolder, AUDIO_TYPES);
                recyclerView.setAdapter(new AudioListAdapter(items));
                break;
            case 3:
                collect(rootFolder, VIDEO_TYPES);
                recyclerView.setAdapter(new VideoListAdapter(items));
                break;
        }
    }

    /**
     * Walks depth first and enters each folder at its place in the sorted order, so its matches
     * come before later siblings: a_docs/scan.jpg lists before b_photo.png. A folder whose listing
     * fails is skipped.
     */
    private void collect(File folder, String[] types) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, types);
            } else if (Arrays.asList(types).contains(extension(file.getName()))) {
                items.add(new MediaItem(file));
            }
        }
    }

    /**
     * Takes the text after the last dot, lowercased: "Photo.JPG" gives "jpg" and "a.tar.gz" gives
     * "gz". With no dot, -1 + 1 = 0, so the whole name is returned.
     */
    private static String extension(String name) {
        return name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
    }

    @Override
    public void onBackPressed() {
        // Only the Files tab below the root moves up; anywhere else back does the default and
        // leaves the screen.
        if (currentTab == 0 && !currentFolder.equals(rootFolder)) {
            currentFolder = currentFolder.getParentFile();
            showTab(0);
        } else {
            super.onBackPressed();
        }
    }

    class ItemClickListener implements RecyclerItemClickHelper.OnItemClickListener {
        @Override
        public void onItemClick(RecyclerView recyclerView, int position, View v) {
            // Taps in the Audio and Videos tabs match neither branch and do nothing.
            MediaItem item = items.get(position);
            if (currentTab == 1) {
                // The image viewer gets the whole gathered list through AppController plus the
                // tapped index, not a single path.
                AppController.getInstance().setItems(items);
                Intent intent = new Intent(MainActivity.this, ImageViewActivity.class);
                intent.putExtra("imagePosition", position);
                startActivity(intent);
            } else if (currentTab == 0) {
                File file = new File(item.getPath());
                String extension = extension(item.getName());
                // Folders are entered and re-listed in place. Among files, only image extensions
                // and txt open a viewer.
                if (file.isDirectory()) {
                    currentFolder = file;
                    showTab(0);
                } else if (Arrays.asList(IMAGE_TYPES).contains(extension)) {
                    Intent intent = new Intent(MainActivity.this, FullImageViewActivity.class);
                    intent.putExtra("imagePath", item.getPath());
                    startActivity(intent);
                } else if (extension.equals("txt")) {
                    Intent intent = new Intent(MainActivity.this, TextFileViewActivity.class);
                    intent.putExtra("fileName", item.getName());
                    intent.putExtra("filePath", item.getPath());
                    startActivity(intent);
                }
            }
        }
    }

    class TabListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Only a newly selected tab reloads; reselecting keeps the list and the current
            // folder.
            showTab(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}

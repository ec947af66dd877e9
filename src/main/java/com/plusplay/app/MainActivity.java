/*
 * The launcher screen: lists the device's videos as a grid of folders and videos. Without the
 * video-read permission a button asks for it; with it a scan runs off the main thread
 * (MediaScanTask) and DispatchRunnable shows the result. Tapping a folder opens it, the back row
 * and the system back go up, and tapping a video opens PlayerActivity (ItemClickHandler).
 */
package com.plusplay.app;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.BackItem;
import app.media.ClickHandler;
import app.media.FolderAdapter;
import app.media.FolderItem;
import app.media.FolderSpanSizeLookup;
import app.media.HiddenFilesToggleListener;
import app.media.ItemClickHandler;
import app.media.MainClickListener;
import app.media.MediaScanTask;
import app.media.VideoFile;
import app.media.VideoFolder;
import app.media.VideoItem;
import kotlin.collections.CollectionsKt;
import lang.result.SynchronizedLazy;

public class MainActivity extends AppCompatActivity {
    /** Lowercase suffixes of the files counted as videos. */
    public static final LinkedHashSet VIDEO_EXTENSIONS = new LinkedHashSet(Arrays.asList(
            ".mp4", ".mkv", ".avi", ".mov", ".wmv", ".flv", ".webm", ".m4v", ".3gp", ".ts", ".mpg", ".mpeg"));

    public View progressBar;
    public View emptyView;
    public RecyclerView recyclerView;
    public View permissionView;
    public FolderAdapter folderAdapter;
    public final ArrayList allVideos = new ArrayList();
    public final VideoFolder rootFolder = new VideoFolder("Videos", "/", new ArrayList<>(), new ArrayList<>(), 0);
    /** The open folders from the top down; empty while the root is shown. */
    public final ArrayList folderStack = new ArrayList();
    public final SynchronizedLazy preferences = new SynchronizedLazy(
            () -> getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE));
    /** One scan at a time, since every scan refills the same lists. */
    private final ExecutorService scanner = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressBar = findViewById(R.id.progressBar);
        emptyView = findViewById(R.id.emptyView);
        permissionView = findViewById(R.id.permissionView);
        recyclerView = findViewById(R.id.recyclerView);
        folderAdapter = new FolderAdapter(new ItemClickHandler(this));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new FolderSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(folderAdapter);
        findViewById(R.id.btnPermission).setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.btnMenu).setOnClickListener(this::showMenu);
        if (checkSelfPermission(videoPermission()) == PackageManager.PERMISSION_GRANTED) {
            scanVideos(false);
        } else {
            permissionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        scanner.shutdown();
        super.onDestroy();
    }

    private static String videoPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionView.setVisibility(View.GONE);
            scanVideos(false);
        }
    }

    private void showMenu(View anchor) {
        View content = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        CheckBox hiddenFiles = content.findViewById(R.id.checkHiddenFiles);
        hiddenFiles.setChecked(((SharedPreferences) preferences.getValue()).getBoolean("show_hidden_files", false));
        hiddenFiles.setOnCheckedChangeListener(new HiddenFilesToggleListener(this));
        content.findViewById(R.id.rowHiddenFiles).setOnClickListener(new MainClickListener(hiddenFiles, 0));
        content.findViewById(R.id.rowExit).setOnClickListener(new ClickHandler(popup, 3, this));
        popup.showAsDropDown(anchor);
    }

    /** Rescans; with keepFolderStack the open folder is reopened by its path afterwards. */
    public final void scanVideos(boolean keepFolderStack) {
        progressBar.setVisibility(View.VISIBLE);
        String restorePath = keepFolderStack && !folderStack.isEmpty()
                ? ((VideoFolder) CollectionsKt.last(folderStack)).path : null;
        scanner.execute(new MediaScanTask(this, keepFolderStack, restorePath));
    }

    /** Adds the video files under dir, hidden ones included, that knownPaths does not hold yet. */
    public final void scanDirectory(File dir, LinkedHashSet knownPaths) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDirectory(file, knownPaths);
                continue;
            }
            String path = file.getAbsolutePath();
            String lowerCase = path.toLowerCase(Locale.ROOT);
            for (Object suffix : VIDEO_EXTENSIONS) {
                if (lowerCase.endsWith((String) suffix)) {
                    if (knownPaths.add(path)) {
                        allVideos.add(new VideoFile(file.getName(), path, 0L, file.getParent(), null));
                    }
                    break;
                }
            }
        }
    }

    /** The folder of that path in the map, created and added first when it is missing. */
    public static VideoFolder getOrCreateFolder(LinkedHashMap folders, String storageRoot, String path) {
        VideoFolder folder = (VideoFolder) folders.get(path);
        if (folder == null) {
            boolean internal = path.startsWith(storageRoot);
            String name = path.equals(storageRoot) ? "Internal Storage" : new File(path).getName();
            folder = new VideoFolder(name, path, new ArrayList<>(), new ArrayList<>(), internal ? 0 : 1);
            folders.put(path, folder);
        }
        return folder;
    }

    /**
     * Searches folder and its subfolders for the one with that path. When found, destination ends
     * with the chain of folders from folder down to it and true is returned; otherwise destination
     * is left as it was.
     */
    public static boolean findFolderPath(ArrayList destination, VideoFolder folder, String path) {
        destination.add(folder);
        if (folder.path.equals(path)) {
            return true;
        }
        for (Object subFolder : folder.subFolders) {
            if (findFolderPath(destination, (VideoFolder) subFolder, path)) {
                return true;
            }
        }
        destination.remove(destination.size() - 1);
        return false;
    }

    /** Lists the folder: a back row when inside a folder, then its subfolders, then its videos. */
    public final void showFolder(VideoFolder folder) {
        ArrayList items = new ArrayList();
        if (!folderStack.isEmpty()) {
            items.add(new BackItem());
        }
        for (Object subFolder : folder.subFolders) {
            items.add(new FolderItem((VideoFolder) subFolder));
        }
        for (VideoFile video : folder.videos) {
            items.add(new VideoItem(video));
        }
        folderAdapter.items = items;
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if (folderStack.isEmpty()) {
            super.onBackPressed();
            return;
        }
        folderStack.remove(folderStack.size() - 1);
        showFolder(folderStack.isEmpty() ? rootFolder : (VideoFolder) CollectionsKt.last(folderStack));
    }
}

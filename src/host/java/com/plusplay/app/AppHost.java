/*
 * Starts the app in its host, Robolectric, as the system would: the manifest's launcher activity,
 * with the video-read permission granted, on a media store answered by the stand-in
 * mediastore.MediaStoreProvider. The folder that the property "videos" names is copied into the
 * device's external storage, and each video's frame for thumbnails is a solid colour given to
 * ShadowMediaMetadataRetriever. Saves what the screen shows at start as target/main-screen.png, and
 * after opening the first folder down to the first videos as target/folder-screen.png.
 * Run: mvn -B test -Dtest=AppHost -Dvideos=/path/to/folder
 */
package com.plusplay.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.media.FolderAdapter;
import app.media.FolderItem;
import app.media.VideoItem;
import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class AppHost {

    @Test
    public void start() throws Exception {
        String videos = System.getProperty("videos");
        if (videos == null || !new File(videos).isDirectory()) {
            throw new IllegalArgumentException("-Dvideos must name a folder of video files");
        }
        Path source = new File(videos).toPath();
        Path target = Environment.getExternalStorageDirectory().toPath().resolve(source.getFileName().toString());
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = target.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                    Bitmap frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
                    frame.eraseColor(0xFF000000 | (copy.toString().hashCode() & 0xFFFFFF));
                    ShadowMediaMetadataRetriever.addFrame(copy.toString(), 1000000L, frame);
                }
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        MainActivity main = (MainActivity) activity;
        settle(main);
        save(main, "main-screen.png");

        FolderAdapter adapter = main.folderAdapter;
        while (adapter.items.stream().noneMatch(item -> item instanceof VideoItem)) {
            int row = adapter.items.indexOf(adapter.items.stream().filter(item -> item instanceof FolderItem).findFirst().orElseThrow());
            main.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
            settle(main);
        }
        save(main, "folder-screen.png");
    }

    /** Runs the main looper until the scan has ended and the thumbnails have arrived. */
    private static void settle(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 100 && main.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}

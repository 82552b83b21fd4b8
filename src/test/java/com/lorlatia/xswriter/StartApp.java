/*
 * Runs the app's launcher activity under Robolectric against a local SyncServer, prints the
 * navigation menu and chapter list, and saves a PNG of the window. The server's base URL goes into
 * the default preferences under "sync_server" before the activity is built, so the activity can
 * read it during setup. Groups print as books and their children as volumes, using each item's
 * string form. The finally block stops the server even when an assertion, cast or drawing step
 * throws.
 */
package com.lorlatia.xswriter;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import syncserver.SyncServer;

/**
 * The start command (see README): launches the manifest's launcher activity under Robolectric,
 * with the sync server stand-in on 127.0.0.1, prints what it shows and saves a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        SyncServer server = SyncServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // commit() writes synchronously, so the URL is stored before buildActivity runs below.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("sync_server", server.baseUrl()).commit();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            assertNotNull("no launcher activity", launch);
            // asSubclass throws ClassCastException if the launcher class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible, so its views
            // exist for the lookups below.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            System.out.println("sync server: " + server.baseUrl());
            System.out.println("title: " + activity.getTitle());
            ExpandableListAdapter menu = ((ExpandableListView) activity
                    .findViewById(R.id.navigation_left_listview)).getExpandableListAdapter();
            for (int group = 0; group < menu.getGroupCount(); group++) {
                System.out.println("book: " + menu.getGroup(group));
                for (int child = 0; child < menu.getChildrenCount(group); child++) {
                    System.out.println("  volume: " + menu.getChild(group, child));
                }
            }
            ListView chapters = (ListView) activity.findViewById(R.id.file_list);
            for (int row = 0; row < chapters.getCount(); row++) {
                System.out.println("chapter: " + chapters.getItemAtPosition(row));
            }

            View decor = activity.getWindow().getDecorView();
            // A zero width means no layout pass has happened yet, and Bitmap.createBitmap rejects
            // a zero width.
            if (decor.getWidth() == 0) {
                layout(decor);
            }
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream fails if the
            // target directory does not exist. PNG is lossless, so the quality value 100 has no
            // effect.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }
}

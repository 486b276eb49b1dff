/*
 * Launches the home screen under Robolectric, waits for the recommend feed to hold more than three
 * items, prints the tab and feed texts, and draws the whole window into a PNG. NATIVE graphics
 * mode makes draw produce real pixels, and the qualifiers fix a 360 by 720 dp screen at xhdpi,
 * twice that in pixels.
 */
package com.peldevia.cartoon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.peldevia.cartoon.activity.HomepageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the stand-in server, then HomepageActivity launched as Android
 * launches it; prints what the home screen shows and saves target/home.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        HomepageActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
        waitUntil(() -> true);

        CommonTabLayout tabs = home.findViewById(R.id.commonTabLayout);
        System.out.println("Tabs: " + texts(tabs));
        System.out.println("Recommend feed: " + texts(feed));

        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and draw paints the whole view tree
        // onto it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}

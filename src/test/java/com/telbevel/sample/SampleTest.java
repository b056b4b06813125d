/*
 * Tests of the sample screens against the test server. The first test checks that every image URL
 * in ConstantValues.images answers with a PNG. It then hosts SampleListFragment in a bare
 * FragmentActivity and follows the list through its first page, a load-more and a refresh. The
 * second test writes a QR code to a cache file and inspects its pixels.
 */
package com.telbevel.sample;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telbevel.AppCase;
import com.telbevel.model.ConstantValues;
import com.telbevel.pull.PullRecycler;
import com.utils.CreatQRCodeImg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SampleTest extends AppCase {

    @Test
    @Config(qualifiers = "land")
    public void theSampleListShowsTheServersImagesAndPullsAndLoadsMore() throws Exception {
        // The list screen runs with this stored user logged in.
        loggedIn(store().addUser("阿樣", "0", "30"));
        for (String image : ConstantValues.images) {
            HttpURLConnection c = (HttpURLConnection) new URL(image).openConnection();
            assertEquals(image, "image/png", c.getContentType());
            // Closing the stream releases the connection opened for the check.
            c.getInputStream().close();
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be searched for on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SampleListFragment()).commitNow();
        PullRecycler pull = find(host.getWindow().getDecorView(), PullRecycler.class);
        RecyclerView list = find(pull, RecyclerView.class);
        settle();
        // The first page holds five items. A scroll far past the end loads a second page of five,
        // and onRefresh drops back to the first page alone.
        assertEquals(5, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        assertEquals(10, list.getAdapter().getItemCount());
        pull.onRefresh();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void aQrCodeBitmapIsMadeOfAText() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.jpg");
        // An empty text yields false; the test does not check whether a file is written in that
        // case.
        assertFalse(CreatQRCodeImg.createQRImage("", 240, 240, null, out.getPath()));
        assertTrue(CreatQRCodeImg.createQRImage("yueai:100001", 240, 240, null, out.getPath()));
        Bitmap qr = BitmapFactory.decodeFile(out.getPath());
        assertEquals(240, qr.getWidth());
        // A light pixel near the corner and a dark one further in show that dark modules were
        // drawn over a light ground; only the red channel is read for both.
        assertTrue(Color.red(qr.getPixel(2, 2)) > 200);
        assertTrue(Color.red(qr.getPixel(56, 56)) < 50);
    }
}

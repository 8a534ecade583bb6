/*
 * Exercises the picture flows against a local backend, with external storage reported as mounted.
 * The first test goes from the ask screen's add button to the picker and feeds a gallery file
 * back. It then walks the picker's own preview. On the ask screen it previews the kept picture,
 * cancels, previews again and deletes it, which restores the add button. The second test opens the
 * photo browser for one served image, double-taps to zoom and saves it, comparing the saved bytes
 * with those served. Helpers write PNG files into DCIM and build each started activity from its
 * intent.
 */
package com.caltarel.youwen.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.AppAccount;
import backend.LocalBackendRule;

import com.caltarel.youwen.R;
import com.caltarel.youwen.bean.Photo;
import com.caltarel.youwen.util.FilePathUtil;
import com.photo.view.PhotoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

/** Pictures: picked from the gallery, previewed, kept or deleted; browsed, zoomed and saved. */
@RunWith(RobolectricTestRunner.class)
public class PictureJobTest {

    @Rule
    public LocalBackendRule server = new LocalBackendRule();

    @Before
    public void sdCardIn() {
        // Set before each test because the picture files are written under the external storage
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Encodes a solid red bitmap of the given size as PNG. PNG is lossless, so the second test can
     * compare the saved bytes exactly.
     */
    private static byte[] png(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static File pictureFile(String name, int width, int height) throws Exception {
        // Creates the DCIM folder first. The result of mkdirs is ignored because the folder may
        // already exist.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(width, height));
        }
        return file;
    }

    /**
     * Checks that the started intent names the expected class before building it, so a wrong route
     * fails here rather than later.
     */
    private static <T extends Activity> T started(IntentForResult asked, Class<T> type) {
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, asked.intent).setup().get();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The picker's preview shows the picture it made and answers "use"; the picker hands the file on to its caller. */
    private static String useAndReturn(SelectPicActivity pick, Activity caller, IntentForResult askedPick) {
        IntentForResult askedPreview = shadowOf(pick).getNextStartedActivityForResult();
        YouAskImageActivity preview = started(askedPreview, YouAskImageActivity.class);
        // The picker hands its preview a new file under the camera-photo folder rather than the
        // gallery path, and the preview must show that file.
        String made = askedPreview.intent.getStringExtra("filePath");
        assertTrue(made.startsWith(FilePathUtil.CAMERAPHOTO));
        assertTrue(new File(made).length() > 0);
        assertEquals(made, shadowOf(shown((ImageView) preview.findViewById(R.id.ivImage))).getCreatedFromPath());
        preview.findViewById(R.id.tvUse).performClick();
        // Results are passed on by hand, in order: the preview's result goes to the picker, which
        // then finishes, and the picker's result goes to the caller.
        shadowOf(pick).receiveResult(askedPreview.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(pick.isFinishing());
        shadowOf(caller).receiveResult(askedPick.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        return made;
    }

    @Test
    public void galleryPictureIsPreviewedKeptOrDeletedOnTheAskScreen() throws Exception {
        AppAccount.register(RuntimeEnvironment.getApplication(), server.backend, "13900000011", "secret");
        WGoRequestActivity ask = Robolectric.buildActivity(WGoRequestActivity.class).setup().get();
        ask.findViewById(R.id.ivbtnaddimg).performClick();
        IntentForResult askedPick = shadowOf(ask).getNextStartedActivityForResult();
        SelectPicActivity pick = started(askedPick, SelectPicActivity.class);

        pick.findViewById(R.id.btn_pick_photo).performClick();
        IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = pictureFile("gallery.png", 300, 200);
        // The gallery result carries a file Uri pointing at the PNG just written.
        shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String made = useAndReturn(pick, ask, askedPick);
        ImageView add = ask.findViewById(R.id.ivbtnaddimg);
        assertTrue(add.getDrawable() instanceof BitmapDrawable);

        // the preview kept (back without a result), then deleted
        add.performClick();
        IntentForResult askedPreview = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(made, askedPreview.intent.getStringExtra("imagepath"));
        PicturePreviewOrDeleteActivity preview = started(askedPreview, PicturePreviewOrDeleteActivity.class);
        assertTrue(((ImageView) preview.findViewById(R.id.ivcheckimg)).getDrawable() instanceof BitmapDrawable);
        // A cancelled result with no data leaves the picture in place, so the next tap opens the
        // preview with the same path.
        shadowOf(ask).receiveResult(askedPreview.intent, Activity.RESULT_CANCELED, null);
        add.performClick();
        askedPreview = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(made, askedPreview.intent.getStringExtra("imagepath"));

        preview = started(askedPreview, PicturePreviewOrDeleteActivity.class);
        preview.findViewById(R.id.btnRight2).performClick();
        shadowOf(ask).receiveResult(askedPreview.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Deleting resets the button to its add drawable, and the next tap goes back to the picker
        // instead of a preview.
        assertEquals(R.drawable.btn_addimg_click, shadowOf(add.getDrawable()).getCreatedFromResId());
        add.performClick();
        assertEquals(SelectPicActivity.class.getName(),
                shadowOf(ask).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void servedPictureIsBrowsedZoomedAndSaved() throws Exception {
        byte[] served = png(60, 40);
        Photo photo = new Photo();
        photo.setSmallImageLink(server.backend.store("answer.png", served));
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoListActivity.launcher(detail, photo);
        PhotoListActivity browser = Robolectric.buildActivity(PhotoListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        View footer = (View) browser.findViewById(R.id.ibtnDownload).getParent();
        // The footer holding the download button becomes visible once the served image has loaded.
        // The page counter then reads 1/1 for the single photo.
        LocalBackendRule.until(() -> footer.getVisibility() == View.VISIBLE);
        assertEquals("1/1", ((TextView) browser.findViewById(R.id.tvPageNum)).getText().toString());

        PhotoView picture = browser.findViewById(R.id.ivPicBrowser);
        assertEquals(1f, picture.getScale(), 0.01f);
        // a double tap zooms in
        long t = SystemClock.uptimeMillis();
        // Two taps at the same point, 100 ms apart, each held 50 ms. The wait then advances the
        // looper in 50 ms steps so the zoom can run until the scale passes 1.5.
        for (int tap = 0; tap < 2; tap++) {
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
            t += 100;
        }
        LocalBackendRule.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return picture.getScale() > 1.5f;
        });

        browser.findViewById(R.id.ibtnDownload).performClick();
        // The saved file is named after the last path segment of the link. For example, a link
        // ending in /x/answer.png saves as answer.png under the download cache.
        File saved = new File(FilePathUtil.DOWNLOAD_PIC_CACHE, photo.getSmallImageLink().substring(
                photo.getSmallImageLink().lastIndexOf('/') + 1));
        // Waits for the button to be clickable again as well as for the file, so the save has
        // finished before the bytes are read.
        LocalBackendRule.until(() -> browser.findViewById(R.id.ibtnDownload).isClickable() && saved.exists());
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }
}

/*
 * Robolectric test of posting a topic. Setup signs in by QQ and loads home data; the test saves
 * three PNG photos into the Robolectric MediaStore. It fills PostActivity, picks the photos in
 * MultiImageSelectorActivity, removes one and posts. It then reads the user's newest topic back
 * from TopicManager and fetches each uploaded image to check its width.
 */
package com.pelrirex.ihaicang.ui.module.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelrirex.backend.Backend;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.Screens;
import com.pelrirex.ihaicang.TestAppContext;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.manager.TopicManager;
import com.pelrirex.ihaicang.manager.UserManager;
import com.pelrirex.ihaicang.model.Topic;
import com.pelrirex.ihaicang.model.WebEntity;
import com.pelrirex.ihaicang.ui.module.interact.img_chooser.MultiImageSelectorActivity;
import com.pelrirex.ihaicang.ui.module.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
    @Before
    public void signedIn() throws InterruptedException {
        Screens.forgetClicks();
        UserManager.getInstance().logout();
        LoginActivityTest.signIn();
        // the main screen has fetched the home data by the time one posts
        TestAppContext.value(HomeManager.getInstance().fetchHomeData());
    }

    /** Three photos saved to the device's MediaStore, as a camera app saves them; the first is a large square. */
    private static void takePhotos() throws Exception {
        // Grants image read permission on the shadow application before the MediaStore is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < 3; i++) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".png");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // Each insert yields a content URI, and querying its DATA column gives the file path.
            // Inserting only creates the record, so the image bytes must be written to that path.
            Cursor saved = media.query(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            saved.moveToFirst();
            File file = new File(saved.getString(0));
            // The parent directories are created before ImageIO writes the file there.
            file.getParentFile().mkdirs();
            // Photo 0 is 960 by 960 and the others are 64 by 48, so only the first is wider than
            // the 480 pixels checked after upload.
            ImageIO.write(i == 0 ? new BufferedImage(960, 960, BufferedImage.TYPE_INT_RGB)
                    : new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
            saved.close();
        }
    }

    @Test
    public void postsTheTextAnonymouslyAndUploadsEachPickedImageToTheTopic() throws Exception {
        takePhotos();
        PostActivity post = Screens.open(PostActivity.class, null);
        ((EditText) post.findViewById(R.id.etContent)).setText("海沧的早晨");
        // The counter shows the characters left: the five-character text leaves 495, so the limit
        // is 500.
        assertEquals("495字", ((TextView) post.findViewById(R.id.tvTextNum)).getText().toString());
        post.findViewById(R.id.tvAnonymous).performClick();
        post.findViewById(R.id.tvRule).performClick();
        WebEntity rule = (WebEntity) Screens.next(post, WebActivity.class).getIntent().getSerializableExtra("webEntity");
        assertEquals(Backend.start() + "page/rule.html", rule.content);

        // The first add-image slot asks the picker for up to 9 images; the request intent is kept
        // so the result can be handed back.
        post.findViewById(R.id.ivPost1).performClick();
        Intent request = shadowOf(post).peekNextStartedActivityForResult().intent;
        assertEquals(9, request.getIntExtra("max_select_count", 0));
        MultiImageSelectorActivity picker = Screens.next(post, MultiImageSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.gvImages);
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            // Clicking positions 0 to 2 selects all three photos.
            grid.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.tvDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities on its own, so receiveResult
        // delivers the picker's result intent to the post screen.
        shadowOf(post).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(post.findViewById(R.id.ivPost4).isShown());

        // Removing the second image hides ivPost4 again, leaving two images to upload.
        post.findViewById(R.id.delete2).performClick();
        assertFalse(post.findViewById(R.id.ivPost4).isShown());
        post.findViewById(R.id.tvPost).performClick();
        Screens.idleUntil(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // fetchOwnTopics(1) returns the first page of the user's topics, newest first, so index 0
        // is the topic just posted.
        Topic topic = TestAppContext.value(TopicManager.getInstance().fetchOwnTopics(1)).data.list.get(0);
        assertEquals("海沧的早晨", topic.content);
        // Turning on tvAnonymous earlier makes isAnonymous 1.
        assertEquals(1, topic.isAnonymous);
        assertEquals(2, topic.imgList.size());
        for (String image : topic.imgList) {
            // Each stored URL is fetched and decoded. A width of at most 480 shows the 960-pixel
            // photo was scaled down before upload.
            assertTrue(ImageIO.read(new URL(image)).getWidth() <= 480);
        }
    }
}

/*
 * Builds and publishes a topic made of text, an anonymous flag and up to nine images picked in
 * MultiImageSelectorActivity. Posting first sends the text. If images were picked, each path is
 * decoded, saved as a PNG cache file and uploaded against the returned topic id, and the cache
 * file is deleted once the server replies; the screen closes after the last upload completes.
 * selectedImages is shared by the picker result, the PostView thumbnails and the upload chain. API
 * error code 40013 closes the screen at either stage.
 */
package com.pelrirex.ihaicang.ui.module.interact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrirex.network.ApiException;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.api.ResultSubscriber;
import com.pelrirex.ihaicang.manager.HomeManager;
import com.pelrirex.ihaicang.manager.TopicManager;
import com.pelrirex.ihaicang.model.HomeData;
import com.pelrirex.ihaicang.model.TopicResponse;
import com.pelrirex.ihaicang.ui.module.BaseActivity;
import com.pelrirex.ihaicang.ui.module.interact.img_chooser.MultiImageSelectorActivity;
import com.pelrirex.ihaicang.ui.widget.PostView;
import com.pelrirex.ihaicang.util.ImageUtil;
import com.pelrirex.ihaicang.util.KeyboardUtil;
import com.pelrirex.ihaicang.util.NavigationUtil;
import com.pelrirex.ihaicang.util.ToastUtil;
import com.pelrirex.listgroup.log.LogUtil;
import com.pelrirex.listgroup.model.ApiResponse;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostActivity extends BaseActivity {
    private View  rootView;
    private TextView        anonymousButton;
    private TextView ruleView;
    private EditText contentEdit;
    private TextView textCountView;
    private LinearLayout contentLayout;
    private PostView postView;

    private HomeData homeData;

    /**
     * Used only for the remaining-character text, e.g. 120 characters typed shows 380.
     */
    private int maxLength = 500;

    int counter = 0;
    private ArrayList<String> selectedImages;

    @Override
    public View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.activity_post, null);
        anonymousButton = (TextView)rootView.findViewById(R.id.tvAnonymous);
        contentEdit     = (EditText)rootView.findViewById(R.id.etContent);
        textCountView   = (TextView)rootView.findViewById(R.id.tvTextNum);
        contentLayout   = (LinearLayout)rootView.findViewById(R.id.llPostContent);
        ruleView        =(TextView)rootView.findViewById(R.id.tvRule);

        return rootView;
    }

    @Override
    public void initViews() {
        // Wrapping the rule text in u tags makes Html.fromHtml render it underlined.
        ruleView.setText(Html.fromHtml("<u>" +getResources().getString(R.string.interact_rule_description)+"</u>"));

        KeyboardUtil.showSoftInput(contentEdit, this);

        // The photo strip is built in code and appended to the content layout, starting with no
        // photos.
        postView = new PostView(this, null);
        postView.setPhotos(null);
        contentLayout.addView(postView);
    }

    @Override
    public void initListeners() {
        // throttleFirst keeps only the first tap in any 500 ms, so a quick double tap on post
        // sends one request.
        RxView.clicks(rootView.findViewById(R.id.tvCancel)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::cancel);
        RxView.clicks(rootView.findViewById(R.id.tvPost)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onPostClicked);
        RxView.clicks(anonymousButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::toggleAnonymous);
        RxView.clicks(ruleView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::showRule);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = contentEdit.getText().toString();
                // Recomputed from the whole text after each edit, not from the change counts.
                textCountView.setText(maxLength-content.length() + getResources().getString(R.string.interact_word));
            }
        });

        postView.setAddListener(new PostView.PostListener() {
            @Override
             public void onAddPhotoClick() {
                KeyboardUtil.hideSoftInput(contentEdit, PostActivity.this);
                Intent intent = new Intent(PostActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // The picker is asked for a camera entry, at most nine images and mode 1.
                intent.putExtra("max_select_count", 9);
                intent.putExtra("select_count_mode", 1);
                if (selectedImages != null && selectedImages.size() > 0) {
                    // Passing the current selection lets the picker open with earlier picks
                    // already checked.
                    intent.putExtra("default_list", selectedImages);
                }

                // Request code 2 is the one onActivityResult checks for.
                startActivityForResult(intent, 2);
            }

            @Override
            public void onDeletePhotoClick(int i) {
                // Removes by thumbnail index, then redraws the strip from the shortened list.
                selectedImages.remove(i);
                postView.setPhotos(selectedImages);
            }
        });
    }

    final void cancel(Object click) {
        KeyboardUtil.hideSoftInput(contentEdit, this);
        finish();
    }

    private void onPostClicked(Object click) {
        KeyboardUtil.hideSoftInput(contentEdit, this);
        publishTopic();
    }

    private void toggleAnonymous(Object click) {
        // The button's selected state is the anonymous flag itself, read by publishTopic.
        anonymousButton.setSelected(!anonymousButton.isSelected());
    }

    private void setHomeData(HomeData data) {
        homeData = data;
    }

    private void showRule(Object click) {
        HomeManager.getInstance().fetchHomeData().subscribe(this::setHomeData, error -> ToastUtil.showToast(R.string.ungeliable));
        // Opens the rule page from homeData, which setHomeData stores when fetchHomeData emits.
        if (homeData != null) {
            NavigationUtil.openWebPage(this, homeData.postRule , "", true, true);
        }
    }

    private void publishTopic() {
        String content = contentEdit.getText().toString();
        // Only fully empty text is refused; the raw length is checked, so whitespace passes.
        if (content.length() < 1) {
            ToastUtil.showToast(R.string.interact_content_empty_remind);
            return;
        }

        // The server receives the flag as the string "1" or "0".
        String anonymous = anonymousButton.isSelected() ? "1" : "0";

        TopicManager.getInstance()
                .postTopic(content, anonymous)
                .compose(this.<TopicResponse>bindToLifecycle())
                .subscribe(new ResultSubscriber<TopicResponse>() {

                    @Override
                    public void onRequestStart() {
                        // This indicator stays up through the image uploads and is dismissed in
                        // the uploadImages callbacks.
                        getLoadingHelper().showLoading("", false);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        getLoadingHelper().dismissLoading();
                        ToastUtil.showToast(e.message);

                        if(e.code == 40013)
                        {
                            finish();
                        }
                    }

                    @Override
                    public void onSuccess(TopicResponse topicResponse) {
                        // With no images the topic is complete, so the screen closes at once.
                        if (selectedImages == null || selectedImages.size() == 0) {
                            ToastUtil.showToast(R.string.interact_success);
                            finish();
                        } else {
                            uploadImages(topicResponse.topicId);
                        }
                    }
                });
    }

    private void uploadImages(String topicId) {
        // Each path goes decode, cache file, upload on io threads; flatMap lets these overlap, so
        // uploads may finish in any order. The chain is dropped when the activity is destroyed.
        Observable.from(selectedImages)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(image -> loadImage(image))
                .observeOn(Schedulers.io())
                .flatMap(bitmap -> cacheBitmap(bitmap))
                .observeOn(Schedulers.io())
                .flatMap(path -> uploadImage(topicId, path))
                .compose(this.<ApiResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<ApiResponse>() {
                    @Override
                    public void onRequestStart() {
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        ToastUtil.showToast(e.message);
                        getLoadingHelper().dismissLoading();

                        if(e.code == 40013)
                            finish();
                    }

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        LogUtil.d("postImage", "post-imgae:" + System.currentTimeMillis());
                    }

                    @Override
                    public void onCompleted() {
                        ToastUtil.showToast(R.string.interact_success);
                        getLoadingHelper().dismissLoading();
                        finish();
                    }
                });
    }

    private static Observable<Bitmap> loadImage(String path) {
        return ImageUtil.decodeSampledFile(path);
    }

    private static Observable<String> cacheBitmap(Bitmap bitmap) {
        // The cache file name ends in the current millisecond time, keeping files from separate
        // calls apart.
        return ImageUtil.saveBitmapAsPng(bitmap, "cache_image_" + System.currentTimeMillis());
    }

    // uploads the cached image file and deletes it once the server has answered
    private static Observable<ApiResponse> uploadImage(String topicId, String image) {
        // doOnNext deletes the cache file after the server's response arrives, before it reaches
        // the subscriber.
        return TopicManager.getInstance()
                .uploadTopicImage(image, topicId)
                .observeOn(Schedulers.io())
                .doOnNext(response -> deleteFile(image, response));
    }

    /**
     * The response is not checked; the file is deleted whatever the server answered.
     */
    private static void deleteFile(String path, ApiResponse apiResponse) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public int getStatusBarColor()
    {
        return R.color.main_blue_color;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Takes effect only for the picker's request code 2 with a confirmed result, which
        // replaces the whole selection.
        if (resultCode == RESULT_OK && requestCode == 2) {
            selectedImages = data.getStringArrayListExtra("select_result");
            postView.setPhotos(selectedImages);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

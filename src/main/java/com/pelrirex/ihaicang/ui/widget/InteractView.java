/*
 * Builds one feed entry from the item_topic layout: an avatar or a day and month block on the
 * left, a nickname with a time, optional text, a grid of up to nine images, and a list of comments
 * and replies. Each public setter fills one part of the inflated tree and shows or hides its
 * container, so a reused view is refilled by calling the setters again. Clicks on delete,
 * comments, praise, images and comment rows go to listener objects built by separate factory
 * classes, and the package-private handlers here forward them to mListener, which setListener must
 * supply before any click arrives.
 */
package com.pelrirex.ihaicang.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrirex.image.ImageLoader;
import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.model.DisRepeat;
import com.pelrirex.ihaicang.util.DateUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class InteractView extends AutoLinearLayout {

  private Context mContext;

  private LinearLayout mHeadContainer;

  private TextView mNickName;
  private TextView mMoment;
  private TextView mTime;

  private ImageView mCommentsButton;
  private TextView mPraiseButton;
  private TextView mDeleteButton;
  private ImageView mAnonymousIcon;

  /**
   * Kept in step with the praise button's selected state by setPraise, and read back by getPraise.
   */
  private boolean mPraise = false;
  private LinearLayout mImageContainer;
  private RelativeLayout mTopRow;
  private LinearLayout mArticleContainer;
  private LinearLayout mCommentsContainer;
  public InteractListener mListener;

  public InteractView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    mContext = context;
    initView(context);
  }

  private void initView(Context context) {
    // Inflated without a parent and then added as the single child of this vertical layout at the
    // end of initView.
    View root = LayoutInflater.from(context).inflate(R.layout.item_topic, null);

    mHeadContainer = (LinearLayout) root.findViewById(R.id.llLeft);

    mNickName = (TextView) root.findViewById(R.id.tvNickName);
    mMoment = (TextView) root.findViewById(R.id.tvArticle);

    mCommentsContainer = (LinearLayout) root.findViewById(R.id.llCommentsContent);
    mImageContainer = (LinearLayout) root.findViewById(R.id.llImageContent);
    mArticleContainer = (LinearLayout) root.findViewById(R.id.llArticleContent);

    mTopRow = (RelativeLayout) root.findViewById(R.id.rlTop);

    mDeleteButton = (TextView) root.findViewById(R.id.tvDelete);
    mPraiseButton = (TextView) root.findViewById(R.id.tvPraise);
    mTime = (TextView) root.findViewById(R.id.tvTime);

    mCommentsButton = (ImageView) root.findViewById(R.id.ivComments);
    mAnonymousIcon = (ImageView) root.findViewById(R.id.ivAnonymous);

    bindListeners();
    addView(root);
  }

  private void bindListeners() {
    mDeleteButton.setOnClickListener(InteractDeleteClickListener.create(this));
    mCommentsButton.setOnClickListener(InteractCommentsClickListener.create(this));
    mPraiseButton.setOnClickListener(InteractPraiseClickListener.create(this));
  }
  final void onDeleteClick(View v) {
    mListener.onDeleteClick();
  }
  final void onCommentsClick(View v) {
    // Passes the comments icon itself, so the listener gets the same view whichever way the click
    // arrived.
    mListener.onCommentsClick(mCommentsButton);
  }
  /**
   * The praise button reports through the listener's onPraiseClick.
   */
  final void onPraiseClick(View v) {
    mListener.onPraiseClick();
  }
  /**
   * setHead, resetHead and setDate all use mHeadContainer and clear it first, so only the last one
   * called is shown.
   */
  public void setHead(String avatar) {
    mHeadContainer.removeAllViews();
    View view = LayoutInflater.from(mContext).inflate(R.layout.include_header, null);
    ImageView image = (ImageView) view.findViewById(R.id.ivHead);
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ImageLoader.loadWithPlaceholder(mContext, image, avatar, R.drawable.ic_default_head, R.drawable.ic_default_head);

    mHeadContainer.addView(view);
  }
  public void resetHead() {
    mHeadContainer.removeAllViews();
    View view = LayoutInflater.from(mContext).inflate(R.layout.include_header, null);
    ImageView image = (ImageView) view.findViewById(R.id.ivHead);
    image.setImageResource(R.drawable.ic_default_head);
    mHeadContainer.addView(view);
  }
  public void setDate(String now) {
    mHeadContainer.removeAllViews();
    String day = DateUtil.getDayOfMonth(now);//号
    String month = DateUtil.getMonthName(now);/*月*/
    View view = LayoutInflater.from(mContext).inflate(R.layout.include_date, null);
    TextView dayView = (TextView) view.findViewById(R.id.tvDay);
    TextView monthView = (TextView) view.findViewById(R.id.tvMonth);
    dayView.setText(day);
    monthView.setText(month);
    mHeadContainer.addView(view);

  }

  public void setNicknameAndTime(String nickName,String time) {
    mTopRow.setVisibility(View.VISIBLE);
    mNickName.setText(nickName);

    // The current time as a string of epoch milliseconds, passed to DateUtil together with the
    // given time.
    String now = String.valueOf(System.currentTimeMillis());
    // When DateUtil.isOverOneHour is true for these two values the short formatted date and time
    // is shown; otherwise the fixed moment_ago string resource.
    if (DateUtil.isOverOneHour(now,time)){
      mTime.setText(DateUtil.formatShortDateTime(time));
    }else {
      mTime.setText(getResources().getString(R.string.moment_ago));
    }

  }

  public void setArticle(String moment) {
    // Null or empty text hides the whole article container and clears the old text, so a reused
    // view keeps nothing from a previous entry.
    if (TextUtils.isEmpty(moment)) {
      mArticleContainer.setVisibility(GONE);
      mMoment.setText("");
    } else {
      mArticleContainer.setVisibility(VISIBLE);
      mMoment.setText(moment);
    }
  }

  public void setPraiseNum(String praiseNum) {
    mPraiseButton.setText(praiseNum);
  }

  public void setPraise(boolean praise) {
    mPraise = praise;
    mPraiseButton.setSelected(mPraise);
  }

  public boolean getPraise() {
    return mPraise;
  }

  public void setDeleteVisible(boolean visible) {
    mDeleteButton.setVisibility(visible ? VISIBLE : GONE);
  }

  public void setAnonymous(boolean anonymous) {
    mAnonymousIcon.setVisibility(anonymous ? VISIBLE : GONE);
  }

  /**
   * Rows are rebuilt from scratch on each call; a null or empty list leaves the container empty
   * and hidden.
   */
  public void setComments(List<DisRepeat> comments) {

    mCommentsContainer.removeAllViews();
    if (comments == null || comments.size() == 0) {
      mCommentsContainer.setVisibility(GONE);
    } else {
      mCommentsContainer.setVisibility(VISIBLE);
      mCommentsContainer.removeAllViews();
      for (final DisRepeat comment : comments) {
        View root =
            LayoutInflater.from(mContext).inflate(R.layout.item_comments, null);
        TextView textView = (TextView) root.findViewById(R.id.tvComment);
        Spanned content;
        String nameHtml = "<font  size=\"30px\";color=\"#586c96\">" +comment.disName+ "：" + "</font>";
        String contentHtml  = "<font  size=\"30px\";color=\"#333333\">" +comment.disContent + "</font>";
        // Without a reply target a row reads as the commenter name with a colon, then the content;
        // with one it reads commenter name, a fixed reply label, the target name with a colon,
        // then the content, each part in its own coloured font tag.
        if (comment.repName == null || TextUtils.isEmpty(comment.repName)){
          content = Html.fromHtml(nameHtml + contentHtml);
        }else {
          String repNameHtml = "<font  size=\"30px\";color=\"#586c96\">" +comment.repName+ "：" + "</font>";
          String replyHtml  = "<font  size=\"30px\";color=\"#333333\">回复 "+ "</font>";
          content = Html.fromHtml(nameHtml + replyHtml + repNameHtml + contentHtml);
        }
        textView.setText(content);
        // A click on the row hands this comment's disId and disName to onReplyClick.
        root.setOnClickListener(InteractCommentItemClickListener.create(this, comment));
        mCommentsContainer.addView(root);
      }
    }
  }
  void onCommentItemClick(DisRepeat disRepeat, View view) {
    mListener.onReplyClick(disRepeat.disId, disRepeat.disName);
  }

  /**
   * A null list leaves the container as it was. Otherwise the old images are removed and the
   * layout is chosen by size: 1 uses the single image layout, 2 and 4 the four-cell grid, 3 and 5
   * to 9 the nine-cell grid. An empty list, or one longer than nine, leaves the container visible
   * with nothing in it.
   */
  public void setImage(List<String> list) {
    if (list == null) {
      return;
    } else {
      mImageContainer.removeAllViews();
      mImageContainer.setVisibility(VISIBLE);
      if (list.size() == 1) {
        set1TypeImage(list);
      }
      if (list.size() == 2 || list.size() == 4) {
        set4TypeImage(list);
      }
      if (list.size() == 3 || (list.size() <= 9 && list.size() > 4)) {
        set9TypeImage(list);
      }

    }
  }

  /*
  * 布局：只有一张图片时用  1-img-item
  * */
  private void set1TypeImage(List<String> list) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_1_image, null);
    ImageView imageView = (ImageView) view.findViewById(R.id.ivImg);
    ImageLoader.load(mContext, imageView, list.get(0), R.drawable.bg_default_184_184, R.drawable.bg_default_184_184);
    imageView.setOnClickListener(InteractSingleImageClickListener.create(this));
    mImageContainer.addView(view);
  }
  void onSingleImageClick(View v) {
    mListener.onImageClick(0);
  }

  /*
  * 布局：两张图片或者四张图片是用  4-imgs-item
  * */
  private void set4TypeImage(List<String> list) {

    View view = LayoutInflater.from(mContext).inflate(R.layout.item_4_images,
        null);
    ImageView[] images = new ImageView[4];
    images[0] = (ImageView) view.findViewById(R.id.ivImg1);
    images[1] = (ImageView) view.findViewById(R.id.ivImg2);
    images[2] = (ImageView) view.findViewById(R.id.ivImg3);
    images[3] = (ImageView) view.findViewById(R.id.ivImg4);
    LinearLayout row2 = (LinearLayout) view.findViewById(R.id.llRow2);
    // Cells are filled in index order, so with two images only the first two cells are loaded and
    // llRow2 is hidden below.
    for (int i = 0; i < list.size(); i++) {
      ImageLoader.load(mContext, images[i], list.get(i), R.drawable.bg_default_184_184, R.drawable.bg_default_184_184);
      // The listener carries the cell index, which onFourImageClick passes on as the zero-based
      // image position.
      images[i].setOnClickListener(InteractFourImageClickListener.create(this, i));
    }
    if (list.size() == 2) {
      row2.setVisibility(View.GONE);
    }
    mImageContainer.addView(view);
  }
  final void onFourImageClick(int pos, View v) {
    mListener.onImageClick(pos);
  }

  /*
  * 布局：三张图片或者5-9张图片  9-img-item
  * */
  private void set9TypeImage(List<String> list) {

    View view = LayoutInflater.from(mContext).inflate(R.layout.item_9_images,
        null);
    ImageView[] images = new ImageView[9];
    images[0] = (ImageView) view.findViewById(R.id.ivImg1);
    images[1] = (ImageView) view.findViewById(R.id.ivImg2);
    images[2] = (ImageView) view.findViewById(R.id.ivImg3);
    images[3] = (ImageView) view.findViewById(R.id.ivImg4);
    images[4] = (ImageView) view.findViewById(R.id.ivImg5);
    images[5] = (ImageView) view.findViewById(R.id.ivImg6);
    images[6] = (ImageView) view.findViewById(R.id.ivImg7);
    images[7] = (ImageView) view.findViewById(R.id.ivImg8);
    images[8] = (ImageView) view.findViewById(R.id.ivImg9);
    LinearLayout row2 = (LinearLayout) view.findViewById(R.id.llRow2);
    LinearLayout row3 = (LinearLayout) view.findViewById(R.id.llRow3);
    for (int i = 0; i < list.size(); i++) {
      ImageLoader.load(mContext, images[i], list.get(i), R.drawable.bg_default_184_184, R.drawable.bg_default_184_184);
      images[i].setOnClickListener(InteractNineImageClickListener.create(this, i));
    }
    // Rows are hidden by count: 3 images hide rows two and three, 4 to 6 hide row three, and 7 to
    // 9 leave all three rows shown.
    if (list.size() == 3) {
      row2.setVisibility(View.GONE);
      row3.setVisibility(View.GONE);
    }
    if (list.size() > 3 && list.size() < 7) {
      row3.setVisibility(View.GONE);
    }
    mImageContainer.addView(view);
  }
  void onNineImageClick(int pos, View v) {
      mListener.onImageClick(pos);
  }

  //回调

  public void setListener(InteractListener listener) {
    mListener = listener;
  }

  /**
   * Image positions are zero-based indexes into the list given to setImage; onReplyClick receives
   * the comment's disId first, then its disName.
   */
  public interface InteractListener {
    void onPraiseClick();
    void onImageClick(int pos);
    void onCommentsClick(View view);
    void onReplyClick(String comment,String name);
    void onDeleteClick();
  }
}

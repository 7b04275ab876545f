/*
 * Fills one blind-date list row from a TopicShow. The constructor binds the views, then bind
 * parses the birthday and derives the age and constellation. It then sets the text fields, loads
 * the avatar and up to three pictures with Glide, and makes the row clickable. Any exception stops
 * the fill at that point and is swallowed.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.transform.CircleTransform;
import net.qualavex.android.yue.ui.activity.BlindDateDetailActivity;
import net.qualavex.android.yue.ui.widget.SquareImageView;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.util.DateUtil;

class BlindDateHolder extends RecyclerView.ViewHolder {
  @Bind(R.id.avatar) ImageView avatar;
  @Bind(R.id.content) TextView content;
  @Bind(R.id.name) TextView name;
  @Bind(R.id.img1) SquareImageView img1;
  @Bind(R.id.img2) SquareImageView img2;
  @Bind(R.id.img3) SquareImageView img3;
  @Bind(R.id.age) TextView age;
  @Bind(R.id.height) TextView height;
  @Bind(R.id.widget) TextView widget;
  @Bind(R.id.location) TextView location;
  @Bind(R.id.cs) TextView cs;

  public BlindDateHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * Opens the detail screen for a topic, using the clicked view's context.
   */
  static void openDetail(TopicShow topicShow, View view) {
    BlindDateDetailActivity.start(view.getContext(), topicShow);
  }

  public void bind(TopicShow topicShow) {
    // Any exception, such as a birthday that does not match the pattern, ends bind silently; later
    // fields then keep whatever a previous bind set on this reused row.
    try {
      // Expects a year, month and day, each followed by its Chinese unit character, e.g.
      // 1990年05月20日.
      SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
      Date date = format.parse(topicShow.birthday);

      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);

      // A birth year of 1990 and a current year of 2020 give 30, or 29 before the birthday.
      int age = currentYear - calendar.get(Calendar.YEAR);
      Calendar today = Calendar.getInstance();
      // Comparing month*100+day ranks the month first. A birthday on 20 June gives 5*100+20=520,
      // while today as 3 March gives 2*100+3=203; the smaller value means the birthday is still
      // ahead, so age drops by one.
      if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
          < calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH)) age--;
      // Calendar.MONTH is zero-based, so one is added before the constellation lookup.
      int month = calendar.get(Calendar.MONTH) + 1;
      int day = calendar.get(Calendar.DAY_OF_MONTH);

      String constellation = DateUtil.getConstellation(month, day);

      this.age.setText(age + "岁");
      height.setText(topicShow.height);
      widget.setText(topicShow.weight);
      location.setText(topicShow.hometown);
      cs.setText(constellation);

      itemView.setOnClickListener(TopicClickListener.create(topicShow));
      Glide.with(avatar.getContext())
          .load(topicShow.user.avatar_preview)
          .placeholder(R.mipmap.placeholder_avatar)
          .bitmapTransform(new CircleTransform(itemView.getContext()))
          .into(avatar);
      name.setText(Html.fromHtml(topicShow.user.nickname));
      content.setText(Html.fromHtml(topicShow.content));

      final int imageSize = CollectionUtils.size(topicShow.pictures);
      final int visibility;

      // With pictures, all slots start INVISIBLE so unused ones keep their space; with none, GONE
      // removes them from the layout.
      if (imageSize > 0) {
        visibility = View.INVISIBLE;
      } else {
        visibility = View.GONE;
      }
      img1.setVisibility(visibility);
      img2.setVisibility(visibility);
      img3.setVisibility(visibility);

      // At most three pictures are shown. For example, two pictures make img1 and img2 visible and
      // leave img3 invisible.
      for (int i = 0; i < Math.min(imageSize, 3); i++) {
        TopicShow.PicturesEntity entity = topicShow.pictures.get(i);

        ImageView view = null;
        if (i == 0) {
          view = img1;
        } else if (i == 1) {
          view = img2;
        } else if (i == 2) {
          view = img3;
        }
        view.setVisibility(View.VISIBLE);
        // The first slot loads the image field, the other slots the middle field.
        String image = entity.middle;
        if (i == 0) {
          image = entity.image;
        }
        Glide.with(avatar.getContext())
            .load(image)
            .placeholder(R.mipmap.placeholder_img)
            .into(view);
      }
    } catch (Exception e) {
    }
  }
}

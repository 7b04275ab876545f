/*
 * Feeds a moment's detail screen through BaseRecycleAdapter's data hooks: one topic followed by
 * its comments. For an article topic, the rows are a title, then one row per article paragraph
 * (drawn as text or as an image), then the comments. Any other topic gets a head row followed by
 * the comments. getDataViewType decides each row's type from its position, and the create and bind
 * methods switch on that type. setComments, setTopic and addComments replace or extend the data
 * and then redraw every row.
 */
package net.qualavex.android.yue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavex.hljy.R;

import java.util.List;

import net.qualavex.android.yue.bean.CommentItem;
import net.qualavex.android.yue.bean.TopicShow;
import net.qualavex.android.yue.util.CollectionUtils;
import net.qualavex.android.yue.ui.widget.recycleview.BaseRecycleAdapter;

public class MomentDetailAdapter extends BaseRecycleAdapter {
    List<CommentItem> comments;
    TopicShow topic;
    /**
     * Row type codes returned by getDataViewType. typeComment is the default for any position not
     * taken by the head, title or article rows.
     */
    final int typeHead = 1;
    final int typeComment = 2;
    final int typeTitle = 3;
    final int typeText = 4;
    final int typeImage = 5;

    /**
     * topic and its asset must be non-null before the list is measured, because getDataCount and
     * hasArticle read topic.asset directly.
     */
    public MomentDetailAdapter(TopicShow topicShow){
        topic = topicShow;
    }

    @Override
    public int getDataCount() {
        // Example: an article with 3 paragraphs and 2 comments gives 1 + 2 + 3 = 6 rows.
        if(hasArticle()) {
            return 1 + CollectionUtils.size(comments) + CollectionUtils.size(topic.asset.article);
        } else {
            return 1 + CollectionUtils.size(comments);
        }
    }

    @Override
    public int getDataViewType(int position) {
        int type = typeComment;
        if(hasArticle()) {
            if (position == 0) type = typeTitle;
            else if(position > CollectionUtils.size(topic.asset.article))
                type = typeComment;
            else {
                // Paragraph rows start at position 1, so position - 1 indexes the article list,
                // and a paragraph with empty text becomes an image row. In the 6-row example,
                // positions 1 to 3 are paragraphs and positions 4 and 5 are comments.
                if(TextUtils.isEmpty(topic.asset.article.get(position - 1).getText()))
                    type = typeImage;
                else type = typeText;
            }
        } else {
            // Without an article, only position 0 differs and every later row stays a comment.
            if (position == 0) type = typeHead;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == typeHead) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_detail_head, null);
            holder = new MomentDetailHeadHolder(this, view, true);
        } else if(viewType == typeText){
            View view = View.inflate(parent.getContext(), R.layout.html_content, null);
            holder = new TextHolder(view);
        } else if(viewType == typeImage){
            View view = View.inflate(parent.getContext(), R.layout.html_image, null);
            holder = new ImgHolder(view);
        } else if(viewType == typeTitle) {
            View view = View.inflate(parent.getContext(), R.layout.html_title, null);
            holder = new TextHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, null);
            holder = new CommentItemHolder(view);
        }

        // A view inflated without a parent gets no layout params from its XML, so each row is
        // given full width and content height here.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * Text rows get eight spaces before the first line and after each newline, so "a\nb" becomes
     * two indented lines. The head row's holder is a MomentDetailHeadHolder, which is a
     * MomentsHolder2, so its cast matches onCreateDataViewHolder.
     */
    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getDataViewType(position) == typeHead) {
            ((MomentsHolder2) holder).bind(topic);
        } else if(getDataViewType(position) == typeComment){
            CommentItemHolder itemHolder = (CommentItemHolder) holder;
            // Example with 3 paragraphs: position 4 gives index 4 - 1 - 3 = 0, the first comment.
            int index = position - 1 - CollectionUtils.size(topic.asset.article);
            // Only the first comment shows d2, and it also shows d1 when an article comes before
            // it. Both views are set on every bind because recycled holders keep their old
            // visibility.
            if(index == 0) {
                if (hasArticle()) {
                    itemHolder.d1.setVisibility(View.VISIBLE);
                    itemHolder.d2.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.d1.setVisibility(View.GONE);
                    itemHolder.d2.setVisibility(View.VISIBLE);
                }
            } else {
                itemHolder.d1.setVisibility(View.GONE);
                itemHolder.d2.setVisibility(View.GONE);
            }
            itemHolder.bind(comments.get(index));
        } else if(getDataViewType(position) == typeTitle){
            TextHolder textHolder = (TextHolder) holder;
            // post_title is parsed as HTML, so its markup is rendered instead of appearing as
            // tags.
            textHolder.text.setText(Html.fromHtml(topic.post_title));
        } else if(getDataViewType(position) == typeText){
            ((TextHolder) holder).text.setText("        " + topic.asset.article.get(position -1).getText().replaceAll("\n", "\n        "));
        } else if(getDataViewType(position) == typeImage){
            ImgHolder imgHolder = (ImgHolder) holder;
            // Uses the same position - 1 paragraph index as getDataViewType. The picture's width
            // and height go to setRatio before Glide loads its URL, and placeholder_img shows in
            // the meantime.
            TopicShow.AssetEntity.ArticleEntity item = topic.asset.article.get(position - 1);
            imgHolder.imageView.setRatio(item.getPic().getWidth(), item.getPic().getHeight(), true);
            com.bumptech.glide.Glide.with(imgHolder.imageView.getContext()).load(item.getPic().getUrl()).placeholder(R.mipmap.placeholder_img).into(imgHolder.imageView);
        }
    }

    public void setComments(List<CommentItem> comments) {
        // Keeps the caller's list itself; addComments later appends into that same list.
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setTopic(TopicShow topic) {
        this.topic = topic;
        notifyDataSetChanged();
    }

    /**
     * setComments must have been called first with a modifiable list, because the new comments are
     * appended to that list in place.
     */
    public void addComments(List<CommentItem> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public boolean hasArticle(){
        // Only asset type 6 switches to the title-and-article layout.
        return topic.asset.type == 6;
    }

    /**
     * Requires at least one loaded comment; returns the comment_id of the last entry in the list.
     */
    public long getLastCommentId(){
        return this.comments.get(this.comments.size() - 1).comment_id;
    }
}

/*
 * Click listener that fixes one TopicShow and one MomentsHolder2 when created. A click calls the
 * holder's onPreviewClick with that topic and the clicked view, so another topic needs a new
 * listener.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.TopicShow;

final class MomentsHolderTopicClickListener implements View.OnClickListener { 
  private final MomentsHolder2 holder;
  
  private final TopicShow show;
  
  private MomentsHolderTopicClickListener(MomentsHolder2 holder, TopicShow show) { 
    this.holder = holder;
    this.show = show;
  }

  public static View.OnClickListener create(MomentsHolder2 holder, TopicShow show) { 
    return new MomentsHolderTopicClickListener(holder, show);
  }

  @Override 
  public void onClick(View view) { 
    holder.onPreviewClick(show, view);
  }
}

/*
 * Click listener that fixes one TopicShow and one MomentsHolder2 when created. A click calls the
 * holder's onItemClick with that topic and the clicked view, so another topic needs a new
 * listener.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.TopicShow;

final class MomentsHolderShowClickListener implements View.OnClickListener { 
  private final MomentsHolder2 holder;
  
  private final TopicShow show;
  
  private MomentsHolderShowClickListener(MomentsHolder2 holder, TopicShow show) { 
    this.holder = holder;
    this.show = show;
  }

  public static View.OnClickListener create(MomentsHolder2 holder, TopicShow show) { 
    return new MomentsHolderShowClickListener(holder, show);
  }

  @Override 
  public void onClick(View view) { 
    holder.onItemClick(show, view);
  }
}

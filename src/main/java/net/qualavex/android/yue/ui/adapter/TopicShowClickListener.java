/*
 * Click listener holding one TopicShow; a click calls the static MomentsHolder2.onAvatarClick with
 * that topic and the clicked view, so no holder instance is needed.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.TopicShow;

final class TopicShowClickListener implements View.OnClickListener { 
  private final TopicShow show;
  
  private TopicShowClickListener(TopicShow show) { 
    this.show = show;
  }

  public static View.OnClickListener create(TopicShow show) { 
    return new TopicShowClickListener(show);
  }

  @Override 
  public void onClick(View view) { 
    MomentsHolder2.onAvatarClick(show, view);
  }
}

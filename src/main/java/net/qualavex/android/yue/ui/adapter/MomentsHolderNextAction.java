package net.qualavex.android.yue.ui.adapter;

import net.qualavex.android.yue.bean.TopicShow;

import rx.functions.Action1;

/**
 * Passes the like request's result, with the topic it liked, to the holder that started it.
 */
final class MomentsHolderNextAction implements Action1 { 
  private final MomentsHolder2 holder;
  private final TopicShow topic;
  
  private MomentsHolderNextAction(MomentsHolder2 holder, TopicShow topic) { 
    this.holder = holder;
    this.topic = topic;
  }

  public static Action1 create(MomentsHolder2 holder, TopicShow topic) { 
    return new MomentsHolderNextAction(holder, topic);
  }

  @Override 
  public void call(Object result) { 
    holder.onLikeSuccess(topic, result);
  }
}

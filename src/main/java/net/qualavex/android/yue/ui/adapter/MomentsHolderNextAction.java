package net.qualavex.android.yue.ui.adapter;

import rx.functions.Action1;

/**
 * Passes the like request's result to the holder that started it.
 */
final class MomentsHolderNextAction implements Action1 { 
  private final MomentsHolder2 holder;
  
  private MomentsHolderNextAction(MomentsHolder2 holder) { 
    this.holder = holder;
  }

  public static Action1 create(MomentsHolder2 holder) { 
    return new MomentsHolderNextAction(holder);
  }

  @Override 
  public void call(Object result) { 
    holder.onLikeSuccess(result);
  }
}

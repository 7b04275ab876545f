/*
 * RxJava Action1 for the error path: casts the received object to Throwable and hands it to the
 * holder's onLikeError; any other argument fails the cast.
 */
package net.qualavex.android.yue.ui.adapter;

import rx.functions.Action1;

final class MomentsHolderErrorAction implements Action1 { 
  private final MomentsHolder2 holder;
  
  private MomentsHolderErrorAction(MomentsHolder2 holder) { 
    this.holder = holder;
  }

  public static Action1 create(MomentsHolder2 holder) { 
    return new MomentsHolderErrorAction(holder);
  }

  @Override 
  public void call(Object error) { 
    holder.onLikeError((Throwable) error);
  }
}

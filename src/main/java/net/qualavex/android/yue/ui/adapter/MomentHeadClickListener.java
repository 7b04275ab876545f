/*
 * Click listener tied to one MomentsAdapter2.MomentHeadHolder; each click calls that holder's
 * openMyMoments with the clicked view. Instances come only from create.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

final class MomentHeadClickListener implements View.OnClickListener { 
  private final MomentsAdapter2.MomentHeadHolder holder;
  
  private MomentHeadClickListener(MomentsAdapter2.MomentHeadHolder holder) { 
    this.holder = holder;
  }

  public static View.OnClickListener create(MomentsAdapter2.MomentHeadHolder holder) { 
    return new MomentHeadClickListener(holder);
  }

  @Override 
  public void onClick(View view) { 
    holder.openMyMoments(view);
  }
}

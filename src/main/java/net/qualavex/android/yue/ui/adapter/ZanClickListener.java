/*
 * Butter Knife debounced click listener: any click that DebouncingOnClickListener lets through
 * reaches doClick, which calls the holder's zan().
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZanClickListener extends DebouncingOnClickListener { 
  final MomentsHolder2$$ViewBinder binder;
  
  final MomentsHolder2 holder;
  ZanClickListener(MomentsHolder2$$ViewBinder binder, MomentsHolder2 holder) { 
    super();
    this.binder = binder;
    this.holder = holder;
  }

  @Override 
  public void doClick(View view) { 
    holder.zan();
  }
}

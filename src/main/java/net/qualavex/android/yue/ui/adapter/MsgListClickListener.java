/*
 * Stateless click listener shared as a single instance through getInstance; every click calls
 * MsgListHolder.openGreetList with the clicked view.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

final class MsgListClickListener implements View.OnClickListener { 
  private static final MsgListClickListener INSTANCE = new MsgListClickListener();
  
  private MsgListClickListener() { 
  }

  public static View.OnClickListener getInstance() { 
    return INSTANCE;
  }

  @Override 
  public void onClick(View view) { 
    MsgListHolder.openGreetList(view);
  }
}

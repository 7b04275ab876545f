/*
 * Long-click listener holding one ChatUser. It returns whatever MsgListHolder.showDeleteMenu
 * returns, and a true result consumes the long press so no plain click follows.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.dbmodel.ChatUser;

final class MsgListLongClickListener implements View.OnLongClickListener { 
  private final ChatUser user;
  
  private MsgListLongClickListener(ChatUser user) { 
    this.user = user;
  }

  public static View.OnLongClickListener create(ChatUser user) { 
    return new MsgListLongClickListener(user);
  }

  @Override 
  public boolean onLongClick(View view) { 
    return MsgListHolder.showDeleteMenu(user, view);
  }
}

/*
 * Click listener holding one ChatUser; a click passes that user and the clicked view to the static
 * MsgListHolder.openChat. Instances come only from create.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.dbmodel.ChatUser;

final class MsgListItemClickListener implements View.OnClickListener { 
  private final ChatUser user;
  
  private MsgListItemClickListener(ChatUser user) { 
    this.user = user;
  }

  public static View.OnClickListener create(ChatUser user) { 
    return new MsgListItemClickListener(user);
  }

  @Override 
  public void onClick(View view) { 
    MsgListHolder.openChat(user, view);
  }
}

/*
 * Click listener for one photo cell that keeps the adapter, the topic and the cell's position. A
 * click asks the adapter to open the image pager at that position, and each bind creates a fresh
 * listener with the current position.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import net.qualavex.android.yue.bean.TopicShow;

final class PhotoClickListener implements View.OnClickListener { 
  private final PhotoGridAdapter adapter;
  
  private final TopicShow show;
  
  private final int position;
  
  private PhotoClickListener(PhotoGridAdapter adapter, TopicShow show, int position) { 
    this.adapter = adapter;
    this.show = show;
    this.position = position;
  }

  public static View.OnClickListener create(PhotoGridAdapter adapter, TopicShow show, int position) { 
    return new PhotoClickListener(adapter, show, position);
  }

  @Override 
  public void onClick(View view) { 
    adapter.openImagePager(show, position, view);
  }
}

/*
 * Switches a screen among three states: the list, an empty placeholder or a network-error
 * placeholder. Each method makes exactly one of the three views VISIBLE and sets the other two to
 * GONE. All three fields must be bound when these methods are called, because each one
 * dereferences all three.
 */
package net.qualavex.android.yue.ui.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.qualavex.hljy.R;

public class StateFragment extends BaseFragment {

  @Nullable @Bind(R.id.empty) View empty;
  @Nullable @Bind(R.id.network_error) View networkError;
  @Nullable @Bind(R.id.list) RecyclerView list;

  public void showNetworkError() {
    networkError.setVisibility(View.VISIBLE);
    list.setVisibility(View.GONE);
    empty.setVisibility(View.GONE);
  }

  public void showList() {
    networkError.setVisibility(View.GONE);
    list.setVisibility(View.VISIBLE);
    empty.setVisibility(View.GONE);
  }

  public void showEmpty() {
    networkError.setVisibility(View.GONE);
    list.setVisibility(View.GONE);
    empty.setVisibility(View.VISIBLE);
  }
}

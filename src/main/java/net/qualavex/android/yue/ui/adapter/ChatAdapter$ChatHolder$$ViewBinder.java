/*
 * Wires the views any chat row may have: progress spinner, error icon, time label and duration
 * label. Each is looked up as optional, so a layout can omit it and the field stays null. The
 * binders for each row kind call this first through super.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.qualavex.hljy.R;

public class ChatAdapter$ChatHolder$$ViewBinder<T extends ChatAdapter.ChatHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {

    View view;
    view = finder.findOptionalView(source, R.id.progress, null);
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findOptionalView(source, R.id.error, null);
    target.error = finder.castView(view, R.id.error, "field 'error'");
    // The resend listener is attached only when the layout has an error icon; the debouncing
    // listener drops rapid repeat taps.
    if (view != null) {
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reSend(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.time, null);
    target.timeText = finder.castView(view, R.id.time, "field 'timeText'");
    view = finder.findOptionalView(source, R.id.duration, null);
    target.duration = finder.castView(view, R.id.duration, "field 'duration'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.error = null;
    target.timeText = null;
    target.duration = null;
  }
}

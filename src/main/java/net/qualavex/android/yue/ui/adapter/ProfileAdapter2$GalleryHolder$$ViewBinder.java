/*
 * Binds and clears the single badge TextView of ProfileAdapter2.GalleryHolder. bind fails, naming
 * field 'state', when the cell layout has no view with that id, and unbind sets the field back to
 * null.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class ProfileAdapter2$GalleryHolder$$ViewBinder<T extends net.qualavex.android.yue.ui.adapter.ProfileAdapter2.GalleryHolder>
		implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.state, "field 'state'");
		target.state = finder.castView(view, R.id.state, "field 'state'");
	}

	@Override
	public void unbind(T target) {
		target.state = null;
	}
}

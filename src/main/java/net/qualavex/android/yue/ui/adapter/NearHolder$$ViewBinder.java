/*
 * Fills the view fields of a NearHolder from its row layout and clears them again.
 * ButterKnife.bind, called in the NearHolder constructor, reaches bind here. Bind looks up each id
 * once in source and stores the cast view on the holder, so the holder's bind method can use the
 * ten fields only after construction finishes. unbind reverses this by setting every one of those
 * fields back to null.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.qualavex.hljy.R;

public class NearHolder$$ViewBinder<T extends net.qualavex.android.yue.ui.adapter.NearHolder>
		implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails, naming the quoted field, when the id is absent from source. A
		// layout lacking any of these ten views therefore breaks as soon as the holder is built,
		// not later. castView then narrows the found View to the field's declared type.
		view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
		target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
		target.distance = finder.castView(view, R.id.distance, "field 'distance'");
		view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
		target.detail = finder.castView(view, R.id.detail, "field 'detail'");
		view = finder.findRequiredView(source, R.id.location_icon01, "field 'locationIcon01'");
		target.locationIcon01 = finder.castView(view, R.id.location_icon01, "field 'locationIcon01'");
		view = finder.findRequiredView(source, R.id.location_icon02, "field 'locationIcon02'");
		target.locationIcon02 = finder.castView(view, R.id.location_icon02, "field 'locationIcon02'");
		view = finder.findRequiredView(source, R.id.location_icon03, "field 'locationIcon03'");
		target.locationIcon03 = finder.castView(view, R.id.location_icon03, "field 'locationIcon03'");
		view = finder.findRequiredView(source, R.id.location_icon04, "field 'locationIcon04'");
		target.locationIcon04 = finder.castView(view, R.id.location_icon04, "field 'locationIcon04'");
		view = finder.findRequiredView(source, R.id.location_icon05, "field 'locationIcon05'");
		target.locationIcon05 = finder.castView(view, R.id.location_icon05, "field 'locationIcon05'");
		view = finder.findRequiredView(source, R.id.location_icon06, "field 'locationIcon06'");
		target.locationIcon06 = finder.castView(view, R.id.location_icon06, "field 'locationIcon06'");
	}

	@Override
	public void unbind(T target) {
		// Dropping these references lets the holder let go of its row views; any later use of the
		// fields sees null.
		target.avatar = null;
		target.name = null;
		target.distance = null;
		target.detail = null;
		target.locationIcon01 = null;
		target.locationIcon02 = null;
		target.locationIcon03 = null;
		target.locationIcon04 = null;
		target.locationIcon05 = null;
		target.locationIcon06 = null;
	}
}

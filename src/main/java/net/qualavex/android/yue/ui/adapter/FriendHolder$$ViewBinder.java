/*
 * Fills a FriendHolder's avatar, name and dot fields with views found by id in the item layout,
 * and nulls them all on unbind.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class FriendHolder$$ViewBinder<T extends FriendHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // A missing id throws, quoting the field description, and the found view is cast to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.dot, "field 'dot'");
        // dot is held as a plain View, so no cast is made.
        target.dot = view;
    }

    @Override
    public void unbind(T target)
    {
        target.avatar = null;
        target.name = null;
        target.dot = null;
    }
}

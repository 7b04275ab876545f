/*
 * Finds the avatar, name, un_read, content and time views of a GreetHolder's layout by id, casts
 * each into the matching field, and nulls all five fields on unbind.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class GreetHolder$$ViewBinder<T extends GreetHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        // The un_read id maps to the field unRead, and the quoted name appears in the exception if
        // the view is missing.
        view = finder.findRequiredView(source, R.id.un_read, "field 'unRead'");
        target.unRead = finder.castView(view, R.id.un_read, "field 'unRead'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        // Each cast targets the field's declared type, so time must be a view that type can hold.
        target.time = finder.castView(view, R.id.time, "field 'time'");
    }

    @Override
    public void unbind(T target)
    {
        target.avatar = null;
        target.name = null;
        target.unRead = null;
        target.content = null;
        target.time = null;
    }
}

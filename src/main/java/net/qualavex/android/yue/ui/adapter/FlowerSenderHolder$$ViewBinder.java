/*
 * Finds the avatar, title and sub_title views of a FlowerSenderHolder's layout by id and casts
 * them into its fields. unbind sets all three fields back to null.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class FlowerSenderHolder$$ViewBinder<T extends FlowerSenderHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Each lookup throws, naming the quoted field, if the layout has no view with that id.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'");
        target.subTitle = finder.castView(view, R.id.sub_title, "field 'subTitle'");
    }

    @Override
    public void unbind(T target)
    {
        target.avatar = null;
        target.title = null;
        target.subTitle = null;
    }
}

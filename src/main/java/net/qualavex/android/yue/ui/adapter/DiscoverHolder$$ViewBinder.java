/*
 * Connects a DiscoverHolder's fields to views in its item layout and detaches them again. bind
 * finds each required view by id in the source and casts it to the field's declared type. unbind
 * sets every field back to null so the holder no longer points at those views.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class DiscoverHolder$$ViewBinder<T extends DiscoverHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView throws, quoting the field description, if the layout lacks the id, so
        // all six ids must be present.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_bg, "field 'titleBg'");
        target.titleBg = finder.castView(view, R.id.title_bg, "field 'titleBg'");
        view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
        target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
        view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
        target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
        view = finder.findRequiredView(source, R.id.dot, "field 'dot'");
        // The dot field is declared as a plain View, so the found view is stored without a cast.
        target.dot = view;
    }

    @Override
    public void unbind(T target)
    {
        target.icon = null;
        target.title = null;
        target.titleBg = null;
        target.img1 = null;
        target.img2 = null;
        target.dot = null;
    }
}

/*
 * Finds the view with id img in an ImgHolder's layout, casts it into the imageView field, and
 * nulls that field on unbind.
 */
package net.qualavex.android.yue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class ImgHolder$$ViewBinder<T extends ImgHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // The lookup throws, quoting the field, if the layout lacks the img id.
        view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.img, "field 'imageView'");
    }

    @Override
    public void unbind(T target)
    {
        target.imageView = null;
    }
}

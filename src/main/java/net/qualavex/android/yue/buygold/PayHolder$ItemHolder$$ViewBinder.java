/*
 * Fills a PayHolder.ItemHolder from its item view. icon, radio and text go through castView to
 * their declared types, while s1, s2, h1 and h2 are stored directly as View. unbind nulls all
 * seven. Every id is required, so a layout that lacks one fails during bind.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class PayHolder$ItemHolder$$ViewBinder<T extends PayHolder.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.icon = finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
        target.radio = finder.castView((View) finder.findRequiredView(source, R.id.radio, "field 'radio'"), R.id.radio, "field 'radio'");
        target.text = finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
        target.s1 = (View) finder.findRequiredView(source, R.id.s1, "field 's1'");
        target.s2 = (View) finder.findRequiredView(source, R.id.s2, "field 's2'");
        target.h1 = (View) finder.findRequiredView(source, R.id.h1, "field 'h1'");
        target.h2 = (View) finder.findRequiredView(source, R.id.h2, "field 'h2'");
    }

    @Override public void unbind(T target) {
        target.icon = null;
        target.radio = null;
        target.text = null;
        target.s1 = null;
        target.s2 = null;
        target.h1 = null;
        target.h2 = null;
    }
}

/*
 * Links a PayHolder to the views under source. Each field gets the required view for its id, cast
 * to the field's type. The submit view also gets a click listener built from this binder and the
 * target. unbind nulls the same five fields.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

public class PayHolder$$ViewBinder<T extends PayHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        target.gifGold = finder.castView((View) finder.findRequiredView(source, R.id.gif_gold, "field 'gifGold'"), R.id.gif_gold, "field 'gifGold'");
        // The view is looked up once and serves both as the submit field and as the owner of the
        // click listener.
        view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new SubmitClickListener(this, target));
        target.pay = finder.castView((View) finder.findRequiredView(source, R.id.pay, "field 'pay'"), R.id.pay, "field 'pay'");
        target.pays = finder.castView((View) finder.findRequiredView(source, R.id.pays, "field 'pays'"), R.id.pays, "field 'pays'");
        target.prices = finder.castView((View) finder.findRequiredView(source, R.id.prices, "field 'prices'"), R.id.prices, "field 'prices'");
    }

    @Override public void unbind(T target) {
        target.gifGold = null;
        target.submit = null;
        target.pay = null;
        target.pays = null;
        target.prices = null;
    }
}

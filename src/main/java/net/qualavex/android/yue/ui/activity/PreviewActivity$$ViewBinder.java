/*
 * Wires the views of a PreviewActivity layout into fourteen fields of the activity and sets four
 * click listeners on it. Each view is found with findRequiredView and, except shadow, cast to the
 * field's type with castView. The sign-up and login views are only looked up to attach listeners
 * and are not stored. unbind sets each of the fourteen fields back to null.
 */
package net.qualavex.android.yue.ui.activity;

import android.view.View;

import com.qualavex.hljy.R;

public class PreviewActivity$$ViewBinder<T extends net.qualavex.android.yue.ui.activity.PreviewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        // The card frame is both a field and the click target for hideCard, so tapping outside the
        // card leads to the hide animation.
        view = finder.findRequiredView(source, R.id.card_frame, "field 'cardFrame' and method 'hideCard'");
        target.cardFrame = finder.castView(view, R.id.card_frame, "field 'cardFrame'");
        view.setOnClickListener(new PreviewHideCardClickListener(this, target));
        view = finder.findRequiredView(source, R.id.card, "field 'card'");
        target.card = finder.castView(view, R.id.card, "field 'card'");
        view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
        // shadow is a plain View field, so no cast is needed.
        target.shadow = view;
        view = finder.findRequiredView(source, R.id.find_pwd, "field 'findPwd' and method 'findPwd'");
        target.findPwd = finder.castView(view, R.id.find_pwd, "field 'findPwd'");
        // Clicks on the password-recovery link reach the target through
        // PreviewFindPwdClickListener.
        view.setOnClickListener(new PreviewFindPwdClickListener(this, target));
        view = finder.findRequiredView(source, R.id.age, "field 'age'");
        target.age = finder.castView(view, R.id.age, "field 'age'");
        view = finder.findRequiredView(source, R.id.constellations, "field 'constellations'");
        target.constellations = finder.castView(view, R.id.constellations, "field 'constellations'");
        view = finder.findRequiredView(source, R.id.height, "field 'height'");
        target.height = finder.castView(view, R.id.height, "field 'height'");
        view = finder.findRequiredView(source, R.id.widget, "field 'widget'");
        target.widget = finder.castView(view, R.id.widget, "field 'widget'");
        view = finder.findRequiredView(source, R.id.professional, "field 'professional'");
        target.professional = finder.castView(view, R.id.professional, "field 'professional'");
        view = finder.findRequiredView(source, R.id.purposes, "field 'purposes'");
        target.purposes = finder.castView(view, R.id.purposes, "field 'purposes'");
        // The grid view has the id grid_splash but is stored in mGrid.
        view = finder.findRequiredView(source, R.id.grid_splash, "field 'mGrid'");
        target.mGrid = finder.castView(view, R.id.grid_splash, "field 'mGrid'");
        // Bound for its click only; with no field, unbind has nothing to clear for this view or
        // the login view.
        view = finder.findRequiredView(source, R.id.sign_up, "method 'signUp'");
        view.setOnClickListener(new PreviewSignUpClickListener(this, target));
        view = finder.findRequiredView(source, R.id.login, "method 'login'");
        view.setOnClickListener(new PreviewLoginClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the four listeners stay on their views.
        target.avatar = null;
        target.name = null;
        target.content = null;
        target.cardFrame = null;
        target.card = null;
        target.shadow = null;
        target.findPwd = null;
        target.age = null;
        target.constellations = null;
        target.height = null;
        target.widget = null;
        target.professional = null;
        target.purposes = null;
        target.mGrid = null;
    }

}

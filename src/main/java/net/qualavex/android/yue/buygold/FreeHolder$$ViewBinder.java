/*
 * Finds the three share rows in the panel view, stores each one on the holder and gives each row
 * its own click listener. unbind clears the stored references. findRequiredView fails with the
 * given description when an id is missing, so the panel layout must contain wechat, qq and weibo.
 */
package net.qualavex.android.yue.buygold;

import android.view.View;

import butterknife.ButterKnife;

import com.qualavex.hljy.R;

/**
 * Fills FreeHolder's rows from the panel layout; each row's click goes to its share method.
 */
public class FreeHolder$$ViewBinder<T extends FreeHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'share0'");
        target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
        // Each listener gets this binder and the holder, so a click can reach that row's share
        // method.
        view.setOnClickListener(new FreeShareWechatClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.qq, "field 'qq' and method 'share1'");
        target.qq = finder.castView(view, R.id.qq, "field 'qq'");
        view.setOnClickListener(new FreeShareQqClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'share2'");
        target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
        view.setOnClickListener(new FreeShareWeiboClickListener(this, target));
    }

    /**
     * Only the fields are cleared. The click listeners stay set on the views.
     */
    @Override public void unbind(T target) {
        target.wechat = null;
        target.qq = null;
        target.weibo = null;
    }
}

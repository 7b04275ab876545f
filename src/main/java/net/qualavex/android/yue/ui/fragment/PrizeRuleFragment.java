/*
 * Fetches the prize rule from the server when the view is created and loads its rule image into
 * one ImageView with Glide, showing a placeholder while the image loads. Errors are swallowed, so
 * on failure the view stays without the rule image.
 */
package net.qualavex.android.yue.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;
import com.bumptech.glide.Glide;

import net.qualavex.android.yue.bean.PrizeRule;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.TopicService;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

public class PrizeRuleFragment extends BaseFragment {

    @Bind(R.id.img) ImageView img;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_prizerule, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A TopicService is created from the shared Retrofit instance each time the view is
        // created.
        final Observable<PrizeRule> observable = ApiClient.retrofit.create(TopicService.class).prizerule();
        addSubscription(RxSchedulers.applySchedulers(observable).subscribe(this::showPrizeRule, PrizeRuleFragment::ignoreError));
    }


    void showPrizeRule(PrizeRule prizeRule) {
        Glide.with(getContext()).load(prizeRule.rule_img.url)
             .placeholder(R.mipmap.placeholder_img).into(this.img);
    }

    /**
     * Passing this as the error handler stops RxJava from raising an error for an unhandled
     * failure. The image view is left as the layout set it.
     */
    static void ignoreError(Throwable throwable) {
    }
}

/*
 * Lists nearby users. A cached copy is shown at once, then the server list is fetched. On a
 * background thread that list is sorted nearest-first from the stored address and cached again,
 * and it is then shown on the main thread. Pull-to-refresh repeats the fetch. A null refreshLayout
 * marks a destroyed view, so late results and errors are dropped.
 */
package net.qualavex.android.yue.ui.fragment;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualavex.hljy.R;

import java.util.Collections;
import java.util.List;

import net.qualavex.android.yue.app.PrefStore;
import net.qualavex.android.yue.bean.GeoCoder.ResultEntity.AddressComponentEntity;
import net.qualavex.android.yue.bean.NearBy;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.ui.DividerItemDecoration;
import net.qualavex.android.yue.ui.adapter.NearAdapter;
import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearByFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * This also serves as the cache key for loadCache and saveCache.
     */
    private final String TAG = "NearByFragment";

    @Bind(R.id.list) RecyclerView list;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.actionbar_toolbar) Toolbar actionbarToolbar;

    List<NearBy> nearByList;
    NearAdapter nearByAdapter;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_simple_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(lm);
        list.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        nearByAdapter = new NearAdapter();
        list.setAdapter(nearByAdapter);
        refreshLayout.setOnRefreshListener(this);
        // The spinner is switched on by a callback posted 90 ms later rather than here. The fetch
        // started below turns it off when it succeeds or fails.
        refreshLayout.postDelayed(this::startRefreshing, 90);

        // Show the cached list until the network result arrives.
        nearByList = loadCache(TAG, new NearByListTypeToken(this));
        nearByAdapter.setNearList(nearByList);
        loadNearBy();

        toolbarTitle.setText("附近的人");

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override public void onRefresh() {
        loadNearBy();
    }

    private void loadNearBy() {
        Observable<List<NearBy>> nearby = ApiClient.userService.nearBy();
        // The address is read once, when the request is built, and that value is used for the
        // sort.
        AddressComponentEntity myAddress = PrefStore.getInstance().getAddress();
        // Sorting and cache writing run on a new thread; display and error handling return to the
        // main thread.
        addSubscription(RxSchedulers.applySchedulers(nearby).observeOn(Schedulers.newThread()).map(
                nearBys -> sortByDistance(myAddress, nearBys)).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showNearBy,
                this::onNearByError));
    }

    // Sorts by distance from the given address (if known) and caches the result.
    private List<NearBy> sortByDistance(AddressComponentEntity addressComponentEntity, List<NearBy> list) {
        // Without a stored address the server's order is kept and no item gets a distance, though
        // the list is still cached.
        if (addressComponentEntity != null) {
            Collections.sort(list, (o1, o2) -> compareByDistance(addressComponentEntity, o1, o2));
        }
        // Only a successful fetch reaches here, so a failure leaves the previous cache in place.
        saveCache(TAG, list);
        return list;
    }

    final int compareByDistance(AddressComponentEntity addressComponentEntity, NearBy first, NearBy second) {
        float firstDistance = distanceTo(addressComponentEntity, first), secondDistance = distanceTo(addressComponentEntity, second);
        // This gives ascending order. With items at 120 m and 45 m the result is 1, so the 45 m
        // item comes first. Each comparison recomputes both distances.
        return firstDistance > secondDistance ? 1 : firstDistance < secondDistance ? -1 : 0;
    }

    // Also stores the computed distance on the item.
    private float distanceTo(AddressComponentEntity addressComponentEntity, NearBy nearBy) {
        float result[] = new float[1];
        // distanceBetween writes the distance in metres between the two coordinates into
        // result[0].
        Location.distanceBetween(addressComponentEntity.lat, addressComponentEntity.lng, nearBy.geo.lat, nearBy.geo.lng, result);
        nearBy.distanceBetween = result[0];
        return result[0];
    }


    private void showNearBy(List<NearBy> newNearBys) {
        // After unbind refreshLayout is null, so a result that arrives after the view is gone is
        // ignored and nearByList keeps its old value.
        if (refreshLayout != null) {
            nearByList = newNearBys;
            nearByAdapter.setNearList(nearByList);
            refreshLayout.setRefreshing(false);
        }
    }

    final void onNearByError(Throwable throwable) {
        if (refreshLayout != null) {
            // A failure keeps whatever list is showing, cached or older.
            handleError(throwable);
            refreshLayout.setRefreshing(false);
        }
    }

    final void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }
}

/*
 * RxJava success callback for a ShowFragment page load. It stores the lastId that the request used
 * and, when the list is emitted, calls onDataLoaded with that id and the item cast to a raw List.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.List;

import rx.functions.Action1;

final class ShowListAction implements Action1 {
    private final ShowFragment fragment;
    private final long lastId;

    private ShowListAction(ShowFragment fragment, long lastId) {
        this.fragment = fragment;
        this.lastId = lastId;
    }
    
    public static Action1 create(ShowFragment fragment, long lastId) {
        return new ShowListAction(fragment, lastId);
    }
    
    @Override
    public void call(Object shows) {
        this.fragment.onDataLoaded(this.lastId, (List) shows);
    }
}

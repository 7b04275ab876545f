/*
 * RxJava error callback for a ShowFragment page load. It carries the lastId that the request used,
 * so onLoadError receives the same id that ShowListAction gives onDataLoaded when the load
 * succeeds.
 */
package net.qualavex.android.yue.ui.fragment;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {
    private final ShowFragment fragment;
    private final long lastId;

    private ShowErrorAction(ShowFragment fragment, long lastId) {
        this.fragment = fragment;
        this.lastId = lastId;
    }
    
    public static Action1 create(ShowFragment fragment, long lastId) {
        return new ShowErrorAction(fragment, lastId);
    }
    
    @Override
    public void call(Object error) {
        this.fragment.onLoadError(this.lastId, (Throwable) error);
    }
}

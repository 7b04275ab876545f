/*
 * One shared instance builds Observables that pass url, dir and fileName to DownloadOnSubscribe
 * together with ApiClient.instance; the download starts only on subscription, and
 * RxSchedulers.applySchedulers wraps the result.
 */
package net.qualavex.android.yue.net;

import java.io.File;

import net.qualavex.android.yue.util.RxSchedulers;

import rx.Observable;

/**
 * Downloads files (audio messages) with the API client's OkHttp client.
 */
public class NetClient {
    private static final NetClient instance = new NetClient();

    public static NetClient getInstance() {
        return instance;
    }

    public Observable<File> getAudioFile(String url, String dir, String fileName) {
        return RxSchedulers.applySchedulers(Observable.create(new DownloadOnSubscribe(ApiClient.instance, url, dir, fileName)));
    }
}

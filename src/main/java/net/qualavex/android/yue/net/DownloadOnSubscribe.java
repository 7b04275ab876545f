/*
 * Downloads a URL into dir/fileName when subscribed and emits the resulting File. If a file
 * already exists at that path, it emits that file without any network request. Otherwise the body
 * is streamed into a sibling file with a ._temp suffix, and the suffix is removed only after the
 * whole stream has been written, so an interrupted copy never sits under the target name. The
 * request runs synchronously through ApiClient's OkHttp client on whichever thread subscribes, and
 * every I/O failure reaches the subscriber through onError.
 */
package net.qualavex.android.yue.net;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;

/**
 * 下载文件的OnSubscribe
 */
class DownloadOnSubscribe implements Observable.OnSubscribe<File> {

    /**
     * Only its okHttpClient field is read here.
     */
    final ApiClient client;
    final String url;
    final String dir;
    final String fileName;

    DownloadOnSubscribe(ApiClient client, String url,String dir, String fileName) {
        this.client = client;
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void call(final Subscriber<? super File> subscriber) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            // onStart is called explicitly before any work, so it also runs on the existing-file
            // path.
            subscriber.onStart();

            Request request = new Request.Builder().url(url).build();

            File f = new File(dir, fileName);
            // Any existing file at the target path counts as complete, with no size or freshness
            // check.
            if (f.exists()) {
                subscriber.onNext(f);
                subscriber.onCompleted();
            } else {
                Call call = client.okHttpClient.newCall(request);
                // Blocking call that runs on the subscribing thread; its IOException is handled by
                // the outer catch.
                Response response = call.execute();
                // An error page is not the file: nothing is written or cached
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // Copies in 2048-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[2048];
                int len = 0;
                try {
                    inputStream = response.body().byteStream();
                    File tempFile = new File(dir, fileName + "._temp");
                    fos = new FileOutputStream(tempFile);
                    while ((len = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    // 下载完成后去掉临时后缀
                    File targetFile = new File(tempFile.getAbsolutePath().replace("._temp", ""));
                    tempFile.renameTo(targetFile);
                    subscriber.onNext(targetFile);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    // Receives failures from opening the stream, writing or flushing. Failures
                    // from execute and the status check go to the outer catch instead.
                    subscriber.onError(e);
                } finally {
                    // Close failures are swallowed so they cannot add a second terminal event
                    // after onNext or onError.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}

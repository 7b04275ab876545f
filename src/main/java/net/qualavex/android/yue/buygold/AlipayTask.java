/*
 * Runs an Alipay SDK payment off the main thread and reports the outcome as a toast. execute
 * receives the order string and doInBackground hands it to pay, which blocks on PayTask.
 * onPostExecute then passes the raw result to showResult on the UI thread.
 */
package net.qualavex.android.yue.buygold;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import net.qualavex.android.yue.bean.PayResult;

class AlipayTask extends AsyncTask {
    final PayHolder holder;

    AlipayTask(PayHolder holder) {
        this.holder = holder;
    }

    /**
     * Only the first element is sent, so the caller must pass at least one order string.
     */
    protected String pay(String[] orderInfo) {
        return new PayTask(this.holder.activity).pay(orderInfo[0]);
    }

    /**
     * The parsed status string picks one of three toasts: "9000", "8000", or any other value,
     * including null.
     */
    protected void showResult(String rawResult) {
        PayResult payResult = new PayResult(rawResult);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            Toast.makeText(this.holder.rootView.getContext(), "\u652f\u4ed8\u6210\u529f", 0).show();
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(this.holder.rootView.getContext(), "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", 0).show();
            } else {
                Toast.makeText(this.holder.rootView.getContext(), "\u652f\u4ed8\u5931\u8d25", 0).show();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.pay(((String[]) params));
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showResult(((String) result));
    }
}

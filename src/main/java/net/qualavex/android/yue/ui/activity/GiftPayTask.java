/*
 * Runs an Alipay PayTask payment on a background thread and then shows a toast with the outcome on
 * the UI thread. doInBackground passes the first parameter to PayTask.pay. onPostExecute parses
 * the returned string with PayResult and chooses the toast from its result status.
 */
package net.qualavex.android.yue.ui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import net.qualavex.android.yue.bean.PayResult;

class GiftPayTask extends AsyncTask<String, String, String> {
    final GiftActivity activity;
    GiftPayTask(GiftActivity activity) {

        this.activity = activity;
    }
    protected String payInBackground(final String[] args)
    {
        // Only args[0] is read, so execute must receive at least one string or this throws
        // ArrayIndexOutOfBoundsException.
        return  new PayTask(activity).pay(args[0]);
    }

    protected void showPayResult( final String pr )
    {
        PayResult pPayResult = new PayResult(pr);

        pPayResult.getResult();
        String resultStatus = pPayResult.getResultStatus();

        // A status of 9000 shows the success toast and 8000 shows a toast saying the result is
        // being confirmed. Any other status, including null, shows the failure toast.
        if (TextUtils.equals(resultStatus, "9000"))
        {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
        }
        else if ( TextUtils.equals(resultStatus, "8000") )
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected String doInBackground(String[] params) {
        return payInBackground( params ) ;
    }

    @Override
    protected void onPostExecute(String result) {
        showPayResult( result ) ;
    }

}

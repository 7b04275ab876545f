/*
 * Turns WX SDK responses into user feedback and closes the calling activity. handleAuthResp shows
 * the code for send-auth responses, requests a prize from PayService on success, and toasts a
 * result string chosen by errCode. handlePayResp toasts the payment outcome. Both methods finish
 * the activity in every case.
 */
package net.qualavex.android.yue.app;

import android.app.Activity;
import android.widget.Toast;

import com.qualavex.hljy.R;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import net.qualavex.android.yue.bean.ErrorInfo;
import net.qualavex.android.yue.net.ApiClient;
import net.qualavex.android.yue.net.PayService;
import net.qualavex.android.yue.util.RxSchedulers;

public class WxResultHandler {

    public static void handleAuthResp(BaseResp baseResp, Activity activity) {
        int resultStrId;

        if (baseResp.getType() == 1) { // ConstantsAPI.COMMAND_SENDAUTH
            Toast.makeText(activity, "code = " + ((SendAuth.Resp) baseResp).code, Toast.LENGTH_SHORT).show();
        }
        // Error codes not listed fall through to errcode_unknown; for example, ERR_USER_CANCEL
        // shows errcode_cancel and requests no prize.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The prize request is not awaited: the activity finishes right after, and the
                // result goes to ShowErrorInfoAction and the error to LogThrowableAction.
                RxSchedulers.applySchedulers(ApiClient.retrofit.create(PayService.class)
                        .prize(1)).subscribe(ShowErrorInfoAction.getInstance(), LogThrowableAction.getInstance());
                resultStrId = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                resultStrId = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                resultStrId = R.string.errcode_deny;
                break;
            default:
                resultStrId = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(activity, resultStrId, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    public static void handlePayResp(BaseResp baseResp, Activity activity) {
        if (baseResp.getType() == 5) { // ConstantsAPI.COMMAND_PAY_BY_WX
            // Codes other than 0, -2 and -1, and responses of any other type, show no toast but
            // still finish the activity.
            switch (baseResp.errCode) {
                case 0: // Success
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
                    break;
                case -2: // Cancel
                    Toast.makeText(activity, "用户取消支付", Toast.LENGTH_LONG).show();
                    break;
                case -1: // fail
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
                    break;
            }
        }
        activity.finish();
    }

    static void logError(Throwable throwable) {
    }

    static void logErrorInfo(ErrorInfo.InfoEntity infoEntity) {
    }
}

/*
 * Declares a single GET of /index/expression that emits a list of Expression beans.
 */
package net.qualavex.android.yue.net;

import java.util.List;

import net.qualavex.android.yue.bean.Expression;

import retrofit.http.GET;

import rx.Observable;

public interface IndexService {
    /**
     * @return 表情列表
     */
    @GET("/index/expression")
    Observable<List<Expression>> expression();
}

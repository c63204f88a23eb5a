// Stand-in for OkGo 2.x (com.lzy.okgo): only the members this app calls, over OkHttp 3.
// No OkGo.init is needed: every request shares one OkHttpClient (see BaseRequest).
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    /** 表单 POST；参数放进请求体，有文件时为 multipart */
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** GET；参数放进查询串 */
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }
}

// Stand-in for OkGo 2.x's StringCallback: the hooks this app overrides. BaseRequest.execute calls
// onBefore on the caller's thread, then onSuccess or onError, then onAfter, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** 请求开始前，在调用 execute 的线程上 */
    public void onBefore(BaseRequest request) {
    }

    /** 2xx 应答，s 为应答体 */
    public abstract void onSuccess(String s, Call call, Response response);

    /** 网络失败（response 为 null）或非 2xx 应答 */
    public void onError(Call call, Response response, Exception e) {
    }

    /** 成功或失败之后总会调用 */
    public void onAfter(String s, Exception e) {
    }

    /** 上传进度：本替身不统计进度，不会调用 */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}

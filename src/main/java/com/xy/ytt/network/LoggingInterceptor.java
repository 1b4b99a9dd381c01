/*
 * An OkHttp interceptor that lets each request proceed, logs its URL and up to 1 MiB of the
 * response body, and posts an HTTP-error event on the EventBus when that body does not look like a
 * JSON object. The response is returned unchanged, because peekBody reads a copy and leaves the
 * original body for later consumers.
 */
package com.xy.ytt.network;

import com.xy.ytt.base.MessageEvent;
import com.xy.ytt.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class LoggingInterceptor implements Interceptor {

    private final int byteCount;

    public LoggingInterceptor() {
        this.byteCount = 1024 * 1024;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Logging happens only after proceed returns, so a request that throws IOException is
        // neither logged nor reported.
        Response response = chain.proceed(request);

        String url = request.url().toString();

        LogUtils.e(String.format("发送请求  %s", url));

        ResponseBody source = response.peekBody(byteCount);
        // The peeked copy holds at most byteCount bytes. For example, a 2 MiB body yields a
        // 1048576-byte copy, which counts as truncated, so its end is not checked.
        boolean truncated = source.contentLength() >= byteCount;
        String resultString = source.string();

        LogUtils.e(String.format("接收响应  %s", resultString));
        LogUtils.e("============================================================================================================================================================================================================");

        // A non-JSON response (not both starting with { and ending with }, the ending only checked when the peeked copy is complete), other than from the log endpoint itself, is reported as an HTTP error
        if ((!resultString.startsWith("{") || (!truncated && !resultString.endsWith("}")))
                && !url.contains("common/logSave")) {
            MessageEvent messageEvent = new MessageEvent(MessageEvent.HTTPERROR);
            Map<String, Object> map = new HashMap<>();
            map.put("INTERFACE_PARA", "");
            map.put("INTERFACE_URL", url);
            messageEvent.setMap(map);
            EventBus.getDefault().post(messageEvent);
        }

        return response;
    }
}

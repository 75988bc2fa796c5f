// Stand-in for the RxEasyHttp library (com.zhouyou.http): only the members this app calls.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.GsonDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Runs each request on a new thread and posts the callbacks to the main thread. On FIRSTCACHE with
 * a fresh cached body, this stub delivers that body through onSuccess and still calls the network,
 * so onSuccess can run twice. RxEasyHttp skips the network when the cache has a hit.
 */
public class PostRequest {
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String baseUrl = "";
    private String json = "";
    private long readTimeOut = 10000, writeTimeOut = 10000, connectTimeout = 10000, cacheTime = -1;
    private int retryCount, retryDelay, retryIncreaseDelay;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private String cacheKey;
    private GsonDiskConverter converter = new GsonDiskConverter();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public PostRequest readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public PostRequest writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public PostRequest connectTimeout(long ms) {
        connectTimeout = ms;
        return this;
    }

    public PostRequest cacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public PostRequest cacheKey(String key) {
        cacheKey = key;
        return this;
    }

    public PostRequest cacheTime(long seconds) {
        cacheTime = seconds;
        return this;
    }

    public PostRequest cacheDiskConverter(GsonDiskConverter converter) {
        this.converter = converter;
        return this;
    }

    public PostRequest retryCount(int count) {
        retryCount = count;
        return this;
    }

    public PostRequest retryDelay(int ms) {
        retryDelay = ms;
        return this;
    }

    public PostRequest retryIncreaseDelay(int ms) {
        retryIncreaseDelay = ms;
        return this;
    }

    public PostRequest headers(HttpHeaders h) {
        headers.putAll(h.headersMap);
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public <T> void execute(CallBack<T> callBack) {
        Type t = callBack.getClass().getGenericSuperclass();
        while (t instanceof Class && t != Object.class) t = ((Class<?>) t).getGenericSuperclass();
        Type type = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : String.class;
        Handler main = new Handler(Looper.getMainLooper());
        callBack.onStart();
        new Thread(() -> run(callBack, type, main)).start();
    }

    private <T> void run(CallBack<T> cb, Type type, Handler main) {
        File file = cacheKey == null ? null : new File(EasyHttp.getCacheDir(), ByteString.encodeUtf8(cacheKey).md5().hex());
        if (cacheMode == CacheMode.FIRSTCACHE && file != null && file.exists()
                && (cacheTime < 0 || System.currentTimeMillis() - file.lastModified() <= cacheTime * 1000)) {
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                T cached = converter.load(source.readUtf8(), type);
                main.post(() -> cb.onSuccess(cached));
            } catch (IOException | RuntimeException ignored) {
            }
        }
        OkHttpClient client = EasyHttp.CLIENT.newBuilder()
                .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder rb = new Request.Builder().url(baseUrl + url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json));
        for (Map.Entry<String, String> e : headers.entrySet()) rb.header(e.getKey(), e.getValue());
        Request request = rb.build();
        ApiException error;
        for (int i = 0; ; i++) {
            try (Response response = client.newCall(request).execute()) {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    error = new ApiException("HTTP " + response.code() + " " + response.message(), response.code());
                    break;
                }
                // This stub parses the whole body as T. RxEasyHttp by default unwraps the data
                // field of a code/msg/data envelope and treats a nonzero code as an error.
                T data = converter.load(body, type);
                if (file != null && cacheMode != CacheMode.NO_CACHE) {
                    file.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeUtf8(body);
                    }
                }
                main.post(() -> {
                    cb.onSuccess(data);
                    cb.onCompleted();
                });
                return;
            } catch (IOException e) {
                if (i < retryCount) {
                    try {
                        Thread.sleep(retryDelay + (long) i * retryIncreaseDelay);
                        continue;
                    } catch (InterruptedException ignored) {
                    }
                }
                error = new ApiException(String.valueOf(e.getMessage()), 0);
                break;
            } catch (RuntimeException e) {
                error = new ApiException(String.valueOf(e.getMessage()), 0);
                break;
            }
        }
        ApiException err = error;
        main.post(() -> cb.onError(err));
    }
}

/*
 * A small HTTP front over a shared OkHttp client. post, get and upload return a Builder that
 * collects parameters and files. Its execute adds the token and, unless turned off, the phone and
 * voucher from the interceptor, fills path placeholders, and sends the rest as query, form or
 * multipart data. call runs the request asynchronously: a download saves the body to a file, and
 * anything else goes to answer, which checks a JSON status flag and decodes into the callback's
 * type argument. deliver moves every outcome onto the main thread.
 */
package com.telladex.lib_net;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.EasyNetConfigure;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.net.interceptor.CustomRequestInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EasyNet {
    /**
     * Gson instances are thread-safe, which matters because this one is used from OkHttp's worker
     * threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Stores the application that relative-path requests and callback toasts read through
     * EasyNetConfigure, so this must be called before those are used.
     */
    public static void init(Application application) {
        EasyNetConfigure.getInstance(application);
    }

    public static Builder post(String path) {
        return new Builder(path, false, false);
    }

    public static Builder get(String path) {
        return new Builder(path, true, false);
    }

    public static Builder upload(String path) {
        return new Builder(path, false, true);
    }

    public static DownLoad downLoad(String url) {
        return new DownLoad(url);
    }

    static HttpUrl url(String path) {
        // Absolute http or https addresses are used unchanged; any other path is resolved against
        // the web host.
        if (path.startsWith("http://") || path.startsWith("https://")) return HttpUrl.get(path);
        HttpUrl host = HttpUrl.get(Api.getWebHost());
        // A leading slash resolves from the host root; any other path goes under api.php/. For
        // example, with a host path of /, user/info becomes /api.php/user/info, while /pay/notify
        // stays /pay/notify.
        return host.resolve(path.startsWith("/") ? path : "api.php/" + path);
    }

    public static class Builder {
        private final String path;
        private final boolean get, multipart;
        /**
         * A sorted map, so parameters are sent in key order and a repeated key keeps its last
         * value.
         */
        private final Map<String, String> params = new TreeMap<>();
        private final List<MultipartBody.Part> files = new ArrayList<>();
        /**
         * On by default; isAccessPhoneAndVoucher(false) leaves phone and voucher out of the
         * request.
         */
        private boolean phoneAndVoucher = true;

        Builder(String path, boolean get, boolean multipart) {
            this.path = path;
            this.get = get;
            this.multipart = multipart;
        }

        public Builder params(String key, String value) {
            // A null value is stored as empty text, so a null never reaches the form, multipart or
            // query builders.
            params.put(key, value == null ? "" : value);
            return this;
        }

        public Builder params(String key, File file, String fileName) {
            // The file is sent as an octet-stream part under the given form key and file name.
            files.add(MultipartBody.Part.createFormData(key, fileName,
                    RequestBody.create(MediaType.get("application/octet-stream"), file)));
            return this;
        }

        public Builder isAccessPhoneAndVoucher(boolean access) {
            phoneAndVoucher = access;
            return this;
        }

        public void execute(CloudCallBack<?> callBack) {
            Map<String, String> all = new TreeMap<>();
            CustomRequestInterceptor interceptor = new CustomRequestInterceptor();
            // The token goes in first, then phone and voucher, then the caller's parameters, so a
            // caller key with the same name overrides the automatic value.
            interceptor.setAccessToken(all);
            if (phoneAndVoucher) interceptor.setPhoneAndVoucher(all);
            all.putAll(params);
            String p = path;
            // The loop runs over a copy of the keys because matched keys are removed from all
            // inside it. A value used in the path is not sent again: path order/{id} with id=7
            // becomes order/7, and id leaves the parameters.
            for (String key : new ArrayList<>(all.keySet())) {
                if (p.contains("{" + key + "}")) p = p.replace("{" + key + "}", all.remove(key));
            }
            Request.Builder request = new Request.Builder();
            if (get) {
                HttpUrl.Builder u = url(p).newBuilder();
                for (Map.Entry<String, String> e : all.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
                request.url(u.build());
            } else if (multipart || !files.isEmpty()) {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : all.entrySet()) body.addFormDataPart(e.getKey(), e.getValue());
                for (MultipartBody.Part part : files) body.addPart(part);
                request.url(url(p)).post(body.build());
            } else {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> e : all.entrySet()) body.add(e.getKey(), e.getValue());
                request.url(url(p)).post(body.build());
            }
            call(request.build(), callBack, null);
        }
    }

    /**
     * Downloads a URL into the directory given by setFilePath and names the file after the URL's
     * last path segment.
     */
    public static class DownLoad {
        private final String url;
        private String filePath;

        DownLoad(String url) {
            this.url = url;
        }

        public DownLoad setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public void execute(CloudCallBack<?> callBack) {
            HttpUrl u = url(url);
            // The saved name is the URL's last path segment, so a path ending in /files/app.apk is
            // saved as app.apk under filePath.
            call(new Request.Builder().url(u).build(), callBack, new File(filePath, u.pathSegments().get(u.pathSegments().size() - 1)));
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void call(Request request, CloudCallBack<?> callBack, final File saveTo) {
        // A missing callback is replaced by one that ignores the result, so the later steps can
        // call it without null checks.
        final CloudCallBack cb = callBack != null ? callBack : new CloudCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        };
        // onStart runs on the caller's thread before the request is queued; everything after that
        // arrives through deliver on the main thread.
        cb.onStart();
        EasyNetConfigure.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(e, "请求失败 " + call.request().url());
                // Ends the request with a generic connection-failure message, which the default
                // onCompleted(msg) shows as a toast.
                deliver(cb, null, "网络连接失败,请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, which OkHttp needs in order to
                // release the connection.
                try (ResponseBody body = response.body()) {
                    // For a non-2xx status the body is ignored and the status code, such as 404,
                    // goes into the error message.
                    if (!response.isSuccessful()) {
                        deliver(cb, null, "服务器错误 " + response.code());
                    } else if (saveTo != null) {
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(saveTo)) {
                            byte[] buf = new byte[8192];
                            // Copies the body in 8 KB chunks until read reports the end of the
                            // stream.
                            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                        }
                        // A callback typed on File receives the File itself; any other type,
                        // String by default, receives the absolute path.
                        deliver(cb, cb.getType() == File.class ? saveTo : saveTo.getAbsolutePath(), null);
                    } else {
                        answer(cb, body.string());
                    }
                } catch (IOException e) {
                    // IO errors while reading or saving the body are reported the same way as a
                    // network failure.
                    onFailure(call, e);
                }
            }
        });
    }

    private static void answer(CloudCallBack<?> cb, String text) {
        LogUtil.json("response", text);
        try {
            // Only a JSON object is checked for a status flag; arrays and plain text go straight
            // to decoding.
            if (text.trim().startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                // Compares the element's JSON text, so only a boolean false matches. The string
                // "false" (text with quotes) and a missing status (text null) are both treated as
                // success.
                if ("false".equals(String.valueOf(o.get("status")))) {
                    JsonElement msg = o.get("msg");
                    // Uses the server's msg when it is a plain value; otherwise a generic failure
                    // message.
                    deliver(cb, null, msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "请求失败");
                    return;
                }
            }
            Type type = cb.getType();
            // String callbacks get the raw text, and other types are decoded by Gson; for example,
            // a CloudCallBack<SplashData> receives a SplashData.
            deliver(cb, type == String.class ? text : GSON.fromJson(text, type), null);
        } catch (RuntimeException e) {
            LogUtil.e(e, "解析失败 " + text);
            deliver(cb, null, "数据解析失败");
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void deliver(final CloudCallBack cb, final Object result, final String error) {
        // Posts to the main looper so callbacks can touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // On error, onCompleted(msg) runs, and its default shows a toast. The finally
                    // block then runs onCompleted() in every case, even if onSuccess throws.
                    if (error == null) cb.onSuccess(result);
                    else cb.onCompleted(error);
                } finally {
                    cb.onCompleted();
                }
            }
        });
    }
}

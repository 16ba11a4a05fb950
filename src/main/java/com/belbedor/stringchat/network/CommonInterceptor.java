/*
 * Rewrites each outgoing OkHttp request so it carries the app language and a process-wide set of
 * shared parameters. intercept rebuilds the request while holding the class lock, and
 * rebuildRequest dispatches on the HTTP method. The POST path picks a strategy by body type: form
 * fields are copied and extended, multipart parts are copied with new form-data parts added, and
 * any other body is parsed as a JSON object and re-serialized. The static commonParams map is
 * written by the two setters and read only during a rebuild, so the setters may be called from any
 * thread.
 */
package com.belbedor.stringchat.network;

import android.text.TextUtils;

import com.belbedor.stringchat.language.LanguageUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

/**
 * Adds shared parameters to outgoing requests. POST bodies (form, multipart or JSON) and GET query
 * strings get every entry of commonParams, and POST bodies without a "lang" field also get one.
 * Other methods pass through unchanged.
 */
public class CommonInterceptor implements Interceptor {


    /**
     * Shared by every interceptor instance. It stays null until one of the setters runs, which is
     * why each reader checks for null before using it.
     */
    private static Map<String, String> commonParams;

    /**
     * 设置公共参数
     *
     */
    public static  synchronized void setCommonParam(Map<String, String> commParams) {
        // A null argument is ignored and leaves the current parameters in place. Otherwise the map
        // is emptied and refilled entry by entry, so later changes to the caller's map do not
        // reach outgoing requests.
        if (commParams == null) {
            return;
        }
        if (commonParams != null) {
            commonParams.clear();
        } else {
            commonParams = new HashMap<String, String>();
        }
        for (String key : commParams.keySet()) {
            commonParams.put(key, commParams.get(key));
        }
    }

    /**
     * 更新或添加新的公共参数
     * @param key
     * @param value
     */
    public static  synchronized void updateOrInsertCommonParam(String key, String value){
        // The map is created lazily so this can be called before setCommonParam. An existing key
        // has its value replaced.
        if(commonParams==null){
            commonParams=new HashMap<>();
        }
        commonParams.put(key,value);
    }


    @Override
    public  synchronized Response intercept(Chain chain) throws IOException {
        Request request;
        // commonParams is read under the class lock that both setters hold.
        synchronized (CommonInterceptor.class) {
            request = rebuildRequest(chain.request());
        }
        // The rebuilt request, not the original, goes down the chain. The class lock is released
        // before this call, so the network call does not block the static setters.
        Response response = chain.proceed(request);
        try {
            Charset UTF8 = Charset.forName("UTF-8");
            ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream(), UTF8));
            StringBuilder responseBodyBuilder = new StringBuilder();
            for (String line = reader.readLine();line!=null;line = reader.readLine()) {
                responseBodyBuilder.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }


    /**
     * Writes the body into an in-memory okio Buffer and copies it out in reads of up to 4096
     * bytes. For a 10000-byte body the loop reads 4096, 4096 and 1808 bytes, then stops when read
     * returns -1.
     */
    public static byte[] toByteArray(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();

        requestBody.writeTo(buffer);
        InputStream in = buffer.inputStream();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        while (true) {
            int i = in.read(bytes);
            if (-1 == i) {
                break;
            }
            output.write(bytes, 0, i);
        }
        return output.toByteArray();
    }


    /**
     * 根据原Request进行重建
     *
     * @param origReq 请求源
     * @return
     * @throws IOException
     */
    private Request rebuildRequest(Request origReq) throws IOException {
        Request request;
        String reqMethod = origReq.method();
        // Only the exact strings POST and GET are rewritten. Any other method, such as PUT or
        // DELETE, goes through as is.
        if ("POST".equals(reqMethod)) {
            request = rebuildPostRequest(origReq);
        } else if ("GET".equals(reqMethod)) {
            request = rebuildGetRequest(origReq);
        } else {
            request = origReq;
        }
        return request;
    }

    /**
     * 重建POST请求
     *
     * @param origReq   请求源
     * @return
     */
    private Request rebuildPostRequest(Request origReq) {
        Request request;
        // Field names and values from the body are collected here. Its "lang" entry is the value
        // added when the body has none.
        Map<String, String> param = new HashMap<>();
        RequestBody origBody = origReq.body();
        //在这里判断应用的语言
        param.put("lang", LanguageUtils.getLang());

        // A "lang" the caller sent is kept; only a body without one gets the value above.
        boolean hasLang = false;
        if (origBody instanceof FormBody) {

            // FormBody cannot be changed, so a new builder is filled instead. The original fields
            // are copied first to keep their order, then lang and the common parameters follow.
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            FormBody fb = (FormBody) origReq.body();
            int size = (fb == null) ? 0 : fb.size();
            for (int i = 0; i < size; i++) {
                formBodyBuilder.add(fb.name(i), fb.value(i));
                param.put(fb.name(i), fb.value(i));
                hasLang = hasLang || "lang".equals(fb.name(i));
            }
            if (!hasLang) {
                formBodyBuilder.add("lang", param.get("lang"));
            }
            // A key already present in the form is not replaced. It is sent twice: once with the
            // caller's value and once with the common value.
            if (commonParams != null && commonParams.size() > 0) {
                param.putAll(commonParams);
                for (String key : commonParams.keySet()) {
                    formBodyBuilder.add(key, commonParams.get(key));
                }
            }
            origBody = formBodyBuilder.build();
        } else if (origBody instanceof MultipartBody) {

            MultipartBody originBody = (MultipartBody) origReq.body();
            // A new MultipartBody.Builder generates its own boundary, so the rebuilt body gets a
            // fresh one. setType keeps the original multipart subtype.
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            if (originBody != null) {
                multipartBuilder.setType(originBody.type());
                for (int i = 0; i < originBody.size(); i++) {
                    MultipartBody.Part part = originBody.part(i);
                    // Every original part is forwarded unchanged. The header parsing below only
                    // detects whether one of the parts is a field named lang.
                    multipartBuilder.addPart(part);
                    // Only parts without a content type, as plain form fields usually are, are
                    // read as text to find their field name.
                    if (part.body().contentType() == null) {
                        try {
                            String paramsBody = getParamContent(originBody.part(i).body());
                            Headers headers = part.headers();
                            if (!TextUtils.isEmpty(paramsBody) && headers != null) {
                                Set<String> headerSet = headers.names();
                                for (String header : headerSet) {
                                    String value = headers.get(header);
                                    if (!TextUtils.isEmpty(value)) {
                                        // For a header value of form-data; name="lang", the split
                                        // gives two pieces, and the second is cut at the next
                                        // quote to yield lang. A value that also has filename="x"
                                        // splits into three pieces and is skipped.
                                        String[] arr = value.split("name=\"");
                                        if (arr.length == 2) {
                                            String key = arr[1].split("\"")[0];
                                            param.put(key, paramsBody);
                                            hasLang = hasLang || "lang".equals(key);
                                            break;
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
            }
            if (!hasLang) {
                multipartBuilder.addFormDataPart("lang", param.get("lang"));
            }
            if (commonParams != null && commonParams.size() > 0) {
                param.putAll(commonParams);
                for (String key : commonParams.keySet()) {
                    multipartBuilder.addFormDataPart(key, commonParams.get(key));
                }
            }
            origBody = multipartBuilder.build();
        } else {

            try {
                JSONObject jsonObj;
                // An empty body becomes an empty object, so a bodiless POST still gets lang and
                // the common parameters. If the body is not a JSON object, the parse throws, the
                // exception is caught below, and the original body is sent unchanged.
                if(origBody.contentLength()==0){
                    jsonObj=new JSONObject();
                }else{
                    jsonObj = new JSONObject(getParamContent(origBody));
                }

                if (!jsonObj.has("lang")) {
                    jsonObj.put("lang", param.get("lang"));
                }
                // Unlike lang, a common parameter overwrites any key of the same name already in
                // the JSON.
                if (commonParams != null && commonParams.size() > 0) {
                    for (String key : commonParams.keySet()) {
                        jsonObj.put(key, commonParams.get(key));
                    }
                }
                // The original content type is reused for the re-serialized JSON.
                origBody = RequestBody.create(origBody.contentType(), jsonObj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the body is swapped; the URL, headers and method come from the original request.
        request = origReq.newBuilder()
                .method(origReq.method(), origBody)
                .build();




        return request;
    }



    /**
     * Reads the whole body into memory and decodes it as UTF-8.
     */
    private String getParamContent(RequestBody requestBody) throws IOException {
        Buffer buf = new Buffer();
        requestBody.writeTo(buf);
        return buf.readUtf8();
    }


    /**
     * 重建GET请求
     *
     * @param origReq
     * @return
     */
    private Request rebuildGetRequest(Request origReq) {
        Request request = origReq;
        // With no common parameters, the GET request is returned as it was.
        if (commonParams == null || commonParams.size() == 0) {
            return request;
        }
        String url = origReq.url().toString();
        int pos = url.lastIndexOf("?");
        StringBuilder newUrl = new StringBuilder(url);
        if (pos == -1) {
            newUrl.append("?");
        }
        for (String key : commonParams.keySet()) {
            newUrl.append("&");
            newUrl.append(key);
            newUrl.append("=");
            newUrl.append(commonParams.get(key));
        }
        request = origReq.newBuilder()
                .url(newUrl.toString())
                .build();
        return request;
    }
}

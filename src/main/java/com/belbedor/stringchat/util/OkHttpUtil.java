/*
 * Uploads one file as a multipart form, together with the user's token and a JSON string, through
 * a shared OkHttp client. The call is asynchronous, and post_file returns at once.
 */
package com.belbedor.stringchat.util;

import com.belbedor.stringchat.R;
import com.belbedor.stringchat.base.MxApplication;
import com.belbedor.stringchat.bean.UserManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart file upload. Like BaseRequest, it sends to the server of the server_url setting.
 * Callbacks run on OkHttp's thread.
 */
public class OkHttpUtil {

    public interface IOkhttp_file {
        void success(String body);

        void failure();
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static void post_file(String url, String json, String filePath, IOkhttp_file callback) {
        HttpUrl server = HttpUrl.get(MxApplication.context.getString(R.string.server_url));
        // Only the scheme, host and port of url are replaced; its path and query stay. HttpUrl.get
        // throws on a malformed url before anything is sent.
        HttpUrl target = HttpUrl.get(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        File file = new File(filePath);
        // The file is read while the body is being written, so a missing file shows up later as an
        // I/O failure in onFailure, not as an error here.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", UserManager.getInstance().getToken())
                .addFormDataPart("json", json == null ? "" : json)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        client.newCall(new Request.Builder().url(target).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP response, an error status included, reaches success; the body text can
                // be read only once, and it is read here.
                callback.success(response.body() == null ? "" : response.body().string());
            }
        });
    }
}

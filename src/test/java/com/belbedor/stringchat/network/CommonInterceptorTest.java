package com.belbedor.stringchat.network;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonInterceptorTest {

    @Test
    public void addsCommonParamsToFormBodyAndQuery() throws Exception {
        List<Request> sent = new ArrayList<>();
        CommonInterceptor.setCommonParam(Collections.singletonMap("token", "t1"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonInterceptor()).addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/x")
                .post(new FormBody.Builder().add("uid", "7").build()).build()).execute().close();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/y?a=1").build()).execute().close();
        Buffer body = new Buffer();
        sent.get(0).body().writeTo(body);
        assertEquals("uid=7&token=t1", body.readUtf8());
        assertEquals("http://127.0.0.1/api/y?a=1&token=t1", sent.get(1).url().toString());
        CommonInterceptor.setCommonParam(Collections.<String, String>emptyMap());
    }
}

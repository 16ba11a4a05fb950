/*
 * Checks how CommonInterceptor rewrites outgoing requests. Stored common parameters are appended
 * to form bodies and query strings, and a language value is added to post bodies. Requests also
 * wait while the parameters are being replaced. A second interceptor placed after it records the
 * rewritten request and answers 200 with "{}", so no network is used. The common parameters are
 * static, so the tests that set them put back an empty map at the end.
 */
package com.belbedor.stringchat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CommonInterceptorTest {

    @Test
    public void addsCommonParamsToFormBodyAndQuery() throws Exception {
        List<Request> sent = new ArrayList<>();
        CommonInterceptor.setCommonParam(Collections.singletonMap("token", "t1"));
        // Interceptors run in the order added, so the recorder sees the request after
        // CommonInterceptor has changed it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonInterceptor()).addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/x")
                .post(new FormBody.Builder().add("uid", "7").build()).build()).execute().close();
        // A GET with an existing query should get the token appended after a=1.
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/y?a=1").build()).execute().close();
        Buffer body = new Buffer();
        sent.get(0).body().writeTo(body);
        // The form keeps its own field first, then lang=ch, then the token.
        assertEquals("uid=7&lang=ch&token=t1", body.readUtf8());
        // Only the token is added to the query, and no lang goes there.
        assertEquals("http://127.0.0.1/api/y?a=1&token=t1", sent.get(1).url().toString());
        // Clears the static parameters so other tests start without a token.
        CommonInterceptor.setCommonParam(Collections.<String, String>emptyMap());
    }

    /**
     * Builds the same recording client as the first test, collecting each rewritten request into
     * sent.
     */
    private static OkHttpClient client(List<Request> sent) {
        return new OkHttpClient.Builder().addInterceptor(new CommonInterceptor()).addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        }).build();
    }

    /**
     * Serialises a request body into a buffer so its text can be compared.
     */
    private static String body(Request r) throws Exception {
        Buffer b = new Buffer();
        r.body().writeTo(b);
        return b.readUtf8();
    }

    /** An upload keeps its form-data type and gets the language; a form's own lang is kept, and no lang stored on a Korean device sends ko. */
    @Test
    @Config(qualifiers = "ko")
    public void postBodiesCarryTheLanguageAndUploadsStayFormData() throws Exception {
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = client(sent);
        // A multipart upload must keep its multipart/form-data type and gain a lang part.
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/common/upload").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("token", "t1").build()).build()).execute().close();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/getTag")
                .post(new FormBody.Builder().add("lang", "ch").build()).build()).execute().close();
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/x")
                .post(new FormBody.Builder().add("uid", "7").build()).build()).execute().close();
        assertEquals("multipart/form-data", sent.get(0).body().contentType().toString().split(";")[0]);
        String upload = body(sent.get(0));
        // The ko value in the lang part comes from the device locale set by the Config qualifier.
        assertTrue(upload, upload.contains("form-data; name=\"lang\"") && upload.contains("\r\n\r\nko\r\n"));
        assertEquals("lang=ch", body(sent.get(1)));
        assertEquals("uid=7&lang=ko", body(sent.get(2)));
    }

    /** A request waits while a setter holds the parameters, then sends the whole new set. */
    @Test
    public void requestWaitsForASetterAndSendsTheNewParams() throws Exception {
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = client(sent);
        CommonInterceptor.setCommonParam(Collections.singletonMap("token", "t1"));
        Thread t;
        // Holding the CommonInterceptor class lock is expected to block the request thread while
        // the interceptor waits for the same lock.
        synchronized (CommonInterceptor.class) {
            t = new Thread(() -> {
                try {
                    client.newCall(new Request.Builder().url("http://127.0.0.1/api/y").build()).execute().close();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            t.start();
            // Waits half a second, and nothing should be sent yet because the request is still
            // waiting on the lock.
            t.join(500);
            assertTrue(sent.isEmpty());
            // The setter runs while this thread still owns the lock, which a Java monitor lets the
            // same thread take again.
            CommonInterceptor.setCommonParam(Collections.singletonMap("token", "t2"));
        }
        // Leaving the synchronized block releases the request, which then reads the new token.
        t.join(5000);
        // The request must carry t2, never the t1 that was set before the lock was taken.
        assertEquals("http://127.0.0.1/api/y?&token=t2", sent.get(0).url().toString());
        CommonInterceptor.setCommonParam(Collections.<String, String>emptyMap());
    }
}

/*
 * Turns errors from Rx and Retrofit calls into text a screen can show. exceptionHandler picks a
 * localized string resource by exception type and hands HTTP errors to convertStatusCode.
 * exceptionCodeHandler extracts the HTTP status for callers that branch on it.
 */
package com.belbedor.stringchat.network;

import android.content.Context;

import com.belbedor.stringchat.R;

import io.reactivex.exceptions.UndeliverableException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RxExceptionUtil {


    public static String exceptionHandler(Throwable e, Context context) {
        // The raw message is the fallback for every exception type not tested below, and it may be
        // null.
        String errorMsg = e.getMessage();
        if (e instanceof UnknownHostException) {
            errorMsg = context.getResources().getString(R.string.network_unavailable);
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = context.getResources().getString(R.string.getchaoshi);
        } else if (e instanceof HttpException) {
            errorMsg = convertStatusCode((HttpException) e, context);
        } else if (e instanceof ConnectException) {
            errorMsg = context.getResources().getString(R.string.service_wu);
        } else if (e instanceof ParseException || e instanceof JSONException) {
            errorMsg = context.getResources().getString(R.string.jiexi_err);
        } else if (e instanceof UndeliverableException) {
            errorMsg = context.getResources().getString(R.string.chuli_err);
        }
        return errorMsg;
    }

    public static int exceptionCodeHandler(Throwable e){
        // A result of -1 means the error carried no HTTP status, for example a timeout or a parse
        // error.
        int code=-1;
        if (e instanceof HttpException) {
            HttpException exception= (HttpException) e;
            code=exception.code();
        }
        return code;
    }


    private static String convertStatusCode(HttpException httpException, Context context) {

        String msg = "";
        // Each status range maps to one resource string. For example, 404 picks the 400-499
        // string, while a code outside 300-599, such as 200, falls back to the HTTP reason
        // message.
        if (httpException.code() >= 500 && httpException.code() < 600) {
            msg = context.getResources().getString(R.string.service_chucuo);
        } else if (httpException.code() >= 400 && httpException.code() < 500) {
            msg = context.getResources().getString(R.string.wufachuli);
        } else if (httpException.code() >= 300 && httpException.code() < 400) {
            msg = context.getResources().getString(R.string.chongdingxiang);
        } else {
            msg = httpException.message();
        }
        return msg;
    }

}

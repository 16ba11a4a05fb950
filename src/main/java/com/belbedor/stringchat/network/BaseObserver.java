/*
 * Base RxJava observer for API calls that puts a loading dialog around one request and routes the
 * answer to three abstract callbacks. onSubscribe shows the dialog, and whichever of onNext,
 * onError or onComplete comes first dismisses it before any subclass callback runs.
 */
package com.belbedor.stringchat.network;

import android.app.Activity;
import android.content.Context;

import com.belbedor.stringchat.view.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sorts server answers: success and the codes 10005 (balance short) and 10012 (not registered) go to
 * onSuccess, any other code to onCodeError, and transport or parse errors to onFailure.
 */
public abstract class BaseObserver<T> implements Observer<BaseReponse<T>> {

    private final Context mContext;
    private LoadingDialog mLoading;

    public BaseObserver(Context context, boolean showLoading) {
        mContext = context;
        // The dialog is made only for an Activity that is not finishing, since a dialog needs an
        // activity window; other contexts get no loading indicator.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            mLoading = new LoadingDialog(context);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mLoading != null) {
            mLoading.show();
        }
    }

    @Override
    public void onNext(BaseReponse<T> reponse) {
        dismissLoading();
        if (reponse.isSuccess() || reponse.getCode() == 10005 || reponse.getCode() == 10012) {
            onSuccess(reponse);
        } else {
            onCodeError(reponse);
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // RxExceptionUtil turns the throwable into the text passed as errorMsg, next to the raw
        // error.
        onFailure(e, RxExceptionUtil.exceptionHandler(e, mContext));
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public abstract void onSuccess(BaseReponse<T> reponse);

    public abstract void onCodeError(BaseReponse<T> reponse);

    public abstract void onFailure(Throwable e, String errorMsg);
}

package com.base.http.net.common;

import android.util.Log;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Observer for one request: the payload goes to onSuccess, a failure to onFail as a message. For a
 * non-2xx answer the message is the plain text of its body; for any other error, the error's own
 * message.
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    private static final String TAG = "DefaultObserver";

    public abstract void onSuccess(T response);

    /**
     * Default for subscribers that do not handle failures themselves: the message is logged.
     */
    public void onFail(String message) {
        Log.e(TAG, "request failed: " + message);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(getMessage(e));
    }

    @Override
    public void onComplete() {
    }

    private static String getMessage(Throwable e) {
        if (e instanceof HttpException) {
            ResponseBody body = ((HttpException) e).response().errorBody();
            try {
                String text = body == null ? null : body.string();
                if (text != null && !text.trim().isEmpty()) {
                    return text;
                }
            } catch (IOException ignored) {
                // The status line below still says what went wrong.
            }
        }
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}

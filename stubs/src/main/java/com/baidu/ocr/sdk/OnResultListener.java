/* Plain stand-in for the Baidu OCR SDK (a remote recognition service): the answer of a request. */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}

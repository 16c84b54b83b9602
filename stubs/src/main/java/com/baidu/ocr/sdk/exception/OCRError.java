/* Plain stand-in for the Baidu OCR SDK (a remote recognition service): a failed request. */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}

/* Plain stand-in for the Baidu OCR SDK (a remote recognition service): one recognised field. */
package com.baidu.ocr.sdk.model;

public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}

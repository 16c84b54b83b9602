package com.belnofen.communityinfo.base;

/**
 * What every presenter may tell its view.
 */
public interface IView {

    void showError(String msg);

    void showMessage(String msg);
}

package com.belnofen.communityinfo.base;

/**
 * Presenter lifecycle, driven by BaseActivity and BaseFragment.
 */
public interface IPresenter {

    void onStart();

    void onDestroy();

    void attachView(IView view);

    IView getView();
}

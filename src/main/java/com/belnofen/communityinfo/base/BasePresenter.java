package com.belnofen.communityinfo.base;

/**
 * Keeps the attached view, typed as V, until onDestroy detaches it.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter {

    private V view;

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IView view) {
        this.view = (V) view;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}

/*
 * Implements IPresenter with no behaviour: the lifecycle methods are empty, attachView keeps
 * nothing and getView always returns null.
 */
package com.belnofen.communityinfo.presenter;

import com.belnofen.communityinfo.base.IPresenter;
import com.belnofen.communityinfo.base.IView;

public class PassPresenter implements IPresenter{

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void attachView(IView view) {

    }

    @Override
    public IView getView() {
        return null;
    }
}

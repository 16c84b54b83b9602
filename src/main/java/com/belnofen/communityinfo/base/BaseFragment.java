/*
 * The presenter lives from onCreate to onDestroy, while the view binding lives only from
 * onCreateView to onDestroyView, so a presenter may outlive several view hierarchies of the same
 * fragment. Toasts and the loading dialog go through the host activity and are skipped while the
 * fragment has none.
 */
package com.belnofen.communityinfo.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. The presenter is created and attached in onCreate; onCreateView
 * inflates getLayoutResId and binds the views; initWidget and initData run in onViewCreated, when
 * both exist.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IView {

    protected P mPresenter;

    private Unbinder unbinder;

    private ProgressDialog loadingDialog;

    public abstract int getLayoutResId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P createPresenter();

    /**
     * Hook for a change of network state.
     */
    public abstract void onNetChange(int netState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before onCreateView runs, so a presenter call that reaches the
        // view this early finds its bound fields still null.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View root = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initWidget runs before initData, so the data step can rely on widgets already being set
        // up on the bound views.
        initWidget(view);
        initData(savedInstanceState);
    }

    protected void initWidget(View root) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields so the destroyed hierarchy is not kept alive. The null
        // check covers a fragment whose onCreateView never ran, and resetting the field makes a
        // second call harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the presenter is detached, so a dialog left open by a
        // pending request does not outlive the fragment.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
        // getActivity is null once the fragment is detached, and the message is then dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the one loading dialog of this fragment over its activity; works before any view exists.
     */
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
        }
        // The dialog is reused, so a second call while it is showing does nothing.
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void goTo(Context context, Class<?> cls, Bundle bundle) {
        context.startActivity(BaseActivity.intentFor(context, cls, bundle));
    }

    /**
     * Started from this fragment, so its own onActivityResult receives the result.
     */
    public void goToForResult(Context context, Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(BaseActivity.intentFor(context, cls, bundle), requestCode);
    }
}

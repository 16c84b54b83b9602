/*
 * Door list tab. It loads the member's doors from the presenter using a stored password, shows
 * them in a pull-to-refresh list, and on tap either asks to open the door or shows a toast for its
 * state. openDoorInfo is the adapter's own list and successOpenDoor refills it in place. A
 * successful open reloads the list and logs an analytics event.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.entity.OpenDoorInfo;
import com.belnofen.communityinfo.model.opendoor.OpenDoorContract;
import com.belnofen.communityinfo.model.opendoor.OpenDoorContractImpl;
import com.belnofen.communityinfo.presenter.OpenDoorPresenter;
import com.belnofen.communityinfo.ui.adapter.OpenDoorInfoAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.utils.show.T;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentOpenDoor extends BaseFragment<OpenDoorPresenter> implements OpenDoorContract.OpenDoorView {


    @BindView(R.id.open_door_rv)
    XRecyclerView mOpenRv;
    private OpenDoorInfoAdapter mOpenDoorInfoAdapter;
    /**
     * The adapter's data list; it is changed only in place so the adapter keeps the same
     * reference.
     */
    private List<OpenDoorInfo> openDoorInfo;
    /**
     * Read once in initData and sent with every list and open request.
     */
    private String pwd;
    private Dialog dialog;

    public static FragmentOpenDoor newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("name", msg);
        FragmentOpenDoor fragment = new FragmentOpenDoor();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fm_opendoor_layout;
    }


    @Override
    public void onNetChange(int netState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i("Info", "************************************一键开门预加载");
        // Password read from the "pre" preferences under key "pwd", using the application context.
        pwd = SharePreUtil.getString("pre", getContext().getApplicationContext(), "pwd");
        mPresenter.getOpenDoorList(DataUtils.getUserInfo().getId() + "", pwd);
        openDoorInfo = new ArrayList<>();
        mOpenDoorInfoAdapter = new OpenDoorInfoAdapter(getContext(), R.layout.item_open_door_info, openDoorInfo);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mOpenRv.setLayoutManager(manager);
        mOpenRv.setAdapter(mOpenDoorInfoAdapter);
        // Refresh requests the list again and stops the spinner after 1000 ms whatever the
        // response; load more stops at once, because there is no paging.
        mOpenRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //重新获取开门列表
                mPresenter.getOpenDoorList(DataUtils.getUserInfo().getId() + "", pwd);
                //一秒后结束刷新状态
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mOpenRv.refreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {

                mOpenRv.loadMoreComplete();

            }
        });
        // position indexes openDoorInfo and doorPosition is not used. Status "0" moves on to the
        // online check: online "1" sends openDoor with the device loginId, member id and password,
        // and online "0" shows a toast. Statuses "1", "2" and "3" each show their own toast, and
        // any other value does nothing.
        mOpenDoorInfoAdapter.setOnItemClickListener(new OpenDoorInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int doorPosition) {
                if (openDoorInfo.get(position).getStatus() + "" != null) {
                    if ("0".equals(openDoorInfo.get(position).getStatus())) {
                        if (openDoorInfo.get(position).getOnline() + "" != null) {
                            if ("0".equals(openDoorInfo.get(position).getOnline())) {
                                T.showShort(getContext(), "设备离线");
                            } else if ("1".equals(openDoorInfo.get(position).getOnline())) {
                                mPresenter.openDoor(openDoorInfo.get(position).getLoginId(), DataUtils.getUserInfo().getId() + "", pwd);
                            }
                        }
                    } else if ("1".equals(openDoorInfo.get(position).getStatus())) {
                        T.showShort(getContext(), "设备停用");
                    } else if ("2".equals(openDoorInfo.get(position).getStatus())) {
                        T.showShort(getContext(), "设备未启用");
                    } else if ("3".equals(openDoorInfo.get(position).getStatus())) {
                        T.showShort(getContext(), "设备未授权");
                    }
                }

            }
        });
    }


    @Override
    public OpenDoorPresenter createPresenter() {
        return new OpenDoorPresenter(new OpenDoorContractImpl());
    }

    @Override
    public void showError(String errorMsg) {
        // Errors are shown to the user as a short toast.
        T.showShort(getContext(), errorMsg);
    }

    public void openDialog() {
        // SelectDialog.inflate is read right after openCenterDialog, so it holds that dialog's
        // view; with cancel off, only the sure button closes it.
        dialog = SelectDialog.openCenterDialog(getContext(), R.layout.developping_dialog);
        Button button = SelectDialog.inflate.findViewById(R.id.sure_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }

    @Override
    public void successOpenDoor(List<OpenDoorInfo> openDoorInfos) {
        // Refilled in place, then the adapter is told the whole data set changed.
        openDoorInfo.clear();
        openDoorInfo.addAll(openDoorInfos);
        mOpenDoorInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void successOneKeyOpenDoor(String message) {
        // The server message is toasted, the list is reloaded to show the doors' new state, and
        // the message is the label of the recorded event.
        T.showShort(getContext(), message);
        mPresenter.getOpenDoorList(DataUtils.getUserInfo().getId() + "", pwd);
        TCAgent.onEvent(getActivity(), "用户使用一键开门", message);
    }
}

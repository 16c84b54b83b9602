/*
 * Home tab screen. initData asks the presenter for the member's messages, builds a three-column
 * grid with the message list as its footer, fills the banner from stored banner entries, and wires
 * item clicks. Message results come back through successMsgData, which refills the list the
 * message adapter was built over and switches between that list and the empty-state layout. Grid
 * item clicks call the host activity's openDialog, so the host must be a MainActivity or the cast
 * throws ClassCastException. The four shortcut rows reach onViewClicked, which opens list screens
 * or this fragment's own dialog.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.entity.BannersEntity;
import com.belnofen.communityinfo.entity.ClassifyInfo;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.NewsInfo;
import com.belnofen.communityinfo.model.myhome.MyHomeContract;
import com.belnofen.communityinfo.model.myhome.MyHomeContractImpl;
import com.belnofen.communityinfo.presenter.MyHomePresenter;
import com.belnofen.communityinfo.ui.activity.ConsListActivity;
import com.belnofen.communityinfo.ui.activity.MainActivity;
import com.belnofen.communityinfo.ui.activity.MsgInfoActivity;
import com.belnofen.communityinfo.ui.activity.PropertyPhoneListActivity;
import com.belnofen.communityinfo.ui.activity.RepairListActivity;
import com.belnofen.communityinfo.ui.adapter.GridInfoAdapter;
import com.belnofen.communityinfo.ui.adapter.MsgHomeAdapter;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.belnofen.communityinfo.widget.GlideImageLocalLoader;
import com.belnofen.communityinfo.widget.RecycleViewDivider;
import com.belnofen.communityinfo.widget.SelectDialog;
import com.youth.banner.Banner;
import com.youth.banner.transformer.StackTransformer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentHome extends BaseFragment<MyHomePresenter> implements MyHomeContract.MyHomeView {


    @BindView(R.id.data_list_family)
    RecyclerView dataListFamily;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.repair_ll)
    LinearLayout mRepairLl;
    /**
     * Adapter for the three-column grid; its data is the items list created in initData.
     */
    private GridInfoAdapter gridInfoAdapter;
    private List<ClassifyInfo> items;
    private List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> recommendInfos;
    /**
     * This view and mNoDataLl are looked up in the inflated footer rather than bound by id, so
     * they stay null until initData has run.
     */
    RecyclerView recommendData;
    LinearLayout mNoDataLl;
    private MsgHomeAdapter msgAdapter;
    //获取消息数据
    Map<String ,String>map=new ArrayMap<>();
    /**
     * The same list instance msgAdapter was built over; successMsgData changes it in place instead
     * of replacing it, so the adapter sees the new rows.
     */
    private List<MessageListInfo> msgInfos;
    /**
     * Holds the dialog last opened by openDialog so its button listener can dismiss it.
     */
    private Dialog dialog;
    private List<Integer> bannerImagesInt;

    /**
     * Stores msg in the arguments under "name"; no shown code reads it back.
     */
    public static FragmentHome newInstance(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("name", msg);
        FragmentHome fragment = new FragmentHome();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fm_home_layout;
    }

    @Override
    public void onNetChange(int netState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Create this before the request below, because successMsgData clears and refills this
        // same list. msgAdapter is built over it below.
        msgInfos = new ArrayList<>();
        // Only two keys are sent: memberId, the stored user's id turned into a string, and
        // noticeType fixed at "2".
        map.clear();
        map.put("memberId",""+ DataUtils.getUserInfo().getId());
        map.put("noticeType","2");
        //获取消息数据
        mPresenter.getMsgListData(map);
        recommendInfos = new ArrayList<>();
        items = new ArrayList<>();
        gridInfoAdapter = new GridInfoAdapter(getContext(), R.layout.item_grid_info, items);

        // Three grid columns with a vertical divider drawn from the divider_view drawable.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_view);
        dataListFamily.addItemDecoration(divider);
        dataListFamily.setLayoutManager(manager);

        // Wrapping the grid adapter lets one footer view follow the grid items; that footer
        // carries the whole message list, so the page scrolls as one list.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(gridInfoAdapter);
        // Inflated with no parent, because the wrapper owns this view as its footer.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.recommend_layout_view, null);
        recommendData = view.findViewById(R.id.recommend_data);
        mNoDataLl = view.findViewById(R.id.no_data_ll);
        LinearLayoutManager msgManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Built over msgInfos, the list that successMsgData later refills.
        msgAdapter = new MsgHomeAdapter(getContext(), R.layout.get_msg_item_view, msgInfos);
        RecycleViewDivider msgDivider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL);
        recommendData.setAdapter(msgAdapter);
        recommendData.setLayoutManager(msgManager);
        recommendData.addItemDecoration(msgDivider);
        // The footer is added before the wrapper is set as the adapter at the end of this block.
        headerAndFooterWrapper.addFootView(view);
        dataListFamily.setLayoutManager(manager);
        dataListFamily.setAdapter(headerAndFooterWrapper);
        //跳转页面消息点击
        msgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(getContext(), MsgInfoActivity.class);
                // The position indexes the adapter's own data list.
                MessageListInfo message = msgAdapter.getDatas().get(position);
                // putExtra only accepts a MessageListInfo that is Parcelable or Serializable, and
                // MsgInfoActivity reads it under "msgInfo".
                intent.putExtra("msgInfo", message);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        gridInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    ((MainActivity)getActivity()).openDialog();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Only entries with banner type 2 are kept, and each picture path is appended to a fixed
        // base address; for example a picture "img/1.jpg" becomes that base followed by
        // "img/1.jpg".
        List<BannersEntity> bannersEntities = SharePreUtil.getModelList(getActivity(), "banner_flag", "bannerList", BannersEntity.class);
        List<String> bannerImages = new ArrayList<>();
        for (BannersEntity bannersEntity : bannersEntities) {
            if (bannersEntity.getBannerType() == 2) {
                String url = "http://www.community.example/" + bannersEntity.getPicture();
                bannerImages.add(url);
            }
        }

        // Style 0, stack page animation and Glide loading are all set before start, which begins
        // showing the images given just above.
        banner.setBannerStyle(0);
        banner.setBannerAnimation(StackTransformer.class);
        banner.setImageLoader(new GlideImageLocalLoader());
        banner.setImages(bannerImages);
        banner.start();
    }

    @Override
    public MyHomePresenter createPresenter() {
        // The presenter is built over its model implementation and receives this fragment as its
        // view.
        return new MyHomePresenter(new MyHomeContractImpl());
    }

    /**
     * Errors are dropped: no message is shown and the list keeps what it showed before.
     */
    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Each of the four rows is routed by id; help opens this fragment's own dialog, and the other
     * three open a screen through goTo with no extras.
     */
    @OnClick({R.id.repair_ll, R.id.consultation_ll, R.id.help_ll, R.id.complaint_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.repair_ll:
                goTo(getActivity(), RepairListActivity.class, null);
                break;
            case R.id.consultation_ll:
                goTo(getActivity(), ConsListActivity.class, null);
                break;
            case R.id.help_ll:
                openDialog();
                break;
            case R.id.complaint_ll:
                goTo(getActivity(), PropertyPhoneListActivity.class, null);
                break;
        }
    }
    /**
     * SelectDialog.inflate is read right after openCenterDialog, so it holds the view of the
     * dialog just opened, where the sure button is found.
     */
    public void openDialog() {
        dialog = SelectDialog.openCenterDialog(getContext(), R.layout.developping_dialog);
        Button button = SelectDialog.inflate.findViewById(R.id.sure_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // With cancel turned off, back presses and outside taps are ignored, so only the button
        // closes the dialog.
        dialog.setCancelable(false);
    }

    //接收消息数据
    @Override
    public void successMsgData(List<MessageListInfo> infos) {
        // Clearing and refilling in place keeps msgAdapter's list reference valid; an empty result
        // shows the no-data layout and hides the list, any rows do the reverse.
        msgInfos.clear();
        msgInfos.addAll(infos);
        msgAdapter.notifyDataSetChanged();
        if(msgInfos==null|| msgInfos.size()==0){
            mNoDataLl.setVisibility(View.VISIBLE);
            recommendData.setVisibility(View.GONE);
        }else{
            recommendData.setVisibility(View.VISIBLE);
            mNoDataLl.setVisibility(View.GONE);

        }
    }
}

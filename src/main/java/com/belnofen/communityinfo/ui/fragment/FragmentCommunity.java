/*
 * Builds a community home screen: a horizontal banner strip as the list header, then sections for
 * a service grid, notifications, life entries and a paged news feed. The sections sit in a
 * pull-to-refresh list. onCreate asks the presenter for the user's messages and shows the loading
 * state. successMsgData stores the messages and requests banners, and successBanners turns the
 * banners into image URLs and calls initView, which builds the adapters and starts the first news
 * fetch. News pages are read on a worker thread and handed to the handler, which appends them to
 * the list the news delegate draws from; clicks open the community picker, the message list or a
 * QR scanner, and onActivityResult routes what those screens return.
 */
package com.belnofen.communityinfo.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.base.BaseFragment;
import com.belnofen.communityinfo.custom.helper.BannerScaleHelper;
import com.belnofen.communityinfo.custom.view.BannerRecyclerView;
import com.belnofen.communityinfo.entity.BannersEntity;
import com.belnofen.communityinfo.entity.BuildingInfo;
import com.belnofen.communityinfo.entity.CityInfo;
import com.belnofen.communityinfo.entity.ClassifyInfo;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.entity.NetEaseNewsInfo;
import com.belnofen.communityinfo.entity.NewsInfo;
import com.belnofen.communityinfo.model.community.CommunityContract;
import com.belnofen.communityinfo.model.community.CommunityContractImpl;
import com.belnofen.communityinfo.presenter.CommunityPresenter;
import com.belnofen.communityinfo.ui.activity.BindingDeviceActivity;
import com.belnofen.communityinfo.ui.activity.MsgListActivity;
import com.belnofen.communityinfo.ui.activity.ScanQrcodeForLoginActivity;
import com.belnofen.communityinfo.ui.activity.SelectCommunityActivity;
import com.belnofen.communityinfo.ui.adapter.CommunityBannerAdapter;
import com.belnofen.communityinfo.ui.adapter.CommunityPageAdapter;
import com.belnofen.communityinfo.ui.adapter.GridInfoDelegate;
import com.belnofen.communityinfo.ui.adapter.LifeInfoDelegate;
import com.belnofen.communityinfo.ui.adapter.MessageInfoDelegate;
import com.belnofen.communityinfo.ui.adapter.NewsDelegate;
import com.belnofen.communityinfo.utils.data.DataUtils;
import com.belnofen.communityinfo.utils.manager.SharePreUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FragmentCommunity extends BaseFragment<CommunityPresenter> implements CommunityContract.CommunityView {

    @BindView(R.id.community_name)
    TextView communityName;
    Unbinder unbinder;
    @BindView(R.id.go_top)
    ImageView goTop;
    @BindView(R.id.data_list_community)
    XRecyclerView dataListCommunity;
    @BindView(R.id.qr_code_icon)
    ImageView qrCodeIcon;

    /**
     * The six service grid entries, rebuilt in each initView call and shown by gridInfoDelegate.
     */
    private List<ClassifyInfo> items;
    private List<ClassifyInfo> life;
    private List<NewsInfo.ShowapiResBodyBean.PagebeanBean.ContentlistBean> recommendInfos;
    private List<NetEaseNewsInfo.BBM54PGAwangningBean> netEaseNewsInfosList;
    private NetEaseNewsInfo netEaseNewsInfos;
    private CommunityPageAdapter communityPageAdapter;
    private GridInfoDelegate gridInfoDelegate;
    private LifeInfoDelegate lifeInfoDelegate;
    private NewsDelegate newsDelegate;
    private LinearLayoutManager layoutManager;
    private BannerScaleHelper mBannerScaleHelper;
    /**
     * Offset put into the news URL: reset to 0 on refresh and raised by 10 on each load-more, so
     * the fetched offsets are 0, 10, 20, 30 and 40.
     */
    private int page = 0;
    /**
     * Request code for the scanner activity, matched again in onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 111;
    private List<Integer> bannerImagesInt;
    /**
     * Image URLs for the banner strip, filled only in successBanners and handed to the banner
     * adapter in initView.
     */
    private List<String> bannerImages;
    /**
     * Replaced with the presenter's list in successMsgData; initView adds the notification title
     * and delegate only when this list is non-empty.
     */
    private List<MessageListInfo> messageInfo;
    private MessageInfoDelegate messageInfoDelegate;
    /**
     * Section titles for the page adapter, built in the same order as the delegates are
     * registered: an empty title for the grid, an optional notification title, then the news
     * headline.
     */
    private List<String> titles;

    /**
     * Puts the title in the arguments under the key "name"; nothing in this class reads that key
     * back.
     */
    public static FragmentCommunity newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("name", title);
        FragmentCommunity fragment = new FragmentCommunity();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fm_community_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * When the presenter fails, the page is still built from whatever messageInfo and bannerImages
     * hold at that moment, and the loading state shown in onCreate is cleared.
     */
    @Override
    public void showError(String msg) {
        initView();
        hideLoading();
    }

    @Override
    public void onNetChange(int netType) {

    }

    @Override
    public void locationInfo(List<CityInfo> cityInfo) {

    }

    /**
     * 园区信息
     */
    @Override
    public void CommunityInfo(List<BuildingInfo> buildingInfo) {

    }

    /**
     * 城市信息
     */
    @Override
    public void cityInfo(List<CityInfo> cityInfo) {


    }

    /**
     * messageInfo is created before the request is sent, so initView's size checks find an empty
     * list rather than null if showError arrives first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageInfo = new ArrayList<>();
        if (mPresenter != null) {
            mPresenter.getMsgListData(DataUtils.getUserInfo().getId());
        }
        // Stays visible until successMsgData or showError calls hideLoading.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Every list is created anew on each call, so calling it again starts the page over with empty
     * news and fresh section data.
     */
    public void initView() {
        communityName.setText("" + DataUtils.getUserInfo().getTownName());
        items = new ArrayList<>();
        life = new ArrayList<>();
        recommendInfos = new ArrayList<>();
        netEaseNewsInfosList = new ArrayList<>();
        netEaseNewsInfos = new NetEaseNewsInfo();
        bannerImagesInt = new ArrayList<>();
        titles = new ArrayList<>();

        items.add(new ClassifyInfo("我的房屋", R.mipmap.icon_wdfw));
        items.add(new ClassifyInfo("访客通行", R.mipmap.icon_fktx));
        items.add(new ClassifyInfo("我的车辆", R.mipmap.icon_wdcl));
        items.add(new ClassifyInfo("智慧消防", R.mipmap.icon_znxf));
        items.add(new ClassifyInfo("报事报修", R.mipmap.icon_bsbx));
        items.add(new ClassifyInfo("视频对讲", R.mipmap.icon_spdj));

        life.add(new ClassifyInfo("热门话题", R.mipmap.icon_hot_topic));
        life.add(new ClassifyInfo("社区活动", R.mipmap.icon_community_activities));
        life.add(new ClassifyInfo("每日榜单", R.mipmap.icon_daily_list));

        // With three messages the titles are the empty grid title, the notification title and the
        // news headline; with no messages only the first and last are present.
        titles.add("");
        if (messageInfo.size() > 0) {
            titles.add("通知");
        }
        titles.add("社区头条");

        communityPageAdapter = new CommunityPageAdapter(getContext(), titles);
        newsDelegate = new NewsDelegate(getContext(), netEaseNewsInfosList);
        gridInfoDelegate = new GridInfoDelegate(getContext(), items);
        lifeInfoDelegate = new LifeInfoDelegate(getContext(), life);
        // Registration order is grid, messages, life, news, matching the order of titles.
        communityPageAdapter.addItemViewDelegate(gridInfoDelegate);
        if (messageInfo.size() > 0) {
            messageInfoDelegate = new MessageInfoDelegate(getContext(), messageInfo);
        }
        communityPageAdapter.addItemViewDelegate(messageInfoDelegate);
        communityPageAdapter.addItemViewDelegate(lifeInfoDelegate);
        communityPageAdapter.addItemViewDelegate(newsDelegate);
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);

        // The banner strip is inflated from its own layout with a horizontal layout manager so it
        // scrolls sideways inside the vertical list.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.banner_layout_view, null, false);
        BannerRecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false));
        CommunityBannerAdapter bannerAdapter = new CommunityBannerAdapter(getActivity(), bannerImages);
        recyclerView.setAdapter(bannerAdapter);

        // The scale helper gets its first item position before it is attached to the banner list.
        mBannerScaleHelper = new BannerScaleHelper();
        mBannerScaleHelper.setFirstItemPos(1000);
        mBannerScaleHelper.attachToRecyclerView(recyclerView);

        // Adding the strip as a header makes it scroll with the sections rather than stay fixed.
        dataListCommunity.addHeaderView(layout);
        dataListCommunity.setLayoutManager(layoutManager);
        dataListCommunity.setAdapter(communityPageAdapter);
        dataListCommunity.setLoadingMoreEnabled(true);
        dataListCommunity.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait 1000 ms on the main thread before acting. On refresh, the
                // page is reset and the list cleared and redrawn before the fetch, so old items
                // disappear; refreshComplete is called at once, not when the fetch returns.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page = 0;
                        netEaseNewsInfosList.clear();
                        communityPageAdapter.notifyDataSetChanged();
                        getNewInfo("" + page);
                        dataListCommunity.refreshComplete();

                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Each load-more adds 10 first, so four loads fetch offsets 10 to 40; the
                        // fifth reaches 50 and switches the list to no-more without fetching.
                        page = page + 10;
                        if (page < 50) {
                            getNewInfo("" + page);
                            if (dataListCommunity != null) {
                                dataListCommunity.loadMoreComplete();
                            }
                        } else {
                            dataListCommunity.setNoMore(true);
                        }
                    }
                }, 1000);
            }
        });

        // Uses page as it stands, which is 0 on the first build.
        getNewInfo("" + page);
    }

    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(new CommunityContractImpl());
    }

    /**
     * Dispatches on the clicked view's id; community_name is bound here but has no case, so
     * clicking it does nothing.
     */
    @OnClick({R.id.select_community_icon, R.id.go_top, R.id.community_name, R.id.qr_code_icon, R.id.tab_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_community_icon:
                // Request code 400 is answered in onActivityResult, which acts on result code 401.
                goToForResult(getContext(), SelectCommunityActivity.class, 400, null);
                break;
            case R.id.go_top:
                dataListCommunity.smoothScrollToPosition(0);
                break;
            case R.id.tab_message:
                goTo(getContext(), MsgListActivity.class, null);
                break;
            case R.id.qr_code_icon:
                // Asks for camera and storage permission together; once granted, the scanner opens
                // in full-screen mode, and on denial the app's settings page opens with a short
                // message.
                AndPermission.with(this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {

                                Intent intent = new Intent(getContext(), CaptureActivity.class);
                                // 扫描配置
                                ZxingConfig config = new ZxingConfig();
                                config.setFullScreenScan(true);//全屏扫描
                                intent.putExtra("zxingConfig", config);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            }
                        }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // A package URI with this app's name makes the settings screen open this
                        // app's detail page; NEW_TASK lets it start as its own task.
                        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        com.belnofen.communityinfo.utils.show.T.showShort(getContext(), "没有权限无法扫描呦");
                    }
                }).start();

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns 401 with the chosen name, which replaces the shown community name.
        if (requestCode == 400) {
            if (resultCode == 401) {
                String name = data.getStringExtra("name");
                communityName.setText(name);

            }

        }
        // A non-empty scan result goes one of two ways: content with the marker text opens the
        // login screen with the rest of the text, and any other content opens the device binding
        // screen with the whole text as "code".
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String codeContent = data.getStringExtra("codedContent");
                    if (!TextUtils.isEmpty(codeContent)) {
                        if (codeContent.contains("cloudqiao")) {
                            // The marker is 9 characters long, so content that contains it is at
                            // least 9 long and substring(9) stays in range; for 21 characters of
                            // content, the last 12 are passed on as "MacCode".
                            String mac = codeContent.substring(9, codeContent.length());
                            // mac地址
                            final Bundle macBundle = new Bundle();
                            macBundle.putString("MacCode", mac);
                            // The login screen is opened after a 300 ms delay, while the binding
                            // screen opens at once.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    goTo(getContext(), ScanQrcodeForLoginActivity.class, macBundle);
                                }
                            }, 300);
                        } else {

                            //屏幕编号
                            final Bundle bundle = new Bundle();
                            bundle.putString("code", codeContent);
                            goTo(getContext(), BindingDeviceActivity.class, bundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches 10 news items starting at the given offset, on a new thread. The items go to the
     * main thread in handler message 1010, which appends them to netEaseNewsInfosList and tells the
     * adapter.
     */
    private void getNewInfo(final String page) {

        // The offset string goes into the path with a page size of 10; for page "20" this asks for
        // ten items starting at offset 20.
        final String newsStr = "http://3g.163.com/touch/reconstruct/article/list/BBM54PGAwangning/" + page + "-10.html";
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(newsStr);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection(); //利用HttpURLConnection对象从网络中获取网页数据
                    connection.setRequestMethod("GET"); //设置请求方法为get
                    InputStream is = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder builder = new StringBuilder();
                    String line;
                    // The finally block closes the reader and disconnects even when reading a line
                    // throws.
                    try {
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }
                    } finally {
                        reader.close();
                        connection.disconnect();
                    }
                    String response = builder.toString();
                    // The body is parsed only if it is longer than 9 characters. The first 9
                    // characters and the last character are cut off before Gson parsing. For
                    // example, a 20-character body parses characters 9 to 18. Shorter bodies, and
                    // bodies without the news array, post no message, so the list is not redrawn.
                    if (response.length() > 9) {
                        String json = response.substring(9, response.length() - 1);
                        NetEaseNewsInfo newsInfo = new Gson().fromJson(json, NetEaseNewsInfo.class);
                        if (newsInfo == null || newsInfo.getBBM54PGAwangning() == null) {
                            return;
                        }
                        // The items are copied into a new list so the message carries its own list
                        // to the handler.
                        List<NetEaseNewsInfo.BBM54PGAwangningBean> newList = new ArrayList<>();
                        for (int i = 0; i < newsInfo.getBBM54PGAwangning().size(); i++) {
                            newList.add(newsInfo.getBBM54PGAwangning().get(i));
                        }
                        Message message = new Message();
                        message.what = 1010;
                        message.obj = newList;
                        handler.sendMessage(message);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }

        }.start();

    }

    /**
     * A Handler created without a Looper is bound to the thread that constructs the fragment. The
     * list is changed and the adapter notified there, not on the fetch thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1010:
                    // The cast matches the list type put into msg.obj in getNewInfo.
                    netEaseNewsInfosList.addAll((List<NetEaseNewsInfo.BBM54PGAwangningBean>) msg.obj);
                    // The list is still empty only when nothing was loaded before and this page
                    // brought no items, and then loading more is turned off.
                    if (netEaseNewsInfosList.size() == 0) {
                        dataListCommunity.setNoMore(true);
                    }
                    communityPageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void successMsgData(List<MessageListInfo> infos) {
        // The list is replaced rather than appended to, so each response fully sets the
        // notification data.
        messageInfo = new ArrayList<>();
        messageInfo.addAll(infos);
        //获取banner信息
        mPresenter.getAppBanners();
        hideLoading();
    }

    @Override
    public void successBanners(List<BannersEntity> data) {
        // The full list is saved under these keys before filtering, so banners of every type are
        // kept.
        SharePreUtil.saveModelList(getActivity(), "banner_flag", "bannerList", data);
        bannerImages = new ArrayList<>();
        for (BannersEntity banner : data) {
            // Only type 1 banners are shown; each picture path is appended to a fixed base URL.
            if (banner.getBannerType() == 1) {
                bannerImages.add("http://www.images.example/" + banner.getPicture());
            }
        }
        // The page is built only here or in showError, so it is built after the banner URLs exist.
        initView();
    }
}

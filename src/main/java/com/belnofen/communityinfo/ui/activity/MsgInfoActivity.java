/*
 * Displays one notice passed in the Intent: its title, creation time and HTML content rendered as
 * rich text, with a back button and page analytics.
 */
package com.belnofen.communityinfo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnofen.communityinfo.R;
import com.belnofen.communityinfo.entity.MessageListInfo;
import com.belnofen.communityinfo.utils.manager.StatusBarUtil;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zzhoujay.richtext.RichText;

public class MsgInfoActivity extends RxAppCompatActivity {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_date)
    TextView tvMsgDate;
    @BindView(R.id.tv_msg_info)
    TextView tvMsgInfo;
    private MessageListInfo msgInfo;
    private String info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_info);
        ButterKnife.bind(this);
        // The Intent must carry a MessageListInfo under msgInfo; nothing here handles its absence.
        msgInfo = (MessageListInfo) getIntent().getSerializableExtra("msgInfo");
        tvMsgTitle.setText(msgInfo.getNoticeTitle());
        tvMsgDate.setText(msgInfo.getCreateTime());
        // Lets links in the rendered content respond to taps.
        tvMsgInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // replaceAll treats its first argument as a regex, here a plain path. Every occurrence of
        // /profile/ gets the server base address in front, so relative resource paths in the HTML
        // resolve.
        info = msgInfo.getNoticeContent().replaceAll("/profile/", "http://www.community.example//profile/");
        RichText.fromHtml(info).into(tvMsgInfo);
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
    }





    /**
     * Only the back image is bound, so the switch has a single case.
     */
    @OnClick(R.id.back_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume.
        TCAgent.onPageEnd(this, "查看消息详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "查看消息详情");
    }

}

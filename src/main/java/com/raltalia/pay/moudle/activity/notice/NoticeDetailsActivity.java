/*
 * Shows one notice's title and content, reading the Notice from the Serializable "notice" extra
 * that NoticeActivity puts in the launching intent.
 */
package com.raltalia.pay.moudle.activity.notice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.moudle.model.Notice;

/**
 * 公告详情
 */
public class NoticeDetailsActivity extends BaseActivity {
    @BindView(R.id.noticedetail_ay_tv_title)
    TextView mTvTitle;
    @BindView(R.id.noticedetail_ay_tv_content)
    TextView mTvContent;

    private Notice notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_de_layout);
        ButterKnife.bind(this);
        
        // Must run after ButterKnife.bind, since it writes into the two bound TextViews.
        showNotice();
    }


    private void showNotice() {
        notice = (Notice) getIntent().getExtras().getSerializable("notice");
        
        mTvTitle.setText(notice.getNoticeTitle());
        // Two ideographic spaces (U+3000) indent the first line of the content, as in a Chinese
        // paragraph.
        mTvContent.setText("\u3000\u3000" + notice.getNoticeContent());
    }
}

/*
 * Shows a titled menu screen whose grid lists thirteen life-service entries, each an icon with a
 * label. onCreate binds the views, sets the top bar's centre text and passes this activity to the
 * bar's leftClick. It then builds one map per entry with the keys "image" and "title" and hands
 * the list to LifeMenuAdapter, which the grid displays.
 */
package com.raltalia.pay.moudle.activity.user;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.adapter.LifeMenuAdapter;
import com.raltalia.pay.common.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeActivity extends BaseActivity {
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.gridview)
    GridView gridView;
    private LifeMenuAdapter gridAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.life_layout);
        ButterKnife.bind(this);
        initTopBar();
        initGridView();
    }

    private void initTopBar() {
        topBar.setCenterText("蚂蚁生活");
        topBar.leftClick(this);
    }

    private void initGridView() {
        // The two arrays are parallel: gridImages[i] is the icon for titles[i], so both must keep
        // the same length and order. The loop runs to titles.length, so a shorter image array
        // would throw ArrayIndexOutOfBoundsException.
        int[] gridImages = {
                R.mipmap.zhoubian_sh,R.mipmap.dianying_sh,R.mipmap.shouji_sh,R.mipmap.caipiao_sh,
                R.mipmap.youka_sh,R.mipmap.huoche_sh,R.mipmap.shuifei_sh,R.mipmap.dianfei_sh,
                R.mipmap.ranqi_sh,R.mipmap.nuanqi_sh,R.mipmap.youxian_sh,R.mipmap.kuandai_sh,
                R.mipmap.wuye_sh
        };
        String[] titles = { "周边优惠", "电影票", "手机充值","彩票",
                "油卡充值", "火车票","水费","电费",
                "燃气费","暖气费","有线电视","宽带","物业费"
        };
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", gridImages[i]);
            map.put("title", titles[i]);
            data.add(map);
        }
        gridAdapter=new LifeMenuAdapter(this,data);
        gridView.setAdapter(gridAdapter);
    }
}

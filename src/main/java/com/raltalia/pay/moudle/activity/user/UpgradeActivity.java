/*
 * Shows four membership grades on a rotating carousel and, for the selected grade, an image plus a
 * list of upgrade conditions and rights. Selecting carousel position 0, 1, 2 or 3 swaps the image
 * and rebuilds the list for partner, agent, VIP and member respectively. The commit button
 * compares the selection with the stored grade from UserPrefs and, unless they match, calls
 * requestUpgrade with a grade code. onResume refreshes the current-grade label and progress bar,
 * and carousel rotation is stopped in onStop and resumed in onResume.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalong.carrousellayout.CarrouselLayout;
import com.dalong.carrousellayout.OnCarrouselItemSelectedListener;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.moudle.adapter.GradeAdapter;
import com.raltalia.pay.moudle.group.GroupItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description : 会员晋升等级
 */
public class UpgradeActivity extends BaseActivity {


    @BindView(R.id.carrousel)
    CarrouselLayout carrousel;
    @BindView(R.id.txt_grade)
    TextView txt_grade;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.img_quanyi)
    ImageView img_quanyi;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Screen width in pixels, filled in by initView and used to size the carousel.
     */
    private int width;

    /**
     * Replaced by a new adapter on every showGrades call.
     */
    GradeAdapter adapter;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade);
        ButterKnife.bind(this);
        mContext=this;
        // The order matters: initView sets up the carousel and the partner image, setupListeners
        // then attaches the handlers, and bindPartnerRights fills the list so that it matches
        // carousel position 0.
        initView();
        setupListeners();
        bindPartnerRights();
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        width=dm.widthPixels;
        // The carousel radius is a third of the screen width; for example, a width of 1080 pixels
        // gives 360.
        carrousel.setR(width/3).setAutoRotation(false).setAutoRotationTime(1500L);
        Drawable drawable=getResources().getDrawable(R.mipmap.hehuorenquanyi);
        img_quanyi.setImageDrawable(drawable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        carrousel.stopAutoRotation();
    }

    /**
     * 绑定会员权益
     */
    private void bindMemberRights() {
            // The member grade has one condition line and three rights lines. Numbers are appended
            // to the label strings, so 0.0056 prints as "0.0056" and 0 prints as "0".
            ArrayList<String>  guize_cont=new ArrayList<String>();
            guize_cont.add("注册可获得该等级");
            ArrayList<String> rights_cont=new ArrayList<String>();
            rights_cont.add("1、刷卡费率："+0.0056);
            rights_cont.add("2、还款费率：0.0060");
            rights_cont.add("3、积分奖励："+0);
            ArrayList<GroupItem> mGroups=new ArrayList<>();
            mGroups.add(new GroupItem("升级条件",guize_cont));
            mGroups.add(new GroupItem("等级权益",rights_cont));
        showGrades(mGroups);
    }

    /**
     * 绑定VIP权益
     */
    private void bindVipRights() {
        ArrayList<String>  guize_cont=new ArrayList<String>();
        // Each bind method builds the same two groups, conditions first and then rights, differing
        // only in fee, rates and points. For VIP these are a fee of 158, rates of 0.0051 and
        // 0.0055, and 500 points.
        guize_cont.add("1、升级费用：￥"+158);
        ArrayList<String> rights_cont=new ArrayList<String>();
        rights_cont.add("1、刷卡费率："+0.0051);
        rights_cont.add("2、还款费率："+0.0055);
        rights_cont.add("3、积分奖励："+500);
        ArrayList<GroupItem> mGroups=new ArrayList<>();
        mGroups.add(new GroupItem("升级条件",guize_cont));
        mGroups.add(new GroupItem("等级权益",rights_cont));
        showGrades(mGroups);
    }

    /**
     * 绑定代理商权益
     */
    private void bindAgentRights() {
        ArrayList<String>  guize_cont=new ArrayList<String>();
        guize_cont.add("1、升级费用：￥"+5000);
        ArrayList<String> rights_cont=new ArrayList<String>();
        rights_cont.add("1、刷卡费率："+0.0046);
        rights_cont.add("2、还款费率：0.0050");
        rights_cont.add("3、积分奖励："+3000);
        ArrayList<GroupItem> mGroups=new ArrayList<>();
        mGroups.add(new GroupItem("升级条件",guize_cont));
        mGroups.add(new GroupItem("等级权益",rights_cont));
        showGrades(mGroups);
    }

    /**
     * 绑定合伙人权益
     */
    private void bindPartnerRights() {
        ArrayList<String>  guize_cont=new ArrayList<String>();
        guize_cont.add("1、升级费用：￥"+30000);
        ArrayList<String> rights_cont=new ArrayList<String>();
        rights_cont.add("1、刷卡费率："+0.0043);
        rights_cont.add("2、还款费率："+0.0045);
        rights_cont.add("3、积分奖励："+10000);
        ArrayList<GroupItem> mGroups=new ArrayList<>();
        mGroups.add(new GroupItem("升级条件",guize_cont));
        mGroups.add(new GroupItem("等级权益",rights_cont));
        showGrades(mGroups);
    }

    /**
     * 展示等级信息
     */
    private void showGrades(ArrayList<GroupItem> mGroups) {
        // A new GradeAdapter is built from the given groups on every call, which replaces the
        // previous list rather than merging into it.
        adapter =new GradeAdapter(this,mGroups);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setupListeners() {
        carrousel.setOnCarrouselItemSelectedListener(new OnCarrouselItemSelectedListener() {
            @Override
            public void selected(View itemRoot, int pos) {
              // The position decides both the image and the list: 0 is partner, 1 is agent, 2 is
              // VIP and 3 is member. Any other position changes nothing.
              if(pos==0){
                  Drawable drawable=getResources().getDrawable(R.mipmap.hehuorenquanyi);
                  img_quanyi.setImageDrawable(drawable);
                  bindPartnerRights();
              }else if(pos==1){
                  Drawable drawable=getResources().getDrawable(R.mipmap.dailishangquanyi);
                  img_quanyi.setImageDrawable(drawable);
                  bindAgentRights();
              }else if(pos==2){
                  Drawable drawable=getResources().getDrawable(R.mipmap.vipquanyi);
                  img_quanyi.setImageDrawable(drawable);
                  bindVipRights();
              }else if(pos==3){
                  Drawable drawable=getResources().getDrawable(R.mipmap.huiyanquanyi);
                  img_quanyi.setImageDrawable(drawable);
                  bindMemberRights();
              }
            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grade codes rise with rank: position 0 sends "4", position 1 sends "3" and
                // position 2 sends "2". Position 3, the member grade, has no branch, so a click
                // there does nothing.
                int select=carrousel.getSelectItem();
                String userGrade= UserPrefs.getInstance().getUserInfo(mContext).getUserGradeCont();
                if(select==0){
                    // Only an exact string match with the stored grade blocks the request; a
                    // stored "VIP" at position 0 still sends "4".
                    if("合伙人".equals(userGrade)){
                        showSnackbarMessage("已达到最高等级无法升级");
                    }else {
                        requestUpgrade("4");
                    }
                }else if(select==1){
                    if("代理商".equals(userGrade)){
                            showSnackbarMessage("当前等级是代理商");
                    }else {
                       requestUpgrade("3");
                    }
                }else if(select==2){
                    if("VIP".equals(userGrade)){
                        showSnackbarMessage("当前等级是VIP");
                    }else {
                        requestUpgrade("2");
                    }
                }
            }
        });
    }

    /**
     * 提交升级
     */
    private void requestUpgrade(String gradeCode) {
        String userID= UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        Map<String,String> map=new HashMap<>();
        map.put("UserID",userID);
        map.put("gradeCode",gradeCode);
        map.put("InstNo","PB1001");
        // Whatever the grade code, the user ends up seeing a message asking them to contact
        // customer service to upgrade.
        showSnackbarMessage("请联系客服升级");
    }

    /**
     * 刷新等级显示框
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void refreshGrade() {
        String grade=UserPrefs.getInstance().getUserInfo(mContext).getUserGradeCont();
        txt_grade.setText("当前等级："+grade);
        // Progress rises a quarter per grade: member is 25, VIP 50, agent 75 and partner 100. A
        // grade outside these four leaves the bar at its previous value.
        if("会员".equals(grade)){
            progressBar.setProgress(25);
        }else if("VIP".equals(grade)){
            progressBar.setProgress(50);
        }else if("代理商".equals(grade)){
            progressBar.setProgress(75);
        }else if("合伙人".equals(grade)){
            progressBar.setProgress(100);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onResume() {
        super.onResume();
        // The grade label is refreshed on every resume, so a grade changed in UserPrefs while the
        // user was away shows on return.
        refreshGrade();
        // Pairs with stopAutoRotation in onStop.
        carrousel.resumeAutoRotation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

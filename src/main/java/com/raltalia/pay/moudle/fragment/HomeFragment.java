/*
 * Builds the home screen: it inflates the layout, wires the service entries to one click handler,
 * fills a three-tab ranking area, and loads three POST requests that feed an auto-playing image
 * carousel, a scrolling notice strip and a two-column product grid. Every entry click and notice
 * click first checks login and then the stored user state. States "01", "02" and "04" each open a
 * dialog that leads to one of three identity screens, and any other state lets the click through.
 * The carousel and the notice strip stop scrolling in onPause and restart in onResume. The
 * carousel click reads the banners list filled by loadBanners, so tap positions match the image
 * order built from that list.
 */
package com.raltalia.pay.moudle.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.fragment.BaseFragment;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.view.GridDivider;
import com.raltalia.pay.common.view.TopBar;
import com.raltalia.pay.common.view.dialog.bottom.SelectPosDialog;
import com.raltalia.pay.common.view.tablayout.SegmentTabLayout;
import com.raltalia.pay.common.view.text.VerticalTextview;
import com.raltalia.pay.moudle.adapter.GroomAdapter;
import com.raltalia.pay.moudle.activity.identity.IdentityOneActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityThreeActiviy;
import com.raltalia.pay.moudle.activity.identity.IdentityTwoActiviy;
import com.raltalia.pay.moudle.activity.notice.NoticeActivity;
import com.raltalia.pay.moudle.activity.quick.PayWebActivity;
import com.raltalia.pay.moudle.activity.quick.QuickActivity;
import com.raltalia.pay.moudle.activity.ranking.RankingListActivity;
import com.raltalia.pay.moudle.activity.repayment.RepayMentActivity;
import com.raltalia.pay.moudle.activity.shoppingmall.ShoppingMallctivity;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.activity.user.MyQRcodeActivity;
import com.raltalia.pay.moudle.model.CommodityManagement;
import com.raltalia.pay.moudle.model.Groom;
import com.raltalia.pay.moudle.model.Notice;
import com.raltalia.pay.moudle.model.SourBannerResponse;
import com.raltalia.pay.moudle.rankfragment.HomeAllRankFragment;
import com.raltalia.pay.moudle.rankfragment.HomeDailyFragment;
import com.raltalia.pay.moudle.rankfragment.HomeMonthyFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

//首页
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in setupRecyclerView only after the product request returns data.
     */
    private GroomAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.quick_layout)
    Button quick_layout;
    @BindView(R.id.pay_card)
    Button pay_card;
    @BindView(R.id.btn_card)
    Button btn_card;
    @BindView(R.id.btn_repayment)
    Button btn_repayment;
    @BindView(R.id.btn_Invitation)
    Button btn_Invitation;
    @BindView(R.id.shopping_mall)
    RelativeLayout shopping_mall;
    @BindView(R.id.ranking)
    ImageView ranking;
    @BindView(R.id.ft_home_llt_jifen)
    LinearLayout mLltJifen;
    @BindView(R.id.ft_home_llt_fenxiang)
    LinearLayout mLltFenxiang;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.tl_5)
    SegmentTabLayout tabLayout_5;
    @BindView(R.id.shu)
    TextView shu;

    /**
     * Daily, monthly and total ranking titles, in the same order as the three fragments added to
     * mFragments in initView.
     */
    private String[] mTitles = {"日排行", "月排行", "总排行"};
    /**
     * Appended to in initView and never cleared.
     */
    ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.topbar)
    TopBar topBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.home_notice)
    VerticalTextview home_notice;

    /**
     * Starts as an empty list rather than null, so the size check in initData and the index in the
     * carousel click work before any response. It is replaced wholesale by each successful banner
     * response.
     */
    private  List<SourBannerResponse.SourBanner> banners=new ArrayList<>();

    /**
     * Recreated on every loadNotices call, so titles from an earlier load are dropped.
     */
    ArrayList<String> noticeTitles;

    /**
     * Kept from onCreateView so onDestroyView can release the bound views.
     */
    Unbinder butterKnifeUnbinder;
    /**
     * Recreated by loadGrooms and filled with at most four products.
     */
    private List<Groom> grooms;

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes have no parent LayoutParams
        // to apply to.
        mRootView = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before setupTopBar, because topBar is a bound field and is null until
        // then.
        ButterKnife.bind(this, mRootView);


        setupTopBar();

        return mRootView;
    }


    private void setupTopBar() {
        topBar.setCenterText("蚂蚁小卡");
    }

    @Override
    public void initView() {
        // All nine views share onClick, which first applies the login and state checks and then
        // dispatches on the view id.
        quick_layout.setOnClickListener(this);
        pay_card.setOnClickListener(this);
        btn_card.setOnClickListener(this);
        btn_repayment.setOnClickListener(this);
        btn_Invitation.setOnClickListener(this);
        shopping_mall.setOnClickListener(this);
        mLltJifen.setOnClickListener(this);
        mLltFenxiang.setOnClickListener(this);
        ranking.setOnClickListener(this);

        // Set once with titles only, then again below together with the fragments and their
        // container.
        tabLayout_5.setTabData(mTitles);

        // Added in tab order, so the first tab shows the daily fragment and the third shows the
        // total ranking.
        mFragments.add(HomeDailyFragment.newInstance(1));
        mFragments.add(HomeMonthyFragment.newInstance(2));
        mFragments.add(HomeAllRankFragment.newInstance(3));
        // The fragments are swapped inside the fl_change container as tabs change.
        tabLayout_5.setTabData(mTitles, getActivity(), R.id.fl_change, mFragments);
        //初始化 banner
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        // Each slide stays for 3000 ms before the next one plays.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);

        // Carousel positions follow the order of imgList in loadBanners, which copies banners
        // index by index. So position n opens the URL of banners.get(n).
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), PayWebActivity.class);
                // The ad URL is passed as "payUrl" with the fixed title "详情" for the web screen.
                bundle.putString("payUrl",banners.get(position).getAdvertURL());
                bundle.putString("title", "详情");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //加载公告数据
        loadNotices();
        // Notices and products are requested one after another without waiting, so their responses
        // may arrive in either order.
        loadGrooms();
    }

    /**
     * 加载公告信息
     */
    private void loadNotices() {
        noticeTitles = new ArrayList<>();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("noticeType", "1");
        // Posts noticeType=1. On success the "data" array is read element by element, and each
        // notice title is added in response order.
        HttpManager.post("http://203.0.113.10:8080/PayServer/notice/listNoticeByID", paramsMap, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Gson gson = new Gson();
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                for (JsonElement je : jsonArray) {
                    Notice notice = gson.fromJson(je, Notice.class);
                    noticeTitles.add(notice.getNoticeTitle());
                }
                // The strip only gets titles here, so it shows none until the response arrives.
                home_notice.setTextList(noticeTitles);
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
        home_notice.setText(14, 0, Color.parseColor("#222222"));
        //设置停留时长间隔
        home_notice.setTextStillTime(3000);
        //设置进入和退出的时间间隔
        home_notice.setAnimTime(300);

        // The tapped position is not used: any notice tap passes the same login and state checks
        // as onClick and then opens the notice list.
        home_notice.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // If the user is not logged in, this offers the login screen and returns before
                // the user state is read.
                if(!UserPrefs.getInstance().isLogin(mContext)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("账号未登录");
                    builder.setMessage("您需要登录账号,才能操作");
                    builder.setIcon(R.mipmap.dialog);
                    builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return;
                }
                // The state is compared with "01".equals(status), so a null state falls through to
                // the last branch and opens NoticeActivity.
                String status= UserPrefs.getInstance().getUserInfo(mContext).getUserstate();
                if("01".equals(status)){
                    showIncompleteBasicInfoDialog();

                }else if("02".equals(status)){
                    showIncompleteSettlementDialog();

                }else if("04".equals(status)){
                    showIncompleteIdentityDialog();


                }else{
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Banners are only requested while the list is empty. After one successful non-empty response,
     * later initData calls reuse the loaded carousel.
     */
    @Override
    protected void initData() {
        //获取首页轮播图
        if(banners==null||banners.size()==0){
            loadBanners();
        }

    }



    @Override
    public void onClick(View view) {
        // Every clickable view goes through this login check first, and nothing else runs for a
        // logged-out user.
        if(!UserPrefs.getInstance().isLogin(mContext)){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("账号未登录");
            builder.setMessage("您需要登录账号,才能操作");
            builder.setIcon(R.mipmap.dialog);
            builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            dialog.show();
            return;
        }
        // Example: state "04" shows the handheld ID dialog and ignores which view was tapped.
        // State "03" or null reaches the switch below.
        String status= UserPrefs.getInstance().getUserInfo(mContext).getUserstate();
        if("01".equals(status)){
            showIncompleteBasicInfoDialog();

        }else if("02".equals(status)){
            showIncompleteSettlementDialog();

        }else if("04".equals(status)){
            showIncompleteIdentityDialog();


        }else{
        // Dispatch happens only once the state is none of 01, 02 or 04.
        switch (view.getId()) {
            case R.id.quick_layout://瞬间结算
                // quick() repeats the state check. From here the state has already passed, so it
                // always goes straight to QuickActivity.
                quick();

                break;

            case R.id.pay_card://刷卡消费
                showPosDialog();

                break;
            case R.id.btn_card://申请信用卡
                // This button and the invitation button only show an in-progress message and open
                // nothing.
                showSnackbarInActivity("正在开发中....");

                break;
            case R.id.btn_repayment://信用卡还款
                Intent in = new Intent(getActivity(), RepayMentActivity.class);
                startActivity(in);

                break;
            case R.id.btn_Invitation://邀请好友
                showSnackbarInActivity("正在开发中....");

                break;
            case R.id.shopping_mall://商城
                startActivity(new Intent(mContext, ShoppingMallctivity.class));
                break;
            case R.id.ranking://排行
                startActivity(new Intent(mContext, RankingListActivity.class));
                break;
            // This entry opens the same mall screen as shopping_mall.
            case R.id.ft_home_llt_jifen:
                startActivity(new Intent(mContext, ShoppingMallctivity.class));
                break;
            case R.id.ft_home_llt_fenxiang:
                startActivity(new Intent(mContext, MyQRcodeActivity.class));
                break;
            default:
                break;
        }}
    }

    /**
     * 点击快捷结算判断用户状态是否全部完成
     */
    public void quick(){

        // The method is public and repeats the state checks, so it still blocks incomplete users
        // when called from somewhere other than onClick. Example: "02" shows the settlement card
        // dialog, while "03" opens QuickActivity.
        String status= UserPrefs.getInstance().getUserInfo(mContext).getUserstate();
        if("01".equals(status)){
            showIncompleteBasicInfoDialog();

        }else if("02".equals(status)){
            showIncompleteSettlementDialog();

        }else if("04".equals(status)){
            showIncompleteIdentityDialog();


        }else{
            Intent intentfour = new Intent(mContext, QuickActivity.class);
            startActivity(intentfour);

        }
    }

    /**
     * 所有都完成以后
     * 弹出选择POS机的类型
     */
    public void showPosDialog() {
        // Uses the same state checks as quick(), so only a user outside states 01, 02 and 04
        // reaches the POS picker.
        String status= UserPrefs.getInstance().getUserInfo(mContext).getUserstate();
        if("01".equals(status)){
            showIncompleteBasicInfoDialog();

        }else if("02".equals(status)){
            showIncompleteSettlementDialog();

        }else if("04".equals(status)){
            showIncompleteIdentityDialog();


        }else {
            // The item callback is empty, so choosing a POS type does nothing beyond what
            // SelectPosDialog does itself.
            SelectPosDialog selectPosDialog = new SelectPosDialog(getActivity(), R.style.ActionSheetDialogStyle,

                    new SelectPosDialog.OnItemClickListener() {
                        @Override
                        public void onClick(Dialog dialog, int position) {
                        }
                    });
            selectPosDialog.show();
        }
    }

    /**
     * This and the two dialogs below differ only in their text and target screen: basic info leads
     * to IdentityOneActiviy, the settlement card to IdentityTwoActiviy, and the handheld ID to
     * IdentityThreeActiviy.
     */
    private void showIncompleteBasicInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("基本资料未完善");
        builder.setMessage("您需要完善基本资料,才能操作");
        builder.setIcon(R.mipmap.dialog);
        builder.setPositiveButton("去完善信息", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), IdentityOneActiviy.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        // Cancelable, so back or an outside tap closes the dialog without opening anything.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showIncompleteSettlementDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("结算卡信息未完善");
        builder.setMessage("您需要完善结算卡资料,才能操作");
        builder.setIcon(R.mipmap.dialog);
        builder.setPositiveButton("去完善信息", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), IdentityTwoActiviy.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showIncompleteIdentityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("手持身份证未完善");
        builder.setMessage("您需要完善手持身份证资料,才能操作");
        builder.setIcon(R.mipmap.dialog);
        builder.setPositiveButton("去完善信息", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), IdentityThreeActiviy.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 获取Banner 数据
     */
    public void loadBanners() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("advertThe", "1");
        // Posts advertThe=1 and parses the whole body as a SourBannerResponse.
        HttpManager.post("http://203.0.113.10:8080/PayServer/advert/queryAdverByAdvertThe.do", paramsMap, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Gson gson = new Gson();
                SourBannerResponse res = gson.fromJson(result, SourBannerResponse.class);
                // Only code 1 is accepted. Any other code, or a body that parses to null, leaves
                // banners and the carousel unchanged.
                if (res!=null&&res.getCode()==1) {
                    // Replaced even when the list is empty. In that case the carousel is not
                    // started, and the empty list makes initData request again next time.
                    banners = res.getData();

                    if (banners.size() > 0) {
                    // imgList index i holds the image of banners index i, which is the alignment
                    // the carousel click relies on.
                    List<String> imgList = new ArrayList<>();
                        List<String> textList = new ArrayList<>();
                        for (int i = 0; i < banners.size(); i++) {
                            SourBannerResponse.SourBanner bean=banners.get(i);
                                imgList.add(bean.getAdvertAdress());
                                textList.add(bean.getAdvertCont());
                        }
                        banner.setImages(imgList);
                        // Started only after the images are set, so the carousel never plays an
                        // empty list.
                        banner.start();
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class and keeps the Unbinder, so onDestroyView can
        // null the same fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The base class runs first. Then unbinding nulls every bound field, so later code must
        // not touch the views. A second unbind on the same binding throws IllegalStateException.
        super.onDestroyView();
        //注意BInder解绑
        butterKnifeUnbinder.unbind();
    }

    /**
     * 加载精品上架信息（前4条）
     */
    private void loadGrooms() {
        // Reset per call, so each load shows only the products from its own response.
        grooms = new ArrayList<>();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("shopType", "1");
        HttpManager.post("http://203.0.113.10:8080/PayServer/commodityManagement/list", paramsMap, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Gson gson = new Gson();
                JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                // An empty "data" array leaves the grid without an adapter.
                if (jsonArray.size() != 0) {
                    int i = 0;
                    for (JsonElement je : jsonArray) {
                        // The counter rises before the check, so elements 1 to 4 are kept and the
                        // fifth breaks the loop. Example: 7 products give 4 cells, and 3 products
                        // give 3.
                        i++;
                        if (i > 4) {
                            break;
                        }

                        CommodityManagement comodity = gson.fromJson(je, CommodityManagement.class);
                        String price = String.valueOf(comodity.getNowPrice());
                        // The text is cut at the last '.'. Example: "128.0" becomes "128", and
                        // "99.5" becomes "99", dropping the fraction rather than rounding.
                        price = price.substring(0, price.lastIndexOf("."));
                        grooms.add(new Groom(comodity.getResID(), comodity.getResName(), price, comodity.getPicPath(), comodity.getPraise()));
                    }
                    // The grid is built only after grooms holds this response's items.
                    setupRecyclerView();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new GroomAdapter(mContext, grooms);
        recyclerView.setAdapter(adapter);
        // Two columns, with vertical scrolling turned off so the grid does not scroll apart from
        // the page around it.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //添加自定义分割线
        GridDivider divider = new GridDivider(getActivity(), 1, getResources().getColor(R.color.division));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only defers to the base class; hiding this fragment does not pause the carousel or the
        // notice strip.
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so both auto-scrolls run only while the fragment is resumed.
        home_notice.stopAutoScroll();
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        home_notice.startAutoScroll();
        banner.startAutoPlay();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets the carousel load pictures through Glide. Each path from imgList is handed unchanged to
     * Glide's load, and the view is cast to ImageView, so the carousel must supply ImageViews.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context, path, (ImageView) imageView);
        }


        public void loadImage(Context mContext, Object url, ImageView img) {
            // Glide is tied to the given context and loads the URL asynchronously into the view.
            Glide.with(mContext).load(url)
                    .into(img);
        }
    }
}

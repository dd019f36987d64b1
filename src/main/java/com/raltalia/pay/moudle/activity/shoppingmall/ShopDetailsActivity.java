/*
 * Shows one mall product and lets a signed-in user like it, add it to the cart, open the cart, or
 * exchange it for points directly. The launching intent's extras supply shopid, shopName,
 * shopJIfen, picPath and praise; onCreate reads them into bundle before bindClickListeners, which
 * starts the detail request, and before showGoods, which fills the name, points and like count.
 * Every click goes through onClick, which checks login first and otherwise dispatches on the view
 * id to praise, addToCart or an activity start. The detail, cart and like requests are
 * asynchronous posts whose callbacks update views or show messages.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.moudle.activity.user.LoginActivity;
import com.raltalia.pay.moudle.model.BannerImg;
import com.raltalia.pay.moudle.model.ShopCart;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShopDetailsActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    @BindView(R.id.txt_shopName)
    TextView txt_shopName;
    @BindView(R.id.txt_desc)
    TextView txt_desc;

    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_pm)
    TextView txt_pm;
    @BindView(R.id.txt_jifen)
    TextView txt_jifen;
    @BindView(R.id.txt_dianzan)
    TextView txt_dianzan;
    @BindView(R.id.btn_duihuan)
    Button btn_duihuan;
    @BindView(R.id.btn_add_gouwuche)
    Button btn_add_gouwuche;
    @BindView(R.id.ry_gouwuche)
    ImageButton ry_gouwuche;
    @BindView(R.id.banner)
    Banner banner;
    List<String> imageUrls;

    @BindView(R.id.dz_layout)
    LinearLayout dz_layout;
    Bundle bundle;

    List<ShopCart> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopdetails_layout);

        ButterKnife.bind(this);
        // Must be non-null and carry the keys above, because every later method reads from it.
        bundle = getIntent().getExtras();
        mContext = this;
        bindClickListeners();
        showGoods();

    }

    private void bindClickListeners() {
        // Starts the detail request before the listeners are set; its callback fills the text
        // fields and the banner when the reply arrives.
        loadGoodsDetails();
        btn_add_gouwuche.setOnClickListener(this);
        btn_duihuan.setOnClickListener(this);
        ry_gouwuche.setOnClickListener(this);
    }

    private void showGoods() {

        txt_shopName.setText(bundle.getString("shopName"));

        String jifen = bundle.getString("shopJIfen");
        // Keeps the text before the last 积 so only the number is styled, e.g. "120积分" gives "120";
        // a value without that character makes substring throw.
        String points = jifen.substring(0,jifen.lastIndexOf("积"));
        // Renders the number in red with HTML font markup, followed by the plain suffix.
        txt_jifen.setText(Html.fromHtml("<font color='#ff0000'>"+ points +"</font>"+ "积分"));

        // Registered here rather than in bindClickListeners, but it still goes through onClick's
        // login check.
        dz_layout.setOnClickListener(this);

        txt_dianzan.setText(bundle.getString("praise"));

    }

    @Override
    public void onClick(View v) {

        //判断是否登录
        if (!UserPrefs.getInstance().isLogin(mContext)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            // 设置参数
            builder.setTitle("账号未登录").setMessage("您需要登录账号,才能操作").setIcon(R.mipmap.dialog).setPositiveButton("去登录", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setCancelable(true).create().show();
        } else {

            Bundle bundle1 = new Bundle();
            String shopid = bundle.getString("shopid");
            String shopName = bundle.getString("shopName");
            String shopJIfen = bundle.getString("shopJIfen");
            String resPic = bundle.getString("picPath");
            switch (v.getId()) {
                case R.id.dz_layout:
                    //点赞
                    praise();
                    break;

                // Opens the cart screen with this product's extras; that screen loads the cart
                // itself from the server.
                case R.id.ry_gouwuche:
                    bundle1.putString("shopid", shopid);
                    bundle1.putString("shopName", shopName);
                    bundle1.putString("picPath", resPic);
                    bundle1.putString("shopJIfen", shopJIfen);
                    Intent intent1 = new Intent(this, ShopCartActivity.class);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                    break;

                case R.id.btn_add_gouwuche:
                    //购物车添加
                    String payPrice = shopJIfen.replace("积分", "");
                    addToCart(payPrice, shopid);
                    break;
                case R.id.btn_duihuan:
                    //跳转到积分订单填写页面
                    String Price = shopJIfen.replace("积分", "");
                    //list添加数据
                    list = new ArrayList<>();
                    list.add(new ShopCart(shopid, shopName, 1, Price, resPic));
                    //转成json数据
                    Gson gson = new Gson();
                    Response response = new Response();
                    response.setData(list);
                    String selectList = gson.toJson(response);

                    Intent intent = new Intent(this, OrderFillingActivity.class);
                    bundle1.putString("selectList", selectList);
                    // The total is the unstripped points text, e.g. "120积分", the same format as
                    // the cart's total label.
                    bundle1.putString("mTotalPrice", shopJIfen);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                    break;
            }
        }

    }

    /**
     * 商品添加到购物车
     */
    private void addToCart(String Price, String resId) {
        String userid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        Map<String,String> params =new HashMap<>();
        params.put("userid",userid);
        params.put("BuyNum","1");
        params.put("Payprice",Price);
        params.put("ResID",resId);
        // Both callbacks dismiss the dialog, before the reply is parsed.
        showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/MallServer/shopcart/AddShopping", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String json) {
                dismissProgressDialog();
                Response response = new Gson().fromJson(json, Response.class);
                // Code 1 means success and returns after the toast; any other code shows the
                // server's message.
                if (response.getCode() == 1) {
                    ToastUtil.showToast(ShopDetailsActivity.this,"添加成功");
                    return;
                }
                showSnackbarMessage(response.getMsg());

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
            }
        });

    }


    /**
     * 载入商品详情
     */
    public void loadGoodsDetails() {
        // Reset on each call, so a repeated load does not append the images twice.
        imageUrls = new ArrayList<>();
        //解析商品详情json
        String shopid = bundle.getString("shopid");
        Map<String, String> params = new HashMap<>();
        params.put("ResID", shopid);
        HttpManager.post("http://203.0.113.10:8080/MallServer/commodityManagement/sqlGoodsDetails", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String json) {
                // Reads the reply's data object into BannerImg; the name, description and summary
                // go to their labels.
                BannerImg img = new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data"), BannerImg.class);
                txt_pm.setText("品名：" + img.getResName());
                txt_desc.setText("描述：" + img.getDetSug());
                txt_time.setText(img.getSimsug());

                //多张图片
                String resImg = img.getResPic();
                // Drops newlines and splits on commas, e.g. "a.jpg,\nb.jpg" gives two URLs; an
                // empty string still yields one empty entry.
                resImg = resImg.replaceAll("\n", "");
                List<String> listImg = Arrays.asList(resImg.split(","));
                for (int i = 0; i < listImg.size(); i++) {
                    imageUrls.add(listImg.get(i));
                }

                //图片轮播
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(imageUrls);
                banner.start();
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }

    /**
     * 自定义图片加载器
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            //Glide 加载图片简单用法
            loadImage(context, path, (ImageView) imageView);

        }


        /**
         * path is cast to String, which holds because imageUrls contains only strings.
         */
        public void loadImage(Context context, Object path, ImageView imageView) {

            //同时按URI设置图片
            // Set before Glide: a network URI can't be resolved and clears the view, which would
            // wipe a picture that Glide had set at once from its memory cache.
            imageView.setImageURI(Uri.parse((String) path));

            //用glide加载网络图片
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }

    /**
     * 点赞
     */
    public void praise() {
        String shopid = bundle.getString("shopid");
        String userid = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

        Map<String,String> params =new HashMap<>();
        params.put("ResID",shopid);
        params.put("UserID",userid);
        // Both callbacks dismiss the dialog; on failure a network message is shown as well.
        showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/MallServer/praise/praiseCountAndUserID",params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String json) {
                dismissProgressDialog();
                Response response = new Gson().fromJson(json, Response.class);
                if (response.getCode() == 1) {

                    ToastUtil.showToast(ShopDetailsActivity.this,response.getMsg());
                    // Shows the data field, turned into text by string concatenation, as the new
                    // like count; the exact text depends on how Response parses data.
                    String praise_count = response.getData() + "";
                    txt_dianzan.setText(praise_count);

                } else {
                    showSnackbarMessage(response.getMsg());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                showSnackbarMessage("网络链接失败");
            }
        });
    }


}

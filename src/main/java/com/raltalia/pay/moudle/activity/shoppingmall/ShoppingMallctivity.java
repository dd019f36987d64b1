/*
 * Shows a shopping-mall home screen: three featured products in fixed slots, a two-column list of
 * more products, and links to the cart, exchange records and category screens. onCreate binds
 * views, registers this activity as the click listener, then starts two independent loads. One
 * load goes through CommodityRepository and fills the three slots; the other is an HTTP post that
 * fills the list through GroomAdapter. The slot load also writes each product's id and picture
 * path into text views, and onClick reads those views back to build the extras for
 * ShopDetailsActivity, so the views carry the shared state from loading to clicking.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.common.view.GridDivider;
import com.raltalia.pay.moudle.adapter.GroomAdapter;
import com.raltalia.pay.moudle.api2.CommodityRepository;
import com.raltalia.pay.moudle.model.CommodityManagement;
import com.raltalia.pay.moudle.model.Groom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShoppingMallctivity extends BaseActivity implements View.OnClickListener{
	 @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
  @BindView(R.id.duihuan)RelativeLayout duihuan;
  @BindView(R.id.gouwuche)RelativeLayout gouwuche;
  @BindView(R.id.left_shop)LinearLayout left_shop;
  @BindView(R.id.right_top)LinearLayout right_top;
  @BindView(R.id.right_bottom)LinearLayout right_bottom;
  @BindView(R.id.txt_more)TextView txt_more;
  @BindView(R.id.shopName_left) TextView shopName_left;
  @BindView(R.id.shopJIfen_left) TextView shopJIfen_left;
  @BindView(R.id.shopImg_left)ImageView shopImg_left;
  @BindView(R.id.shopName_1) TextView shopName_1;
  @BindView(R.id.shopJIfen_1) TextView shopJIfen_1;
  @BindView(R.id.shopImg_1)ImageView shopImg_1;
  @BindView(R.id.shopName_2) TextView shopName_2;
  @BindView(R.id.shopJIfen_2) TextView shopJIfen_2;
  @BindView(R.id.shopImg_2) ImageView shopImg_2;
	/**
	 * Filled from getResID in loadTopGoods and read back in onClick as the shopid extra.
	 */
	@BindView(R.id.shopImg_left_id)TextView shopImg_left_id;//商品id
	@BindView(R.id.shopImg_1_id)TextView shopImg_1_id;
	@BindView(R.id.shopImg_2_id)TextView shopImg_2_id;
	@BindView(R.id.skin_care)LinearLayout skinLayout;

	/**
	 * Hold each slot's picture path as text so onClick can pass it on as the picPath extra; img1
	 * to img3 match the left, top-right and bottom-right slots.
	 */
	@BindView(R.id.img1)TextView img1;
	@BindView(R.id.img2)TextView img2;
	@BindView(R.id.img3)TextView img3;
 private Context mContext;
 CommodityRepository commodityApi;
  @BindView(R.id.re_more)RelativeLayout re_more;//更多
 private GroomAdapter groomAdapter; //精品adapter
  private List<Groom> list;
	/**
	 * Praise values for the three slots, passed on as the praise extra.
	 */
	@BindView(R.id.praise1)TextView praise1;
	@BindView(R.id.praise2)TextView praise2;
	@BindView(R.id.praise3)TextView praise3;
	/**
	 * Created in loadTopGoods, which onCreate calls before any click is possible; every product
	 * click writes into this same instance, so all five keys are overwritten each time.
	 */
	Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_layout);
		ButterKnife.bind(this);
		commodityApi = new CommodityRepository();
		mContext = this;
		bindClickListeners();
		loadTopGoods();
		initData();
	}

	private void loadTopGoods(){
		bundle=new Bundle();
		// Requests commodities with the argument "1"; the subscriber receives the result as an
		// untyped Object.
		commodityApi.loadCommodities("1",new RxSubscribe(){
			// On error nothing is updated, so the slots keep whatever the layout shows.
			@Override
			protected void _onError(String message) {

			}

			@Override
			protected void _onNext(Object o) {
				// The cast assumes the repository delivers a List of CommodityManagement for this
				// call.
				bindCommodities((List<CommodityManagement>) o);

			}
			// Reads indexes 0, 1 and 2 directly, so the result needs at least three entries or get
			// throws IndexOutOfBoundsException.
			protected void bindCommodities(List<CommodityManagement> commodityManagements){
				Log.d("commodityManagements",commodityManagements.toString());
				for (int i=0;i<3;i++){
					shopName_left.setText(commodityManagements.get(0).getResName());
					String strFloat = String.valueOf(commodityManagements.get(0).getNowPrice());
					// Cuts the price text at its last dot and colors the whole part red before the
					// points label; for a price string 120.0 the view reads 120积分, with 120 in
					// red.
					shopJIfen_left.setText(Html.fromHtml("<font color='#ff0000'>"+strFloat.substring(0, strFloat.lastIndexOf("."))+"</font>积分"));
					praise1.setText(commodityManagements.get(0).getPraise());
					Glide.with(mContext)
							.load(ImageUrlUtil.getImageUrl(commodityManagements.get(0).getPicPath()))
							.crossFade()
							.into(shopImg_left);
					// Id and picture path go into text views so onClick can read them back for
					// this slot.
					shopImg_left_id.setText(commodityManagements.get(0).getResID());
					img1.setText(commodityManagements.get(0).getPicPath());


					shopName_1.setText(commodityManagements.get(1).getResName());
					shopJIfen_1.setText(Html.fromHtml("<font color='#ff0000'>"+commodityManagements.get(1).getNowPrice()+"</font>积分"));
					String strFloat1="";
					strFloat1= String.valueOf(commodityManagements.get(1).getNowPrice());
					// This setText replaces the unformatted text set just above, so the slot ends
					// with the truncated red price.
					shopJIfen_1.setText(Html.fromHtml("<font color='#ff0000'>"+strFloat1.substring(0, strFloat1.lastIndexOf("."))+"</font>积分"));
					praise2.setText(commodityManagements.get(1).getPraise());
					Glide.with(mContext)
							.load(ImageUrlUtil.getImageUrl(commodityManagements.get(1).getPicPath()))
							.crossFade()
							.into(shopImg_1);
					shopImg_1_id.setText(commodityManagements.get(1).getResID());
					img2.setText(commodityManagements.get(1).getPicPath());


					shopName_2.setText(commodityManagements.get(2).getResName());
					shopJIfen_2.setText(commodityManagements.get(2).getNowPrice()+"积分");
					String	strFloat2 ="";
					strFloat2 = String.valueOf(commodityManagements.get(2).getNowPrice());
					// As in the other slots, the plain price text from above is replaced by the
					// truncated red form.
					shopJIfen_2.setText(Html.fromHtml("<font color='#ff0000'>"+strFloat2.substring(0, strFloat2.lastIndexOf("."))+"</font>积分"));
					Glide.with(mContext)
							.load(ImageUrlUtil.getImageUrl(commodityManagements.get(2).getPicPath()))
							.crossFade()
							.into(shopImg_2);
					shopImg_2_id.setText(commodityManagements.get(2).getResID());
					img3.setText(commodityManagements.get(2).getPicPath());
					praise3.setText(commodityManagements.get(2).getPraise());
				}
			}
		});
	}
	/**
	 * Builds the recommended list from a form post with shopType 4; the response must be a JSON
	 * object whose data member is an array of commodity objects.
	 */
	private void initData() {
		list =new ArrayList<>();
		Map<String,String> param=new HashMap<>();
		param.put("shopType","4");
		HttpManager.post("http://203.0.113.10:8080/MallServer/commodityManagement/list",param, new HttpManager.RequestCallback() {
			@Override
			public void requestSuccess(String result) {
				Gson gson = new Gson();
				JsonParser jsonParser = new JsonParser();
				JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
				JsonArray jsonArray = jsonObject.getAsJsonArray("data");
				// An empty data array skips setupGoodsList, leaving the RecyclerView without an
				// adapter.
				if (jsonArray.size()!=0) {
					for (JsonElement jsonElement : jsonArray) {
						CommodityManagement commodityManagement = gson.fromJson(jsonElement, CommodityManagement.class);
						String strFloat = String.valueOf(commodityManagement.getNowPrice());
						//获取小数点左侧整数字符串
						String wholePrice  =strFloat.substring(0, strFloat.lastIndexOf("."));
						// Each Groom keeps the whole-number price string, so 35.5 becomes 35,
						// alongside id, name, picture path and praise.
						list.add(new Groom(commodityManagement.getResID(),commodityManagement.getResName(),wholePrice,commodityManagement.getPicPath(),commodityManagement.getPraise()));
					}
					setupGoodsList();
				}
			}

			// Network failures are dropped and the list area stays empty.
			@Override
			public void requestFailure(Request request, IOException e) {

			}
		});
	}

	/**
	 * Runs once per non-empty response; each call makes a new adapter and adds another divider
	 * decoration.
	 */
	private void setupGoodsList() {
		 groomAdapter = new GroomAdapter(mContext,list);
		recyclerView.setAdapter(groomAdapter);
		// Two columns, with vertical scrolling turned off inside the RecyclerView itself.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		//设置分割线颜色
		recyclerView.addItemDecoration(new GridDivider(mContext,1,getResources().getColor(R.color.division)));
		recyclerView.setLayoutManager(gridLayoutManager);

	}

	/**
	 * All eight views share this activity as listener; onClick tells them apart by view id.
	 */
	private void bindClickListeners() {
	gouwuche.setOnClickListener(this);
	duihuan.setOnClickListener(this);
	txt_more.setOnClickListener(this);
	left_shop.setOnClickListener(this);
	right_top.setOnClickListener(this);
	right_bottom.setOnClickListener(this);
	skinLayout.setOnClickListener(this);
	re_more.setOnClickListener(this);
}

		@Override
		public void onClick(View v) {
			// Only the three product cases assign intent; the other cases build their Intent
			// inline.
			Intent intent = null;
			switch (v.getId()) {
			case R.id.gouwuche:
				startActivity(new Intent(ShoppingMallctivity.this,ShopCartActivity.class));
				break;
			case R.id.duihuan:
				startActivity(new Intent(ShoppingMallctivity.this,RecordActivity.class));
				break;
			case R.id.txt_more:
				startActivity(new Intent(ShoppingMallctivity.this,GroomActivity.class));
				break;
			case R.id.left_shop:
				//第一个商品

				intent  = new Intent(ShoppingMallctivity.this, ShopDetailsActivity.class);
				bundle.putString("shopid",shopImg_left_id.getText().toString().trim());
				bundle.putString("shopName",shopName_left.getText().toString().trim());
				// The points text is read as plain text without trim, so the red styling is lost
				// and the value keeps the points suffix, for example 120积分.
				bundle.putString("shopJIfen",shopJIfen_left.getText().toString());
				bundle.putString("picPath",img1.getText().toString().trim());
				bundle.putString("praise",praise1.getText().toString().trim());
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.right_top:
				//第2个商品
				intent = new Intent(ShoppingMallctivity.this, ShopDetailsActivity.class);
				bundle.putString("shopid",shopImg_1_id.getText().toString().trim());
				bundle.putString("shopName",shopName_1.getText().toString().trim());
				bundle.putString("shopJIfen",shopJIfen_1.getText().toString());
				bundle.putString("picPath",img2.getText().toString().trim());
				bundle.putString("praise",praise2.getText().toString().trim());
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.right_bottom:
				intent = new Intent(ShoppingMallctivity.this, ShopDetailsActivity.class);
				bundle.putString("shopid", shopImg_2_id.getText().toString());
				bundle.putString("shopName", shopName_2.getText().toString().trim());

				bundle.putString("shopJIfen", shopJIfen_2.getText().toString());
				bundle.putString("picPath", img3.getText().toString().trim());
				bundle.putString("praise",praise3.getText().toString().trim());
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.skin_care:
				//护肤
				startActivity(new Intent(ShoppingMallctivity.this,SkinCareActivity.class));
				break;
			case R.id.re_more:
				//热兑换
				startActivity(new Intent(ShoppingMallctivity.this,HotexchangeActivity.class));
				break;
			default:
				break;
		}

  }
}

package com.raltalia.pay.moudle.api.shopping;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.CommodityManagement;
import com.raltalia.pay.moudle.model.Recorde;
import com.raltalia.pay.moudle.model.ShoppingAddress;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 刷卡机及其他物品购买
 */
public interface ShoppingApi {

    //商品查询
    @FormUrlEncoded
    @POST("commodityManagement/list")
    rx.Observable<Response<List<CommodityManagement>>> queryCommodityList(@Field("shopType") String type);

    //获取保存的收货人地址
    @FormUrlEncoded
    @POST("shoppingAddress/sqlShippingaddress")
    rx.Observable<Response<List<ShoppingAddress>>> querySavedAddresses(@Field("UserID") String userID);

    //添加购物地址
    @FormUrlEncoded
    @POST("shoppingAddress/addShoppingAddress")
    rx.Observable<Response<Integer>> addShoppingAddress(@Field("UserID") String userID, @Field("Consignee") String name,
                                         @Field("PhoneNum") String phone, @Field("ShopAddress") String address);

    //查询订单详情(UserID,pn)
    @FormUrlEncoded
    @POST("Order/OrderDetails")
    rx.Observable<Response<List<Recorde>>> queryOrderDetails(@Field("UserID") String userId, @Field("pn") String num);

    //再次购买
    @FormUrlEncoded
    @POST("shopcart/ASingleAgain")
    rx.Observable<Response<Integer>> buyAgain(@Field("UserID") String useId, @Field("orderID") String orderId);
}

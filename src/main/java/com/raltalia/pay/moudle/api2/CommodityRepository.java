/*
 * Wraps the shopping service from HttpApi, with one method per request: commodities by shop type,
 * adding and listing saved addresses, buying an order again, and paged order records. Each method
 * passes its arguments unchanged to one service call, composes that stream with
 * RxHelper.handleResult and subscribes the caller's RxSubscribe, so the typed result reaches the
 * caller only through that subscriber. Nothing is returned or kept between calls, and the methods
 * may be called in any order.
 */
package com.raltalia.pay.moudle.api2;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.shopping.ShoppingApi;
import com.raltalia.pay.moudle.model.CommodityManagement;
import com.raltalia.pay.moudle.model.Recorde;
import com.raltalia.pay.moudle.model.ShoppingAddress;

import java.util.List;

public class CommodityRepository {

    /**
     * Obtained from HttpApi once, when the repository is created; every method below sends its
     * request through this one field.
     */
    private ShoppingApi commodityApi = HttpApi.getInstance().getService(ShoppingApi.class);

    public void loadCommodities(String shopType, RxSubscribe<List<CommodityManagement>> subscribe){
        commodityApi.queryCommodityList(shopType)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }

    /**
     * All four address values are Strings passed by position, so swapping two still compiles.
     */
    public void addShoppingAddress(String userId,
                                 String consignee,
                                 String phone,
                                 String address,
                                 RxSubscribe<Integer> subscribe) {
        commodityApi.addShoppingAddress(userId, consignee, phone, address)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }

    public void loadShoppingAddresses(String userId, RxSubscribe<List<ShoppingAddress>> subscribe) {
        commodityApi.querySavedAddresses(userId)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }

    /**
     * This forwards to buyAgain, so each call issues a new request for orderId. Repeated calls
     * are not deduplicated here.
     */
    public void buyAgain(String userId, String orderId, RxSubscribe<Integer> subscribe){
        commodityApi.buyAgain(userId, orderId)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }

    /**
     * page is a String passed unchanged to queryOrderDetails. This class does no paging
     * arithmetic.
     */
    public void loadRecords(String userId, String page, RxSubscribe<List<Recorde>> subscribe) {
        commodityApi.queryOrderDetails(userId, page)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }
}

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

    private ShoppingApi commodityApi = HttpApi.getInstance().getService(ShoppingApi.class);

    public void loadCommodities(String loan_user_id, RxSubscribe<List<CommodityManagement>> subscribe){
        commodityApi.queryCommodityList(loan_user_id)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }

    /**
     * This sends addShoppingAddress with the four fields in this order. The Integer handed to
     * subscribe is that call's result.
     */
    public void countCommodities(String link_man,
                                 String address,
                                 String phone,
                                 String loan_user_id,
                                 RxSubscribe<Integer> subscribe) {
        commodityApi.addShoppingAddress(link_man, address, phone, loan_user_id)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }

    public void loadShoppingAddresses(String loan_user_id, RxSubscribe<List<ShoppingAddress>> subscribe) {
        commodityApi.querySavedAddresses(loan_user_id)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }

    /**
     * This forwards to buyAgain, so each call issues a new request for m_goods_id. Repeated calls
     * are not deduplicated here.
     */
    public void countByKey(String m_goods_id, String loan_user_id, RxSubscribe<Integer> subscribe){
        commodityApi.buyAgain(m_goods_id, loan_user_id)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }

    /**
     * page_index is a String passed unchanged to queryOrderDetails. This class does no paging
     * arithmetic.
     */
    public void loadRecords(String page_index, String loan_user_id, RxSubscribe<List<Recorde>> subscribe) {
        commodityApi.queryOrderDetails(page_index, loan_user_id)
                    .compose(RxHelper.handleResult())
                    .subscribe(subscribe);
    }
}

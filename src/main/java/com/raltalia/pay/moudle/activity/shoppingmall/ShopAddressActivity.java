/*
 * Lists the user's shopping addresses and lets the user delete one or make one the default.
 * onCreate binds the views and calls loadAddresses, which fetches the addresses into a fresh list
 * and then calls initView to build a new adapter and attach the handlers. Tapping a row asks to
 * delete it and posts a delete request, and a success removes the row locally. The edit control
 * asks to make that address the default and, on success, reloads the whole list. The bottom button
 * opens CollectActivity and closes this screen.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.toast.ToastUtil;
import com.raltalia.pay.moudle.adapter.ShoppingAddressAdapter;
import com.raltalia.pay.moudle.api2.CommodityRepository;
import com.raltalia.pay.moudle.model.ShoppingAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ShopAddressActivity extends BaseActivity {
    Context mContext;
    /**
     * Replaced by a new ArrayList on each loadAddresses call; initView hands the current list to a
     * new adapter, and the dialog handlers read from it by position.
     */
    List<ShoppingAddress> list;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_address)
    Button btn_address;
    private ShoppingAddressAdapter addressAdapter;
    private CommodityRepository addressApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_address_list);
        ButterKnife.bind(this);
        mContext = this;
        addressApi = new CommodityRepository();
        loadAddresses();
    }

    private void loadAddresses() {
        String mUserID = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        // A new list is made before each request, so a reload never adds rows to old ones; if the
        // request fails, this empty list is what gets shown.
        list = new ArrayList<>();
        addressApi.loadShoppingAddresses(mUserID, new RxSubscribe() {
            @Override
            protected void _onNext(Object o) {
                onAddressesLoaded(( List<ShoppingAddress>) o);
            }

            protected void onAddressesLoaded(List<ShoppingAddress> addresses) {
                // Each address is copied field by field into a new ShoppingAddress before it is
                // added.
                for (int i = 0; i < addresses.size(); i++) {
                    list.add(new ShoppingAddress(
                            addresses.get(i).getAddressNum(),
                            addresses.get(i).getConsignee(),
                            addresses.get(i).getPhoneNum(),
                            addresses.get(i).getShopAddress(),
                            addresses.get(i).getDefaultAddress()));
                }
                // The view is built only after a response, so the RecyclerView has no adapter
                // until the first result or error arrives.
                initView();
            }

            @Override
            protected void _onError(String message) {
                showSnackbarMessage(message);
                // Building the view on error too means the click handlers and the add button still
                // work when loading fails.
                initView();
            }
        });
    }

    private void initView() {
        // Each call creates a new adapter and registers its listeners again.
        addressAdapter = new ShoppingAddressAdapter(this, list);
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.notifyDataSetChanged();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        addressAdapter.setOnItemClickListener(new ShoppingAddressAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int position) {
                // The delete dialog is shown only on API 16 and above; on older devices a row tap
                // does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ShopAddressActivity.this);
                    builder.setTitle("删除收货地址");
                    builder.setMessage("是否删除当前收货地址？");
                    builder.setIcon(R.mipmap.dialog);
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // "1" marks the default address
                            if (list.get(position).getDefaultAddress().equals("1")) {
                                // The default address is refused locally and no request is sent;
                                // any other row goes to deleteAddress with its number and
                                // position.
                                showSnackbarMessage("无法删除默认地址");
                            } else
                                deleteAddress(list.get(position).getAddressNum(),position);
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        addressAdapter.setOnEditClickListener(new ShoppingAddressAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ShopAddressActivity.this);
                builder.setTitle("设置默认地址");
                builder.setMessage("是否设置当前地址为默认地址？");
                builder.setIcon(R.mipmap.dialog);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the address number is sent; setDefaultAddress reloads the list
                        // instead of changing flags here.
                        setDefaultAddress(list.get(position).getAddressNum());
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        btn_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes type "2" in the extras; finish() takes this screen off the back stack, so
                // going back does not return here.
                bundle.putString("type", "2");
                Intent intent = new Intent(ShopAddressActivity.this, CollectActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Posts UserID and AddressNum as form parameters and, on success, removes the row at position
     * from the list and the adapter.
     */
    public void deleteAddress(String addressNum,final int position) {
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();
        Map<String, String> params = new HashMap<>();
        params.put("UserID", userId);
        params.put("AddressNum", addressNum);

        showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/PayService/shoppingAddress/deleteShoppingAddress", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                dismissProgressDialog();
                Gson gson = new Gson();
                // The reply is parsed into Response; a code of 0 counts as failure and any other
                // code as success, so code 1 removes the row.
                Response response = gson.fromJson(result, Response.class);
                if(response.getCode()==0)
                {
                    showSnackbarMessage("删除失败");
                }else
                {
                    ToastUtil.show(ShopAddressActivity.this, "删除成功");
                    // The list shrinks before the adapter is notified, so their counts stay equal.
                    // Example: with 3 rows and position 1, two remain and the old row 2 becomes
                    // row 1.
                    list.remove(position);
                    addressAdapter.notifyItemRemoved(position);
                    // The full refresh after notifyItemRemoved rebinds every remaining row against
                    // the shortened list.
                    addressAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                showSnackbarMessage("删除失败");
            }
        });
    }


    /**
     * Asks the server to make the given address the default; on success the whole list is fetched
     * again rather than its flags changed locally.
     */
    public void setDefaultAddress(String addressNum) {
        String userId = UserPrefs.getInstance().getUserInfo(mContext).getUserID();

        Map<String, String> params = new HashMap<>();
        params.put("UserID", userId);
        params.put("AddressNum", addressNum);

        showProgressDialog();
        HttpManager.post("http://203.0.113.10:8080/PayService/shoppingAddress/updateShippingaddress", params, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Log.d("xxxssx",result);
                dismissProgressDialog();
                Gson gson = new Gson();
                Response response = gson.fromJson(result, Response.class);
                if(response.getCode()==0)
                {
                    showSnackbarMessage("设置失败");
                }else
                {
                    ToastUtil.show(ShopAddressActivity.this, "设置成功");
                    // loadAddresses then puts in a new list and adapter, so the cleared list is
                    // seen only by the old adapter until the reload completes.
                    list.clear();
                    loadAddresses();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                dismissProgressDialog();
                showSnackbarMessage("网络连接失败");
            }
        });

    }
}

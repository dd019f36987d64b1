/*
 * Shows the delivery track of an order. onCreate splits the "numbers" extra into carrier name and
 * waybill number, maps the name to a carrier code via ExpressUtils, and starts an HTTP query. The
 * JSON "data" array of the reply becomes the list behind the RecyclerView. The two header texts
 * are set right away, while the list appears only once the response is parsed; the failure
 * callback does nothing, so the list stays empty.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.http.HttpManager;
import com.raltalia.pay.common.util.tools.ExpressUtils;
import com.raltalia.pay.moudle.adapter.LogisticsAdapter;
import com.raltalia.pay.moudle.model.Logistics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.oddNumber)
    TextView oddNumber;
    @BindView(R.id.expressName)
    TextView expressName;


    List<Logistics> list;
    LogisticsAdapter adapter;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_layout);
        ButterKnife.bind(this);
        bundle = this.getIntent().getExtras();
        String numbers = bundle.getString("numbers");
        // Spaces become commas so either separator splits the same way: "ABC快递 123" turns into
        // ["ABC快递", "123"], with num[0] the carrier and num[1] the waybill number.
        numbers = numbers.replace(" ",",");
        String num[] = numbers.split(",");
        // Keeps the text before the last "快", so "ABC快递" becomes "ABC". A name without "快", such
        // as "EMS", is kept whole.
        String expressCode = num[0].lastIndexOf("快") < 0 ? num[0] : num[0].substring(0,num[0].lastIndexOf("快"));
        ExpressUtils expressUtils = new ExpressUtils();
        // The shortened carrier name is replaced by the code that the query expects.
        expressCode = expressUtils.toExpressCode(expressCode);
        loadLogistics(expressCode, num[1]);
        oddNumber.setText("运单号：" + num[1]);
        expressName.setText("国内承运人：" + num[0]);
    }

    private void loadLogistics(String expressCode, String numberID) {
        Log.d("xxnumberxx", expressCode + "-----" + numberID);
        list = new ArrayList<>();
        // The carrier code and waybill number are placed in the query string as given, without URL
        // encoding.
        String url = "http://www.kuaidi100.com/query?type=" + expressCode + "&postid=" + numberID;
        HttpManager.get(url, new HttpManager.RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Log.d("reresult", result);
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(result);// 解析json串
                // Only the "data" array is read; each element is decoded into Logistics and
                // copied, keeping just its time and context.
                JsonArray data = element.getAsJsonObject().getAsJsonArray("data");//解析json串中的数组
                for (JsonElement json : data) {//遍历数组
                    Logistics logistics = gson.fromJson(json, Logistics.class);
                    list.add(new Logistics(logistics.getTime(), logistics.getContext()));
                }
                // The adapter and layout manager are set only after the whole array has been
                // parsed.
                initView();
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    private void initView() {
        adapter = new LogisticsAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}

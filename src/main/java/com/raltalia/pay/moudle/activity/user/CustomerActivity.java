/*
 * Shows a vertical list of customer entries fetched from the user repository and lets the "common"
 * row open the problem screen. onCreate binds the views, creates the repository, wires the row's
 * click listener and then calls initData, which requests customers with the argument "1". On
 * success the callback copies each returned entry's content, csid and type into a new Customer in
 * the customers list, and only then does initView attach the adapter and a vertical layout
 * manager. The RecyclerView therefore has no adapter until the first successful load, and an error
 * leaves it without one.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.adapter.CustomerAdapter;
import com.raltalia.pay.moudle.activity.about.ProblemActivity;
import com.raltalia.pay.moudle.user.api.UserRepository;
import com.raltalia.pay.moudle.model.Customer;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.common)
    LinearLayout common;
    CustomerAdapter customerAdapter;
    List<Customer> customers;
    UserRepository userService;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_layout);
        ButterKnife.bind(this);
        userService=new UserRepository();
        mContext=this;
        common.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,ProblemActivity.class);
                startActivity(intent);
            }
        });
        initData();
    }

    private void initData() {
        // The list is allocated before the request so that the success callback has a list to
        // append to, and each call to initData starts from an empty list.
        customers=new ArrayList<>();
        userService.loadCustomers("1", new RxSubscribe() {
            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onNext(Object object) {
                showCustomers((List<Customer>) object);
            }
            // Builds new Customer objects from three fields of each loaded entry rather than
            // keeping the loaded objects. An empty result still reaches initView and shows an
            // empty list.
            protected void showCustomers(List<Customer> loaded){
                for (int i = 0; i <loaded.size() ; i++) {
                    customers.add(new Customer(loaded.get(i).getContent(),loaded.get(i).getCsid(),loaded.get(i).getType()));
                }
                initView();


            }
        });
    }

    private void initView() {
        customerAdapter=new CustomerAdapter(this,customers);
        recyclerView.setAdapter(customerAdapter);
        customerAdapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}

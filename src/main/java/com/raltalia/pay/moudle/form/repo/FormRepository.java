/*
 * Sends a machine application with consignee name, phone and address fields to the MachineApplyApi
 * service, obtained once from the HttpApi singleton. The result reaches the caller only through
 * its RxSubscribe, after RxHelper.handleResult.
 */
package com.raltalia.pay.moudle.form.repo;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.machine.MachineApplyApi;

public class FormRepository {

    private MachineApplyApi service;

    public FormRepository() {
        service = HttpApi.getInstance().getService(MachineApplyApi.class);
    }

    public void submitForm(String userId, String consigneeName, String consigneeTel, String province, String city, String area,
                           String address, RxSubscribe<Integer> subscribe) {
        service.submitMachineApplication(userId, consigneeName, consigneeTel, province, city, area, address)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }
}

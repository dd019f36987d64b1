package com.raltalia.pay.moudle.user.api;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.user.UserApi;
import com.raltalia.pay.moudle.model.Customer;
import com.raltalia.pay.moudle.model.User;

import java.util.List;

/**
 * Every method forwards its String arguments by position to the UserApi call in its body, so
 * argument order must match that interface; the compiler cannot catch a swap. Results and failures
 * arrive only through subscribe.
 */
public class UserRepository {

    private UserApi userApi = HttpApi.getInstance().getService(UserApi.class);

    /**
     * Calls registerUser with the five values in this order. The Integer handed to subscribe is
     * what registerUser yields after handleResult.
     */
    public void countUsers(String phone_pawd,
                           String cur_id,
                           String businessLiscense_Img,
                           String license_num,
                           String security_Code,
                           RxSubscribe<Integer>subscribe) {
        userApi.registerUser(phone_pawd, cur_id, businessLiscense_Img, license_num, security_Code)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls userLogin. register_id, register_type, cur_id and cur_version travel with the
     * credentials in this exact order.
     */
    public void getUser(String loan_user_id,
                        String loan_password,
                        String register_id,
                        String register_type,
                        String cur_id,
                        String cur_version,
                        RxSubscribe<User> subscribe) {
        userApi.userLogin(loan_user_id, loan_password, register_id, register_type, cur_id, cur_version)
               .compose(RxHelper.handleResult())
               .subscribe(subscribe);
    }

    /**
     * Calls exitUser with loan_user_id and cur_id. The User delivered to subscribe is that call's
     * result.
     */
    public void findUser(String loan_user_id,
                         String cur_id,
                         RxSubscribe<User> subscribe) {
        userApi.exitUser(loan_user_id, cur_id)
               .compose(RxHelper.handleResult())
               .subscribe(subscribe);
    }

    /**
     * Calls editUserData with eleven Strings. loan_password sits between business_name and
     * businessScope, a position that is easy to misalign.
     */
    public void countUsersByFilter(String loan_user_id,
                                   String user_name,
                                   String birthday,
                                   String weChat_id,
                                   String business_name,
                                   String loan_password,
                                   String businessScope,
                                   String province,
                                   String city,
                                   String area,
                                   String regist_address,
                                   RxSubscribe<Integer> subscribe) {
        userApi.editUserData(loan_user_id, user_name, birthday, weChat_id, business_name,
                loan_password, businessScope, province, city, area, regist_address)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls editBankData. loan_user_id sits mid-list after opening_bank, and is_check comes last.
     */
    public void countUsersByQuery(String user_name,
                                  String bank_name,
                                  String card_id,
                                  String opening_bank,
                                  String loan_user_id,
                                  String province,
                                  String city,
                                  String area,
                                  String loan_password,
                                  String is_check,
                                  RxSubscribe<Integer> subscribe) {
        userApi.editBankData(user_name, bank_name, card_id, opening_bank, loan_user_id,
                province, city, area, loan_password, is_check)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls bindBankCardFace. Image values, ids and codes are interleaved, so keep front_id and
     * back_id right after loan_user_id.
     */
    public void countUsersByRange(String front_img,
                                  String back_img,
                                  String loan_user_id,
                                  String front_id,
                                  String back_id,
                                  String show_img,
                                  String photo_id,
                                  String loan_password,
                                  String is_check,
                                  String photo_img_code,
                                  String front_img_code,
                                  RxSubscribe<Integer> subscribe) {
        userApi.bindBankCardFace(front_img, back_img, loan_user_id, front_id, back_id,
                show_img, photo_id, loan_password, is_check, photo_img_code, front_img_code)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    public void getUserById(String loan_user_id, RxSubscribe<User> subscribe) {
        userApi.queryUserData(loan_user_id)
               .compose(RxHelper.handleResult())
               .subscribe(subscribe);
    }

    /**
     * Passes the current password before the new one. Reversing them compiles without error.
     */
    public void countUsersSince(String loan_user_id, String loan_password, String new_loan_password,
                                RxSubscribe<Integer> subscribe) {
        userApi.modifyPassword(loan_user_id, loan_password, new_loan_password)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls updatePayPassword. user_name comes first here, unlike most calls, where loan_user_id
     * leads.
     */
    public void countUsersBefore(String user_name, String loan_user_id, String loan_password,
                                 RxSubscribe<Integer> subscribe) {
        userApi.updatePayPassword(user_name, loan_user_id, loan_password)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    public void countUsersInGroup(String action, String type, String loan_user_id,
                                  String loan_password,
                                  RxSubscribe<Integer> subscribe) {
        userApi.addSignRecord(action, type, loan_user_id, loan_password)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    public void countUsersByStatus(String front_img, String back_img, String loan_user_id,
                                   RxSubscribe<Integer> subscribe) {
        userApi.updateBankCardPhoto(front_img, back_img, loan_user_id)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls updateMerchantData. license_Img_code is the fourth value, after loan_user_id.
     */
    public void countUsersByRole(String front_img, String back_img, String loan_user_id, String
            license_Img_code, RxSubscribe<Integer> subscribe) {
        userApi.updateMerchantData(front_img, back_img, loan_user_id, license_Img_code)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    public void loadCustomers(String loan_user_id, RxSubscribe<List<Customer>> subscribe) {
        userApi.queryCustomers(loan_user_id)
               .compose(RxHelper.handleResult())
               .subscribe(subscribe);
    }
}

/*
 * Wraps the user service from HttpApi for account lifecycle and profile changes: registration,
 * login and exit, identity, bank and merchant data edits, password and pay-password changes, sign
 * records, bank card photos, user lookup and customer lists. Every method follows one pattern. Its
 * String arguments go by position, unchanged, into the matching service call, the stream is
 * composed with RxHelper.handleResult, and the caller's RxSubscribe receives the typed result.
 * Nothing is validated, stored or returned here, so parameter order is the only contract each
 * method keeps with the service, and calls may be made in any order.
 */
package com.raltalia.pay.moudle.user.api;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.user.UserApi;
import com.raltalia.pay.moudle.model.Customer;
import com.raltalia.pay.moudle.model.User;

import java.util.List;

public class UserRepository {

    /**
     * Obtained from HttpApi once, when the repository is built; every method below sends its
     * request through this private field.
     */
    private UserApi userApi = HttpApi.getInstance().getService(UserApi.class);

    /**
     * The five registration Strings are forwarded in the order declared here, and the Integer
     * result reaches subscribe through the composed stream.
     */
    public void registerUser(String userTel,
                           String userPass,
                           String userMail,
                           String reference,
                           String instNo,
                           RxSubscribe<Integer>subscribe) {
        userApi.registerUser(userTel, userPass, userMail, reference, instNo)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls userLogin. devCode, instNo, loginIp and logUUID travel with the
     * credentials in this exact order.
     */
    public void userLogin(String userTel,
                        String userPass,
                        String devCode,
                        String instNo,
                        String loginIp,
                        String logUUID,
                        RxSubscribe<User> subscribe) {
        // userPass reaches the service exactly as passed in; this method changes none of the six
        // values.
        userApi.userLogin(userTel, userPass, devCode, instNo, loginIp, logUUID)
               .compose(RxHelper.handleResult())
               .subscribe(subscribe);
    }

    /**
     * Calls exitUser with moveUserNo and logUUID. The User delivered to subscribe is that call's
     * result.
     */
    public void exitUser(String moveUserNo,
                         String logUUID,
                         RxSubscribe<User> subscribe) {
        // Only these two identifiers are sent; no credentials go with the exit request.
        userApi.exitUser(moveUserNo, logUUID)
               .compose(RxHelper.handleResult())
               .subscribe(subscribe);
    }

    /**
     * Calls editUserData with eleven Strings. cardNo sits between name and
     * issuing, a position that is easy to misalign.
     */
    public void editUserData(String userId,
                                   String sex,
                                   String age,
                                   String addr,
                                   String name,
                                   String cardNo,
                                   String issuing,
                                   String effectStart,
                                   String effectEnd,
                                   String idCardFront,
                                   String idCardBack,
                                   RxSubscribe<Integer> subscribe) {
        // idCardFront and idCardBack are the last two values. They are forwarded as Strings, so
        // the caller fixes whatever form they take.
        userApi.editUserData(userId, sex, age, addr, name,
                cardNo, issuing, effectStart, effectEnd, idCardFront, idCardBack)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls editBankData. openState sits mid-list after openCode, and resNo comes last.
     */
    public void editBankData(String userId,
                                  String name,
                                  String openName,
                                  String openCode,
                                  String openState,
                                  String openCity,
                                  String cardNo,
                                  String nature,
                                  String logo,
                                  String resNo,
                                  RxSubscribe<Integer> subscribe) {
        // Ten Strings are sent; nature, logo and resNo follow cardNo in exactly the declared
        // parameter order.
        userApi.editBankData(userId, name, openName, openCode, openState,
                openCity, cardNo, nature, logo, resNo)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls bindBankCardFace. Names, codes and places are interleaved, so keep openBankState and
     * openBankCity right after openBankCode.
     */
    public void bindBankCardFace(String userId,
                                  String bankName,
                                  String openBankName,
                                  String openBankCode,
                                  String openBankState,
                                  String openBankCity,
                                  String bankCard,
                                  String nature,
                                  String bankLogo,
                                  String bankResTel,
                                  String bankCardFace,
                                  RxSubscribe<Integer> subscribe) {
        // The first ten positions follow editBankData's order, and bankCardFace is added as an
        // eleventh value.
        userApi.bindBankCardFace(userId, bankName, openBankName, openBankCode, openBankState,
                openBankCity, bankCard, nature, bankLogo, bankResTel, bankCardFace)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Named getUserById but calls queryUserData; the User is delivered through subscribe, not
     * returned.
     */
    public void getUserById(String userId, RxSubscribe<User> subscribe) {
        userApi.queryUserData(userId)
               .compose(RxHelper.handleResult())
               .subscribe(subscribe);
    }

    /**
     * originalPass comes before newPass. Both are Strings, so a swap would still compile and send
     * the passwords reversed.
     */
    public void modifyPassword(String userId, String originalPass, String newPass,
                                RxSubscribe<Integer> subscribe) {
        userApi.modifyPassword(userId, originalPass, newPass)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls updatePayPassword. Passes the current pay password before the new one, as
     * modifyPassword does.
     */
    public void updatePayPassword(String userId, String originalPass, String newPass,
                                 RxSubscribe<Integer> subscribe) {
        userApi.updatePayPassword(userId, originalPass, newPass)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * The sign record's year, month and time are separate Strings, and this method does not check
     * that they agree.
     */
    public void addSignRecord(String userId, String signYear, String signMonth,
                                  String signTime,
                                  RxSubscribe<Integer> subscribe) {
        userApi.addSignRecord(userId, signYear, signMonth, signTime)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * instNo is sent with the photo, as in registerUser and userLogin, and pic is forwarded
     * unchanged.
     */
    public void updateBankCardPhoto(String userId, String pic, String instNo,
                                   RxSubscribe<Integer> subscribe) {
        userApi.updateBankCardPhoto(userId, pic, instNo)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Calls updateMerchantData. address is the fourth value, after city.
     */
    public void updateMerchantData(String userId, String state, String city, String
            address, RxSubscribe<Integer> subscribe) {
        userApi.updateMerchantData(userId, state, city, address)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * type is the only value sent to queryCustomers, and the resulting List<Customer> arrives
     * through subscribe.
     */
    public void loadCustomers(String type, RxSubscribe<List<Customer>> subscribe) {
        userApi.queryCustomers(type)
               .compose(RxHelper.handleResult())
               .subscribe(subscribe);
    }
}

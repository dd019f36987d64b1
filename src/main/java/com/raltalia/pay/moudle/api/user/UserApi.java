package com.raltalia.pay.moudle.api.user;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.Customer;
import com.raltalia.pay.moudle.model.User;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *  用户
 */
public interface UserApi {

    //用户登录
    @FormUrlEncoded
    @POST("rbac/userlogin")
    rx.Observable<Response<User>> userLogin(@Field("UserAccTel") String userTel, @Field("UserPass") String userPass,
                                   @Field("DevCode") String devCode, @Field("InstNo") String instNo,
                                   @Field("loginIP") String loginIp, @Field("LoginLogUUID") String logUUID);

    //注册
    @FormUrlEncoded
    @POST("rbac/register")
    rx.Observable<Response<Integer>> registerUser(@Field("UserAccTel") String userTel, @Field("UserPass") String userPass,
                               @Field("usermail") String usermail, @Field("reference") String reference,
                               @Field("InstNo") String instNo);

    //退出用户
    @FormUrlEncoded
    @POST("rbac/UserExit")
    rx.Observable<Response<User>> exitUser(@Field("moveUserNo") String movetUserNo,@Field("LoginLogUUID") String logUUID);

    //用户个人信息查询
    @FormUrlEncoded
    @POST("rbac/userdata")
    rx.Observable<Response<User>> queryUserData(@Field("UserID") String userID);

    //修改支付信息
    @FormUrlEncoded
    @POST("rbac/updateBankDataT")
    rx.Observable<Response<Integer>> updateBankCardPhoto(@Field("UserID") String userID, @Field("HandBCardPic") String pic,
                                          @Field("InstNo") String instNo);

    //客服（按服务类型type查询）
    @FormUrlEncoded
    @POST("customer/customerService")
    rx.Observable<Response<List<Customer>>> queryCustomers(@Field("type") String type);

    //修改用户信息
    @FormUrlEncoded
    @POST("rbac/editUserData")
    rx.Observable<Response<Integer>> editUserData(@Field("UserID") String userId, @Field("sex") String sex,
                                         @Field("age") String age, @Field("UserAddr") String addr,
                                         @Field("FullName") String name, @Field("idCardNo") String cardNo,
                                         @Field("issuing") String issuing, @Field("expiryStart") String effectStart,
                                         @Field("expiryEnd") String effectEnd, @Field("idCardFront") String idCardFront,
                                         @Field("idCardBack") String idCardBack);

    //修改支付信息
    @FormUrlEncoded
    @POST("rbac/editBankData")
    rx.Observable<Response<Integer>> editBankData(@Field("UserID") String userId, @Field("bankName") String name,
                                       @Field("openBankName") String openName, @Field("openBankCode") String openCode,
                                       @Field("openBankState") String openState, @Field("openBankCity") String openCity,
                                       @Field("BankCard") String cardNo, @Field("nature") String nature,
                                       @Field("BankLogo") String logo, @Field("BankResTel") String resNo);

    //修改商户信息
    @FormUrlEncoded
    @POST("rbac/modifyUserMerData")
    rx.Observable<Response<Integer>> updateMerchantData(@Field("UserID") String userId, @Field("merState") String state,
                                               @Field("merCity") String city, @Field("merAddress") String address);

    //修改密码
    @FormUrlEncoded
    @POST("rbac/modifyUserPass")
    rx.Observable<Response<Integer>> modifyPassword(@Field("UserID") String userId, @Field("UserPass") String originalPass,
                                           @Field("UserNewPass") String pass);

    //修改支付密码
    @FormUrlEncoded
    @POST("rbac/updePayPass")
    rx.Observable<Response<Integer>> updatePayPassword(@Field("UserID") String userId, @Field("PayPass") String originalPass,
                                              @Field("PayNewPass") String pass);

    //绑定银行卡认证照片
    @FormUrlEncoded
    @POST("rbac/BankCardFace")
    rx.Observable<Response<Integer>> bindBankCardFace(@Field("UserID") String userID, @Field("bankName") String bankName,
                                     @Field("openBankName") String openBankName, @Field("openBankCode") String openBankCode,
                                     @Field("openBankState") String openBankState, @Field("openBankCity") String openBankCity,
                                     @Field("BankCard") String bankCard, @Field("nature") String nature,
                                     @Field("BankLogo") String bankLeage, @Field("BankResTel") String bankResTel,
                                     @Field("BankCardFace") String bankCardFace);

    //签到
    @FormUrlEncoded
    @POST("updateuserSign/addSignNum")
    rx.Observable<Response<Integer>> addSignRecord(@Field("UserID") String userID, @Field("SignYear") String signYear,
                                    @Field("SignMonth") String signMonth, @Field("SignTime") String signTime);

}

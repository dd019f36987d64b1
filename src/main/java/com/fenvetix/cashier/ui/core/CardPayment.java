package com.fenvetix.cashier.ui.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fenvetix.cashier.model.NetResponse;
import com.fenvetix.cashier.net.api.RequestManager;
import com.fenvetix.cashier.ui.common.MerchantRegisterActivity;
import com.fenvetix.device.events.ReaderSession;
import com.fenvetix.swiper.CSwiperStateChangedListener;
import com.fenvetix.swiper.CardSwiper;
import com.fenvetix.swiper.DecodeError;
import com.fenvetix.swiper.SwiperStateException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One card payment: the merchant's state, the card read on the built-in swiper or on the mPOS
 * (then its PIN, and for a chip card the chip transaction), the online request, and the result.
 */
class CardPayment implements CSwiperStateChangedListener, ReaderSession.Listener, ReaderSession.EmvCallback {
    private static final ModuleType[] MODULES = {ModuleType.COMMON_SWIPER, ModuleType.COMMON_ICCARD};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final BigDecimal amount;
    private final FenvetixPayment.PayListener listener;
    /** The online request's fields, filled as the card and the PIN come in. */
    private final Map<String, String> order = new LinkedHashMap<String, String>();
    private CardSwiper swiper;
    private ReaderSession session;
    private boolean finished;

    CardPayment(Activity activity, BigDecimal amount, FenvetixPayment.PayListener listener) {
        this.activity = activity;
        this.amount = amount;
        this.listener = listener;
        order.put("amount", amount.toPlainString());
    }

    void start() {
        status("正在查询商户...");
        new Thread() {
            public void run() {
                check();
            }
        }.start();
    }

    /** Off the main thread: the merchant must be registered before a card is read. */
    private void check() {
        try {
            NetResponse response = RequestManager.getInstance().getMerchantStatus();
            if (!"0000".equals(response.code)) {
                finish(false, response.message);
                return;
            }
            JSONObject merchant = (JSONObject) response.data;
            if (!merchant.optBoolean("registered")) {
                Intent intent = new Intent(activity, MerchantRegisterActivity.class);
                intent.putExtra("real_name", text(merchant, "realName"));
                intent.putExtra("id_card_front", text(merchant, "idCardFront"));
                intent.putExtra("id_card_back", text(merchant, "idCardBack"));
                activity.startActivity(intent);
                finish(false, "请先完成商户注册");
                return;
            }
        } catch (Exception e) {
            finish(false, "网络连接错误");
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                swiper = new CardSwiper(activity, CardPayment.this);
                new Thread() {
                    public void run() {
                        chooseReader(swiper.isSwipeReady());
                    }
                }.start();
            }
        });
    }

    /** The built-in swiper reads the card when it answers as ready, else the mPOS. */
    private void chooseReader(final boolean swiperReady) {
        handler.post(new Runnable() {
            public void run() {
                if (swiperReady) {
                    try {
                        swiper.start();
                    } catch (SwiperStateException e) {
                        onError(e.getMessage());
                    }
                } else {
                    swiper.close();
                    session = new ReaderSession(activity, CardPayment.this, CardPayment.this);
                    session.read("消费 " + amount.toPlainString() + " 元", MODULES);
                }
            }
        });
    }

    /** The field's text; null when it is absent or null. */
    private static String text(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name);
    }

    /** Off the main thread: the online request; true when the issuer approved. */
    private boolean online() {
        try {
            NetResponse response = RequestManager.getInstance().pay(order);
            if ("0000".equals(response.code)) {
                JSONObject paid = (JSONObject) response.data;
                order.put("orderNo", paid.optString("orderNo"));
                order.put("responseCode", paid.optString("responseCode"));
                return true;
            }
            finish(false, response.message);
        } catch (Exception e) {
            finish(false, "网络连接错误");
        }
        return false;
    }

    private void payOnline() {
        new Thread() {
            public void run() {
                if (online()) {
                    finish(true, paidMessage());
                }
            }
        }.start();
    }

    private String paidMessage() {
        return "支付成功：" + amount.toPlainString() + " 元，订单号 " + order.get("orderNo");
    }

    private void status(final String text) {
        handler.post(new Runnable() {
            public void run() {
                if (!finished) {
                    listener.onStatus(text);
                }
            }
        });
    }

    private void finish(final boolean success, final String message) {
        handler.post(new Runnable() {
            public void run() {
                if (finished) {
                    return;
                }
                finished = true;
                if (swiper != null) {
                    swiper.close();
                }
                if (session != null) {
                    session.close();
                }
                listener.onResult(success, message);
            }
        });
    }

    // both readers

    public void onWaitingForDevice() {
        status("正在连接设备...");
    }

    public void onWaitingForCardSwipe() {
        status("请刷卡或插卡");
    }

    public void onCardSwipeDetected() {
        status("已读到卡片");
    }

    public void onDecodingStart() {
        status("正在读取卡片数据...");
    }

    public void onDecodeError(DecodeError decodeError) {
        finish(false, "读卡失败，请重试");
    }

    public void onTimeout() {
        finish(false, "操作超时");
    }

    public void onInterrupted() {
        finish(false, "交易已取消");
    }

    // the built-in swiper

    public void onDecodeCompleted(String formatId, String ksn, String encTracks, int track1Length, int track2Length,
                                  int track3Length, String randomNumber, String maskedPan, String expiryDate,
                                  String cardHolderName) {
        order.put("cardNo", maskedPan);
        order.put("encTracks", encTracks);
        order.put("ksn", ksn);
        order.put("random", randomNumber);
        order.put("expiry", expiryDate);
        order.put("cardType", "MAG");
        status("正在联机交易...");
        payOnline();
    }

    public void onError(int errorCode, String message) {
        finish(false, message);
    }

    public void OnTestReport(int total, int track1Count, int track2Count, int track3Count) {
        // a payment runs no self-test
    }

    // the mPOS

    public void onNoDeviceDetected() {
        status("未检测到刷卡设备");
    }

    public void onDevicePlugged() {
        status("设备已插入");
    }

    public void onDeviceUnplugged() {
        status("设备已拔出");
    }

    public void onDeviceConnected() {
        status("设备已连接");
    }

    public void onDeviceDisconnected() {
        status("设备已断开");
    }

    public void onDecodeCompleted(String formatId, String track1, String panAndKsn, String expiry, String serviceCode,
                                  String cardType, String encryptedPin, String cardSequence, String track2, String extra) {
        order.put("cardNo", panAndKsn.substring(0, panAndKsn.indexOf('@')));
        order.put("ksn", panAndKsn.substring(panAndKsn.indexOf('@') + 1));
        order.put("track2", track2);
        order.put("expiry", expiry);
        order.put("cardType", cardType);
        order.put("cardSequence", cardSequence);
        session.inputPin();
    }

    public void onWaitingForPinEnter() {
        status("请在设备上输入密码");
    }

    public void onPinInputCompleted(String encryptedPin, String randomNum, int pinLength, byte[] mac, byte[] macRandom) {
        order.put("pinBlock", encryptedPin);
        order.put("random", randomNum);
        status("正在联机交易...");
        if (!session.startEmv(amount)) {
            payOnline();
        }
    }

    public void onError(String message) {
        finish(false, message);
    }

    // the chip transaction, on the thread that runs it

    public void onRequestOnline(EmvTransInfo info) {
        order.put("iccData", info.getIccData());
        if (online()) {
            SecondIssuanceRequest request = new SecondIssuanceRequest();
            request.setAuthorisationResponseCode(order.get("responseCode"));
            session.secondIssuance(request);
        }
    }

    public void onEmvFinished(boolean success, EmvTransInfo info) {
        finish(success, success ? paidMessage() : "IC卡交易失败");
    }

    public void onFallback(EmvTransInfo info) {
        status("请刷卡");
        session.read("消费 " + amount.toPlainString() + " 元", new ModuleType[]{ModuleType.COMMON_SWIPER});
    }
}

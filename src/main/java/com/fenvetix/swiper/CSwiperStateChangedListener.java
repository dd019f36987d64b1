/*
 * Callbacks for one built-in swiper read: the progress steps, then decoded card data or an error,
 * timeout or interruption. CardPayment implements them for payments.
 */
package com.fenvetix.swiper;

/**
 * What a CardSwiper reports, on the thread of its handler.
 */
public interface CSwiperStateChangedListener {

    void onWaitingForDevice();

    void onWaitingForCardSwipe();

    void onCardSwipeDetected();

    void onDecodingStart();

    /**
     * CardPayment sends maskedPan, encTracks, ksn, randomNumber and expiryDate online.
     */
    void onDecodeCompleted(String formatId, String ksn, String encTracks, int track1Length, int track2Length,
                           int track3Length, String randomNumber, String maskedPan, String expiryDate,
                           String cardHolderName);

    void onDecodeError(DecodeError decodeError);

    void onError(int errorCode, String message);

    void onTimeout();

    void onInterrupted();

    void OnTestReport(int total, int track1Count, int track2Count, int track3Count);
}

package com.fenvetix.swiper;

/**
 * A swiper asked for something its state does not allow.
 */
public class SwiperStateException extends Exception {
    SwiperStateException(CardSwiper swiper, String message) {
        super(message);
    }
}

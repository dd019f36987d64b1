/*
 * The four swiper states: idle, waiting for device, recording, decoding.
 */
package com.fenvetix.swiper;

public enum SwiperState {
    STATE_IDLE, STATE_WAITING_FOR_DEVICE, STATE_RECORDING, STATE_DECODING
}

/*
 * Kinds of failed decode; ReaderSession reports a failed mPOS read as DECODE_SWIPE_FAIL.
 */
package com.fenvetix.swiper;

public enum DecodeError {
    DECODE_SWIPE_FAIL, DECODE_CRC_ERROR, DECODE_COMM_ERROR
}

/*
 * Stand-in for the Cytalin face SDK's (vendor camera SDK, not served) captured ID card: the image
 * data.
 */
package com.cytalin.face.idcardcaptorsdk.captor;

public class CapturedIDCardImage {
    public byte[] idcardImageData;
}

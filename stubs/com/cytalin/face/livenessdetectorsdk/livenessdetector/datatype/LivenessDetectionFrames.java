/*
 * Stand-in for the Cytalin face SDK's (vendor camera and biometric SDK, not served) liveness
 * frames: the verification data of the frames a check took.
 */
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectionFrames {
    public byte[] verificationData;
}

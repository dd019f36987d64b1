/*
 * Stand-in for the Cytalin face SDK's (vendor camera and biometric SDK, not served) face info of a
 * liveness check; the app only hands it on.
 */
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class CytalinFaceInfo {
}

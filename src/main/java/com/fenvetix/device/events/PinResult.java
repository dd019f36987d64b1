/*
 * Holds one mPOS read in two stages. The constructor fixes the card fields, and the PIN fields are
 * set afterwards through package-private setters. Only code in this package fills a result, while
 * the getters are public.
 */
package com.fenvetix.device.events;

/**
 * What a read gives: the card's data after a card read, the PIN block after a PIN entry.
 */
public class PinResult {
    private String track1;
    private String track2;
    private String pan;
    private String ksn;
    private String expiry;
    private String serviceCode;
    private String cardType;
    private String cardSequence;
    private String randomNum;
    private String encryptedPin;
    private int pinLength;
    private byte[] mac;
    private byte[] macRandom;

    /**
     * Leaves every field null or zero.
     */
    PinResult() {
    }

    /**
     * ReaderSession passes cardType as "IC" or "MAG"; the PIN fields stay null or zero until their
     * setters run.
     */
    PinResult(String track1, String track2, String pan, String ksn, String expiry, String serviceCode,
              String cardType, String cardSequence) {
        this.track1 = track1;
        this.track2 = track2;
        this.pan = pan;
        this.ksn = ksn;
        this.expiry = expiry;
        this.serviceCode = serviceCode;
        this.cardType = cardType;
        this.cardSequence = cardSequence;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getPan() {
        return pan;
    }

    public String getKsn() {
        return ksn;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardSequence() {
        return cardSequence;
    }

    public String getRandomNum() {
        return randomNum;
    }

    void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public String getEncryptedPin() {
        return encryptedPin;
    }

    void setEncryptedPin(String encryptedPin) {
        this.encryptedPin = encryptedPin;
    }

    public int getPinLength() {
        return pinLength;
    }

    void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    /**
     * Returns the array itself, so a caller's changes show in this result.
     */
    public byte[] getMac() {
        return mac;
    }

    void setMac(byte[] mac) {
        this.mac = mac;
    }

    public byte[] getMacRandom() {
        return macRandom;
    }

    void setMacRandom(byte[] macRandom) {
        this.macRandom = macRandom;
    }
}

/*
 * Holds a card-list entry's name, description and people count, with getters only; nothing here
 * sets them.
 */
package com.raltalia.pay.moudle.model;

/**
 * A card entry of the card list.
 */
public class Card {
    private String cardName;
    private String cardDesc;
    private String peopleCount;

    public String getCardName() {
        return cardName;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public String getPeopleCount() {
        return peopleCount;
    }
}

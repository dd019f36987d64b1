package com.fenvetix.cashier.ui.phone.common;

/**
 * The agreements the cashier shows; each one's text is the string fenvetix_ + its name in lower
 * case.
 */
public enum ProtocalActivity$EProtocalType {
    COOPERATION_AGREEMENT
}

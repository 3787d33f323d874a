package com.pelrirex.ihaicang.util;

public class PriceUtil {

    /**
     * The amount inside a price note, which is wrapped in one character on each side: "￥30起" gives
     * "30". A note shorter than two characters, or a missing one, gives "".
     */
    public static String amountOf(String priceNote) {
        // A note of length 2 gives "", since it holds only the two wrapping characters.
        return priceNote != null && priceNote.length() > 1
                ? priceNote.substring(1, priceNote.length() - 1) : "";
    }
}

package com.jaldara.tw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldara.tw.net.result.QueryCardListResult;
import com.jaldara.tw.net.result.QueryCardResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The card status rules every pay screen rests on: which cards can pay, transfer and be picked.
 */
@RunWith(RobolectricTestRunner.class)
public class CardUtilTest {

    private static QueryCardListResult.SBKCard listed(String status) {
        QueryCardListResult.SBKCard card = new QueryCardListResult.SBKCard();
        // Only the status differs between test cards; the number is always the same.
        card.CardNo = "6102000000000011";
        card.Status = status;
        return card;
    }

    private static QueryCardResult.OTGCard detail(String status, String validationCode) {
        QueryCardResult.OTGCard card = new QueryCardResult.OTGCard();
        card.CardNo = "6102000000000011";
        card.Status = status;
        card.ValidationCode = validationCode;
        return card;
    }

    @Test
    public void onlyActiveCardsAreNormalAndValid() {
        // a listed card carries no validation code: its status alone decides
        ArrayList<QueryCardListResult.SBKCard> cards = new ArrayList<>(Arrays.asList(listed("3"), listed("9"), listed("2")));
        CardUtil.updateCardValidity(cards, "");
        assertEquals(CardUtil.CustomCardStatus.normalCard, CardUtil.getCustomCardStatus(cards.get(0)));
        assertTrue(cards.get(0).isValid);
        assertFalse(cards.get(1).isValid);
        assertFalse(cards.get(2).isValid);
        // Only the status 3 card is valid, so the count is 1 of 3.
        assertEquals(1, CardUtil.countValidCards(cards));

        // a card's detail needs its validation code to pay
        assertEquals(CardUtil.CustomCardStatus.normalCard, CardUtil.getCustomCardStatus(detail("3", "11223344")));
        assertEquals(CardUtil.CustomCardStatus.normalCardNoVerificationCode, CardUtil.getCustomCardStatus(detail("3", "")));
        // Having a code does not lift a status 9 card out of lostCard.
        assertEquals(CardUtil.CustomCardStatus.lostCard, CardUtil.getCustomCardStatus(detail("9", "11223344")));
        // Status 2 without a code gives its own not-open kind rather than the no-code kind of
        // status 3.
        assertEquals(CardUtil.CustomCardStatus.notOpenCardNoVerificationCode, CardUtil.getCustomCardStatus(detail("2", "")));
    }
}

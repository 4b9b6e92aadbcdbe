/*
 * Checks PayResult's parsing of a payment answer made of key={value} parts joined by semicolons.
 */
package com.android.tinglan.evergreen.core;

import com.android.tinglan.evergreen.pay.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void readsEachPartOfTheAnswerInAnyOrder() {
        // Braces around each value are stripped, while quotes and semicolons inside result are
        // kept.
        PayResult paid = new PayResult("resultStatus={9000};result={out_trade_no=\"1\";success=\"true\"};memo={}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"1\";success=\"true\"", paid.getResult());
        // Keys can come in any order, and empty braces give an empty string.
        PayResult cancelled = new PayResult("memo={用户中途取消};result={};resultStatus={6001}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());
        // A null answer leaves the status null instead of throwing.
        assertNull(new PayResult(null).getResultStatus());
    }
}

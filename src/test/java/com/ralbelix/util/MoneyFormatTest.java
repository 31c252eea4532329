/*
 * Plain JUnit checks of MoneyFormat's string helpers and FeatureQueryBean's search key: amounts
 * keep at most two decimals with trailing zeros dropped, names map to the pinyin initials of their
 * characters, pay-type names map to short codes, and isNumeric accepts digits only.
 */
package com.ralbelix.util;

import com.ralbelix.Models.FeatureQueryBean;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MoneyFormatTest {

    @Test
    public void amountsShowAtMostTwoDecimalsWithoutTrailingZeros() {
        assertEquals("12.5", MoneyFormat.format(new BigDecimal("12.50")));
        // 3.145 gives 3.15, so a third decimal of 5 rounds up rather than being cut off or rounded
        // to even.
        assertEquals("3.15", MoneyFormat.format(new BigDecimal("3.145")));
        // Whole amounts lose the decimal point entirely.
        assertEquals("100", MoneyFormat.format(new BigDecimal("100.000")));
        assertEquals("-0.8", MoneyFormat.format(new BigDecimal("-0.80")));
    }

    @Test
    public void aFunctionIsFoundByThePinyinInitialsOfItsName() {
        assertEquals("spxs", FeatureQueryBean.createItem(0, "商品销售").getJName());
        assertEquals("kcqkcx", FeatureQueryBean.createItem(0, "库存情况查询").getJName());
        // Latin letters in a name are kept and lower-cased, as "POS" becomes "pos".
        assertEquals("posxs", MoneyFormat.getPinyinInitials("POS销售"));
    }

    @Test
    public void payTypesGetTheCodesTheBillsSplitAmountsBy() {
        assertEquals("xj", MoneyFormat.toPayTypeCode("现金"));
        assertEquals("czk", MoneyFormat.toPayTypeCode("储值卡"));
        assertEquals("xyk", MoneyFormat.toPayTypeCode("信用卡"));
        assertEquals("djq", MoneyFormat.toPayTypeCode("代金券"));
    }

    @Test
    public void onlyDigitsAreNumeric() {
        assertTrue(MoneyFormat.isNumeric("00012"));
        assertFalse(MoneyFormat.isNumeric("A0012"));
        // The empty string does not count as numeric.
        assertFalse(MoneyFormat.isNumeric(""));
    }
}

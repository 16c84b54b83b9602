package com.belnofen.communityinfo;

import com.belnofen.communityinfo.utils.text.IDCardValidate;
import com.belnofen.communityinfo.utils.time.CalendarUtils;
import com.belnofen.communityinfo.utils.time.TimeUtil;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The identity-number check of identity collection and the date texts of its pickers.
 */
public class TextAndTimeRulesTest {

    @Test
    public void idNumberCheck() {
        assertTrue(IDCardValidate.validate_effective("11010519491231002X"));
        assertTrue(IDCardValidate.validate_effective("11010519491231002x"));
        // Same number with a wrong check character.
        assertFalse(IDCardValidate.validate_effective("110105194912310021"));
        // Old 15-digit form.
        assertTrue(IDCardValidate.validate_effective("110105491231002"));
        // Right check character, but 30 February is no birth date.
        assertFalse(IDCardValidate.validate_effective("110105200002301237"));
    }

    @Test
    public void pickerDateTextRoundTrip() {
        Date now = new Date();
        String text = CalendarUtils.DateToString(now);
        Date parsed = CalendarUtils.StringToDate(text);

        Calendar midnight = Calendar.getInstance();
        midnight.setTime(now);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTime(), parsed);
        assertEquals(text, CalendarUtils.DateToString(parsed));

        // The picker's text without leading zeros reads the same.
        assertEquals(CalendarUtils.StringToDate("2024年03月05日"), CalendarUtils.StringToDate("2024年3月5日"));
        // Nothing picked: empty text gives no date, and no date gives empty text.
        assertNull(CalendarUtils.StringToDate(""));
        assertEquals("", CalendarUtils.DateToString(null));
    }

    @Test
    public void timeStampUnitsAgree() {
        // As the card's expiry date read from its photo goes through all three methods.
        long stamp = TimeUtil.date2TimeStamp("20300115", "yyyyMMdd");
        assertEquals("2030年01月15日", TimeUtil.timeStamp2Date(String.valueOf(stamp), "yyyy年MM月dd日"));
        assertEquals(CalendarUtils.StringToDate("2030年01月15日"), TimeUtil.longToDate(stamp));
    }
}

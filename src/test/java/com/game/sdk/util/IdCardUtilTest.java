/*
 * Checks IdCardUtil's two validators on 18- and 15-character ids built from one base number.
 * validate accepts X or x as the last character and rejects a wrong check digit, an unknown area,
 * a year before 1900, month 13, day 32, a letter among the digits and a 16-character id.
 */
package com.game.sdk.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IdCardUtilTest {

	@Test
	public void validateChecksAreaBirthDateAndCheckDigit() {
		assertTrue(IdCardUtil.validate("11010519491231002X"));
		assertTrue(IdCardUtil.validate("11010519491231002x"));
		assertFalse(IdCardUtil.validate("110105194912310021")); // check digit
		assertFalse(IdCardUtil.validate("99010519491231002X")); // area
		assertFalse(IdCardUtil.validate("11010518991231002X")); // year before 1900
		assertFalse(IdCardUtil.validate("11010519491331002X")); // month
		assertFalse(IdCardUtil.validate("11010519491232002X")); // day
		assertFalse(IdCardUtil.validate("1101051949123A002X")); // not a digit
		assertFalse(IdCardUtil.validate("1101051949123100"));

		// The 15-character form drops the century and the last character; month 13 fails there
		// too.
		assertTrue(IdCardUtil.validate("110105491231002"));
		assertFalse(IdCardUtil.validate("110105491331002"));
	}

	@Test
	public void validateIdCardMatchesPattern() {
		assertTrue(IdCardUtil.validateIdCard("11010519491231002X"));
		assertTrue(IdCardUtil.validateIdCard("110105491231002"));
		// validateIdCard rejects a 17xx year and the 16-character length, but unlike validate it
		// gets no check-digit case.
		assertFalse(IdCardUtil.validateIdCard("11010517491231002X"));
		assertFalse(IdCardUtil.validateIdCard("1101051949123100"));
	}
}

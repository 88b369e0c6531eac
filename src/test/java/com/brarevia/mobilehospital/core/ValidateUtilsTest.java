package com.brarevia.mobilehospital.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarevia.mobilehospital.utils.ValidateUtils;

import org.junit.Test;

/** Input rules of the login, register, password and profile screens. */
public class ValidateUtilsTest {

	@Test
	public void mobileNumber() {
		assertTrue(ValidateUtils.isMobileNumber("13912345678"));
		assertFalse(ValidateUtils.isMobileNumber("1391234567"));
		assertFalse(ValidateUtils.isMobileNumber("23912345678"));
		assertFalse(ValidateUtils.isMobileNumber("139-1234-5678"));
	}

	@Test
	public void password() {
		assertTrue(ValidateUtils.isValidPassword("abc12345"));
		assertFalse(ValidateUtils.isValidPassword("abc 12345"));
		assertFalse(ValidateUtils.isValidPassword(""));
	}

	@Test
	public void text() {
		assertTrue(ValidateUtils.isValidText("北京市东城区和平里东街12号"));
		assertTrue(ValidateUtils.isValidText("zhangwei"));
		assertFalse(ValidateUtils.isValidText("<script>"));
		assertFalse(ValidateUtils.isValidText("a'b"));
	}
}

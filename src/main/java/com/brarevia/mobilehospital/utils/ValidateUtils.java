package com.brarevia.mobilehospital.utils;

public class ValidateUtils {
}

package com.brarevia.mobilehospital.utils;

public class ExampleUtil {
}

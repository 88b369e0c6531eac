package com.brarevia.mobilehospital.utils;

public class MD5 {
}

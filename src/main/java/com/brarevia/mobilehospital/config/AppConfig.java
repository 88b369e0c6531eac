package com.brarevia.mobilehospital.config;

public class AppConfig {
}

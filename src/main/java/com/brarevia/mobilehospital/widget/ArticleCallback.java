package com.brarevia.mobilehospital.widget;

/**
 * 文章页面回调(ArticleWebView)
 */
public interface ArticleCallback {
}

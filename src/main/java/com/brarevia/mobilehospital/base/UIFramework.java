/*
 * Declares the steps a screen implements: finding its views, attaching event listeners and loading
 * its data.
 */
package com.brarevia.mobilehospital.base;

/**
 * Activity的基本架构
 */
public interface UIFramework {
    void findViewById();

    void setEventListener();

    void loadData();
}

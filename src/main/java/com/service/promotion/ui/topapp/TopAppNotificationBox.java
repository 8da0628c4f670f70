package com.service.promotion.ui.topapp;

/**
 * The top-apps notification box; the across-promote notification logs under its name.
 */
public class TopAppNotificationBox {
}

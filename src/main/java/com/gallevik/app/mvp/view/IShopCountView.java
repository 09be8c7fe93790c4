/*
 * A single data-free callback for a successful store visit count, with no error callback declared.
 */
package com.gallevik.app.mvp.view;

/**
 * 到店计数的接口的View
 */
public interface IShopCountView{
    void countSuccess();
}

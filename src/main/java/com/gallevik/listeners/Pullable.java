/*
 * Lets a view report whether a pull down or a pull up may start now.
 */
package com.gallevik.listeners;

/**
 * 控件（如ListView、GridView等）实现这个接口后，即可判断能否向下拉动和向上拉动。
 */
public interface Pullable {

    boolean canPullDown();// 判断是否可以向下拉。

    boolean canPullUp();// 判断是否可以向上拉。

}

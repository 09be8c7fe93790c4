/*
 * Declares no fields or methods; instances carry no data.
 */
package com.gallevik.app.bean;

public class StoreActiveBean {
}

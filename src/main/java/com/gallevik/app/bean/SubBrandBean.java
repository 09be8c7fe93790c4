package com.gallevik.app.bean;

/**
 * Answer of data/dictionary for the sub-brands of one brand. It is only parsed and handed on;
 * nothing reads its content (sub-brands are read from the local database instead).
 */
public class SubBrandBean {
}

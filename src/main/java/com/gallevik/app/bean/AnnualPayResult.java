/*
 * Wraps a payment response whose payInfo payload type is chosen per use through T, alongside an
 * order code, business tag, paid flag and payment channel string.
 */
package com.gallevik.app.bean;

/**
 * T is erased at runtime, so code that fills instances reflectively must be given the concrete
 * payInfo type separately.
 */
public class AnnualPayResult<T> {
    private String code;
    private String biz;
    private boolean pay;
    private String payPipe;
    private T payInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public String getPayPipe() {
        return payPipe;
    }

    public void setPayPipe(String payPipe) {
        this.payPipe = payPipe;
    }

    public T getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(T payInfo) {
        this.payInfo = payInfo;
    }
}

/*
 * Holds one payment record with its date, id, pay type, price, product name and numeric status. It
 * turns that status into display text and a success flag.
 */
package com.elbevik.app.xuequ.mine.model;

import java.io.Serializable;

/**
 * <p>功能描述: 消费记录(充值记录)实体对象</p>
 */

public class PayRecord implements Serializable {

    private String createDate; //时间
    private String id; //消费记录ID
    private int  payType; //充值方式
    private String price; //价格
    private String productName; //产品名称
    private int status; //状态，1.未支付 2成功，3失败

    /**
     * Status codes compared by getPayStateTip and isPaySuccess; they match the values listed
     * beside the status field.
     */
    private final int PAY_STATE_PAYING = 1;
    private final int PAY_STATE_SUCCESS = 2;
    private final int PAY_STATE_FAIL = 3;

    public PayRecord() {
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getPayStateTip() {
        // Maps 1 to 未支付, 2 to 订单成功 and 3 to 订单失败. Any other status, including the default 0 of a
        // fresh record, gives an empty string.
        return (getStatus() == PAY_STATE_PAYING)?"未支付":((getStatus() == PAY_STATE_SUCCESS)?"订单成功":((getStatus() == PAY_STATE_FAIL)?"订单失败":""));
    }

    public int getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPaySuccess() {
        // True only for status 2; unpaid, failed and unknown statuses all give false.
        return getStatus() == PAY_STATE_SUCCESS;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

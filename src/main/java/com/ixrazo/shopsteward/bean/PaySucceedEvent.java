package com.ixrazo.shopsteward.bean;

//支付成功的event
public class PaySucceedEvent {
}

package com.ixrazo.shopsteward.bean;

//订单交易相关的event
public class ShopOrderEvent {
}

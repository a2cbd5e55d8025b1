package com.ixrazo.shopsteward.bean;

//欠款数据变化后刷新报表的event
public class DebtRefreshEvent {
}

package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

/**
 * Home-page entry points, mostly one String per feature under the key shown.
 */
public class HomeData extends a_2 implements Serializable {

    // 城市简介
    @c(a = "travels")
    public String travels;

    // 城市新闻
    @c(a = "news")
    public String news;

    // 应急事务
    @c(a = "affairs")
    public String affairs;

    // 投稿
    @c(a = "offerNumber")
    public String offerNumber;

    // 发帖规则
    @c(a = "rule")
    public String postRule;

    // JXJS 八大预约
    @c(a = "appoint")
    public String appoint;

    // 网上电话预约
    @c(a = "telAppoint")
    public String telAppoint;

    // 医院挂号
    @c(a = "hospitalAppoint")
    public String hospitalAppoint;

    // 天气
    @c(a = "weatherIcon")
    public String weatherIcon;

    /**
     * Goes with weatherIcon above and is kept as a String.
     */
    @c(a = "temperature")
    public String temperature;

    // 新浪微博
    @c(a = "sinaWeibo")
    public String sinaWeibo;

    // 海仓社区吧
    @c(a = "chat")
    public String chat;

    // 变美食
    @c(a = "foods")
    public String foods;

    // 海仓饭店
    @c(a = "hotels")
    public String hotels;

    // 了解海仓
    @c(a = "knowhc")
    public String knowhc;

    // 海仓交通
    @c(a = "hcTraffic")
    public String hcTraffic;

    /**
     * Bicycle, bicycle help, taxi and bus entries follow under the hc-prefixed keys.
     */
    @c(a = "hcBicycle")
    public String hcBicycle;

    @c(a = "hcBicycleHelp")
    public String hcBicycleHelp;

    @c(a = "hcTaxi")
    public String hcTaxi;

    @c(a = "hcBus")
    public String hcBus;

    // 水上巴士
    @c(a = "ships")
    public String ships;
}

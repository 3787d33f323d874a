/*
 * Gson-mapped payload of string entries, each labelled by an existing comment. Every field except
 * postRule shares its JSON key's name; postRule is bound to the key rule. A missing key leaves its
 * field null.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

import java.io.Serializable;

/**
 * Every field is a String. Values that look numeric, such as temperature or offerNumber, still
 * arrive as text and must be parsed before any arithmetic.
 */
public class HomeData extends BaseModel implements Serializable {

    // 城市简介
    @SerializedName("travels")
    public String travels;

    // 城市新闻
    @SerializedName("news")
    public String news;

    // 应急事务
    @SerializedName("affairs")
    public String affairs;

    // 投稿
    @SerializedName("offerNumber")
    public String offerNumber;

    // 发帖规则
    @SerializedName("rule")
    public String postRule;

    // JXJS 八大预约
    @SerializedName("appoint")
    public String appoint;

    // 网上电话预约
    @SerializedName("telAppoint")
    public String telAppoint;

    // 医院挂号
    @SerializedName("hospitalAppoint")
    public String hospitalAppoint;

    // 天气
    @SerializedName("weatherIcon")
    public String weatherIcon;

    /**
     * Read independently of weatherIcon, so either one may be null while the other is set.
     */
    @SerializedName("temperature")
    public String temperature;

    // 新浪微博
    @SerializedName("sinaWeibo")
    public String sinaWeibo;

    // 海仓社区吧
    @SerializedName("chat")
    public String chat;

    // 变美食
    @SerializedName("foods")
    public String foods;

    // 海仓饭店
    @SerializedName("hotels")
    public String hotels;

    // 了解海仓
    @SerializedName("knowhc")
    public String knowhc;

    // 海仓交通
    @SerializedName("hcTraffic")
    public String hcTraffic;

    /**
     * hcBicycle, hcBicycleHelp, hcTaxi and hcBus carry no labels. Like the rest, each is a plain
     * string bound by its exact key name.
     */
    @SerializedName("hcBicycle")
    public String hcBicycle;

    @SerializedName("hcBicycleHelp")
    public String hcBicycleHelp;

    @SerializedName("hcTaxi")
    public String hcTaxi;

    /**
     * Gson matches keys case-sensitively, so the hc prefix casing in these annotations must match
     * the JSON exactly.
     */
    @SerializedName("hcBus")
    public String hcBus;

    // 水上巴士
    @SerializedName("ships")
    public String ships;

    // 团购
    @SerializedName("groupBuy")
    public String groupBuy;
}

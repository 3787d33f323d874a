package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;

public class AppInfo extends a_2 implements Serializable {
    @c(a = "appId")
    public String appId;
    @c(a = "appSecret")
    public String appSecret;
}

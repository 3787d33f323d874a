package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Entity-获取服务器时间
 */
public class ServerTime extends a_2 {


    /**
     * Server time under key "unix", kept as a String.
     */
    @c(a = "unix")
    public String time;

}

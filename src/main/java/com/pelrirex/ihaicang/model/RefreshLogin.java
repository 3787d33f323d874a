package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

/**
 * Login refresh data. The key is spelled "displayNAme".
 */
public class RefreshLogin extends a_2{
    @c(a = "authenTicket")
    public String authenTicket;
    @c(a = "displayNAme")
    public String displayName;
    @c(a = "authenUserId")
    public String authenUserId;
    @c(a = "timestamp")
    public String timestamp;
}

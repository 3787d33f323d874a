/*
 * Gson-mapped login refresh result: ticket, display name, user id and timestamp.
 */
package com.pelrirex.ihaicang.model;

import com.google.gson.annotations.SerializedName;
import com.pelrirex.listgroup.model.BaseModel;

public class RefreshLogin extends BaseModel{
    @SerializedName("authenTicket")
    public String authenTicket;
    /**
     * The JSON key is spelled displayNAme with a capital A. Gson matches case-sensitively, so the
     * annotation must keep that spelling.
     */
    @SerializedName("displayNAme")
    public String displayName;
    @SerializedName("authenUserId")
    public String authenUserId;
    @SerializedName("timestamp")
    public String timestamp;
}

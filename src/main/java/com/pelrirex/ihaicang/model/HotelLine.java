/*
 * Pairs two Hotel references as one row. Either may be null, since nothing here sets them.
 */
package com.pelrirex.ihaicang.model;

import com.pelrirex.listgroup.model.BaseModel;

public class HotelLine extends BaseModel{
    public Hotel leftHotel;
    public Hotel rightHotel;
}

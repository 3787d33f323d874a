package com.pelrirex.ihaicang.model;

import com.pelrirex.listgroup.model.a_2;

/**
 * Pairs two hotels for one row. rightHotel may be unset when the count is odd.
 */
public class HotelLine extends a_2{
    public Hotel leftHotel;
    public Hotel rightHotel;
}

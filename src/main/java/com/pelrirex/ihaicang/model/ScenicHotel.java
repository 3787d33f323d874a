/*
 * Plain, unannotated holder for a type code, a SuperScenic reference, a SuperHotel reference and a
 * keyword.
 */
package com.pelrirex.ihaicang.model;

import com.pelrirex.listgroup.model.BaseModel;

public class ScenicHotel extends BaseModel {

    /**
     * TYPE_SCENIC is 2 and TYPE_HOTEL is 1. Nothing in this class checks that type matches the
     * reference that is set.
     */
    public static final int TYPE_SCENIC = 2;
    public static final int TYPE_HOTEL = 1;

    public int type;

    public SuperScenic superScenic;
    public SuperHotel superHotel;

    public String keyword;
}

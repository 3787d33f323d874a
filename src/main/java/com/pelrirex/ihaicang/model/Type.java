package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.BaseModel;

/**
 * A type entry holding its typeId and typeName as strings.
 */
public class Type extends BaseModel {

    @c(a = "typeId")
    public String typeId;
    @c(a = "typeName")
    public String typeName;

}

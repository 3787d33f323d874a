/*
 * Pairs two ImageInfo references as one row. Either may be null, since nothing here sets them.
 */
package com.pelrirex.ihaicang.model;

import com.pelrirex.listgroup.model.BaseModel;

public class ImageLine extends BaseModel{
    public ImageInfo leftImage;
    public ImageInfo rightImage;
}

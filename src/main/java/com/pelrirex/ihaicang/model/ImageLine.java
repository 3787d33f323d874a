package com.pelrirex.ihaicang.model;

import com.pelrirex.listgroup.model.a_2;

/**
 * Pairs two images for one row; rightImage may be unset.
 */
public class ImageLine extends a_2{
    public ImageInfo leftImage;
    public ImageInfo rightImage;
}

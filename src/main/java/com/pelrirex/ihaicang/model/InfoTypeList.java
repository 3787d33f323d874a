package com.pelrirex.ihaicang.model;

import com.c.a.a.c;
import com.pelrirex.listgroup.model.a_2;

import java.io.Serializable;
import java.util.List;

/**
 * Category list, where each category carries its own banners.
 */
public class InfoTypeList extends a_2 implements Serializable{
    @c(a="list")
    public List<InfoType> list;
    
    public static class InfoType extends a_2 implements Serializable {
        @c(a="typeId")
        public String typeId;

        @c(a="typeName")
        public String typeName;

        @c(a="bannerList")
        public List<BannerInfo> bannerList;
        
        /**
         * A String flag, so compare it as text.
         */
        @c(a="isShow")
        public String isShow;
    }
    
    /**
     * Banner with image and link, shared with InfoDetail.
     */
    public static class BannerInfo extends a_2 implements Serializable{
        @c(a="name")
        public String name;

        @c(a="imgUrl")
        public String imgUrl;

        @c(a="msgUrl")
        public String msgUrl;
    }
}

/*
 * Two traffic categories, each tied to an int code; fromValue maps a code back to its constant.
 */
package com.pelrirex.ihaicang.ui.module.traffic;

public enum TrafficType {
	
    HOTELSCENIC(0),
    MAP(1),
    ;
    
    private int value;
    
    private TrafficType(int value) {
        this.value = value;
    }
    
    public int getValue(){
        return this.value;
    }
    
    public static TrafficType fromValue(int value) {
        switch(value) {
        case 0:
            return TrafficType.HOTELSCENIC;
        case 1:
            return TrafficType.MAP;

        // Unknown codes fall back to HOTELSCENIC, so fromValue(7) returns the same constant as
        // fromValue(0).
        default:
            return TrafficType.HOTELSCENIC;	
        }
    }

}

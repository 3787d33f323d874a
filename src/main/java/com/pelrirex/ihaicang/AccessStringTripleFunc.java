package com.pelrirex.ihaicang;

import com.pelrirex.ihaicang.model.AccessInfo;

import rx.functions.Func1;

/**
 * Passes the building, floor and food values, in constructor order, with the AccessInfo to
 * ApiService.requestStationAround.
 */
final class AccessStringTripleFunc implements Func1 {
    private final String _BuildingID;
    private final String _FloorID;
    private final String _FoodBValue;

    private AccessStringTripleFunc(String _BuildingID, String _FloorID, String _FoodBValue) {
        this._BuildingID = _BuildingID;
        this._FloorID = _FloorID;
        this._FoodBValue = _FoodBValue;
    }

    public static Func1 create(String _BuildingID, String _FloorID, String _FoodBValue) {
        return new AccessStringTripleFunc(_BuildingID, _FloorID, _FoodBValue);
    }

    @Override
    public Object call(Object accessInfo) {
        return ApiService.requestStationAround(_BuildingID, _FloorID, _FoodBValue, (AccessInfo) accessInfo);
    }
}

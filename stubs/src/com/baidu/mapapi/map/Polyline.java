/*
 * Stand-in for Baidu Map SDK's Polyline, which the app only names in a listener; the stand-in
 * draws none.
 */
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
}

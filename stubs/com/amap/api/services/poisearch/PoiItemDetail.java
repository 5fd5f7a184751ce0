/* Stand-in for AMap's search SDK PoiItemDetail (the detail search is never started here). */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}

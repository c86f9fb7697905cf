/*
 * Holds a separate shared list of RouteMarker values, plus a membership test over any such list
 * that compares coordinates only.
 */
package com.github.valnerix.sbt.features.router

object RouteMaker {
    var markerList = ArrayList<RouteMarker>()
}

fun isPointInRouteList(routeList: ArrayList<RouteMarker>, x: Int, y: Int, z: Int): Boolean {
    return routeList.any { marker -> marker.x == x && marker.y == y && marker.z == z }
}

/*
 * Immutable value for one route point, holding block coordinates, colour channels and options.
 */
package com.github.valnerix.sbt.features.router

data class RouteMarker(
    val x: Int,
    val y: Int,
    val z: Int,
    val r: UByte,
    val g: UByte,
    val b: UByte,
    val options: NodeOptions,
)
